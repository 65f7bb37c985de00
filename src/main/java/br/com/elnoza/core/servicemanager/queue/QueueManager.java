/*
 * Runs tasks on named queues, each served by one consumer thread, so tasks sent to the same queue
 * run one at a time in submission order. The queues are built once in the constructor and kept
 * across restarts. Each start builds fresh consumers and a new cached thread pool, and stop
 * interrupts them. submit wraps a task in a future and puts it on its queue, and submitAndWait
 * blocks on that future. Tasks may be submitted before start; they wait in their queue until a
 * consumer runs.
 */
package br.com.elnoza.core.servicemanager.queue;

import br.com.elnoza.core.aq.exceptions.BradescoServiceException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.servicemanager.enums.ServiceResponseCode;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;

final class QueueManager implements IQueueManager
{
	private static final ILogManager log = ServiceProvider.getInstance().getLogManager();

	private final String name;
	private ExecutorService executor;
	/**
	 * Fixed after construction: createQueues replaces it with an unmodifiable view, so the set of
	 * queue names never changes.
	 */
	private Map<String, BlockingQueue<FutureTask<?>>> queueMap = new HashMap<String, BlockingQueue<FutureTask<?>>>();
	/**
	 * One consumer per queue name, rebuilt on every start.
	 */
	private Map<String, QueueConsumer> consumers = new HashMap<String, QueueConsumer>();
	private final Set<String> queues;
	/**
	 * volatile so that isStarted sees, from any thread, the changes made inside the synchronized
	 * start and stop.
	 */
	private volatile boolean started;

	public QueueManager(final String name, final Set<String> queues)
	{
		this.name = name;
		// Copies the given names, so later changes to the caller's set have no effect; a null set
		// throws NullPointerException here.
		this.queues = Collections.unmodifiableSet(new HashSet<String>(queues));
		createQueues();
	}

	@Override
	public synchronized void start()
	{
		// Repeated calls while the manager is started do nothing.
		if (started)
		{
			return;
		}

		log.write(this, ILogManager.DEBUG, new StringBuilder("Iniciando o gestor de filas: ").append(name).toString());
		// There is one consumer per queue, so the latch reaches zero once every consumer has
		// entered run; with no queues the count starts at zero and await returns at once.
		final int numberOfConsumers = queues.size();
		final CountDownLatch startLatch = new CountDownLatch(numberOfConsumers);
		createConsumers(startLatch);
		// Consumers never return while running, so the cached pool gives each one its own thread
		// and all queues are served at the same time.
		executor = Executors.newCachedThreadPool();
		for (final QueueConsumer consumer : consumers.values())
		{
			executor.execute(consumer);
		}
		try
		{
			startLatch.await();
		}
		catch (final InterruptedException e)
		{
			final String errorMsg = new StringBuilder("Erro ao iniciar o gestor de filas: ").append(name).toString();
			log.write(this, ILogManager.ERROR, errorMsg, e);
			throw new BradescoServiceException(ServiceResponseCode.SERVICE_ERROR.getStringValue(), errorMsg, e);
		}

		// Set only after every consumer has started running.
		this.started = true;
	}

	public Set<String> getQueues()
	{
		return queues;
	}

	public String getName()
	{
		return name;
	}

	public boolean isStarted()
	{
		return started;
	}

	@Override
	public synchronized void stop()
	{
		if (!started)
		{
			return;
		}
		log.write(this, ILogManager.DEBUG, new StringBuilder("Parando o gestor de filas: ").append(name).toString());
		// Interrupts every consumer thread; tasks still queued stay in their queues and run after
		// the next start.
		executor.shutdownNow();
		this.started = false;
	}

	@Override
	public <T> Future<T> submit(final QueueTask<T> task, final String destinationQueue)
	{
		if (task == null)
		{
			throw new IllegalArgumentException("task não pode ser null");
		}
		// A name that was not given to the constructor finds no queue.
		final BlockingQueue<FutureTask<?>> queue = queueMap.get(destinationQueue);
		if (queue == null)
		{
			throw new IllegalArgumentException("A fila de destino não existe.");
		}
		final FutureTask<T> future = createFuture(task);
		try
		{
			// put only waits when a queue is full, and the unbounded LinkedBlockingQueue used here
			// never is.
			queue.put(future);
			return future;
		}
		catch (final InterruptedException e)
		{
			final String errorMsg = new StringBuilder("Execução interrompida ao submeter a tarefa no gestor de filas ").append(name).toString();
			log.write(this, ILogManager.ERROR, errorMsg, e);
			throw new BradescoServiceException(ServiceResponseCode.SERVICE_ERROR.getStringValue(), errorMsg, e);
		}
	}

	@Override
	public <T> T submitAndWait(final QueueTask<T> task, final String destinationQueue)
	{
		final Future<T> future = submit(task, destinationQueue);
		T result = null;
		try
		{
			// Blocks until a consumer has run the task; if the manager is not started, this waits
			// until start is called.
			result = future.get();
			return result;
		}
		catch (final InterruptedException e)
		{
			final String errorMsg = new StringBuilder("Execução interrompida ao obter o resultado da tarefa no gestor de filas ").append(name).toString();
			log.write(this, ILogManager.ERROR, errorMsg, e);
			throw new BradescoServiceException(ServiceResponseCode.SERVICE_ERROR.getStringValue(), errorMsg, e);
		}
		catch (final ExecutionException e)
		{
			final String errorMsg = new StringBuilder("Ocorreu um erro durante a execução da tarefa no gestor de filas ").append(name).toString();
			log.write(this, ILogManager.ERROR, errorMsg, e.getCause());
			// The task's own exception becomes the cause of the thrown service exception, which
			// carries SERVICE_ERROR's code "10".
			throw new BradescoServiceException(ServiceResponseCode.SERVICE_ERROR.getStringValue(), e.getMessage(), e.getCause());
		}
	}

	/**
	 * Wraps the task so that an Exception is logged and the future fails with it, which
	 * submitAndWait passes on to its caller.
	 */
	private <T> FutureTask<T> createFuture(final QueueTask<T> task)
	{
		final FutureTask<T> future = new FutureTask<T>(new Callable<T>()
		{
			@Override
			public T call()
			{
				try
				{
					return task.executeTask();
				}
				catch (final Exception ex)
				{
					log.write(this, ILogManager.ERROR, "Erro ao executar a tarefa", ex);
					throw ex;
				}
			}
		});
		return future;
	}

	private void createQueues()
	{
		for (final String queue : queues)
		{
			// Each queue is an unbounded FIFO of futures.
			queueMap.put(queue, new LinkedBlockingQueue<FutureTask<?>>());
		}
		// Wrapped only after it is filled, since the unmodifiable view rejects puts.
		queueMap = Collections.unmodifiableMap(queueMap);
	}

	private void createConsumers(final CountDownLatch startLatch)
	{
		// Clearing drops the consumers from an earlier start, whose threads stop interrupted.
		consumers.clear();
		for (final String queue : queues)
		{
			// Example: a manager "io" with queue "disk" names its consumer "io - disk";
			// String.valueOf turns a null manager name into "null".
			final String consumerName = new StringBuilder(String.valueOf(name)).append(" - ").append(queue).toString();
			final QueueConsumer consumer = new QueueConsumer(consumerName, queueMap.get(queue), startLatch);
			consumers.put(queue, consumer);
		}
	}
}
