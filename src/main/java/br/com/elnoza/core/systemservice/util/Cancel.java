package br.com.elnoza.core.systemservice.util;

/**
 * Retornado por um metodo anotado com LogonLifecycle ou PreLogoffLifecycle
 * para vetar o logon ou o logoff; o motivo e apresentado ao usuario.
 */
public class Cancel {

	private final String reason;

	public Cancel(String reason) {
		this.reason = reason;
	}

	public String getReason() {
		return reason;
	}
}
