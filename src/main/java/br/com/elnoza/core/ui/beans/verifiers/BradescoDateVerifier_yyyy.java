/*
 * Expands a four-character year into day 01 and month 01 of that year, with the separator after
 * the day and the month. Other lengths come back with separators removed, and null or empty input
 * gives an empty string.
 */
package br.com.elnoza.core.ui.beans.verifiers;

/**
 * Formata de acordo com DataFormat.yyyy.
 * 
 */
public class BradescoDateVerifier_yyyy extends BradescoDateVerifier {

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#generateFormattedText(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    protected String generateFormattedText(String regex, String text, String separator) {

        String formattedText = "";

        if ((text != null) && (!text.equals(""))) {

            // Because separators are stripped first, text such as 01/01/3456 becomes eight
            // characters and takes the pass-through branch.
            text = text.replace(separator, "");

            // Apenas autocompleta a data quando possui 4 caracteres
            if (text.length() == 4) {

                // Example with separator "/": 3456 becomes 01013456, then 01/01/3456.
                text = "0101" + text;
                char[] textWhithoutFormat = text.toCharArray();

                for (int i = 0; i < textWhithoutFormat.length; i++) {
                    formattedText += textWhithoutFormat[i];

                    if ((i == 1) || (i == 3)) {
                        formattedText += separator;
                    }
                }

                return formattedText;
            } else {
                return text;
            }
        } else {
            return formattedText;
        }
    }
}
