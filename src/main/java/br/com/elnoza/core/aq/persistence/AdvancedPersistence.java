/*
 * Exposes one JDBC connection getter that may fail with a persistence exception.
 */
package br.com.elnoza.core.aq.persistence;

import java.sql.Connection;

public interface AdvancedPersistence {
	
	public Connection connection() throws BradescoPersistenceException;

}
