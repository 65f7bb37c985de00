package br.com.elnoza.core.aq.service;

/**
 * Enum que contem os tipos de operações (princindiveis e imprescindiveis) 
 * que permitem acesso somente depois do framework anuir a sua realização.<br>
 * Princindiveis indicam que não são validadas pela API do Framework. <br>
 * Imprincindiveis são validadas pelas API do Framework. 
 * 
 *
 */
public enum OperationType {
	
	/**
	 * Constant names are what valueOf() expects, so renaming one breaks stored or configured
	 * names.
	 */
	PRESCINDIVEL, 
	IMPRESCINDIVEL
}
