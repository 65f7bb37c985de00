/*
 * Binds a bean's attribute values to the parameters of a PreparedStatement, in the order of the
 * context's parameter list. setParameters walks that list and reads each attribute through its
 * getter. A plain attribute fills one parameter. A collection attribute fills one parameter per
 * mapped attribute of each element. The setter is picked by reflection from the attribute type's
 * simple name, through BradescoMappingBean.getSetMethodName. A single running index is threaded
 * through both transfer methods: the collection method returns the next free index, so later
 * parameters continue after the expanded collection.
 */
package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Statement offsprings of any aquivalent of JDBC Connection PreparedStatement.
 * 
 * @see ExecutionAdapter
 */
class PreparedStatementExecution extends ExecutionAdapter{
	
	/**
	 * Seta os parametros do PreparedStatement.
	 * 
	 */	
	@Override
	public void setParameters(Statement statement, BradescoMappingContextBean context, Object bean) throws BradescoPersistenceTransactionException{
		
		// JDBC parameter positions start at 1, so the first bound value goes to position 1.
		int index = 1;

		List<BradescoMappingBean> parameterList = context.getParameterList();
				
		PreparedStatement pStt = (PreparedStatement)statement;

		for (MappingAccessibilityAttributesMethod mappingBean : parameterList) {
			//getMethod is auxiliar field to Collections
		    Method getMethod = mappingBean.getGetterMethod();
			//returnType is used to simpleTransferDataBeanToSQL method
		    Class<?> returnType = getMethod.getReturnType();
			
			// Example: take a list of id (int), items (a collection of three elements with two
			// mapped attributes) and name (String). id binds to 1, items binds to 2 through 7 and
			// returns 8, and name binds to 8.
			if(mappingBean.isCollectionAttribute()){
			
				index = collectionTransferDataBeanToSQL(
						bean, 
						index, 
						getMethod, 
						mappingBean.getCollectionMappingBean(), 
						pStt);
				
			}else{
				
				// Post-increment passes the current position and advances by exactly one, because
				// a simple attribute occupies a single parameter.
				simpleTransferDataBeanToSQL(
						bean, 
						index++, 
						getMethod, 
						returnType, 
						pStt);		
			}
		}
		
	}
	
	/*
	 * Vai transferir todos os dados de todos os  map do classDefault 
	 * na ordem em que foram adicionados na Collection COLLECTION.
	 * 
	 * REGRA DE OURO: Quem adicionar deve saber da ordem da Collection.
	 * 
	 */
	protected int collectionTransferDataBeanToSQL(Object bean, int index, Method getMethod, Collection<BradescoMappingBean> collectionMapping, PreparedStatement pStt) throws BradescoPersistenceTransactionException{

		try{
			Collection<?> collectionAttrbute = (Collection<?>)  getMethod.invoke(bean);
			
			// A null or empty collection binds nothing and returns the index unchanged, so the
			// statement's placeholder count must already allow for that.
			if((collectionAttrbute != null) && (collectionAttrbute.size() > 0)){
				
				Iterator<?> iterator =   collectionAttrbute.iterator();
				while (iterator.hasNext()) {

					Object object = iterator.next();

					// A fresh mapping iterator for each element makes every element bind all
					// mapped attributes in the same order as the collection mapping.
					Iterator<BradescoMappingBean> mapping = collectionMapping.iterator();

					while (mapping.hasNext()) {

						// The cast requires each entry of the collection mapping to implement
						// MappingAccessibilityAttributesMethod; otherwise a ClassCastException
						// escapes, because it is not among the caught exceptions.
						MappingAccessibilityAttributesMethod attributeCollectionBean = (MappingAccessibilityAttributesMethod) mapping.next();

						Method attributeCollectionMethod = attributeCollectionBean.getGetterMethod();

						Object value = attributeCollectionMethod.invoke(object);

						String methodName = null;

						Class<?> attrbuteType = attributeCollectionMethod.getReturnType();

						// Primitives and String map straight to their setter name, taken from the
						// simple name, for example int or String.
						if (attrbuteType == boolean.class
								|| attrbuteType ==  byte.class
								|| attrbuteType == short.class
								|| attrbuteType == char.class
								|| attrbuteType == int.class
								|| attrbuteType == long.class
								|| attrbuteType == float.class
								|| attrbuteType == double.class
								|| attrbuteType == String.class) {
							
							methodName = BradescoMappingBean.getSetMethodName(attrbuteType.getSimpleName());

						} else if (attrbuteType == Boolean.class
								|| attrbuteType == Byte.class
								|| attrbuteType == Short.class
								|| attrbuteType == Character.class
								|| attrbuteType == Integer.class
								|| attrbuteType == Long.class
								|| attrbuteType == Float.class
								|| attrbuteType == Double.class) {
							
								try {
									// TYPE gives the primitive class, e.g. Integer becomes int, so
									// the lookup asks for a setter taking (int, int). A null
									// wrapper value is bound through setObject further
									// below.
									attrbuteType = (Class<?>) attrbuteType.getDeclaredField("TYPE").get(null);
								} catch (NoSuchFieldException e) {
									throw new BradescoPersistenceTransactionException("Impossible to determinate the real primitive type wrapped", e);
								} 
								
								methodName = BradescoMappingBean.getSetMethodName(attrbuteType.getSimpleName());

						} else {
							// Any other type, such as java.sql.Timestamp, uses its own simple name
							// to look up a setter with that exact parameter type.
							methodName = BradescoMappingBean.getSetMethodName(attrbuteType.getSimpleName());
						}
		
						// The logged method name is the one before the null and date substitutions
						// below, so a log line may show, for example, a setInt call while
						// setObject is actually invoked.
						String out = new StringBuilder().append("COLLECTION: statement.").append(methodName).append("(").append(index).append(",").append(value).append(");").toString();
					    ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, out);

						// An attribute declared java.util.Date is bound through setDate as a
						// java.sql.Date, as it is read back through getDate; one declared
						// java.sql.Timestamp, Time or Date keeps its value and its own setter.
						if (value == null && (attrbuteType.isPrimitive() || attrbuteType == Date.class)) {
							methodName = "setObject";
							attrbuteType = Object.class;
						}
						if (value instanceof Date && attrbuteType == Date.class) {
							value = new java.sql.Date(((Date) value).getTime());
							attrbuteType = java.sql.Date.class;
						}

						// getMethod on the concrete statement class needs a public setter whose
						// signature exactly matches (int, type). A type without one, for example a
						// custom class, fails with NoSuchMethodException, which is rethrown below.
						// A wrapper value such as an Integer is unboxed for a primitive setter
						// such as setInt.
						pStt.getClass().getMethod(methodName, new Class[] {int.class, attrbuteType}).invoke(pStt, new Object[] {index++, value});
					}
				}
			}

		}catch (IllegalArgumentException e) {
			throw new BradescoPersistenceTransactionException("Error on invoke method", e);
		} catch (IllegalAccessException e) {
			throw new BradescoPersistenceTransactionException("Error on invoke method", e);
		} catch (InvocationTargetException e) {
			throw new BradescoPersistenceTransactionException("Error on invoke method", e);
		} catch (SecurityException e) {
			throw new BradescoPersistenceTransactionException("Error on obtain method", e);
		} catch (NoSuchMethodException e) {
			throw new BradescoPersistenceTransactionException("Error on obtain method", e);
		}

		// The caller takes this as the next free position after all the elements.
		return index;
	}
	
	/**
	 * Binds one attribute at the given index without advancing it; setParameters owns the
	 * increment.
	 */
	protected void simpleTransferDataBeanToSQL(Object bean, int index, Method getMethod, Class<?> returnType, PreparedStatement pStt) throws BradescoPersistenceTransactionException{

		String methodName = null;

		// The setter name is resolved before the getter is called, so the type checks work on the
		// declared return type and not on the runtime value.
		if (returnType == boolean.class
				|| returnType ==  byte.class
				|| returnType == short.class
				|| returnType == char.class
				|| returnType == int.class
				|| returnType == long.class
				|| returnType == float.class
				|| returnType == double.class
				|| returnType == String.class) {
			
			methodName = BradescoMappingBean.getSetMethodName(returnType.getSimpleName());

		} else if (returnType == Boolean.class
				|| returnType == Byte.class
				|| returnType == Short.class
				|| returnType == Character.class
				|| returnType == Integer.class
				|| returnType == Long.class
				|| returnType == Float.class
				|| returnType == Double.class) {
			
				try {
					// Unlike the collection path, every reflection failure of the TYPE lookup is
					// reported here with the same message.
					returnType = (Class<?>) returnType.getDeclaredField("TYPE").get(null);
				} catch (NoSuchFieldException e) {
					throw new BradescoPersistenceTransactionException("Impossible to determinate the real primitive type wrapped", e);
				} catch (IllegalArgumentException e) {
					throw new BradescoPersistenceTransactionException("Impossible to determinate the real primitive type wrapped", e);
				} catch (SecurityException e) {
					throw new BradescoPersistenceTransactionException("Impossible to determinate the real primitive type wrapped", e);
				} catch (IllegalAccessException e) {
					throw new BradescoPersistenceTransactionException("Impossible to determinate the real primitive type wrapped", e);
				}
				
				methodName = BradescoMappingBean.getSetMethodName(returnType.getSimpleName());

		} else {
			methodName = BradescoMappingBean.getSetMethodName(returnType.getSimpleName());
		}


		try {
			// Any exception the bean's getter throws arrives wrapped in an
			// InvocationTargetException and is rethrown as a
			// BradescoPersistenceTransactionException.
			Object value = getMethod.invoke(bean);
			
			String out = new StringBuilder().append("SIMPLE: statement.").append(methodName).append("(").append(index).append(",").append(value).append(");").toString();
		    ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, out);
			
			// A null Integer has already been turned into int above, so it lands here and is bound
			// through setObject rather than failing to unbox into setInt.
			if (value == null && (returnType.isPrimitive() || returnType == Date.class)) {
				methodName = "setObject";
				returnType = Object.class;
			}
			// The millisecond value is kept as it is. For example, a date holding 0 ms becomes a
			// java.sql.Date of 0 ms, bound through setDate.
			if (value instanceof Date && returnType == Date.class) {
				value = new java.sql.Date(((Date) value).getTime());
				returnType = java.sql.Date.class;
			}

			// Unlike the collection path, the index is passed unchanged here.
			pStt.getClass().getMethod(methodName, new Class[] {int.class, returnType}).invoke(pStt, new Object[] {index, value});
			
		} catch (IllegalArgumentException iArgEx) {
			throw new BradescoPersistenceTransactionException("Impossible invoke method", iArgEx);
		} catch(IllegalAccessException iAccEx) {
			throw new BradescoPersistenceTransactionException("Impossible invoke method", iAccEx);
		} catch (InvocationTargetException itEx) {
			throw new BradescoPersistenceTransactionException("Impossible invoke method", itEx);
		} catch (SecurityException secEx) {
			throw new BradescoPersistenceTransactionException("Impossible execute method of Statement", secEx);
		} catch (NoSuchMethodException nsmEx) {
			throw new BradescoPersistenceTransactionException("Impossible execute method of Statement", nsmEx);
		}
		
	}
}
