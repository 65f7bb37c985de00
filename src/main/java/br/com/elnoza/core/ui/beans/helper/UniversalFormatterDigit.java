package br.com.elnoza.core.ui.beans.helper;

/**
 * Formatador genérico para a entrada de decimais dígito a dígito. Converte o texto pelo formato
 * embutido, como o <code>UniversalFormatter</code>.
 */
public class UniversalFormatterDigit extends UniversalFormatter {

	/**
	 * Serial generico
	 */
	private static final long serialVersionUID = 1L;
}
