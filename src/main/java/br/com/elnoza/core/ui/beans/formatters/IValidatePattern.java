package br.com.elnoza.core.ui.beans.formatters;

/**
 * Interface para os formatadores com texto, como os de cpf e CNPJ e datas.
 * 
 */
public interface IValidatePattern {
	
	/**
	 * Método que valida o conteudo.
	 * 
	 * @param text para validação.
	 * @return boolean true caso seja valido.
	 */
	public boolean validate(String text);
	
	/**
	 * Método que atribui valor.
	 * 
	 * @param attributeName nome do atributo.
	 * @param attributeValue valor do atributo.
	 */
	public void setAttribute(String attributeName, Object attributeValue);
	
	/**
	 * Método que retorna o valor.
	 * @param attributeName nome do atributo.
	 * @return Object valor do atributo.
	 */
	public Object getAttribute(String attributeName);
	
	
}
