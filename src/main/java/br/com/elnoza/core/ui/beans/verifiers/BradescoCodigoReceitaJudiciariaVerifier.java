/*
 * Verifies a code field whose text is stripped of spaces and hyphens before the regex check; an
 * empty result is accepted without further checks.
 */
package br.com.elnoza.core.ui.beans.verifiers;

import javax.swing.text.JTextComponent;

public class BradescoCodigoReceitaJudiciariaVerifier extends BradescoCommonVerifier {

	public BradescoCodigoReceitaJudiciariaVerifier() {
		super("-");
	}
	
	public BradescoCodigoReceitaJudiciariaVerifier(String separator) {
		super(separator);
	}

	@Override
	protected String generateFormattedText(String regex, String text, String separator) {
		// For example, "12-3 4" becomes "1234"; the separator argument is ignored.
		return text.replaceAll(" |-", "");
	};

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#validate(javax.swing.text.JTextComponent, java.lang.String)
	 */
	@Override
	protected boolean validate(JTextComponent jf, String formatedText) {
		if(formatedText.isEmpty())
		{
			return true;
		}
		else
		{
			return super.validate(jf, formatedText);
		}
	};
	
	
	

}
