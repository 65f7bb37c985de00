package br.com.elnoza.core.systemservice.services;

import br.com.elnoza.core.servicemanager.queue.IQueueManager;
import br.com.elnoza.core.servicemanager.queue.QueueManagerFactory;
import br.com.elnoza.core.systemservice.annotations.FinalizationLifecycle;
import br.com.elnoza.core.systemservice.annotations.Singleton;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Servico de filas: mantem os gestores de filas por nome, iniciados na
 * criacao e parados na finalizacao do sistema.
 */
@Singleton
public class QueueService {

	private final Map<String, IQueueManager> managers = new HashMap<String, IQueueManager>();

	/**
	 * Retorna o gestor de filas de nome informado, criando-o e iniciando-o com
	 * as filas dadas quando ainda nao existe.
	 */
	public synchronized IQueueManager getQueueManager(String name, Set<String> queues) {
		IQueueManager manager = managers.get(name);
		if (manager == null) {
			manager = QueueManagerFactory.newQueueManager(name, queues);
			manager.start();
			managers.put(name, manager);
		}
		return manager;
	}

	@FinalizationLifecycle
	public synchronized void finalization() {
		for (IQueueManager manager : managers.values()) {
			manager.stop();
		}
		managers.clear();
	}
}
