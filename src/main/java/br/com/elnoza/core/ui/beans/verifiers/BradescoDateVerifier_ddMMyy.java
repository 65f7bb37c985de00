/*
 * Expands a six-character day, month and two-digit year into day-month-year, placing the century
 * digits 20 before the year and the separator after the day and the month. Any other length comes
 * back stripped of separators, and null or empty input gives an empty string.
 */
package br.com.elnoza.core.ui.beans.verifiers;

/**
 * Formata de acordo com DataFormat.ddMMyy.
 * 
 */
public class BradescoDateVerifier_ddMMyy extends BradescoDateVerifier {

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#generateFormattedText(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    protected String generateFormattedText(String regex, String text, String separator) {

        String formattedText = "";

        if ((text != null) && (!text.equals(""))) {

            text = text.replace(separator, "");

            // Apenas autocompleta a data quando possui 6 caracteres
            if (text.length() == 6) {

                // Example with separator "/": 123456 splits into 1234 and 56, becomes 12342056,
                // then 12/34/2056.
                String primeiraMetade = text.substring(0, 4);
                String segundaMetade = text.substring(4);
                text = primeiraMetade + "20" + segundaMetade;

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
