package br.com.elnoza.core.servicemanager.queue;

public interface QueueTask<T>
{
	/**
	 * If this throws an Exception, the queue manager logs it and the task's future fails with it.
	 */
	public T executeTask();
}
