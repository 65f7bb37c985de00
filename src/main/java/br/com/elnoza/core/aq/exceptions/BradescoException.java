/*
 * Unchecked root exception that keeps the raw error code and builds its Throwable message from
 * that code and optional arguments through Utils.getStructuralMessage.
 */
package br.com.elnoza.core.aq.exceptions;

import br.com.elnoza.core.util.Utils;

public class BradescoException extends RuntimeException {

	private static final long serialVersionUID = 8424602640967765665L;
	
	private String code;
	
	public BradescoException(String code, Object...args) {
		this(code, null, args);
	}

	public BradescoException(String code, Throwable cause, Object...args) {
		super(treatMessage(code, args), cause);
		this.code = code;
	}

	public String getErrorCode() {
		return code;
	}
	
	private static String treatMessage(String code, Object...args) {
		return Utils.getStructuralMessage(code, args);
	}
	
}
