/*
 * Validates a numeric field that may contain one hyphen: after dropping the first hyphen the rest
 * must be digits, and the text must not exceed a configured length; otherwise the field turns red
 * and text that is too long is cut. Formatting leaves the text untouched. Nothing is checked
 * unless the component's isValidable, called reflectively, returns true.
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
 * BradescoNumericWithoutNegativeFormatVerifier class.
 *
 */
public class BradescoNumericWithoutNegativeFormatVerifier extends BradescoCommonVerifier {
	
	/**
	 * Length limit compared with the formatted text, with the hyphen counted.
	 */
	private int fieldMaxLength;
	
	/**
	 * BradescoNumericWithoutNegativeFormatVerifier Constructor.
	 */
	public BradescoNumericWithoutNegativeFormatVerifier(Integer maxLength) {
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

		// Only a true isValidable value gets the length and digit
		// checks.
		if (jf instanceof IValidableBean && Boolean.TRUE.equals(validable)) {
			IValidableBean validableComp = (IValidableBean) jf;

			String text = jf.getText();
			
			// Example with max 5: 12-34 passes, 1-2-3 fails on its second hyphen, and 1234567
			// fails on length and is cut to 12345.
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
			
			
			// This is also reached after a failure, so the architectural check runs once in that
			// case and twice on success.
			valid = callValidateArchitecturalBean(valid,
					validableComp);
		}

		return valid;
	}

	
	private boolean validaTexto(String text){
		return text.length() <= this.fieldMaxLength;
	}
	
	public boolean validate(String text) {
		   
		   StringBuilder builder = null;
		      
		      // Only the first hyphen is removed; a second one remains and fails the digit
		      // pattern.
		      if(text.indexOf("-")!=-1){
		      	builder=new StringBuilder(2).append(text.subSequence(0, text.indexOf("-"))).append(text.subSequence(text.indexOf("-")+1,text.length()));
		      }else{
		      	builder=new StringBuilder(1).append(text);
		      }
		      
		      
		   // A text holding just a hyphen leaves an empty string, which matches zero digits and
		   // passes.
		   String regexValidCaracter = "[0-9]{"+builder.toString().length() + "}";
		   Pattern p = Pattern.compile(regexValidCaracter);
		   Matcher m = p.matcher(builder.toString());
		   if (m.matches()){
			   return true;
		   }
		   return false;
	}

	public int getFieldMaxLength() {
		return fieldMaxLength;
	}


	public final void setFieldMaxLength(int fieldMaxLength) {
		this.fieldMaxLength = fieldMaxLength;
	}
}
