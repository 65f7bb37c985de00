/*
 * Validates a password field as non-empty when its component is validable, then applies the
 * architectural check. verify reads the field text, passes it unchanged through
 * generateFormattedText, and runs validation only when sameBean reports a different component,
 * always publishing the result to MouseVerifierManager.
 */
package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;

/**
 * BradescoPasswordVerifier classe.
 * 
 * {@inheritDoc}
 */
public class BradescoPasswordVerifier extends BradescoCommonVerifier {

	/**
	 * BradescoPasswordVerifier Constructor.
	 */
	public BradescoPasswordVerifier() {
		super("");
	}

	/**
	 * {@inheritDoc}
	 * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#generateFormattedText
	 * (java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	protected String generateFormattedText(String regex, String text,
			String separator) {

		return text;
	}

	/**
	 * {@inheritDoc}
	 * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#validate
	 * (javax.swing.text.JTextComponent, java.lang.String)
	 */
	@Override
	protected boolean validate(JTextComponent jf, String formatedText) {
		boolean valid = true;

		Object validable = new Object();
		try {
			validable = getRtnValue(jf, "isValidable");
		} catch (Exception e) {
			// A failed lookup is logged and leaves validable as a plain Object, so the method
			// returns true.
			ServiceProvider.getInstance().getLogManager().write(
					AbstractBradescoCommonVerifier.class,
					ILogManager.ERROR, "Error Reflection", e);
		}

		if ((jf instanceof IValidableBean && validable instanceof Boolean)
				&& (((Boolean) validable).equals(true))) {
			IValidableBean validableComp = (IValidableBean) jf;

			String text = jf.getText();

			// Only emptiness matters here; neither content nor length is checked.
			if (text.isEmpty()) {
				valid = false;
			} else {
				valid = true;
			}

			valid = callValidateArchitecturalBean(valid, validableComp);
		}

		return valid;
	}
	
	@Override
	public boolean verify(JComponent input) {
		// The input must be a JPasswordField, or this cast throws.
		JPasswordField jf = (JPasswordField) input;
		
		String text = jf.getText();
		
		String formatedText = this.generateFormattedText(this.getRegex(), text,
				this.getSeparator());

		boolean validate = true;

		if (!sameBean(input)) {

			updateDataDsn((IValidableBean) input);

			validate = validate(jf, formatedText);

		}

		// The result is published even when validation was skipped, in which case it is true.
		MouseVerifierManager.getInstance().setValid(validate);

		return validate;
	}
}
