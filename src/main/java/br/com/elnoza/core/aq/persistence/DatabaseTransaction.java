/*
 * Runs one mapped SQL instruction on the Connection it is given and moves data between a
 * TransferBean and the database. The mapping context supplies the instruction text and its type.
 * createStatement builds the statement only once, for the "preparedStatement" or "procedure" type,
 * and binds the bean's values as parameters through a StatementExecution. query then hands the
 * ResultSet to the same kind of execution to fill the bean. The context and bean must be set
 * before execute, update, query or getStatement is called.
 */
package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.actionsengine.operationsfactory.OperationStatistics;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.TransferBean;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 
 * Classe que implementa uma transacao (da persistencia) em base de dados.
 * 
 */
public final class DatabaseTransaction implements Transaction, ArchitecturalTransaction {

	/**
	 * Built once, when first needed, and then reused; every later createStatement call rebinds
	 * parameters on this same instance.
	 */
	private Statement statement;
	private TransferBean bean;
	private BradescoMappingContextBean context;
	private ResultSet resultSet;
	/**
	 * When true, close does nothing and returns false, and getStatement returns a wrapper instead
	 * of the raw statement.
	 */
	private boolean transactionalControl;
	private Connection connection;

	/**
	 * Construtor de uma {@link DatabaseTransaction}.
	 */
	DatabaseTransaction(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Retorna o bean associado ao {@link DatabaseTransaction}.
	 * 
	 * @return bean associado do {@link DatabaseTransaction}
	 */
	@Override
	public TransferBean getBean() {
		return this.bean;
	}

	/**
	 * Seta o bean para esse {@link DatabaseTransaction}.
	 * 
	 * @param bean
	 */
	void setBean(TransferBean bean) {
		this.bean = bean;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.aq.persistence.Transaction#execute()
	 */
	@Override
	public boolean execute() throws BradescoPersistenceTransactionException {

		// The returned handle goes to endRes in finally, so timing is closed whether the call
		// succeeds or throws.
		int control = OperationStatistics.startRes(null, "Execute", "Database");
		
		try {
			// Creates the statement if absent and binds the bean's values. A missing mapping
			// context makes the instruction type lookup throw NullPointerException.
			createStatement();
			// In JDBC a CallableStatement is also a PreparedStatement, so this cast serves both
			// instruction types.
			PreparedStatement pStt = (PreparedStatement) statement;
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, "Execute : statement.execute()");
			// Per JDBC, true means the first result is a ResultSet; false means an update count or
			// no result.
			return pStt.execute();
		} catch (SQLException e) {
			throw new BradescoPersistenceTransactionException("SQLException", e);
		} catch (BradescoPersistenceException e) {
			throw new BradescoPersistenceTransactionException("Internal Exception", e);
		}finally {	
			//FIM DO TEMPO DE EXECUÇÃO DE ENTRADA/SAIDA.
			OperationStatistics.endRes(control);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.aq.persistence.Transaction#update()
	 */
	@Override
	public int update() throws BradescoPersistenceTransactionException {
		
		//INICIA MEDICAO
		int control = OperationStatistics.startRes(null, "Update", "Database");
		
		try {
			createStatement();
			PreparedStatement pStt = (PreparedStatement) statement;
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, "Execute : statement.executeUpdate()");
			return pStt.executeUpdate();
		} catch (SQLException e) {
			throw new BradescoPersistenceTransactionException("SQLException", e);
		} catch (BradescoPersistenceException e) {
			throw new BradescoPersistenceTransactionException("Internal Exception", e);
		}finally {	
			//FIM DO TEMPO DE EXECUÇÃO DE ENTRADA/SAIDA.
			OperationStatistics.endRes(control);
		}
		
	}


	/**
	 * Realiza uma consulta a base de dados.
	 */
	
	@Override
	public TransferBean query() throws BradescoPersistenceTransactionException {

		int control = OperationStatistics.startRes(null, "Query", "Database");
		
		try {
			createStatement();
			PreparedStatement pStt = (PreparedStatement) statement;
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, "Execute : statement.executeQuery()");
			resultSet = pStt.executeQuery();
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, "executeQuery returned a resultSet. Start populate bean");
			// Fills the bean in place, so the method hands back the same bean instance, not a
			// copy.
			populateBean();
		} catch (SQLException e) {
			throw new BradescoPersistenceTransactionException("SQLException", e);
		} catch (BradescoPersistenceException e) {
			throw new BradescoPersistenceTransactionException("Internal Exception", e);
		} finally {	
			//FIM DO TEMPO DE EXECUÇÃO DE ENTRADA/SAIDA.
			OperationStatistics.endRes(control);
		}
		return getBean();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.aq.persistence.Transaction#getResultSetMetadata()
	 */
	@Override
	public ResultSetMetaData getResultSetMetadata() throws BradescoPersistenceException {
		try {
			// JDBC returns null from getResultSet when there is no current result. That
			// NullPointerException, like one from a null statement, falls to the generic catch
			// below.
			return statement.getResultSet().getMetaData();
		} catch (SQLException sqlEx) {
			throw new BradescoPersistenceTransactionException(sqlEx);
		} catch (Exception ex) {
			throw new BradescoPersistenceException("Internal Exception", ex);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.aq.persistence.Transaction#close()
	 */
	@Override
	public boolean close() {
		// Under transactional control nothing is committed or closed here.
		if (isTransactionalControl()) {
			return false;
		}
		try {
			// The inner finally closes the statement even when commit throws. A SQLException from
			// either step is logged and turns into false.
			try {
				statement.getConnection().commit();
			} finally {
				statement.close();
			}
			return true;
		} catch (SQLException e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "CAn't close the Statement: " + e.getMessage(), e);
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.aq.persistence.ArchitecturalTransaction#isTransactionalControl()
	 */
	@Override
	public boolean isTransactionalControl() {
		return transactionalControl;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.aq.persistence.ArchitecturalTransaction#setTransactionControl(boolean)
	 */
	@Override
	public void setTransactionControl(boolean transactionalControl) {
		this.transactionalControl = transactionalControl;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.aq.persistence.ArchitecturalTransaction#setMappingContextBean(br.com.elnoza.core.aq.persistence.BradescoMappingContextBean)
	 */
	@Override
	public void setMappingContextBean(BradescoMappingContextBean context) {
		this.context = context;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.elnoza.core.aq.persistence.ArchitecturalTransaction#getStatement()
	 */
	@Override
	public Statement getStatement() throws BradescoPersistenceException {
		// The lock stops two threads from each building a statement. The nested lock in
		// createStatement is reentrant on the same object.
		synchronized (this) {
			if (statement == null) {
				createStatement();
			}
		}
		// Under transactional control, each call wraps the shared statement in a new wrapper
		// chosen by instruction type, and any other type is rejected.
		if (isTransactionalControl()) {
			try {
				String instructionType = context.getInstructionType();
				if ("preparedStatement".equals(instructionType)) {
					return new PreparedStatementWrapper(statement);
				} else if ("procedure".equals(instructionType)) {
					return new CallableStatementWrapper(statement);
				} else {
					throw new BradescoPersistenceTransactionException("Invalid instruction type informed");
				}
			} catch (SQLException e) {
				throw new BradescoPersistenceTransactionException("SQL Exception", e);
			}
		} else {
			return this.statement;
		}
	}

	private void createStatement() throws BradescoPersistenceException {
		PersistenceManager pmd = PersistenceManagerDriver.getInstance();

		String instructionType = this.context.getInstructionType();
		synchronized (this) {
			// Only the first call prepares the statement; an instruction type other than the two
			// below leaves it null.
			if (this.statement == null) {
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, new StringBuilder("Instruction SQL: \"").append(this.context.getInstruction()).append("\"").toString());
				if ("preparedStatement".equals(instructionType)) {
					this.statement = pmd.prepareStatement(this.connection, this.context.getInstruction());
				} else if ("procedure".equals(instructionType)) {
					this.statement = pmd.prepareCallable(this.connection, this.context.getInstruction());
				}
			}
		}

		// Parameters are bound on every call, even when the statement already existed, so each
		// execute, update or query uses the bean's current values.
		StatementExecution execution = StatementExecution.valueOf(instructionType);

		execution.setParameters(statement, context, this.bean);
	}

	private void populateBean() throws BradescoPersistenceTransactionException {
		// The execution is looked up by the same instruction type that built the statement, so
		// binding and extraction follow one mapping.
		StatementExecution execution = StatementExecution.valueOf(context.getInstructionType());
		execution.extractReturn(resultSet, context, this.bean);

	}

}
