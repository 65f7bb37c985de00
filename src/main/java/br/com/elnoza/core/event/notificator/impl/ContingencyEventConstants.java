package br.com.elnoza.core.event.notificator.impl;

/**
 * Constantes de acesso a ação do evento relacionado a contingência do notificador.
 * 
 * <br><br>
 * 
 *
 */
public interface ContingencyEventConstants {
	/**
	 * These four actions are accepted by both ContingencyEvent and ContingencyNotificator.
	 */
	final static String activateAction = "activate";
	final static String desactivateAction = "desactivate";
	final static String flushMessagesAction = "flushMessages";
	final static String executeWithCompletionAction = "executeWithCompletion";
	/**
	 * Accepted only by ContingencyNotificator. ContingencyEvent rejects it as a configured action.
	 */
	final static String endAction = "end";
}
