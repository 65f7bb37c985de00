/*
 * Data container error holding only a message. It is built the same way as the parse error but is
 * a separate class, so handlers can tell the two apart.
 */
package br.com.elnoza.core.aq.exceptions;

public class SerializationException extends DataContainerException {

	private static final long serialVersionUID = 1L;
	
	public SerializationException(String message) {
		super(message);
	}

}
