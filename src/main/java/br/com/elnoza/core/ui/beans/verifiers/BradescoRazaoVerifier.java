/*
 * Removes underscores and hyphens from the text and validates the rest through the inherited
 * check; the no-argument constructor uses a hyphen separator.
 */
package br.com.elnoza.core.ui.beans.verifiers;

import javax.swing.text.JTextComponent;

public class BradescoRazaoVerifier extends BradescoCommonVerifier {
	
	public BradescoRazaoVerifier() {
		super("-");
	}

	public BradescoRazaoVerifier(String separator) {
		super(separator);
	}

	
	@Override
	protected String generateFormattedText(String regex, String text,
			String separator) {
		
		//Remove All "_" and "-"
		return (text.replaceAll("_|-", ""));
	}
	
	@Override
	protected boolean validate(JTextComponent jf, String formatedText) {
		
		// Text made only of underscores and hyphens counts as valid.
		if(formatedText.isEmpty())
			return true;
		
		return super.validate(jf, formatedText);
	}

}
