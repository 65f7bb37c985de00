package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.StringUtils;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

/**
 * Classe chamadora de métodos com reflexão
 */
public class ReflectionStatementInvoker {

	/**
	 * Maps each wrapper type to its primitive, because JDBC setters declare primitive value
	 * parameters. For example, an Integer value must resolve to setInt(int, int), since no
	 * setInt(int, Integer) exists.
	 */
	private static final Map<Class<?>, Class<?>> primitiveWrapperClasses = new HashMap<Class<?>,

	Class<?>>();
	static {

		primitiveWrapperClasses.put(Byte.class, byte.class);
		primitiveWrapperClasses.put(Short.class, short.class);
		primitiveWrapperClasses.put(Integer.class, int.class);
		primitiveWrapperClasses.put(Long.class, long.class);
		primitiveWrapperClasses.put(Float.class, float.class);
		primitiveWrapperClasses.put(Double.class, double.class);
		primitiveWrapperClasses.put(Boolean.class, boolean.class);
	}

	/**
	 * Método utilizado para fazer referencia nos métodos da classe
	 * {@link PreparedStatement} <br>
	 * <br>
	 * 
	 * <div> <strong>Parâmetros:</strong> </div> <div> <b>prepStatement</b>
	 * Instância do <i>PreparedStatement</i> </div>
	 * <div><b>parameterIndex</b> Indice do parâmetro a ser setado.</div>
	 * <div><b>paramValue</b> Objeto que irá chamar o método.</div>
	 * 
	 * @param prepStatement
	 * @param parameterIndex
	 * @param paramValue
	 * @throws BradescoPersistenceException
	 * @throws SQLException
	 */
	public void fill(final PreparedStatement prepStatement,
			final int parameterIndex, final Object paramValue)
			throws BradescoPersistenceException, SQLException {

		// This check runs before the null branch. A null value passes it, because null is an
		// instance of no type.
		verifyParamType(paramValue);

		Method method = null;
		Class<?> objClass = null;

		try {
			if (paramValue == null) {
				// A null value always binds as Types.NULL, whatever the column type, and no setter
				// lookup is done.
				prepStatement.setNull(parameterIndex, Types.NULL);
			} else {
				objClass = paramValue.getClass();

				// Passing int.class selects the positional overload, e.g. setString(int, String).
				method = getMethod(prepStatement, int.class, objClass);

				method.invoke(prepStatement, parameterIndex, paramValue);
			}
		} catch (SQLException e) {
			// Only setNull can throw SQLException directly here. A driver error raised inside a
			// reflected setter arrives wrapped in InvocationTargetException and falls to the next
			// catch.
			throw e;
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager()
					.write(this, ILogManager.ERROR,
							StringUtils.getStackTraceAsString(e));

			throw new BradescoPersistenceException(
					"Erro ao invocar o metodo "
							+ (method != null ? method.getName() : String.valueOf(objClass))
							+ " com o parametro de indice " + parameterIndex
							+ " e valor " + paramValue);
		}
	}

	/**
	 * Método utilizado para fazer referencia nos métodos da classe
	 * {@link CallableStatement} <br>
	 * <br>
	 * 
	 * <div> <strong>Parâmetros:</strong> </div> <div> <b>callStatement</b>
	 * Instância do <i>CallableStatement</i> </div> <div><b>parameterName</b>
	 * Nome do parâmetro a ser setado.</div> <div><b>paramValue</b> Objeto que
	 * irá chamar o método.</div>
	 * 
	 * @param callStatement
	 * @param parameterName
	 * @param paramValue
	 * @throws BradescoPersistenceException
	 * @throws SQLException
	 */
	public void fill(final CallableStatement callStatement,
			final String parameterName, final Object paramValue)
			throws BradescoPersistenceException, SQLException {

		verifyParamType(paramValue);

		Method method = null;
		Class<?> objClass = null;

		try {
			if (paramValue == null) {
				callStatement.setNull(parameterName, Types.NULL);
			} else {
				objClass = paramValue.getClass();

				// Passing String.class selects the named-parameter overload, e.g.
				// setString(String, String).
				method = getMethod(callStatement, String.class, objClass);

				method.invoke(callStatement, parameterName, paramValue);
			}
		} catch (SQLException e) {
			throw e;
		} catch (Exception e) {
			// The stack trace is written here because the exception thrown below is built from a
			// message only.
			ServiceProvider.getInstance().getLogManager()
					.write(this, ILogManager.ERROR,
							StringUtils.getStackTraceAsString(e));

			throw new BradescoPersistenceException(
					"Erro ao invocar o metodo "
							+ (method != null ? method.getName() : String.valueOf(objClass))
							+ " com o parametro de nome " + parameterName
							+ " e valor " + paramValue);
		}
	}

	/**
	 * Obtém uma instância do metodo correspondente a classe
	 * {@link PreparedStatement}. <br>
	 * <br>
	 * 
	 * <div> <strong>Parâmetros:</strong> </div>
	 * 
	 * <div><b>prepStatement</b> Instância do PreparedStatement a ser ínvocado o
	 * metodo de set.</div> <div><b> paramValue</b> Objeto que irá chamar o
	 * método.</div>
	 * 
	 * @return Uma referência da seguinte estrutura: void setString(int,
	 *         String);
	 * @throws BradescoPersistenceException
	 *             Se o método correspondente a referência estiver mal formatada
	 *             ou não for encontrada.
	 */
	private Method getMethod(final PreparedStatement prepStatement,
			final Class<?> parameterIndexClass, final Class<?> paramValueClass)
			throws BradescoPersistenceException {

		String stringMethod = ""; //$NON-NLS-1$

		Class<?> objClass = paramValueClass;

		// Wrappers are swapped for primitives before the exact-type lookup, because getMethod
		// matches declared parameter types exactly and does no unboxing.
		if (primitiveWrapperClasses.containsKey(objClass)) {
			objClass = primitiveWrapperClasses.get(objClass);
		}

		stringMethod = StatementParamBinder.getStringMethod(objClass);

		// No exact setter exists for this type, so the code falls back to the first registered
		// interface or abstract type it is assignable to. For example, a driver's own Clob class
		// resolves to setClob with Clob.class as the parameter type.
		if (stringMethod.equals("")) //$NON-NLS-1$
		{
			objClass = StatementParamBinder.getSuperClass(objClass);

			if (objClass != null) {
				stringMethod = StatementParamBinder
						.getSuperStringMethod(objClass);
			}
		}

		Method method = null;

		try {
			// The lookup runs on the driver's runtime class and sees public methods only. The
			// parameter types must equal the declared signature, which is why objClass is the
			// primitive or the supertype here, not the value's own class.
			method = prepStatement.getClass().getMethod(stringMethod,
					parameterIndexClass, objClass);
		} catch (NoSuchMethodException e) {
			throw new BradescoPersistenceException(
					"O metodo referente ao parametro do tipo " //$NON-NLS-1$ 
							+ (objClass != null ? objClass : paramValueClass).getName()
							+ " nao pode ser encontrado"); //$NON-NLS-1$
		}

		return method;
	}

	/**
	 * Obtém uma instância do metodo correspondente a classe
	 * {@link CallableStatement}. <br>
	 * <br>
	 * 
	 * <div> <strong>Parâmetros:</strong> </div>
	 * 
	 * <div><b>callStatement</b> Instância do CallableStatement a ser ínvocado o
	 * metodo de set.</div> <div><b> paramValue</b> Objeto que irá chamar o
	 * método.</div>
	 * 
	 * @return Uma referência da seguinte estrutura :void setString(String,
	 *         String);
	 * @throws BradescoPersistenceException
	 *             Se o método correspondente a referência estiver mal formatada
	 *             ou não for encontrada.
	 */
	private Method getMethod(final CallableStatement callStatement,
			final Class<?> parameterNameClass, final Class<?> paramValueClass)
			throws BradescoPersistenceException {

		String stringMethod = ""; //$NON-NLS-1$

		Class<?> objClass = paramValueClass;

		// Same resolution as the positional variant. Only the first parameter type differs, to
		// select named-parameter setters.
		if (primitiveWrapperClasses.containsKey(objClass)) {
			objClass = primitiveWrapperClasses.get(objClass);
		}

		stringMethod = StatementParamBinder.getStringMethod(objClass);

		if (stringMethod.equals("")) //$NON-NLS-1$
		{
			objClass = StatementParamBinder.getSuperClass(objClass);

			if (objClass != null) {
				stringMethod = StatementParamBinder
						.getSuperStringMethod(objClass);
			}
		}

		Method method = null;

		try {
			method = callStatement.getClass().getMethod(stringMethod,
					parameterNameClass, objClass);
		} catch (NoSuchMethodException e) {
			throw new BradescoPersistenceException(
					"O metodo referente ao parametro do tipo " //$NON-NLS-1$
							+ (objClass != null ? objClass : paramValueClass).getName() + " nao pode ser encontrado"); //$NON-NLS-1$
		}

		return method;
	}

	/**
	 * Verifica o tipo dos parâmetros.
	 * 
	 * @param value
	 * @throws BradescoPersistenceException
	 */
	private static void verifyParamType(final Object value)
			throws BradescoPersistenceException {
		// Any Reader or InputStream is rejected, whatever its concrete class. Callers must pass
		// Clob or Blob instead.
		if (value instanceof Reader || value instanceof InputStream) {
			throw new BradescoPersistenceException(
					"Tipo de dados não suportados (Reader, InputStream). Use Clob ou Blob."); //$NON-NLS-1$
		}
	}

}
