package br.com.elnoza.core.aq.persistence;

/**
 * Dados de uma conexao de banco: identificador (nome), classe do driver JDBC,
 * prefixo da URL (o nome do banco e acrescentado a ele), usuario, senha e
 * banco.
 */
public class DatabaseConnectionConfiguration {

	private String name = null;

	private String driver = null;

	private String url = null;

	private String user = null;

	private String password = null;

	private String database = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDatabase() {
		return database;
	}

	public void setDatabase(String database) {
		this.database = database;
	}
}
