package br.com.elnoza.core.aq.print;

import org.jdom.Element;

/**
 * Representa o contrato para adcionar o xml e o nome do template ao container de impressão.
 * 
 * 
 */
public interface IPrintable {
	
	/**
	 * Obtém um {@link Element} com o XML que será impresso.
	 * @return
	 */
	public Element getXMLContents();

	/**
	 * Obtém o nome do template esperado que corresponda a regras de impressão.
	 * @return
	 */
	public String getNameTemplate();
}
