/*
 * Implements the action state that forwards resume, stop, start and create to the factory's owner
 * driver under the action alias, as the available state does, but reports itself available while
 * not allowed. Driver illegal-state failures become DriverNotResumableException in resume and
 * start, and ActionIllegalStateNotResumableException in create. stop lets driver exceptions
 * through. getInstance returns one shared instance, so its inherited visibility flag is common to
 * all callers.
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

public final class AvailableInvisibleActionsState extends DefaultVisibilityActionsState {

	private static AvailableInvisibleActionsState instance = null; 
	
	private AvailableInvisibleActionsState(){
	}
	
	public static AvailableInvisibleActionsState getInstance() {
		// Creates the shared instance on first request; later calls return the same object.
		if(instance == null) instance = new AvailableInvisibleActionsState();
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
			// Rethrown without logging, unlike start in the available state.
			throw new DriverNotResumableException(e.getMessagesInfo());
		}
	}
	
	public IDataServiceNode create(IActionsFactory af, IDataServiceNode inputDataNode)
					throws ActionIllegalStateNotResumableException, NotSuitableMethodException {

		 IDriver auxDriver = null;
		 IDataServiceNode oTemp = null;
		  
		 try {
			 auxDriver = af.getOwnerDriver();
			 oTemp = auxDriver.createAction(af.getActionAlias(), inputDataNode);
			 return oTemp;
		 } catch (DriverIllegalStateNotResumableException e) {
			 // create maps the driver failure to an action illegal-state exception rather than a
			 // driver one.
			 throw new ActionIllegalStateNotResumableException(e.getMessagesInfo());
		 }
	}

	@Override
	public boolean isAvailable() {
		return Boolean.TRUE;
	}

	@Override
	public boolean isAllowed() {
		// Reports not allowed even though isAvailable reports true.
		return Boolean.FALSE;
	}

}
