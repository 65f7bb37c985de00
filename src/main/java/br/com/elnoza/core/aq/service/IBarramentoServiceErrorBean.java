package br.com.elnoza.core.aq.service;

/**
 * Interface para recuperar os dados da resposta do Builder Vertical de servicos Sincronos
 * 
 * 
 */
public interface IBarramentoServiceErrorBean {
	
	/**
	 * Two separate codes: a string response code and an int code, alongside the text.
	 */
	public String getResponseCode();
	
	public void setResponseCode(String responseCode);
	
	public int getCode();
	
	public void setCode(int code);
	
	public String getText();
	
	public void setText(String text);
}
