/*
 * Presents a list data object as a context item: each add, get and remove call goes to the wrapped
 * list through ListObjectWrapper, and any data object that comes back is wrapped in a new
 * ContainerItem, ListItem or SimpleDataItem. Children are addressed by integer position or by
 * dot-separated keys whose numeric segments are positions, resolved one segment per level. When an
 * add by key finds an intermediate position empty, it creates a node there and continues into it.
 * Equality, hashing, the recoverable id and the automatic flag look at this wrapper and the
 * wrapped ListDataObject together.
 */
package br.com.elnoza.core.contextImpl.items;

import br.com.elnoza.core.aq.context.contants.ContextItemType;
import br.com.elnoza.core.aq.context.exception.UnsupportedContextItem;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextItem;
import br.com.elnoza.core.aq.context.items.IListItem;
import br.com.elnoza.core.aq.context.items.ISimpleDataItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.contextImpl.items.converter.ContextItemConverter;
import br.com.elnoza.core.contextImpl.utils.LogUtils;
import br.com.elnoza.core.contextImpl.wrappers.ListObjectWrapper;
import br.com.elnoza.core.contextImpl.wrappers.interfaces.IWrapperDataObject;
import br.com.elnoza.core.dataserviceImpl.ListDataObject;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.NumberUtils;
import br.com.elnoza.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implemetação da entidade ListItem Utiliza o padrão Wrapper para envelopar o
 * objeto {@link IListObject}
 */
public final class ListItem extends ListObjectWrapper implements IListItem {

	/** Serialização. **/
	private static final long serialVersionUID = 1L;

	/**
	 * Every operation of the new item reads or changes the given list object, so two ListItems
	 * built on the same object see the same children.
	 */
	public ListItem(IListObject listObject) {
		super(listObject);
	}

	/**
	 * addContextItem and the key-based lookups test this type before casting a child to ListItem.
	 */
	@Override
	public ContextItemType getItemType() {
		return ContextItemType.LIST;
	}

	@Override
	public IContainerItem addContainerItem() {
		String msg = "Metodo: addContainerItem()  - ";
		LogUtils.log(ListItem.class, msg);

		IContainerObject containerObject = super.addContainerObject();
		IContainerItem containerItem = new ContainerItem(containerObject);

		String msgReturn = "Retorno do metodo addContainerItem. ";
		LogUtils.logReturn(ListItem.class, msgReturn, containerItem);
		return containerItem;
	}

	@Override
	public IContainerItem addContainerItem(IContainerItem container) {
		String msg = "Metodo: addContainerItem(IContainerItem) - " + " - ";
		LogUtils.logParameters(ListItem.class, msg, container);

		// The position is the number of converted children, so the container goes after the
		// existing ones.
		IContainerItem containerItem = addContainerItem(getChildrenItems().size(), container);

		String msgReturn = "Retorno do metodo addContainerItem. ";
		LogUtils.logReturn(ListItem.class, msgReturn, containerItem);
		return containerItem;
	}

	@Override
	public IContainerItem addContainerItem(int position, IContainerItem container) {
		String msg = "Metodo: addContainerItem(position, container) - " + " - ";
		LogUtils.logParameters(ListItem.class, msg, position, container);

		// The argument must be a ContainerItem; any other implementation makes this cast throw
		// ClassCastException.
		ContainerItem containerItem = (ContainerItem) container;
		IContainerObject addedContainerObject = super.addContainerObject(position,
				containerItem.getWrappedObject());
		// The caller's wrapper is pointed at the object the list holds after the insert, and that
		// same instance is returned, so later changes through it reach the list.
		containerItem.setWrappedObject(addedContainerObject);

		String msgReturn = "Retorno do metodo addContainerItem. ";
		LogUtils.logReturn(ListItem.class, msgReturn, containerItem);
		return containerItem;
	}

	@Override
	public IContainerItem addContainerItem(int position) {
		String msg = "Metodo: addContainerItem(position) - ";
		LogUtils.logParameters(ListItem.class, msg, position);

		// The list creates an empty container object at the given position, and the returned
		// ContainerItem is a new wrapper around it.
		IContainerObject containerObject = super.addContainerObject(position);
		IContainerItem containerItem = new ContainerItem(containerObject);

		String msgReturn = "Retorno do metodo addContainerItem. ";
		LogUtils.logReturn(ListItem.class, msgReturn, containerItem);
		return containerItem;
	}

	@Override
	public IContextItem addContextItem(IContextItem item, int position) {
		String msg = "Metodo: addContextItem(item, position) - ";
		LogUtils.logParameters(ListItem.class, msg, item, position);

		// A null item is ignored and gives null; otherwise the added item is returned.
		if (item != null) {
			ContextItemType itemType = item.getItemType();

			if (ContextItemType.CONTAINER.equals(itemType)) {
				ContainerItem container = (ContainerItem) item;
				addToWrappedObject(container, position);
			} else if (ContextItemType.LIST.equals(itemType)) {
				ListItem list = (ListItem) item;
				addToWrappedObject(list, position);
			} else if (ContextItemType.SIMPLE.equals(itemType)) {
				SimpleDataItem simple = (SimpleDataItem) item;
				addToWrappedObject(simple, position);
			} else {
				String msgError = "Não é possivel adicionar um item do tipo %s à esse objeto.";
				msgError = String.format(msgError, itemType);
				RuntimeException unsupportedExcpetion = new UnsupportedContextItem(msgError);
				LogUtils.logError(ContainerItem.class, msgError, unsupportedExcpetion);
				throw unsupportedExcpetion;
			}
		}

		return item;
	}

	/**
	 * Inserts the data object held inside the item, not the item itself, so the list stores only
	 * data objects and callers get new wrappers when they read it back.
	 */
	private void addToWrappedObject(IWrapperDataObject<? extends IDataObject> wrapperDataObject, int position) {
		String msg = "Metodo: addToWrappedObject - " + " - ";
		LogUtils.logParameters(ListItem.class, msg, wrapperDataObject, position);

		super.addDataObject(wrapperDataObject.getWrappedObject(), position);
	}

	@Override
	public IContextItem addContextItem(IContextItem item) {
		String msg = "Metodo: addContextItem - " + " - ";
		LogUtils.logParameters(ListItem.class, msg, item);

		// Appends at index size(). The result is whatever addContextItem(item, position) returns,
		// which is the added item.
		IContextItem contextItem = addContextItem(item, size());

		String msgReturn = "Retorno do metodo addContextItem. ";
		LogUtils.logReturn(ListItem.class, msgReturn, contextItem);
		return contextItem;
	}

	@Override
	public IListItem addListItem() {
		String msg = "Metodo: addListItem() - ";
		LogUtils.log(ListItem.class, msg);

		// The returned ListItem wraps the new child list, so adding items through it fills that
		// nested list.
		ListItem listItem = new ListItem(super.addListObject());
		
		String msgReturn = "Retorno do metodo addListItem. ";
		LogUtils.logReturn(ListItem.class, msgReturn, listItem);
		return listItem;
	}

	@Override
	public IListItem addListItem(int position) {
		String msg = "Metodo: addListItem(position) - ";
		LogUtils.logParameters(ListItem.class, msg, position);

		ListItem listItem = new ListItem(super.addListObject(position));
		
		String msgReturn = "Retorno do metodo addListItem. ";
		LogUtils.logReturn(ListItem.class, msgReturn, listItem);
		return listItem;
	}

	@Override
	public ISimpleDataItem addSimpleItem() {
		String msg = "Metodo: addSimpleItem() - ";
		LogUtils.logParameters(ListItem.class, msg);

		ISimpleObject simpleObject = super.addSimpleObject();
		ISimpleDataItem simpleDataItem = new SimpleDataItem(simpleObject);
		
		String msgReturn = "Retorno do metodo addSimpleItem. ";
		LogUtils.logReturn(ListItem.class, msgReturn, simpleDataItem);
		return simpleDataItem;
	}

	@Override
	public ISimpleDataItem addSimpleItem(int position, String value) {
		String msg = "Metodo: addSimpleItem(position, value) - ";
		LogUtils.logParameters(ListItem.class, msg, position, value);

		// A null result from the list gives null, and no return value is logged.
		ISimpleObject simpleObject = super.addSimpleObject(position, value);

		if (simpleObject != null) {
			ISimpleDataItem simpleDataItem = new SimpleDataItem(simpleObject);

			String msgReturn = "Retorno do metodo addSimpleItem. ";
			LogUtils.logReturn(ListItem.class, msgReturn, simpleDataItem);
			return simpleDataItem;
		} else {
			return null;
		}
	}

	@Override
	public ISimpleDataItem addSimpleItem(int position) {
		String msg = "Metodo: addSimpleItem(position) - ";
		LogUtils.logParameters(ListItem.class, msg, position);

		// The new simple item is created with a null value.
		ISimpleDataItem simpleItem = addSimpleItem(position, null);
		
		String msgReturn = "Retorno do metodo addSimpleItem. ";
		LogUtils.logReturn(ListItem.class, msgReturn, simpleItem);
		return simpleItem;
	}

	@Override
	public List<IContextItem> getChildrenItems() {
		String msg = "Metodo: getChildrenItems - " + " - ";
		LogUtils.log(ListItem.class, msg);

		// Every data object is turned into its context item by the shared converter. The list
		// follows the iteration order of the set the converter returns, and each call builds new
		// wrappers.
		List<IDataObject> allDataObjects = super.getAllDataObjects();
		Set<IContextItem> convertedSet = ContextItemConverter.getInstance().convertAll(allDataObjects);
		List<IContextItem> childrenList = new ArrayList<IContextItem>(convertedSet);

		String msgReturn = "Retorno do metodo getChildrenItems. ";
		LogUtils.logReturn(ListItem.class, msgReturn, childrenList);
		return childrenList;
	}

	@Override
	public IContainerItem getContainerItem(int position) {
		String msg = "Metodo: getContainerItem - " + " - ";
		LogUtils.logParameters(ListItem.class, msg, position);

		// A null result from the list at this position gives null with no return log; a non-null
		// one gets a new ContainerItem.
		IContainerObject containerObject = super.getContainerObject(position);
		if (containerObject != null) {
			ContainerItem containerItem = new ContainerItem(containerObject);

			String msgReturn = "Retorno do metodo getContainerItem. ";
			LogUtils.logReturn(ListItem.class, msgReturn, containerItem);
			return containerItem;
		} else {
			return null;
		}
	}

	@Override
	public IContextItem getContextItem(int position) {
		String msg = "Metodo: getContextItem - " + " - ";
		LogUtils.logParameters(ListItem.class, msg, position);

		// The converter picks the wrapper type for whatever data object sits at the position.
		IDataObject dataObject = super.getDataObject(position);
		if (dataObject != null) {
			IContextItem converted = ContextItemConverter.getInstance().convert(dataObject);

			String msgReturn = "Retorno do metodo getContextItem. ";
			LogUtils.logReturn(ListItem.class, msgReturn, converted);
			return converted;
		} else {
			return null;
		}

	}

	/**
	 * Resolves a dot path one position at a time. For "2.name" it takes the child at 2; a
	 * container child resolves "name" through getChildItem, and a list child repeats this method
	 * on it. A name for which StringUtils.isEmpty is true, a non-numeric first segment, an empty
	 * position or a simple child in the middle of the path all give null.
	 */
	public IContextItem getContextItem(String name) {
		String msg = "Metodo: getContextItem(String name)";
		LogUtils.logParameters(ListItem.class, msg, name);

		int intName;
		int postKeyDotIndex;

		if (!StringUtils.isEmpty(name)) {
			postKeyDotIndex = name.indexOf(".");

			// With no dot (index -1) or a dot in first place, the whole name must pass
			// NumberUtils.isNumeric and is used as a position.
			if (postKeyDotIndex <= 0) {
				try {
					if (NumberUtils.isNumeric(name)) {
						intName = Integer.parseInt(name);
						return getContextItem(intName);
					} else
						return null;
				} catch (NumberFormatException e) {
					// A failed integer parse is written to the log manager, and null is returned
					// instead of the exception.
					String out = "Erro na conversão de string para integer";
					ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, out, e);
					return null;
				}
			} else {
				// "3.1.0" gives nextKey "3" and restKey "1.0"; the next level receives the rest of
				// the path.
				String nextKey = name.substring(0, postKeyDotIndex);
				String restKey = name.substring(postKeyDotIndex + 1);

				if (NumberUtils.isNumeric(nextKey)) {
					IContextItem nextContextItem = getContextItem(Integer.parseInt(nextKey));
					if (nextContextItem != null) {
						ContextItemType nextContextItemType = nextContextItem.getItemType();
						if (nextContextItemType.equals(ContextItemType.CONTAINER)) {
							ContainerItem nextContainerItem = (ContainerItem) nextContextItem;
							return nextContainerItem.getChildItem(restKey);
						} else if (nextContextItemType.equals(ContextItemType.LIST)) {
							ListItem nextListItem = (ListItem) nextContextItem;
							return nextListItem.getContextItem(restKey);
						}
					} else {
						return null;
					}
				}
			}
		}

		return null;
	}

	@Override
	public IListItem getListItem(int position) {
		String msg = "Metodo: getListItem - " + " - ";
		LogUtils.logParameters(ListItem.class, msg, position);

		// The list returns null when the position holds no list object, and this method then also
		// returns null.
		IListObject listObject = super.getListObject(position);
		if (listObject != null) {
			ListItem listItem = new ListItem(listObject);

			String msgReturn = "Retorno do metodo getListItem. ";
			LogUtils.logReturn(ListItem.class, msgReturn, listItem);
			return listItem;
		} else {
			return null;
		}
	}

	@Override
	public ISimpleDataItem getSimpleItem(int position) {
		String msg = "Metodo: getSimpleItem - " + " - ";
		LogUtils.logParameters(ListItem.class, msg, position);

		// The list returns null when the position holds no simple object, and this method then
		// also returns null.
		ISimpleObject simpleObject = super.getSimpleObject(position);
		if (simpleObject != null) {
			SimpleDataItem simpleDataItem = new SimpleDataItem(simpleObject);

			String msgReturn = "Retorno do metodo getSimpleItem. ";
			LogUtils.logReturn(ListItem.class, msgReturn, simpleDataItem);
			return simpleDataItem;
		} else {
			return null;
		}

	}

	@Override
	public void removeItem(int position) {
		String msg = "Metodo: removeItem(position) - ";
		LogUtils.logParameters(ListItem.class, msg, position);

		// Removes through the wrapper, with no choice about firing events.
		super.removeDataObject(position);
	}

	@Override
	public void removeItem(int position, boolean isFireEvents) {
		String msg = "Metodo: removeItem(position, isFireEvents) - ";
		LogUtils.logParameters(ListItem.class, msg, position, isFireEvents);

		// The wrapped object must be a ListDataObject, because only that class is called here with
		// the isFireEvents flag.
		IListObject wrappedObject = super.getWrappedObject();
		ListDataObject listDataObject = (ListDataObject) wrappedObject;
		listDataObject.removeDataObject(position, isFireEvents);
	}

	/**
	 * Creates a container at the last position of a dot path. For "1.0" with nothing at 1, a
	 * container is added at 1 and "0" is handled inside it; an existing container or list at 1 is
	 * used instead. Only a null name is rejected up front. A non-numeric segment or a simple child
	 * in the middle of the path gives null.
	 */
	public IContainerItem addContainerItem(String name) {
		int intName;
		int postKeyDotIndex;

		if (name != null) {
			postKeyDotIndex = name.indexOf(".");

			if (postKeyDotIndex <= 0) {
				try {
					if (NumberUtils.isNumeric(name)) {
						intName = Integer.parseInt(name);
						return addContainerItem(intName);
					} else
						return null;
				} catch (NumberFormatException e) {
					String out = "Erro na conversão de string para integer";
					ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, out, e);
					return null;
				}
			} else {
				String nextKey = name.substring(0, postKeyDotIndex);
				String restKey = name.substring(postKeyDotIndex + 1);

				if (NumberUtils.isNumeric(nextKey)) {
					IContextItem nextContextItem = getContextItem(Integer.parseInt(nextKey));
					if (nextContextItem == null) {
						// A missing intermediate position is filled with a new container, and the
						// rest of the path goes through that container.
						IContainerItem nextContainerItem = addContainerItem(Integer.parseInt(nextKey));
						return nextContainerItem.addContainerItem(restKey);
					} else {
						ContextItemType nextContextItemType = nextContextItem.getItemType();
						if (nextContextItemType.equals(ContextItemType.CONTAINER)) {
							ContainerItem nextContainerItem = (ContainerItem) nextContextItem;
							return nextContainerItem.addContainerItem(restKey);
						} else if (nextContextItemType.equals(ContextItemType.LIST)) {
							ListItem nextListItem = (ListItem) nextContextItem;
							return nextListItem.addContainerItem(restKey);
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Same path walk as addContainerItem(String), but the last segment creates a list, and a
	 * missing intermediate position is filled with a new list.
	 */
	public IListItem addListItem(String name) {
		int intName;
		int postKeyDotIndex;

		if (name != null) {
			postKeyDotIndex = name.indexOf(".");

			if (postKeyDotIndex <= 0) {
				try {
					if (NumberUtils.isNumeric(name)) {
						intName = Integer.parseInt(name);
						return addListItem(intName);
					} else
						return null;
				} catch (NumberFormatException e) {
					String out = "Erro na conversão de string para integer";
					ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, out, e);
					return null;
				}
			} else {
				String nextKey = name.substring(0, postKeyDotIndex);
				String restKey = name.substring(postKeyDotIndex + 1);

				if (NumberUtils.isNumeric(nextKey)) {
					IContextItem nextContextItem = getContextItem(Integer.parseInt(nextKey));
					if (nextContextItem == null) {
						// The result of addListItem(int) is always a ListItem here, so the cast
						// holds and the rest of the path continues in the new list.
						ListItem nextListItem = (ListItem) addListItem(Integer.parseInt(nextKey));
						return nextListItem.addListItem(restKey);
					} else {
						ContextItemType nextContextItemType = nextContextItem.getItemType();
						if (nextContextItemType.equals(ContextItemType.CONTAINER)) {
							ContainerItem nextContainerItem = (ContainerItem) nextContextItem;
							return nextContainerItem.addListItem(restKey);
						} else if (nextContextItemType.equals(ContextItemType.LIST)) {
							ListItem nextListItem = (ListItem) nextContextItem;
							return nextListItem.addListItem(restKey);
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Same path walk, ending in addSimpleItem(position, value). For "0.2" with "x", when 0 is
	 * empty a list is created at 0, and then a simple item with value "x" is added at 2 in that
	 * list.
	 */
	public ISimpleDataItem addSimpleItem(String name, String value) {
		int intName;
		int postKeyDotIndex;

		if (name != null) {
			postKeyDotIndex = name.indexOf(".");

			if (postKeyDotIndex <= 0) {
				try {
					if (NumberUtils.isNumeric(name)) {
						intName = Integer.parseInt(name);
						return addSimpleItem(intName, value);
					} else
						return null;
				} catch (NumberFormatException e) {
					String out = "Erro na conversão de string para integer";
					ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, out, e);
					return null;
				}
			} else {
				String nextKey = name.substring(0, postKeyDotIndex);
				String restKey = name.substring(postKeyDotIndex + 1);

				if (NumberUtils.isNumeric(nextKey)) {
					IContextItem nextContextItem = getContextItem(Integer.parseInt(nextKey));
					if (nextContextItem == null) {
						ListItem nextListItem = (ListItem) addListItem(Integer.parseInt(nextKey));
						return nextListItem.addSimpleItem(restKey, value);
					} else {
						ContextItemType nextContextItemType = nextContextItem.getItemType();
						if (nextContextItemType.equals(ContextItemType.CONTAINER)) {
							ContainerItem nextContainerItem = (ContainerItem) nextContextItem;
							return nextContainerItem.addSimpleItem(restKey, value);
						} else if (nextContextItemType.equals(ContextItemType.LIST)) {
							ListItem nextListItem = (ListItem) nextContextItem;
							return nextListItem.addSimpleItem(restKey, value);
						}
					}
				}
			}
		}

		return null;
	}

	@Override
	public String toString() {
		// Size is the count of data objects in the wrapped list.
		return String.format("ListItem [Key=%s, FullKey=%s, Size=%s]", getKey(), getFullKey(), size());
	}

	/**
	 * Two ListItems are equal when they have equal parent data objects, equal full keys (both null
	 * counts as equal) and equal children lists, compared in order. Nested ListItems compare their
	 * own children the same way, so the check goes through the whole subtree.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
            return Boolean.TRUE;
        }
        if (obj == null) {
            return Boolean.FALSE;
        }
        if (!(obj instanceof ListItem)) {
            return Boolean.FALSE;
        }
        ListItem other = (ListItem) obj;
        // Two null parents match, and a null parent never matches a non-null one.
        if (getParentDataObject() == null) {
            if (other.getParentDataObject() != null) {
                return Boolean.FALSE;
            }
        } else if (!getParentDataObject().equals(other.getParentDataObject())) {
            return Boolean.FALSE;
        }
        if (getFullKey() == null) {
            if (other.getFullKey() != null) {
                return Boolean.FALSE;
            }
        } else if (!getFullKey().equals(other.getFullKey())) {
            return Boolean.FALSE;
        }

        // Each getChildrenItems call converts all children again, so this check rebuilds the child
        // wrappers on both sides.
        if (getChildrenItems() == null) {
            if (other.getChildrenItems() != null) {
                return Boolean.FALSE;
            }
        } else if (!getChildrenItems().equals(other.getChildrenItems())) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
	}

	/**
	 * Combines the same three values as equals, with 31 as the multiplier and 0 for null, so items
	 * that are equal get the same hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
        int result = 1;
        result = prime * result + ((getParentDataObject() == null) ? 0 : getParentDataObject().hashCode());
        result = prime * result + ((getFullKey() == null) ? 0 : getFullKey().hashCode());
        result = prime * result + ((getChildrenItems() == null) ? 0 : getChildrenItems().hashCode());
        return result;
	}

	@Override
	public void setRecoverableId(String recoverableId) {
		// The id is set on the wrapper first and then on the wrapped object. The wrapped object
		// must be a ListDataObject for the second step.
		super.setRecoverableId(recoverableId);

		ListDataObject wrapperedObj = (ListDataObject) getWrappedObject();
		wrapperedObj.setRecoverableId(recoverableId);
	}

	@Override
	public void setAutomatic(boolean automatic) {
		// The flag goes to the wrapper and then to the wrapped object, which must be a
		// ListDataObject.
		super.setAutomatic(automatic);

		ListDataObject wrapperedObj = (ListDataObject) getWrappedObject();
		wrapperedObj.setAutomatic(automatic);
	}

}
