/*
 * Integer codes for a single condition's criteria (0 to 11) and for the conjunction that joins two
 * conditions.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.filter;

/**
 * Interface para criterios de filtros de tabela
 */

public interface IFilterCriteriaTabela {
	
	/**
	 * FilterManagerTabela marks a missing second condition with the literal -1, which equals NONE.
	 */
	public static final int NONE = -1;
	
	public static final int EQUAL = 0;
	
	public static final int NOT_EQUAL = 1;
	
	public static final int START_WITH = 2;
	
	public static final int NOT_START_WITH = 3;
	
	public static final int END_WITH = 4;
	
	public static final int NOT_END_WITH = 5;
	
	public static final int CONTAIN = 6;
	
	public static final int NOT_CONTAIN = 7;
	
	public static final int GREATER_THAN = 8;
	
	public static final int GREATER_OR_EQUAL_THAN = 9;
	
	public static final int LESS_THAN = 10;
	
	public static final int LESS_OR_EQUAL_THAN = 11;
	
	/**
	 * AND and OR reuse 0 and 1, so these codes only have meaning in the conjunction field, never
	 * as a criteria.
	 */
	public static final int AND = 0;
	
	public static final int OR = 1;
}
