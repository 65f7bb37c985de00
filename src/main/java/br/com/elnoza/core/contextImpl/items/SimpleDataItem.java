/*
 * Presents a simple data object as a context item whose type is SIMPLE, and takes its value from
 * the wrapped object. Two items are equal when they have equal parent data objects, full keys and
 * values. The recoverable id and the automatic flag are written both to the wrapper and to the
 * wrapped SimpleDataObject.
 */
package br.com.elnoza.core.contextImpl.items;

import br.com.elnoza.core.aq.context.contants.ContextItemType;
import br.com.elnoza.core.aq.context.items.ISimpleDataItem;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.contextImpl.wrappers.SimpleObjectWrapper;
import br.com.elnoza.core.dataserviceImpl.SimpleDataObject;

/**
 * Implemetação da entidade SimpleDataItem Utiliza o padrão Wrapper para
 * envelopar o objeto {@link ISimpleObject}
 */
public final class SimpleDataItem extends SimpleObjectWrapper implements ISimpleDataItem {

	/** Serialização. **/
	private static final long serialVersionUID = 1L;

	public SimpleDataItem(ISimpleObject simpleObject) {
		super(simpleObject);
	}

	@Override
	public ContextItemType getItemType() {
		return ContextItemType.SIMPLE;
	}

	@Override
	public String toString() {
		// The value is read directly from the wrapped simple object.
		return String.format("SimpleDataItem [Key=%s, FullKey=%s, Value=%s]", getKey(), getFullKey(), super.getWrappedObject().getValue());
	}

	/**
	 * Null parent, full key or value on both sides counts as a match; a null on only one side
	 * makes the items unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
            return Boolean.TRUE;
        }
        if (obj == null) {
            return Boolean.FALSE;
        }
        if (!(obj instanceof SimpleDataItem)) {
            return Boolean.FALSE;
        }
        SimpleDataItem other = (SimpleDataItem) obj;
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

        if (getValue() == null) {
            if (other.getValue() != null) {
                return Boolean.FALSE;
            }
        } else if (!getValue().equals(other.getValue())) {
            return Boolean.FALSE;
        }

        return Boolean.TRUE;
	}

	@Override
	public int hashCode() {
		// Hashes the same three values as equals, with 31 as the multiplier and 0 for null, so
		// equal items share a hash.
		final int prime = 31;
        int result = 1;
        result = prime * result + ((getParentDataObject() == null) ? 0 : getParentDataObject().hashCode());
        result = prime * result + ((getFullKey() == null) ? 0 : getFullKey().hashCode());
        result = prime * result + ((getValue() == null) ? 0 : getValue().hashCode());
        return result;
	}

	@Override
	public void setRecoverableId(String recoverableId) {
		// Sets the id on the wrapper, then on the wrapped object, which must be a SimpleDataObject
		// or the cast throws ClassCastException.
		super.setRecoverableId(recoverableId);
		
		SimpleDataObject wrapperedObj = (SimpleDataObject) getWrappedObject();
		wrapperedObj.setRecoverableId(recoverableId);
	}
	
	@Override
	public void setAutomatic(boolean automatic) {
		// The flag goes to the wrapper and then to the wrapped object, which must be a
		// SimpleDataObject.
		super.setAutomatic(automatic);
		
		SimpleDataObject wrapperedObj = (SimpleDataObject) getWrappedObject();
		wrapperedObj.setAutomatic(automatic);
	}

}
