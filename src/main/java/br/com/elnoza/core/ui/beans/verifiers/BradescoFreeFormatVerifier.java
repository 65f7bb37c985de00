/*
 * Validates free text against a maximum length and, for one formatter name, against a set of
 * letters, digits, accented letters and whitespace, colouring the component red or black.
 * Formatting leaves the text unchanged. The component's isValidable is first read through
 * reflection, and the length, character and architectural checks follow.
 */
package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.JTextComponent;

public class BradescoFreeFormatVerifier extends BradescoCommonVerifier {

	/**
	 * Maximum length compared with the formatted text; the component's text is cut to it when
	 * exceeded.
	 */
	private final int fieldMaxLength;
	/**
	 * Only the value BradescoTextVerifierWithoutSpecialChar enables the character check, and the
	 * one-argument constructor leaves this null.
	 */
	private String formatter;

	public BradescoFreeFormatVerifier(Integer maxLength) {
		super("");
		this.fieldMaxLength = maxLength;
	}
	
	public BradescoFreeFormatVerifier(Integer maxLength, String formatter) {
		super("");
		this.fieldMaxLength = maxLength;
		this.formatter = formatter;
	}
	

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#generateFormattedText(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	@Override
	protected String generateFormattedText(String regex, String text,
			String separator) {
		return text;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#validate(javax.swing.text.JTextComponent,
	 *      java.lang.String)
	 */
	@Override
	protected boolean validate(JTextComponent jf, String formatedText) {
		boolean valid = true;

		Object validable = new Object();

		try {
			validable = BradescoCommonVerifier.getRtnValue(jf, "isValidable");

		} catch (Exception e) {
			// If the reflective call fails, validable stays a plain Object, so the type check
			// below fails and the method returns true.
			ServiceProvider.getInstance().getLogManager().write(
					BradescoCommonVerifier.class, ILogManager.ERROR,
					"Error Reflection", e);
		}

		if (jf instanceof IValidableBean && validable instanceof Boolean) {
			IValidableBean validableComp = (IValidableBean) jf;

			String text = jf.getText();

			// Example with max 3: a validable field holding abcd turns red and its text is cut to
			// abc.
			if(!text.isEmpty() && !validaTexto(formatedText) && (Boolean) validable) {
				jf.setForeground(Color.red);
				valid = false;
				jf.setText(text.substring(0, this.fieldMaxLength));
				
				
			} else if("BradescoTextVerifierWithoutSpecialChar".equals(formatter)
					&& !validate(formatedText) && (Boolean) validable) {
				jf.setForeground(Color.red);
				valid = false;
			} else {
				jf.setForeground(Color.black);
				valid = true;
				valid = super.callValidateArchitecturalBean(valid,
						validableComp);
			}
		}
		
		return valid;
	}
	
	private boolean validaTexto(String text){
		return text.length() <= this.fieldMaxLength;
	}
	
	private boolean validate(String text) {
		// The count quantifier equals the text length, so every character must be allowed, and an
		// empty string matches.
		String regexValidCaracter = "[a-zA-Z0-9áàâéêóíôãõúÁÀÂÉÊÓÍÔÃÕÚçÇ\\s]{"+text.length() + "}";
		Pattern p = Pattern.compile(regexValidCaracter);
		Matcher m = p.matcher(text);
		   if (m.matches()){
			   return true;
		   }
		   return false;
	}

	
}
