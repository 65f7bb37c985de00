package br.com.elnoza.branch.servicemanager;

import br.com.elnoza.core.aq.service.IService;
import br.com.elnoza.core.aq.service.status.ActionStatus;
import br.com.elnoza.core.aq.service.status.ServiceStatus;
import br.com.elnoza.core.servicemanager.IServiceFacade;
import br.com.elnoza.core.servicemanager.enums.ServiceType;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One service of the bus: the class that implements it, its actions (public methods called by
 * name) and their status, how it is instantiated and whether it starts at logon.
 */
public class ServiceFacade implements IServiceFacade {

	private final String name;
	private final String className;
	private final String description;
	private final ServiceType type;
	private final boolean startOnLogon;
	private final Integer startPriority;

	/** Action name to description, in the order of the services map. */
	private final Map<String, String> actions = new LinkedHashMap<String, String>();
	private final Map<String, ActionStatus> actionStatus = new LinkedHashMap<String, ActionStatus>();

	private ServiceStatus status = ServiceStatus.PARADO;

	/** Instance shared by the calls while the service runs (SINGLETON and ON_DEMAND). */
	private Object instance;

	public ServiceFacade(String name, String className, String description, ServiceType type,
			boolean startOnLogon, Integer startPriority) {
		this.name = name;
		this.className = className;
		this.description = description;
		this.type = type == null ? ServiceType.SINGLETON : type;
		this.startOnLogon = startOnLogon;
		this.startPriority = startPriority;
	}

	/**
	 * Facade of a service that is not in the services map, around an instance already created.
	 */
	ServiceFacade(String name, Object instance) {
		this(name, instance.getClass().getName(), null, ServiceType.SINGLETON, false, null);
		this.instance = instance;
	}

	void addAction(String action, String actionDescription) {
		actions.put(action, actionDescription);
		actionStatus.put(action, ActionStatus.DISPONIVEL);
	}

	/**
	 * Creates the instance (SINGLETON and ON_DEMAND) and calls IService.start.
	 */
	synchronized void start() throws Exception {
		if (type != ServiceType.MULTIPLE_INSTANCES && instance == null) {
			instance = Class.forName(className).newInstance();
		}
		if (instance instanceof IService) {
			((IService) instance).start();
		}
		status = ServiceStatus.INICIADO;
	}

	/**
	 * Calls IService.stop and drops an ON_DEMAND instance.
	 */
	synchronized void stop() {
		if (instance instanceof IService) {
			((IService) instance).stop();
		}
		if (type == ServiceType.ON_DEMAND) {
			instance = null;
		}
		status = ServiceStatus.PARADO;
	}

	/**
	 * Runs the public method named action on the service (dataService when given, else the
	 * service's own instance, a new one for MULTIPLE_INSTANCES) with params as its arguments. A
	 * missing method (NoSuchMethodException) or an exception thrown by the action
	 * (InvocationTargetException) comes out wrapped in a ServiceExecutionException.
	 */
	public Object execute(String action, IService dataService, Object... params) {
		Object target = dataService;
		try {
			if (target == null) {
				target = type == ServiceType.MULTIPLE_INSTANCES ? Class.forName(className).newInstance() : instance;
			}
			return findMethod(target.getClass(), action, params).invoke(target, params);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new ServiceExecutionException(e);
		}
	}

	private static Method findMethod(Class<?> cl, String action, Object[] params) throws NoSuchMethodException {
		for (Method m : cl.getMethods()) {
			if (m.getName().equals(action) && accepts(m.getParameterTypes(), params)) {
				return m;
			}
		}
		throw new NoSuchMethodException(cl.getName() + "." + action);
	}

	private static boolean accepts(Class<?>[] types, Object[] params) {
		if (types.length != params.length) {
			return false;
		}
		for (int i = 0; i < types.length; i++) {
			if (params[i] != null && !wrapper(types[i]).isInstance(params[i])) {
				return false;
			}
		}
		return true;
	}

	private static Class<?> wrapper(Class<?> type) {
		if (!type.isPrimitive()) {
			return type;
		}
		if (type == int.class) {
			return Integer.class;
		} else if (type == boolean.class) {
			return Boolean.class;
		} else if (type == long.class) {
			return Long.class;
		} else if (type == double.class) {
			return Double.class;
		} else if (type == float.class) {
			return Float.class;
		} else if (type == short.class) {
			return Short.class;
		} else if (type == byte.class) {
			return Byte.class;
		}
		return Character.class;
	}

	public ServiceStatus getStatus() {
		return status;
	}

	void setStatus(ServiceStatus status) {
		this.status = status;
	}

	public String[] getActions() {
		return actions.keySet().toArray(new String[actions.size()]);
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getActionDescription(String action) {
		return actions.get(action);
	}

	/**
	 * Actions not listed in the services map are available.
	 */
	public ActionStatus getActionStatus(String action) {
		ActionStatus st = actionStatus.get(action);
		return st == null ? ActionStatus.DISPONIVEL : st;
	}

	public void setActionStatus(String action, ActionStatus status) {
		actionStatus.put(action, status);
	}

	public ServiceType getType() {
		return type;
	}

	public boolean isStartOnLogon() {
		return startOnLogon;
	}

	public Integer getStartPriority() {
		return startPriority;
	}

	/**
	 * A checked failure of the reflective call, carried out of execute.
	 */
	static class ServiceExecutionException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		ServiceExecutionException(Exception cause) {
			super(cause);
		}
	}
}
