package br.com.elnoza.core.ui.beans.table.model;

import java.io.Serializable;

/**
 * Representaчуo de uma linha na BradescoTable.
 */
public class DefaultTableRow implements Serializable {

	//Serial ID.
	private static final long serialVersionUID = 1L;

	/* Mantem o у*Ublice ordernado (quando a coluna foi ordenada. */
	private int modelIndex = 0;

	/**
	 * Cria um DefaultTableRow.
	 */
	public DefaultTableRow() {
		// A row built without an index maps to model row 0.
		this(0);
	}

	/**
     * Cria um DefaultTableRow.
     * @param modelIndexValue
	 */
	public DefaultTableRow(int modelIndexValue) {
		// No range check is made here; the value is later used as a model row index when rows are
		// put back in source order.
		this.modelIndex = modelIndexValue;
	}

	/**
	 * Obtщm a linha ordem corrente para a tabela da linha.
	 */
	public int getModelIndex() {
		return modelIndex;
	}

	/**
     * Seta a linha ordem corrente para a tabela da linha.
     * @param value
	 */
	public void setModelIndex(int value) {
		modelIndex = value;
	}
}
