/*
 * Wraps a container data object as a context item and forwards almost every call to the wrapped
 * instance. The wrapped reference can be replaced through the setter at any time, and every later
 * call then acts on the new target. Lookups by key go through the concrete ContainerDataObject's
 * name lookup. The reset, removal and emptiness operations write debug log entries before they
 * delegate.
 */
package br.com.elnoza.core.contextImpl.wrappers;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.contextImpl.items.AbstractContextItem;
import br.com.elnoza.core.contextImpl.utils.LogUtils;
import br.com.elnoza.core.contextImpl.wrappers.interfaces.IWrapperDataObject;
import br.com.elnoza.core.dataserviceImpl.ContainerDataObject;

import java.util.List;

public class ContainerObjectWrapper extends AbstractContextItem implements IWrapperDataObject<IContainerObject> {
    
	private static final long serialVersionUID = 1L;
	
	/**
	 * The constructor and the setter both accept null. Forwarding calls then throw
	 * NullPointerException, while hashCode treats null as zero.
	 */
	private IContainerObject wrappedContainerObject;
	
	public ContainerObjectWrapper(IContainerObject containerObject) {
		this.wrappedContainerObject = containerObject;
	}

	@Override
	public void setWrappedObject(IContainerObject wrappedObject) {
		this.wrappedContainerObject = wrappedObject;
	}

	@Override
	public IContainerObject getWrappedObject() {
		return wrappedContainerObject;
	}

	public IContainerObject addContainerObject(String szKey) {
		return wrappedContainerObject.addContainerObject(szKey);
	}

	public void addDataObject(IDataObject dataObj) {
		wrappedContainerObject.addDataObject(dataObj);
	}

	public IListObject addListObject(String szKey) {
		return wrappedContainerObject.addListObject(szKey);
	}

	public ISimpleObject addSimpleObject(String szKey, String szValue) {
		return wrappedContainerObject.addSimpleObject(szKey, szValue);
	}

	public IDataServiceNode getDataServiceNode() {
		return wrappedContainerObject.getDataServiceNode();
	}

	public String getKey() {
		return wrappedContainerObject.getKey();
	}

	public String getFullKey() {
		return wrappedContainerObject.getFullKey();
	}

	public List getAllDataObjects() {
		return wrappedContainerObject.getAllDataObjects();
	}

	public IDataObject getParentDataObject() {
		return wrappedContainerObject.getParentDataObject();
	}

	public IContainerObject getContainerObject(String szKey) {
		// This resolves through getDataObject, so it has the same cast requirement. A null lookup
		// result, or a child of another type, yields null rather than an exception.
		IDataObject dataObject = getDataObject(szKey);
		if (dataObject instanceof IContainerObject) {
			return (IContainerObject)dataObject;
		} else {
			return null;
		}
	}

	public String getType() {
		return wrappedContainerObject.getType();
	}

	public void setDataServiceNode(IDataServiceNode dsn) {
		wrappedContainerObject.setDataServiceNode(dsn);
	}

	/**
	 * Looks the child up by name; the wrapped object must be a ContainerDataObject.
	 */
	public IDataObject getDataObject(String szKey) {
		// Throws ClassCastException for any other IContainerObject implementation, and
		// NullPointerException when nothing is wrapped.
		ContainerDataObject dataObject = (ContainerDataObject)wrappedContainerObject;
		return dataObject.getDataObjectFromName(szKey);
	}

	public void setParentDataObject(IDataObject dataObj) {
		wrappedContainerObject.setParentDataObject(dataObj);
	}

	public IListObject getListObject(String szKey) {
		return wrappedContainerObject.getListObject(szKey);
	}

	public ISimpleObject getSimpleObject(String szKey) {
		return wrappedContainerObject.getSimpleObject(szKey);
	}

	public void reset() {
		
		String msg = "Metodo: reset - ";
		LogUtils.log(this.getClass(), msg);
		
		wrappedContainerObject.reset();
	}

	public void removeDataObject(String szKey) {
		
		String msg = "Metodo: removeDataObject - ";
		// The key is logged only when debug is enabled for this wrapper's runtime class. The
		// removal happens either way.
		LogUtils.logParameters(this.getClass(), msg, szKey);

		wrappedContainerObject.removeDataObject(szKey);
	}

	public boolean isEmpty() {
		
		String msg = "Metodo: isEmpty - ";
		LogUtils.log(this.getClass(), msg);
		
		return wrappedContainerObject.isEmpty();
	}
	
	/**
	 * The hash comes solely from the wrapped object: 31 * 1 + wrapped.hashCode(), or 31 when
	 * nothing is wrapped.
	 */
	@Override
	public int hashCode() {
	 
		final int prime = 31;
		int result = 1;
		result = prime * result + ((wrappedContainerObject == null) ? 0 : wrappedContainerObject.hashCode());
		
		return result;
	}
}
