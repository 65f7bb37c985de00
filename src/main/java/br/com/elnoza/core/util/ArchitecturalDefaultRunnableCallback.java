/*
 * Handles the end of a worker thread for ThreadSyncQueue, through one lazily created shared
 * instance. It logs the finish at INFO, then either advances the queue or, on failure, logs the
 * exception and clears the whole queue.
 */
package br.com.elnoza.core.util;

import br.com.elnoza.core.actionsengine.ActionAdapterSynch;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

public class ArchitecturalDefaultRunnableCallback implements IRunnableCallback {

    private static ArchitecturalDefaultRunnableCallback instance;

    private ArchitecturalDefaultRunnableCallback() {
    }

    public static ArchitecturalDefaultRunnableCallback getInstance() {
	if (instance == null) {
	    instance = new ArchitecturalDefaultRunnableCallback();
	}
	return instance;
    }

    public void trace(final String msg) {
	ServiceProvider.getInstance().getLogManager().write(ActionAdapterSynch.class, ILogManager.INFO, msg);
    }

    @Override
    public synchronized void hasFinished(final String threadId, final Throwable ex) {
	this.trace("Finalizou a thread: " + threadId);

	// A thread that ended with an exception stops the remaining queued work; only a clean finish
	// lets the next thread start.
	if (ex != null) {
	    ServiceProvider.getInstance().getLogManager()
		    .write(ArchitecturalDefaultRunnableCallback.class, ILogManager.ERROR,
			    "Excecao ocorreu... Executando limpeza de fila!");
	    ServiceProvider.getInstance().getLogManager()
		    .write(ArchitecturalDefaultRunnableCallback.class, ILogManager.ERROR, ex);
	    ThreadSyncQueue.getInstance().cleanAllQueue();
	} else {
	    ThreadSyncQueue.getInstance().processNextThread();
	}
    }
}
