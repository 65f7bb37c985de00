/*
 * Base action state that refuses create, start and resume by throwing
 * ActionIllegalStateNotResumableException coded ACTFTY_005, ignores stop, and reports itself
 * neither allowed nor available. The exception takes the action alias, the owner driver's name and
 * the class name of that driver's state as message parameters, plus a technical text built from
 * the same factory passed in.
 */
package br.com.elnoza.core.actionsengine.actionsfactory;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.NotSuitableMethodException;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe ActionsState.
 */
public class ActionsState implements IActionsState
{
	/**
	 * Rótulo do estado do driver.
	 */
	private static final String DRIVER_STATE = "\nDriver State:";//$NON-NLS-1$
	/**
	 * Rótulo do nome do driver.
	 */
	private static final String DRIVER_NAME = "\nDriver Name :";//$NON-NLS-1$

	/**
	 * Rótulo do alias da ação.
	 */
	private static final String ACTION_ALIAS = "Action Alias :";//$NON-NLS-1$
	
	/**
	 *  String vazia.
	 */
	public static final String TEXT_EMPTY = "";
 
    /**
     * {@inheritDoc}
     */
    @Override
    public IDataServiceNode resume(final IActionsFactory af, final IDataServiceNode inputDataNode) throws ActionIllegalStateNotResumableException, 
    		ActionIllegalArgumentNotResumableException, ActionResumableException, 
    		ActionNotResumableException, DriverNotResumableException, NotSuitableMethodException
    {
        launchException(af);
        // Never reached, because launchException always throws; the return only satisfies the
        // signature, as in start and create.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stop(final IActionsFactory af, final IDataServiceNode inputDataNode) throws 
    		ActionIllegalArgumentNotResumableException, NotSuitableMethodException
    {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IDataServiceNode start(final IActionsFactory af, final IDataServiceNode inputDataNode) throws ActionResumableException, 
    		ActionNotResumableException, ActionIllegalArgumentNotResumableException, 
    		DriverNotResumableException, ActionIllegalStateNotResumableException
    {
        launchException(af);
        return null;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public IDataServiceNode create(final IActionsFactory af, final IDataServiceNode inputDataNode) 
    						throws ActionIllegalStateNotResumableException, NotSuitableMethodException
    {
        launchException(af);
        return null;
    }

    /**
	 * @param af  IActionsFactory.
	 * @throws ActionIllegalStateNotResumableException Excessao ActionIllegalStateNotResumableException.
	 */
    private void launchException(final IActionsFactory af) throws ActionIllegalStateNotResumableException
	{
		// Parameter order is alias, driver name, then driver state class name; af and its owner
		// driver are dereferenced, so neither may be null.
		final List<String> v = new ArrayList<String>();   
        v.add(af.getActionAlias());
        v.add(af.getOwnerDriver().getName());
        v.add(af.getOwnerDriver().getState().getClass().getName());
        // The parameter list is given to the constructor with TEXT_EMPTY, rather than set
        // afterwards through setMessageParameters as ActionsFactory does.
        final ActionIllegalStateNotResumableException ex = new ActionIllegalStateNotResumableException("ACTFTY_005",  TEXT_EMPTY, v);
        
        // The technical text puts each value on its own line and uses the driver state's getName()
        // value, while the message parameters carry that state's class name.
        ex.setTechnicalInfo(ACTION_ALIAS + af.getActionAlias() + DRIVER_NAME + af.getOwnerDriver().getName() + DRIVER_STATE
					+ af.getOwnerDriver().getState().getName());
        throw ex;
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAllowed()
    {
        // Both flags are false, so ActionsFactory.onChangeStatus disables the search item for this
        // state.
        return Boolean.FALSE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAvailable()
    {
        return Boolean.FALSE;
    }

}
