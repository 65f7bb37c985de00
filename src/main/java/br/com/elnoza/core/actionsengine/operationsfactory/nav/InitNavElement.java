/*
 * First step of a navigation flow. It keeps only the alias from its <next> child, fires the
 * element's start event when executed, and reports that alias as the following step.
 */
package br.com.elnoza.core.actionsengine.operationsfactory.nav;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.EventException;

import org.jdom.Element;

/**
 * Elemento de Navegacao referente ao inicio do fluxo
 */
public class InitNavElement extends NavElement
{
    /**
     * Boxed zero, used through intValue() for the empty-string check in validate.
     */
    private final static Integer ZERO = new Integer(0);

    /**
     * Alias do proximo nó a ser executado
     */
    private String nextNav = null;

    /**
     * Trata um elemento de configuracao da navegacao.
     * 
     * @param element elemento de configuracao
     */
    @Override
	public void handleElement(Element element)
    {
        // Any child other than <next> is ignored; a second <next> overwrites the first.
        if (NavElement.NEXT_TAG.equals(element.getName()))
        {
            this.nextNav = element.getValue();
        }
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#getNext()
     */
    @Override
    public String getNext()
    {
        return this.nextNav;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#validate()
     */
    @Override
    public boolean validate()
    {
        // An empty <next></next> gives "" and fails validation just like a missing tag.
        if (nextNav != null && nextNav.length() > ZERO.intValue())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#clone()
     */
    @Override
    public Object clone()
    {
    	InitNavElement nav = new InitNavElement();
    	// Only nextNav is copied here; alias, events, type and engine are copied by
    	// NavElement.cloneElement after clone returns.
    	nav.nextNav 	   = this.nextNav;
        return nav;
    }

	/**
	 * Executa o elemento.
	 */
	@Override
	public void execute(IDataServiceNode oData)
			throws ActionResumableException, ActionNotResumableException,
				ActionIllegalArgumentNotResumableException, DriverNotResumableException,
					ActionIllegalStateNotResumableException, EventException
    {    	
    	// executeEvent returns without calling the engine when no start event is configured, so a
    	// start node without an event does nothing.
    	executeEvent(getEvent(NavElement.EVENT_INIT_TAG), oData);
    }
}
