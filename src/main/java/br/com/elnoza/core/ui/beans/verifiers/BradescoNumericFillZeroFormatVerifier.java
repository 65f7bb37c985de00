/*
 * Checks that a numeric field holds only digits and no more than a set number of characters,
 * marking it red or black, and trims text that is too long. Formatting returns the text unchanged,
 * so the checks see the raw text. The component's isValidable, read through reflection, must
 * return true for any check to run; otherwise the result is true.
 */
package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.JTextComponent;

/**
 * 
 * BradescoNumericFillZeroFormatVerifier class.
 *
 */
public class BradescoNumericFillZeroFormatVerifier extends BradescoCommonVerifier {

	/**
	 * Upper bound on the length of the formatted text; it can be changed after construction
	 * through the setter.
	 */
	private int fieldMaxLength;

	/**
	 * BradescoNumericFillZeroFormatVerifier Constructor.
	 */
	public BradescoNumericFillZeroFormatVerifier(Integer maxLength) {
		super("");
		this.fieldMaxLength = maxLength;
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
			ServiceProvider.getInstance().getLogManager().write(
					BradescoCommonVerifier.class, ILogManager.ERROR,
					"Error Reflection", e);
		}

		// The length and digit checks run only when isValidable returns true.
		if (jf instanceof IValidableBean && validable instanceof Boolean
				&& ((Boolean) validable).booleanValue()) {
			IValidableBean validableComp = (IValidableBean) jf;

			String text = jf.getText();
			
			// Example with max 3: 12a fails only the digit check and keeps its text, while a
			// component text of 12345 fails the length check and is cut to 123.
			if(!text.isEmpty() && (!validaTexto(formatedText) || !validate(formatedText))) {
					jf.setForeground(Color.red);
					valid = false;
					if(!validaTexto(formatedText)) {
								jf.setText(text.substring(0, this.fieldMaxLength));
					}
			}else {
				jf.setForeground(Color.black);
				valid = true;
				valid = super.callValidateArchitecturalBean(valid,
				validableComp);
			}
			
			
			// Runs after either branch, so a passing text gets the architectural check twice and a
			// failing one gets it once.
			valid = callValidateArchitecturalBean(valid,
					validableComp);
		}

		return valid;
	}

	
	private boolean validaTexto(String text){
		return text.length() <= this.fieldMaxLength;
	}
	
	public boolean validate(String text) {
		// Exactly as many digits as the text has characters must match; an empty string matches
		// zero digits.
		String regexValidCaracter = "[0-9]{"+text.length() + "}";
		Pattern p = Pattern.compile(regexValidCaracter);
		Matcher m = p.matcher(text);
		   if (m.matches()){
			   return true;
		   }
		   return false;
	}

	public int getFieldMaxLength() {
		return fieldMaxLength;
	}


	/**
	 * Being final, it cannot be overridden by subclasses.
	 */
	public final void setFieldMaxLength(int fieldMaxLength) {
		this.fieldMaxLength = fieldMaxLength;
	}
}
