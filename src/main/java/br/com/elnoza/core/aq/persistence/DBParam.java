package br.com.elnoza.core.aq.persistence;

/**
 * 
 * Classe que representa uma estrutura de dados para obtencao de parametros.
 * 
 */
public class DBParam {

	/** Tipo de parametro de entrada. */
	static final int IN = 0;
	/** Tipo de parametro de saida. */
	static final int OUT = 1;

	/**
	 * Defaults mark how the param was built: a by-index param keeps name "", and a by-name param
	 * keeps index -1.
	 */
	private String name = "";

	private Object value = null;

	private int sqlType;

	private int paramType;

	private int index = -1;

	private boolean isReturnValue = false;

	/**
	 * Checks if is return value.
	 * 
	 * @return true, if is return value
	 */
	public boolean isReturnValue() {
		return isReturnValue;
	}

	/**
	 * Gets the index of column or parameter.
	 * 
	 * @return the index of parameter or column
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Private so every instance comes from a factory, which always sets paramType to IN or OUT.
	 */
	private DBParam() {
		super();
	}

	/**
	 * Create a new IN {@link DBParam}.
	 * 
	 * @param paramName name of parameter
	 * @param value value of parameter
	 * @return a new instance of DBParam
	 */
	public static DBParam newInParam(String paramName, Object value) {
		DBParam param = new DBParam();
		param.name = paramName;
		param.value = value;
		param.paramType = IN;
		return param;
	}

	/**
	 * Create a new IN {@link DBParam}.
	 * 
	 * @param index parameter index
	 * @param value value of parameter
	 * @return a new instance of DBParam
	 */
	public static DBParam newInParam(int index, Object value) {
		DBParam param = new DBParam();
		// Indexes below 1 are raised to 1 because JDBC parameter positions start at 1. For
		// example, 0 and -5 both become 1.
		param.index = index < 1 ? 1 : index;
		param.value = value;
		param.paramType = IN;
		return param;
	}

	/**
	 * Create a new OUT {@link DBParam}.
	 * 
	 * @param paramName parameter name
	 * @param sqlType SQL datatype of parameter
	 * @param isReturnValue The parameter is return value (like a function return)
	 * @return a new instance of DBParam
	 */
	public static DBParam newOutParam(String paramName, int sqlType, boolean isReturnValue) {
		DBParam param = new DBParam();
		param.name = paramName;
		// OUT params carry no value. sqlType is set only by the OUT factories, so IN params report
		// 0 from getSqlType.
		param.sqlType = sqlType;
		param.paramType = OUT;
		param.isReturnValue = isReturnValue;
		return param;
	}

	/**
	 * Create a new OUT {@link DBParam}.
	 * 
	 * @param index parameter index
	 * @param sqlType SQL datatype of parameter
	 * @param isReturnValue The parameter is return value (like a function return)
	 * @return a new instance of DBParam
	 */
	public static DBParam newOutParam(int index, int sqlType, boolean isReturnValue) {
		DBParam param = new DBParam();
		param.index = index < 1 ? 1 : index;
		param.sqlType = sqlType;
		param.paramType = OUT;
		param.isReturnValue = isReturnValue;
		return param;
	}

	/**
	 * Gets the parameter name.
	 * 
	 * @return the parameter name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Gets the value of parameter.
	 * 
	 * @return the value of parameter
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Gets the parameter type (IN | OUT).
	 * 
	 * @return the parameter type (IN | OUT)
	 */
	public int getParamType() {
		return paramType;
	}

	/**
	 * Gets the SQL type (see {@link java.sql.Types}).
	 * 
	 * @return the SQL type
	 */
	public int getSqlType() {
		return sqlType;
	}

	/**
	 * Convert to string and returns this parameter in a formatted way.
	 */
	@Override
	public String toString() {
		// Any paramType other than IN prints as "OUT". A null value prints as "null".
		return new StringBuilder("Nome: ")
		.append(this.name)
		.append(" - ")
		.append("Indice: ")
		.append(index)
		.append(" - ")
		.append("Tipo: ")
		.append(this.paramType == IN ? "IN" : "OUT")
		.append(" - ")
		.append("\u00c9 retorno: ")
		.append(this.isReturnValue)
		.append(" - ")
		.append("SqlType: ")
		.append(this.sqlType)
		.append(" - ")
		.append("Valor: ")
		.append(this.value)
		.toString();
	}
}
