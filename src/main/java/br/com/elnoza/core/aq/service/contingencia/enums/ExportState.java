package br.com.elnoza.core.aq.service.contingencia.enums;

/**
 * enum traz o estado de exportação da API
 */
public enum ExportState {

	/**
	 * ContingencyCoreEngine starts, and restarts after finish(), at NOT_DEFINED.
	 */
	IN_LOGIN, IN_LOGOFF, IN_SHUTDOWN, ON_ACTION, NOT_DEFINED, IN_LOGIN_OFFLINE
}
