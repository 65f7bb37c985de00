package br.com.elnoza.core.systemservice.services;

import br.com.elnoza.core.systemservice.annotations.Singleton;
import br.com.elnoza.core.util.LogUtils;

/**
 * Servico de log do sistema: grava no log da aplicacao em nome da origem
 * informada.
 */
@Singleton
public class LogService {

	public void debug(Object source, Object message) {
		LogUtils.debug(source, message);
	}

	public void info(Object source, Object message) {
		LogUtils.info(source, message);
	}

	public void warning(Object source, Object message) {
		LogUtils.warning(source, message);
	}
}
