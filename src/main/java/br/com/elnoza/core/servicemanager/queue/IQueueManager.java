/*
 * Named task queues that are started and stopped, and that take tasks returning either a future or
 * the awaited result.
 */
package br.com.elnoza.core.servicemanager.queue;

import java.util.concurrent.Future;

public interface IQueueManager
{
	void start();

	void stop();

	<T> Future<T> submit(QueueTask<T> queueTask, String queueName);

	<T> T submitAndWait(QueueTask<T> queueTask, String queueName);
}
