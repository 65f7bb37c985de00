/*
 * Contract for moving data both ways: setParameters binds bean values into a statement, and
 * extractReturn copies ResultSet rows back into the bean.
 */
package br.com.elnoza.core.aq.persistence;

import java.sql.ResultSet;
import java.sql.Statement;

/**
 * The Interface Execution.
 */
interface Execution {

	void setParameters(
			Statement statement, 
			BradescoMappingContextBean context, 
			Object bean) throws BradescoPersistenceTransactionException;

	void extractReturn(
			ResultSet resultSet, 
			BradescoMappingContextBean context, 
			Object bean) throws BradescoPersistenceTransactionException;

}
