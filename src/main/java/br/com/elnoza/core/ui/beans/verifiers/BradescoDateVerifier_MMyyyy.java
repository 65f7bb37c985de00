/*
 * Turns a month and four-digit year typed as six characters into a full day-month-year text with
 * day 01, inserting the separator after the day and the month. Other lengths come back with
 * separators removed.
 */
package br.com.elnoza.core.ui.beans.verifiers;

/**
 * Formata de acordo com DataFormat.MMyyyy.
 * 
 */
public class BradescoDateVerifier_MMyyyy extends BradescoDateVerifier {

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#generateFormattedText(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    protected String generateFormattedText(String regex, String text, String separator) {

        String formattedText = "";

        if ((text != null) && (!text.equals(""))) {

            // Separators are stripped first so that already formatted text is rebuilt rather than
            // getting extra separators.
            text = text.replace(separator, "");

            // Apenas autocompleta a data quando possui 6 caracteres
            if (text.length() == 6) {

                // Example with separator "/": 123456 becomes 01123456, then 01/12/3456.
                text = "01" + text;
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
