/*
 * Wraps a single-value data object as a context item and forwards value access to the wrapped
 * instance in string, boolean, int, float, BigDecimal and raw object forms. Conversion between
 * these forms, and the handling of a value that does not parse, is left entirely to the wrapped
 * object. Only reset writes a debug log entry.
 */
package br.com.elnoza.core.contextImpl.wrappers;

import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.contextImpl.items.AbstractContextItem;
import br.com.elnoza.core.contextImpl.utils.LogUtils;
import br.com.elnoza.core.contextImpl.wrappers.interfaces.IWrapperDataObject;

import java.beans.PropertyChangeListener;
import java.math.BigDecimal;

public class SimpleObjectWrapper extends AbstractContextItem implements
		IWrapperDataObject<ISimpleObject> {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Set by the constructor or by setWrappedObject. It may be null, in which case every
	 * forwarding call throws NullPointerException.
	 */
	private ISimpleObject wrappedSimpleObject;
	
	public SimpleObjectWrapper(ISimpleObject simpleObject) {
		this.wrappedSimpleObject = simpleObject;
	}
	
	@Override
	public void setWrappedObject(ISimpleObject wrappedObject) {
		this.wrappedSimpleObject = wrappedObject; 
	}

	@Override
	public ISimpleObject getWrappedObject() {
		return wrappedSimpleObject;
	}
	
	public String getValue() {
		
		return wrappedSimpleObject.getValue();
	}

	public void reset() {
		
		String msg = "Metodo: reset - ";
		LogUtils.log(this.getClass(), msg);

		wrappedSimpleObject.reset();
	}

	public void setValue(String value) {
		
		wrappedSimpleObject.setValue(value);
	}

	/**
	 * Passes the event flag through, so callers can update the value with or without events from
	 * the wrapped object. The single-argument form leaves that choice to the wrapped object.
	 */
	public void setValue(String newValue, boolean isFireEvents) {
		
		wrappedSimpleObject.setValue(newValue, isFireEvents);
	}

	public boolean getBooleanValue() {
		return wrappedSimpleObject.getBooleanValue();
	}

	public void setBooleanValue(boolean value) {
		wrappedSimpleObject.setBooleanValue(value);
	}

	public int getIntValue() {
		return wrappedSimpleObject.getIntValue();
	}

	public void setIntValue(int value) {
		wrappedSimpleObject.setIntValue(value);
	}

	public float getFloatValue() {
		return wrappedSimpleObject.getFloatValue();
	}

	public void setFloatValue(float value) {
		wrappedSimpleObject.setFloatValue(value);
	}

	public IDataServiceNode getDataServiceNode() {
		return wrappedSimpleObject.getDataServiceNode();
	}

	public BigDecimal getBigDecimalValue() {
		return wrappedSimpleObject.getBigDecimalValue();
	}

	public String getKey() {
		return wrappedSimpleObject.getKey();
	}

	public void setBigDecimalValue(BigDecimal value) {
		wrappedSimpleObject.setBigDecimalValue(value);
	}

	public String getFullKey() {
		return wrappedSimpleObject.getFullKey();
	}

	public IDataObject getParentDataObject() {
		return wrappedSimpleObject.getParentDataObject();
	}

	public String getType() {
		return wrappedSimpleObject.getType();
	}

	public void setDataServiceNode(IDataServiceNode dsn) {
		wrappedSimpleObject.setDataServiceNode(dsn);
	}

	public void setParentDataObject(IDataObject dataObj) {
		wrappedSimpleObject.setParentDataObject(dataObj);
	}

	/**
	 * The listener is registered on the wrapped object, not on the wrapper. Replacing the wrapped
	 * object later leaves the listener attached to the old one.
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		wrappedSimpleObject.addPropertyChangeListener(l);
	}

	public boolean isEmpty() {
		return wrappedSimpleObject.isEmpty();
	}

	public Object getObject() {
		return wrappedSimpleObject.getObject();
	}

	public void setObject(Object value) {
		wrappedSimpleObject.setObject(value);
	}
}
