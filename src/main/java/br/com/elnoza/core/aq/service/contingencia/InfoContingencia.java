package br.com.elnoza.core.aq.service.contingencia;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Informacoes do cenario de contingencia que uma aplicacao passa a outra junto com a transacao
 * executada em modo local (nome e valor).
 */
public class InfoContingencia implements Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, String> informacoes = new HashMap<String, String>();

	public Map<String, String> getInformacoes() {
		return informacoes;
	}

	public void setInformacoes(Map<String, String> informacoes) {
		this.informacoes = informacoes;
	}
}
