/*
 * Navigation step that, when executed, asks the navigation engine to open a dialog, passing itself
 * as the trigger so the engine can read the dialog alias and owning operation. handleElement reads
 * the <next> and <dialog> texts, and getNext returns the fixed next alias. The dialog callbacks
 * fire the element's start event on initialization and its end event before closing. Event
 * failures go to the error manager instead of being thrown. Most action-trigger accessors return
 * null or fixed values, because this trigger names a dialog, not an action.
 */
package br.com.elnoza.core.actionsengine.operationsfactory.nav;

import br.com.elnoza.core.actionsengine.operationsfactory.IDialogActionTrigger;
import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.service.IErrorManager;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.Map;

import javax.swing.SwingUtilities;

import org.jdom.Element;

/**
 * Representa uma navegação para abrir o painel de uma action.
 */
public class DialogNavElement extends NavElement implements IDialogActionTrigger
{
    private final static Integer ZERO = new Integer(0);

    /**
     * Name of the child element whose text becomes the dialog alias.
     */
    public final static String  DIALOG_TAG = "dialog";
    
    /**
     * Alias do proximo nó a ser executado
     */
    private String nextNav = null;
    
    /**
     * Alias do painel da action
     */
    private String dialogAlias;
    
    /**
     * Container de actions.
     */
    private IActionsContainerAccessor container;
    
    /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#handleElement(org.jdom.Element)
     */
	@Override
    public void handleElement(Element element)
    {
        String name = element.getName();
		
        // Other tag names are ignored; a repeated tag overwrites the value read earlier.
        if (NavElement.NEXT_TAG.equals(name))
        {
            this.nextNav = element.getValue();
        }
        else if (DIALOG_TAG.equals(name))
        {
            this.dialogAlias = element.getValue();
        }
    }
    
    /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#getNext()
     */
    @Override
    public String getNext()
    {
        return this.nextNav;
    }
    
    /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#validate()
     */
    @Override
    public boolean validate()
    {
        // Only the next alias is checked, so an element without a <dialog> child still validates.
        return nextNav != null && nextNav.length() > ZERO.intValue();
    }
    
    /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#execute(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
     */
    @Override
    public void execute(IDataServiceNode oData) throws ActionResumableException, ActionNotResumableException,
			ActionIllegalArgumentNotResumableException, DriverNotResumableException,
			ActionIllegalStateNotResumableException, EventException
    {
        // The engine receives this element as the IDialogActionTrigger; an
        // ActionResumableException from openDialog propagates to the caller.
        this.getNavEngine().openDialog(this);
    }
    
    /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#clone()
     */
    @Override
    public Object clone()
    {
        DialogNavElement nav = new DialogNavElement();
        
        nav.nextNav     = this.nextNav;
        nav.dialogAlias = this.dialogAlias;
        // The clone keeps the same container reference as the original.
        nav.container = this.container;
        return nav;
    }
    
	/* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.IDialogActionTrigger#getOperation()
     */
	@Override
	public IOperation getOperation()
	{
		// Returns the container only when it also implements IOperation; any other accessor, or
		// none, gives null.
		if (this.container instanceof IOperation)
		{
			return (IOperation)this.container;
		}
		else
		{
			return null;
		}
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.IDialogActionTrigger#getOperationDialogAlias()
     */
	@Override
	public String getOperationDialogAlias()
	{
		return this.dialogAlias;
	}
	
	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionAlias()
     */
	@Override
	public String getActionAlias()
	{
		return null;
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionOwner()
     */
	@Override
	public String getActionOwner()
	{
		return null;
	}
	
	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionID()
     */
	@Override
	public String getActionID()
	{
		return null;
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#getOperationAlias()
     */
	@Override
	public String getOperationAlias()
	{
		return null;
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#isClosingContainer()
     */
	@Override
	public boolean isClosingContainer()
	{
		// Fixed false, auto-unboxed from Boolean.FALSE.
		return Boolean.FALSE;
	}
	
	 /* (non-Javadoc)
	     * @see br.com.elnoza.core.actionsengine.operationsfactory.IDialogActionTrigger#onBeforeDialogClosed(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
	     */
	@Override
	public void onBeforeDialogClosed(IDataServiceNode node) throws EventException
	{
    	try
		{
			// Fires the end event with the dialog's data node; executeEvent does nothing when no
			// end event is configured.
			this.executeEvent(getEvent(EVENT_END_TAG), node);
		}
		catch (EventException ee)
		{
			// The failure is handed to the error manager rather than rethrown, so the unchain step
			// below still runs.
			ServiceProvider.getInstance().getErrorManager().sendError(node, IErrorManager.ERROR, ee, 
					Boolean.FALSE.booleanValue(), Boolean.TRUE.booleanValue());
		}

		// unchain is queued on the Swing event thread, so it runs after the current event-thread
		// work finishes rather than inside this call. The null check covers a dialog closed
		// without a data node.
		SwingUtilities.invokeLater(new Runnable() 
		{
			@Override
			public void run() 
			{
				if (node != null)
					node.unchain();
			}
		});
	}
	
	 /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.IDialogActionTrigger#onDialogInitialized(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
     */
	@Override
	public void onDialogInitialized(IDataServiceNode node) throws EventException
	{
		try
		{
			// Fires the start event when the dialog is initialized; as with closing, an
			// EventException is reported and not propagated.
			this.executeEvent(getEvent(NavElement.EVENT_INIT_TAG), node);
		}
		catch (EventException ee)
		{
			ServiceProvider.getInstance().getErrorManager().sendError(node, 
					IErrorManager.ERROR, ee, 
					Boolean.FALSE.booleanValue(), Boolean.TRUE.booleanValue());
		}
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#setContainerAccessor(br.com.elnoza.core.aq.actions.IActionsContainerAccessor)
     */
	@Override
	public void setContainerAccessor(IActionsContainerAccessor accessor)
	{
		this.container = accessor;
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#getContainerAccessor()
     */
	@Override
	public IActionsContainerAccessor getContainerAccessor()
	{
		return this.container;
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#getOperationParentId()
     */
	@Override
	public String getOperationParentId()
	{
		// Delegates to the container with no null check, so setContainerAccessor must have been
		// called first.
		return this.container.getOperationParentId();
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionListener()
     */
	@Override
	public IActionListener getActionListener()
	{
		return null;
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#getExecutionMode()
     */
	@Override
	public int getExecutionMode()
	{
		// Always 0, the same value ExecNavElement returns for synchronous execution.
		return 0;
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionParams()
     */
	@Override
	public Map<String,String> getActionParams()
	{
		return null;
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#setActionParams(java.util.Map)
     */
	@Override
	public void setActionParams(Map params)
	{}
}
