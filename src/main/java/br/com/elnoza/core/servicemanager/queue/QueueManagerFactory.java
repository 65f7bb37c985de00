/*
 * Creates queue managers while keeping the QueueManager class hidden behind IQueueManager.
 */
package br.com.elnoza.core.servicemanager.queue;

import java.util.Set;

public final class QueueManagerFactory
{
	public static IQueueManager newQueueManager(final String name, final Set<String> queues)
	{
		return new QueueManager(name, queues);
	}
}
