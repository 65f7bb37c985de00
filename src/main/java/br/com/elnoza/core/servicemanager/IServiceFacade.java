/*
 * Contract for a single service as the manager sees it: it runs a named action against a data
 * service and reports the service's name, description, type, status, per-action status and
 * descriptions, and whether and with what priority it starts at logon.
 */
package br.com.elnoza.core.servicemanager;

import br.com.elnoza.core.aq.service.IService;
import br.com.elnoza.core.aq.service.status.ActionStatus;
import br.com.elnoza.core.aq.service.status.ServiceStatus;
import br.com.elnoza.core.servicemanager.enums.ServiceType;

public interface IServiceFacade
{
	public Object execute(String action, IService dataService, Object... params);

	public ServiceStatus getStatus();

	public String[] getActions();

	public String getName();

	public String getDescription();

	public String getActionDescription(String action);

	public ActionStatus getActionStatus(String action);

	public void setActionStatus(String action, ActionStatus actionStatus);

	public ServiceType getType();

	public boolean isStartOnLogon();

	public Integer getStartPriority();
}
