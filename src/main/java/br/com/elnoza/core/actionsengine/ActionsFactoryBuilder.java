package br.com.elnoza.core.actionsengine;

import br.com.elnoza.core.actionsengine.actionsfactory.IActionsFactory;
import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.aq.exceptions.ActionException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Builds the table of action factories from the action configuration file. Type entries are
 * registered first, then action entries, and each action is stored under its alias followed by its
 * owner.
 */
public class ActionsFactoryBuilder {

	private static final String ACTIONS_FACTORY_BUILDER = "ActionsFactoryBuilder - loadActions";

	public static final String TEXT_EMPTY = "";

	public static final String ALIAS_NOT_SPECIFIED = "O alias da ação não está especificada";

	public static final String DRIVER_NOT_SPECIFIED = "O driver da ação não está especificado";

	public static final String PROPER_NOT_SPECIFIED = "A ação proprietária não está especificada";

	public static final String TYPE_NOT_SPECIFIED = "O tipo da ação não está especificado";

	private static final String ACTION_NOT_FOUND_DRIVER = "A ação *1* não encontrou o driver *2*";

	private static final String ERROR_ACTION_1 = "Erro na criação da ação *1*";

	public static final String TEXT_NOT_SPECIFIED = "O texto da ação não está especificado";

	public static final String CODE_NOT_SPECIFIED = "XXX";

	public static final int ZERO = 0;

    public static final int UM = 1;

    private static final String TYPE_ELEMENT = "type";

    private static final String ACTION_ELEMENT = "action";

    private static final String MANDATORY_DRIVERS_ELEMENT = "mandatoryDrivers";

    private static final String DRIVER_ELEMENT = "driver";

    private static final String USER_PROFILES_ELEMENT = "userprofiles";

    private static final String USER_PROFILE_ELEMENT = "userprofile";

    private static final String ALIAS_ATTR = "alias";

    private static final String ACTION_OWNER_ATTR = "actionOwner";

	private static final  String CLASS_ATTR = "class";

	private static final String OWNER_ATTR = "owner";

	private static final String TYPE_ATTR = "type";

	private static final String TEXT_ATTR = "text";

	private static final String PARAMS_ATTR = "params";

	private IServiceProvider srvProvider = null;

	public ActionsFactoryBuilder (IServiceProvider argSrvProvider) {
		this.srvProvider = argSrvProvider;
	}
	
	/**
	 * Faz a leitura do arquivo de configuração de ações, construindo a DOM do
	 * arquivo, para obter e instanciar as ações especificadas.
	 */
	public Map<String, IActionsFactory> loadActions(Map drivers)
	throws DriverNotResumableException {
		// Trace level 3 marks entry into loading.
		trace(ACTIONS_FACTORY_BUILDER, ILogManager.INFO);
		String actionFileName = srvProvider.getConfigurationManager().getActionConfigurationFileName();
		// Both tables are wrapped as synchronized maps. With no file name or no readable root the
		// result is an empty map, never null.
		Map<String, IActionsFactory> htActions = Collections.synchronizedMap(new HashMap<String, IActionsFactory>());
		Map<String, Constructor> htActionTypes = Collections.synchronizedMap(new HashMap<String, Constructor>());
		if (actionFileName == null) {
			return htActions;
		}

		Element root = srvProvider.getConfigurationManager().loadDOMFile(actionFileName);
		if (root == null) {
			return htActions;
		}
		// All type elements are registered before any action element is read, so an action may
		// name a type declared later in the file.
		List elementList = root.getChildren(TYPE_ELEMENT);
		int total = ZERO;
		if (elementList != null) {
			total = elementList.size();
		}
	    for (int i = ZERO; i < total; i++) {
	    	Element element = (Element) elementList.get(i);
			handleActionType(htActionTypes, element);
	    }
		elementList = root.getChildren(ACTION_ELEMENT);
		total = ZERO;
		if (elementList != null) {
			total = elementList.size();
		}
		// Each action is built on its own. An ActionException drops only that action and the rest
		// still load.
		for (int i = ZERO; i < total; i++) {
	    	Element element = (Element) elementList.get(i);
	    	try {
				handleAction(element, drivers, htActionTypes, htActions);
			} catch (ActionException e) {
				// ações inválidas são ignoradas
			}
	    }

		return htActions;
	}
	
	/**
	 * Obtém e instancia as ações especificadas no arquivo de configuração.
	 * 
	 * @param node o nodo que representa a ação
	 * @param drivers a lista de drivers existentes no framework
	 * @param actionTypes os possíveis tipos de ação
	 * @param actions o repositório de ações
	 * @throws ActionException caso ocorra falha na criação da ação
	 */
	private void handleAction(
		Element node,
		Map drivers,
		Map<String, Constructor> actionTypes,
		Map<String, IActionsFactory> actions)
		throws ActionException {
		// All five attributes are required. They are checked in this order, so the error names the
		// first one that is missing or empty.
		String alias = getAttribute(node, ALIAS_ATTR);
		String actionOwner = getAttribute(node, ACTION_OWNER_ATTR);
		String owner = getAttribute(node, OWNER_ATTR);
		String type = getAttribute(node, TYPE_ATTR);
		String text = getAttribute(node, TEXT_ATTR);
		if (alias == null || TEXT_EMPTY.equals(alias)) {
			throw new ActionException(
					CODE_NOT_SPECIFIED,
					ALIAS_NOT_SPECIFIED);
		}
		if (actionOwner == null || TEXT_EMPTY.equals(actionOwner)) {
			throw new ActionException(
					CODE_NOT_SPECIFIED,
					PROPER_NOT_SPECIFIED);
		}
		if (owner == null || TEXT_EMPTY.equals(owner)) {
			throw new ActionException(
					CODE_NOT_SPECIFIED,
					DRIVER_NOT_SPECIFIED);
		}
		if (type == null || TEXT_EMPTY.equals(type)) {
			throw new ActionException(
					CODE_NOT_SPECIFIED,
					TYPE_NOT_SPECIFIED);
		}
		if (text == null || TEXT_EMPTY.equals(text)) {
			throw new ActionException(
					CODE_NOT_SPECIFIED,
					TEXT_NOT_SPECIFIED);
		}
		// The owner attribute must be a key of the drivers map.
		IDriver ownerDrv = (IDriver) drivers.get(owner);
		if (ownerDrv == null) {
			ArrayList<String> arguments = new ArrayList<String>(UM);
			arguments.add(alias);
			arguments.add(owner);
			throw new ActionException(
					CODE_NOT_SPECIFIED,
					ACTION_NOT_FOUND_DRIVER,
					arguments);
		}
		// The type must match an alias registered by handleActionType. A type whose class or
		// constructor could not be found also ends here.
		Constructor aFactoryCons = actionTypes.get(type);
		if (aFactoryCons == null) {
			ArrayList<String> arguments = new ArrayList<String>(UM);
			arguments.add(alias);
			throw new ActionException(
					CODE_NOT_SPECIFIED,
					ERROR_ACTION_1,
					arguments);
		}
		// The key is the alias and owner joined with no separator, e.g. alias "save" and owner
		// "main" give "savemain". The first definition wins and later duplicates are skipped
		// without error.
		String actionId = new StringBuilder(alias).append(actionOwner).toString();
		if (actions.containsKey(actionId)) {
			return;
		}
		Map<String, String> hParams = getParamsList(node);
		// The order must match the constructor looked up in handleActionType: IServiceProvider,
		// String, IDriver, Map.
		Object[] args = { srvProvider, actionOwner, ownerDrv, hParams };
		
		// Any Throwable raised while creating or configuring the factory is wrapped in an
		// ActionException with the original as cause.
		try {
			IActionsFactory action = (IActionsFactory) aFactoryCons.newInstance(args);
			List<IDriver> driverList = getDriverList(node, drivers);
			// The owner driver goes last, after the mandatory drivers. It appears twice if it is
			// also listed as mandatory.
			driverList.add(ownerDrv);// a ação tem sempre de ter um driver: o
			// próprio.
			action.setMandatoryDrivers(driverList);
			action.setDescriptionTextID(text);
			action.setParameterActionAlias(alias);
			List<String> profileList = getProfileList(node);
			action.setUserProfiles(profileList);
			// Storing is the last step, so a factory whose setup threw is never put in the table.
			actions.put(actionId, action);
		} catch (Throwable ignore) {
			ArrayList<String> arguments = new ArrayList<String>(UM);
			arguments.add(alias);
			throw new ActionException(
					CODE_NOT_SPECIFIED,
					ERROR_ACTION_1,
					arguments,
					ignore);
		}
	}

	/**
	 * Verifica e constrói o construtor invocado para a classe da ação.
	 * 
	 * @param typeTable o repositório de tipos de ação
	 * @param node o nodo que representa o tipo
	 */
	private void handleActionType(Map<String, Constructor> typeTable,
			Element node) {
		// A type needs both alias and class. The first type with a given alias wins. Lookup
		// failures are swallowed, leaving the alias unregistered.
		String alias = getAttribute(node, ALIAS_ATTR);
		String className = getAttribute(node, CLASS_ATTR);
		if (className == null || alias == null || typeTable.containsKey(alias)) {
			return;
		}// nada a fazer quando já instanciada essa opção de classe ou não está especificada a classe.
		try {
			Class actionFactory = Class.forName(className); // tenta criar a classe alvo do argumento.
			Class[] argsClass = {IServiceProvider.class, String.class, IDriver.class, Map.class};
			// The class must declare a public constructor taking exactly (IServiceProvider,
			// String, IDriver, Map).
			Constructor actionFactoryConstructor = actionFactory.getConstructor(argsClass);
			typeTable.put(alias, actionFactoryConstructor);
		} catch (SecurityException e) {
		} catch (ClassNotFoundException e) {
		} catch (NoSuchMethodException e) {
		}
	}

	/**
	 * Recupera a lista de drivers obrigatórios para a ação especificada.
	 * 
	 * @param node o nodo representante da ação
	 * @param htDrivers o repositório de drivers
	 * 
	 * @return List<IDriver>
	 */
	private List<IDriver> getDriverList(Element node, Map htDrivers) {
		// Returns a new mutable list, because the caller appends the owner driver. Aliases absent
		// from the drivers map are skipped, and file order is kept.
		List<IDriver> ret = new ArrayList<IDriver>();
		Element mandatoryDriverNode = node.getChild(MANDATORY_DRIVERS_ELEMENT);
		if (mandatoryDriverNode == null) {
			return ret;
		}
		List elementList = mandatoryDriverNode.getChildren(DRIVER_ELEMENT);
		int total = ZERO;
		if (elementList != null) {
			total = elementList.size();
		}
		Element driver;
		IDriver drv;
		for (int i = 0; i < total; i++) {
			driver = (Element) elementList.get(i);
			if (driver == null) {
				continue;
			}
			String alias = getAttribute(driver, ALIAS_ATTR);
			if (alias == null || TEXT_EMPTY.equals(alias)) {
				continue;
			}
			drv = (IDriver) htDrivers.get(alias);
			if (drv != null) {
				ret.add(drv);
			}
		}
		return ret;
	}

	/**
	 * Recupera a lista de perfis de usuário.
	 * 
	 * @param node o nodo que representa a ação
	 * 
	 * @return List<String>
	 */
	private List<String> getProfileList(Element node) {
		List<String> ret = new ArrayList<String>();
		Element profiles = node.getChild(USER_PROFILES_ELEMENT);
		if (profiles == null) {
			return ret;
		}
		List elementList = profiles.getChildren(USER_PROFILE_ELEMENT);
		int total = ZERO;
		if (elementList != null) {
			total = elementList.size();
		}
		Element profile;
		String profileValue;
		for (int i = 0; i < total; i++) {
			profile = (Element) elementList.get(i);
			if (profile == null) {
				continue;
			}
			// getValue gives the text of the element and all its descendants. Empty values are
			// skipped.
			profileValue = profile.getValue();
			if (profileValue == null || TEXT_EMPTY.equals(profileValue)) {
				continue;
			}
			try {
				ret.add(profileValue);
			} catch (Exception e) {
				continue;
			}
		}
		return ret;
	}

	/**
	 * Obtém os parâmetros especificados: são constantes que são associadas às
	 * propriedades da classe: por exemplo, podem ser constantes do tipo:
	 * title=OPACITY ou QTDE=2.
	 * 
	 * @param node o nodo da ação alvo
	 * 
	 * @return Map<String, String>
	 */
	private Map<String, String> getParamsList(Element node) {
		// Every child of the params element becomes an entry keyed by its element name, e.g.
		// <title>OPACITY</title><QTDE>2</QTDE> gives {title=OPACITY, QTDE=2}. A repeated name
		// keeps the last value.
		Map<String, String> hParams = new HashMap<String, String>();
		Element params = node.getChild(PARAMS_ATTR);
		if (params == null) {
			return hParams;
		}
		List listParams = params.getChildren();
		for (int i = 0; i < listParams.size(); i++) {
			Element param = (Element) listParams.get(i);
			String value = param.getValue();
			if (value == null) {
				value = TEXT_EMPTY;
			}
			hParams.put(param.getName(), value);
		}
		return hParams;
	}

	/**
	 * Emite uma linha de trace.
	 * 
	 * @param aText texto a ser emitido
	 * @param traceLevel o nível
	 */
	private void trace(String aText, int traceLevel) {
		// Messages are logged under the ActionsEngine class.
		srvProvider.getLogManager().write(ActionsEngine.class, traceLevel, aText);
	}

	/**
	 * Obtém o atributo de um elemento especificado.
	 * 
	 * @param element o elemento alvo
	 * @param attrName o atributo requerido
	 * 
	 * @return String
	 */
	private String getAttribute(Element element, String attrName) {
		String ret = null;
		try {
			// A missing attribute makes getAttribute yield null, and getValue on it throws. That
			// is caught and returned as null, while an empty attribute returns "".
			ret = element.getAttribute(attrName).getValue();
		} catch (Exception aliasNotFound) {
			return null;
		}
		return ret;
	}

}// ActionsFactoryBuilder
