/*
 * Strips spaces and hyphens from the text and hands non-empty results to the inherited validation,
 * treating an entry made only of blanks or hyphens as valid. The default separator is a hyphen.
 */
package br.com.elnoza.core.ui.beans.verifiers;

import javax.swing.text.JTextComponent;

/**
 * BradescoNumeroGuiaReceitaJudiciariaVerifier classe.
 * 
 * {@inheritDoc}
 */
public class BradescoNumeroGuiaReceitaJudiciariaVerifier extends
		BradescoCommonVerifier {

	/**
	 * BradescoNumeroGuiaReceitaJudiciariaVerifier Constructor.
	 */
	public BradescoNumeroGuiaReceitaJudiciariaVerifier() {
		super("-");
	}

	/**
	 * BradescoNumeroGuiaReceitaJudiciariaVerifier Constructor.
	 * 
	 * @param separator
	 *            separator
	 */
	public BradescoNumeroGuiaReceitaJudiciariaVerifier(String separator) {
		super(separator);
	}

	/**
	 * {@inheritDoc}
	 * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#generateFormattedText(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	protected String generateFormattedText(String regex, String text,
			String separator) {

		// Removal uses a fixed pattern independent of the separator argument; for example, 12 34-5
		// becomes 12345.
		return (text.replaceAll(" |-", ""));

	}

	/**
	 * {@inheritDoc}
	 * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#validate
	 * (javax.swing.text.JTextComponent, java.lang.String)
	 */
	@Override
	protected boolean validate(JTextComponent jf, String formatedText) {
		
		// An empty result returns true without running the inherited checks.
		if(formatedText.isEmpty())
			return true;
		
		return super.validate(jf, formatedText);

	}
	

}
