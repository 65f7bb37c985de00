/*
 * Concrete navigator whose hooks do nothing, so next() and previous() only log and move the
 * current index within the inherited image list.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.EventException;

/**
 * Classe que implementa a modelagem do padrão Command
 * 
 *
 */
public class BasicNavigation extends AbstractImageNavigatorBean {


	public BasicNavigation(IOperation operation) {
		super(operation);
	}


	/**
	 * Because next() clears funcionalHasNext before this empty hook, getFuncionalHasNext() stays
	 * false after each step.
	 */
	@Override
	public void executeNext(IEventsServiceProvider srvProvider,
			IOperation operation, IDataServiceNode node) throws EventException {
		
	}
	

	
	@Override
	public void executePrevious(IEventsServiceProvider srvProvider,
			IOperation operation, IDataServiceNode node) throws EventException {
		
	}


	
}
