package br.com.elnoza.core.aq.persistence;

/**
 * Tipos primitivos aceitos no atributo classType dos mapeamentos, pelo nome
 * em maiusculas.
 */
public enum Primitives {

	BOOLEAN(boolean.class), BYTE(byte.class), SHORT(short.class), CHAR(char.class), INT(int.class), LONG(long.class), FLOAT(
			float.class), DOUBLE(double.class);

	private Class<?> classType;

	private Primitives(Class<?> classType) {
		this.classType = classType;
	}

	public Class<?> getClassType() {
		return classType;
	}
}
