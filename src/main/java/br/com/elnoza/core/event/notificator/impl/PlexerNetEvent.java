/*
 * Event that runs a configured operation on the default parent data-service node when the Plexer
 * network status changes to the state given by its eventType. init registers it with the shared
 * Plexer network notificator, which later calls execute; execute ignores notifications coming from
 * any other notificator type.
 */
package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

public class PlexerNetEvent extends Event {
	
	private String operationAlias;
	private PlexerNetEventType eventType;

	public PlexerNetEvent(String name, EventParameters eventParameters, PlexerNetEventType eventType) {
		super(name, eventParameters);
		this.eventType = eventType;
		// operationAlias is read once here and passed unchanged to executeOperation on every
		// matching notification.
		operationAlias = eventParameters.getParameterValue("operationAlias");
	}

	/**
	 * Construtor do arquivo de eventos: o parametro eventType (ON ou OFF) diz em que mudanca do
	 * estado da rede Plexer a operacao roda.
	 */
	public PlexerNetEvent(String name, EventParameters eventParameters) {
		// valueOf is case-sensitive and throws when eventType is missing or is not exactly ON or
		// OFF, so no event is built.
		this(name, eventParameters, PlexerNetEventType.valueOf(eventParameters.getParameterValue("eventType")));
	}

	@Override
	public void init(EventParameters parameters) {
		try {
			
			EventNotificator.getPlexerNetNotificator().register(this);
		} catch (Exception e) {
			// A failed registration is only logged, and the event then never receives network
			// notifications.
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Eventos não criado. class: "+parameters.getParameterValue("className") );
		}
	}

	@Override
	protected void destroy(EventParameters parameters) {
		
	}

	@Override
	public void execute(EventNotificator notificator, EventParameters parameters) {
		if(notificator instanceof PlexerNetNotificator){
			try {
			    IDataServiceNode currentNode = ServiceProvider.getInstance().getDataService().getDefaultParentDataServiceNode();
		    	ServiceProvider.getInstance().getArquitecturalActions().executeOperation(currentNode, operationAlias, true);
		    } catch (Exception e) {
		    	// Operation failures are logged with the exception message and not rethrown.
		    	ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, e.getMessage());
		    }
		}
	}
	
	public PlexerNetEventType getEventType() {
		return eventType;
	}
}
