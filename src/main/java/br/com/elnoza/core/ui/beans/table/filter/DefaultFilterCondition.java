package br.com.elnoza.core.ui.beans.table.filter;

/**
 * Estrutura de crit?rio de filtragem para uma linha de filtro e uma coluna.
 * 
 * 
 */
public class DefaultFilterCondition {

	/** Dado para compara??o **/
	private Object dadeToCompare = "";

	/** Tipo de crit?rio **/
	private int criteri = -1;

	/**
	 * Construtor
	 */
	public DefaultFilterCondition() {
		super();
	}

	/**
	 * @return Dado para compara??o
	 */
	public Object getDadeToCompare() {
		// DefaultFilterManager casts this to String, so it must be a String or null. Null is
		// compared as "".
		return dadeToCompare;
	}

	/**
	 * @param newDadeToCompare
	 *            - Dado para compara??o
	 */
	public void setDadeToCompare(Object newDadeToCompare) {
		dadeToCompare = newDadeToCompare;
	}

	/**
	 * @return Crit?rio do filtro
	 */
	public int getCriteri() {
		// Defaults to -1, which is NONE. No filter branch matches it, so the condition counts as
		// satisfied.
		return criteri;
	}

	/**
	 * @param newCriteri
	 *            - novo crit?rio
	 */
	public void setCriteri(int newCriteri) {
		this.criteri = newCriteri;
	}
}
