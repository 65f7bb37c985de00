/*
 * Callback contract: an implementation gets an Integer id, an events service provider and a data
 * service node, and returns a String.
 */
package br.com.elnoza.core.aq.usersession.listener;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IEventsServiceProvider;

public interface IServiceListener 
{
	/**
	 * Processa uma notificacao de servico
	 */
	String processServiceNotification( Integer id, IEventsServiceProvider eventsServiceProvider, IDataServiceNode dataServiceNode );		
}
