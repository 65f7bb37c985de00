package br.com.elnoza.core.aq.exceptions;

/**
 * Raised when an action needs a confirmation before it can go on. It carries the button and the
 * response, plus a function key and a key that can be set afterwards.
 */
public class ActionConfirmationResumableException extends ActionResumableException 
{	
	private static final long serialVersionUID = 1L;
	private String buttonName;
	private String response;
	private String functionKey;
	private String key;

	/**
	 * @see ActionResumableException#ActionResumableException()
	 */
	public ActionConfirmationResumableException() {
		super();
	}
	
	/**
	 * Instancia a exceção que deve ser lançada quando uma ação 
	 * necessite de confirmação para continuar sua execução.
	 * 
	 * @param button - Botão que estava com interação.
	 * @param resp - Resposta da confirmação.
	 */
	public ActionConfirmationResumableException(String button, String resp) {
		// No error code reaches the superclass here. Only the button and the response are stored;
		// the other two fields stay null until set.
		this.buttonName = button;
		this.response = resp;
	}
	
	/**
	 * @return Returns the buttonName.
	 */
	public String getButtonName() {
	    return buttonName;
	}
	/**
	 * @param button The buttonName to set.
	 */
	public void setButtonName(String button) {
	    this.buttonName = button;
	}
	/**
	 * @return Returns the response.
	 */
	public String getResponse() {
	    return response;
	}
	/**
	 * @param resp The response to set.
	 */
	public void setResponse(String resp) {
	    this.response = resp;
	}

	/**
	 * @return Returns the functionKey.
	 */
	public String getFunctionKey() {
		return functionKey;
	}
	/**
	 * @param fKey The functionKey to set.
	 */
	public void setFunctionKey(String fKey) {
		this.functionKey = fKey;
	}

	/**
	 * @return Returns the key.
	 */
	public String getKey() {
		return key;
	}
	/**
	 * @param k The key to set.
	 */
	public void setKey(String k) {
		this.key = k;
	}
	
}
