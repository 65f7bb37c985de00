package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;

import java.awt.Color;

import javax.swing.text.JTextComponent;

/**
 * 
 * BradescoNumericVerifier class.
 *
 */
public class BradescoNumericVerifier extends BradescoCommonVerifier {

	private String formatter;

	/**
	 * BradescoNumericVerifier Constructor.
	 */
	public BradescoNumericVerifier() {
		super("");
	}

	/**
	 * BradescoNumericVerifier Constructor.
	 */
	public BradescoNumericVerifier(String separator) {
		super(separator);
	}

	/**
	 * @param formatador the formatador to set
	 */
	public void setFormatador(String formatador) {
		this.formatter = formatador;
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
		String formattedText = "";

		if (text != null) {
			// Dots, commas and semicolons are stripped, so 1.234,56 becomes 123456. The separator
			// argument is not used, and null yields an empty string.
			formattedText = text.replace(".", "");
			formattedText = formattedText.replace(",", "");
			formattedText = formattedText.replace(";", "");
		}

		return formattedText;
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
			validable = getRtnValue(jf, "isValidable");

		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(
					BradescoCommonVerifier.class, ILogManager.ERROR,
					"Error Reflection", e);
		}

		// Checks run only when isValidable is Boolean true. Otherwise, and when the reflective
		// read fails, the result is true.
		if (jf instanceof IValidableBean && validable instanceof Boolean && ((Boolean) validable).equals(true)) {
			IValidableBean validableComp = (IValidableBean) jf;

			if (!jf.getText().contains("-")) {

				jf.setForeground(Color.black);
				valid = true;
			} else {
				// With a minus sign present, only these two formatter names turn the text red, and
				// the result becomes false. Other formatters leave the color as it was.
				if ("NumericTextNoFillZeroFormatter".equals(formatter)
						|| "NumericNotFormatterDig".equals(formatter)) {
					jf.setForeground(Color.red);
					valid = false;
				}
			}

			// The final result is whatever architectural validation returns.
			valid = callValidateArchitecturalBean(valid,
					validableComp);
		}

		return valid;
	}

}
