/*
 * Declares a registry that starts and stops named services and runs a named operation of a service
 * with a context and varargs parameters. It tracks status per service and per action, and lists
 * the known services and their actions. It also holds the string keys used in simple responses and
 * return containers. It copies the response codes from ServiceResponseCode.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.service.status.ActionStatus;
import br.com.elnoza.core.aq.service.status.ServiceStatus;
import br.com.elnoza.core.servicemanager.IServiceFacade;
import br.com.elnoza.core.servicemanager.enums.ServiceResponseCode;

public interface IServiceManager {

	/**
	 * The parameter is named projectOperationImplClass here but serviceName in startService; pass
	 * whatever key the implementation registers services under.
	 */
	public abstract void stopService(String projectOperationImplClass);

	public abstract void startService(String serviceName);

	public abstract void stopAllServices();

	/**
	 * treatException is a boxed Boolean, so null compiles; how null is treated is up to the
	 * implementation.
	 */
	public abstract Object execute(String serviceName,
			String operationName, IContext context,
			Boolean treatException, Object... params);

	public abstract ServiceStatus getState(String serviceName);

	public abstract void setState(String serviceName,ServiceStatus status);

	public abstract IServiceFacade getServiceFacade(String serviceName);

	public abstract String[] getActions(String serviceName);
	
	public abstract String[] getServices();

	public abstract ActionStatus getActionStatus(String serviceName, String actionName);

	public abstract void setActionStatus( String serviceName,String actionName, ActionStatus status);

	public abstract void startLogonServices();

	/**
	 * Attaches a service error bean to the given context rather than throwing it.
	 */
	public abstract void addErrorToContext(IContext context, IBarramentoServiceErrorBean errorBean);

    public static final String SIMPLE_RETURN_TYPE = "TYPE";
    
    public static final String SIMPLE_RETURN_CODE = "CODE";
    public static final String SIMPLE_RETURN_TEXT = "TEXT";
    public static final String SIMPLE_RETURN_LEVEL = "LEVEL";
    
    public static final String SIMPLE_RESPONSE_CODE = "ResponseCode";
    
    /**
     * These deprecated constants copy ServiceResponseCode string values when the interface is
     * initialised; new code can use the enum directly.
     */
    @Deprecated
    public static final String RESPONSE_CODE_OK = ServiceResponseCode.OK.getStringValue();
    
    @Deprecated
    public static final String RESPONSE_CODE_FUNCIONAL_ERROR = ServiceResponseCode.FUNCTIONAL_ERROR.getStringValue();
    
    @Deprecated
    public static final String RESPONSE_CODE_STRUTURAL_ERROR = ServiceResponseCode.STRUCTURAL_ERROR.getStringValue();
    
    
    @Deprecated
    public static final String RESPONSE_CODE_FATAL_ERROR = ServiceResponseCode.FATAL_ERROR.getStringValue();

    
    /**
     * Strings equal to the names of IService's pre and pos hooks.
     */
    public static final String ACTION_PRE = "pre";
    
    public static final String ACTION_POS = "pos";

    /**
     * MESSAGE and MESSAGES differ only by the final letter, so check which key a reader expects.
     */
    public static final String CONTAINER_RETURN_MESSAGE = "MESSAGE";
    public static final String CONTAINER_RETURN_MESSAGES = "MESSAGES";

    public static final String CONTAINER_RETURN_NAME = "RETURN";
    
    
}
