/*
 * Worker that drains one blocking queue of futures and runs each task on its own thread until that
 * thread is interrupted. It counts down the shared start latch as soon as it begins, which lets
 * the queue manager's start wait for every consumer.
 */
package br.com.elnoza.core.servicemanager.queue;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;

final class QueueConsumer implements Runnable
{
	private static final ILogManager log = ServiceProvider.getInstance().getLogManager();
	private final BlockingQueue<FutureTask<?>> queue;
	private final String name;
	private final CountDownLatch startLatch;

	public QueueConsumer(final String name, final BlockingQueue<FutureTask<?>> queue, final CountDownLatch startLatch)
	{
		this.name = name;
		this.queue = queue;
		this.startLatch = startLatch;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public void run()
	{
		if (log.isDebugEnable(QueueConsumer.class))
		{
			log.write(this, ILogManager.DEBUG, new StringBuilder("Execução da thread consumidora: ").append(name).toString());
		}
		startLatch.countDown();
		try
		{
			// If the interrupt flag is still set after a task returns, the loop ends at this check
			// without logging.
			while (!Thread.currentThread().isInterrupted())
			{
				final FutureTask<?> future = queue.take();
				// FutureTask.run stores any exception from the task in the future, so one failing
				// task does not end the loop.
				future.run();
			}
		}
		catch (final InterruptedException e)
		{
			final String errorMsg = new StringBuilder("Execução interrompida na thread consumidora: ").append(name).toString();
			log.write(this, ILogManager.ERROR, errorMsg, e);
			// Interruption is how the manager's shutdownNow stops consumers; the flag is restored
			// after logging so the thread stays marked as interrupted.
			Thread.currentThread().interrupt();
		}
	}
}
