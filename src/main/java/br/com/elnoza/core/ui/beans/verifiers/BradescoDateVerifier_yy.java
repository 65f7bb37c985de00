/*
 * Expands a two-character year into day 01 and month 01 of that year in the 2000s, with the
 * separator after the day and the month. Other lengths come back with separators removed, and null
 * or empty input gives an empty string.
 */
package br.com.elnoza.core.ui.beans.verifiers;

/**
 * Formata de acordo com DataFormat.yy.
 * 
 */
public class BradescoDateVerifier_yy extends BradescoDateVerifier {

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#generateFormattedText(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    protected String generateFormattedText(String regex, String text, String separator) {

        String formattedText = "";

        if ((text != null) && (!text.equals(""))) {

            text = text.replace(separator, "");

            // Apenas autocompleta a data quando possui 2 caracteres
            if (text.length() == 2) {

                // Example with separator "/": 45 becomes 01012045, then 01/01/2045.
                text = "0101" + "20" + text;
                char[] textWhithoutFormat = text.toCharArray();

                for (int i = 0; i < textWhithoutFormat.length; i++) {
                    formattedText += textWhithoutFormat[i];

                    if ((i == 1) || (i == 3)) {
                        formattedText += separator;
                    }
                }

                return formattedText;
            } else {
                // Any other length, including a four-digit year, is returned without separators
                // and without padding.
                return text;
            }
        } else {
            return formattedText;
        }
    }
}
