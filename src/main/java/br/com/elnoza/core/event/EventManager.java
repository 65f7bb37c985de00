/*
 * Loads event definitions from the configured XML file and drives their life cycle. The
 * constructor reads each event element, builds its EventParameters from the param children, and
 * creates the named class by reflection through its (String, EventParameters) constructor. The
 * results go into a synchronized set that keeps insertion order. start calls init on every loaded
 * event and stop calls destroy, each guarded by the started flag so repeated calls do nothing. Log
 * lines go through the provider's log manager.
 */
package br.com.elnoza.core.event;

import br.com.elnoza.core.aq.service.IEventManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.event.notificator.GlobalHotKeyManager;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Element;

public final class EventManager implements IEventManager {

	private static final String EVENT_ELEMENT = "event";
	private static final String EVENT_ELEMENT_NAME = "name";
	private static final String EVENT_ELEMENT_CLASS = "class";
	private static final String EVENT_PARAMETER_ELEMENT = "param";
	private static final String EVENT_PARAMETER_NAME = "name";
	private static final String EVENT_PARAMETER_VALUE = "value";

	protected static final String LOG_OPERATION_INIT = "Init";
	protected static final String LOG_OPERATION_START = "Start";
	protected static final String LOG_OPERATION_STOP = "Stop";
	protected static final String LOG_OPERATION_EVENT_LOAD = "Event Load";

	private Set<Event> events;
	
	private boolean started;
	
	private IServiceProvider srvProvider = null;
	
	/**
	 * Only failures from createEvent are caught per element, so one broken definition is logged
	 * and skipped while the rest still load. Reading the file and getting its root are not inside
	 * that catch.
	 */
	public EventManager(IServiceProvider provider)
	{
		srvProvider = provider;
		started = false;

		debug( LOG_OPERATION_INIT , null );
		
		//Carrega o gerenciador de HotKeys, necessario para suporte de eventos que possuem HotKeys
		GlobalHotKeyManager.getInstance();
		
		// LinkedHashSet keeps file order, so start and stop visit events in the order they were
		// declared. Event does not override equals, so every element that loads gets its own
		// entry, even with a repeated name.
		events = Collections.synchronizedSet( new LinkedHashSet<Event>() );
		
		String fileName = provider.getConfigurationManager().getEventManagerConfigurationFileName();
		Element root = provider.getConfigurationManager().loadDOMFile(fileName);
		
		@SuppressWarnings("unchecked")
		List<Element> eventElements = root.getChildren( EVENT_ELEMENT );
		
		for (Element eventElement: eventElements)
		{
			try {
				Event event = createEvent(eventElement); 
				debug( LOG_OPERATION_EVENT_LOAD , event );
				events.add( event );
			} catch (Exception e) {
				//caso ocorra algum erro durante a criacao do evento, ainda podemos
				//inicializar os demais, apenas registra o erro no log.
				error( LOG_OPERATION_EVENT_LOAD ,  e );
			} 
		}
		
	}
	
	/**
	 * A missing class attribute makes getAttributeValue return null, so the isEmpty check throws
	 * NullPointerException. An empty one throws ClassNotFoundException. Either way, like a class
	 * without a public (String, EventParameters) constructor, the caller's catch logs it.
	 */
	@SuppressWarnings("unchecked")
	private Event createEvent(Element eventElement) throws Exception
	{
		EventParameters parameters = createEventParameters( eventElement );
		
		String eventName = eventElement.getAttributeValue( EVENT_ELEMENT_NAME );
		String eventClassName = eventElement.getAttributeValue( EVENT_ELEMENT_CLASS );
		
		if (eventClassName.isEmpty()){
			throw new ClassNotFoundException(" Erro ao carregar a classe do evento " + eventName + ",  no arquivo de configuração BradescoEvents.xml" );
		}
		
		Class eventClass = Class.forName( eventClassName );
		Class[] construtorParamsClasses = new Class[] { String.class , EventParameters.class };
		Constructor<Event> constructor = (eventClass).getConstructor( construtorParamsClasses );
		Object[] construtorParams = new Object[] {eventName, parameters };
		return constructor.newInstance( construtorParams );
	}
	
	/**
	 * Parameters are put into a map, so two param elements with the same name leave only the later
	 * value.
	 */
	@SuppressWarnings("unchecked")
	private EventParameters createEventParameters( Element eventElement )
	{
		EventParameters parameters = new EventParameters();
		
		List<Element> eventParameters = eventElement.getChildren( EVENT_PARAMETER_ELEMENT );
		for (Element eventParameter: eventParameters)
		{
			String name = eventParameter.getAttributeValue(EVENT_PARAMETER_NAME );
			String value = eventParameter.getAttributeValue( EVENT_PARAMETER_VALUE );
			parameters.addEventParameter( name , value );
		}
		
		return parameters;
	}
	
	/**
	 * started becomes true only after every init returns. If one throws, a later start runs the
	 * loop again, and Event.init skips events that are already initialized.
	 */
	public void start()
	{
		if (!started)
		{
			debug( LOG_OPERATION_START , null );
			
			for (Iterator<Event> i = events.iterator(); i.hasNext(); )
			{
				Event event = i.next();
				event.init();				
			}
			
			started = true;
		}	
	}
	
	/**
	 * destroy is called in load order. Events that were never initialized ignore it because of
	 * Event's own flag.
	 */
	public void stop()
	{
		if (started)
		{
			debug( LOG_OPERATION_STOP , null );

			for (Iterator<Event> i = events.iterator(); i.hasNext(); )
			{
				Event event = i.next();
				event.destroy();
			}
			
			started = false;
		}	
	}
	
	private void debug( String operation , Event event){
		srvProvider.getLogManager().write( EventManager.class , ILogManager.DEBUG , log( operation , event ) );
	}

	private void error( String operation , Throwable t){
		srvProvider.getLogManager().write( EventManager.class , ILogManager.ERROR , operation , t );
	}

	/**
	 * With an event this gives "[...EventManager - Event Load [Event Name: x]]". With null it
	 * gives just "[...EventManager - Start]".
	 */
	private String log( String operation , Event event ) {
		StringBuffer log = new StringBuffer();
		log.append( "[" );
		log.append( this.getClass().getName() );
		log.append( " - " );
		log.append( operation );
		if (event != null){
			log.append( " [Event Name: " );
			log.append( event.getName() );
			log.append( "]" );
		}
		log.append( "]" );
		return log.toString();
	}
	
}
