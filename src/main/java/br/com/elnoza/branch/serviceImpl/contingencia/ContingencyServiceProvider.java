package br.com.elnoza.branch.serviceImpl.contingencia;

import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Partes do motor de contingencia da agencia (motor, sonda do host e armazenamento das
 * mensagens) e a trava que o motor de acoes segura enquanto verifica a sincronizacao.
 */
public class ContingencyServiceProvider {

	private static final ContingencyServiceProvider instance = new ContingencyServiceProvider();

	private final MessageStorage messageStorage = new MessageStorage(ServiceProvider.getInstance());
	private final ProbeManager probeManager = new ProbeManager(ServiceProvider.getInstance());
	private final ContingencyEngine contingencyEngine = new ContingencyEngine(ServiceProvider.getInstance(), messageStorage,
			probeManager);
	private final ReentrantLock lock = new ReentrantLock();

	private ContingencyServiceProvider() {
	}

	public static ContingencyServiceProvider getInstance() {
		return instance;
	}

	public ContingencyEngine getContingencyEngine() {
		return contingencyEngine;
	}

	public ProbeManager getProbeManager() {
		return probeManager;
	}

	public MessageStorage getMessageStorage() {
		return messageStorage;
	}

	public void lock() {
		lock.lock();
	}

	/**
	 * Solta a trava quando a thread a segura.
	 */
	public void unlock() {
		if (lock.isHeldByCurrentThread()) {
			lock.unlock();
		}
	}
}
