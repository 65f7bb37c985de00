package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.JTextComponent;

/**
 * <p> TextVerifier so não permite texto maior que o maximo permitido
 * </p>
 */
public class BradescoTextVerifier extends BradescoCommonVerifier  {
	private final int fieldMaxLength;
	private String formatter;

	/**
	 * Chamada do campo maxLength vindo do UI.
	 *
	 * @param maxLength the max length
	 */
	public BradescoTextVerifier(Integer maxLength) {
		super("");
		// The Integer is unboxed, so a null maxLength throws NullPointerException.
		fieldMaxLength = maxLength;
	}
	
	/**
	 * Chamada do campo maxLength vindo do UI e formatter.
	 *
	 * @param maxLength the max length
	 * @param formatter the formatter
	 */
	public BradescoTextVerifier(Integer maxLength, String formatter) {
		super("");
		fieldMaxLength = maxLength;
		this.formatter = formatter;
	}
	
	/*
	 * (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#generateFormattedText(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	protected String generateFormattedText(String regex, String text, String separator){
		return text;
	}

	/**
	 * Executa validação comum dos Verifiers Customizados.
	 *
	 * @param jf JTextComponent.
	 * @param formatedText String.
	 * @return boolean.
	 */
	@Override
	protected boolean validate(JTextComponent jf, String formatedText) {
		boolean valid = true;
		Object validable = new Object();
		
		try{
			validable = BradescoCommonVerifier.getRtnValue(jf, "isValidable");
		}catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(BradescoCommonVerifier.class, ILogManager.ERROR, "Error Reflection" , e);
		}
		
		//VERIFICA O FOREGROUND CONFORME O TEXTO INSERIDO
		if (jf instanceof IValidableBean && validable instanceof Boolean) {
			IValidableBean validableComp = (IValidableBean)jf;
			String text = jf.getText();	
			// The length check uses formatedText, but truncation uses the raw text. For example,
			// with max 5, "abcdefg" becomes "abcde". Empty text never takes this branch.
			if ((!text.isEmpty() && !validaTexto(formatedText)) && (Boolean)validable == true){
				jf.setForeground(Color.red);
				valid = false;
				jf.setText(text.substring(0, fieldMaxLength));
			}else{

				// The character check applies only with the
				// "BradescoTextVerifierWithoutSpecialChar" formatter. A failure here marks the
				// field red but keeps the text.
				if("BradescoTextVerifierWithoutSpecialChar".equals(formatter) && !(validate(formatedText)) && (Boolean)validable == true){
					jf.setForeground(Color.red);
					valid = false;
				} else {
					
					jf.setForeground(Color.black);
					valid = true;			
			
					// Architectural validation runs only after both the length and character
					// checks pass.
					valid = super.callValidateArchitecturalBean(valid, validableComp);
				}
				
			}
		}
		return valid;
	}
	
	
	/**
	 * Valida o tamanho do texto.
	 *
	 * @param text the text
	 * @return true, if successful
	 */
	private boolean validaTexto(String text){
		// A length equal to the maximum is accepted.
		return text.length()<=fieldMaxLength;
	}
	
	/**
	 * Expressão regular, para validação de caracteres aceitos.
	 *
	 * @param text the text
	 * @return true, if successful
	 */
	private boolean validate(String text){ 
		// The quantifier is the text's own length, so every character must be a listed letter,
		// digit or whitespace. "Ação 1" matches and "a-b" does not. Empty text builds {0} and
		// matches.
		String regexValidCaracter = "[a-zA-Z0-9áàâéêóíôãõúÁÀÂÉÊÓÍÔÃÕÚçÇ\\s]{" +text.length()+ "}";
		Pattern p = Pattern.compile(regexValidCaracter);
		Matcher m = p.matcher(text);
		
		if(m.matches()){
			return true;
		} else {
			return false;
		}
	}
	
}
