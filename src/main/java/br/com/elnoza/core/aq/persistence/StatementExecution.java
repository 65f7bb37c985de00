package br.com.elnoza.core.aq.persistence;

import java.sql.ResultSet;
import java.sql.Statement;

/**
 * <pre>
 * Classe StatementExecution
 * Enum dos tipos de statement que a plataforma suporta.
 * </pre>
 */
enum StatementExecution implements Execution {

	preparedStatement {

		/**
		 * Seta os parâmetros da query.
		 * 
		 * @param statement
		 * @param contextBean
		 * @param bean
		 * @throws BradescoPersistenceTransactionException
		 */
		public void setParameters(final Statement statement,
				final BradescoMappingContextBean contextBean,
				final Object bean)
				throws BradescoPersistenceTransactionException {

			executorPrepared.setParameters(statement, contextBean, bean);
		}

	},

	procedure {

		/**
		 * Seta os parâmetros da procedure.
		 * 
		 * @param statement
		 * @param contextBean
		 * @param bean
		 * @throws BradescoPersistenceTransactionException
		 */
		public void setParameters(final Statement statement,
				final BradescoMappingContextBean contextBean,
				final Object bean)
				throws BradescoPersistenceTransactionException {

			executorProcedure.setParameters(statement, contextBean, bean);
		}
	};

	/**
	 * These are instance fields, so each enum constant builds its own pair of executors.
	 */
	Execution executorPrepared = new PreparedStatementExecution();
	Execution executorProcedure = new CallableStatementExecution();

	/**
	 * Extrai dados de retorno de uma query.
	 * 
	 * @param resultSet
	 * @param contextBean
	 * @param bean
	 * @throws BradescoPersistenceTransactionException
	 */
	public void extractReturn(final ResultSet resultSet,
			final BradescoMappingContextBean contextBean, final Object bean)
			throws BradescoPersistenceTransactionException {

		// Every constant delegates to the prepared executor here, including procedure. Only
		// setParameters differs between the constants.
		executorPrepared.extractReturn(resultSet, contextBean, bean);
	}
}
