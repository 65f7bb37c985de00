/*
 * Picks the next navigation alias at run time. handleElement collects <next> children into a map
 * keyed by their ret attribute, plus one default alias. getNext fires the element's exec event and
 * uses the result string as the key into that map. An unmatched, null or failed result falls back
 * to the default. execute does nothing, so all the decision work happens inside getNext.
 */
package br.com.elnoza.core.actionsengine.operationsfactory.nav;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.exceptions.EventException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;

/**
 * Elemento de navegacao de decisao
 */
public class DecissionNavElement extends NavElement
{
    /**
     * Boxed zero, used only through intValue() in the length checks below.
     */
    private final static Integer ZERO = new Integer(0);
    
    public final static String RETURN_ATTR = "ret";
    
    /**
     * Coleção de regras de navegação
     */
    private Map<String, String> nextNav  = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * Navegação Default, quando não se tem <next ret="1" ... /> 
     */
    private String defNextNav = null;
    
    /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#handleElement(org.jdom.Element)
     */
    @SuppressWarnings("boxing")
    @Override
    public void handleElement(Element element)
    {
        if ("next".equals(element.getName()))
        {
            String ret = getAttribute(element, RETURN_ATTR);
            String next = element.getValue();
            
            // A <next> becomes a keyed rule only when both the ret attribute and the text are
            // non-empty. Otherwise its text overwrites the default, so <next ret="2"></next> sets
            // the default to an empty string, and a later bare <next> replaces any earlier
            // default.
            if (ret != null && ret.length() > ZERO.intValue() && 
                next != null && next.length() > ZERO.intValue())
            {
                this.nextNav.put(ret, next);
            }
            else
            {
                this.defNextNav = next;
            }
        }
    }
    
    /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#getNext()
     */
    @Override
    public String getNext()
    {
        String next = this.defNextNav;

        // An EventException from the exec event is swallowed below, so getNext still returns the
        // default alias.
        try 
        {
            // Data is passed as null, and executeEvent returns null without calling the engine
            // when no exec event is configured, which keeps the default. Example: with rules {1→a,
            // 2→b}, result "1" gives a and result "3" gives the default.
            String sEvent = executeEvent(getEvent(NavElement.EVENT_EXEC_TAG), null);
            
            if (sEvent != null && nextNav.containsKey(sEvent))
            {
                next = nextNav.get(sEvent);
            }
        } 
        catch (EventException e) {};
        
        return next;
    }

    /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#validate()
     */
    @Override
    public boolean validate()
    {
        // Valid only with at least one keyed rule and a default; an element with only a bare
        // <next> fails.
        return nextNav != null && !nextNav.isEmpty() && this.defNextNav != null;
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
        }
    
    /* (non-Javadoc)
     * @see br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement#clone()
     */
    @Override
    public Object clone()
    {
        DecissionNavElement nav = new DecissionNavElement( );
        
        // The clone shares the same rule map instance as the original, so rules added later
        // through either object are seen by both.
        nav.nextNav 	 = this.nextNav;
        nav.defNextNav = this.defNextNav;
        
        return nav;
    }    
}
