/*
 * Single-method contract taking a session object id and a notification, both as Strings.
 */
package br.com.elnoza.core.aq.usersession.listener;

public interface IServiceListenerEngine 
{

	void processaNotificacao(String idObjetoSessao, String notificacao);

}
