package br.com.elnoza.core.aq.persistence;

/**
 * 
 * Classe DataBaseBean que contem os atributos:
 * 
 * 	 * - conId --> codigo de conexao ao banco de dados;
 *   * - database --> nome do banco de dados;
 *   * - datasourceID --> nome do servidor relacionado ao banco de dados setado em conId.  
 */

public class DataBaseInfoBean {
	
	/**
	 * conId --> codigo de conexao ao banco de dados
	 */
	private String conId;
	
	
	/**
	 * database --> nome do banco de dados;
	 */
	private String dataBase;
	
	
	/**
	 * dataSourceId --> nome do servidor relacionado ao banco de dados setado em conId
	 */
	private String dataSourceId;
	
	
	/**
	 * Construtor vazio para criacao de um {@link DataBaseInfoBean}.
	 */
	public DataBaseInfoBean(){
	}
	
	
	/**
	 * Seta a constante conId .
	 * 
	 * @param conId conId de um {@link DataBaseInfoBean}.
	 */
	public void setConId(String conId) {
		// These setters complete an instance made by the no-argument constructor. Any field left
		// unset stays null.
		this.conId = conId;
	}

	
	/**
	 * Seta a constante dataBase .
	 * 
	 * @param dataBase dataBase de um {@link DataBaseInfoBean}
	 */
	public void setDataBase(String dataBase) {
		this.dataBase = dataBase;
	}

	
	/**
	 * Seta a constante dataSourceId .
	 * 
	 * @param dataSourceId dataSourceId de um {@link DataBaseInfoBean}
	 */
	public void setDataSourceId(String dataSourceId) {
		this.dataSourceId = dataSourceId;
	}

	
	/**
	 * Construtor para criacao de um {@link DataBaseInfoBean}.
	 * 
	 * @param conId - codigo de conexao ao Banco de Dados
	 * @param dataBase - nome do Banco de Dados
	 * @param dataSourceId - nome do servidor relacionado ao Banco de Dados.
	 */
	public DataBaseInfoBean(String conId
			              , String dataBase
			              , String dataSourceId) {
		// Values are stored as given, with no check for null or empty strings.
		this.conId = conId;
		this.dataBase = dataBase;
		this.dataSourceId = dataSourceId;
	}

	
	/**
	 * Retorna o codigo de conexao do banco de dados.
	 * 
	 * @return String com o codigo de conexao do banco de dados.
	 */
	public String getConId() {
		return conId;
	}

	
	/**
	 * Retorna o nome do banco de dados.
	 * 
	 * @return String com o nome do banco de dados.
	 */
	public String getDataBase() {
		return dataBase;
	}

	
	/**
	 * Retorna o nome do servidor relacionado ao banco de dados.
	 * 
	 * @return String com o nome do servidor relacionado ao banco de dados.
	 */
	public String getDataSourceId() {
		return dataSourceId;
	}
	
	
	/**
	 * Representa em string o {@link DataBaseInfoBean}.
	 * 
	 * @return String com a representação do {@link DataBaseInfoBean}
	 */
	@Override
	public String toString(){
		StringBuilder stBd = new StringBuilder();
		
		// With conId "A1", dataBase "DB" and dataSourceId "SRV" this yields "ConId : A1 -
		// DataBase: DB - DataSource: SRV". Unset fields print as "null".
		stBd.append("ConId : ")
			.append(this.conId)
			.append(" - ")
			.append("DataBase: ")
			.append(this.dataBase)
			.append(" - ")
			.append("DataSource: ")
			.append(this.dataSourceId);
		
		return stBd.toString();

	}

	

}
