/*
 * Holds one shared instance that builds c3p0 pools from the Connection entries of SQLConfig.xml,
 * the runtime user credentials, and the DBMapping files found on the class path. Each pool is
 * keyed "config|database". Three maps track ownership: pools by key, connections per pool and
 * statements per connection. createConnection and the prepare methods register into these maps so
 * that closing a data source can reach its statements and connections. setDBUserConfiguration must
 * run before init, because init reads credentials from that map.
 */
package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.aq.service.IConfigurationManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import com.mchange.v2.c3p0.ComboPooledDataSource;

import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Singleton Class
 * The PersistenceManager Class is responsible for create connections based on the
 * configuration file.
 *
 */
public final class PersistenceManagerDriver implements
		PersistenceManager {
	
	/**
	 * Created eagerly at class load; the private constructor keeps this the only instance.
	 */
	private static PersistenceManager managerDriver = new PersistenceManagerDriver();
	/**
	 * Variavel que controla os objetos {@link #ComboPooledDataSource} necessarios para criar as conexoes 
	 */
	public  Map<String, ComboPooledDataSource> persistencePools = new HashMap<String, ComboPooledDataSource>();
	/**
	 * Varialvel que controla os objetos {@link Connection} quem estao associados a um {@link #ComboPooledDataSource}
	 */
	public Map<ComboPooledDataSource, Set<Connection>> connectionsDS = new HashMap<ComboPooledDataSource, Set<Connection>>();
	/**
	 * Variavel que controla todos os objetos {@link Statement} que sao associados a uma {@link Connection}
	 */
	public Map<Connection, Set<Statement>> statementsConn = new HashMap<Connection, Set<Statement>>();
	/**
	 * Variavel que controla as informacoes de conexao de cada usuário.
	 */
	private Map<String, Map<String, String[]>> mapDBConfig;
	/**
	 * Variavel que controla todos os caminhos aonde estao localizados os arquivos de configuracao DBMapping
	 */
	private List<String> files;
	
	/**
	 * The leading separator lets the name be appended straight onto the config path.
	 */
	private final String fileName = File.separator + "BradescoPersistenceConfiguration.xml";
	
	
	public static PersistenceManager getInstance(){
		return managerDriver;
	}
	
	
	private PersistenceManagerDriver(){
		super();
	}
	
	
	
	/**
	 * Builds one configuration per Connection child of the SQLConfig.xml root and registers its
	 * pools. The first failure stops the remaining entries.
	 */
	public void init() throws BradescoPersistenceException{
		//Extrai todos los dados necesarios de los mapping de acuerdo al SQLConfig
		List<Element> connections = this.extractElementsList("SQLConfig.xml", "Connection");
		for (Element connection : connections) {
			DatabaseConnectionConfiguration dbConfig = this.extractConfigData(connection);
			this.addPersistenceConfiguration(dbConfig);
		}
	}
		
	/**
	 * Properties configurations
	 */	
	public void addPersistenceConfiguration(DatabaseConnectionConfiguration dbConfig) throws BradescoPersistenceException{
		
		// The DBMapping file list is found once and cached. The lock makes concurrent first calls
		// share one scan. closeAllDataSources clears the cache, so the next call scans again.
		synchronized (this) {
			if(this.files==null){
				FilesOnClassPath classpath = new FilesOnClassPath("DBMapping.xml");
				this.files = classpath.getPreferedListFiles();
			}
		}

		// Each entry is a bare file name, which loadDOMFile resolves through the configuration
		// manager.
		for(String dbmapping : files){
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG,"----> "+dbmapping);
			List<Element> mappingList = this.extractElementsList(dbmapping, "mapping");
			for (Element element : mappingList) {
				String mappingName = element.getAttributeValue("name");
						String configName = dbConfig.getName();
						// Only a mapping whose name attribute equals the configuration id yields
						// pools, one for each child element, which names a database.
						if(configName.equals(mappingName)){
							List<Element> databasesList = element.getChildren();
							for (Element database : databasesList) {
								String databaseName = database.getAttributeValue("name");
								// The database name is appended as is: a base url ending in "/"
								// plus "sales" gives ".../sales".
								String jdbcUrl = dbConfig.getUrl()+databaseName;
								String user = dbConfig.getUser();
							    logger("GET configName: " + configName + " |CPDS: "+jdbcUrl+" |user: "+user);
								ComboPooledDataSource cpds = new ComboPooledDataSource();
								try {
									cpds.setDriverClass(dbConfig.getDriver());
									cpds.setUser(user);
									cpds.setPassword(dbConfig.getPassword());
									cpds.setJdbcUrl(jdbcUrl);
									logger("CPDS Created: "+ cpds);
									// Only the put is guarded; the connectionsDS put below runs
									// outside any lock.
									synchronized (this.persistencePools) {
										// A key that already exists is overwritten by the new
										// pool, and the replaced pool is closed.
										ComboPooledDataSource previous = this.persistencePools.put(configName+PersistenceManager.PERSISTENCE_SEPARATOR+databaseName, cpds);
										if (previous != null) {
											previous.close();
										}
									}
									this.connectionsDS.put(cpds, new HashSet<Connection>());
								} catch (PropertyVetoException e) {
									// A veto from setDriverClass ends the whole call, so later
									// databases and mapping files are not processed.
									throw new BradescoPersistenceManagerException("JDBC Driver not found.", e);
								} 
							}
						}
			}
		}
				
	}
	
	
	
	/**
	 * Simple log method
	 */
	private void logger(String action){
		ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.DEBUG, action);		
	}
	

	/**
	 * Looks up the pool under "configName|database". An unknown key throws, and the message lists
	 * the keys that exist.
	 */
	public Connection createConnection(String configName, String database) throws BradescoPersistenceException {		
		String key = configName+PersistenceManager.PERSISTENCE_SEPARATOR+database; 
		
		Connection connection = null;
		ComboPooledDataSource source = this.persistencePools.get(key);
		if (source == null) {
			throw new BradescoPersistenceConnectionException("conex\u00e3o: "+key+"na\u00f5 encontrada, as conex\u00f5es possiveis s\u00e3o: "+this.persistencePools.keySet(), new NullPointerException("conexao n\u00e3o encontrada"));
		}
		try {
			logger("CREATE Connection: "+key+ " |configName: "+configName);
			connection = source.getConnection();
			// Auto-commit is off, so the caller must commit or roll back on this connection.
			connection.setAutoCommit(false);
			logger("CREATED : "+ key + " Object:"+connection);
			// Registering here lets closeConnections and closeStatements find and close this
			// connection later.
			synchronized (this.connectionsDS) {
				connectionsDS.get(source).add(connection);
			}
			synchronized (this.statementsConn) {
				statementsConn.put(connection, new HashSet<Statement>());
			}
		} catch (SQLException e) {
			throw new BradescoPersistenceConnectionException("The connection wasn't created to "+key+"-> Error code: "+e.getErrorCode()+
					" State: "+e.getSQLState()+" Message/Localized Message: "+e.getMessage()+"/"+e.getLocalizedMessage(), e);
		}
		return connection;
	}
	
	/**
	 * conn must come from createConnection; otherwise no statement set exists and the add fails
	 * with a NullPointerException.
	 */
	public Statement prepareStatement(Connection conn, String sql) throws BradescoPersistenceException{
		Set<Statement> statements = statementsConn.get(conn); 
		Statement statement = null;
		try {
			statement = conn.prepareStatement(sql);
			statements.add(statement);
		} catch (SQLException e) {
			throw new BradescoPersistenceConnectionException("The statement wasn't created.", e);
		}
		
		return statement;
	}
	
	/**
	 * Same tracking as prepareStatement, but uses prepareCall for callable statements.
	 */
	public Statement prepareCallable(Connection conn, String sql) throws BradescoPersistenceException{
		Set<Statement> statements = statementsConn.get(conn); 
		Statement statement = null;
		try {
			statement = conn.prepareCall(sql);
			statements.add(statement);
		} catch (SQLException e) {
			throw new BradescoPersistenceConnectionException("The statement wasn't created.", e);
		}
		
		return statement;
	}
	
	/**
	 * Closes each pool's tracked statements and connections first, then closes and forgets all
	 * pools. It also drops the cached mapping file list, so a later addPersistenceConfiguration
	 * scans the class path again.
	 */
	public void closeAllDataSources() {

		Set<String> keys = persistencePools.keySet();
		
		for(String key : keys){
			closeDataSource(key);
		}

		synchronized (this.persistencePools) {
			for (ComboPooledDataSource cpds : persistencePools.values()) {
				cpds.close();
			}
			persistencePools.clear();
		}
		if (this.files != null) {
			this.files.clear();
		}
		this.files = null;
		
	}
	
	/**
	 * dsID must be a registered key. For an unknown key the pool is null, no connection set is
	 * found and the loop in closeConnections fails.
	 */
	public void closeDataSource(String dsID) {
		ComboPooledDataSource cpds = persistencePools.get(dsID);
		closeConnections(cpds);
		synchronized (this.persistencePools) {			
			persistencePools.remove(cpds);
		}
	}

	public void setDBUserConfiguration(Map<String, Map<String, String[]>> mapDBConfig) {		
		this.mapDBConfig = mapDBConfig;
	}
	
	/**
	 * Closes each connection's statements before the connection itself. An SQLException is logged
	 * and the loop moves on to the next connection.
	 */
	private void closeConnections(ComboPooledDataSource cpds) {
		
		Set<Connection> connections = connectionsDS.get(cpds);
		
		for(Connection connection : connections){
			try {
				closeStatements(connection);
				connection.close(); 
			} catch (SQLException e) {
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Error on close Connection: "+e.getMessage());
			}
		}

		// O pool continua registrado: as proximas conexoes dele sao acompanhadas de novo.
		synchronized (this.connectionsDS) {
			this.connectionsDS.put(cpds, new HashSet<Connection>());
		}		
	}
	
	/**
	 * Removing the entry stops the map from holding on to a closed connection.
	 */
	private void closeStatements(Connection connection){
		Set<Statement> statements = statementsConn.get(connection);
		
		for(Statement statement : statements){
			try {
				statement.close();
			} catch (SQLException e) {
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Error on close Connection: "+e.getMessage());
			}
		}
		
		synchronized (this.statementsConn) {
			this.statementsConn.remove(connection);
		}
		
		
	}
	
	/**
	 * Returns only the direct children of the root with the given name.
	 */
	private List<Element> extractElementsList(String fileName, String rootChildren){
		IServiceProvider provider = ServiceProvider.getInstance();
		IConfigurationManager configurationManager = provider.getConfigurationManager();
		Element root = configurationManager.loadDOMFile(fileName);
		List<Element> connections = root.getChildren(rootChildren);
		return connections;
	}
	
	/**
	 * Reads the id, the Driver name and the DataConnection url value. User and password come from
	 * mapDBConfig under that id, with index 0 as the user and index 1 as the password. If the
	 * inner map has several entries, the last one iterated wins. Without credentials the error is
	 * logged and user, password and database stay null.
	 */
	private DatabaseConnectionConfiguration extractConfigData(Element connection){
		String name = null;
		String driver = null;
		String	user = null;
		String	database = null;
		String	password = null;
		String	url = null;
		name = connection.getAttributeValue("id");
		driver = connection.getChild("Driver").getAttributeValue("name");
		Element dataConnection = connection.getChild("DataConnection");
		//Parametros que sao extraídos conforme a autenticação fornecido em runtime
		Map<String,String[]> connectionData = this.mapDBConfig.get(name);
		if(connectionData!=null){
			for (String condt : connectionData.keySet()) {
				String []as = connectionData.get(condt);
				database = condt;
				user = as[0];
				password = as[1];			
			}		
		}else{
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "N\u00e3o ha dados de autentica\u00e7\u00e3o para o host: "+name);
		}
		url = dataConnection.getChild("url").getAttributeValue("value");		
		//Montagem de objeto de configuracao.
		DatabaseConnectionConfiguration config  = new DatabaseConnectionConfiguration();
		config.setDriver(driver);
		config.setName(name);
		config.setUrl(url);
		config.setUser(user);
		config.setPassword(password);
		config.setDatabase(database);
		return config;
	}
	
	
	/**
	 * Returns the live map, so changes made by callers affect this manager.
	 */
	public Map<String, ComboPooledDataSource> getPersistencePools() {
		return persistencePools;
	}
	
	
	/**
	 * Loads the BradescoPersistenceConfiguration.xml file from the config path
	 */
	public Element loadDomFile() {

		// Parses the configuration file from the config path with external entities turned off.
		// Parse and IO errors are logged, and null is returned.
		SAXBuilder parser = new SAXBuilder();
		// entidades externas desativadas
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc;
		Element root = null;
		String configPath = ServiceProvider.getInstance()
				.getConfigurationManager().getConfigPath();
		String configFilePath;

		configFilePath = configPath + fileName;
		
		try {
			doc = parser.build(new File(configFilePath));
			root = doc.getRootElement();
		} catch (JDOMException e) {
			ServiceProvider.getInstance().getLogManager()
					.write(this, ILogManager.ERROR, e.getMessage());
		} catch (IOException e) {
			ServiceProvider.getInstance().getLogManager()
					.write(this, ILogManager.ERROR, e.getMessage());
		}

		return root;		
	}	

}
