package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.service.IConnectionManager;
import br.com.elnoza.core.aq.service.IEventsServiceProvider;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.drivers.IParallelFwDriverCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Processos do host em paralelo: cada pedido roda numa thread do pool com o no do contexto e
 * recebe um id; ao terminar, a callback recebe sucesso (retorno 0 ou 1), erro ou excecao.
 */
public class ParallelFwProcess implements br.com.elnoza.core.aq.service.IParallelFwProcess {

	private final IServiceProvider srvProvider;
	private final ConnectionManager connectionManager;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final AtomicLong ids = new AtomicLong();
	private final Map<Long, Future<Integer>> processes = new HashMap<Long, Future<Integer>>();

	ParallelFwProcess(IServiceProvider srvProvider, ConnectionManager connectionManager) {
		this.srvProvider = srvProvider;
		this.connectionManager = connectionManager;
	}

	private long submit(final String[] processNames, final String paginationKey, final IContext ctx,
			final IParallelFwDriverCallback callBack) {
		final String name = String.join(",", processNames);
		final IEventsServiceProvider ep = (IEventsServiceProvider) srvProvider;
		Future<Integer> future = pool.submit(new java.util.concurrent.Callable<Integer>() {
			public Integer call() {
				try {
					int rc = paginationKey == null
							? connectionManager.executeFWProcess(processNames, ctx.getContextRootItem())
							: connectionManager.executeFrameworkProcessWithPagination(processNames, paginationKey, ctx.getContextRootItem());
					if (callBack != null) {
						if (rc == IConnectionManager.RETURN_OK || rc == IConnectionManager.RETURN_WITH_MORE_DATA) {
							callBack.sucess(ep, name, rc, ctx);
						} else {
							callBack.error(ep, name, rc, ctx);
						}
					}
					return Integer.valueOf(rc);
				} catch (Exception e) {
					srvProvider.getLogManager().write(ParallelFwProcess.class, ILogManager.ERROR, "Erro no processo paralelo " + name, e);
					if (callBack != null) {
						callBack.exception(ep, name, e, ctx);
					}
					return Integer.valueOf(IConnectionManager.RETURN_FATAL_ERROR);
				}
			}
		});
		long id = ids.incrementAndGet();
		synchronized (processes) {
			processes.put(Long.valueOf(id), future);
		}
		return id;
	}

	private Future<Integer> get(long processId) {
		synchronized (processes) {
			Future<Integer> future = processes.get(Long.valueOf(processId));
			if (future == null) {
				throw new IllegalArgumentException("Processo paralelo inexistente: " + processId);
			}
			return future;
		}
	}

	public long executeProcess(String processName, IContext ctx, IParallelFwDriverCallback callBack) {
		return submit(new String[] { processName }, null, ctx, callBack);
	}

	public long executeProcess(String[] process, IContext ctx, IParallelFwDriverCallback callBack) {
		return submit(process, null, ctx, callBack);
	}

	public long executePaginationProcess(String processName, String paginationKey, IContext ctx, IParallelFwDriverCallback callBack) {
		return submit(new String[] { processName }, paginationKey, ctx, callBack);
	}

	public long executePaginationProcess(String[] process, String paginationKey, IContext ctx, IParallelFwDriverCallback callBack) {
		return submit(process, paginationKey, ctx, callBack);
	}

	public boolean isDone(long processId) {
		return get(processId).isDone();
	}

	public void waitDone(long processId) {
		getReturnCode(processId);
	}

	/**
	 * Espera o fim do processo e devolve o codigo de retorno.
	 */
	public int getReturnCode(long processId) {
		try {
			return get(processId).get().intValue();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return IConnectionManager.RETURN_FATAL_ERROR;
		} catch (ExecutionException e) {
			return IConnectionManager.RETURN_FATAL_ERROR;
		}
	}
}
