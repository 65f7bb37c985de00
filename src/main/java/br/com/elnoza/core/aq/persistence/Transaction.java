package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.aq.service.TransferBean;

import java.sql.ResultSetMetaData;

/**
 * Representa o contrato para operar uma transação no gerente de transação.
 * 
 * 
 */
public interface Transaction {

	/**
	 * Obtém o bean de transporte ou xml de retorno da query executada na
	 * transação.
	 * 
	 * @return o bean de transporte.
	 */
	TransferBean getBean();

	/**
	 * Executa a transação.
	 * 
	 * @return
	 * @throws BradescoPersistenceTransactionException
	 */
	boolean execute() throws BradescoPersistenceTransactionException;

	/**
	 * Executa a transação de update.
	 * 
	 * @return
	 * @throws BradescoPersistenceTransactionException
	 */
	int update() throws BradescoPersistenceTransactionException;

	/**
	 * Executa a transação de query.
	 * 
	 * @return
	 * @throws BradescoPersistenceTransactionException
	 */
	TransferBean query() throws BradescoPersistenceTransactionException;

	/**
	 * Fecha a transação e todos os recursos em seu escopo.
	 * 
	 * @return
	 */
	boolean close();

	/**
	 * Método booleano para indicar se a transação é necessária.
	 * 
	 * @return
	 */
	boolean isTransactionalControl();

	/**
	 * Seta o contexto de mapeamento.
	 * 
	 * @param contextBean
	 */
	void setMappingContextBean(BradescoMappingContextBean contextBean);

	/**
	 * Obtém o metadata do result set retornado em alguma transação.
	 * 
	 * @return
	 * @throws BradescoPersistenceException
	 */
	ResultSetMetaData getResultSetMetadata() throws BradescoPersistenceException;
}
