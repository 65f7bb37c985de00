/*
 * Holds a data service node as a serializable context item and forwards node queries and edits to
 * it unchanged. The node can be swapped through setWrappedNode, after which every method works
 * against the new node. While the node is null, each forwarding method throws
 * NullPointerException.
 */
package br.com.elnoza.core.contextImpl.wrappers;

import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.contextImpl.items.AbstractContextItem;

import java.io.Serializable;
import java.util.List;

public class DataServiceNodeWrapper extends AbstractContextItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private IDataServiceNode dataServiceNode;

	public DataServiceNodeWrapper(IDataServiceNode dataServiceNode) {
		this.dataServiceNode = dataServiceNode;
	}

	public IDataServiceNode getWrapperNode() {
		return dataServiceNode;
	}

	public void setWrappedNode(IDataServiceNode dataServiceNode) {
		this.dataServiceNode = dataServiceNode;
	}

	public List<IDataObject> getAllDataObjects() {
		// The node's list is handed back without being copied here.
		return this.dataServiceNode.getAllDataObjects(); 
	}

	/**
	 * The declared IllegalStateException only passes through what the wrapped node throws; nothing
	 * here checks the node's state.
	 */
	public List<IDataServiceNode> getChildDataServiceNodes()
			throws IllegalStateException {
		return this.dataServiceNode.getChildDataServiceNodes();
	}

	public IDataObject getDataObject(String key) {
		return this.dataServiceNode.getDataObject(key);
	}

	public String getPath() throws IllegalStateException {
		return this.dataServiceNode.getPath();
	}

	public String getNodeName() throws IllegalStateException {
		return this.dataServiceNode.getNodeName();
	}

	public IDataServiceNode getParentNode() throws IllegalStateException {
		return this.dataServiceNode.getParentNode();
	}

	public boolean isLeaf() throws IllegalStateException {
		return this.dataServiceNode.isLeaf();
	}

	public boolean isReadOnly() {
		return this.dataServiceNode.isReadOnly();
	}

	public boolean isUnchained() {
		return this.dataServiceNode.isUnchained();
	}

	public void setNodeName(String value) throws IllegalStateException {
		this.dataServiceNode.setNodeName(value);
	}

	public void setReadOnly(boolean value) {
		this.dataServiceNode.setReadOnly(value);
	}
}
