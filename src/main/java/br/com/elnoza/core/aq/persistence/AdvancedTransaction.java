/*
 * Exposes one JDBC statement getter that may fail with a persistence exception.
 */
package br.com.elnoza.core.aq.persistence;

import java.sql.Statement;

public interface AdvancedTransaction {

	public Statement getStatement() throws BradescoPersistenceException;

}
