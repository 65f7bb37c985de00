package br.com.elnoza.branch.services;

import br.com.elnoza.core.systemservice.annotations.LoadLifecycle;
import br.com.elnoza.core.systemservice.annotations.Singleton;
import br.com.elnoza.core.ws.WebServiceThread;
import br.com.elnoza.core.ws.services.TimeWS;

/**
 * Servico de hora: na carga do sistema acerta o relogio da estacao pela hora
 * do servidor (web service de hora), em uma thread propria.
 */
@Singleton
public class TimeService {

	@LoadLifecycle
	public void load() {
		Thread thread = new Thread(new WebServiceThread(new TimeWS()), "TimeService");
		thread.setDaemon(true);
		thread.start();
	}
}
