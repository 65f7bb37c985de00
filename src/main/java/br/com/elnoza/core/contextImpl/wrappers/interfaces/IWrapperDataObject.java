/*
 * Declares a serializable holder for one data object, with a setter that stores it and a getter
 * that returns it.
 */
package br.com.elnoza.core.contextImpl.wrappers.interfaces;

import br.com.elnoza.core.aq.dataservice.IDataObject;

import java.io.Serializable;

public interface IWrapperDataObject<T extends IDataObject> extends Serializable {

    void setWrappedObject(T wrappedObject);

    T getWrappedObject();
}
