/*
 * Checked exception that carries two messages. The functional message becomes the standard
 * exception message. The architectural message is kept in its own field and read through
 * getArquiteturalMessage. All three constructors set that field.
 */
package br.com.elnoza.core.aq.exceptions;

public class RollbackException extends Exception {

	private String arquiteturalMessage;

	public RollbackException(String MessagemArquitural, String MessagemFuncional, Throwable cause) {
		super(MessagemFuncional, cause);
		this.arquiteturalMessage = MessagemArquitural;
	}

	public RollbackException(String MessagemArquitural, String MessagemFuncional) {
		super(MessagemFuncional);
		this.arquiteturalMessage = MessagemArquitural;
	}

	/**
	 * With no functional message, the architectural text fills both slots. For example, passing
	 * "X" makes getMessage and getArquiteturalMessage both return "X".
	 */
	public RollbackException(String MessagemArquitural, Throwable cause) {
		super(MessagemArquitural, cause);
		this.arquiteturalMessage = MessagemArquitural;
	}
	
	
	public String getArquiteturalMessage() {
		return arquiteturalMessage;
	}

}
