/*
 * Service manager contract that adds running a service action that was never registered, with an
 * explicit context and transactional flag, plus start, stop and stopped-state control.
 */
package br.com.elnoza.core.servicemanager;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.service.IServiceManager;

public interface IArchitecturalServiceManager extends IServiceManager
{
	public Object executeNonRegisteredService(String serviceName, String actionName, String dataSetName, IContext context, Boolean transactional, Object... args);

	public void stop();

	public void start();

	public boolean isStopped();
}
