package br.com.elnoza.core.orquestrador;

import java.util.Map;

/**
 * One configured service of an operation's pre or pos list: the bus service name, its retry
 * settings and the parameters handed to the service.
 */
public class OrquestradorServico {

	private String nome;

	private int quantidadeTentativa;

	private long tempoTentativa;

	private Map<String, String> parametros;

	public OrquestradorServico(String nome, int quantidadeTentativa, long tempoTentativa,
			Map<String, String> parametros) {
		this.nome = nome;
		this.quantidadeTentativa = quantidadeTentativa;
		this.tempoTentativa = tempoTentativa;
		this.parametros = parametros;
	}

	public String getNome() {
		return nome;
	}

	public int getQuantidadeTentativa() {
		return quantidadeTentativa;
	}

	public long getTempoTentativa() {
		return tempoTentativa;
	}

	public Map<String, String> getParametros() {
		return parametros;
	}
}
