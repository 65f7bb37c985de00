package br.com.elnoza.core.aq.persistence;

import java.sql.SQLException;

/**
 * Business persistence of the tests: reads a client into the bean, or records the bean.
 */
public class ClientePersistence extends DatabasePersistence {

	private boolean consulta;

	@Override
	protected int execute(Transaction transaction) throws BradescoPersistenceException, SQLException {
		if (consulta) {
			transaction.query();
			return 1;
		}
		return transaction.update();
	}

	public int consulta() throws BradescoPersistenceException, SQLException {
		consulta = true;
		return execute("ClienteConsulta");
	}

	public int grava() throws BradescoPersistenceException, SQLException {
		consulta = false;
		return execute("ClienteGrava");
	}
}
