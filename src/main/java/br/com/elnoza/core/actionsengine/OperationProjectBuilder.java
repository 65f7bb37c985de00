/*
 * Reads the operation configuration XML through the service provider's configuration manager and
 * builds a map from "projectAlias.operationAlias" ids to OperationsFactory instances.
 * loadOperations works in stages: a first pass records each operationProject's alias and package
 * in the caller's project map, a second pass turns each nested operation into a factory, and a
 * final step adds operations from a separate development file when development actions are
 * enabled. handleOperation serves both sources: it registers a ProjectOperationBean with the SECO
 * manager, then creates a factory or flags an existing one. getTypeProjectInfo reads projectType
 * entries from the same file on its own.
 */
package br.com.elnoza.core.actionsengine;

import br.com.elnoza.core.actionsengine.operationsfactory.OperationsFactory;
import br.com.elnoza.core.aq.actions.IActionsExecutor;
import br.com.elnoza.core.aq.exceptions.OperationException;
import br.com.elnoza.core.aq.seco.operations.IOperationStructuralInfoManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.OperationInfoBean;
import br.com.elnoza.core.beans.ProjectOperationBean;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class OperationProjectBuilder {

	private static final String ID_ACTIVITY_ID = "activityId";

	private static final String TYPE_ACTIVITY_ID = "activityType";

	private static final String MESSAGE_LOAD_DEV_OP = "OperationProjectBuilder - loadDevOperations";

	private static final String ERROR_DEVELOP_OP = "Erro ao passar as operações de desenvolvimento do projeto ";

	public static final String CODE_NOT_SPECIFIED = "XXX";

	private static final String ERROR_CREATE_OP = "Error na criação da operação *1*";

	private static final String ERROR_LEVEL_USER = "Erro ao passar para Integer o valor do nível do usuário ";

	private static final String ERROR_PACKAGE_PROJECT = "Erro na obtenção do alias ou package do projeto.";

	private static final String PACKAGE_ENDS_WITH = ".";

	private static final String ERROR_NAME_FILE = "Erro na obtenção do nome do arquivo de configuração para obter os projetos e seuas operaçoes.";

	private static final String ERROR_INFO_FILE = "Erro na obtenção das infomações do arquivo ";

	private static final String ERROR_OP_PROJECT = "Erro na obtenção das operações do projeto";

	private static final String ERROR_INFO_PROJECT = "Erro na obtenção das informações do projeto";

	private static final String ALIAS_NOT_SPECIFIED = "O alias da operação não está especificada";

	private static final String MESSAGE_LOAD_OP = "OperationProjectBuilder - loadOperations";

	private static final String MESSAGE_NOT_FOUND = " não achado";

	private static final String MESSAGE_TYPE_PROJECT = "Tipo de projeto ";

	public static final int ZERO = 0;

	public static final int UM = 1;

	private static final boolean FALSE = false;

	private static final boolean TRUE = true;

	public static final String TEXT_EMPTY = "";

	private static final String PROJECT_DEV_ELEMENT = "prod";

	private static final String OPERATION_DEV_ELEMENT = "op";

	private static final String PROJECT_ELEMENT = "operationProject";

	private static final String OPERATION_ELEMENT = "operation";

	private static final String PROJECT_TYPE_ELEMENT = "projectType";

	public static final String ALIAS_ATTR = "alias";

	public static final String PACKAGE_ATTR = "package";

	public static final String PACKAGE_NAME_ATTR = "packageName";

	public static final String TYPE_ATTR = "type";

	public static final String MENUBAR_ATTR = "menubar";

	public static final String DESKTOP_ATTR = "initialwindow";

	public static final String DATA_ATTR = "data";

	public static final String CODE_ATTR = "activityId";

	private static final String USER_PROFILES_ELEMENT = "userprofiles";

	private static final String USER_PROFILE_ELEMENT = "userprofile";

	private static final String PARAMS = "params";

	/**
	 * Source of the configuration, log, driver and actions-engine services; every method
	 * dereferences it, so the constructor argument must not be null.
	 */
	private IServiceProvider srvProvider = null;

	public OperationProjectBuilder(IServiceProvider argSrvProvider) {
		srvProvider = argSrvProvider;
	}

	/**
	 * Obtém as informações de um tipo de projeto
	 * 
	 * @param typeProjectAlias alias do tipo de projeto<br>
	 * @return propriedades do tipo de projeto, ou null se não achado<br>
	 */
	public Map<String, String> getTypeProjectInfo(String typeProjectAlias) {
		// The configuration file is located and parsed again on every call; nothing is cached
		// between calls.
		String opFileName = srvProvider.getConfigurationManager().getOperationConfigurationFileName();
		Map<String, String> properties = null;
		if (opFileName != null) {
			Element root = srvProvider.getConfigurationManager().loadDOMFile(opFileName);
			if (root != null) {
				List l = root.getChildren(PROJECT_TYPE_ELEMENT);
				int total = 0;
				if (l != null) {
					total = l.size();
				}
				Element temp = null;
				for (int i = 0; i < total; i++) {
					temp = (Element) l.get(i);
					String alias = getAttribute(temp, ALIAS_ATTR);
					// The first projectType whose alias matches wins, and later duplicates are
					// ignored; a null typeProjectAlias never matches because equals(null) returns
					// false.
					if (alias != null && alias.equals(typeProjectAlias)) {
						properties = new HashMap<String, String>();
						properties.put(ALIAS_ATTR, alias);
						// getAttribute yields null for an absent attribute, so the returned map
						// may hold null values for initialwindow and data.
						properties.put(DESKTOP_ATTR, getAttribute(temp, DESKTOP_ATTR));
						properties.put(DATA_ATTR, getAttribute(temp, DATA_ATTR));
						return properties;
					}
				}
			}
		}
		// A missing file name, an unloadable file and no matching alias all end here with the same
		// "not found" message and a null result.
		trace(MESSAGE_TYPE_PROJECT + typeProjectAlias + MESSAGE_NOT_FOUND, ILogManager.INFO);
		return properties;
	}

	/**
	 * Método que carrega o DOM de configurações de operações,e as registra<br>
	 * em uma tabela de nome de operação para uma instância da operação<br>
	 * 
	 * @param projects<br>
	 *            Preenchida com <br>
	 *            chave -> nome do projeto<br>
	 *            valor -> String com o nome do pacote do projeto<br>
	 * @return tabela de id da operação para a sua fábrica<br>
	 */
	public Map<String, OperationsFactory> loadOperations(Map<String, String> projects) {
		trace(MESSAGE_LOAD_OP, ILogManager.INFO);
		String operationFileName = srvProvider.getConfigurationManager().getOperationConfigurationFileName();
		Map<String, OperationsFactory> htOperations = Collections.synchronizedMap(new HashMap<String, OperationsFactory>());
		if (operationFileName != null) {
			Element root = srvProvider.getConfigurationManager().loadDOMFile(operationFileName);
			if (root != null) {
				List elementList = root.getChildren(PROJECT_ELEMENT);
				int total = ZERO;
				if (elementList != null) {
					total = elementList.size();
				}
				Element temp = null;
				// All project packages are stored before any factory is built, so the project map
				// handed to each factory already lists every declared project, including ones
				// declared later in the file.
				for (int i = 0; i < total; i++) {
					temp = (Element) elementList.get(i);
					if (PROJECT_ELEMENT.equalsIgnoreCase(temp.getName())) {
						try {
							handleProject(projects, temp);
						} catch (OperationException e) {
							srvProvider.getLogManager().write(ActionsEngine.class, ILogManager.WARNING, ERROR_INFO_PROJECT);
						}
					}
				}
				for (int i = 0; i < total; i++) {
					temp = (Element) elementList.get(i);
					if (PROJECT_ELEMENT.equalsIgnoreCase(temp.getName())) {
						try {
							// An exception from one operation leaves handleCustomizedOperations,
							// so the remaining operations of that project are skipped, while later
							// projects are still processed.
							handleCustomizedOperations(projects, htOperations, temp);
						} catch (OperationException e) {
							srvProvider.getLogManager().write(ActionsEngine.class, ILogManager.WARNING, ERROR_OP_PROJECT);
						}
					}
				}
			} else {
				srvProvider.getLogManager().write(ActionsEngine.class, ILogManager.WARNING, ERROR_INFO_FILE + operationFileName);
			}
		} else {
			srvProvider.getLogManager().write(ActionsEngine.class, ILogManager.WARNING, ERROR_NAME_FILE);
		}
		// Runs even when the main file name or file is missing, so development operations can
		// still fill the map.
		loadDevOperations(projects, htOperations);
		OperationInfoBean infoBean = new OperationInfoBean();
		infoBean.setOpAlias("beanRazao");
		infoBean.setProjectName("BeanRazao");
		return htOperations;
	}

	private void handleProject(Map<String, String> htProjects, Element node) throws OperationException {
		String alias = getAttribute(node, ALIAS_ATTR);
		String packageName = getAttribute(node, PACKAGE_NAME_ATTR);
		if ((alias != null) && (packageName != null)) {
			// Only one trailing dot is removed: "br.app." becomes "br.app", while "br.app.."
			// becomes "br.app.".
			if (packageName.endsWith(PACKAGE_ENDS_WITH)) {
				packageName = packageName.substring(ZERO, packageName.length() - UM);
			}
			// A repeated project alias overwrites the package stored for it earlier.
			htProjects.put(alias, packageName);
		} else {
			srvProvider.getLogManager().write(ActionsEngine.class, ILogManager.WARNING, ERROR_PACKAGE_PROJECT);
		}
	}

	private void handleCustomizedOperations(Map<String, String> htProjects, Map<String, OperationsFactory> htOperations, Element node) throws OperationException {
		// When the alias attribute is absent this is null, and operation ids for the project then
		// begin with "null.".
		String projectAlias = getAttribute(node, ALIAS_ATTR);
		List elementList = node.getChildren(OPERATION_ELEMENT);
		int total = 0;
		if (elementList != null) {
			total = elementList.size();
		}
		Element temp = null;
		for (int i = 0; i < total; i++) {
			temp = (Element) elementList.get(i);
			// FALSE marks operations from the main file as regular, not development, operations.
			handleOperation(projectAlias, htProjects, htOperations, temp, FALSE);
		}
	}

	private void handleOperation(String idProject, Map<String, String> htProjects, Map<String, OperationsFactory> htOperations, Element node, boolean developmentOperation) throws OperationException {
		String alias = getAttribute(node, ALIAS_ATTR);
		String idActivityOperation = getAttribute(node, ID_ACTIVITY_ID);
		String typeActivityOperation = getAttribute(node, TYPE_ACTIVITY_ID);
		List<Element> listParameter = new ArrayList<Element>();
		Map<String, String> mapParams = new HashMap<String, String>();
		Element paramsNode = node.getChild(PARAMS);
		if (paramsNode != null) {
			listParameter = paramsNode.getChildren();

			for (Element tmpNode : listParameter) {
				// Each child of params becomes an entry from element name to text; when a name
				// repeats, the last value is kept.
				mapParams.put(tmpNode.getName(), tmpNode.getValue());
			}
		}

		// Adiciona um ProjectOperationBean no SECOManager
		// ==========================================================
		ProjectOperationBean pob = new ProjectOperationBean();
		pob.setOperationAlias(alias);
		pob.setProjectName(idProject);
		pob.setParams(Collections.unmodifiableMap(mapParams));
		pob.setPackageName(htProjects.get(idProject));
		IOperationStructuralInfoManager operationsSECOMan = (IOperationStructuralInfoManager) ServiceProvider.getInstance().getOperationSECOManager();
		// The bean is registered before the alias is checked, so an operation without an alias is
		// still added here before the exception below, and a repeated operation is added again.
		operationsSECOMan.addProjectOperationBean(pob);
		// ==========================================================

		if ((alias != null) && (!TEXT_EMPTY.equals(alias))) {
			// For project "fin" and alias "razao" the id is "fin.razao".
			String operationId = idProject + "." + alias;
			// The first definition of an id creates the factory; a later one only sets the
			// development flag, so a development operation with the same id as a regular one marks
			// that factory as development, because development loading runs last.
			if (!htOperations.containsKey(operationId)) {
				try {
					OperationsFactory opFactory = new OperationsFactory(srvProvider, srvProvider.getActionsEngine(), (IActionsExecutor) srvProvider.getActionsEngine(), htProjects, operationId, mapParams);
					// Transaction id and activity are set only when a trigger driver exists and
					// its operation controller is active; otherwise the factory never receives
					// them.
					if (srvProvider.getDriverManager().getOperationTriggerDriver() != null && srvProvider.getDriverManager().getOperationTriggerDriver().isActiveOpController()) {
						opFactory.setTransactionId(idActivityOperation);
						opFactory.setActivity(typeActivityOperation);
					}
					List<String> profileList = getProfileList(node);
					opFactory.setUserProfiles(profileList);
					opFactory.addPropertyChangeListener((PropertyChangeListener) srvProvider.getActionsEngine());
					htOperations.put(operationId, opFactory);
				} catch (Throwable e) {
					List<String> arguments = new ArrayList<String>(UM);
					arguments.add(alias);
					throw new OperationException(CODE_NOT_SPECIFIED, ERROR_CREATE_OP, arguments, e);
				}
			} else {
				htOperations.get(operationId).setDevelopmentOperation(developmentOperation);
			}
		} else {
			// A null or empty alias is rejected; callers either skip the rest of the project or
			// log and continue.
			throw new OperationException(CODE_NOT_SPECIFIED, ALIAS_NOT_SPECIFIED);
		}
	}

	/**
	 * Returns the userprofile texts in document order, keeping duplicates; empty texts are
	 * skipped, and a missing userprofiles element gives an empty list, never null.
	 */
	private List<String> getProfileList(Element node) {
		List<String> ret = new ArrayList<String>();
		Element profiles = node.getChild(USER_PROFILES_ELEMENT);
		if (profiles != null) {
			List elementList = profiles.getChildren(USER_PROFILE_ELEMENT);
			int total = 0;
			if (elementList != null) {
				total = elementList.size();
			}
			for (int i = 0; i < total; i++) {
				Element profile = (Element) elementList.get(i);
				if (profile != null) {
					String profileValue = profile.getValue();
					if (profileValue != null && !TEXT_EMPTY.equals(profileValue)) {
						try {
							ret.add(profileValue);
						} catch (Exception e) {
							srvProvider.getLogManager().write(ActionsEngine.class, ILogManager.WARNING, ERROR_LEVEL_USER + profileValue);
						}
					}
				}
			}
			return ret;
		}
		return ret;
	}

	private void loadDevOperations(Map<String, String> htProjects, Map<String, OperationsFactory> htOperations) {
		// With development actions disabled, the development file is never read and the map keeps
		// only regular operations.
		if (!srvProvider.getConfigurationManager().viewDevActions()) {
			return;
		}
		trace(MESSAGE_LOAD_DEV_OP, ILogManager.INFO);
		String devFileName = srvProvider.getConfigurationManager().getDevActionConfigurationFileName();
		if (devFileName != null) {
			Element root = srvProvider.getConfigurationManager().loadDOMFile(devFileName);
			if (root != null) {
				List elementList = root.getChildren(PROJECT_DEV_ELEMENT);
				int total = 0;
				if (elementList != null) {
					total = elementList.size();
				}
				Element temp = null;
				for (int i = 0; i < total; i++) {
					temp = (Element) elementList.get(i);
					String projAlias = getAttribute(temp, ALIAS_ATTR);
					String projPackage = getAttribute(temp, PACKAGE_ATTR);
					// A project already known from the main file keeps its package; a new one is
					// added as is, even when its alias or package is null.
					if (!htProjects.containsKey(projAlias)) {
						htProjects.put(projAlias, projPackage);
					}
					List operations = temp.getChildren(OPERATION_DEV_ELEMENT);
					int totalOp = 0;
					if (operations != null) {
						totalOp = operations.size();
					}
					Element op = null;
					for (int j = 0; j < totalOp; j++) {
						op = (Element) operations.get(j);
						try {
							handleOperation(projAlias, htProjects, htOperations, op, TRUE);
						} catch (Exception e) {
							srvProvider.getLogManager().write(ActionsEngine.class, ILogManager.WARNING, ERROR_DEVELOP_OP + projAlias);
						}
					}
				}
			}
		}
	}

	/**
	 * Every message is logged under ActionsEngine.class, not this class.
	 */
	private void trace(String aText, int traceLevel) {
		srvProvider.getLogManager().write(ActionsEngine.class, traceLevel, aText);
	}

	private String getAttribute(Element element, String attrName) {
		String ret = null;
		try {
			// JDOM's getAttribute returns null for an absent attribute, so the getValue call
			// throws and the catch turns that into a null result.
			ret = element.getAttribute(attrName).getValue();
			return ret;
		} catch (Exception aliasNotFound) {
			return null;
		}
	}

}
