/*
 * Keeps a deprecated tree node whose DataElement children are data objects (simple, list,
 * container) and nested nodes, and reports structure changes to PropertyChangeSupport listeners.
 * Each lookup first copies the child list while holding the lock on getChildren(). It scans that
 * copy, then fetches the matching element again from the live list under the same lock. With scope
 * 1 it falls back to the parent node, level by level up to the root. commit and downCopy swap
 * same-key, same-type data objects between this node and its parent. The copy*To methods merge one
 * data tree into another by mode, and unchain detaches descendants before the node itself.
 */
package br.com.elnoza.core.dataserviceImpl;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ICommonsServiceProvider;
import br.com.elnoza.core.aq.service.IDataService;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.systemservice.Services;
import br.com.elnoza.core.systemservice.SystemService;
import br.com.elnoza.core.systemservice.services.session.SessionService;
import br.com.elnoza.core.util.LogUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * As a PropertyChangeListener the node listens to its own data objects and passes their structure
 * and key changes on to its listeners as "DNodeIntStruct".
 */
@Deprecated
public class DataServiceNode extends DataElement implements IDataServiceNode, PropertyChangeListener {

	private static final long serialVersionUID = -8887062384089827413L;

	/**
	 * Set as the element name by the constructor, so every node carries the same element name; a
	 * node is told apart by its key, which setNodeName stores.
	 */
	public static final String TAG_NAME = "node";

	public static final String NAME_ATTR = "name";

	/**
	 * The attribute under this name holds the read-only flag: the value "true" makes isReadOnly
	 * return true.
	 */
	public static final String READABLE_ATTR = "readable";

	/**
	 * Filled lazily on the first isCommitable call with non-null input, and shared by all nodes;
	 * data objects with these keys are skipped by commit and downCopy.
	 */
	private static List<String> reservedKeyNames = null;

	/**
	 * Supplies the down-copy mode used by downCopy() and the default parent node that unchain
	 * hands over when this node is detached.
	 */
	private IDataService service;

	/**
	 * Transient, so it is null after deserialization; it is also nulled by
	 * removeAllPropertyChangeListener. addPropertyChangeListener recreates it, and
	 * firePropertyChange skips firing while it is null.
	 */
	private transient PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	/**
	 * Read and written only through synchronized accessors, which use this object's monitor.
	 */
	private boolean canUnchain = true;

	private String recoverableId;

	private boolean automatic;

	/**
	 * Same as the three-argument constructor with no node name, so setNodeName is not called and
	 * no "DNodeName" event is fired.
	 */
	public DataServiceNode(IDataService newService, IDataServiceNode parent) {
		this(newService, parent, null);
	}

	public DataServiceNode(IDataService newService, IDataServiceNode parent, String nodeName) {
		super("DN");
		service = newService;
		// The parent must be a DataServiceNode, or the cast throws ClassCastException. Attaching
		// happens before the name is set, so the parent's "DNodeStruct" event carries the parent's
		// name and not this node's.
		if (parent != null) {
			((DataServiceNode) parent).addContent(this);
		}
		setName(TAG_NAME);
		if (nodeName != null) {
			setNodeName(nodeName);
		}
	}

	/**
	 * Fires "DNodeStruct" on every call, with a null old value and this node's name as the new
	 * value. For data objects it then registers this node, so that their "DObjectStruct" and
	 * "DObjectKey" events reach propertyChange, and it also registers the service provider's
	 * recoverable context manager.
	 */
	public DataElement addContent(DataElement element) {
		DataElement el = super.addContent(element);
		fireDataServiceNodeStructureChanged();
		// The structure event is fired before the listeners are attached, so the new object's own
		// later events reach this node but its addition does not.
		if (element instanceof IDataObject) {
			((IDataObject) element).addPropertyChangeListener(this);

			// ServiceProvider.getInstance() must return an ICommonsServiceProvider, or the cast
			// throws ClassCastException.
			ICommonsServiceProvider srvProv = (ICommonsServiceProvider) ServiceProvider.getInstance();
			((IDataObject) element).addPropertyChangeListener(srvProv.getRecoverableContextManager());

		}
		return el;
	}

	/**
	 * One "DNodeStruct" event covers the whole batch. After it, each element that is an
	 * IDataObject gets the same two listeners as in the single-element addContent; other elements,
	 * such as child nodes, get none.
	 */
	public DataElement addContent(Collection<DataElement> elements) {
		DataElement el = super.addContent(elements);
		fireDataServiceNodeStructureChanged();
		Iterator<?> it = elements.iterator();
		while (it.hasNext()) {
			Object tmp = it.next();
			if (tmp instanceof IDataObject) {
				((IDataObject) tmp).addPropertyChangeListener(this);

				ICommonsServiceProvider srvProv = (ICommonsServiceProvider) ServiceProvider.getInstance();
				((IDataObject) tmp).addPropertyChangeListener(srvProv.getRecoverableContextManager());
			}
		}
		return el;
	}

	/**
	 * The key of a node is its node name, which is the DataElement key written by setNodeName.
	 */
	public String getKey() {
		return getNodeName();
	}

	/**
	 * The "dsn" type separates nodes from the "simple", "list" and "container" data objects that
	 * the name-based lookups check by type.
	 */
	public String getType() {
		return "dsn";
	}

	/**
	 * A null element returns false without touching anything. The event and the listener removal
	 * happen only when the superclass reports a removal. Only this node is detached as listener;
	 * the recoverable context manager added in addContent stays registered.
	 */
	public boolean removeContent(DataElement element) {
		boolean ret = false;
		if (element != null) {
			ret = super.removeContent(element);
			if (ret) {
				fireDataServiceNodeStructureChanged();
				if (element instanceof IDataObject) {
					((IDataObject) element).removePropertyChangeListener(this);
				}
			}
		}
		return ret;
	}

	/**
	 * Copies clones of the other node's direct data objects into this node. Its child nodes are
	 * not copied, and the argument must be a DataServiceNode.
	 */
	public void addAllDataObjects(IDataServiceNode dsn) {
		for (IDataObject dob : ((DataServiceNode) dsn).getAllDataObjects()) {
			addDataObject(dob);
		}
	}

	/**
	 * Builds the new container with this node passed as its parent; the same pattern is used by
	 * the list and simple factories below.
	 */
	public IContainerObject addContainerObject(String key) {
		return new ContainerDataObject(this, key);
	}

	/**
	 * Stores a clone, not the given instance, so later changes to the caller's object do not reach
	 * this node. The clone must be a DataObject, or the cast throws ClassCastException.
	 */
	public void addDataObject(IDataObject dob) {
		addContent((DataObject) dob.clone());
	}

	public IListObject addListObject(String key) {
		return new ListDataObject(this, key);
	}

	public ISimpleObject addSimpleObject(String key) {
		return new SimpleDataObject(this, key);
	}

	public ISimpleObject addSimpleObject(String key, String value) {
		return new SimpleDataObject(this, key, value);
	}

	/**
	 * Detaches from the current parent before attaching to the new one, so the node is never a
	 * child of both. A null parentNode leaves it detached, which isUnchained then reports as
	 * unchained.
	 */
	public void bindNode(IDataServiceNode parentNode) {
		IDataServiceNode parent = getParentNode();
		if (parent != null) {
			((DataServiceNode) parent).removeContent(this);
		}
		if (parentNode != null) {
			((DataServiceNode) parentNode).addContent(this);
		}
	}

	/**
	 * Returns only direct children that are DataObjects; nested nodes are not searched. Each
	 * snapshot element is looked up again in the live list with indexOf. An element removed after
	 * the snapshot was taken gives -1 and is dropped. A RuntimeException while reading the
	 * snapshot is logged as a warning, and the objects collected so far are returned.
	 */
	public List<IDataObject> getAllDataObjects() {
		List<IDataObject> ret = new ArrayList<IDataObject>();
		List<DataElement> children = getClonedChildren();
		for (int i = 0; i < children.size(); i++) {
			Object child = null;
			try {
				child = children.get(i);
			} catch (RuntimeException rEx) {
				ServiceProvider.getInstance()
						.getLogManager()
						.write(this, ILogManager.WARNING,
								"Erro ao acessar node DSN", rEx);
				return ret;
			}
			if (child instanceof DataObject) {
				DataObject dataObject = null;
				// Locks the same list monitor as getClonedChildren, so the indexOf and get pair
				// cannot be split by other code that also locks the live list.
				synchronized (getChildren()) {
					int index = getChildren().indexOf(child);
					if (index != -1) {
						dataObject = (DataObject) getChildren().get(index);
					}
				}
				if (dataObject != null) {
					ret.add(dataObject);
				}
			}
		}
		return ret;
	}

	/**
	 * Copies the live child list under its lock into a new list, with twice the current size as
	 * initial capacity. Callers can then iterate the copy without holding the lock. An
	 * IndexOutOfBoundsException is logged at ERROR level and that index is skipped.
	 */
	private List<DataElement> getClonedChildren() {
		synchronized (getChildren()) {
			List<DataElement> children = new ArrayList<DataElement>(getChildren().size() * 2);
			for (int i = 0; i < getChildren().size(); i++) {
				try {
					children.add(getChildren().get(i));
				} catch (IndexOutOfBoundsException ioobex) {
					ServiceProvider
							.getInstance()
							.getLogManager()
							.write(getClass(),
									ILogManager.ERROR,
									new StringBuilder("Indice ").append(i).append(" nao encontrado. Valor ignorado.").toString(),
									ioobex);
				}
			}
			return children;
		}
	}

	/**
	 * Recupera os DSN filhos deste DSN pai.
	 * 
	 * @return lista de DSN filhos.
	 */
	public List<IDataServiceNode> getChildDataServiceNodes() throws IllegalStateException {
		// Uses the same snapshot-and-recheck scan as getAllDataObjects, but keeps children that
		// are IDataServiceNode, and only direct ones. isLeaf and unchain depend on this list.
		List<IDataServiceNode> ret = new ArrayList<IDataServiceNode>();
		List<DataElement> children = getClonedChildren();
		for (int i = 0; i < children.size(); i++) {
			Object child = null;
			try {
				child = children.get(i);
			} catch (RuntimeException rEx) {
				ServiceProvider.getInstance().getLogManager().write(this, ILogManager.WARNING, "Erro ao acessar node DSN", rEx);
				return ret;
			}
			if (child instanceof IDataServiceNode) {
				IDataServiceNode node = null;
				synchronized (getChildren()) {
					int index = getChildren().indexOf(child);
					if (index != -1) {
						node = (IDataServiceNode) getChildren().get(index);
					}
				}
				if (node != null) {
					ret.add(node);
				}
			}
		}
		return ret;
	}

	/**
	 * Cria um objeto de dados abaixo do no corrente. Se o nome for composto (separado por pontos), eh achado o objeto correto para
	 * encaixar o data object final; partes numericas indicam indices de lista. Exemplos:
	 * <ul>
	 * <li>containerName</li>
	 * <li>listName.0</li>
	 * <li>containerName.childName</li>
	 * </ul>
	 * 
	 * @param dataObjType
	 *            tipo do data object
	 * @param szName
	 *            nome do data object
	 * @return data object criado ou <code>null</code>.
	 */
	public IDataObject addDataObjectWithName(String dataObjType, String szName) {
		// The first dot splits the name. With "items.0.name" and type "simple", localKey is
		// "items" and restKey is "0.name". "0" parses as a long, so list "items" is found or
		// created and receives "0.name". With "cfg.host", "host" does not parse, so a container
		// "cfg" is used. Any exception, such as a null szName or a ClassCastException, yields
		// null.
		IDataObject finalObj = null;
		try {
			int dotIndex = szName.indexOf(".");
			String localKey;
			String restKey;
			if (dotIndex != -1) {
				localKey = szName.substring(0, dotIndex);
				restKey = szName.substring(dotIndex + 1);
			} else {
				localKey = szName;
				restKey = "";
			}

			// A single segment creates a new object of the given type directly, with no lookup. A
			// type other than "container", "list" or "simple" returns null.
			if (restKey.equals("")) {
				if ("container".equals(dataObjType)) {
					finalObj = addContainerObject(localKey);
					return finalObj;
				} else if ("list".equals(dataObjType)) {
					finalObj = addListObject(localKey);
					return finalObj;
				} else if ("simple".equals(dataObjType)) {
					finalObj = addSimpleObject(localKey);
				}
				return finalObj;
			}

			// getDataObject uses scope 1, so an object found in an ancestor node is the one that
			// gets extended.
			IDataObject obj = getDataObject(localKey);
			// A simple object cannot hold children, so a dotted name below it gives null.
			if (obj != null && "simple".equals(obj.getType())) {
				return null;
			}

			try {
				int i = restKey.indexOf(".");
				if (i == -1) {
					i = restKey.length();
				}
				// The parsed value is thrown away; the parse only decides list or container. "-1"
				// parses and selects a list. An empty segment, as in "a..b", or a number beyond
				// the long range throws NumberFormatException and selects a container.
				Long.parseLong(restKey.substring(0, i));

				if (obj == null) {
					obj = addListObject(localKey);
				}
				// If the existing object is a container, this cast throws ClassCastException. The
				// outer catch turns it into null; the same holds for the container cast below.
				finalObj = ((IListObject) obj).addDataObjectWithName(dataObjType, restKey);
				return finalObj;
			} catch (NumberFormatException ex) {
				if (obj == null) {
					obj = addContainerObject(localKey);
				}
				finalObj = ((IContainerObject) obj).addDataObjectWithName(dataObjType, restKey);
				return finalObj;
			}
		} catch (Exception ex) {
			finalObj = null;
		}
		return finalObj;
	}

	/**
	 * Recupera um filho data object do DSN corrente.
	 * 
	 * @param key
	 *            chave para identificar o data object filho.
	 * @return data object ou <code>null</code>.
	 */
	public IDataObject getDataObject(String key) {
		// Scope 1 searches this node first and then each ancestor.
		return getDataObject(key,1);
	}

	/**
	 * Recupera um filho data object do DSN corrente.
	 * 
	 * @param key
	 *            chave para identificar o data object filho.
	 * @param scope
	 *            escopo para recuperar, sendo 0 para recuperacao somente dos filhos do no corrente e 1 para recuperar comecando pelos
	 *            filhos deste no e, se nao encontrar, recuperar do no pai, caso exista, e assim por diante at\u00e9 a raiz.
	 * 
	 * @return data object ou <code>null</code>.
	 */
	public IDataObject getDataObject(String key, int scope) {
		// The loop does not stop on a match, so when several direct data objects share the key,
		// the last one wins. A null key skips the scan. A RuntimeException stops the scan, but the
		// parent fallback still runs.
		IDataObject dataObj = null;
		List<DataElement> children = getClonedChildren();
		if (children != null && key != null) {
			for (int i = 0; i < children.size(); i++) {
				Object child = null;
				try {
					child = children.get(i);
				} catch (RuntimeException rEx) {
					ServiceProvider.getInstance().getLogManager().write(this, ILogManager.WARNING, "Erro ao acessar node DSN", rEx);
					break;
				}

				// The check is on the concrete DataObject class, so child nodes are never returned
				// here even if their key matches.
				if (child instanceof DataObject) {
					IDataObject dataObject = (IDataObject) child;
					if (key.equals(dataObject.getKey())) {
						synchronized (getChildren()) {
							int index = getChildren().indexOf(child);
							if (index != -1) {
								dataObj = (DataObject) getChildren().get(index);
							}
						}
					}
				}
			}
		}
		// Only scope 1 climbs to the parent, which repeats the same search up to the root. Any
		// other scope, such as 0, searches this node alone.
		if (dataObj == null && scope == 1) {
			IDataServiceNode parent = getParentNode();
			if (parent != null) {
				dataObj = parent.getDataObject(key, scope);
			}
		}
		return dataObj;
	}
	
	/**
	 * Recupera um filho data object do DSN corrente.
	 * 
	 * @param key
	 *            chave para identificar o data object filho.
	 * @return data object ou <code>null</code>.
	 */
	public IDataObject getDataObjectFromName(String key) {
		return getDataObjectFromName(key, 1);
	}
	
	/**
	 * Recupera um filho data object do DSN corrente com nomeclatura Ex. LB_Dialog.child1.child2.
	 * 
	 * @param key
	 *            chave para identificar o data object filho.
	 * @param scope
	 *            escopo de recuperacao (o primeiro nivel eh sempre buscado tambem nos nos pais).
	 * 
	 * @return data object ou <code>null</code>.
	 */
	public IDataObject getDataObjectFromName(String key, int scope) {
		// For "LB_Dialog.child1.child2", "LB_Dialog" is looked up with getDataObject(String), so
		// ancestors are searched too. "child1.child2" is then handed to that list or container to
		// resolve. A null key throws NullPointerException inside the try and gives null.
		IDataObject dataObj = null;
		try {
			int dotIndex = key.indexOf(".");
			String localKey;
			String restKey;
			if (dotIndex != -1) {
				localKey = key.substring(0, dotIndex);
				restKey = key.substring(dotIndex + 1);
			} else {
				localKey = key;
				restKey = "";
			}

			dataObj = getDataObject(localKey);
			if (dataObj != null && !restKey.equals("")) {
				// Only lists and containers can be descended into. For a simple object, segments
				// that remain give null.
				if (dataObj.getType().equals("list")) {
					dataObj = ((IListObject) dataObj).getDataObjectFromName(restKey);
				} else if (dataObj.getType().equals("container")) {
					dataObj = ((IContainerObject) dataObj).getDataObjectFromName(restKey);
				} else {
					dataObj = null;
				}
			}
		} catch (Exception ex) {
			dataObj = null;
		}
		return dataObj;
	}

	/**
	 * Recupera um filho data object do DSN corrente usando o ultimo trecho do nome do no e o ultimo trecho da chave.
	 * 
	 * @param key
	 *            chave para identificar o data object filho.
	 * @param scope
	 *            escopo de recuperacao (o primeiro nivel eh sempre buscado tambem nos nos pais).
	 * @param node
	 *            nome do no de onde vem o primeiro nivel da busca.
	 * 
	 * @return data object ou <code>null</code>.
	 */
	public IDataObject getDataObjectFromName(String key, int scope, String node) {
		// The last dot of key is used. For key "a.b.c" and node "X.Y", localKey is "Y" and restKey
		// is "c". A key without a dot looks itself up twice: "total" finds "total", and if that is
		// a list or container, looks up "total" inside it. A simple object is returned as found,
		// and a key ending in a dot returns the first-level object.
		IDataObject dataObj = null;
		try {
			int dotIndex = key.lastIndexOf(".");
			String localKey;
			String restKey;
			if (dotIndex != -1) {
				localKey = node.substring(node.lastIndexOf(".") + 1);
				restKey = key.substring(dotIndex + 1);
			} else {
				localKey = key;
				restKey = key;
			}

			dataObj = getDataObject(localKey);
			if (dataObj != null && !restKey.equals("")) {
				if (dataObj.getType().equals("list")) {
					dataObj = ((IListObject) dataObj).getDataObjectFromName(restKey);
				} else if (dataObj.getType().equals("container")) {
					dataObj = ((IContainerObject) dataObj).getDataObjectFromName(restKey);
				}
			}
		} catch (Exception ex) {
			dataObj = null;
		}
		return dataObj;
	}


	/**
	 * Recupera um filho data object do DSN corrente.
	 * 
	 * @param key
	 *            chave para identificar o data object filho.
	 * @return list object ou <code>null</code>.
	 */
	public IListObject getListObject(String key) {
		return getListObject(key, 1);
	}

	/**
	 * Recupera um filho data object do DSN corrente.
	 * 
	 * @param key
	 *            chave para identificar o data object filho.
	 * @param scope
	 *            escopo de recuperacao, repassado a {@link #getDataObjectFromName(String, int)}.
	 * 
	 * @return list object ou <code>null</code>.
	 */
	public IListObject getListObject(String key, int scope) {
		// Dotted names are resolved through getDataObjectFromName; a result that is not a list
		// gives null.
		IDataObject listObj = getDataObjectFromName(key, scope);
		if (listObj instanceof IListObject) {
			return (IListObject) listObj;
		}
		return null;
	}

	public String getNodeName() throws IllegalStateException {
		return super.getKey();
	}

	/**
	 * A parent element that is not an IDataServiceNode makes this cast throw ClassCastException;
	 * with no parent it returns null.
	 */
	public IDataServiceNode getParentNode() throws IllegalStateException {

		return (IDataServiceNode) getParentElement();
	}

	/**
	 * A dotted key goes through the name resolver. If that result is not an ISimpleObject, the
	 * cast fails and null is returned. A null key also ends in null.
	 */
	public ISimpleObject getSimpleObject(String key) {
		try {
			if (key.indexOf('.') != -1) {
				return (ISimpleObject) getDataObjectFromName(key);
			}
			return getSimpleObject(key, 1);
		}catch (Exception e) {
			return null;
		}
	}

	/**
	 * Matches ISimpleObject children by key with the same snapshot scan; the last match wins. The
	 * live list is searched with an equals loop instead of indexOf. The parent fallback calls the
	 * two-argument form, so an ancestor is not searched with dotted-name resolution.
	 */
	public ISimpleObject getSimpleObject(String key, int scope) {
		ISimpleObject simpleObj = null;
		
		List<DataElement> children = getClonedChildren();
		if (children != null && key != null) {
			for (int i = 0; i < children.size(); i++) {
				Object child = null;
				try {
					child = children.get(i);
				} catch (RuntimeException rEx) {
					ServiceProvider.getInstance().getLogManager().write(this, ILogManager.WARNING, "Erro ao acessar node DSN", rEx);
					break;
				}

				if (child instanceof ISimpleObject) {
					ISimpleObject dataObject = (ISimpleObject) child;
					if (key.equals(dataObject.getKey())) {
						synchronized (getChildren()) {
							int index = -1;
							for (int e = 0; e < getChildren().size(); e++) {
								if (getChildren().get(e).equals(child)) {
									index = e;
									break;
								}
							}
							if (index != -1) {
								simpleObj = (ISimpleObject) getChildren().get(index);
							}
						}
					}
				}
			}
		}

		if (simpleObj == null && scope == 1) {
			IDataServiceNode parent = getParentNode();
			if (parent != null) {
				simpleObj = parent.getSimpleObject(key, scope);
			}
		}
		return simpleObj;
	}
	
	/**
	 * Same shape as getSimpleObject(String): a dotted key is resolved by name and cast, and any
	 * exception, including a failed cast, gives null.
	 */
	public IContainerObject getContainerObject(String key) {
		try {
			if (key.indexOf('.') != -1) {
				return (IContainerObject) getDataObjectFromName(key);
			}
			return getContainerObject(key, 1);
		}catch (Exception e) {
			return null;
		}
	}

	/**
	 * Uses the same scan as getSimpleObject(String, int), matching IContainerObject children with
	 * indexOf; the last match wins, and scope 1 climbs to the parent.
	 */
	public IContainerObject getContainerObject(String key, int scope) {
		IContainerObject containerObj = null;
		List<DataElement> children = getClonedChildren();
		if (children != null && key != null) {
			for (int i = 0; i < children.size(); i++) {
				Object child = null;
				try {
					child = children.get(i);
				} catch (RuntimeException rEx) {
					ServiceProvider.getInstance().getLogManager().write(this, ILogManager.WARNING, "Erro ao acessar node DSN", rEx);
					break;
				}

				if (child instanceof IContainerObject) {
					IContainerObject dataObject = (IContainerObject) child;
					if (key.equals(dataObject.getKey())) {
						synchronized (getChildren()) {
							int index = getChildren().indexOf(child);
							if (index != -1) {
								containerObj = (IContainerObject) getChildren().get(index);
							}
						}
					}
				}
			}
		}

		if (containerObj == null && scope == 1) {
			IDataServiceNode parent = getParentNode();
			if (parent != null) {
				containerObj = parent.getContainerObject(key, scope);
			}
		}
		return containerObj;
	}

	/**
	 * A node with data objects but no child nodes still counts as a leaf.
	 */
	public boolean isLeaf() throws IllegalStateException {
		return getChildDataServiceNodes().isEmpty();
	}

	/**
	 * Boolean.valueOf ignores case, so "TRUE" also counts; a missing attribute or any other text
	 * gives false.
	 */
	public boolean isReadOnly() {
		String value = getAttributeValue(READABLE_ATTR);
		if (value != null) {
			if (Boolean.valueOf(value).booleanValue()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The lookup uses scope 1 and may find an object that lives in an ancestor. removeContent on
	 * this node then returns false and changes nothing. A key that is not found passes null, which
	 * removeContent also ignores.
	 */
	public void removeDataObject(String key) {
		IDataObject data = getDataObject(key);
		removeContent((DataObject) data);
	}

	public void removeDataObject(IDataObject dataObj) {
		removeContent((DataObject) dataObj);
	}

	public void setNodeName(String value) throws IllegalStateException {
		String oldName = getNodeName();
		super.setKey(value);
		// PropertyChangeSupport does not fire when the old and new names are equal and non-null.
		firePropertyChange("DNodeName", oldName, value);
	}

	public void setReadOnly(boolean value) {
		setAttribute(READABLE_ATTR, Boolean.toString(value));
	}

	/**
	 * Detaches this node and all descendant nodes.
	 */
	public void unchain() throws IllegalStateException {
		unchain(true);
	}

	/**
	 * Detaches all descendant nodes but keeps this node attached to its parent.
	 */
	public void unchainChildren() throws IllegalStateException {
		unchain(false);
	}

	/**
	 * A node without a parent only logs and returns, so the session is not notified. Otherwise
	 * child nodes are unchained first, each removing itself from this node. Iterating the snapshot
	 * from getChildDataServiceNodes keeps those removals from disturbing the loop. The session is
	 * then notified with this node's hashCode as a string, even after unchainChildren or when the
	 * parent is not a node.
	 */
	private void unchain(boolean removeMe) throws IllegalStateException {
		if (isUnchained()) {
			LogUtils.debug(this, "Verificou que esta unchain.");
			return;
		}
		LogUtils.debug(this, new StringBuilder("Unchain - ").append(getNodeName()).toString());
		DataElement parent = getParentElement();
		if (parent instanceof IDataServiceNode) {

			List<IDataServiceNode> children = getChildDataServiceNodes();
			if (children != null) {
				for (int i = 0; i < children.size(); i++) {
					IDataServiceNode child = null;
					try {
						child = children.get(i);
					} catch (RuntimeException rEx) {
						ServiceProvider.getInstance().getLogManager().write(this, ILogManager.WARNING, "Erro ao acessar node DSN", rEx);
						break;
					}
					child.unchain();
				}
			}
			if (removeMe) {
				// If this node is the service's default parent, the default moves to the parent
				// before the detach, so the service does not keep pointing at a detached node.
				if (service.getDefaultParentDataServiceNode().equals(this)) {
					((DataService) service).setDefaultParentDataServiceNode((IDataServiceNode) parent);
				}

				((DataServiceNode) parent).removeContent(this);
			}

		}
		SessionService session = (SessionService) SystemService.getService(Services.SESSION);
		session.notifyUnchainNode(String.valueOf(hashCode()));
	}

	/**
	 * Unchained means no parent element; a node built with a null parent starts out unchained.
	 */
	public boolean isUnchained() {

		if ((getParentElement() == null)) {
			return true;
		}
		return false;

	}

	public void reset() {
	}

	public void downCopy() throws IllegalStateException {
		downCopy(service.getDownCopyMode());
	}

	/**
	 * Mode 1 fills only this node's empty data objects from the parent; mode 2 overwrites all of
	 * them. Any other mode does nothing.
	 */
	public void downCopy(int mode) throws IllegalStateException {
		switch (mode) {
		case 1:
			initializeFromParent(true);
			break;
		case 2:
			initializeFromParent(false);
			break;
		}
	}

	/**
	 * Inicializa os objetos de dados a partir do no pai (assume que existe).
	 * 
	 * @param empty
	 *            se <code>true</code>, usa os valores dos objetos de dados do pai somente se estao vazios neste no.
	 */
	private void initializeFromParent(boolean empty) throws IllegalStateException {
		// With mode 1, a local simple "x" that is empty is replaced by a clone of the parent's
		// "x", while a non-empty one is kept. With mode 2 it is replaced either way. The parent is
		// searched with scope 0, so only its direct children count, and the types must match.
		// Reserved keys are skipped, and a node without a parent throws IllegalStateException.
		if (isUnchained()) {
			throw new IllegalStateException(new StringBuilder("Data Service node '").append(getName()).append("' is unchained").toString());
		}
		DataElement parent = getParentElement();
		if (parent instanceof IDataServiceNode) {
			IDataServiceNode parentDSN = (IDataServiceNode) parent;
			// The list is a snapshot, so the remove and add made inside the loop do not shift the
			// indices being read.
			List<IDataObject> children = getAllDataObjects();
			if (children != null) {
				for (int i = 0; i < children.size(); i++) {
					IDataObject dob = null;
					try {
						dob = children.get(i);
					} catch (RuntimeException rEx) {
						ServiceProvider.getInstance().getLogManager().write(this, ILogManager.WARNING, "Erro ao acessar node DSN", rEx);
						return;
					}
					String dobName = dob.getKey();
					if (isCommitable(dobName)) {
						IDataObject found = parentDSN.getDataObject(dobName, 0);
						if (found != null && dob.getType().equals(found.getType())) {
							if (!empty || dob.isEmpty()) {
								removeDataObject(dob);
								addDataObject(found);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Atualiza no DSN pai os objetos de dados de mesmo nome e tipo deste DSN.
	 * 
	 * @throws IllegalStateException
	 *             se o DSN para o qual se chama ja estiver unchained.
	 */
	public void commit() throws IllegalStateException {
		// Runs in the opposite direction to downCopy. The parent's direct object with the same key
		// and type is removed and replaced by a clone of this node's object. A local object with
		// no counterpart in the parent is not copied up.
		if (isUnchained()) {
			throw new IllegalStateException(new StringBuilder("Data Service node '").append(getName()).append("' est\u00e1 liberado").toString());
		}
		DataElement parent = getParentElement();
		if (parent instanceof IDataServiceNode) {
			IDataServiceNode parentDSN = (IDataServiceNode) parent;
			List<IDataObject> children = getAllDataObjects();
			if (children != null) {
				for (int i = 0; i < children.size(); i++) {
					IDataObject dob = null;
					try {
						dob = children.get(i);
					} catch (RuntimeException rEx) {
						ServiceProvider.getInstance().getLogManager().write(this, ILogManager.WARNING, "Erro ao acessar node DSN", rEx);
						return;
					}
					String dobName = dob.getKey();
					if (isCommitable(dobName)) {
						IDataObject found = parentDSN.getDataObject(dobName, 0);
						if (found != null && dob.getType().equals(found.getType())) {
							parentDSN.removeDataObject(found);
							parentDSN.addDataObject(dob);
						}
					}
				}
			}
		}
	}

	/**
	 * Verifica se um No DSN tem o conteudo comitavel.
	 * 
	 * @param nodeKeyName
	 *            chave do objeto de dados
	 * @return <code>true</code> se a chave nao for nula nem reservada.
	 */
	private boolean isCommitable(String nodeKeyName) {
		// A null key is never commitable. The reserved-key match is exact and case-sensitive.
		if (nodeKeyName != null) {
			if (reservedKeyNames == null) {
				reservedKeyNames = new ArrayList<String>(4);
				reservedKeyNames.add("LB_Dialog");
				reservedKeyNames.add("LB_Action");
				reservedKeyNames.add("LB_Action_Owner");
				reservedKeyNames.add("LB_Operation");
			}
			return !reservedKeyNames.contains(nodeKeyName);
		}
		return false;
	}

	public String getPath() throws IllegalStateException {
		return null;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		if (listeners == null) {
			listeners = new PropertyChangeSupport(this);
		}
		listeners.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		listeners.removePropertyChangeListener(l);
	}

	/**
	 * The old value is null, so PropertyChangeSupport always fires, even when the name has not
	 * changed.
	 */
	private void fireDataServiceNodeStructureChanged() {
		firePropertyChange("DNodeStruct", null, getNodeName());

	}

	private void firePropertyChange(String prop, Object old, Object newValue) {
		if (listeners != null) {
			listeners.firePropertyChange(prop, old, newValue);
		}
	}

	public String toString() {
		return getNodeName();
	}

	/**
	 * Only data objects attached through addContent have this node as listener, so only their
	 * events are relayed, with this node as the new value.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		if ("DObjectStruct".equals(prop) || "DObjectKey".equals(prop)) {
			// Estrutura de um No DSN tambem muda quando uma estrutura de um objeto de dados muda
			firePropertyChange("DNodeIntStruct", null, this);
		}
	}

	/**
	 * Copia os objetos de dados de source para target conforme o modo.
	 */
	public void copyStructureTo(IContainerObject source, IContainerObject target, int mode) {
		// The mode is checked before any copying. Each source child is sent to the list, container
		// or simple copier; the list test comes first, so an object that is both list and
		// container is copied as a list.
		checkMode(mode);
		List<IDataObject> childrens = source.getAllDataObjects();
		for (int i = 0, size = childrens.size(); i < size; i++) {
			IDataObject dataSource = childrens.get(i);
			if (dataSource instanceof IListObject) {
				copyListTo((IListObject) dataSource, target, mode);
			} else if (dataSource instanceof IContainerObject) {
				copyContainerTo((IContainerObject) dataSource, target, mode);
			} else if (dataSource instanceof ISimpleObject) {
				copySimpleTo((ISimpleObject) dataSource, target, mode);
			}
		}
	}

	/**
	 * Copia os objetos de dados de source para o data service node target conforme o modo.
	 */
	public void copyStructureTo(IContainerObject source, IDataServiceNode target, int mode) {
		// Same dispatch as the container-target form, but top-level objects are looked up and
		// created on a node.
		checkMode(mode);
		List<IDataObject> childrens = source.getAllDataObjects();
		for (int i = 0, size = childrens.size(); i < size; i++) {
			IDataObject dataSource = childrens.get(i);
			if (dataSource instanceof IListObject) {
				copyListTo((IListObject) dataSource, target, mode);
			} else if (dataSource instanceof IContainerObject) {
				copyContainerTo((IContainerObject) dataSource, target, mode);
			} else if (dataSource instanceof ISimpleObject) {
				copySimpleTo((ISimpleObject) dataSource, target, mode);
			}
		}
	}

	/**
	 * From the copiers below: mode 0 creates missing objects, mode 1 only updates existing ones,
	 * and mode 2 appends list items instead of merging them. Any other value throws
	 * IllegalArgumentException.
	 */
	private void checkMode(int mode) throws IllegalArgumentException {
		if (mode != 0 && mode != 1 && mode != 2) {
			throw new IllegalArgumentException("Invalid Mode");
		}
	}

	/**
	 * A container missing from the target is added as a clone only in mode 0, and is skipped in
	 * modes 1 and 2. An existing container is merged child by child, with the same mode passed
	 * down.
	 */
	public void copyContainerTo(IContainerObject data, IContainerObject target, int mode) {
		IContainerObject dataTarget = target.getContainerObject(data.getKey());
		if (dataTarget == null && mode == 0) {
			target.addDataObject((IContainerObject) data.clone());
		} else if (dataTarget != null) {
			List<IDataObject> childrens = data.getAllDataObjects();
			for (int i = 0, size = childrens.size(); i < size; i++) {
				IDataObject dataSource = childrens.get(i);
				if (dataSource instanceof IListObject) {
					copyListTo((IListObject) dataSource, dataTarget, mode);
				} else if (dataSource instanceof IContainerObject) {
					copyContainerTo((IContainerObject) dataSource, dataTarget, mode);
				} else if (dataSource instanceof ISimpleObject) {
					copySimpleTo((ISimpleObject) dataSource, dataTarget, mode);
				}
			}
		}
	}

	public void copyContainerTo(IContainerObject data, IDataServiceNode target, int mode) {
		IContainerObject dataTarget = target.getContainerObject(data.getKey());
		if (dataTarget == null && mode == 0) {
			target.addDataObject((IContainerObject) data.clone());
		} else if (dataTarget != null) {
			List<IDataObject> childrens = data.getAllDataObjects();
			for (int i = 0, size = childrens.size(); i < size; i++) {
				IDataObject dataSource = childrens.get(i);
				if (dataSource instanceof IListObject) {
					copyListTo((IListObject) dataSource, dataTarget, mode);
				} else if (dataSource instanceof IContainerObject) {
					copyContainerTo((IContainerObject) dataSource, dataTarget, mode);
				} else if (dataSource instanceof ISimpleObject) {
					copySimpleTo((ISimpleObject) dataSource, dataTarget, mode);
				}
			}
		}
	}

	/**
	 * The key must parse as an int list index, or NumberFormatException is thrown. Mode 2 always
	 * appends a clone at target.size(), even when an item exists at that index. In mode 0 a
	 * missing item is inserted at its own index.
	 */
	public void copyContainerTo(IContainerObject data, IListObject target, int mode) {
		IContainerObject dataTarget = target.getContainerObject(Integer.parseInt(data.getKey()));
		if (dataTarget == null && mode == 0) {
			target.addContainerObject(Integer.parseInt(data.getKey()), (IContainerObject) data.clone());
		} else if (mode == 2) {
			target.addContainerObject(target.size(), (IContainerObject) data.clone());
		} else if (dataTarget != null) {
			List<IDataObject> childrens = data.getAllDataObjects();
			for (int i = 0, size = childrens.size(); i < size; i++) {
				IDataObject dataSource = childrens.get(i);
				if (dataSource instanceof IListObject) {
					copyListTo((IListObject) dataSource, dataTarget, mode);
				} else if (dataSource instanceof IContainerObject) {
					copyContainerTo((IContainerObject) dataSource, dataTarget, mode);
				} else if (dataSource instanceof ISimpleObject) {
					copySimpleTo((ISimpleObject) dataSource, dataTarget, mode);
				}
			}
		}
	}

	/**
	 * With 5 source items and 3 target items in mode 0, items 0 to 2 are merged and items 3 and 4
	 * are cloned and appended. Mode 1 merges 0 to 2 only: the recursive call finds no target at 3
	 * or 4 and adds nothing. Mode 2 appends clones of all 5, giving 8.
	 */
	public void copyListTo(IListObject data, IContainerObject target, int mode) {
		IListObject dataTarget = target.getListObject(data.getKey());

		if (dataTarget == null && mode == 0) {
			target.addDataObject((IListObject) data.clone());
		} else if (dataTarget != null) {
			List<IDataObject> childrens = data.getAllDataObjects();
			int size = childrens.size();

			List<IDataObject> childrensTarget = dataTarget.getAllDataObjects();
			int sizeTarget = childrensTarget.size();

			for (int i = 0; i < size; i++) {
				if ((i >= sizeTarget && mode != 1) || mode == 2) {
					dataTarget.addDataObject((IDataObject) childrens.get(i).clone());
				} else {
					IDataObject dataSource = childrens.get(i);
					if (dataSource instanceof IListObject) {
						copyListTo((IListObject) dataSource, dataTarget, mode);
					} else if (dataSource instanceof IContainerObject) {
						copyContainerTo((IContainerObject) dataSource, dataTarget, mode);
					} else if (dataSource instanceof ISimpleObject) {
						copySimpleTo((ISimpleObject) dataSource, dataTarget, mode);
					}
				}
			}

			// In modes 0 and 1 the target is cut back to the source length. Index size is removed
			// each time because each removal shifts the next item down: a target of 5 and a source
			// of 3 removes index 3 twice.
			if (mode != 2) {
				for (int i = size; i < sizeTarget; i++) {
					dataTarget.removeDataObject(size);
				}
			}

		}
	}

	/**
	 * Same merge and trim as the container-target form; only the top-level list is looked up on,
	 * or added to, a node.
	 */
	public void copyListTo(IListObject data, IDataServiceNode target, int mode) {
		IListObject dataTarget = target.getListObject(data.getKey());

		if (dataTarget == null && mode == 0) {
			target.addDataObject((IListObject) data.clone());
		} else if (dataTarget != null) {
			List<IDataObject> childrens = data.getAllDataObjects();
			int size = childrens.size();

			List<IDataObject> childrensTarget = dataTarget.getAllDataObjects();
			int sizeTarget = childrensTarget.size();

			for (int i = 0; i < size; i++) {
				if ((i >= sizeTarget && mode != 1) || mode == 2) {
					dataTarget.addDataObject((IDataObject) childrens.get(i).clone());
				} else {
					IDataObject dataSource = childrens.get(i);
					if (dataSource instanceof IListObject) {
						copyListTo((IListObject) dataSource, dataTarget, mode);
					} else if (dataSource instanceof IContainerObject) {
						copyContainerTo((IContainerObject) dataSource, dataTarget, mode);
					} else if (dataSource instanceof ISimpleObject) {
						copySimpleTo((ISimpleObject) dataSource, dataTarget, mode);
					}
				}
			}

			if (mode != 2) {
				for (int i = size; i < sizeTarget; i++) {
					dataTarget.removeDataObject(size);
				}
			}
		}
	}

	/**
	 * The key must parse as an int index into the target list. After that, the rules are the same
	 * as in the other list copiers.
	 */
	public void copyListTo(IListObject data, IListObject target, int mode) {
		IListObject dataTarget = target.getListObject(Integer.parseInt(data.getKey()));

		if (dataTarget == null && mode == 0) {
			target.addDataObject((IListObject) data.clone());
		} else if (dataTarget != null) {
			List<IDataObject> childrens = data.getAllDataObjects();
			int size = childrens.size();

			List<IDataObject> childrensTarget = dataTarget.getAllDataObjects();
			int sizeTarget = childrensTarget.size();

			for (int i = 0; i < size; i++) {
				if ((i >= sizeTarget && mode != 1) || mode == 2) {
					dataTarget.addDataObject((IDataObject) childrens.get(i).clone());
				} else {
					IDataObject dataSource = childrens.get(i);
					if (dataSource instanceof IListObject) {
						copyListTo((IListObject) dataSource, dataTarget, mode);
					} else if (dataSource instanceof IContainerObject) {
						copyContainerTo((IContainerObject) dataSource, dataTarget, mode);
					} else if (dataSource instanceof ISimpleObject) {
						copySimpleTo((ISimpleObject) dataSource, dataTarget, mode);
					}
				}
			}

			if (mode != 2) {
				for (int i = size; i < sizeTarget; i++) {
					dataTarget.removeDataObject(size);
				}
			}
		}
	}

	/**
	 * An existing simple object has its value overwritten in every mode; a missing one is created
	 * only in mode 0.
	 */
	public void copySimpleTo(ISimpleObject data, IContainerObject target, int mode) {
		ISimpleObject dataTarget = target.getSimpleObject(data.getKey());

		if (dataTarget == null && mode == 0) {
			target.addSimpleObject(data.getKey(), data.getValue());
		} else if (dataTarget != null) {
			dataTarget.setValue(data.getValue());
		}
	}

	public void copySimpleTo(ISimpleObject data, IDataServiceNode target, int mode) {
		ISimpleObject dataTarget = target.getSimpleObject(data.getKey());

		if (dataTarget == null && mode == 0) {
			target.addSimpleObject(data.getKey(), data.getValue());
		} else if (dataTarget != null) {
			dataTarget.setValue(data.getValue());
		}
	}

	/**
	 * The key is parsed as an int index. Mode 2 appends the value at the end, even when an item
	 * exists at that index; an existing item is overwritten only in mode 1, or in mode 0.
	 */
	public void copySimpleTo(ISimpleObject data, IListObject target, int mode) {
		ISimpleObject dataTarget = target.getSimpleObject(Integer.parseInt(data.getKey()));

		if (dataTarget == null && mode == 0) {
			target.addSimpleObject(Integer.parseInt(data.getKey()), data.getValue());
		} else if (mode == 2) {
			target.addSimpleObject(target.size(), data.getValue());
		} else if (dataTarget != null) {
			dataTarget.setValue(data.getValue());
		}
	}

	/**
	 * The key must not be null. For "cfg.host", an existing container "cfg" resolves "host";
	 * otherwise an existing list "cfg" does, and otherwise addDataObjectWithName builds the whole
	 * path. A dot at index 0 is not treated as a separator. A type other than "container" or
	 * "list", null included, is handled as simple.
	 */
	public IDataObject getOrAddDataObjectWithName(String type, String key) {
		int dotIdx = key.indexOf(".");
		if (dotIdx > 0) {
			String preKey = key.substring(0, dotIdx);
			String postKey = key.substring(dotIdx + 1);
			IContainerObject container = getContainerObject(preKey);
			if (container == null) {
				IListObject list = getListObject(preKey);
				if (list == null) {
					return addDataObjectWithName(type, key);
				}
				return list.getOrAddDataObjectWithName(type, postKey);
			}
			return container.getOrAddDataObjectWithName(type, postKey);
		}
		if ("container".equals(type)) {
			IContainerObject container = getContainerObject(key);
			if (container == null) {
				container = addContainerObject(key);
			}
			return container;
		} else if ("list".equals(type)) {
			IListObject list = getListObject(key);
			if (list == null) {
				list = addListObject(key);
			}
			return list;
		} else {
			// getSimpleObject uses scope 1, so a match in an ancestor is returned instead of
			// creating a local object.
			IDataObject simple = getSimpleObject(key);
			if (simple == null) {
				return addSimpleObject(key);
			}
			return simple;
		}
	}

	public void removeAllPropertyChangeListener() {
		// Events fired afterwards are dropped until addPropertyChangeListener makes a new support.
		listeners = null;
	}

	public synchronized boolean isCanUnchain() {
		return canUnchain;
	}

	public synchronized void setCanUnchain(boolean canUnchain) {
		this.canUnchain = canUnchain;
	}

	public void setRecoverableId(String recoverableId) {
		this.recoverableId = recoverableId;
	}

	public String getRecoverableId() {
		return recoverableId;
	}

	public void setAutomatic(boolean automatic) {
		this.automatic = automatic;
	}

	public boolean getAutomatic() {
		return automatic;
	}
}
