/*
 * Wraps a positional list data object as a context item and passes each add, get and remove call
 * to the wrapped list by index. Index validity and insertion rules belong entirely to the wrapped
 * list, since no bounds checks are made here. The reset, emptiness, size and removal calls write
 * debug log entries. The size call logs both the call and its result.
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

import java.util.List;

public class ListObjectWrapper extends AbstractContextItem implements IWrapperDataObject<IListObject> {

	private static final long serialVersionUID = 1L;

	/**
	 * Replaceable through setWrappedObject. Each forwarding call reads this field fresh, so a swap
	 * redirects all later operations.
	 */
	private IListObject wrappedList;

	public ListObjectWrapper(IListObject listObject) {
		this.wrappedList = listObject;
	}

	@Override
	public void setWrappedObject(IListObject wrappedObject) {
		this.wrappedList = wrappedObject;
	}

	@Override
	public IListObject getWrappedObject() {
		return wrappedList;
	}
	
	public IContainerObject addContainerObject() {
		return wrappedList.addContainerObject();
	}

	public IContainerObject addContainerObject(int position) {
		return wrappedList.addContainerObject(position);
	}

	public void addDataObject(IDataObject dataObj, int position) {
		wrappedList.addDataObject(dataObj, position);
		
	}

	public IListObject addListObject() {
		return wrappedList.addListObject(); 
	}

	public IDataServiceNode getDataServiceNode() {
		return wrappedList.getDataServiceNode();
	}

	public IListObject addListObject(int position) {
		return wrappedList.addListObject(position);
	}

	public String getKey() {
		return wrappedList.getKey();
	}

	public String getFullKey() {
		return wrappedList.getFullKey();
	}

	public IDataObject getParentDataObject() {
		return wrappedList.getParentDataObject();
	}

	public String getType() {
		return wrappedList.getType();
	}

	public void setDataServiceNode(IDataServiceNode dsn) {
		wrappedList.setDataServiceNode(dsn);
	}

	public IContainerObject addContainerObject(int position,
			IContainerObject container) {
		return wrappedList.addContainerObject(position, container);
	}

	public void setParentDataObject(IDataObject dataObj) {
		wrappedList.setParentDataObject(dataObj);
	}

	public ISimpleObject addSimpleObject() {
		return wrappedList.addSimpleObject();
	}

	public void reset() {

		String msg = "Metodo: reset - ";
		LogUtils.log(this.getClass(), msg);
		
		wrappedList.reset();
	}

	public boolean isEmpty() {
		
		String msg = "Metodo: isEmpty - ";
		LogUtils.log(this.getClass(), msg);
		
		return wrappedList.isEmpty();
	}

	public ISimpleObject addSimpleObject(int position, String value) {
		return wrappedList.addSimpleObject(position, value);
	}

	public List getAllDataObjects() {
		return wrappedList.getAllDataObjects();
	}

	public IContainerObject getContainerObject(int position) {
		return wrappedList.getContainerObject(position);
	}

	public IDataObject getDataObject(int position) {
		return wrappedList.getDataObject(position);
	}

	public IListObject getListObject(int position) {
		return wrappedList.getListObject(position);
	}

	public ISimpleObject getSimpleObject(int position) {
		return wrappedList.getSimpleObject(position);
	}

	public void removeDataObject(int position) {
		
		String msg = "Metodo: removeDataObject -  - ";
		// The int position is boxed into the varargs array and, when debug is on, rendered like "-
		// '3' ".
		LogUtils.logParameters(this.getClass(), msg, position);
		
		wrappedList.removeDataObject(position);
	}

	public int size() {
		
		String msg = "Metodo: size - ";
		LogUtils.log(this.getClass(), msg);
		
		// The size is read once, and that same value is both logged and returned, so the log entry
		// always matches the result. For a list of 4, the debug line is "Retorno do metodo size.
		// - Valor do Retorno: 4".
		int size = wrappedList.size();
		
		String msgReturn = "Retorno do metodo size. ";
		
		LogUtils.logReturn(this.getClass(), msgReturn, size);
		
		return size;
	}

	/**
	 * Passes the event flag through unchanged. The no-argument reset leaves that choice to the
	 * wrapped list.
	 */
	public void reset(boolean isFireEvents) {
		
		String msg = "Metodo: reset -  - ";
		LogUtils.logParameters(this.getClass(), msg, isFireEvents);
		
		wrappedList.reset(isFireEvents);
	}
}
