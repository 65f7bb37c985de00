package br.com.elnoza.core.security.permissions.exception;

import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;

/**
 * Excecao lancada quando faltam permissoes para os parametros de uma action.
 * 
 * 
 */

public class ActionParameterPermissionException extends
		ActionIllegalStateNotResumableException {

	
	
	/**
	 * Cria a excecao.
	 *
	 * @param actionsPermission mensagem com as permissoes envolvidas
	 */
	public ActionParameterPermissionException(String actionsPermission) {
		super(actionsPermission);

	}
	
}
