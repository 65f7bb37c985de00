/*
 * Groups one project's operations by id, as OrquestradorConfiguracao builds them from a project
 * element.
 */
package br.com.elnoza.core.orquestrador;

import java.util.Map;

public class OrquestradorProjeto {

	private String nome;

	private Map<String, OrquestradorOperacao> operacoes;


	public OrquestradorProjeto(String nome,
			Map<String, OrquestradorOperacao> operacoes) {
		super();
		this.nome = nome;
		this.operacoes = operacoes;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public Map<String, OrquestradorOperacao> getOperacoes() {
		return operacoes;
	}
	public void setOperacoes(Map<String, OrquestradorOperacao> operacoes) {
		this.operacoes = operacoes;
	}

	/**
	 * Returns null for an unknown id, and obterOperacao passes that null on to its caller.
	 */
	public OrquestradorOperacao getOperacao(String operacao){
		return getOperacoes().get(operacao);
	}
}
