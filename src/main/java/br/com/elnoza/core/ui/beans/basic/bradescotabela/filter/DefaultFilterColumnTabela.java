package br.com.elnoza.core.ui.beans.basic.bradescotabela.filter;

import java.util.List;
import java.util.Vector;

/**
 *  Esta classe representa o filtro de uma coluna da tabela.
 *
 */
public class DefaultFilterColumnTabela implements IFilterCriteriaTabela {
	
	/**
	 * Vari&aacute;vel que &eacute; utilizada para guardar o identificador da coluna no qual o filtro &eacute; instanciado
	 */
	private String idColumn = null;	

	/**
	 * Vari&aacute;vel que &eacute; utilizada para guardar o tipo de conjun&ccedil;&atilde;o dos criterios do filtro para uma coluna
	 */
	private int typeConjunction = 0;
	
	/**
	 * Vari&aacute;vel que &eacute; utilizada para guardar o n&uacute;mero de crit&eacute;rios permitidos para um filtro de uma coluna
	 */
	private int maxCriteris = 2;
	
	/**
	 * Vari&aacute;vel que &eacute; utilizada como vetor para guardar os crit&eacute;rios utilizados na tabela
	 */
	private Vector conditions = new Vector();
	
	/**
	 * M&eacute;todo construtor
	 *
	 * @param newIdColumn identificador da coluna
	 */	
	public DefaultFilterColumnTabela(String newIdColumn) {
	    this.idColumn = newIdColumn;
	}
	
	/**
	 * M&eacute;todo que retorna o tipo de conjun&ccedil;&atilde;o que deve ser utilizado na defini&ccedil;&atilde;o do crit&eacute;rio do filtro
	 * 
	 * @return integer
	 */
	public int getTypeConjunction() {
		return this.typeConjunction;
	}
	
	/**
	 * M&eacute;todo que seta o tipo de conjun&ccedil;&atilde;o utilizada na defini&ccedil;&atilde;o dos crit&eacute;rios do filtro
	 * 
	 * @param newTypeConjunction novo tipo de conjun&ccedil;&atilde;o
	 */
	public void setTypeConjunction(int newTypeConjunction) {
		// Stored as given. No range of values is checked here.
		this.typeConjunction = newTypeConjunction;
	}
	
	/**
	 * M&eacute;todo que retorna o n&uacute;mero m&aacute;ximo de crit&eacute;rios
	 * 
	 * @return integer
	 */	
	public int getMaxCriteris() {
		return this.maxCriteris;
	}
	
	/**
	 * M&eacute;todo que seta o n&uacute;mero m&aacute;ximo de crit&eacute;rios
	 * 
	 * @param newMaxCriteris
	 */	
	public void setMaxCriteris(int newMaxCriteris) {
		// The limit is only stored. setConditionAt does not read it.
		this.maxCriteris = newMaxCriteris;
	}
	
	/**
	 * M&eacute;todo que seta um valor para um crit&eacute;rio para as colunas do filtro.
	 * Um index igual ao tamanho do Vector acrescenta a condi&ccedil;&atilde;o ao final.
	 * 
	 * @param index index do elemento no Vector
	 * @param condition nova condi&ccedil;&atilde;o do elemento selecionado
	 */	
	public void setConditionAt(int index, DefaultFilterConditionTabela condition) {
		// Indexes 0 to size-1 replace, index size appends, and anything else is silently ignored,
		// so the list never has gaps. With 2 conditions, index 1 replaces, 2 appends, and 3 or -1
		// do nothing.
		if ((index >= 0) &&
			(index < this.conditions.size())) {
			this.conditions.setElementAt(condition, index);
		} else
		  if (index == this.conditions.size()) {
			  this.conditions.add(condition);
		  }
	}
	
	/**
	 * M&eacute;todo que retorna todas as condi&ccedil;&otilde;es inseridas para os filtros
	 *
	 * @return List
	 */	
	public List getConditions() {
		// Returns the internal Vector itself, so changes made through this list change the filter.
		return this.conditions;
	}
	
	/**
	 * M&eacute;todo que retorna o identificador no qual o filtro &eacute; instanciado
	 *
	 * @return String
	 */
	public String getIdColumn() {
		return this.idColumn;
	}
	
	/**
	 * M&eacute;todo que seta o valor no qual a coluna &eacute; instanciado
	 *
	 * @param identifier identificador da coluna
	 */
	public void setIdColumn(String identifier) {
		this.idColumn = identifier;
	}
	
}
