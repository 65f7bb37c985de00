/*
 * Presents a wrapped data-service node as a context item of type NODE, whose children are the
 * node's data objects converted by the shared ContextItemConverter. The children are fetched and
 * converted again on every call, so isEmpty, getChild, getChildren and getChildrenByType keep no
 * cached state. The key and full key are both the node name, and equality and hashing use the
 * parent node plus that key. The recoverable id and automatic setters write the value both through
 * the superclass and onto the wrapped node, which must be a DataServiceNode.
 */
package br.com.elnoza.core.contextImpl.items;

import br.com.elnoza.core.aq.context.contants.ContextItemType;
import br.com.elnoza.core.aq.context.items.IContextItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.contextImpl.items.converter.ContextItemConverter;
import br.com.elnoza.core.contextImpl.utils.LogUtils;
import br.com.elnoza.core.contextImpl.wrappers.DataServiceNodeWrapper;
import br.com.elnoza.core.dataserviceImpl.DataServiceNode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implementa:br.com.elnoza.core.aq.context.items.IContextNodeItem
 *
 */
public final class ContextNodeItem extends DataServiceNodeWrapper implements IContextNodeItem {

	/** Serial version. */
	private static final long serialVersionUID = 1L;

	/**
	 * Instância do contexto node item.
	 *
	 * @param dataServiceNode nó encapsulado.
	 */
	public ContextNodeItem(IDataServiceNode dataServiceNode) {
		super(dataServiceNode);
	}

	/**
	 * @see IContextItem#getItemType()
	 */
	@Override
	public ContextItemType getItemType() {
		return ContextItemType.NODE;
	}

	/**
	 * @see IContextItem#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		String msg = "Metodo: isEmpty - Verficando se o nó está vazio - ";
		LogUtils.log(ContextNodeItem.class, msg);

		Boolean result = Boolean.FALSE;
		// Both checks call getChildren, so the data objects are fetched and converted up to twice.
		// The node counts as empty when the converted set is null or has no elements.
		if (this.getChildren() == null || this.getChildren().isEmpty()) {
			result = Boolean.TRUE;
		}

		String msgReturn = "Retorno do metodo isEmpty. ";
		LogUtils.logReturn(ContextNodeItem.class, msgReturn, result);

		return result;
	}

	/**
	 * @see IContextItem#getFullKey()
	 */
	@Override
	public String getFullKey() {
		// There is no parent prefix, so the full key is just the node name; equals and hashCode
		// therefore need the parent node to tell apart same-named nodes.
		return this.getKey();
	}

	/**
	 * @see IContextItem#getKey()
	 */
	@Override
	public String getKey() {
		return super.getNodeName();
	}

	/**
	 * @see IContextNodeItem#getChild(String)
	 */
	@Override
	public IContextItem getChild(String itemName) {
		String msg = "Metodo: getChild -  - ";
		LogUtils.logParameters(ContextNodeItem.class, msg, itemName);

		// The lookup passes the name with a fixed second argument of 0, and the converter picks
		// which context item type wraps the result.
		IDataObject dataObject = this.getWrapperNode().getDataObject(itemName, 0);
		IContextItem item = ContextItemConverter.getInstance().convert(dataObject);

		String msgReturn = "Retorno do metodo getChild. ";
		LogUtils.logReturn(ContextNodeItem.class, msgReturn, item);

		return item;
	}

	/**
	 * @see IContextNodeItem#getChildren()
	 */
	@Override
	public Set<IContextItem> getChildren() {
		String msg = "Metodo: getChildren -  - ";
		LogUtils.log(ContextNodeItem.class, msg);

		List<IDataObject> allDataObjects = super.getAllDataObjects();
		// A new set is built on each call, so changes to the wrapped node show up on the next
		// call.
		Set<IContextItem> convertedSet = ContextItemConverter.getInstance().convertAll(allDataObjects);

		String msgReturn = "Retorno do metodo getChildren. ";
		LogUtils.logReturn(ContextNodeItem.class, msgReturn, convertedSet);

		return convertedSet;
	}

	/**
	 * @see IContextNodeItem#getChildrenByType(ContextItemType)
	 */
	@Override
	public Set<IContextItem> getChildrenByType(ContextItemType type) {
		String msg = "Metodo: getChildrenByType -  - ";
		LogUtils.logParameters(ContextNodeItem.class, msg, type);

		Set<IContextItem> childrenByType = new HashSet<IContextItem>(0);
		// Asking for NODE returns an empty set without scanning the children. For any other type,
		// only children whose item type equals it are kept; a null type matches nothing and also
		// gives an empty set.
		if (!ContextItemType.NODE.equals(type)) {
			Set<IContextItem> children = this.getChildren();
			for (IContextItem child : children) {
				if (child.getItemType().equals(type)) {
					childrenByType.add(child);
				}
			}
		}

		String msgReturn = "Retorno do metodo getChildrenByType. ";
		LogUtils.logReturn(ContextNodeItem.class, msgReturn, childrenByType);

		return childrenByType;
	}

	/**
	 * @see IContextNodeItem#reset()
	 */
	@Override
	public void reset() {
		String msg = "Metodo: reset - Removendo filhos desse nó - ";
		LogUtils.log(ContextNodeItem.class, msg);

		// All data objects are collected first, then each one is removed from the wrapped node.
		// Nothing is logged on return.
		List<IDataObject> allDataObjects = this.getAllDataObjects();
		for (IDataObject dataObject : allDataObjects) {
			this.getWrapperNode().removeDataObject(dataObject);
		}
	}

	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		return String.format("ContextNodeItem [Key=%s, ItemType=%s]", this.getKey(), this.getItemType());
	}

	/**
	 * @see Object#equals(Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return Boolean.TRUE;
		}
		if (obj == null) {
			return Boolean.FALSE;
		}
		if (!(obj instanceof ContextNodeItem)) {
			return Boolean.FALSE;
		}

		ContextNodeItem other = (ContextNodeItem) obj;
		// Two items are equal only when their parent nodes match (both null or equal) and their
		// full keys match (both null or equal). These are the same two fields that hashCode
		// combines.
		if (this.getParentNode() == null) {
			if (other.getParentNode() != null) {
				return Boolean.FALSE;
			}
		} else if (!this.getParentNode().equals(other.getParentNode())) {
			return Boolean.FALSE;
		}
		if (this.getFullKey() == null) {
			if (other.getFullKey() != null) {
				return Boolean.FALSE;
			}
		} else if (!this.getFullKey().equals(other.getFullKey())) {
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

	/**
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null parent, the first step gives 31 * 1 + 0 = 31. A null key then adds 0 after
		// the next multiplication by 31.
		result = prime * result + ((this.getParentNode() == null) ? 0 : this.getParentNode().hashCode());
		result = prime * result + ((this.getFullKey() == null) ? 0 : this.getFullKey().hashCode());
		return result;
	}

	/**
	 * @see IDataServiceNode#setRecoverableId(String)
	 */
	@Override
	public void setRecoverableId(String recoverableId) {
		super.setRecoverableId(recoverableId);
		// The cast throws ClassCastException if the wrapped node is some other IDataServiceNode
		// implementation.
		DataServiceNode wrapperedObj = (DataServiceNode) this.getWrapperNode();
		wrapperedObj.setRecoverableId(recoverableId);
	}

	/**
	 * @see IDataServiceNode#setAutomatic(boolean)
	 */
	@Override
	public void setAutomatic(boolean automatic) {
		super.setAutomatic(automatic);
		// As with the recoverable id, the flag is set through the superclass first and then on the
		// wrapped node, so both hold the same value.
		DataServiceNode wrapperedObj = (DataServiceNode) this.getWrapperNode();
		wrapperedObj.setAutomatic(automatic);
	}

}
