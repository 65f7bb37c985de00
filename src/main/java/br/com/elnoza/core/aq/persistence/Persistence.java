package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.aq.service.TransferBean;

import java.sql.SQLException;

/**
 * Runs SQL against a data source named by path. setDataSource or createConnection chooses that
 * source for execute. close reports whether a connection was found and closed.
 */
public interface Persistence {

	/**
	 * Devuelve el numero de record devolvidos pelo sentencia SQL
	 * @throws BradescoPersistenceException
	 */
	public int execute()throws BradescoPersistenceException;
	
	/**
	 * Devuelve el numero de record devolvidos pelo sentencia SQL
	 * @throws BradescoPersistenceException
	 */
	public int execute(String query)throws BradescoPersistenceException, SQLException;
	
	public void setBean(TransferBean bean);
	
	public TransferBean getBean();
	
	/**
	 * A implementação deste método de ser capaz de interagir com o objeto {@link #Persistence} que esta recuperando as informações, verificar se tem e fechar si tem alguma conexão com a base de dados 
	 */
	public boolean close();

	/**
	 * Diz se este componente é ou não transacional
	 * @return Verdadeiro se é transacional.
	 */
	public boolean isTransactionalControl();
	
	/**
	 *  Grava o path para localizar a origem de dados para rodar o metodo execute
	 *  @param dbConnection Nome do path do repositório de dados para executar a qry.
	 * @throws SQLException 
	 * @throws BradescoPersistenceException 
	 */
	public void setDataSource(String dbConnection) throws BradescoPersistenceException, SQLException;
	
	/**
	 * Create a connection in TransferBean with the connection config passed 
	 */
	public void createConnection(String dbConnection) throws BradescoPersistenceException ;
	
}
