package br.com.elnoza.core.actionsengine.operationsfactory.nav;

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
 * Base of a navigation node: subclasses read their configuration in handleElement, check it in
 * validate and name the next node in getNext.
 */
public abstract class NavElement
{
	private final static Integer ZERO = new Integer(0);

	/**
	 * Tags de configuracao do elemento e dos seus eventos
	 */
	public static final String NEXT_TAG       = "next";
	/**
	 * These names are the keys looked up with getEvent.
	 */
	public static final String EVENT_INIT_TAG = "start";
	public static final String EVENT_EXEC_TAG = "exec";
	public static final String EVENT_END_TAG  = "end";
	
	/**
	 * Alias do elemento
	 */
	private String alias = null;

	/**
	 * Eventos do elemento
	 */
	private Map events = null;

	/**
	 * Tipo do elemento
	 */
	private String type = null;

	/**
	 * Referencia ao engine de navegacao
	 */
	private INavEngine navEngine = null;

    /**
     * Cria uma copia do elemento associada ao engine de navegacao informado.
     * 
     * @return NavElement
     */
    public NavElement cloneElement(INavEngine navEng)
    {
		// The subclass clone copies only its own fields; alias, events, type and engine are set
		// here afterwards, and the events map is shared, not copied.
		NavElement nav = (NavElement) this.clone();
		nav.navEngine = navEng;
        nav.alias 	  = this.alias;
        nav.events 	  = this.events;
        nav.type	  = this.type;
		return nav;
    }

	/**
	 * Recupera Alias.
	 * 
	 * @return String
	 */
	public String getAlias()
	{
		return alias;
	}

	/**
	 * Seta o Alias.
	 * 
	 * @param alias
	 *            The alias to set
	 */
	public void setAlias(String alias)
	{
		this.alias = alias;
	}

	/**
	 * Recupera Eventos.
	 * 
	 * @return Map
	 */
	public Map getEvents()
	{
		return events;
	}

	/**
     * Recupera evento.
     * 
     * @param eventName nome do evento
     *            
     * @return String
     */
	public String getEvent(String eventName)
	{
		// Requires setEvents to have been called; an unknown name yields null, which executeEvent
		// treats as nothing to run.
		return (String)events.get(eventName);
	}

	/**
	 * Seta Eventos.
	 * 
	 * @param events
	 *            The events to set
	 */
	public void setEvents(Map events)
	{
		this.events = events;
	}

	/**
	 * Recupera Type.
	 * 
	 * @return String
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * Seta Type.
	 * 
	 * @param type
	 *            The type to set
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	
	/**
	 * Retorna o engine de navegacao
	 * 
	 * @return navEngine
	 */
	protected final INavEngine getNavEngine()
	{
		return navEngine;
	}


	/**
     * Dispara um evento
     * 
     * @param event evento a ser disparado  
     * @param oData dados da transacao
     *            
     * @return Id do evento
     */
	protected final String executeEvent(String event, IDataServiceNode oData) throws EventException 
	{
		// A null or empty event returns null without calling the engine.
		if (event != null && event.length() > ZERO.intValue())
		{
			// Rule elements go through executeRule with the event text as the rule name; all
			// others use executeEvent.
			if(this instanceof RuleNavElement)
			{
				String ruleName = event;
		    	//dispara o evento
				return navEngine.executeRule(ruleName, oData);
			}
			else
			{
				//dispara o evento
				return navEngine.executeEvent(event, oData);
			}
		}
		
		return null;
	}
	
	/**
	 * Execute the element action
	 * 
	 * @param oData
	 *            Application data service instance.
	 * @throws EventException 
	 */
	public abstract void execute(IDataServiceNode oData) 
							throws ActionResumableException, ActionNotResumableException, 
								ActionIllegalArgumentNotResumableException, DriverNotResumableException, 
									ActionIllegalStateNotResumableException, EventException;
    
    /**
     * Recupera valor de um atributo.
     * 
     * @return String
     */
    protected String getAttribute(Element elem, String attrName)
    {
        String ret = null; 
        
    	try 
    	{
    		// JDOM returns null for a missing attribute, so the exception is swallowed and null is
    		// returned.
    		ret = elem.getAttribute(attrName).getValue();
    	} 
    	catch(Exception ignored){}
    	
    	return ret;
    }
    
    
    /**
     * Trata um elemento de configuracao da navegacao.
     * 
     * @param element elemento de configuracao
     */
    public abstract void handleElement(Element element);
    
    /**
     * Recupera o próximo alias da navegacao.
     * 
     * @return String
     */
    public abstract String getNext();
    
    /**
     * Aloca uma nova instancia do elemento.
     * 
     * @return Object
     */
    public abstract Object clone();
    
    /**
     * Validate the element to initialize
     * 
     * @return boolean
     */
    public abstract boolean validate();
}
