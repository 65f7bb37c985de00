package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.TransferBean;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * 
 * Classe que implementa uma persistencia em uma base de dados.
 * 
 */
public abstract class DatabasePersistence implements
		Persistence,
		ArchitecturalPersistence,
		AdvancedPersistence {

	/**
	 * connection stays null until createConnection runs. pmd being non-null marks that it already
	 * ran.
	 */
	private Connection connection;
	private TransferBean bean;
	private PersistenceManager pmd;
	private String dataSource;
	private String database;
	private boolean transactionalControl;

	/**
	 * Construtor de um {@link DatabasePersistence}.
	 */
	protected DatabasePersistence() {
		super();
	}

	/**
	 * Executa a operacao acessando o database.
	 * 
	 * @param transaction a transaction
	 * @return the execution result
	 * @throws BradescoPersistenceException quando ocorre uma falha na execucao da operacao
	 * @throws SQLException quando ocorre uma falha de acesso ao banco de dados
	 */
	protected abstract int execute(Transaction transaction) throws BradescoPersistenceException, SQLException;

	/**
	 * Executa a operacao acessando o database.
	 * 
	 * @return the execution result
	 * @throws BradescoPersistenceException quando ocorre uma falha na execucao da operacao
	 */
	@Override
	public int execute() throws BradescoPersistenceException {
		// Each call builds a fresh transaction over the shared connection and the current bean.
		// SQLException is wrapped, so this overload throws only the persistence exception.
		DatabaseTransaction source = prepareExecute();
		source.setTransactionControl(isTransactionalControl());
		try {
			return doExecute(source);
		} catch (SQLException e) {
			throw new BradescoPersistenceException(e);
		}
	}

	/**
	 * Executa a operacao acessando o database.
	 * 
	 * @param xmlMapping path to the access instruction xml mapping
	 * @return the execution result
	 * @throws BradescoPersistenceException quando ocorre uma falha na execucao da operacao
	 * @throws SQLException quando ocorre uma falha de acesso ao banco de dados
	 */
	@Override
	final public int execute(String xmlMapping) throws BradescoPersistenceException, SQLException {
		// Unlike execute(), this form attaches a mapping built from xmlMapping and lets
		// SQLException reach the caller.
		DatabaseTransaction source = prepareExecute();
		source.setTransactionControl(isTransactionalControl());
		source.setMappingContextBean(this.mapping(xmlMapping));
		return doExecute(source);
	}

	private BradescoMappingContextBean mapping(String xmlMapping) {
		return new BradescoMappingContextBean(xmlMapping);
	}

	private int doExecute(DatabaseTransaction source) throws BradescoPersistenceException, SQLException {
		return this.execute(source);
	}

	private DatabaseTransaction prepareExecute() {
		DatabaseTransaction source = null;
		source = new DatabaseTransaction(connection);
		source.setBean(this.bean);
		return source;
	}

	/**
	 * Returns the connection's metadata.
	 * 
	 * @return the connection's metadata
	 */
	final public DatabaseMetaData getConnectionMetadata() {
		try {
			// Requires createConnection to have run first. On an SQL failure the error is logged
			// at level 1 and null is returned, so callers must check for null.
			return connection.getMetaData();
		} catch (SQLException e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR,"No one Connection Metadata found" ,e);
			return null;
		}
	}

	/**
	 * Method close.
	 * 
	 * @return boolean
	 * @see br.com.elnoza.core.aq.persistence.Persistence#close()
	 */
	@Override
	final public boolean close() {
		// Under transactional control the caller owns commit and release, so nothing is done and
		// false is returned. Otherwise the commit runs before the data source is released, and a
		// failed commit returns false without releasing it.
		if (isTransactionalControl()) {
			return false;
		}
		try {
			connection.commit();
			pmd.closeDataSource(dataSource + PersistenceManager.PERSISTENCE_SEPARATOR + database);
			return true;
		} catch (SQLException e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR,"Error on close connection" ,e);
			return false;
		}
	}

	/**
	 * Define o bean usado na execucao do servico.
	 * 
	 * @param bean
	 *            An Bean that has values loaded information that make sense to the
	 *            service execution.
	 */
	@Override
	final public void setBean(TransferBean bean) {
		this.bean = bean;
	}

	/**
	 * Returns the bean of this persistence.
	 * 
	 * @return An {@link TransferBean} that has values filled after the accomplishment of the
	 *         service.
	 */
	@Override
	final public TransferBean getBean() {
		return bean;
	}

	/**
	 * Method isTransactionalControl.
	 * 
	 * @return boolean
	 * @see br.com.elnoza.core.aq.persistence.ArchitecturalPersistence#isTransactionalControl()
	 */
	@Override
	final public boolean isTransactionalControl() {
		return transactionalControl;
	}

	/**
	 * Method setTransactionControl.
	 * 
	 * @param transactionalControl
	 * @see br.com.elnoza.core.aq.persistence.ArchitecturalPersistence#setTransactionControl(boolean)
	 */
	@Override
	final public void setTransactionControl(boolean transactionalControl) {
		this.transactionalControl = transactionalControl;
	}

	/**
	 * Method connection.
	 * 
	 * @return Connection
	 * @throws BradescoPersistenceException
	 * @see br.com.elnoza.core.aq.persistence.AdvancedPersistence#connection()
	 */
	@Override
	final public Connection connection() throws BradescoPersistenceException {
		// The raw connection is handed out only when this object is not under transactional
		// control.
		if (isTransactionalControl()) {
			throw new BradescoPersistenceConnectionException("Can't obtain the Connection");
		}
		return getConnection();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.persistence.ArchitecturalPersistence#getConnection()
	 */
	@Override
	final public Connection getConnection() {
		return this.connection;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.persistence.ArchitecturalPersistence#setDataSource(java.lang.String)
	 */
	@Override
	final public void setDataSource(String dataSource) throws BradescoPersistenceException, SQLException {
		// The data source can be set once. A second call fails even with the same value, and the
		// lock stops two threads from both passing the null check.
		synchronized (this) {
			if (this.dataSource != null) {
				throw new BradescoPersistenceException("DataSource j\u00e1 definido");
			}
			this.dataSource = dataSource;
		}
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.persistence.ArchitecturalPersistence#createConnection(java.lang.String)
	 */
	@Override
	final public void createConnection(String database) throws BradescoPersistenceException {
		// Must follow setDataSource, whose value is passed here, and may run only once per
		// instance.
		synchronized (this) {
			if (pmd != null) {
				throw new BradescoPersistenceException("Database j\u00e1 definido");
			}
			pmd = PersistenceManagerDriver.getInstance();
			this.connection = pmd.createConnection(dataSource, database);
			this.database = database;
		}
	}

}
