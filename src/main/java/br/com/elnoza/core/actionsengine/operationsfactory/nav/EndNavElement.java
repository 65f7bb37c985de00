/*
 * Last step of a navigation flow. It ignores its configuration children, returns no successor
 * alias, always validates, and on execute fires only its start event.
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
 * Elemento de Navegacao indicando o fim do fluxo
 */
public class EndNavElement extends NavElement
{
    
    /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#handleElement(org.jdom.Element)
     */
    @Override
    public void handleElement(Element element)
    {
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#getNext()
     */
    @Override
    public String getNext()
    {
        // Null successor: there is no next alias to look up after this element.
        return null;
    }
    
    /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#validate()
     */
    @Override
    public boolean validate()
    {
        // Auto-unboxed Boolean.TRUE, so any configuration validates.
        return Boolean.TRUE;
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
        // Only the start event fires; this element reads no end event.
        executeEvent(getEvent(NavElement.EVENT_INIT_TAG), oData);
    }
    
    /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#clone()
     */
    @Override
    public Object clone()
    {
        // No state of its own to copy; alias, events, type and engine are set by
        // NavElement.cloneElement after clone returns.
        return new EndNavElement();
    }
    
}
