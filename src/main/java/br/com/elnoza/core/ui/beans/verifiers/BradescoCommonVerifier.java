package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.text.JTextComponent;

/**
 * Verificador comum para os campos formatados do Bradesco.
 * 
 */
public abstract class BradescoCommonVerifier
		extends AbstractBradescoCommonVerifier {
	/**
	 * Construtor
	 * @param separator
	 */
	public BradescoCommonVerifier(String separator)
	{
		super(separator);
	}

	public boolean verify(JComponent input)
	{
		// The input must be a JFormattedTextField, and also an IValidableBean when validation
		// runs. Otherwise a ClassCastException is thrown.
		JFormattedTextField jf = (JFormattedTextField) input;
		String text = jf.getText();
		String formatedText = generateFormattedText(getRegex(), text, getSeparator());

		boolean validate = true;
		// When sameBean(input) is true, validation is skipped and the field counts as valid. That
		// result is still passed to MouseVerifierManager.
		if (!sameBean(input))
		{
			updateDataDsn((IValidableBean) input);
			validate = validate(jf, formatedText);
		}
		MouseVerifierManager.getInstance().setValid(validate);
		return validate;
	}

	/**
	 * Gera o texto formatado de acordo com a expressao regular e o separador.
	 * @param regex String
	 * @param text String
	 * @param separator String
	 * @return String
	 */
	protected abstract String generateFormattedText(String regex, String text, String separator);

	/**
	 * Realiza a validacao da expressao com a mascara dada.
	 * @param jf JTextComponent O field a ser verificado.
	 * @param formatedText String
	 * @return boolean
	 */
	protected boolean validate(JTextComponent jf, String formatedText)
	{
		boolean valid = true;
		Boolean validable = null;
		
		try {
			validable = (Boolean) getRtnValue(jf, "isValidable");
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(AbstractBradescoCommonVerifier.class, ILogManager.ERROR, "Error Reflection", e);
		} 

		if (jf instanceof IValidableBean && validable) {
			IValidableBean validableComp = (IValidableBean) jf;

			String text = jf.getText();
			Pattern p = Pattern.compile(getRegex());
			Matcher m = p.matcher(formatedText);
			// An empty raw text passes whatever the regex is. The match is run on the formatted
			// text, but emptiness is tested on the raw text.
			if (!m.matches() && !text.isEmpty())
			{
				jf.setForeground(Color.red);
				valid = false;
			}
			else
			{
				jf.setForeground(Color.black);
				if (!text.equals(formatedText))
				{
					// After a successful check the field shows the formatted text. It is written
					// only when it differs from the raw text.
					jf.setText(formatedText);
				}
				valid = true;
				valid = callValidateArchitecturalBean(valid, validableComp);
			}
		}
		return valid;
	}

}
