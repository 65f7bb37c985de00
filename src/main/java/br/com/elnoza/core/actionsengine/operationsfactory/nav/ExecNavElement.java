/*
 * Navigation step that runs an action. handleElement reads the <next>, <action>, <operation> and
 * <syncron> children. execute fires the start event, hands this object to the navigation engine as
 * the action trigger, then fires the end event. The engine can read the action, operation and
 * execution mode back through the IActionTrigger getters. The container accessor must be set
 * before getOperationParentId is called.
 */
package br.com.elnoza.core.actionsengine.operationsfactory.nav;

import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.EventException;

import java.util.Map;

import org.jdom.Element;

/**
 * Elemento de Navegacao referente a execução de uma Action
 */
public class ExecNavElement extends NavElement implements IActionTrigger
{
    private final static Integer ZERO = new Integer(0);
    private final static Integer ONE = new Integer(1);

    public final static String ACTION_TAG    = "action";
    public final static String OPERATION_TAG = "operation";
    /**
     * Tag whose text sets syncron, which in turn drives getExecutionMode.
     */
    public final static String MODALITY_TAG  = "syncron";
    
    /**
     * Modalidade de execucao
     */
    protected boolean syncron = Boolean.TRUE;

    /**
     * Alias do proximo nó a ser executado
     */
    protected String nextNav = null;

    /**
     * Nome da action
     */
    protected String action = null;

    /**
     * Nome da operacao
     */
    protected String operation = null;
    
    /**
     * Container de actions.
     */
    protected IActionsContainerAccessor container = null;
    
    /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#handleElement(org.jdom.Element)
     */
    @Override
    public void handleElement(Element element)
    {
    	String name = element.getName();
		
        if (NEXT_TAG.equals(name))
        {
            this.nextNav = element.getValue();
        }
        else if (ACTION_TAG.equals(name))
        {
            this.action = (element.getValue());
        }
        else if (OPERATION_TAG.equals(name))
        {
            this.operation = (element.getValue());
        }
        else if (MODALITY_TAG.equals(name))
        {
            try
            {
                // Boolean.valueOf yields true only for "true" in any letter case. So "TRUE" stays
                // synchronous, while "yes" or "1" switch to asynchronous mode; a missing tag keeps
                // the default true.
                this.syncron = Boolean.valueOf(element.getValue()).booleanValue();
            }
            catch (Exception ex)
            {
                this.syncron = Boolean.TRUE;
            }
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
        // Only the next alias is required; action and operation may be absent and the element
        // still validates.
        return nextNav != null && nextNav.length() > ZERO.intValue();
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#clone()
     */
    @Override
    public Object clone()
    {
        ExecNavElement nav = new ExecNavElement();
        
        nav.nextNav 	 = this.nextNav;
        nav.action 		 = this.action;
        nav.operation	 = this.operation;
        // The container reference and all strings are shared with the original, not copied.
        nav.container	 = this.container;
        nav.syncron 	 = this.syncron;

        return nav;
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#execute(br.com.elnoza.core.aq.dataservice.IDataServiceNode)
     */
    @Override
    public void execute(IDataServiceNode oData)
            throws ActionResumableException, ActionNotResumableException, 
                ActionIllegalArgumentNotResumableException, DriverNotResumableException, 
                    ActionIllegalStateNotResumableException, EventException
    {
        // Order matters here. If the start event throws, the action is not triggered and the end
        // event does not fire; the end event fires only after executeActionTrigger returns.
        executeEvent(getEvent(NavElement.EVENT_INIT_TAG), oData);

        getNavEngine().executeActionTrigger(this);
        
        executeEvent(getEvent(NavElement.EVENT_END_TAG), oData);
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionAlias()
     */
	@Override
	public String getActionAlias()
	{
		return this.action;
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionOwner()
     */
	@Override
	public String getActionOwner()
	{
		// Returns the action alias, the same value as getActionAlias.
		return this.action;
	}

	/*
	 * (non-Javadoc)
	 * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionID()
	 */
	@Override
	public String getActionID()
	{
		// A null or empty action gives null. A value containing "|" loses its first separator, so
		// "ord|save" gives "ordsave". Without a separator the alias is doubled, so "save" gives
		// "savesave".
		if (action != null && !"".equals(action))
		{
			int idxSep = action.indexOf("|");
			if (idxSep != -ONE.intValue())
			{
				return new StringBuilder(String.valueOf(action.substring(ZERO.intValue(), idxSep)))
														.append(action.substring(idxSep+ONE.intValue())).toString();
			}
			else
				return new StringBuilder(String.valueOf(action)).append(action).toString();
		}
		else
			return null;
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#getOperationAlias()
     */
	@Override
	public String getOperationAlias()
	{
		return this.operation;
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#isClosingContainer()
     */
	@Override
	public boolean isClosingContainer()
	{
		return Boolean.FALSE;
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
		// No null check here, so setContainerAccessor must be called before this.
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
		// 0 = sincrono, 1 = assincrono
		if (syncron)
			return 0;
		else
			return 1;
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionParams()
     */
	@Override
	public Map<String,String> getActionParams()
	{
		// No parameters are supplied, and setActionParams below discards any map it is given.
		return null;
	}

	/* (non-Javadoc)
     * @see br.com.elnoza.core.aq.actions.IActionTrigger#setActionParams(java.util.Map)
     */
	@Override
	public void setActionParams(Map params)
	{}
}
