/*
 * Checked exception that carries a message, and optionally the underlying cause, for XML loading
 * and parsing failures.
 */
package br.com.elnoza.core.xmlmanager.serviceImpl;

public class BradescoXMLException extends Exception
{
	private static final long serialVersionUID = 1L;

	public BradescoXMLException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public BradescoXMLException(String message)
	{
		super(message);
	}
}
