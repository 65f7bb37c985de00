/*
 * Holds an action request (action alias, operation alias, execution mode, execute type,
 * parameters, a data service node and tags) and hands itself to the actions engine when
 * launchAction is called. It implements the trigger and container accessor interfaces together and
 * returns itself as its own accessor. Many callbacks are empty or return null, so the engine reads
 * its data through the getters. Property change listeners are held in a support object that is
 * created only when the first listener is added.
 */
package br.com.elnoza.core.aq.actions.implement;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.actions.IActionsExecutor;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.event.SwingPropertyChangeSupport;

public class OperationExecutorTrigger implements IActionTrigger, IActionsContainerAccessor {
	
	/**
	 * Defaults to synchronous; getExecutionMode turns true into 0 and false into 1.
	 */
	private boolean sync = true;
	private String action;
	private String operation;
	private String executeType;
	private Map<String, String> actionParams = new HashMap<String, String>();
	private IDataServiceNode node;
	private Map<String, String> dsnTags = new HashMap<String, String>();
	
	private SwingPropertyChangeSupport changeSupport;
	
	public void setModalidadeExecution(boolean argSync) {
		this.sync = argSync;
	}

	public String getActionAlias() {
		return action;
	}

	public String getActionOwner() {
		return null;
	}

	public String getActionID() {
		return null;
	}

	public String getOperationAlias() {
		return operation;
	}

	public void setActionAlias(String newAction) {
		this.action = newAction;
	}

	public void setOperationAlias(String newOperation) {
		this.operation = newOperation;
	}

	public String getOperationParentId() {
		return null;
	}

	public boolean isClosingContainer() {
		return false;
	}

	public void setContainerAccessor(IActionsContainerAccessor accessor) {
	}

	/**
	 * Returns this instance because the class is its own accessor; setContainerAccessor ignores
	 * its argument, so this never changes.
	 */
	public IActionsContainerAccessor getContainerAccessor() {
		return this;
	}

	public void close() {
	}

	public IActionsExecutor getActionsExecutor() {
		return null;
	}

	public void getDataFromVisual() {
	}

	public IDataServiceNode getDataServiceNode() {
		return this.node;
	}

	public void setDataServiceNode(IDataServiceNode argNode) {
		this.node = argNode;
	}

	public String getID() {
		return null;
	}

	/**
	 * The actionTrigger argument is not used; this instance is what reaches the engine. The cast
	 * to ActionsEngine throws ClassCastException if the provider returns another implementation.
	 */
	public void launchAction(IActionTrigger actionTrigger) throws ActionResumableException, 
																   ActionNotResumableException, 
																   ActionIllegalArgumentNotResumableException, 
																   DriverNotResumableException, 
																   ActionIllegalStateNotResumableException {
		
		
		((ActionsEngine)ServiceProvider.getInstance().getActionsEngine()).launchAction(this);
		
		
	}

	public void onActionExecuted(IActionTrigger actionTrigger) {
	}

	public void onChildDialogOpen(IActionTrigger dialogTrigger) {
	}

	public void onExecuteAction(IActionTrigger actionTrigger) {
	}

	public void setActionsExecutor(IActionsExecutor executor) {
		
	}

	public void setBusy(boolean busy) {
	}

	public void setDataToVisual() {
	}

	
	public IActionListener getActionListener() {
		return null;
	}

	/**
	 * Example: after setModalidadeExecution(false) this returns 1; with the default it returns 0.
	 */
	public int getExecutionMode() {
		if(this.sync){
			return 0;
		}
		return 1;
	}

	public Map getActionParams() {
		return this.actionParams;
	}

	/**
	 * Replaces the map reference rather than copying entries, so later changes to the caller's map
	 * show through getActionParams; passing null makes getActionParams return null.
	 */
	public void setActionParams(Map params) {
		this.actionParams = params;
		
	}

	
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        // Created on first use, so removePropertyChangeListener and firePropertyChange do nothing
        // until a listener has been added.
        if ( this.changeSupport == null ) {
            this.changeSupport = new SwingPropertyChangeSupport(this);
        }
        
        this.changeSupport.addPropertyChangeListener(listener);
        
    }

	
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        if ( this.changeSupport != null ) {
        	this.changeSupport.removePropertyChangeListener(listener);
        }
    }

	protected void firePropertyChange(final String propertyName,
            						  final Object oldValue,
            						  final Object newValue) {
        // The != test compares references, so passing the same object twice never fires. Distinct
        // but equal objects go on to SwingPropertyChangeSupport, which also skips them when
        // neither is null.
        if ( changeSupport != null && oldValue != newValue ) {
           	this.changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

	public String getExecuteType() {
		return executeType;
	}

	public void setExecuteType(String executeType) {
		this.executeType = executeType;
	}

	/**
	 * Returns the live map, so tags added by callers are the ones configureDsnTags later copies.
	 */
	public Map<String, String> getDnsTags() {
		return this.dsnTags;
	}

	public void configureDsnTags(IContainerObject cont) {
		// Adds each tag to the container as a simple object under its own key; an empty map adds
		// nothing.
		for(String tag: this.dsnTags.keySet()){
			cont.addSimpleObject(tag, this.dsnTags.get(tag));
		}
	}	
	
}
