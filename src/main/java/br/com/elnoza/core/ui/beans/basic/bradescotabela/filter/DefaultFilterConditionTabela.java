package br.com.elnoza.core.ui.beans.basic.bradescotabela.filter;

/**
 * Esta classe representa uma condi&ccedil;&atilde;o do filtro de uma coluna da tabela.
 *
 */
public class DefaultFilterConditionTabela {
	
	/** 
	 * Vari&aacute;vel que guarda o valor de compara&ccedil;&atilde;o que foi inserido
	 */
	private Object  dataToCompare = "";
	
	/**
	 * Vari&aacute;vel que guarda o tipo de crit&eacute;rio que foi selecionado no filtro; -1 quando nenhum foi selecionado
	 */
	private int criteria = -1;
	
	
	/**
	 * M&eacute;todo que retorna o valor de compara&ccedil;&atilde;o que foi inserido
	 *
	 * @return Object
	 */		
	public Object getDataToCompare() {
		// Starts as an empty string, not null. Any object may be stored, so readers cast to the
		// type their filter expects.
		return this.dataToCompare;
	}
	
	/**
	 * M&eacute;todo que seta o valor de compara&ccedil;&atilde;o inserido
	 *
	 * @param newDadeToCompare novo valor de compara&ccedil;&atilde;o
	 */
	public void setDataToCompare(Object newDadeToCompare) {
		this.dataToCompare = newDadeToCompare;
	}
	
	/**
	 * M&eacute;todo que retorna um inteiro que guarda o crit&eacute;rio do filtro
	 *
	 * @return integer
	 */
	public int getCriteria() {
		// This is -1 until set. Every filter class here treats an unknown id such as -1 as
		// accept-all.
		return this.criteria;
	}
	
	/**
	 * M&eacute;todo que seta o valor do crit&eacute;rio selecionado
	 *
	 * @param newCriteria novo crit&eacute;rio
	 */
	public void setCriteria(int newCriteria) {
		this.criteria = newCriteria;
	}
	
}
