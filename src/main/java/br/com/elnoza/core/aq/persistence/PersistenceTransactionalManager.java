package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.actionsengine.operationsfactory.OperationStatistics;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.LogUtils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLTimeoutException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.jdom.Element;

/**
 * Classe de manipulação de transações com a base de dados.<br/>
 * Esta classe é específica para o gerenciador de persistência.
 * 
 * <p>
 * Esta classe pode gerenciar várias conexões simultâneas a bases de dados
 * diferentes de forma trsnseparente para o desenvolver.<br/>
 * Sendo assim caberá à esta classe as todias de conexão, commit, rollback e
 * fechamento.
 * </p>
 * 
 * <p>
 * A persistência da base de dados é feita fazendo uso exclusivo de {@link Map de
 * conexões}. Esta mesma é chaveada por uma String de identificação que tornará
 * único a coleção.
 * </p>
 * <p>
 * Sempre que a execução de uma procedure falhar por conexão perdida ou fechada,
 * a conexão é fechada e a execução é refeita uma vez com uma nova conexão.<br/>
 * </p>
 */
public class PersistenceTransactionalManager implements IPersistenceTransactionalManager {

	private ILogManager log = ServiceProvider.getInstance().getLogManager();

	/**
	 * Holds one open connection per conId, with auto-commit off. getConnection adds an entry,
	 * close removes it, and closeAll clears the map. Calls that share a conId share one
	 * transaction until it is committed, rolled back or closed.
	 */
	private Map<String, Connection> secoConnection = new HashMap<String, Connection>();

	/**
	 * Only getConnection and closeAll synchronize on this.
	 */
	final String lock = "lock";

	/**
	 * Confirma a transação no banco de dados, tornando permanentes quaisquer
	 * mudanças feitas nos dados. Isto só terá efeitos se o banco de dados estiver
	 * no modo sem <i>auto-commit</i>.
	 * 
	 * 
	 * @param databaseInfoBean
	 *          é um objeto do tipo {@link DataBaseInfoBean} que indica a base onde
	 *          a transação foi feita. Isto porque, várias conexões ao banco de
	 *          dados podem existir simultâneamente. <br/>
	 * 
	 * @throws BradescoPersistenceException
	 */
	@Override
	public void commit(DataBaseInfoBean databaseInfoBean) throws BradescoPersistenceException {
		log.write("Inicio commit", ILogManager.INFO, null);
		log.write("databaseInfoBean: " + databaseInfoBean, ILogManager.INFO, null);
		// validar parâmetros de entrada
		validate(databaseInfoBean);

		// recuperar conexão
		Connection con = null;
		// Throws if no statement has run with this conId yet, or if the connection was already
		// closed.
		if (secoConnection.get(databaseInfoBean.getConId()) != null) {

			// conection trasactional
			con = secoConnection.get(databaseInfoBean.getConId());

			try {
				// realizar commit
				con.commit();

				log.write("Commit realizado com sucesso", ILogManager.INFO, null);

			} catch (SQLException e) {
				log.write(this, ILogManager.ERROR, e);
				throw new BradescoPersistenceException("SQL_ERR", e);
			}
		} else {
			throw new BradescoPersistenceException("Id da conexão não encontrado. Commit não realizado");
		}
	}

	/**
	 * Desfaz qualquer mudança feita nos dados. Isto só terá efeitos se o banco de
	 * dados estiver no modo sem <i>auto-commit</i>.<br/>
	 * <br/>
	 * <b>NOTA:</b> Somente a conexão identificada pelo {@link DataBaseInfoBean}
	 * informado sofre o <i>rollback</i>.
	 * 
	 * 
	 * @param databaseInfoBean
	 *          é um objeto do tipo {@link DataBaseInfoBean} que indica a base onde
	 *          a transação foi feita. Isto porque, várias conexões ao banco de
	 *          dados podem existir simultâneamente. <br/>
	 * 
	 * @throws BradescoPersistenceException
	 */
	@Override
	public void rollback(DataBaseInfoBean databaseInfoBean) throws BradescoPersistenceException {

		log.write("Inicio rollback", ILogManager.INFO, null);
		log.write("databaseInfoBean: " + databaseInfoBean, ILogManager.INFO, null);
		// validar parâmetros de entrada
		validate(databaseInfoBean);

		// recuperar conexão
		Connection con = null;
		if (secoConnection.get(databaseInfoBean.getConId()) != null) {

			// recuperar conexão
			con = secoConnection.get(databaseInfoBean.getConId());

			try {

				// realizar rollback
				con.rollback();

				log.write("Rollback realizado com sucesso", ILogManager.INFO, null);

			} catch (SQLException e) {
				log.write(this, ILogManager.ERROR, e);
				throw new BradescoPersistenceException("SQL_ERR", e);
			}
		} else {
			throw new BradescoPersistenceException("Erro ao desfazer a transação");
		}
	}

	/**
	 * Fecha a conexão e a remove da coleção de conexões. Deve ser usado sempre
	 * que a connection não será mais utilizada.
	 * 
	 * Se não houver conexão para o id informado, uma exceção é lançada.
	 * 
	 * @param databaseInfoBean
	 *          é um objeto do tipo {@link DataBaseInfoBean} que indica a base onde
	 *          a transação foi feita. Isto porque, várias conexões ao banco de
	 *          dados podem existir simultâneamente. <br/>
	 * 
	 * @throws BradescoPersistenceException
	 */
	@Override
	public void close(DataBaseInfoBean databaseInfoBean) throws BradescoPersistenceException {

		log.write("Inicio close", ILogManager.INFO, null);
		log.write("databaseInfoBean: " + databaseInfoBean, ILogManager.INFO, null);
		// validar parâmetros de entrada
		validate(databaseInfoBean);

		// recuperar conexão
		Connection con = null;
		if (secoConnection.get(databaseInfoBean.getConId()) != null) {

			// recuperar conexão
			con = secoConnection.get(databaseInfoBean.getConId());

			try {

				con.close();

				log.write("Close realizado com sucesso", ILogManager.INFO, null);
				
				//removendo id da coleçao secoConnection
				secoConnection.remove(databaseInfoBean.getConId());

			} catch (SQLException e) {
				secoConnection.remove(databaseInfoBean.getConId());
				log.write(this, ILogManager.ERROR, e);
				throw new BradescoPersistenceException("SQL_ERR", e);
			}
		} else {
			throw new BradescoPersistenceException("ID_CON_NOT_FOUND: Id de conexão" + databaseInfoBean.getConId());
		}
	}

	/**
	 * Fecha todas as conexões. Deve ser usado quando o gerenciador de persistência havia de ser finalizado!
	 * 
	 */
	public void closeAll() {

		synchronized (lock) {
			LogUtils.debug(this, "Fechando todas as conexões");
			boolean allClosed = true;
			for (Connection conn : secoConnection.values()) {
				try {
					conn.close();
				} catch (SQLException e) {
					allClosed = false;
					LogUtils.error(this, "Erro ao fechar todas as conexões", e);
				}
			}
			if (allClosed) {
				LogUtils.debug(this, "Todas as conexões foram fechadas com sucesso");
			}

			// The map is cleared even when a close threw, so later calls always open new
			// connections.
			secoConnection.clear();
		}

	}

	/**
	 * @see IPersistenceTransactionalManager#execProcedure(DataBaseInfoBean,
	 *      String )
	 * 
	 */
	@Override
	public IDBResult execProcedure(DataBaseInfoBean databaseInfoBean, String procName)
			throws BradescoPersistenceException {
		return execProcedure(databaseInfoBean, procName, null);
	}
	
	public IDBResult execute(DataBaseInfoBean databaseInfoBean, String procName, List<DBParam> params) throws BradescoPersistenceException, SQLException {
		
		// Started before validation; the finally block ends it on every path, including a
		// validation failure.
		int controlStatistics = OperationStatistics.startRes(null , procName, "Procedure");
		log.write(this, ILogManager.INFO, "Inicio execProcedure");
		log.write(this, ILogManager.INFO, "databaseInfoBean : " + databaseInfoBean);
		log.write(this, ILogManager.INFO, "procName: " + procName);
		
		validate(databaseInfoBean);
		Connection con = null;
		CallableStatement statement = null;
		
		try {
			con = getConnection(databaseInfoBean);
			
			log.write(this, ILogManager.DEBUG, "Connection obtido");

			String callStr = prepareCallStr(procName, params);
			
			log.write(this, ILogManager.DEBUG, "Procedure a ser executada: " + callStr);
			
			statement = con.prepareCall(callStr);
			// Timeout is read from the configuration on every call. Zero leaves the driver default
			// in place.
			int qto = getTimeout();
			if (qto != 0) {
				statement.setQueryTimeout(qto);
			}

			if (params != null) {
				ReflectionStatementInvoker refInvoker = new ReflectionStatementInvoker();

				for (DBParam param : params) {
					// Type 1 is an output parameter registered with its SQL type; any other type
					// is bound as an input. An index of -1 means the parameter is bound by name
					// instead of position.
					if (param.getParamType() == DBParam.OUT) {
						if (param.getIndex() != -1) {
							statement.registerOutParameter(param.getIndex(), param.getSqlType());
						} else {
							statement.registerOutParameter(param.getName(), param.getSqlType());

						}
					} else {
						
						if (param.getIndex() != -1) {
							refInvoker.fill(statement, param.getIndex(), param.getValue());
						} else {
							refInvoker.fill(statement, param.getName(), param.getValue());
						}
					}
				}
			}
			
			// execute() returns false when the first result is an update count. getMoreResults()
			// checks the next result, so a procedure that emits a count before its rows still
			// returns them.
			boolean hasResultSet = statement.execute();
			if (!hasResultSet) {
				hasResultSet = statement.getMoreResults();
			}
			
			log.write(this, ILogManager.INFO, "Procedure executado com sucesso");
			
			if (hasResultSet) {
				return new DBResult(
						new PersistenceCallableStatement(statement),
						new PersistenceResultSet(statement.getResultSet()));
			} else {
				return new DBResult(
						new PersistenceCallableStatement(statement));
			}
		
		} catch (SQLTimeoutException e) {
			closeStatement(statement);
			ServiceProvider.getInstance().getArquitecturalActions().showMessage(null, 1, "Falha na conexão", getTextResource("sqltimeout"));
			log.write(this, ILogManager.ERROR, e);
			throw new BradescoPersistenceException("SQL_TIMEOUT", e);
		} catch (SQLException e) {
			
			// Some drivers report timeouts as a plain SQLException, so the text is matched to
			// still show the timeout message. The error is still wrapped as SQL_ERR, not
			// SQL_TIMEOUT.
			closeStatement(statement);
			String message = String.valueOf(e.getMessage()).toUpperCase();
			if(message.contains("THE QUERY HAS TIMED OUT") || message.contains("TIMEOUT") || 
					message.contains("TIMED OUT") || message.contains("TIME OUT")){				
				ServiceProvider.getInstance().getArquitecturalActions().showMessage(null, 1, "Falha na conexão", getTextResource("sqltimeout"));
			}
			log.write(this, ILogManager.ERROR, e);
			throw new BradescoPersistenceException("SQL_ERR", e);
		} finally {
			OperationStatistics.endRes(controlStatistics);
	}
	
	}
	
	/**
	 * @see IPersistenceTransactionalManager#execProcedure(DataBaseInfoBean,
	 *      String, List)
	 * 
	 */
	@Override
	public IDBResult execProcedure(DataBaseInfoBean databaseInfoBean,
			String procName, List<DBParam> params)
			throws BradescoPersistenceException {
		
		try {
			return execute(databaseInfoBean, procName, params);
		} catch (Exception ex) { 
			// Retries exactly once, and only for a lost or closed connection. close removes the
			// stale entry, so the second execute's getConnection opens a fresh pooled connection.
			// Uncommitted work on the old connection is not carried over. If close itself throws,
			// or the retry fails, the error propagates with no further attempt.
			if(treatException(ex)){
				close(databaseInfoBean);
				try {
					return execute(databaseInfoBean, procName, params);
				} catch (SQLException sqle) {
					log.write(this, ILogManager.ERROR, sqle);
					throw new BradescoPersistenceException("SQL_ERR", sqle);
				} 
			}else{
				log.write(this, ILogManager.ERROR, ex);
				// Any other failure, including a BradescoPersistenceException thrown by execute,
				// is wrapped again as SQL_ERR.
				throw new BradescoPersistenceException("SQL_ERR", ex);			}
		}
		
	}
	
	
	/**
	 * Indica se a exceção, ou alguma de suas causas, corresponde a uma conexão
	 * perdida ou fechada, caso em que a execução pode ser refeita.
	 */
	private boolean treatException(Exception ex){
		
		Throwable th = ex;					
		// Conexao perdida (SQLState da classe 08) em qualquer driver JDBC.
		for (Throwable cause = ex; cause != null; cause = (cause.getCause() == cause ? null : cause.getCause())) {
			if (cause instanceof SQLException && ((SQLException) cause).getSQLState() != null
					&& ((SQLException) cause).getSQLState().startsWith("08")) {
				return true;
			}
		}
		if(th.getMessage() != null && th.getMessage().equalsIgnoreCase("I/O Error: Connection reset by peer: socket write error")){
			return true;
		}
		if(th.getMessage() != null && th.getMessage().equalsIgnoreCase("Invalid state, the Connection object is closed")){
			return true;
		}
		
		// Walks the cause chain after the top-level checks. It stops when a cause is null or is
		// its own cause. Each message must match exactly, ignoring case.
		while(true){
			if(th.getCause() != null && th.getCause() != th){
				th = th.getCause();
			}else{
				break;
			}
			if(th != null && th.getMessage() != null){				
				if(th.getMessage().equalsIgnoreCase("I/O Error: Connection reset by peer: socket write error")){
					return true;
				}				
				if(th.getMessage().equalsIgnoreCase("Invalid state, the Connection object is closed")){
					return true;
				}	
			}						
		}	
			
		return false;		
	}

	/**
	 * @see IPersistenceTransactionalManager#execRawSQL(DataBaseInfoBean, String)
	 * 
	 */
	@Override
	public DBResult execRawSQL(DataBaseInfoBean databaseInfoBean, String sql)
			throws BradescoPersistenceException {
		return execRawSQL(databaseInfoBean, sql, null);
	}

	/**
	 * @see IPersistenceTransactionalManager#execRawSQL(DataBaseInfoBean,
	 *      String, List)
	 * 
	 */
	@Override
	public DBResult execRawSQL(DataBaseInfoBean databaseInfoBean, String sql,
			List<DBParam> params) throws BradescoPersistenceException {

		log.write("Inicio execProcedure", ILogManager.INFO, null);
		log.write("dataBaseInfoBean : " + databaseInfoBean, ILogManager.INFO, null);
		log.write("sql: " + sql, ILogManager.INFO, null);

		Connection con = null;
		PreparedStatement statement = null;
		try {

			// validar parâmetros de entrada
			validate(databaseInfoBean);

			// recuperar conexão
			con = getConnection(databaseInfoBean);

			log.write("SQL a ser executado: " + sql, ILogManager.DEBUG, null);

			statement = con.prepareStatement(sql);
			int qto = getTimeout();
			statement.getQueryTimeout();
			if (qto != 0) {
				statement.setQueryTimeout(qto);
			}

			ReflectionStatementInvoker refInvoker = new ReflectionStatementInvoker();

			if (params != null) {
				for (DBParam param : params) {
					// Only input parameters with an explicit index are bound here; output and
					// name-only parameters are ignored.
					if (param.getParamType() == DBParam.IN && param.getIndex() != -1) {
						log.write("Parametro -> " + param.toString(), ILogManager.INFO, null);

						refInvoker.fill(statement, param.getIndex(), param.getValue());

					}
				}
			}

			// um select tem de retornar um resultado
			boolean resultado = statement.execute();

			log.write("SQL executado com sucesso", ILogManager.INFO, null);

			// true means a result set; false means an update count.
			return (resultado == true ? new DBResult(new PersistenceResultSet(statement.getResultSet())) : new DBResult(
					statement.getUpdateCount()));

		} catch (SQLException e) {

			closeStatement(statement);
			log.write(this, ILogManager.ERROR, e);
			throw new BradescoPersistenceException("SQL_ERR", e);
		}
	}

	/**
	 * Recupera a conexão do id informado, criando-a a partir do pool caso ainda
	 * não exista.
	 */
	private Connection getConnection(DataBaseInfoBean databaseInfoBean) throws SQLException {

		Connection con = null;		
		PersistenceManagerDriver managerDriver = null;
		
		synchronized (lock) {
		
			managerDriver = (PersistenceManagerDriver)PersistenceManagerDriver.getInstance();
			if (secoConnection.get(databaseInfoBean.getConId()) == null) {
				
				// Pool key is "dataSourceId|dataBase", e.g. "ds1" and "MAIN" give "ds1|MAIN".
				String key = new StringBuilder().append(databaseInfoBean.getDataSourceId()).append("|").append(databaseInfoBean.getDataBase()).toString();
				
				DataSource dataSource = (DataSource) managerDriver.getPersistencePools().get(key);
				
				// connection trasactional
				con = dataSource.getConnection();
				
				// Nothing becomes permanent until commit is called for this conId.
				con.setAutoCommit(false);
				
				secoConnection.put(databaseInfoBean.getConId(), con);

				log.write(this, ILogManager.DEBUG, "Conexao " + databaseInfoBean.getConId() + " adiconada com sucesso");
				
			} else { // restaurar conexão de transacao
				
					con = secoConnection.get(databaseInfoBean.getConId());
			}
			
		}
		
		return con;
	}

	/**
	 * Monta a chamada JDBC da procedure com os marcadores de retorno e de
	 * parâmetros.
	 */
	private String prepareCallStr(String procName, List<DBParam> params) {

		// Return placeholders come before the call and regular ones inside parentheses, so the
		// caller's parameter indexes must follow that order. Example: params [ret, a, b] give "{?
		// = call proc(?, ?)}". Two returns and no inputs give "{?, ? = call proc}". Null params
		// give "{call proc}".
		StringBuilder sb = new StringBuilder();

		int regularParams = 0;
		int returnParams = 0;

		if (params != null) {
			for (DBParam param : params) {
				if (param.isReturnValue()) {
					returnParams++;
				}
			}

			regularParams = params.size() - returnParams;
		}

		// ok, construção da procedure
		sb.append("{");

		// eventuais retornos
		if (returnParams >= 1) {
			for (int i = 1; i <= returnParams; i++) {
				sb.append("?");
				if (i < returnParams)
					sb.append(", ");
			}

			sb.append(" = ");

		}

		// append procedure name
		sb.append("call ").append(procName);

		// parameters
		if (regularParams > 0) {
			sb.append("(");
			for (int i = 0; i < regularParams; i++) {
				sb.append("?, ");
			}

			// remove trailing ", "
			sb.setLength(sb.length() - 2);

			sb.append(")");
		}

		// fim do comando
		sb.append("}");

		return sb.toString();
	}

	/**
	 * Valida os parâmmetros de entrada do MOdel Database Manager para uma
	 * execução de procedures.
	 * 
	 * @param databaseInfoBean
	 * @throws BradescoPersistenceException
	 */
	private void validate(DataBaseInfoBean databaseInfoBean) throws BradescoPersistenceException {

		if (databaseInfoBean == null) {
			throw new BradescoPersistenceException("NULL_POINTER: Objeto DataBaseInfoBean não pode ser nulo");
		}

		// conId is the map key, so null is rejected before any lookup.
		if (databaseInfoBean.getConId() == null)
			throw new BradescoPersistenceException("ID_CON_NOT_ALLOWED: Id de conexão nulo não é permitido");
	}

	/**
	 * JDBC query timeouts are in seconds. A missing element or non-numeric text makes this throw
	 * instead of returning 0.
	 */
	private int getTimeout() {
		
		//recupera a instancia do driver.
		PersistenceManagerDriver managerDriver = (PersistenceManagerDriver)PersistenceManagerDriver.getInstance();
		//carrega via dom o arquivo de configuração do driver.
		Element root = managerDriver.loadDomFile();
		//recupera o timeout das queries
		String timeout = root.getChild("settings").getChild("queryTimeout").getValue();
		// convert to int
		return Integer.parseInt(timeout);
	}

	private void closeStatement(Statement statement) {
		if (statement != null) {
			try {
				statement.close();
			} catch (SQLException e) {
				log.write(this, ILogManager.ERROR, e);
			}
		}
	}

	private String getTextResource (String id) {
		String fileName = ServiceProvider.getInstance().getConfigurationManager().getLiteBranchTextsResourceBundleName();
		return ServiceProvider.getInstance().getLocaleManager().getFile(fileName).getValue(id);
	}
}
