package br.com.elnoza.core.ui.beans.table.filter;

import java.util.List;
import java.util.Vector;

/**
 * Vetor de conjuntos de filtro para uma dada coluna.
 * 
 * 
 */
public class DefaultFilterColumn implements IFilterCriteri {

	/** Identificador da Coluna. */
	private String idColumn = null;

	/** Opera??o de conjun??o do vetor. */
	private int typeConjunction = 0;

	/** Quantidade de linhas do vetor de conjuntos. */
	private int maxCriteris = 2;

	/** Critérios para filtro da coluna. */
	private Vector conditions = new Vector();

	/**
	 * Construtor
	 */
	public DefaultFilterColumn(String newIdColumn) {
		idColumn = newIdColumn;
	}

	/** {@inheritDoc} */
	@Override
	public int getTypeConjunction() {
		// Defaults to 0, which is IFilterCriteri.AND.
		return typeConjunction;
	}

	/** {@inheritDoc} */
	@Override
	public void setTypeConjunction(int newTypeConjunction) {
		typeConjunction = newTypeConjunction;
	}

	/**
	 * @return Quantidade de condi??es de filtragem
	 */
	public int getMaxCriteris() {
		return maxCriteris;
	}

	/**
	 * Seta a quantidade de crit?rios de filtragem
	 * 
	 * @param newMaxCriteris
	 *            quantidade de crit?rios
	 */
	public void setMaxCriteris(int newMaxCriteris) {
		this.maxCriteris = newMaxCriteris;
	}

	/**
	 * Seta a condi??o de filtragem
	 * 
	 * @param index
	 *            indice da condi??o
	 * @param condition
	 *            condi??o de filtragem
	 */
	public void setConditionAt(int index, DefaultFilterCondition condition) {
		// Replaces an existing condition, or appends only when index equals the current size. Any
		// other index, negative or further out, is ignored. maxCriteris is not checked here.
		if (index >= 0 && index < conditions.size()) {
			conditions.setElementAt(condition, index);
		}
		else if (index == conditions.size()) {
			conditions.add(condition);
		}
	}

	/**
	 * @return Condi??es de filtragem
	 */
	public List getConditions() {
		// Returns the live Vector. DefaultFilterManager casts it back to Vector and reads it
		// during filtering.
		return conditions;
	}

	/** {@inheritDoc} */
	@Override
	public String getIdColumn() {
		return idColumn;
	}

	/** {@inheritDoc} */
	@Override
	public void setIdColumn(String identifier) {
		idColumn = identifier;
	}
}
