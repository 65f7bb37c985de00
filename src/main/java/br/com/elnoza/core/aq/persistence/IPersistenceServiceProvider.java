/*
 * Declares four ways to obtain a Persistence for a business component. The target is picked either
 * by a host string or by a connection configuration object, optionally seeded with a transfer
 * bean.
 */
package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.aq.service.AbstractBusinessComponent;
import br.com.elnoza.core.aq.service.TransferBean;

/**
 * This interface provides a method to get the Persistence classes.
 *
 */
public interface IPersistenceServiceProvider {

	public Persistence getPersistenceManager(String name, String host, String schema, AbstractBusinessComponent absComp) throws BradescoPersistenceException;
	
	public Persistence getPersistenceManager(String name, TransferBean bean, String host, String schema, AbstractBusinessComponent absComp) throws BradescoPersistenceException;

	/**
	 * Here the connection comes from dbConn rather than from a host name.
	 */
	public Persistence getPersistenceManager(String webPath, DatabaseConnectionConfiguration dbConn, String schema, AbstractBusinessComponent absComp) throws BradescoPersistenceException;

	public Persistence getPersistenceManager(String name, TransferBean bean, DatabaseConnectionConfiguration dbConn, String schema, AbstractBusinessComponent absComp) throws BradescoPersistenceException;
}
