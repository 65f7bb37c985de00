package br.com.elnoza.branch.servicemanager;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.IServiceContext;
import br.com.elnoza.core.aq.service.IBarramentoServiceErrorBean;
import br.com.elnoza.core.aq.service.ICommonsServiceManager;
import br.com.elnoza.core.aq.service.status.ActionStatus;
import br.com.elnoza.core.aq.service.status.ServiceStatus;

/**
 * Forma antiga do barramento: cada chamada vai ao ServiceManager.
 */
@Deprecated
public class CommonsServiceManager implements ICommonsServiceManager {

	private static final CommonsServiceManager instance = new CommonsServiceManager();

	private CommonsServiceManager() {
	}

	public static CommonsServiceManager getInstance() {
		return instance;
	}

	public void start(String pServiceName) {
		ServiceManager.getInstance().startService(pServiceName);
	}

	public void stop(String pServiceName) {
		ServiceManager.getInstance().stopService(pServiceName);
	}

	/**
	 * pActionName e o servico e pMethodName a acao; pIsLastCall nao muda a execucao.
	 */
	public Object execute(String pActionName, String pMethodName, IContext pContext, Boolean pIsLastCall,
			Object... pParameters) {
		return ServiceManager.getInstance().execute(pActionName, pMethodName, pContext, Boolean.FALSE,
				pParameters == null ? new Object[0] : pParameters);
	}

	public ServiceStatus getServiceStatus(String pServiceName) {
		return ServiceManager.getInstance().getState(pServiceName);
	}

	public ActionStatus getActionStatus(String pActionName, String pMethodName) {
		return ServiceManager.getInstance().getActionStatus(pActionName, pMethodName);
	}

	public void addErrorToContext(IServiceContext pExecutionContext, IBarramentoServiceErrorBean pError) {
		ServiceManager.getInstance().addErrorToContext(pExecutionContext, pError);
	}
}
