package br.com.elnoza.core.contextImpl.items;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.contants.ContextItemType;
import br.com.elnoza.core.aq.context.items.IComplexDataItem;
import br.com.elnoza.core.contextImpl.utils.LogUtils;

import java.io.Serializable;

/**
 * The Class ComplexDataItem.
 */
public final class ComplexDataItem extends AbstractContextItem implements IComplexDataItem {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The key. */
	private String key;
	
	/** The internal object. */
	private Serializable internalObject;
	
	/** The parent context. */
	private transient IContext parentContext;

	/**
	 * Instantiates a new complex data item.
	 *
	 * @param key the key
	 * @param parent the parent
	 */
	public ComplexDataItem(String key, IContext parent) {
		final String msg = "Metodo: ComplexDataItem - Criando um objeto complexo - "; 
		LogUtils.logParameters(getClass(), msg, key, parent);
		
		this.key = key;
		this.parentContext = parent;
		
		final String msgReturn = "ComplexDataItem criado. ";
		LogUtils.logReturn(getClass(), msgReturn, this);
	}
	
	/* (non-Javadoc)
	 *
	 * @return the item type
	 * @see br.com.elnoza.core.aq.context.items.IContextItem#getItemType()
	 */
	@Override
	public ContextItemType getItemType() {
		return ContextItemType.COMPLEX;
	}

	/* (non-Javadoc)
	 *
	 * @return true, if is empty
	 * @see br.com.elnoza.core.aq.context.items.IComplexDataItem#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		final String msg = "Metodo: isEmpty - "; 
		LogUtils.log(getClass(), msg);
		
		// Goes through getObject, so emptiness reflects the value stored in the parent context,
		// not just this item's field.
		boolean empty = getObject() == null;
		
		final String msgReturn = "Retorno do metodo isEmpty. ";
		LogUtils.logReturn(getClass(), msgReturn, empty);
		
		return empty;
	}
	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.context.items.IComplexDataItem#reset()
	 */
	@Override
	public void reset() {
		// Clearing goes through setObject so the parent context is refreshed with the null value
		// as well.
		setObject(null);
	}

	/**
	 * Gets the full key.
	 *
	 * @return the full key
	 */
	@Override
	public String getFullKey() {
		String parentFullKey = "";
		if (parentContext != null) {
			parentFullKey = parentContext.getContextRootItem().getFullKey();
		}

		// With no parent the prefix stays empty: key "a" gives ".a". Under a root whose full key
		// is "ctx" it gives "ctx.a". A null key makes concat throw.
		return parentFullKey.concat(".").concat(getKey());
	}
	
	/**
	 * Gets the key.
	 *
	 * @return the key
	 */
	@Override
	public String getKey() {
		return key;
	}
	
	/**
	 * Gets the object.
	 *
	 * @return the object
	 */
	@Override
	public Serializable getObject() {
		
		final String msg = "Metodo: getObject - Recuperando a ultima vers\u00e3o do objeto no mapa de dados complexos - ";
		LogUtils.log(ComplexDataItem.class, msg);
		
		if (parentContext != null) {
			// Reads the parent's entry on every call and copies it into this item's field. A value
			// set through another item with the same key is therefore seen here.
			IComplexDataItem complexData = parentContext.getComplexData(getKey());

			if (complexData != null) {
				// Assumes the parent holds only ComplexDataItem instances; any other
				// implementation throws ClassCastException.
				ComplexDataItem complexImpl = (ComplexDataItem) complexData;
				internalObject = complexImpl.getInternalObject();
			}
		}
		
		final String msgReturn = "Retorno do metodo getObject. ";
		LogUtils.logReturn(ComplexDataItem.class, msgReturn, internalObject);
		
		return internalObject;
	}

	/**
	 * Sets the object.
	 *
	 * @param item the new object
	 */
	@Override
	public void setObject(Serializable item) {
		
		final String msg = "Metodo: setObject - Setando objeto no mapa - ";
		LogUtils.logParameters(ComplexDataItem.class, msg, item);
		
		// The field is set before the refresh so the parent receives this item already holding the
		// new value.
		this.internalObject = item;
		if (parentContext != null) {
			parentContext.refreshComplexData(this);
		}
	}

	/**
	 * Gets the internal object.
	 *
	 * @return the internal object
	 */
	Serializable getInternalObject() {
		return internalObject;
	}

	/* (non-Javadoc)
	 *
	 * @return the string
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return String.format("ComplexDataItem [Key=%s, Object=%s]", key, internalObject);
	}

	/* (non-Javadoc)
	 *
	 * @return the int
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash follows the current value, which setObject and getObject both replace, so it
		// can change while the item is held.
		result = prime * result + ((internalObject == null) ? 0 : internalObject.hashCode());
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		result = prime * result + ((parentContext == null) ? 0 : parentContext.hashCode());
		return result;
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
		if (!(obj instanceof ComplexDataItem)) {
			return false;
		}
		ComplexDataItem other = (ComplexDataItem) obj;
		if (internalObject == null) {
			if (other.internalObject != null) {
				return false;
			}
		} else if (!internalObject.equals(other.internalObject)) {
			return false;
		}
		if (key == null) {
			if (other.key != null) {
				return false;
			}
		} else if (!key.equals(other.key)) {
			return false;
		}
		if (parentContext == null) {
			if (other.parentContext != null) {
				return false;
			}
		} else if (!parentContext.equals(other.parentContext)) {
			return false;
		}
		return true;
	}
	
}
