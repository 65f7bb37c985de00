/*
 * Implements the action state in which every operation is forwarded to the factory's owner driver
 * under the factory's action alias, and the state reports itself both available and allowed.
 * resume, start and create catch the driver's DriverIllegalStateNotResumableException and rethrow
 * it as the exception type each method declares, carrying the same messages info. stop lets driver
 * exceptions through unchanged. getInstance hands out one shared instance, so the visibility flag
 * inherited from the parent class is shared by every factory using this state.
 */
package br.com.elnoza.core.actionsengine.actionsfactory;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;
import br.com.elnoza.core.util.LogUtils;

public final class AvailableActionsState extends DefaultVisibilityActionsState {

	/**
	 * Shared instance, created on the first getInstance call and returned on every later one.
	 */
	private static AvailableActionsState instance = null; 
	
	/**
	 * Private so that instances come only from getInstance.
	 */
	private AvailableActionsState(){
	}
	
	public static AvailableActionsState getInstance() {
		if(instance == null) instance = new AvailableActionsState();
		return instance;
	}
	
	public IDataServiceNode resume(IActionsFactory af, IDataServiceNode inputDataNode)
					throws ActionIllegalStateNotResumableException, 
								ActionIllegalArgumentNotResumableException, 
								ActionResumableException, 
								ActionNotResumableException, 
								DriverNotResumableException, 
								NotSuitableMethodException{
		try {
			return af.getOwnerDriver().resumeAction(af.getActionAlias(), inputDataNode);
	    } catch (DriverIllegalStateNotResumableException e) {
	    	// A driver illegal-state failure reaches resume callers as
	    	// DriverNotResumableException, keeping the driver's messages info.
	    	throw new DriverNotResumableException(e.getMessagesInfo());
	    }
	}
	
	public void stop(IActionsFactory af, IDataServiceNode inputDataNode)
					throws ActionIllegalArgumentNotResumableException, 
								NotSuitableMethodException{
		af.getOwnerDriver().stopAction(af.getActionAlias(), inputDataNode);
	}
	
	public IDataServiceNode start(IActionsFactory af, IDataServiceNode inputDataNode)
					throws ActionResumableException, 
								ActionNotResumableException, 
								ActionIllegalArgumentNotResumableException, 
								DriverNotResumableException, 
								ActionIllegalStateNotResumableException{
		
		 try {
			return af.getOwnerDriver().executeActionWithData(af.getActionAlias(), inputDataNode);
		} catch (DriverIllegalStateNotResumableException e) {
			// Only start logs before rethrowing; resume and create rethrow without logging.
			LogUtils.error(this, "Ocorrencia de erro na execução de um driver", e);
			throw new DriverNotResumableException(e.getMessagesInfo());
		}
	}
	
	public IDataServiceNode create(IActionsFactory af, IDataServiceNode inputDataNode)
					throws ActionIllegalStateNotResumableException, 
								NotSuitableMethodException{
		
		 IDriver auxDriver = null;
		 IDataServiceNode oTemp = null;
		  
		 try {
			 auxDriver = af.getOwnerDriver();
			 oTemp = auxDriver.createAction(af.getActionAlias(), inputDataNode);
			 return oTemp;
		 } catch (DriverIllegalStateNotResumableException e) {
			 // Unlike resume and start, create reports a driver illegal-state failure as an action
			 // illegal-state failure rather than a driver one.
			 throw new ActionIllegalStateNotResumableException(e.getMessagesInfo());
		 }
	}

	@Override
	public boolean isAvailable() {
		return Boolean.TRUE;
	}

	@Override
	public boolean isAllowed() {
		return Boolean.TRUE;
	}

}
