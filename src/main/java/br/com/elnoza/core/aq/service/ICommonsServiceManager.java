/*
 * Declares a deprecated service manager that starts and stops services by name and runs an action
 * method with a context and arguments. It also reports service and action status and adds error
 * beans to an execution context. Its constants name the parts of a return container and list the
 * response codes as strings.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.IServiceContext;
import br.com.elnoza.core.aq.service.status.ActionStatus;
import br.com.elnoza.core.aq.service.status.ServiceStatus;

@Deprecated
public interface ICommonsServiceManager {
	
	// ############################################################################
	// # Definicao de Estruturas Globais #
	// ############################################################################

	@Deprecated
	public static final String CONTAINER_RETURN_NAME = "RETURN";
	@Deprecated
	public static final String CONTAINER_RETURN_MESSAGES = "MESSAGES";
	@Deprecated
	public static final String CONTAINER_RETURN_MESSAGE = "MESSAGE";
	@Deprecated
	public static final String SIMPLE_RETURN_CODE = "CODE";
	@Deprecated
	public static final String SIMPLE_RETURN_LEVEL = "LEVEL";
	@Deprecated
	public static final String SIMPLE_RETURN_TYPE = "TYPE";
	@Deprecated
	public static final String SIMPLE_RETURN_TEXT = "TEXT";

	@Deprecated
	public static final String SIMPLE_RESPONSE_CODE = "ResponseCode";

	/**
	 * Response codes are Strings, so compare them with equals. As strings "12" sorts before "8",
	 * though 12 is the larger number.
	 */
	@Deprecated
	public static final String RESPONSE_CODE_OK = "0";
	@Deprecated
	public static final String RESPONSE_CODE_FUNCIONAL_ERROR = "8";
	@Deprecated
	public static final String RESPONSE_CODE_STRUTURAL_ERROR = "12";
	@Deprecated
	public static final String RESPONSE_CODE_FATAL_ERROR = "16";

	// ############################################################################
	// # Operacoes #
	// ############################################################################

	@Deprecated
	public void start(String pServiceName);

	@Deprecated
	public void stop(String pServiceName);

	/**
	 * Varargs: a call with no trailing arguments passes an empty array, while a lone null passes a
	 * null array. pIsLastCall is a Boolean, so it can also hold null.
	 */
	@Deprecated
	public Object execute(String pActionName, String pMethodName,
			IContext pContext, Boolean pIsLastCall, Object ... pParameters);

	@Deprecated
	public ServiceStatus getServiceStatus(String pServiceName);

	@Deprecated
	public ActionStatus getActionStatus(String pActionName, String pMethodName);

	@Deprecated
	public void addErrorToContext(IServiceContext pExecutionContext,
			IBarramentoServiceErrorBean pError);
}
