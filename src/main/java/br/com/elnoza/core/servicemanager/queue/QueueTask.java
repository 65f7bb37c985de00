package br.com.elnoza.core.servicemanager.queue;

public interface QueueTask<T>
{
	/**
	 * If this throws an Exception, the queue manager logs it and the task's result is null.
	 */
	public T executeTask();
}
