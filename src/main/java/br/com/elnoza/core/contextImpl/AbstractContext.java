/*
 * Base IContext that stores simple, container and list items as data objects in a wrapped
 * IDataServiceNode and hands them out through ContextItemConverter and item wrappers. Dotted keys
 * such as "a.b.c" are resolved one segment at a time: the first segment is looked up in this node
 * and the rest goes to the container or list found there, with intermediate items created on add.
 * Complex data items bypass the node and live in the shared ComplexDataMap, in a per-context map
 * found by a cached key. Subclasses supply the context type and a node identifier for that key.
 */
package br.com.elnoza.core.contextImpl;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.contants.ContextItemType;
import br.com.elnoza.core.aq.context.contants.ContextType;
import br.com.elnoza.core.aq.context.items.IComplexDataItem;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.context.items.IListItem;
import br.com.elnoza.core.aq.context.items.ISimpleDataItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.contextImpl.datamap.ComplexDataMap;
import br.com.elnoza.core.contextImpl.items.ComplexDataItem;
import br.com.elnoza.core.contextImpl.items.ContainerItem;
import br.com.elnoza.core.contextImpl.items.ContextNodeItem;
import br.com.elnoza.core.contextImpl.items.ListItem;
import br.com.elnoza.core.contextImpl.items.SimpleDataItem;
import br.com.elnoza.core.contextImpl.items.converter.ContextItemConverter;
import br.com.elnoza.core.contextImpl.utils.LogUtils;
import br.com.elnoza.core.util.StringUtils;

import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

abstract class AbstractContext implements IContext {

	/**
	 * Holds the simple, container and list items; identity in getId, equals and hashCode also
	 * derives from it.
	 */
	private IDataServiceNode dataServiceNode;
	private String contextName;
	/**
	 * Built lazily by getMapKey and never reset, so it keeps the value computed from the first
	 * node even if the node is replaced later.
	 */
	private String mapKey;

	public AbstractContext(IDataServiceNode dataServiceNode) {
		this.dataServiceNode = dataServiceNode;
	}
	/**
	 * Leaves the node null, so setDataServiceNode must run before any item method, since those
	 * dereference the node directly.
	 */
	public AbstractContext(String contextName) {
		setContextName(contextName);
	}

	protected final IDataServiceNode getDataServiceNode() {
		return dataServiceNode;
	}
	protected final void setDataServiceNode(IDataServiceNode node) {
		this.dataServiceNode = node;
	}

	/**
	 * Builds a new ContextNodeItem over the current node on every call; nothing is cached.
	 */
	@Override
	public IContextNodeItem getContextRootItem() {
		final String msg
			= "Metodo: getContextRootItem"
			+ " - Recuperando o ContextNodeItem do Contexto - ";
		LogUtils.log(getClass(), msg);

		IContextNodeItem returnValue
			= new ContextNodeItem(getDataServiceNode());
		
		final String msgReturn
			= "Retorno do metodo getContextRootItem. ";
		LogUtils.logReturn(getClass(), msgReturn, returnValue);

		return returnValue;
	}

	@Override
	public String getId() {
		if (getDataServiceNode() != null) {
			return getDataServiceNode().getNodeName();
		}
		return null;
	}

	/**
	 * Resolves the child, dotted keys included, through getContextItem, converts it back to its
	 * data object and removes that object from this context's node; a null name does nothing.
	 */
	@Override
	public void removeChild(String childName) {
		final String msg
			= "Metodo: removeChild"
			+ " - Removendo um item filho desse contexto - ";
		LogUtils.logParameters(getClass(), msg, childName);

		if (childName != null) {
			IContextItem contextItem = getContextItem(childName);
			IDataObject dataObject
				= ContextItemConverter.getInstance().convertToDataObject(contextItem);
			getDataServiceNode().removeDataObject(dataObject);
		}
	}

	@Override
	public abstract ContextType getContextType();

	/**
	 * Always builds a new ComplexDataItem and puts it in this context's complex map, so an
	 * existing item under the same key is replaced, not reused.
	 */
	@Override
	public IComplexDataItem addComplexData(String key) {
		final String msg
			= "Metodo: addComplexData"
			+ " - Adicionando um item complexo - ";
		LogUtils.logParameters(getClass(), msg, key);
		
		IComplexDataItem returnValue = new ComplexDataItem(key, this);
		getComplexDataMap().put(key, returnValue);

		final String msgReturn
			= "Retorno do metodo addComplexData. ";
		LogUtils.logReturn(getClass(), msgReturn, returnValue);

		return returnValue;
	}

	/**
	 * Looks only in the complex map, not the node, and returns null when nothing was stored under
	 * the key.
	 */
	@Override
	public IComplexDataItem getComplexData(String key) {
		final String msg
			= "Metodo: getComplexData"
			+ " -  - ";
		LogUtils.logParameters(getClass(), msg, key);

		ConcurrentMap<String, IComplexDataItem> dataMap = getComplexDataMap();
		IComplexDataItem returnValue = dataMap.get(key);

		final String msgReturn
			= "Retorno do metodo getComplexData. ";
		LogUtils.logReturn(getClass(), msgReturn, returnValue);

		return returnValue;
	}

	/**
	 * Returns the existing container when one already has this key, so repeated calls give the
	 * same item; an empty key gives null. Keys with a dot go through addContainersToChild, others
	 * create a container object directly in this node.
	 */
	@Override
	public IContainerItem addContainerItem(String key) {
		final String msg
			= "Metodo: addContainerItem"
			+ " -  - ";
		LogUtils.logParameters(getClass(), msg, key);

		IContainerItem returnValue = null;

		if (!StringUtils.isEmpty(key)) {
			returnValue = getContainerItem(key);

			if (returnValue == null) {
				if (key.contains(".")) {
					returnValue = addContainersToChild(key);
				} else {
					IContainerObject containerObject = getDataServiceNode().addContainerObject(key);
					returnValue = new ContainerItem(containerObject);
				}
			}

			final String msgReturn
				= "Retorno do metodo addContainerItem. ";
			LogUtils.logReturn(getClass(), msgReturn, returnValue);
		}

		return returnValue;
	}

	/**
	 * Splits off the first segment and delegates the rest: for "a.b.c", localKey is "a", end is 2
	 * and restKey is "b.c". A container or list child named "a" receives addContainerItem("b.c");
	 * a simple child yields null; a missing child is first created as a container. A key with a
	 * single segment, such as "a.", returns null.
	 */
	private IContainerItem addContainersToChild(String key) {
		IContainerItem returnValue = null;
		StringTokenizer st = new StringTokenizer(key, ".");

		String localKey = st.nextToken();

		if (!StringUtils.isEmpty(localKey) && st.hasMoreTokens()) {
			int end = localKey.concat(".").length();
			String restKey = key.substring(end);

			IContextItem localChild = getContextItem(localKey);
			if ((localChild != null)&&(localChild.getItemType().equals(ContextItemType.CONTAINER))) {
				IContainerItem containerItem = (IContainerItem) localChild;
				return containerItem.addContainerItem(restKey);
			} 
			else if ((localChild != null)&&(localChild.getItemType().equals(ContextItemType.LIST))) {
				ListItem listItem = (ListItem) localChild;
				return  listItem.addContainerItem(restKey);
			} 
			else if ((localChild != null)&&(localChild.getItemType().equals(ContextItemType.SIMPLE))) {
				return null;
			} else {
				IContainerItem containerItem = addContainerItem(localKey);
				returnValue = containerItem.addContainerItem(restKey);
				return returnValue;
			}

		}

		return returnValue;
	}

	/**
	 * Same walk as addContainersToChild, but a missing first segment is created with addListItem
	 * and cast to ListItem, so intermediate segments of a new path become lists, not containers.
	 */
	private IListItem addListsToChild(String key) {
		IListItem returnValue = null;
		StringTokenizer st = new StringTokenizer(key, ".");

		String localKey = st.nextToken();

		if (!StringUtils.isEmpty(localKey) && st.hasMoreTokens()) {
			int end = localKey.concat(".").length();
			String restKey = key.substring(end);

			IContextItem localChild = getContextItem(localKey);
			if ((localChild != null)&&(localChild.getItemType().equals(ContextItemType.CONTAINER))) {
				IContainerItem containerItem = (IContainerItem) localChild;
				return containerItem.addListItem(restKey);
			} 
			else if ((localChild != null)&&(localChild.getItemType().equals(ContextItemType.LIST))) {
				ListItem listItem = (ListItem) localChild;
				return  listItem.addListItem(restKey);
			} 
			else if ((localChild != null)&&(localChild.getItemType().equals(ContextItemType.SIMPLE))) {
				return null;
			} else {		
				ListItem containerItem = (ListItem) addListItem(localKey);
				returnValue = containerItem.addListItem(restKey);
				return returnValue;
			}

		}

		return returnValue;
	}

	/**
	 * The argument must be a ContainerItem, since its wrapped object is taken by cast. If a list
	 * already holds the same key it is removed first; the wrapped object is then added to this
	 * node and a new wrapper returned.
	 */
	@Override
	public IContainerItem addContainerItem(IContainerItem container) {
		final String msg
			= "Metodo: addContainerItem(IContainerItem)"
			+ " - adicionando um Container já existente ao contexto";
		LogUtils.logParameters(getClass(), msg, container);

		IContainerItem returnValue = null;
		if (container != null) {
			if (getListItem(container.getKey()) != null){ 
				removeChild(container.getKey());
			}
			IContainerObject wrappedObject = ((ContainerItem) container).getWrappedObject();
			getDataServiceNode().addDataObject(wrappedObject);
			returnValue = new ContainerItem(wrappedObject);
		}

		final String msgReturn
			= "Retorno do metodo addContainerItem. ";
		LogUtils.logReturn(getClass(), msgReturn, returnValue);

		return returnValue;
	} 

	/**
	 * Puts the item under its own key, replacing whatever the complex map held there.
	 */
	@Override
	public void refreshComplexData(IComplexDataItem complexData) {
		final String msg
			= "Metodo: refreshComplexData"
			+ " -  - ";
		LogUtils.logParameters(getClass(), msg, complexData);

		getComplexDataMap().put(complexData.getKey(), complexData);
	}

	/**
	 * Clears only the map for this context's key; other contexts' maps in ComplexDataMap stay as
	 * they are.
	 */
	@Override
	public void removeAllComplexData() {
		final String msg
			= "Metodo: removeAllComplexData"
			+ " - Limpando os itens complexos desse contexto - ";
		LogUtils.logParameters(getClass(), msg, getComplexDataMap());

		if (getComplexDataMap() != null) {
			getComplexDataMap().clear();
		}
	}

	/**
	 * An item whose key is null is ignored rather than passed to remove.
	 */
	@Override
	public void removeComplexData(IComplexDataItem complexData) {
		final String msg
			= "Metodo: removeComplexData"
			+ " -  - ";
		LogUtils.logParameters(getClass(), msg, complexData);

		if ((getComplexDataMap() != null) && (complexData.getKey() != null)) {
			getComplexDataMap().remove(complexData.getKey());
		}

	}

	/**
	 * Returns null for a null key, a missing item, or an item of another type under the key.
	 */
	@Override
	public IContainerItem getContainerItem(String key) {
		final String msg
			= "Metodo: getContainerItem"
			+ " -  - ";
		LogUtils.logParameters(getClass(), msg, key);

		if (key != null) {
			IContextItem contextItem = getContextItem(key);
			if ((contextItem != null)&&(contextItem.getItemType().equals(ContextItemType.CONTAINER))) {
				IContainerItem containerItem = (IContainerItem) contextItem;

				final String msgReturn
					= "Retorno do metodo getContainerItem. ";
				LogUtils.logReturn(getClass(), msgReturn, containerItem);

				return containerItem;
			}
		}

		return null;
	}

	/**
	 * Mirrors addContainerItem(String): an existing list is returned as is, dotted keys go through
	 * addListsToChild, and a plain key creates a list object in this node.
	 */
	@Override
	public IListItem addListItem(String key) {
		final String msg
		= "Metodo: addListItem"
		+ " -  - ";
		LogUtils.logParameters(getClass(), msg, key);

		IListItem returnValue = null;
		if (!StringUtils.isEmpty(key)) {
			returnValue = getListItem(key);
			if (returnValue == null) {
				if (key.contains(".")) {
					returnValue = addListsToChild(key);
				} else {
					IListObject listObject = getDataServiceNode().addListObject(key);
					returnValue = new ListItem(listObject);
				}
			}
			final String msgReturn
			= "Retorno do metodo addListItem. ";
			LogUtils.logReturn(getClass(), msgReturn, returnValue);
		}
		return returnValue;
	}

	/**
	 * The argument must be a ListItem, since its wrapped object is taken by cast. An existing list
	 * with the same key is removed first, so the passed list takes its place.
	 */
	@Override
	public IListItem addListItem(IListItem list) {
		final String msg
			= "Metodo: addListItem(IListItem)"
			+ " - adicionando uma lista já existente ao contexto";
		LogUtils.logParameters(getClass(), msg, list);

		IListItem returnValue = null;
		if (list != null) {
			if (getListItem(list.getKey()) != null){ 
				removeChild(list.getKey());
			}
			IListObject wrappedObject = ((ListItem) list).getWrappedObject();
			getDataServiceNode().addDataObject(wrappedObject);
			returnValue = new ListItem(wrappedObject);
		}

		final String msgReturn
			= "Retorno do metodo addListItem. ";
		LogUtils.logReturn(getClass(), msgReturn, returnValue);

		return returnValue;
	}

	/**
	 * Null unless the key resolves to an item of list type.
	 */
	@Override
	public IListItem getListItem(String key) {
		final String msg
			= "Metodo: getListItem"
			+ " -  - ";
		LogUtils.logParameters(getClass(), msg, key);

		IListItem returnValue = null;
		if (key != null) {
			IContextItem contextItem = getContextItem(key);
			if ((contextItem != null)&&(contextItem.getItemType().equals(ContextItemType.LIST))) {
				IListItem listItem = (IListItem) contextItem;

				final String msgReturn
					= "Retorno do metodo getListItem. ";
				LogUtils.logReturn(getClass(), msgReturn, listItem);

				return listItem;
			}
		}

		return returnValue;
	}

	/**
	 * When a simple item already has the key, its value is overwritten with setValue and that item
	 * is returned. Otherwise, for "cliente.nome", nextKey is "cliente" and restKey is "nome": a
	 * missing "cliente" is created as a container, and an existing container or list receives
	 * addSimpleItem("nome", value). If "cliente" is a simple item, the result is null.
	 */
	@Override
	public ISimpleDataItem addSimpleItem(String key, String value) {
		final String msg
			= "Metodo: addSimpleItem"
			+ " -  - ";
		LogUtils.logParameters(getClass(), msg, key, value);

		ISimpleDataItem returnValue = null;
		if (!StringUtils.isEmpty(key)) {
			returnValue = getSimpleItem(key);
			if (returnValue == null) {
				int postKeyDotIndex = key.indexOf(".");
				// An index of 0 (leading dot) or -1 takes the plain branch, storing the whole key
				// as one simple object.
				if (postKeyDotIndex > 0) {
					String nextKey = key.substring(0, postKeyDotIndex);
					String restKey = key.substring(postKeyDotIndex + 1);

					IContextItem nextContextItem = getContextItem(nextKey);

					if (nextContextItem == null) {
						// Returns at once, so the closing return log below is skipped for
						// delegated adds.
						return addContainerItem(nextKey).addSimpleItem(restKey, value);
					} else {
						ContextItemType nextContextItemType = nextContextItem.getItemType();

						if (nextContextItemType.equals(ContextItemType.CONTAINER)) {
							ContainerItem nextContainerItem
								= (ContainerItem) nextContextItem;
							return nextContainerItem.addSimpleItem(restKey, value);
						} else if (nextContextItemType.equals(ContextItemType.LIST)) {
							ListItem nextListItem
								= (ListItem) nextContextItem;
							return nextListItem.addSimpleItem(restKey, value);
						}
					}
				} else {
					ISimpleObject simpleObject = getDataServiceNode().addSimpleObject(key, value);
					returnValue = new SimpleDataItem(simpleObject);
				}
			} else {
				final String msgReturn
					= "O objeto já existe. Utilizando setValue.";
				LogUtils.logReturn(getClass(), msgReturn, returnValue);

				returnValue.setValue(value);
			}
			final String msgReturn
				= "Retorno do metodo addSimpleItem. ";
			LogUtils.logReturn(getClass(), msgReturn, returnValue);
		}
		return returnValue;
	}

	@Override
	public ISimpleDataItem getSimpleItem(String key) {
		final String msg
			= "Metodo: getSimpleItem"
			+ " -  - ";
		LogUtils.logParameters(getClass(), msg, key);

		if (key != null) {
			IContextItem contextItem = getContextItem(key);
			if ((contextItem != null)&&(contextItem.getItemType().equals(ContextItemType.SIMPLE))) {
				ISimpleDataItem simpleDataItem = (ISimpleDataItem) contextItem;

				final String msgReturn = "Retorno do metodo getSimpleItem. ";
				LogUtils.logReturn(getClass(), msgReturn, simpleDataItem);

				return simpleDataItem;
			}
		}

		return null;
	}

	protected void setContextName(String contextName) {
		this.contextName = contextName;
	}

	protected String getContextName() {
		return this.contextName;
	}

	/**
	 * Contexts with the same map key share one map. The lock on ComplexDataMap.class makes check
	 * and create a single step among callers taking that lock, so two first calls don't install
	 * separate maps.
	 */
	@SuppressWarnings("unchecked")
	protected ConcurrentMap<String, IComplexDataItem> getComplexDataMap() {
		ConcurrentMap<String, IComplexDataItem> dataMap;
		String mapKey = getMapKey();
		synchronized (ComplexDataMap.class) {
		boolean containsKey
			= ComplexDataMap.getMap().containsKey(mapKey);

		if (containsKey) {
			dataMap
				= ComplexDataMap.getMap().get(mapKey);
		} else {
			// Starts at capacity 1 and grows as items are added.
			dataMap
				= new ConcurrentHashMap<String, IComplexDataItem>(1);
			ComplexDataMap.getMap().put(mapKey, dataMap);
		}
		}
		return dataMap;
	}

	/**
	 * Subclass part of the complex map key, appended after the type and node name.
	 */
	protected abstract String getContextNodeIdentifier();

	/**
	 * Computed once from getContextType().toString(), the node name and
	 * getContextNodeIdentifier(), joined with no separator and null parts skipped; with type text
	 * "T", no node and identifier "5" the key is "T5".
	 */
	protected String getMapKey() {
		final String msg = "Metodo: getMapKey"
				+ " -  ";
		LogUtils.log(getClass(), msg);

		if (mapKey == null) {
			String nodeName = getContextNodeName();
			String contextNodeIdentifier = getContextNodeIdentifier();
			mapKey
				= concatMapKey(
					getContextType().toString(), 
					nodeName, 
					contextNodeIdentifier);
		}

		final String msgReturn
			= "Retorno do metodo getMapKey. ";
		LogUtils.logReturn(getClass(), msgReturn, mapKey);

		return mapKey;
	}

	/**
	 * Null when no node is set, which concatMapKey then skips.
	 */
	protected String getContextNodeName() {
		String nodeName = null;

		if (getDataServiceNode() != null) {
			nodeName = getDataServiceNode().getNodeName();
		}

		return nodeName;
	}

	private String concatMapKey(String... strings) {
		StringBuilder sb = new StringBuilder();

		for (String string : strings) {
			if (string != null) {
				sb.append(string);
			}
		}

		return sb.toString();
	}

	/**
	 * Uses the same three values as equals (id, node and context type), so equal contexts hash
	 * alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result
			= prime
				* result
				+ ((getId() == null) ? 0 : getId().hashCode());
		result
			= prime
				* result
				+ ((dataServiceNode == null) ? 0 : dataServiceNode.hashCode());
		result
			= prime
				* result
				+ ((getContextType() == null) ? 0 : getContextType().hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Uses instanceof, so two different subclasses with equal id, node and type compare equal.
		if (!(obj instanceof AbstractContext)) {
			return false;
		}
		AbstractContext other = (AbstractContext) obj;
		if (getId() == null) {
			if (other.getId() != null) {
				return false;
			}
		} else if (!getId().equals(other.getId())) {
			return false;
		}
		if (dataServiceNode == null) {
			if (other.dataServiceNode != null) {
				return false;
			}
		} else if (!dataServiceNode.equals(other.dataServiceNode)) {
			return false;
		}
		if (getContextType() == null) {
			if (other.getContextType() != null) {
				return false;
			}
		} else if (!getContextType().equals(other.getContextType())) {
			return false;
		}
		return true;
	}

	/**
	 * Resolves dotted keys recursively. A key with no dot, or a dot at index 0, is fetched from
	 * this node at index 0 and converted. Otherwise the first segment is resolved; for "a.b.c"
	 * that is "a", and "b.c" is passed to the container's getChildItem or the list's
	 * getContextItem. A simple or missing first segment, or an empty key, gives null.
	 */
	protected IContextItem getContextItem(String key) {
		IContextItem returnValue = null;

		if (!StringUtils.isEmpty(key)) {
			int postKeyDotIndex = key.indexOf(".");
			if (postKeyDotIndex <= 0) {
				IDataObject dataObject
					= getDataServiceNode().getDataObject(key, 0);
				returnValue = ContextItemConverter.getInstance().convert(dataObject);
			} else {
				String nextKey = key.substring(0, postKeyDotIndex);
				String restKey = key.substring(postKeyDotIndex + 1);

				IContextItem nextContextItem = getContextItem(nextKey);
				if (nextContextItem != null) {
					ContextItemType nextContextItemType = nextContextItem.getItemType();

					if (nextContextItemType.equals(ContextItemType.CONTAINER)) {
						ContainerItem nextContainerItem
							= (ContainerItem) nextContextItem;
						returnValue = nextContainerItem.getChildItem(restKey);
					} else if (nextContextItemType.equals(ContextItemType.LIST)) {
						ListItem nextListItem
							= (ListItem) nextContextItem;
						returnValue = nextListItem.getContextItem(restKey);
					}
				}
			}
		}

		return returnValue;
	}
}
