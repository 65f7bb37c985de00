package br.com.elnoza.core.aq.dataservice.parser;

/**
 * Shared tokens for the parser. "#text" and "#document" are the standard DOM node names of text
 * and document nodes, so a node can be matched by its node name against these constants.
 */
public interface IParserConstants {
	/**
	 * VALUE_0
	 */
	public static final int VALUE_0 = 0;
	/**
	 * VALUE_1
	 */
	public static final int VALUE_1 = 1;

	
	/**
	 * Constante de texto de Filho
	 */
	public static final String TEXT_CHILD = "#text";
	
	/**
	 * Constante de documento de Filho
	 */
	public static final String DOCUMENT_CHILD = "#document";
	
	/**
	 * Constante de nome de template
	 */
	public static final String TEMPL_NAME = "template";
	
	/**
	 * Constante de ponto
	 */
	public static final String ST_POINT = ".";
	
	/**
	 * Constante de texto vazio
	 */
	public static final String ST_EMPTY = "";
	
	/**
	 * Constante de chave de abertura de tag
	 */
	public static final String ST_TOPEN = "<";
	
	/**
	 * Constante de chave de fechamento de tag
	 */
	public static final String ST_TCLOS = ">";
	
	/**
	 * Constante de colchete de abertura 
	 */
	public static final String ST_BRACKET_OPEN = "[";
	
	/**
	 * Constante de colchete de fechamento
	 */
	public static final String ST_BRACKET_CLOS = "]";
	
	/**
	 * Constante de ponto entre colchetes
	 */
	public static final String ST_DOT_BRACKET = "[.]";
	
	/**
	 * Constante de barra
	 */
	public static final String ST_BARRA = "/";
	
}
