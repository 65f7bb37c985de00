/*
 * Presents a wrapped container data object as a context item, so callers can build and read a tree
 * of containers, lists and simple values by name. Lookups fetch the underlying data object through
 * the superclass and wrap it in a new ListItem, SimpleDataItem or ContainerItem, or convert it
 * through ContextItemConverter, on each call. Dotted names such as "a.b.c" are split at the first
 * dot and resolved one level at a time through containers or lists. The add methods return a child
 * already present under that name instead of adding a second one. Equality and hashing are derived
 * from the parent data object, the full key and the current children.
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
import br.com.elnoza.core.contextImpl.items.converter.ContextItemConverter;
import br.com.elnoza.core.contextImpl.utils.LogUtils;
import br.com.elnoza.core.contextImpl.wrappers.ContainerObjectWrapper;
import br.com.elnoza.core.contextImpl.wrappers.interfaces.IWrapperDataObject;
import br.com.elnoza.core.dataserviceImpl.ContainerDataObject;
import br.com.elnoza.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The Class ContainerItem.
 */
public final class ContainerItem extends ContainerObjectWrapper implements IContainerItem {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/**
	 * Instancia um novo container.
	 *
	 * @param containerObject the container object
	 */
	public ContainerItem(IContainerObject containerObject) {
		// ContainerItem declares no instance fields of its own; all child data lives in the
		// wrapped container object kept by the superclass.
		super(containerObject);
	}

	/* (non-Javadoc)
	 *
	 * @return the item type
	 * @see br.com.elnoza.core.aq.context.items.IContextItem#getItemType()
	 */
	@Override
	public ContextItemType getItemType() {
		return ContextItemType.CONTAINER;
	}

	/* (non-Javadoc)
	 *
	 * @param name the name
	 * @return the i container item
	 * @see br.com.elnoza.core.aq.context.items.IContainerItem#addContainerItem(java.lang.String)
	 */
	@Override
	public IContainerItem addContainerItem(String name) {
		
		final String msg = "Metodo: addContainerItem -  - ";
		LogUtils.logParameters(ContainerItem.class, msg, name);
		
		// Declared outside the try so the finally block can log whatever was assigned, which is
		// null on the early returns.
		IContainerItem resultContainerItem = null;
		
		try {
			if (name == null) {
				return null;
			}

			// Only a dot after the first character counts as a separator; a name with no dot, or
			// with a leading dot at index 0, goes to the plain-name branch. For "a.b.c", preKey is
			// "a" and postKey is "b.c", and the recursion splits the rest.
			int dotIndex = name.indexOf(".");
			
			if (dotIndex > 0) {
				String out = "Nome do item é separado por pontos.";
				LogUtils.log(getClass(), out);
				
				String preKey = name.substring(0, dotIndex);
				String postKey = name.substring(dotIndex + 1);
				
				IContextItem preItem = getChildItem(preKey);
				
				if (preItem != null) {
					out = "PreItem existente.";
					LogUtils.log(getClass(), out);
					
					ContextItemType preItemType = preItem.getItemType();
					
					// The remainder is delegated to the existing child, so "a.b" with "a" a list
					// asks that ListItem to add container "b".
					if (preItemType.equals(ContextItemType.CONTAINER)) {
						ContainerItem preItemContainer = (ContainerItem) preItem;
						resultContainerItem = preItemContainer.addContainerItem(postKey);
						
						return resultContainerItem;
					} // if
					else if (preItemType.equals(ContextItemType.LIST)) {
						
						ListItem preItemList = (ListItem) preItem;
						resultContainerItem = preItemList.addContainerItem(postKey);
						
						return resultContainerItem;
					} // else - if
					
					// An existing prefix that is neither a container nor a list, such as a simple
					// value, stops the walk with null and creates nothing.
					return null;
				} // if
				else {
					out = "PreItem NAO existente.";
					LogUtils.log(getClass(), out);
					// The missing prefix is created first through the plain-name branch, since
					// preKey holds no dot, and the remainder is added under it; "x.y" with no "x"
					// yields container "x" holding container "y".
					IContainerItem preItemContainer = addContainerItem(preKey);
					
					resultContainerItem = preItemContainer.addContainerItem(postKey);
					
					return resultContainerItem;
				} // else

			}// if - lista do tipo Nome.NOme
			else {
				String out = "Nome do item NAO é separado por pontos.";
				LogUtils.log(getClass(), out);
				
				// An existing child is never replaced: a container is returned as it is, and a
				// child of any other type makes the method return null.
				IContextItem childItem = getChildItem(name);
				if (childItem != null) {
					if (childItem.getItemType().equals(ContextItemType.CONTAINER)) {
						resultContainerItem = (IContainerItem) childItem;
					}
					
					return resultContainerItem;
				} // if - filho ja existe

				// New containers are created in the wrapped object by the superclass and only then
				// wrapped, so the data object is the stored part.
				IContainerObject containerObject = super.addContainerObject(name);
				resultContainerItem = new ContainerItem(containerObject);
				return resultContainerItem;
			} // else - nome simples
		} catch (Exception ignored) {
			final String out = "Erro ao adicionar o Container.";
			LogUtils.logError(getClass(), out, ignored);
			throw new IllegalStateException(out, ignored);
		}finally{
			final String msgReturn = "Retorno do metodo addContainerItem. ";
			LogUtils.logReturn(ContainerItem.class, msgReturn, resultContainerItem);
		}

	}

	/* (non-Javadoc)
	 *
	 * @param item the item
	 * @return the i context item
	 * @see br.com.elnoza.core.aq.context.items.IContainerItem#addContextItem(br.com.elnoza.core.aq.context.items.IContextItem)
	 */
	@Override
	public IContextItem addContextItem(IContextItem item) {
		
		final String msg = "Metodo: addContextItem -  - ";
		LogUtils.logParameters(ContainerItem.class, msg, item);

		// A null item is returned as null without any lookup.
		if (item != null) {
			// A child with the same key is returned unchanged and the new item is discarded. When
			// the item is newly added, the method returns it.
			IContextItem childItem = getChildItem(item.getKey());
			if (childItem != null) {
				return childItem;
			}

			ContextItemType itemType = item.getItemType();
			// The casts assume that an item reporting CONTAINER, LIST or SIMPLE is the matching
			// concrete class of this package; any other implementation reporting those types fails
			// with ClassCastException.
			if (ContextItemType.CONTAINER.equals(itemType)) {
				ContainerItem container = (ContainerItem) item;
				addToWrappedObject(container);
			} else if (ContextItemType.LIST.equals(itemType)) {
				ListItem list = (ListItem) item;
				addToWrappedObject(list);
			} else if (ContextItemType.SIMPLE.equals(itemType)) {
				SimpleDataItem simple = (SimpleDataItem) item;
				addToWrappedObject(simple);
			} else {
				// Other types, such as the COMPLEX type reported by ComplexDataItem, are logged
				// and rejected with UnsupportedContextItem.
				String msgError = "Não é possivel adicionar um item do tipo %s à esse objeto.";
				String formatedMsg = String.format(msgError, itemType);
				
				RuntimeException unsupportedExcpetion = new UnsupportedContextItem(formatedMsg);
				
				LogUtils.logError(ContainerItem.class, formatedMsg, unsupportedExcpetion);
				
				throw unsupportedExcpetion;
			}
		}
		return item;
	}

	/**
	 * Adds the to wrapped object.
	 *
	 * @param wrapperDataObject the wrapper data object
	 */
	private void addToWrappedObject(IWrapperDataObject<? extends IDataObject> wrapperDataObject) {
		
		final String msg = "Metodo: addToWrappedObject - Adicionando item ao wrapper - ";
		LogUtils.logParameters(ContainerItem.class, msg, wrapperDataObject);
		
		// Only the wrapped data object is attached; the wrapper itself is not kept, and later
		// lookups build a new wrapper around that object.
		super.addDataObject(wrapperDataObject.getWrappedObject());
	}

	/* (non-Javadoc)
	 *
	 * @param name the name
	 * @return the i list item
	 * @see br.com.elnoza.core.aq.context.items.IContainerItem#addListItem(java.lang.String)
	 */
	@Override
	public IListItem addListItem(String name) {
		
		final String msg = "Metodo: addListItem -  - ";
		LogUtils.logParameters(ContainerItem.class, msg, name);
		
		// Unlike the container and simple variants, the name is not split at dots. An existing
		// list is reused; otherwise a data object of kind "list" is created under the name and
		// wrapped.
		if (name != null) {
			IListItem listItem = getListItem(name);
			if (listItem == null) {
				IListObject listObject = (IListObject) super.getWrappedObject().addDataObjectWithName("list", name);
				listItem = new ListItem(listObject);
			}
			
			final String msgReturn = "Retorno do metodo addListItem. ";
			LogUtils.logReturn(ContainerItem.class, msgReturn, listItem);
			
			return listItem;
		}
		return null;
	}

	/* (non-Javadoc)
	 *
	 * @param name the name
	 * @param value the value
	 * @return the i simple data item
	 * @see br.com.elnoza.core.aq.context.items.IContainerItem#addSimpleItem(java.lang.String, java.lang.String)
	 */
	@Override
	public ISimpleDataItem addSimpleItem(String name, String value) {
		
		final String msg = "Metodo: addSimpleItem(name, value) - ";
		LogUtils.logParameters(ContainerItem.class, msg, name, value);
		
		// A name that StringUtils.isEmpty reports as empty yields null.
		if (!StringUtils.isEmpty(name)) {
			ISimpleDataItem simpleDataItem = getSimpleItem(name);
			// A simple item that already exists directly under this name is not duplicated; its
			// value is overwritten in the else branch below.
			if (simpleDataItem == null) {
				
				int postKeyDotIndex = name.indexOf(".");
				
				// For "a.b" with no child "a", container "a" is created and simple item "b" is
				// added to it with the value; these recursive returns skip the final log call.
				if(postKeyDotIndex > 0){
					String nextKey = name.substring(0, postKeyDotIndex);
					String restKey = name.substring(postKeyDotIndex + 1);
					
					IContextItem nextContextItem = getChildItem(nextKey);
					if(nextContextItem == null){
						
						return addContainerItem(nextKey).addSimpleItem(restKey, value);
					}else {
						ContextItemType nextContextItemType = nextContextItem.getItemType();

						// If the prefix exists but is neither a container nor a list, nothing is
						// added and simpleDataItem stays null, so the method returns null after
						// logging.
						if (nextContextItemType.equals(ContextItemType.CONTAINER)) {
							ContainerItem nextContainerItem = (ContainerItem) nextContextItem;
							return nextContainerItem.addSimpleItem(restKey, value);
							
						}else if (nextContextItemType.equals(ContextItemType.LIST)) {
							ListItem nextListItem = (ListItem) nextContextItem;
							return nextListItem.addSimpleItem(restKey, value);
						}
					}
					
				}else{
					// A plain name creates the simple object directly in the wrapped container
					// with the given value.
					ISimpleObject simpleObject = this
							.getWrappedObject()
							.addSimpleObject(name, value);
					
					simpleDataItem = new SimpleDataItem(simpleObject);
				}
			} // if - n existe
			else {
				final String msgReturn = "O objeto já existe. Utilizando setValue.";
				LogUtils.logReturn(getClass(), msgReturn, simpleDataItem);
				simpleDataItem.setValue(value);
			} // else - existe

			final String msgReturn = "Retorno do metodo addSimpleItem. ";
			LogUtils.logReturn(getClass(), msgReturn, simpleDataItem);

			return simpleDataItem;
		}
		
		return null;
	}

	/* (non-Javadoc)
	 *
	 * @param name the name
	 * @return the i simple data item
	 * @see br.com.elnoza.core.aq.context.items.IContainerItem#addSimpleItem(java.lang.String)
	 */
	@Override
	public ISimpleDataItem addSimpleItem(String name) {
		
		final String msg = "Metodo: addSimpleItem(name) - ";
		LogUtils.logParameters(ContainerItem.class, msg, name);
		
		if (name != null) {
			// Delegates with a null value, so when the item already exists its value is
			// overwritten with null by setValue.
			ISimpleDataItem simpleItem = addSimpleItem(name, null);
			
			final String msgReturn = "Retorno do metodo addSimpleItem. ";
			LogUtils.logReturn(ContainerItem.class, msgReturn, simpleItem);

			return simpleItem;
		} 
		
		return null;
	}

	/* (non-Javadoc)
	 *
	 * @return the children items
	 * @see br.com.elnoza.core.aq.context.items.IContainerItem#getChildrenItems()
	 */
	@Override
	public List<IContextItem> getChildrenItems() {
		
		final String msg = "Metodo: getChildrenItems - ";
		LogUtils.log(ContainerItem.class, msg);
		
		// The converted children pass through a Set, so children the converter treats as equal
		// collapse into one, and the list order follows that set's iteration order.
		List<IDataObject> allDataObjects = super.getAllDataObjects();
		Set<IContextItem> convertedSet = ContextItemConverter.getInstance().convertAll(allDataObjects);

		List<IContextItem> childrenList = new ArrayList<>(convertedSet);
		
		final String msgReturn = "Retorno do metodo getChildrenItems. ";
		LogUtils.logReturn(ContainerItem.class, msgReturn, childrenList);

		return childrenList;
	}

	/* (non-Javadoc)
	 *
	 * @param name the name
	 * @return the container item
	 * @see br.com.elnoza.core.aq.context.items.IContainerItem#getContainerItem(java.lang.String)
	 */
	@Override
	public IContainerItem getContainerItem(String name) {
		
		final String msg = "Metodo: getContainerItem -  - ";
		LogUtils.logParameters(ContainerItem.class, msg, name);
		
		if (name != null) {
			// Direct lookup only, with no dot splitting; each call wraps the found object in a new
			// ContainerItem, so results of two calls are distinct instances that compare through
			// equals.
			IContainerObject containerObject = super.getContainerObject(name);

			if (containerObject != null) {
				ContainerItem containerItem = new ContainerItem(containerObject);
				
				final String msgReturn = "Retorno do metodo getContainerItem. ";
				LogUtils.logReturn(ContainerItem.class, msgReturn, containerItem);
				
				return containerItem;
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 *
	 * @param name the name
	 * @return the child item
	 * @see br.com.elnoza.core.aq.context.items.IContainerItem#getChildItem(java.lang.String)
	 */
	@Override
	public IContextItem getChildItem(String name) {
		
		final String msg = "Metodo: getChildItem -  - ";
		LogUtils.logParameters(ContainerItem.class, msg, name);
		
		if (!StringUtils.isEmpty(name)) {
		
			// A name with no dot, or with a dot at index 0, is looked up directly and converted to
			// the matching item type.
			int postKeyDotIndex = name.indexOf(".");
			
			if(postKeyDotIndex <= 0){
				IDataObject dataObject = getDataObject(name);
				
				return ContextItemConverter.getInstance().convert(dataObject);
				
			}else{
				// For "a.b.c", child "a" is resolved first and asked for "b.c"; a list child
				// resolves the rest through getContextItem. A missing prefix or a prefix of any
				// other type yields null.
				String nextKey = name.substring(0, postKeyDotIndex);
				String restKey = name.substring(postKeyDotIndex + 1);
				
				IContextItem nextContextItem = getChildItem(nextKey);
				if(nextContextItem != null){
					ContextItemType nextContextItemType = nextContextItem.getItemType();

					if (nextContextItemType.equals(ContextItemType.CONTAINER)) {
						ContainerItem nextContainerItem = (ContainerItem) nextContextItem;
						return nextContainerItem.getChildItem(restKey);
						
					}else if (nextContextItemType.equals(ContextItemType.LIST)) {
						ListItem nextListItem = (ListItem) nextContextItem;
						return nextListItem.getContextItem(restKey);
					}
				}
			}
		}
		
		return null;
	}

	/* (non-Javadoc)
	 *
	 * @param name the name
	 * @return the list item
	 * @see br.com.elnoza.core.aq.context.items.IContainerItem#getListItem(java.lang.String)
	 */
	@Override
	public IListItem getListItem(String name) {
		
		final String msg = "Metodo: getListItem -  - ";
		LogUtils.logParameters(ContainerItem.class, msg, name);
		
		if (name != null) {
			// Direct lookup only; a found list object is wrapped in a new ListItem on each call.
			IListObject listObject = super.getListObject(name);
			
			if (listObject != null) {
				ListItem listItem = new ListItem(listObject);
				
				final String msgReturn = "Retorno do metodo getListItem. ";
				LogUtils.logReturn(ContainerItem.class, msgReturn, listItem);
				
				return listItem;
			}
		}
		
		return null;
	}

	/* (non-Javadoc)
	 *
	 * @param name the name
	 * @return the simple item
	 * @see br.com.elnoza.core.aq.context.items.IContainerItem#getSimpleItem(java.lang.String)
	 */
	@Override
	public ISimpleDataItem getSimpleItem(String name) {
		
		final String msg = "Metodo: getSimpleItem -  - ";
		LogUtils.logParameters(ContainerItem.class, msg, name);
		
		if (name != null) {
			// Direct lookup only; addSimpleItem relies on this check before deciding whether to
			// create a new simple object or update the one found.
			ISimpleObject simpleObject = super.getSimpleObject(name);
			
			if (simpleObject != null) {
				SimpleDataItem simpleDataItem = new SimpleDataItem(simpleObject);
				final String msgReturn = "Retorno do metodo getSimpleItem. ";
				LogUtils.logReturn(ContainerItem.class, msgReturn, simpleDataItem);
				
				return simpleDataItem;
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 *
	 * @param name the name
	 * @see br.com.elnoza.core.aq.context.items.IContainerItem#removeItem(java.lang.String)
	 */
	@Override
	public void removeItem(String name) {
		
		final String msg = "Metodo: removeItem -  - ";
		LogUtils.logParameters(ContainerItem.class, msg, name);
		
		if (name != null) {
			// The name is handed to the superclass unchanged; a null name is ignored.
			super.removeDataObject(name);
		}
	}

	/* (non-Javadoc)
	 *
	 * @return the string
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return String.format("ContainerItem [Key=%s, FullKey=%s]", getKey(), getFullKey());
	}

	/* (non-Javadoc)
	 *
	 * @param obj the obj
	 * @return true, if successful
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof ContainerItem)) {
			return false;
		}
		ContainerItem other = (ContainerItem) obj;
		// Compares the parent data object, the full key and the children in that order; children
		// compare with their own equals, so the check walks the whole subtree and rebuilds the
		// children list on each call to getChildrenItems.
		if (getParentDataObject() == null) {
			if (other.getParentDataObject() != null) {
				return false;
			}
		} else if (!getParentDataObject().equals(other.getParentDataObject())) {
			return false;
		}
		if (getFullKey() == null) {
			if (other.getFullKey() != null) {
				return false;
			}
		} else if (!getFullKey().equals(other.getFullKey())) {
			return false;
		}
		if (getChildrenItems() == null) {
			if (other.getChildrenItems() != null) {
				return false;
			}
		} else if (!getChildrenItems().equals(other.getChildrenItems())) {
			return false;
		}
		return true;
	}

	/* (non-Javadoc)
	 *
	 * @return the int
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Combines the same three values that equals compares, which keeps equal items on equal
		// hashes; like equals, it rebuilds the children list.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getParentDataObject() == null) ? 0 : getParentDataObject().hashCode());
		result = prime * result + ((getFullKey() == null) ? 0 : getFullKey().hashCode());
		result = prime * result + ((getChildrenItems() == null) ? 0 : getChildrenItems().hashCode());

		return result;
	}
	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.contextImpl.wrappers.ContainerObjectWrapper#setRecoverableId(java.lang.String)
	 */
	@Override
	public void setRecoverableId(String recoverableId) {
		
		// Keeps the wrapper's value and the wrapped object's value in step; the cast requires the
		// wrapped object to be a ContainerDataObject, otherwise it fails with ClassCastException.
		super.setRecoverableId(recoverableId);
		ContainerDataObject wrapperedObj = (ContainerDataObject) this.getWrappedObject();
		wrapperedObj.setRecoverableId(recoverableId);
	}
	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.contextImpl.wrappers.ContainerObjectWrapper#setAutomatic(boolean)
	 */
	@Override
	public void setAutomatic(boolean automatic) {
		
		// Propagates the flag to the wrapped ContainerDataObject in the same way, under the same
		// cast requirement.
		super.setAutomatic(automatic);
		ContainerDataObject wrapperedObj = (ContainerDataObject) this.getWrappedObject();
		wrapperedObj.setAutomatic(automatic);
	}
}
