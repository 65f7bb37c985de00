package br.com.elnoza.core.dataserviceImpl;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.service.IDataService;
import br.com.elnoza.core.aq.service.IEnvironmentManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Classe para gerenciamento do data service
 */
@Deprecated
public class DataService implements IDataService, Serializable, PropertyChangeListener, IDataFactory {

	private static final long serialVersionUID = -8588673205544854371L;

	private static final String DEFAULT_ROOT_NAME = "Root";

	/**
	 * Chave de configuração do modo de downCopy
	 */
	private static final String DS_DOWNCOPY_MODE_VAR = "dataServiceDownCopy";

	private transient IServiceProvider srvProvider;

	/**
	 * Nó raiz
	 */
	private IDataServiceNode root;

	/**
	 * Nó pai atual
	 */
	private IDataServiceNode defaultParentNode = null;

	/**
	 * Node dos servicos
	 */
	private IDataServiceNode servicesParentNode;

	/**
	 * Viewer do DataService
	 */
	private transient DataServiceViewer viewer;

	/**
	 * Down Copy Mode
	 */
	private int downCopyMode = -1;

	/**
	 * Listeners
	 */
	private transient PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	/**
	 * Construtor
	 */
	public DataService(IServiceProvider newSrvProvider) {
		// The root is created while the default parent is still null, so it has no parent.
		super();
		srvProvider = newSrvProvider;
		root = createDataServiceNode(DEFAULT_ROOT_NAME);
		// The viewer window opens only when the configuration enables it and the environment code
		// is one of the first three default environments.
		String codAmbiente = srvProvider.getEnvironmentManager().getDataCodAmbiente();
		if (srvProvider.getConfigurationManager().viewDataService()
				&& (codAmbiente.equals(IEnvironmentManager.DEFAULT_ENVIRONMENTS[0])
						|| codAmbiente.equals(IEnvironmentManager.DEFAULT_ENVIRONMENTS[1])
						|| codAmbiente.equals(IEnvironmentManager.DEFAULT_ENVIRONMENTS[2]))) {
			// Created after the root exists, because the viewer reads the root as soon as it is
			// built.
			viewer = new DataServiceViewer(srvProvider, this);
		}
		/**
		 * Carrega os dados iniciais no data service
		 */
		InitialDataBuilder initialDataBuilder = new InitialDataBuilder(srvProvider, this);
		// When loading returns true, the default parent is left as it stands after loading;
		// otherwise new nodes go under the root.
		if (!initialDataBuilder.loadInitialData("BANCO")) {
			setDefaultParentDataServiceNode(root);
		}
	}

	/**
	 * Retorna o valor do Attributo Element
	 * 
	 * @param elemento nodo do atributo
	 * 
	 * @param atributo nome do atributo a ser buscado no nodo
	 */
	public static String getAttribute(Element element, String attr) {
		// Returns null both when the attribute is absent and when the lookup throws, for example
		// on a null element.
		try {
			Attribute at = element.getAttribute(attr);
			if (at == null)
				return null;
			return at.getValue();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Retorna o valor do Attributo Element
	 * 
	 * @param elemento
	 *            nodo do atributo
	 * 
	 * @param atributo
	 *            nome do atributo a ser buscado no nodo
	 */
	public static String getAttribute(DataElement element, String attr) {
		try {
			return element.getAttributeValue(attr);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Retorna o nó pai atual
	 */
	public IDataServiceNode getDefaultParentDataServiceNode() {
		return defaultParentNode;
	}

	/**
	 * Retorna o nó raiz
	 */
	public IDataServiceNode getRootDataServiceNode() {
		return root;
	}

	public void setDefaultParentDataServiceNode(IDataServiceNode defaultParent) {
		defaultParentNode = defaultParent;
	}

	/**
	 * Cria um nó no nópai atual
	 */
	public IDataServiceNode createDataServiceNode() {
		return createDataServiceNode(getDefaultParentDataServiceNode());
	}

	/**
	 * Cria um nó com o nome passado no nópai atual
	 */
	public IDataServiceNode createDataServiceNode(String nodeName) {
		return createDataServiceNode(getDefaultParentDataServiceNode(), nodeName);
	}

	/**
	 * Cria um nó no nópai passado
	 */
	public IDataServiceNode createDataServiceNode(IDataServiceNode parent) {
		// Each node reports its changes back to this service, which turns them into service-level
		// events. Old value null makes PropertyChangeSupport always deliver the event.
		IDataServiceNode node = new DataServiceNode(this, parent);
		((DataServiceNode) node).addPropertyChangeListener(this);
		firePropertyChange("DServiceStruct", null, root);
		return node;
	}

	/**
	 * Cria um nó com o nome passado no nópai passado
	 */
	public IDataServiceNode createDataServiceNode(IDataServiceNode parent, String nodeName) {
		IDataServiceNode node = new DataServiceNode(this, parent, nodeName);
		((DataServiceNode) node).addPropertyChangeListener(this);
		firePropertyChange("DServiceStruct", null, root);
		return node;
	}

	/**
	 * Realiza a limpeza do ds
	 */
	public void dispose() {
		// The viewer is null when it was never enabled and after deserialization, since it is
		// transient.
		if (viewer != null) {
			viewer.dispose();
		}
	}

	/**
	 * Adiciona listener de changes
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		if (listeners == null) {
			listeners = new PropertyChangeSupport(this);
		}
		listeners.addPropertyChangeListener(l);
	}

	/**
	 * Remove listener de changes
	 */
	public void removePropertyChangeListener(PropertyChangeListener l) {
		listeners.removePropertyChangeListener(l);
	}

	/**
	 * Propaga changes
	 */
	private void firePropertyChange(String prop, Object old, Object newValue) {
		// Listeners are transient, so after deserialization or removeAllPropertyChangeListeners
		// the field is null and firing does nothing.
		if (listeners != null) {
			listeners.firePropertyChange(prop, old, newValue);
		}
	}

	/**
	 * Listener de changes
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		// Structure or name changes on any node become a whole-tree event carrying the root.
		// Internal changes carry the node's own new value.
		if ("DNodeStruct".equals(prop) || "DNodeName".equals(prop)) {
			firePropertyChange("DServiceStruct", null, root);
		} else if ("DNodeIntStruct".equals(prop)) {
			firePropertyChange("DServiceNodeStruct", null, evt.getNewValue());
		}
	}

	/**
	 * Retorna o modo de downCopy
	 */
	public int getDownCopyMode() {
		// -1 means not read yet. The key is read once and cached. "2" gives 2; a blank, missing or
		// non-numeric value gives 0, and so does "-1".
		if (downCopyMode == -1) {
			try {
				String mode = srvProvider.getConfigurationManager().getKey(DS_DOWNCOPY_MODE_VAR);
				if (mode != null && mode.trim().length() > 0) {
					downCopyMode = Integer.parseInt(mode);
				}
			} catch (Exception e) {
			}
			if (downCopyMode == -1) {
				downCopyMode = 0;
			}
		}
		return downCopyMode;
	}

	/**
	 * Cria um no, lê dados do arquivo e adiciona aos data do node
	 * 
	 * file=caminho para o file, node=somente parent
	 */
	public IDataServiceNode parseDSNFile(String file, IDataServiceNode existingNode) {
		return parseDSNFile(file, existingNode, false);
	}

	/**
	 * With create true, the file's root element becomes a new child node named by its "name"
	 * attribute; with false, its children go straight into the given node. If nothing loads and no
	 * node was given, null is returned and no node is created.
	 */
	public IDataServiceNode parseDSNFile(String file, IDataServiceNode existingNode, boolean create) {
		// Carrega a árvore dsn do arquivo especificado
		Element el = srvProvider.getConfigurationManager().loadDOMFile(file);
		// Se existir conteúdo a ser tratado
		if (el != null) {
			// Se nodo não passado, defini o default
			if (existingNode == null) {
				existingNode = createDataServiceNode();
			}
			// Trata os nodos filhos
			handleDataNode(existingNode, el, create);
		}
		// Caso exista o node setado
		if (existingNode != null) {
			// Realiza o downcopy para setar os parents nos data elements
			existingNode.downCopy();
		}
		// downCopy runs on a given node even when the file produced no content.
		return existingNode;
	}

	/**
	 * Cria um node e carrega dados de um arquivo para esse node
	 * 
	 * DEFAULT_FILE_NAME="data.dsn"
	 * 
	 * objeto-onde-procurar-o-arquivo=caminho para o fileclasse-padrao/subpath
	 */
	public IDataServiceNode getNodeFromResource(Object resource, IDataServiceNode existingNode) {
		return getNodeFromResource(resource, existingNode, "data.dsn");
	}

	/**
	 * Cria um node na raiz e carrega dados de um arquivo para esse node
	 * 
	 * DEFAULT_FILE_NAME="data.dsn"
	 * 
	 * objeto-onde-procurar-o-arquivo=caminho para o file/caminho-padrao/subpath
	 */
	public IDataServiceNode getNodeFromResource(Object resource) {
		return getNodeFromResource(resource, null, "data.dsn");
	}

	/**
	 * Cria um node na raiz e carrega dados de um arquivo para esse node
	 * 
	 * objeto-onde-procurar-o-arquivo=qualquer objeto dentro source do projectonome-desse-objeto-contendo-o-caminho-para-o-arquivo=arquivo
	 */
	public IDataServiceNode getNodeFromResource(Object resource, String dsnFileName) {
		return getNodeFromResource(resource, null, dsnFileName);
	}

	/**
	 * Cria um node no parent e carrega dados de um arquivo para esse node
	 * 
	 * objeto-onde-procurar-o-arquivo=qualquer objeto dentro source do projectonode-parent-onde-o-montar=caminho para o fileclasse-padrao/subpath
	 */
	public IDataServiceNode getNodeFromResource(Object resource, IDataServiceNode existingNode, String dsnFileName) {
		Class<?> instanceClass = resource.getClass();
		String instancePath = ""; //$NON-NLS-1$
		if (instanceClass.getPackage() != null) {
			instancePath = instanceClass.getPackage().getName().replace('.', File.separatorChar);
		}
		// For a resource in package a.b on a '/' system this gives "a/b/data.dsn". For the default
		// package it gives "/data.dsn".
		String dsnFile = new StringBuilder(instancePath).append(File.separator).append(dsnFileName).toString();
		return parseDSNFile(dsnFile, existingNode);
	}

	/**
	 * Realiza o tratamento do Node
	 */
	private void handleDataNode(IDataServiceNode parent, Element element, boolean create) {
		String nodeName = getAttribute(element, "name");
		String readable = getAttribute(element, "readable");

		if (create)
		{
			// Nested "node" elements always create a child node, whatever the caller passed.
			parent = createDataServiceNode(parent, nodeName); // Novo node
			if ((readable != null) && (readable.length() > 0)) {
				// Boolean.valueOf gives true only for "true", ignoring case. Any other non-empty
				// value gives false.
				parent.setReadOnly(Boolean.valueOf(readable));
			}
		}

		List<?> childs = (List<?>) element.getChildren();
		Iterator<?> it = childs.iterator();
		// The node must also be a DataElement. Child elements with unknown names are ignored.
		DataElement elementParent = (DataElement) parent;
		while (it.hasNext()) {
			Element child = (Element) it.next();
			// Trata os nodos conforme o tipo
			String name = child.getName();
			if ("node".equals(name)) // Recursivo para no
			{
				handleDataNode(parent, child, true);
			} else if ("dataS".equals(name)) {
				handleSimpleData(elementParent, child);
			} else if ("dataC".equals(name)) {
				handleContainerData(elementParent, child);
			} else if ("dataL".equals(name)) {
				handleListData(elementParent, child);
			}
		}
	}

	/**
	 * Trata objetos simples
	 */
	private void handleSimpleData(DataElement parent, Element element) {
		String key = getAttribute(element, "key");

		if (key != null) {
			// Under a list the key must be numeric, or parseInt throws NumberFormatException and
			// the error propagates.
			if (parent instanceof IDataServiceNode) {
				((IDataServiceNode) parent).addSimpleObject(key, element.getValue());
			} else if (parent instanceof IListObject) {
				((IListObject) parent).addSimpleObject(Integer.parseInt(key), element.getValue());
			} else if (parent instanceof IContainerObject) {
				((IContainerObject) parent).addSimpleObject(key, element.getValue());
			}
		} else {
			// Erro pois SIMPLE não pode ser root, somente iniciado com uma key
			// indicadora
			srvProvider.getLogManager().write(this, ILogManager.WARNING, "Erro SIMPLES retornado, n\u00f3 sem chave " + element); //$NON-NLS-1$
		}
	}

	/**
	 * Trata objetos List
	 */
	public void handleListData(DataElement parent, Element element) {
		// The key may be null here. Under a list a null or non-numeric key throws
		// NumberFormatException.
		String key = getAttribute(element, "key");
		IListObject list = null;
		if (parent instanceof IDataServiceNode) {
			list = ((IDataServiceNode) parent).addListObject(key);
		} else if (parent instanceof IContainerObject) {
			list = ((IContainerObject) parent).addListObject(key);
		} else if (parent instanceof IListObject) {
			list = ((IListObject) parent).addListObject(Integer.parseInt(key));
		}

		// A parent of none of the three types gets nothing added and is only logged.
		if (list != null) {
			// Trata os nodos filhos
			List<?> childs = (List<?>) element.getChildren();
			Iterator<?> it = childs.iterator();
			DataElement elementList = (DataElement) list;
			while (it.hasNext()) {
				Element child = (Element) it.next();
				// Trata os nodos conforme o tipo
				String name = child.getName();
				if ("dataS".equals(name)) {
					handleSimpleData(elementList, child);
				} else if ("dataC".equals(name)) {
					handleContainerData(elementList, child);
				} else if ("dataL".equals(name)) {
					handleListData(elementList, child);
				}
			}
		} else {
			srvProvider.getLogManager().write(this, ILogManager.WARNING, "Erro LIST retornado, n\u00f3 pai " + element); //$NON-NLS-1$
		}
	}

	/**
	 * Trata objetos Container
	 */
	public void handleContainerData(DataElement parent, Element element) {
		// Tenta usar um Factory specifico, caso seja especificado
		String factory = getAttribute(element, "factory");
		// The named class must have a public constructor taking IServiceProvider and must
		// implement IDataFactory. Any Throwable is logged and the default handling below
		// runs, including when the factory's own handling throws.
		if (factory != null && !"".equals(factory)) { //$NON-NLS-1$
			try {
				// Cria uma instancia de DataFactory
				Class<?> cDataFactoryClass = Class.forName(factory);
				Class<?>[] argsClass = { IServiceProvider.class };
				Constructor<?> cDataFactryConstructor = cDataFactoryClass.getConstructor(argsClass);
				Object[] args = { srvProvider };
				IDataFactory dataFactory = (IDataFactory) cDataFactryConstructor.newInstance(args);
				if (dataFactory != null) {
					dataFactory.handleContainerData(parent, element);
					return;
				}
			} catch (Throwable e) {
				srvProvider.getLogManager().write(this, ILogManager.WARNING, "Erro FACTORY " + factory + " " + e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		// Chama o padrão
		String key = getAttribute(element, "key");
		IContainerObject container = null;
		if (parent instanceof IDataServiceNode) {
			container = ((IDataServiceNode) parent).addContainerObject(key);
		} else if (parent instanceof IContainerObject) {
			container = ((IContainerObject) parent).addContainerObject(key);
		} else if (parent instanceof IListObject) {
			// Checked in a different order than in handleSimpleData. For an object of several
			// types this decides which add method is used.
			container = ((IListObject) parent).addContainerObject(Integer.parseInt(key));
		}

		if (container != null) {
			// Trata os nodos filhos
			List<?> childs = (List<?>) element.getChildren();
			Iterator<?> it = childs.iterator();
			DataElement elementContainer = (DataElement) container;
			while (it.hasNext()) {
				Element child = (Element) it.next();
				// Trata os nodos conforme o tipo
				String name = child.getName();
				if ("dataS".equals(name)) {
					handleSimpleData(elementContainer, child);
				} else if ("dataC".equals(name)) {
					handleContainerData(elementContainer, child);
				} else if ("dataL".equals(name)) {
					handleListData(elementContainer, child);
				}
			}
		} else {
			srvProvider.getLogManager().write(this, ILogManager.WARNING, "Erro CONTAINER retornado, n\u00f3 pai " + element); //$NON-NLS-1$
		}
	}

	/**
	 * Lê os objetos do stream e restaura o service provider (transient)
	 */
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject();
		// Only the provider is restored. The viewer stays null and listeners stay null until
		// reassigned.
		srvProvider = ServiceProvider.getInstance();
	}

	public void removeAllPropertyChangeListeners() {
		listeners = null;
	}

	public IDataServiceNode getDefaultServicesDataServiceNode() {
		 //SERVICES
	    boolean contains = getDefaultParentDataServiceNode().getChildDataServiceNodes().contains(servicesParentNode);
	    // A new "SERVICES" node is created when none exists yet or when the cached one is no
	    // longer a child of the current default parent, for example after the default parent
	    // changed.
	    if ( servicesParentNode==null || !contains)
	    {
	      servicesParentNode = createDataServiceNode("SERVICES");
	    }
	    return servicesParentNode;
	}
}
