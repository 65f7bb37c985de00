package br.com.elnoza.core.aq.persistence;

import java.sql.CallableStatement;
import java.sql.ResultSet;

/**
 * 
 * Interface adapter para a classe ResultSet
 *
 */
public interface IDBResult {

	/**
	 * Wraps the outcome of one database call: a result set, the callable statement, or an update
	 * count.
	 */
	public ResultSet getResultSet();
	
	public CallableStatement getCallableStatement();
	
	public int getUpdateCount();
	
}
