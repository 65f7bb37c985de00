/*
 * Writes the same object to the log manager over and over, pausing interval milliseconds before
 * each write, on a thread from a shared cached pool. startLogging submits the instance once, run
 * loops until the cancelled flag is set, and stopLogging sets the flag, waits for the loop to end,
 * then clears the future and the flag so logging can be started again. Both control methods are
 * synchronized on the instance.
 */
package br.com.elnoza.core.util;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class IntervalLogger implements Runnable {

	private final Class<?> owner;
	private final int severity;
	private final Object out;
	private final long interval;
	private final AtomicBoolean cancelled;
	private final ILogManager log;
	
	private Future<?> future;
	
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	
	public IntervalLogger(final Class<?> owner, final int severity, final Object out, final long interval) {
		super();
		cancelled = new AtomicBoolean();
		log = ServiceProvider.getInstance().getLogManager();
		
		this.owner = owner;
		this.severity = severity;
		this.out = out;
		this.interval = interval;
	}

	public synchronized void stopLogging() {
		if (future == null) {
			return;
		}
		
		cancelled.set(true);
		
		try {
			future.get();
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
			return;
		} catch (final ExecutionException e) {
		}
		
		future = null;
		
		cancelled.set(false);
	}
	
	@Override
	public void run() {
		// The flag is checked only before sleeping, so a stop during the pause still lets one more
		// write happen.
		while (!cancelled.get()) {
			try {
				Thread.sleep(interval);
			} catch (final InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			
			log.write(owner, severity, out);
		}
	}

	public synchronized void startLogging() {
		if (future != null) {
			return;
		}
		future = executor.submit(this);
	}
	
}
