package br.com.elnoza.branch.servicemanager;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IListItem;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IBarramentoServiceErrorBean;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IService;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.status.ActionStatus;
import br.com.elnoza.core.aq.service.status.ServiceStatus;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.serviceImpl.error.ServiceErrorDialog;
import br.com.elnoza.core.servicemanager.IArchitecturalServiceManager;
import br.com.elnoza.core.servicemanager.IServiceFacade;
import br.com.elnoza.core.servicemanager.enums.ServiceResponseCode;
import br.com.elnoza.core.servicemanager.enums.ServiceType;
import br.com.elnoza.core.systemservice.annotations.PosLogoffLifecycle;
import br.com.elnoza.core.systemservice.annotations.PosLogonLifecycle;
import br.com.elnoza.core.systemservice.annotations.Singleton;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Barramento de servicos. Os servicos registrados vem do mapa de servicos comuns
 * (getCommonServicesMapFileName): cada um e uma classe cujas acoes sao seus metodos publicos.
 * Toda execucao deixa no contexto o container RETURN com ResponseCode (ServiceResponseCode) e a
 * lista MESSAGES de containers CODE/TEXT.
 * <p>
 * Formato do mapa:
 * 
 * <pre>
 * &lt;services&gt;
 *   &lt;service name="Nome" class="pacote.Classe" type="SINGLETON" startOnLogon="true" startPriority="1"&gt;
 *     &lt;description&gt;...&lt;/description&gt;
 *     &lt;action name="acao"&gt;descricao&lt;/action&gt;
 *   &lt;/service&gt;
 * &lt;/services&gt;
 * </pre>
 */
@Singleton(useGetInstance = true)
public class ServiceManager implements IArchitecturalServiceManager {

	private static final ServiceManager instance = new ServiceManager();

	private final Map<String, ServiceFacade> services = new LinkedHashMap<String, ServiceFacade>();

	/** Servicos nao registrados ja instanciados, por nome. */
	private final Map<String, ServiceFacade> nonRegistered = new HashMap<String, ServiceFacade>();

	private boolean stopped = false;

	private ServiceManager() {
		loadServices();
	}

	public static ServiceManager getInstance() {
		return instance;
	}

	private IServiceProvider getServiceProvider() {
		return ServiceProvider.getInstance();
	}

	private void loadServices() {
		try {
			String fileName = getServiceProvider().getConfigurationManager().getCommonServicesMapFileName();
			Element root = getServiceProvider().getConfigurationManager().loadDOMFile(fileName);
			if (root == null) {
				return;
			}
			for (Iterator<?> it = root.getChildren("service").iterator(); it.hasNext();) {
				Element srv = (Element) it.next();
				try {
					String priority = srv.getAttributeValue("startPriority");
					String type = srv.getAttributeValue("type");
					ServiceFacade facade = new ServiceFacade(srv.getAttributeValue("name"), srv.getAttributeValue("class"),
							srv.getChildText("description"), type == null ? ServiceType.SINGLETON : ServiceType.valueOf(type),
							Boolean.parseBoolean(srv.getAttributeValue("startOnLogon")),
							priority == null ? null : Integer.valueOf(priority));
					for (Iterator<?> ac = srv.getChildren("action").iterator(); ac.hasNext();) {
						Element action = (Element) ac.next();
						facade.addAction(action.getAttributeValue("name"), action.getTextTrim());
					}
					services.put(facade.getName(), facade);
				} catch (Exception e) {
					getServiceProvider().getLogManager().write(this, ILogManager.ERROR,
							"Erro ao carregar o servico " + srv.getAttributeValue("name") + " do mapa do barramento", e);
				}
			}
		} catch (Exception e) {
			getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Erro ao carregar o mapa de servicos do barramento", e);
		}
	}

	// ------------------------------------------------------------------ execucao

	public Object execute(String serviceName, String operationName, IContext context, Boolean treatException,
			Object... params) {
		ServiceFacade facade = services.get(serviceName);
		if (facade == null) {
			return fail(context, treatException, serviceName, ServiceResponseCode.STRUCTURAL_ERROR,
					"Servico " + serviceName + " nao registrado no barramento");
		}
		return run(facade, null, operationName, context, treatException, params);
	}

	/**
	 * Executa uma classe fora do mapa de servicos, instanciada uma vez por nome de servico.
	 * Quando a classe nao pode ser instanciada, o ResponseCode e STRUCTURAL_ERROR.
	 * 
	 * @param className
	 *            classe do servico
	 * @param actionName
	 *            acao (metodo) a executar
	 */
	public Object executeNonRegisteredService(String serviceName, String className, String actionName,
			IContext context, Boolean transactional, Object... args) {
		ServiceFacade facade;
		synchronized (nonRegistered) {
			facade = nonRegistered.get(serviceName);
			if (facade == null) {
				try {
					facade = new ServiceFacade(serviceName, Class.forName(className).newInstance());
					facade.start();
				} catch (Throwable e) {
					getServiceProvider().getLogManager().write(this, ILogManager.INFO, "Servico " + className + " nao instanciado: " + e);
					return fail(context, Boolean.FALSE, serviceName, ServiceResponseCode.STRUCTURAL_ERROR,
							"Classe " + className + " nao instanciada");
				}
				nonRegistered.put(serviceName, facade);
			}
		}
		return run(facade, null, actionName, context, transactional, args);
	}

	private Object run(ServiceFacade facade, IService dataService, String action, IContext context,
			Boolean treatException, Object[] params) {
		String serviceName = facade.getName();
		if (stopped) {
			return fail(context, treatException, serviceName, ServiceResponseCode.SERVICE_ERROR, "Barramento parado");
		}
		if (facade.getActionStatus(action) == ActionStatus.INDISPONIVEL) {
			return fail(context, treatException, serviceName, ServiceResponseCode.SERVICE_ERROR,
					"Acao " + action + " do servico " + serviceName + " indisponivel");
		}
		startReturn(context);
		try {
			if (facade.getStatus() == ServiceStatus.PARADO) {
				facade.start();
			}
			facade.setStatus(ServiceStatus.OCUPADO);
			Object result = facade.execute(action, dataService, params == null ? new Object[0] : params);
			showError(context, treatException, serviceName);
			return result;
		} catch (Throwable e) {
			Throwable cause = e instanceof ServiceFacade.ServiceExecutionException ? e.getCause() : e;
			if (cause instanceof InvocationTargetException) {
				cause = cause.getCause();
			}
			getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Erro no servico " + serviceName + "." + action, cause);
			if (cause instanceof BradescoBranchException) {
				BradescoBranchException bbe = (BradescoBranchException) cause;
				addMessage(context, ServiceResponseCode.FUNCTIONAL_ERROR, bbe.getErrorCode(), bbe.getMessage());
			} else if (cause instanceof ReflectiveOperationException || cause instanceof LinkageError) {
				addMessage(context, ServiceResponseCode.STRUCTURAL_ERROR, ServiceResponseCode.STRUCTURAL_ERROR.getStringValue(),
						"Acao " + action + " do servico " + serviceName + " nao executada: " + cause);
			} else {
				addMessage(context, ServiceResponseCode.FATAL_ERROR, ServiceResponseCode.FATAL_ERROR.getStringValue(),
						String.valueOf(cause));
			}
			showError(context, treatException, serviceName);
			return null;
		} finally {
			if (facade.getStatus() == ServiceStatus.OCUPADO) {
				facade.setStatus(ServiceStatus.INICIADO);
			}
		}
	}

	/**
	 * Deixa no contexto um RETURN novo, com ResponseCode OK e MESSAGES vazia.
	 */
	private void startReturn(IContext context) {
		if (context == null) {
			return;
		}
		if (context.getContainerItem(CONTAINER_RETURN_NAME) != null) {
			context.removeChild(CONTAINER_RETURN_NAME);
		}
		IContainerItem ret = context.addContainerItem(CONTAINER_RETURN_NAME);
		ret.addSimpleItem(SIMPLE_RESPONSE_CODE, ServiceResponseCode.OK.getStringValue());
		ret.addListItem(CONTAINER_RETURN_MESSAGES);
	}

	private Object fail(IContext context, Boolean treatException, String serviceName, ServiceResponseCode code,
			String text) {
		getServiceProvider().getLogManager().write(this, ILogManager.WARNING, text);
		startReturn(context);
		addMessage(context, code, code.getStringValue(), text);
		showError(context, treatException, serviceName);
		return null;
	}

	private void addMessage(IContext context, ServiceResponseCode responseCode, String code, String text) {
		if (context == null) {
			return;
		}
		IContainerItem ret = context.getContainerItem(CONTAINER_RETURN_NAME);
		ret.getSimpleItem(SIMPLE_RESPONSE_CODE).setValue(responseCode.getStringValue());
		IContainerItem msg = ret.getListItem(CONTAINER_RETURN_MESSAGES).addContainerItem();
		msg.addSimpleItem(SIMPLE_RETURN_CODE, code);
		msg.addSimpleItem(SIMPLE_RETURN_TEXT, text);
	}

	/**
	 * Com treatException, um ResponseCode diferente de OK abre o dialogo de erro de servico com
	 * a primeira mensagem.
	 */
	private void showError(IContext context, Boolean treatException, String serviceName) {
		if (context == null || !Boolean.TRUE.equals(treatException)) {
			return;
		}
		IContainerItem ret = context.getContainerItem(CONTAINER_RETURN_NAME);
		String responseCode = ret.getSimpleItem(SIMPLE_RESPONSE_CODE).getValue();
		IListItem messages = ret.getListItem(CONTAINER_RETURN_MESSAGES);
		if (ServiceResponseCode.OK.getStringValue().equals(responseCode) || messages == null || messages.size() == 0) {
			return;
		}
		IContainerItem first = messages.getContainerItem(0);
		try {
			getServiceProvider().getWindowEngine().openDialog(null,
					new ServiceErrorDialog(getServiceProvider(), responseCode, serviceName,
							first.getSimpleItem(SIMPLE_RETURN_CODE).getValue(), first.getSimpleItem(SIMPLE_RETURN_TEXT).getValue()));
		} catch (Exception e) {
			getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Erro ao mostrar o erro do servico " + serviceName, e);
		}
	}

	public void addErrorToContext(IContext context, IBarramentoServiceErrorBean errorBean) {
		if (context.getContainerItem(CONTAINER_RETURN_NAME) == null) {
			startReturn(context);
		}
		ServiceResponseCode code = ServiceResponseCode.convert(errorBean.getResponseCode());
		addMessage(context, code == null ? ServiceResponseCode.FUNCTIONAL_ERROR : code, String.valueOf(errorBean.getCode()),
				errorBean.getText());
	}

	// ------------------------------------------------------------------ ciclo de vida

	public void startService(String serviceName) {
		ServiceFacade facade = services.get(serviceName);
		if (facade == null) {
			getServiceProvider().getLogManager().write(this, ILogManager.WARNING, "Servico " + serviceName + " nao registrado no barramento");
			return;
		}
		try {
			facade.start();
		} catch (Exception e) {
			getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Erro ao iniciar o servico " + serviceName, e);
		}
	}

	public void stopService(String serviceName) {
		ServiceFacade facade = services.get(serviceName);
		if (facade != null && facade.getStatus() != ServiceStatus.PARADO) {
			facade.stop();
		}
	}

	/**
	 * Para os servicos registrados e descarta os nao registrados.
	 */
	@PosLogoffLifecycle
	public void stopAllServices() {
		for (String name : services.keySet()) {
			stopService(name);
		}
		synchronized (nonRegistered) {
			for (ServiceFacade facade : nonRegistered.values()) {
				facade.stop();
			}
			nonRegistered.clear();
		}
	}

	/**
	 * Inicia, por ordem de startPriority, os servicos marcados com startOnLogon.
	 */
	@PosLogonLifecycle
	public void startLogonServices() {
		List<ServiceFacade> logon = new ArrayList<ServiceFacade>();
		for (ServiceFacade facade : services.values()) {
			if (facade.isStartOnLogon()) {
				logon.add(facade);
			}
		}
		Collections.sort(logon, new Comparator<ServiceFacade>() {
			public int compare(ServiceFacade a, ServiceFacade b) {
				int pa = a.getStartPriority() == null ? Integer.MAX_VALUE : a.getStartPriority();
				int pb = b.getStartPriority() == null ? Integer.MAX_VALUE : b.getStartPriority();
				return pa < pb ? -1 : (pa == pb ? 0 : 1);
			}
		});
		for (ServiceFacade facade : logon) {
			startService(facade.getName());
		}
	}

	public void stop() {
		stopAllServices();
		stopped = true;
	}

	public void start() {
		stopped = false;
	}

	public boolean isStopped() {
		return stopped;
	}

	// ------------------------------------------------------------------ consultas

	/**
	 * Null para um servico que nao esta no barramento.
	 */
	public ServiceStatus getState(String serviceName) {
		ServiceFacade facade = services.get(serviceName);
		return facade == null ? null : facade.getStatus();
	}

	public void setState(String serviceName, ServiceStatus status) {
		ServiceFacade facade = services.get(serviceName);
		if (facade != null) {
			facade.setStatus(status);
		}
	}

	public IServiceFacade getServiceFacade(String serviceName) {
		return services.get(serviceName);
	}

	public String[] getActions(String serviceName) {
		ServiceFacade facade = services.get(serviceName);
		return facade == null ? null : facade.getActions();
	}

	public String[] getServices() {
		return services.keySet().toArray(new String[services.size()]);
	}

	public ActionStatus getActionStatus(String serviceName, String actionName) {
		ServiceFacade facade = services.get(serviceName);
		return facade == null ? null : facade.getActionStatus(actionName);
	}

	public void setActionStatus(String serviceName, String actionName, ActionStatus status) {
		ServiceFacade facade = services.get(serviceName);
		if (facade != null) {
			facade.setActionStatus(actionName, status);
		}
	}
}
