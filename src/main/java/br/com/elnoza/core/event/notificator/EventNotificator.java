/*
 * Base for notificators that each hold a set of registered Event listeners and hand them an
 * argument through notifyEvents, unless notifications are suspended. Subclasses supply the
 * delivery in notifyEventsImpl and the parameter name shown in log lines. Static fields hold one
 * shared instance per notificator kind, built when the class loads, and the getters expose them. A
 * static registry lets unregisterAll, suspendAll and resumeAll sweep its members in one call.
 */
package br.com.elnoza.core.event.notificator;

import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.notificator.impl.ActiveConnectionRestoreEventNotificator;
import br.com.elnoza.core.event.notificator.impl.CMC7DriverNotificator;
import br.com.elnoza.core.event.notificator.impl.ContingencyNotificator;
import br.com.elnoza.core.event.notificator.impl.DesactiveConnectionRestore;
import br.com.elnoza.core.event.notificator.impl.ExternalSecurityEventNotificator;
import br.com.elnoza.core.event.notificator.impl.FrameworkExceptionNotificator;
import br.com.elnoza.core.event.notificator.impl.HotKeyEventNotificator;
import br.com.elnoza.core.event.notificator.impl.IdleTimeoutEventNotificator;
import br.com.elnoza.core.event.notificator.impl.LogoffEventNotificator;
import br.com.elnoza.core.event.notificator.impl.LogonEventNotificator;
import br.com.elnoza.core.event.notificator.impl.PinpadExchangeNotificator;
import br.com.elnoza.core.event.notificator.impl.PlexerNetNotificator;
import br.com.elnoza.core.event.notificator.impl.PontoEletronicoEventNotificator;
import br.com.elnoza.core.event.notificator.impl.ScreenSaverEventNotificator;
import br.com.elnoza.core.event.notificator.impl.UserLimitExceededNotificator;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class EventNotificator
{
  /**
   * One logger serves every subclass; getLog puts the concrete class name into each message
   * instead.
   */
  private static Log log = LogFactory.getLog(EventNotificator.class);

  /**
   * The static block below replaces most of these instances with fresh ones, and each getter
   * returns whatever its field holds last, which is the instance that was added to notificators.
   */
  private static LogonEventNotificator                   logon = new LogonEventNotificator();
  private static LogoffEventNotificator                  logoff = new LogoffEventNotificator();
  private static HotKeyEventNotificator                  hotkey = new HotKeyEventNotificator();
  private static IdleTimeoutEventNotificator             idleTimeout = new IdleTimeoutEventNotificator();
  private static ExternalSecurityEventNotificator        externalSecurity = new ExternalSecurityEventNotificator();
  private static ScreenSaverEventNotificator             screenSaver = new ScreenSaverEventNotificator();
  private static PontoEletronicoEventNotificator         pontoEletronicoEventNotificator = new PontoEletronicoEventNotificator();
  /**
   * This field has no initialiser; the static block creates its only instance.
   */
  private static PinpadExchangeNotificator               pinpadExchangeNotificator;
  private static PlexerNetNotificator                    plexerNetNotificator = new PlexerNetNotificator();
  private static CMC7DriverNotificator                   cmc7Notificator = new CMC7DriverNotificator();
  private static ActiveConnectionRestoreEventNotificator activeConnectionRestore = new ActiveConnectionRestoreEventNotificator();
  private static DesactiveConnectionRestore              desactiveConnectionRestore = new DesactiveConnectionRestore();
  private static ContingencyNotificator contingencyNotificator = new ContingencyNotificator();
  private static FrameworkExceptionNotificator frameworkExceptionNotificator = new FrameworkExceptionNotificator();
  private static UserLimitExceededNotificator userLimitExceededNotificator = new UserLimitExceededNotificator();

  /**
   * This is the registry that the static sweeps walk. It is declared before the static block, so
   * it already exists when the block adds to it, because Java runs static initialisers in textual
   * order.
   */
  private static Set<EventNotificator> notificators = Collections.synchronizedSet( new HashSet<EventNotificator>() );

  static {
    // Each notificator is added right after its field is assigned, so the registry and the getters
    // refer to the same object.
    logon = new LogonEventNotificator();
    notificators.add( logon );

    logoff = new LogoffEventNotificator();
    notificators.add( logoff );

    hotkey = new HotKeyEventNotificator();
    notificators.add( hotkey );

    idleTimeout = new IdleTimeoutEventNotificator();
    notificators.add( idleTimeout );

    externalSecurity = new ExternalSecurityEventNotificator();
    notificators.add( externalSecurity );

    screenSaver = new ScreenSaverEventNotificator();
    notificators.add( screenSaver );

    activeConnectionRestore = new ActiveConnectionRestoreEventNotificator();
    notificators.add( activeConnectionRestore );

    desactiveConnectionRestore = new DesactiveConnectionRestore();
    notificators.add( desactiveConnectionRestore );

    pontoEletronicoEventNotificator = new PontoEletronicoEventNotificator();
    notificators.add( pontoEletronicoEventNotificator );

    pinpadExchangeNotificator = new PinpadExchangeNotificator();
    notificators.add( pinpadExchangeNotificator );

    // plexerNet and cmc7 are added as their declarations built them, without a fresh instance.
    notificators.add( plexerNetNotificator );

    notificators.add( cmc7Notificator );
    
    frameworkExceptionNotificator = new FrameworkExceptionNotificator();
    notificators.add( frameworkExceptionNotificator );

  }

  /**
   * The contingency notificator is never added to notificators, so the static sweeps skip it and
   * it must be suspended or unregistered directly.
   */
  public static ContingencyNotificator getContingencyNotificator()
  {
	  return contingencyNotificator;
  }
  
  
  
  /**
   * Listeners registered with this notificator. It is a synchronized HashSet, so an Event is held
   * at most once, as judged by its equals and hashCode.
   */
  protected Set<Event> events;
  
  /**
   * When this is false, notifyEvents returns false without calling notifyEventsImpl; suspend and
   * resume toggle it.
   */
  private boolean enableNotifications = true;

  protected static final String LOG_OPERATION_REGISTER           = "Register";
  protected static final String LOG_OPERATION_UNREGISTER         = "Unregister";
  protected static final String LOG_OPERATION_SUSPEND_NOTIFICATOR = "Suspend Notificator";
  protected static final String LOG_OPERATION_RESUME_NOTIFICATOR  = "Resume Notificator";
  protected static final String LOG_OPERATION_SUSPEND_ALL_NOTIFICATORS = "Suspend All Notificators";
  protected static final String LOG_OPERATION_RESUME_ALL_NOTIFICATORS  = "Resume All Notificators";
  protected static final String LOG_OPERATION_NOTIFICATION        = "Notification";

  //Indica se este notificador pode ser suspenso
  private boolean canSuspendNotify = true;

  public EventNotificator()
  {
    events = Collections.synchronizedSet( new HashSet<Event>() );
  }

  /**
   * Returns the live set, not a copy, so subclasses read and change the same set that register and
   * unregister use.
   */
  protected Set<Event> getEvents()
  {
	  return events;
  }
  
  /**
   * Adds the event only when it is absent, so registering an equal event again neither duplicates
   * it nor logs a second time.
   */
  public synchronized void register( Event event)
  {
    if( !events.contains(event) )
    {
      events.add(event);
      debug( LOG_OPERATION_REGISTER, event );
    }
  }
  
  /**
   * Removes the event if present; unregistering an unknown event does nothing and logs nothing.
   */
  public synchronized void unregister(Event event)
  {
    if( events.contains(event) )
    {
      events.remove(event);
      debug( LOG_OPERATION_UNREGISTER, event );
    }
  }
  
  /**
   * Removes the event from each member of the registry; the contingency and user-limit
   * notificators are outside it and keep the event.
   */
  public static void unregisterAll(Event event)
  {
    for( EventNotificator notificator : notificators )
      notificator.unregister(event);
  }
  
  /**
   * Gate for delivery. While suspended it returns false and the subclass is never called;
   * otherwise it returns whatever notifyEventsImpl returns.
   */
  public boolean notifyEvents(Object arg)
  {
    return ( enableNotifications ? notifyEventsImpl(arg) : false );
  }

  /**
   * Subclasses deliver arg to their registered events and return a boolean that notifyEvents
   * passes back unchanged.
   */
  protected abstract boolean notifyEventsImpl( Object arg );

  /**
   * Re-enables notifications and logs only when the state actually changes; canSuspendNotify plays
   * no part here.
   */
  public void resume()
  {
    if( !enableNotifications )
    {
      debug( LOG_OPERATION_RESUME_NOTIFICATOR, null );
      enableNotifications = true;
    }
  }

  /**
   * Logs once, then resumes each member of the registry; members that are already enabled stay as
   * they are.
   */
  public static void resumeAll()
  {
    debug( LOG_OPERATION_RESUME_ALL_NOTIFICATORS );
    for( EventNotificator notificator : notificators )
      notificator.resume();
  }

  /**
   * Turns notifications off only when they are on and this notificator allows suspension; with
   * canSuspendNotify false the call does nothing.
   */
  public void suspend()
  {
    if( enableNotifications && canSuspendNotify)
    {
      debug( LOG_OPERATION_SUSPEND_NOTIFICATOR, null );
      enableNotifications = false;
    }
  }

  /**
   * Suspends each member of the registry that allows it; members with canSuspendNotify false keep
   * delivering.
   */
  public static void suspendAll()
  {
    debug( LOG_OPERATION_SUSPEND_ALL_NOTIFICATORS );
    for( EventNotificator notificator : notificators )
      notificator.suspend();
  }

  // Recupera o nome do parâmetro do evento exibido no log
  protected abstract String getParameterName();

  public static LogonEventNotificator getLogonEventNotificator()
  {
    return logon;
  }

  public static LogoffEventNotificator getLogoffEventNotificator()
  {
    return logoff;
  }

  public static HotKeyEventNotificator getHotKeyEventNotificator()
  {
    return hotkey;
  }

  public static IdleTimeoutEventNotificator getIdleTimeoutEventNotificator()
  {
    return idleTimeout;
  }

  public static ExternalSecurityEventNotificator getExternalSecurityEventNotificator()
  {
    return externalSecurity;
  }

  public static ScreenSaverEventNotificator getScreenSaverEventNotificator()
  {
    return screenSaver;
  }

  public static PontoEletronicoEventNotificator getPontoEletronicoEventNotificator()
  {
    return pontoEletronicoEventNotificator;
  }

  public static PinpadExchangeNotificator getPinpadExchangeEventNotificator()
  {
    return pinpadExchangeNotificator;
  }

  /**
   * isDebugEnabled is checked first so the message string is built only when it will be logged.
   */
  protected void debug( String operation, Event event )
  {
    if( log.isDebugEnabled() )
      log.debug( getLog( operation, event ) );
  }

  /**
   * Error lines never carry an event section, since getLog receives a null event; the throwable
   * goes to the logger as the cause.
   */
  protected void error( String operation, Throwable t )
  {
    log.error( getLog( operation, null ), t );
  }

  /**
   * Builds a bracketed line such as [pkg.HotKeyEventNotificator - Register [Event Name: n , p:
   * v]]. The event section appears only when event is non-null, and the parameter part only when
   * getParameterName is non-null.
   */
  private String getLog( String operation, Event event )
  {
    StringBuffer log = new StringBuffer();
    log.append( "[" );
    log.append( this.getClass().getName() );
    log.append( " - " );
    log.append( operation );
    if( event != null )
    {
      log.append( " [Event Name: " );
      log.append( event.getName() );
      if( getParameterName() != null )
      {
        log.append( " , " );
        log.append( getParameterName() );
        log.append( ": " );
        log.append( event.getEventParameters().getParameterValue( getParameterName() ) );
      }
      log.append( "]" );
    }
    log.append( "]" );

    return log.toString();
  }

  /**
   * This static variant serves the class-wide sweeps. It tags the message with EventNotificator
   * itself rather than a subclass, and it builds the string without an isDebugEnabled check.
   */
  private static void debug( String operation )
  {
    StringBuffer msg = new StringBuffer();
    msg.append( "[" );
    msg.append( EventNotificator.class.getName() );
    msg.append( " - " );
    msg.append( operation );
    msg.append( "]" );
    log.debug( msg.toString() );
  }

  /**
   * @return the canSuspendNotify
   */
  public boolean isCanSuspendNotify()
  {
    return canSuspendNotify;
  }

  /**
   * @param canSuspendNotify the canSuspendNotify to set
   */
  public void setCanSuspendNotify(boolean canSuspendNotify)
  {
    // Affects only suspend and suspendAll. Setting it false keeps this notificator delivering
    // through later sweeps, but one that is already suspended stays off until resume.
    this.canSuspendNotify = canSuspendNotify;
  }

  /**
   * @return the plexerNetNotificator
   */
  public static PlexerNetNotificator getPlexerNetNotificator()
  {
    return plexerNetNotificator;
  }

  /**
   * @param plexerNetNotificator the plexerNetNotificator to set
   */
  public static void setPlexerNetNotificator(PlexerNetNotificator plexerNetNotificator)
  {
    // Replaces only the field that the getter returns; the class-load instance stays in
    // notificators, so the static sweeps keep acting on that one.
    EventNotificator.plexerNetNotificator = plexerNetNotificator;
  }

  /**
   * @return the cmc7Notificator
   */
  public static CMC7DriverNotificator getCmc7Notificator()
  {
    return cmc7Notificator;
  }
  
  /**
   * @return the frameworkExceptionNotificator
   */
  public static FrameworkExceptionNotificator getFrameworkExceptionNotificator()
  {
    return frameworkExceptionNotificator;
  }

  /**
   * @param frameworkExceptionNotificator the frameworkExceptionNotificator to set
   */
  public static void setFrameworkExceptionNotificator(FrameworkExceptionNotificator frameworkExceptionNotificator)
  {
    // As with the plexer setter, the registry still holds the class-load instance, so the sweeps
    // never reach a replacement.
    EventNotificator.frameworkExceptionNotificator = frameworkExceptionNotificator;
  }

  /**
   * @return the userLimitExceededNotificator
   */
  public static UserLimitExceededNotificator getUserLimitExceededNotificator()
  {
    // Never added to notificators, so unregisterAll, suspendAll and resumeAll do not reach it.
    return userLimitExceededNotificator;
  }

  /**
   * @param userLimitExceededNotificator the userLimitExceededNotificator to set
   */
  public static void setUserLimitExceededNotificator(
      UserLimitExceededNotificator userLimitExceededNotificator)
  {
    EventNotificator.userLimitExceededNotificator = userLimitExceededNotificator;
  }

}
