package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

public class BradescoTextAreaVerifier extends BradescoCommonVerifier {

	/**
	 * Construtor Padrão para AreaTextVerifier.
	 */
	public BradescoTextAreaVerifier() {
		super("");
	}	
	
	@Override
	public final boolean verify(JComponent input) {
		// The component must be a JTextArea; any other JComponent throws ClassCastException here.
		JTextArea jf = (JTextArea) input;
		String text = jf.getText();
		String formatedText = text;
		boolean validate = true;
		
		// Validation runs only when sameBean(input) is false; otherwise validate stays true.
		if (!sameBean(input)) {
			updateDataDsn((IValidableBean)input);
			validate = validate(jf, formatedText);
		}
		// The shared manager flag is overwritten on every call, including when validation was
		// skipped.
		MouseVerifierManager.getInstance().setValid(validate);
		
		return validate;

	}


	/**
	 * Executa validação comum dos Verifiers Customizados.
	 * @param jf JTextComponent.
	 * @param formatedText String.
	 * @return boolean.
	 */
	@Override
	protected  boolean validate(JTextComponent jf, String formatedText) {
		boolean valid = true;
		Object validable = new Object(); 		
			
		
		try {
			// A component without a public no-argument isValidable gets the exception logged, and
			// validable stays a plain Object. The Boolean check below then fails and the method
			// returns true.
			validable = getRtnValue(jf, "isValidable");
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(AbstractBradescoCommonVerifier.class, ILogManager.ERROR, "Error Reflection" , e);
		}
		
		if (jf instanceof IValidableBean) {
			if ((validable instanceof Boolean) && ((Boolean)validable).equals(true)) {
				IValidableBean validableComp = (IValidableBean)jf;
				String text = jf.getText();
				// Empty text fails only when isValidable returned true. The result still goes
				// through callValidateArchitecturalBean.
				if (text.isEmpty()) {
					valid = false;
				} else {
					if (!text.equals(formatedText)){
						// When called from verify, formatedText equals the current text, so the
						// text is left unchanged.
						jf.setText(formatedText);
					}
					valid = true;
				}
				valid = callValidateArchitecturalBean(valid, validableComp);
			} 
		}
		return valid;
	}
	
	
	/**
	 * Obtendo result de uma determinada propriedade usando Reflection.
	 *
	 * @param classInstance the class instance
	 * @param methodName the method name
	 * @return the rtn value
	 * @throws SecurityException the security exception
	 * @throws NoSuchMethodException the no such method exception
	 * @throws IllegalArgumentException the illegal argument exception
	 * @throws IllegalAccessException the illegal access exception
	 * @throws InvocationTargetException the invocation target exception
	 */
	public static Object getRtnValue(Object classInstance, String methodName)
			throws SecurityException, NoSuchMethodException,
			IllegalArgumentException, IllegalAccessException,
			InvocationTargetException {


			// getMethod finds only public methods, including inherited ones, that take no
			// arguments.
			Method method = classInstance.getClass().getMethod(methodName);

			method.setAccessible(true);

			return method.invoke(classInstance);
	}
	
	/*
	 * (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.verifiers.BradescoCommonVerifier#generateFormattedText(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	protected String generateFormattedText(String regex, String text, String separator) {
		return null;
	}

}
