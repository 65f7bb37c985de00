package br.com.elnoza.core.aq.persistence;

import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Statement;
import java.util.List;

/**
 * The Class CallableStatementExecution.
 * 
 * {@link StatementExecution CallableStatementExecution} implementation
 */
class CallableStatementExecution extends PreparedStatementExecution {

	/**
	 * Recognize the input parameters based on this XML mapping and fill the CALLABLE
	 * statement with this parameters.
	 */
	@Override
	public void setParameters(
			Statement statement, 
			BradescoMappingContextBean context, 
			Object bean) throws BradescoPersistenceTransactionException {

		List<BradescoMappingBean> parameterList = context.getParameterList();
		CallableStatement cStt = (CallableStatement) statement;
		int index = 1;
		// Positions are 1-based and keep advancing across the whole list. A collection attribute
		// may bind several placeholders, so its helper returns the next free index instead of a
		// single increment.
		for (MappingAccessibilityAttributesMethod mappingBean : parameterList) {

			Method getMethod = mappingBean.getGetterMethod();
			Class<?> returnType = getMethod.getReturnType();

			if (mappingBean.isCollectionAttribute()) {
				index = collectionTransferDataBeanToSQL(bean, index, getMethod, mappingBean.getCollectionMappingBean(), cStt);

			}
			else {
				simpleTransferDataBeanToSQL(bean, index++, getMethod, returnType, cStt);
			}
		}
	}

}
