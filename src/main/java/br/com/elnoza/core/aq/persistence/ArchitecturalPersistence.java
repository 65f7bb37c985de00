package br.com.elnoza.core.aq.persistence;

import java.sql.Connection;

/**
 * Define os métodos de persistência de uso da arquitetura.
 */
public interface ArchitecturalPersistence {
	
	/**
	 * Recupera a conexão de banco de dados.
	 * 
	 * @return Connection objeto com a conexão de banco de dados
	 * @see Connection
	 */
	public Connection getConnection();
	
	/**
	 * Define o controle de transação.
	 * @param value boolean indicador do controle de transação
	 */
	public void setTransactionControl(boolean value);	 
}
