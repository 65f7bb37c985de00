package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.drivers.IParallelFwDriverCallback;

/**
 * The Interface IParallelFwProcess.
 */
public interface IParallelFwProcess {

	/**
	 * Method used by method Parallel Execution ("ParallelService Action") to execute a process,
	 * passing the IContext Object.
	 *
	 * @param processName the process name
	 * @param ctx the ctx
	 * @param callBack Object to manipulates a process, after its execution.
	 * @return and Id for the process.
	 */
	long executeProcess(String processName, IContext ctx, IParallelFwDriverCallback callBack);

	/**
	 * Method used by method Parallel Execution ("ParallelService Action") to execute a list of
	 * process, passing the IContext Object.
	 *
	 * @param process the process
	 * @param ctx the ctx
	 * @param callBack Object to manipulates a process, after its execution.
	 * @return and Id for the process.
	 */
	long executeProcess(String[] process, IContext ctx, IParallelFwDriverCallback callBack);

	/**
	 * Method used by method Parallel Execution ("ParallelService Action") to execute a process,
	 * passing the IContext Object.
	 *
	 * @param processName the process name
	 * @param paginationKey the pagination key
	 * @param ctx the ctx
	 * @param callBack Object to manipulates a process, after its execution.
	 * @return and Id for the process.
	 */
	long executePaginationProcess(String processName, String paginationKey, IContext ctx, IParallelFwDriverCallback callBack);

	/**
	 * Method used by method Parallel Execution ("ParallelService Action") to execute a list of
	 * process, passing the IContext Object.
	 *
	 * @param process the process
	 * @param paginationKey the pagination key
	 * @param ctx the ctx
	 * @param callBack Object to manipulates a process, after its execution.
	 * @return and Id for the process.
	 */
	long executePaginationProcess(String[] process, String paginationKey, IContext ctx,
			IParallelFwDriverCallback callBack);

	/**
	 * Method used by method Parallel Execution ("ParallelService Action") to check whether a process
	 * has finished.
	 *
	 * @param processId the process id
	 * @return true if the process is done.
	 */
	boolean isDone(long processId);

	/**
	 * Method used by method Parallel Execution ("ParallelService Action") to wait for a process.
	 * This method Thread wait process return.
	 *
	 * @param processId the process id
	 */
	void waitDone(long processId);

	/**
	 * Method used by method Parallel Execution ("ParallelService Action") to get the return code
	 * of a process.
	 *
	 * @param processId the process id
	 * @return the return code of the process.
	 */
	int getReturnCode(long processId);
}
