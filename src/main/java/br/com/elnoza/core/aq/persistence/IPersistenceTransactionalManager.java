package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.aq.service.IPersistenceManager;

import java.util.List;

/**
 * A interface define qual a interação de um componente transacicional com uma conexao ao banco de dados.
 * 
 *
 */
public interface IPersistenceTransactionalManager extends IPersistenceManager{
	
	/**
	 * Metodo que executa uma "stored procedure", de acordo a um nome (identificador)
	 * @param connectionParams
	 * @param storedProcedureName
	 * @throws BradescoPersistenceException 
	 */
	public IDBResult execProcedure(DataBaseInfoBean connectionParams, String storedProcedureName) throws BradescoPersistenceException;
	
	/**
	 * Metodo que executa uma "stored procedure", recebendo parametros, de acordo a um nome (identificador)
	 * @param connectionParams
	 * @param storedProcedureName
	 * @param params
	 * @throws BradescoPersistenceException 
	 */
	public IDBResult execProcedure(DataBaseInfoBean connectionParams, String storedProcedureName, List<DBParam> params) throws BradescoPersistenceException;

	/**
	 * Metodo que executa uma instrucção SQL
	 * @param connectionParams
	 * @param sql
	 * @throws BradescoPersistenceException 
	 */
	public IDBResult execRawSQL(DataBaseInfoBean connectionParams, String sql) throws BradescoPersistenceException;	
	
	/**
	 * Metodo que executa uma instrucção SQL, recebendo os parametros necessarios
	 * @param connectionParams
	 * @param sql
	 * @param params
	 * @throws BradescoPersistenceException 
	 */
	public IDBResult execRawSQL(DataBaseInfoBean connectionParams, String sql, List<DBParam> params) throws BradescoPersistenceException;

	/**
	 * Metodo que realiza um rollback sobre as sentencias emitidas a uma base de dados.
	 * @throws BradescoPersistenceException 
	 */
	public void rollback(DataBaseInfoBean connectionParams) throws BradescoPersistenceException;
	
	/**
	 * Metodo que realiza um commit sobre as sentencias emitidas a uma base de dados.
	 * @throws BradescoPersistenceException 
	 */
	public void commit(DataBaseInfoBean connectionParams) throws BradescoPersistenceException;
	
	/**
	 * Metodo que fecha a conexao corrente.
	 * @throws BradescoPersistenceException 
	 */
	public void close(DataBaseInfoBean connectionParams) throws BradescoPersistenceException;
}
