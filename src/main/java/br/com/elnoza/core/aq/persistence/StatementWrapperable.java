package br.com.elnoza.core.aq.persistence;

import java.sql.Statement;

/**
 * Classe que prove funcinalidades para lidar com um {@link Statement} wrapper.
 */
interface StatementWrapperable {

	/**
	 * Obtém o statement.
	 * 
	 * @return
	 */
	public Statement getStatement();
}
