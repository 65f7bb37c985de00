/*
 * A property change event that carries a second pair of old and new values beside the pair held by
 * the base class. The six-argument constructor fills both pairs, while the four-argument one
 * leaves the second pair null until the setters are called.
 */
package br.com.elnoza.core.dataserviceImpl;

import java.beans.PropertyChangeEvent;

public class DataObjectPropertyChangeEvent extends PropertyChangeEvent {

    private static final long serialVersionUID = 3838124121151068083L;

    private Object nativeOldValue = null;

    private Object nativeNewValue = null;

    public DataObjectPropertyChangeEvent(Object source, String property,
            Object oldValue, Object newValue) {
        super(source, property, oldValue, newValue);
    }

    public DataObjectPropertyChangeEvent(Object source, String property, Object oldValue, Object newValue,
            Object nativeOldValue, Object nativeNewValue) {
        super(source, property, oldValue, newValue);
        setNativeNewValue(nativeNewValue);
        setNativeOldValue(nativeOldValue);
    }

    public Object getNativeOldValue() {
        return nativeOldValue;
    }

    public void setNativeOldValue(Object oldNativeValue) {
        this.nativeOldValue = oldNativeValue;
    }

    public Object getNativeNewValue() {
        return nativeNewValue;
    }

    public void setNativeNewValue(Object newNativeValue) {
        this.nativeNewValue = newNativeValue;
    }

}
