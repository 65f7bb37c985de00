/*
 * Mutable bean for a cache entry's access record: its key, access count, last-access value and a
 * serialized flag, each set and read through plain accessors with no checks.
 */
package br.com.elnoza.core.cachemanager.uteis;

public class AcessosObjetoCache
{
	private String chave;
	/**
	 * Fields are wrapper types, so each is null until its setter runs, and unboxing an unset count
	 * throws.
	 */
	private Integer quantidadeAcessos;
	private Long ultimoAcesso;
	private Boolean objetoSerializado;
	
	public AcessosObjetoCache(){}
	
	public String getChave() {
		return chave;
	}
	
	public void setChave(String chave) {
		this.chave = chave;
	}
	
	public Integer getQuantidadeAcessos() {
		return quantidadeAcessos;
	}
	
	public void setQuantidadeAcessos(Integer quantidadeAcessos) {
		this.quantidadeAcessos = quantidadeAcessos;
	}
	
	public Long getUltimoAcesso() {
		return ultimoAcesso;
	}
	
	public void setUltimoAcesso(Long ultimoAcesso) {
		this.ultimoAcesso = ultimoAcesso;
	}
	
	public Boolean getObjetoSerializado() {
		return objetoSerializado;
	}
	
	public void setObjetoSerializado(Boolean objetoSerializado) {
		this.objetoSerializado = objetoSerializado;
	}
}
