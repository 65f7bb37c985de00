package br.com.elnoza.core.ui.beans.verifiers;

/**
 * Formata de acordo com DataFormat.ddMMyyyy.
 * 
 */
public class BradescoDateVerifier_ddMMyyyy extends BradescoDateVerifier {

    /* (non-Javadoc)
     * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#generateFormattedText(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    protected String generateFormattedText(String regex, String text, String separator) {

        String formattedText = "";

        if ((text != null) && (!text.equals(""))) {

            // Separators are stripped first. Only text shorter than ten characters is
            // reformatted, and longer text is returned exactly as typed.
            if (text.length() < 10) {

                char[] textWhithoutFormat = ((separator == null) ? text : text.replace(separator, "")).toCharArray();

                for (int i = 0; i < textWhithoutFormat.length; i++) {
                    formattedText += textWhithoutFormat[i];

                    // A separator follows the first and third characters of the stripped text. For
                    // example, 01032024 becomes 01/03/2024.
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
