/*
 * Defines the three cache scopes, each pairing a numeric code, 1 to 3, with a display name read
 * through the two accessors.
 */
package br.com.elnoza.core.cachemanager.enums;

/**
 * Enum com os escopos existentes no cache
 */
public enum TipoEscopo {

	ESCOPO_OPERACAO(1, "Operacao"),
	ESCOPO_SESSAO(2, "Sessao"),
	ESCOPO_APLICACAO(3, "Aplicacao");
	
	private int codigoEscopo;
	private String nomeEscopo;
	
	private TipoEscopo(int codigoEscopo, String nomeEscopo) {
		this.codigoEscopo = codigoEscopo;
		this.nomeEscopo = nomeEscopo;
	}
	
	public int pegarCodigoEscopo() {
		return this.codigoEscopo;
	}
	
	public String pegarNomeEscopo() {
		return this.nomeEscopo;
	}
}
