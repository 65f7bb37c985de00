package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.ISettingsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Servico de canal "settingsManager": valores nomeados (tamanho e posicao de
 * janelas e outros) mantidos enquanto o programa executa.
 */
public class SettingsManager implements ISettingsManager {

	private final Map<String, String> values = new HashMap<String, String>();

	public SettingsManager(IServiceProvider srvProvider) {
		super();
	}

	public synchronized String getValue(String nome) {
		return values.get(nome);
	}

	public synchronized void setValue(String nome, String valor) {
		values.put(nome, valor);
	}
}
