/*
 * Accepts every component: verify always returns true and generateFormattedText returns null, so
 * nothing is checked or reformatted.
 */
package br.com.elnoza.core.ui.beans.verifiers;

import javax.swing.JComponent;

public class BradescoButtonVerifier
	extends BradescoCommonVerifier {

	public BradescoButtonVerifier(String separator)
	{
		super(separator);
	}

	@Override
	protected String generateFormattedText(String regex, String text, String separator) 
	{
		return null;
	}

	@Override
	public boolean verify(JComponent input)
	{
		return Boolean.TRUE;
		
	}

}
