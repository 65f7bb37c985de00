/*
 * Base for configurable events with a guarded life cycle. A subclass receives its name and
 * EventParameters at construction, and the public init, execute and destroy methods wrap the
 * matching abstract hooks. The initialized flag lets the init hook run only once until destroy. It
 * also makes execute do nothing before init or after destroy. Debug text is built only when debug
 * logging is enabled.
 */
package br.com.elnoza.core.event;

import br.com.elnoza.core.event.notificator.EventNotificator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class Event 
{
	private Log log = LogFactory.getLog( this.getClass() );
	
	protected static final String LOG_OPERATION_INIT = "init";
	protected static final String LOG_OPERATION_DESTROY = "destroy";
	
	private String name;
	
	private EventParameters parameters;
	
	private boolean initialized;
	
	public Event (String eventName, EventParameters eventParameters)
	{
		name = eventName;
		parameters = eventParameters;
		initialized = false;
	}
	
	public String getName()
	{
		return name;
	}
	
	public EventParameters getEventParameters()
	{
		return parameters;
	}
	
	/**
	 * initialized is set only after the hook returns, so an exception from init(parameters) leaves
	 * the event uninitialized and a later init tries again.
	 */
	public void init()
	{
		if (!initialized)
		{
			debug( LOG_OPERATION_INIT );
			init( parameters );
			initialized = true;
		}
	}
	
	protected abstract void init( EventParameters parameters );
	
	public void execute(EventNotificator source)
	{
		if (initialized)
			execute( source, parameters );
	}
		
	
	protected abstract void execute(EventNotificator source, EventParameters parameters);

	public void destroy()
	{
		if (initialized)
		{
			debug( LOG_OPERATION_DESTROY );
			// Drops this event's registrations with EventNotificator before the subclass cleanup
			// hook runs.
			EventNotificator.unregisterAll( this );
			destroy( parameters );
			initialized = false;
		}
	}

	protected abstract void destroy( EventParameters parameters );

	protected void info( String msg ){
		log.info( msg );
	}

	protected void error( String msg , Throwable t){
		log.error( msg , t );
	}
	
	protected void debug(String operation) {
		if (log.isDebugEnabled()) {
			log.debug( getLog( operation ) );
		}
	}

	/**
	 * Builds text such as "[pkg.MyEvent - init [Event Name: name]]", with the concrete class name,
	 * not Event.
	 */
	private String getLog( String operation ){
		StringBuffer log = new StringBuffer();

		log.append( "[" );
		log.append( this.getClass().getName() );
		log.append( " - " );
		log.append( operation );
		log.append( " [Event Name: " );
		log.append( this.name );
		log.append( "]]" );

		return log.toString();
	}

}
