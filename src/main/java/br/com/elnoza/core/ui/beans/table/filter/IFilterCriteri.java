package br.com.elnoza.core.ui.beans.table.filter;

/**
 * Crit?rio de filtragem de colunas.
 * 
 */
public interface IFilterCriteri {

	/** Nenhum tipo de opera??o. */
	int NONE = -1;

	/** Opera??o de igualdade. */
	int EQUAL = 0;

	/** Opera??o de desigualdade. */
	int NOT_EQUAL = 1;

	/** Opera??o de come?ar com. */
	int START_WITH = 2;

	/** Opera??o de n?o come?ar com. */
	int NOT_START_WITH = 3;

	/** Opera??o de finalizar com. */
	int END_WITH = 4;

	/** Opera??o de n?o finalizar com. */
	int NOT_END_WITH = 5;

	/** Opera??o de conter. */
	int CONTAIN = 6;

	/** Opera??o de n?o conter. */
	int NOT_CONTAIN = 7;

	/** Opera??o de maior que. */
	int GREATER_THAN = 8;

	/** Opera??o de maior ou igual a. */
	int GREATER_OR_EQUAL_THAN = 9;

	/** Opera??o de menor que. */
	int LESS_THAN = 10;

	/** Opera??o de menor ou igual a. */
	int LESS_OR_EQUAL_THAN = 11;

	/** Opera??o do tipo E. */
	int AND = 0;

	/** Opera??o do tipo OU. */
	int OR = 1;

	/**
	 * Seta tipo de coluna.
	 * 
	 * @param identifier
	 *            - identificador alfanum?rico do filtro.
	 */
	public void setIdColumn(String identifier);

	/**
	 * @return Tipo de coluna
	 */
	public String getIdColumn();

	/**
	 * Seta conjunction para o filtro.
	 * 
	 * @param newTypeConjunction
	 *            - "E"/"Ou"
	 */
	public void setTypeConjunction(int newTypeConjunction);

	/**
	 * @return tipo de conjun??o
	 */
	public int getTypeConjunction();
}
