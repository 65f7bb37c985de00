package br.com.elnoza.core.aq.persistence;

import java.sql.CallableStatement;
import java.sql.ResultSet;

/**
 * The Class DBResult.
 * 
 * {@link IDBResult} implementation
 */
public class DBResult implements IDBResult {

	/**
	 * Each constructor fills only one kind of result. The other references stay null and
	 * updateCount stays 0, so callers must know which form they received.
	 */
	private PersistenceResultSet persistenceResultSet;
	private PersistenceCallableStatement callableStatement;
	private int updateCount;

	/**
	 * Instantiates a new dB result.
	 * 
	 * @param resultSet the {@link PersistenceResultSet}
	 */
	public DBResult(PersistenceResultSet resultSet) {
		this.persistenceResultSet = resultSet;
	}

	/**
	 * Instantiates a new dB result.
	 * 
	 * @param callableStatement the {@link CallableStatement}
	 */
	public DBResult(PersistenceCallableStatement callableStatement) {
		this.callableStatement = callableStatement;
	}

	/**
	 * Instantiates a new dB result.
	 * 
	 * @param callableStatement the {@link CallableStatement}
	 * @param resultSet the {@link PersistenceResultSet}
	 */
	public DBResult(PersistenceCallableStatement callableStatement, PersistenceResultSet resultSet) {
		this.callableStatement = callableStatement;
		this.persistenceResultSet = resultSet;
	}

	/**
	 * Instantiates a new dB result.
	 * 
	 * @param updateCount the update count (see {@link IDBResult#getUpdateCount()})
	 */
	public DBResult(int updateCount) {
		// A DBResult built from a result set or a statement also reports 0 here, the same as an
		// update that touched no rows.
		this.updateCount = updateCount;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.persistence.IDBResult#getResultSet()
	 */
	@Override
	public ResultSet getResultSet() {
		return persistenceResultSet;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.persistence.IDBResult#getCallableStatement()
	 */
	@Override
	public CallableStatement getCallableStatement() {
		return callableStatement;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.persistence.IDBResult#getUpdateCount()
	 */
	@Override
	public int getUpdateCount() {
		return updateCount;
	}
}
