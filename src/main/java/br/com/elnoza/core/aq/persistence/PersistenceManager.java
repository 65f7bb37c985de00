/*
 * Contract for a component that builds database pools from configuration and opens tracked
 * connections and statements on them. It also closes those resources by pool name or all at once.
 */
package br.com.elnoza.core.aq.persistence;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Map;

public interface PersistenceManager {

	/**
	 * Joins config and database names into pool keys, for example "main|sales".
	 */
	public final String PERSISTENCE_SEPARATOR = "|";
	
	public void init() throws BradescoPersistenceException;	
	
	public void addPersistenceConfiguration(DatabaseConnectionConfiguration dcc) throws BradescoPersistenceException;
	
	public Connection createConnection(String configName, String database) throws BradescoPersistenceException;
	
	public Statement prepareStatement(Connection conn, String sql) throws BradescoPersistenceException;
	
	public Statement prepareCallable(Connection conn, String sql) throws BradescoPersistenceException;
	
	public void closeAllDataSources();
	
	public void closeDataSource(String Name);
	
	public void setDBUserConfiguration(Map<String, Map<String, String[]>> map);
	
}
