package br.com.elnoza.core.aq.persistence;

import java.sql.Statement;

/**
 * Transação de uso da arquitetura.
 * 
 * @see ArchitecturalPersistence
 * @see AdvancedTransaction
 *
 */
public interface ArchitecturalTransaction extends AdvancedTransaction {

	/**
	 * Redeclared from AdvancedTransaction with the same signature and checked exception.
	 */
	@Override
	public Statement getStatement() throws BradescoPersistenceException;
	
	/**
	 * Define o controle de transação.
	 * @param value boolean indicador do controle de transação
	 */
	public void setTransactionControl(boolean value);	 
}
