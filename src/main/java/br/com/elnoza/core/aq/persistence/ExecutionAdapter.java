/*
 * Fills a bean from a ResultSet by reflection, driven by the column list of a mapping context. For
 * each mapped setter it derives a ResultSet getter name from the setter's parameter type, looks
 * that getter up on the ResultSet's runtime class, calls it with the column position and passes
 * the value to the setter. If the mapping has a collection column, each row becomes a new item
 * added to that collection; otherwise every row writes to the same bean properties. setParameters
 * is left to subclasses.
 */
package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The Class ExecutionAdapter.
 */
abstract class ExecutionAdapter implements Execution {

	/**
	 * Recognize the output columns based on this XML mapping and fill the bean
	 * with their values.
	 * 
	 * If a mapped column is a collection, the rows of the ResultSet are added as items
	 * to that collection of the bean; otherwise each mapped column is set in the bean
	 * through its setter method.
	 * 
	 * @param resultSet
	 * @param context
	 * @param bean
	 * @throws BradescoPersistenceTransactionException 
	 */
	@Override
	public void extractReturn(
			ResultSet resultSet,
			BradescoMappingContextBean context,
			Object bean) throws BradescoPersistenceTransactionException {

		// Columns are matched by position: the first entry in this list reads column 1, the second
		// reads column 2, and so on.
		List<BradescoMappingBean> columnsList = context.getColumnList();
		for (MappingAccessibilityAttributesMethod mappingBean : columnsList) {

			// A coluna eh uma collection?
			if (mappingBean.isCollectionAttribute()) {
				Method getMethod = mappingBean.getGetterMethod();
				Class<?> itensType = mappingBean.getCollectionType();
				collectionTransferDataSQLToBean(resultSet, bean, itensType, getMethod, mappingBean.getCollectionMappingBean());
				// Returning here means the first collection column consumes every row, and no
				// other mapped column is read, whether it comes before or after it.
				return;
			}
		}

		try {
			// Each row sets the same properties again, so the bean ends with the last row's
			// values: with rows A, B and C the setters run three times and C remains. An empty
			// ResultSet leaves the bean unchanged.
			while (resultSet.next()) {
				int i = 1;
				for (MappingAccessibilityAttributesMethod columnBean : columnsList) {
					Method setMethod = columnBean.getSetterMethod();
					Class<?>[] parametersTypeArray = setMethod.getParameterTypes();
					// Only the setter's first parameter type chooses the ResultSet getter, and the
					// column index restarts at 1 for each row.
					Class<?> parameterType = parametersTypeArray[0];
					simpleTransferDataSQLToBean(
							resultSet, 
							bean, 
							setMethod, 
							parameterType, 
							i++);
				}
			}
		} catch (SQLException sqlEx) {
			// Only next() throws SQLException directly here. A failing getter reaches
			// simpleTransferDataSQLToBean wrapped in InvocationTargetException.
			throw new BradescoPersistenceTransactionException("SQLException", sqlEx);
		}
	}

	/**
	 * Collection transfer data sql to bean.
	 * 
	 * @param resultSet the result set
	 * @param bean the bean
	 * @param itensType the itens type
	 * @param getMethod the get method
	 * @param collection the collection
	 * @throws BradescoPersistenceTransactionException the brc persistence exception
	 */
	private void collectionTransferDataSQLToBean(
			ResultSet resultSet, 
			Object bean,
			Class<?> itensType,
			Method getMethod,
			Collection<BradescoMappingBean> collection) throws BradescoPersistenceTransactionException {

		//resultSet |----> bean
		try {
			// One new item per row; an empty ResultSet adds nothing to the collection.
			while (resultSet.next()) {
				// Reset for each row, so the item's mapped attributes read columns 1, 2 and so on,
				// in the iteration order of the collection mapping.
				int index = 1;
				// Needs an accessible no-argument constructor. Failures surface as the
				// InstantiationException or IllegalAccessException handled below.
				Object item = itensType.newInstance();
				Iterator<BradescoMappingBean> iterator = collection.iterator();
				while (iterator.hasNext()) {

					MappingAccessibilityAttributesMethod ma = iterator.next();
					Method method = ma.getSetterMethod();

					// The setter's parameter type, by its simple and canonical names, decides
					// which ResultSet getter is called.
					String cannonicalReturnType = method.getParameterTypes()[0].getCanonicalName();
					String methodReturnType = method.getParameterTypes()[0].getSimpleName();
					String sttMethodName = BradescoMappingBean.getGetMethodName(methodReturnType, cannonicalReturnType, false);

					StringBuilder out = new StringBuilder("COLLECTION: resultSet.")
					.append(sttMethodName)
					.append("(")
					.append(index)
					.append(")");
					ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, out.toString());
					// Looked up on the ResultSet's runtime class, so the getter must be public
					// there and take a single int.
					Method sttMethod = resultSet.getClass().getMethod(sttMethodName, int.class);
					Object value = sttMethod.invoke(resultSet, index++);
					ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, new StringBuilder("\"").append(value).append("\" returned").toString());
					// A java.sql.Date is replaced by a java.util.Date with the same millisecond
					// time, so setters declared with java.util.Date receive exactly that class.
					if (value instanceof Date) {
						Date auxDate = (Date) value;
						value = new java.util.Date(auxDate.getTime());
					}
					method.invoke(item, value);
				}

				// The getter is called again for every row and must return a non-null collection;
				// the item is added to whatever it returns.
				Object collectionToPopulate = getMethod.invoke(bean);
				// add is found with an Object parameter on the collection's runtime class, which
				// matches generic collections after erasure.
				Method addMethod = collectionToPopulate.getClass().getMethod("add", Object.class);
				addMethod.invoke(collectionToPopulate, item);
			}
		} catch (SQLException e) {
			throw new BradescoPersistenceTransactionException("Error on obtain data of resultSet", e);
		} catch (InstantiationException e) {
			throw new BradescoPersistenceTransactionException("Impossible create new object instance", e);
		} catch (IllegalAccessException e) {
			throw new BradescoPersistenceTransactionException("Error on invoke method", e);
		} catch (IllegalArgumentException e) {
			throw new BradescoPersistenceTransactionException("Error on invoke method", e);
		} catch (SecurityException e) {
			throw new BradescoPersistenceTransactionException("Error on obtain method", e);
		} catch (InvocationTargetException e) {
			throw new BradescoPersistenceTransactionException("Error on invoke method", e);
		} catch (NoSuchMethodException e) {
			throw new BradescoPersistenceTransactionException("Error on obtain method", e);
		}
	}

	/**
	 * Simple transfer data from sql to bean.
	 * 
	 * @param resultSet the result set
	 * @param bean the bean
	 * @param setMethod the set method
	 * @param parameterType the parameter type of the set method
	 * @param index the column index
	 * @throws BradescoPersistenceTransactionException the brc persistence transaction exception
	 */
	@SuppressWarnings("unchecked")
	private void simpleTransferDataSQLToBean(
			ResultSet resultSet,
			Object bean,
			Method setMethod,
			Class<?> parameterType,
			int index) throws BradescoPersistenceTransactionException {

		String sttMethodName = null;
		if (
				parameterType == boolean.class ||
				parameterType == byte.class ||
				parameterType == short.class ||
				parameterType == char.class ||
				parameterType == int.class ||
				parameterType == long.class ||
				parameterType == float.class ||
				parameterType == double.class ||
				parameterType == String.class) {
			sttMethodName = BradescoMappingBean.getGetMethodName(parameterType.getSimpleName(), parameterType.getCanonicalName(), false);

		} else if (
				parameterType == Boolean.class ||
				parameterType == Byte.class ||
				parameterType == Short.class ||
				parameterType == Character.class ||
				parameterType == Integer.class ||
				parameterType == Long.class ||
				parameterType == Float.class ||
				parameterType == Double.class) {

			// Wrappers are swapped for the primitive held in their static TYPE field; for example,
			// Integer becomes int. Integer and int setters therefore use the same ResultSet getter
			// name.
			try {
				parameterType = (Class<Object>) parameterType.getDeclaredField("TYPE").get(null);
			} catch (NoSuchFieldException e) {
				throw new BradescoPersistenceTransactionException("Impossible to determinate the real primitive type wrapped", e);
			} catch (IllegalArgumentException e) {
				throw new BradescoPersistenceTransactionException("Impossible to determinate the real primitive type wrapped", e);
			} catch (SecurityException e) {
				throw new BradescoPersistenceTransactionException("Impossible to determinate the real primitive type wrapped", e);
			} catch (IllegalAccessException e) {
				throw new BradescoPersistenceTransactionException("Impossible to determinate the real primitive type wrapped", e);
			}
			sttMethodName = BradescoMappingBean.getGetMethodName(parameterType.getSimpleName(), parameterType.getCanonicalName(), false);
		} else {
			// Any other type is named from its own simple and canonical names, the same call as in
			// the first branch.
			sttMethodName = BradescoMappingBean.getGetMethodName(parameterType.getSimpleName(), parameterType.getCanonicalName(), false);
		}

		try {
			//resultSet |----> bean
			StringBuilder out = new StringBuilder("SIMPLE: resultSet.")
			.append(sttMethodName)
			.append("(")
			.append(index)
			.append(");");
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, out.toString());
			Method sttMethod = resultSet.getClass().getMethod(sttMethodName, int.class);
			Object value = sttMethod.invoke(resultSet, index++);
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, new StringBuilder("\"").append(value).append("\" returned").toString());
			if (value instanceof Date) {
				Date auxDate = (Date) value;
				value = new java.util.Date(auxDate.getTime());
			}
			// For a primitive setter parameter, Method.invoke unboxes the value. A null value
			// there raises IllegalArgumentException, which is caught below.
			setMethod.invoke(bean, value);
		} catch (IllegalArgumentException iArgEx) {
			throw new BradescoPersistenceTransactionException("Error on invoke method", iArgEx);
		} catch (IllegalAccessException iAccEx) {
			throw new BradescoPersistenceTransactionException("Error on invoke method", iAccEx);
		} catch (InvocationTargetException itEx) {
			throw new BradescoPersistenceTransactionException("Error on invoke method", itEx);
		} catch (SecurityException secEx) {
			throw new BradescoPersistenceTransactionException("Error on obtain method", secEx);
		} catch (NoSuchMethodException nsmEx) {
			throw new BradescoPersistenceTransactionException("Error on obtain method", nsmEx);
		}
	}

}
