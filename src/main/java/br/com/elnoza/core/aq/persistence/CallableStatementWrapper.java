package br.com.elnoza.core.aq.persistence;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * Statement entregue ao codigo de negocio quando a persistencia esta sob
 * controle transacional: repassa as chamadas ao statement da transacao, mas
 * nao o fecha, pois ele pertence a transacao, que o fecha junto com a
 * conexao.
 */
public class CallableStatementWrapper extends PersistenceCallableStatement implements StatementWrapperable {

	private Statement statement = null;

	public CallableStatementWrapper(Statement statement) throws SQLException {
		super(statement);
		this.statement = statement;
	}

	public Statement getStatement() {
		return this.statement;
	}

	@Override
	public void close() throws SQLException {
		// fechado pela transacao
	}
}
