package br.com.elnoza.core.areapesquisa.enums;

/**
 * Tipo de item.
 */
public enum SearchItemType {
	/**
	 * Actions
	 */
	ACTION,
	/**
	 * Operations
	 */
	OPERATION
}
