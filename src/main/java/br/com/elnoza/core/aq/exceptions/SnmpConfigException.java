/*
 * SNMP configuration error that specialises the SNMP error type, so a handler for that type also
 * catches it. It keeps no state. Its ten constructors match the parent's one for one, forwarding a
 * code, default message, parameter or parameter list, cause, or a prepared message list unchanged.
 */
package br.com.elnoza.core.aq.exceptions;

import java.util.List;

public class SnmpConfigException extends SnmpException {
	private static final long serialVersionUID = 1L;

	public SnmpConfigException() {
		super();
	}

	public SnmpConfigException(String sErrorCode) {
		super(sErrorCode);
	}

	public SnmpConfigException(String sErrorCode, Throwable tCause) {
		super(sErrorCode, tCause);
	}

	public SnmpConfigException(String sErrorCode, String sDefaultMessage) {
		super(sErrorCode, sDefaultMessage);
	}

	public SnmpConfigException(String sErrorCode, String sDefaultMessage, Throwable tCause) {
		super(sErrorCode, sDefaultMessage, tCause);
	}

	public SnmpConfigException(String sErrorCode, String sDefaultMessage, String param) {
		super(sErrorCode, sDefaultMessage, param);
	}

	public SnmpConfigException(String sErrorCode, String sDefaultMessage, String param, Throwable tCause) {
		super(sErrorCode, sDefaultMessage, param, tCause);
	}

	public SnmpConfigException(String sErrorCode, String sDefaultMessage, List<String> vParams) {
		super(sErrorCode, sDefaultMessage, vParams);
	}
	
	public SnmpConfigException(String sErrorCode, String sDefaultMessage, List<String> vParams, Throwable tCause) {
		super(sErrorCode, sDefaultMessage, vParams, tCause);
	}

	/**
	 * The only form without an error code; a list of ready Message objects goes straight up the
	 * chain.
	 */
	public SnmpConfigException(List<Message> vMessages) {
		super(vMessages);
	}

}
