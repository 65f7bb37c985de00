package br.com.elnoza.core.ws.enuns;

/**
 * Operações disponíveis no Web Service.
 */
public enum EnumWebService {

	/**
	 * These strings are the remote operation names given to Call.setOperationName, so they must
	 * match the server's operations.
	 */
	GET_WEB_SERVICE("getWebService"),
	CHECK_CONNECTION("checkConnection");

	private String method;

	private EnumWebService(String nameService) {
		method = nameService;
	}

	/**
	 * @return o nome da operação.
	 */
	public String getMethod() {
		return method;
	}
}
