/*
 * Keeps a PontoEletronicoImplService poller running while events are registered, and runs every
 * registered event when notified. Each register call stops any current service, pauses briefly,
 * builds a new one from configuration plus the current user and terminal, and starts it with the
 * configured interval. unregister stops the service once no events remain, and suspend and resume
 * stop and restart the current one.
 */
package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.impl.PontoEletronicoImplService;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

public class PontoEletronicoEventNotificator extends EventNotificator {
	
	private PontoEletronicoImplService pontoEletronicoImplService;
	/**
	 * Kept from "pontoEletronicoIntervalo" so resume restarts the service with the same interval.
	 */
	long interval = 0;

	@Override
	protected boolean notifyEventsImpl(Object arg) {
		for (Event event : getEvents()) {
			
			event.execute(this);
		}		
		return true;
	}
	
	@Override
	public synchronized void register(Event event) {
		super.register(event);
		
		if(pontoEletronicoImplService != null) {
			pontoEletronicoImplService.stopVerifying();
			try {
				// An interruption during this pause is ignored.
				Thread.sleep(120);
			} catch (InterruptedException e) {}
		}
		
		pontoEletronicoImplService = new PontoEletronicoImplService( 
				ServiceProvider.getInstance().getPontoEletronicoConfiguration().getValue("dynamicUrlServicePontoEletronico"),
				ServiceProvider.getInstance().getEnvironmentManager().getCodTerminal(),
				ServiceProvider.getInstance().getSecurityManager().getUserInfo().getUserName(),
				ServiceProvider.getInstance().getPontoEletronicoConfiguration().getValue("tempoEntreMarcacoes"),
				ServiceProvider.getInstance().getPontoEletronicoConfiguration().getValue("horaInicioTrabalho"));
		// parseLong throws if the value is missing or not an integer; the new service is then
		// already assigned but not started.
		interval = Long.parseLong(ServiceProvider.getInstance().getPontoEletronicoConfiguration().getValue("pontoEletronicoIntervalo"));
		pontoEletronicoImplService.startVerifying(interval);
	}
	
	@Override
	public synchronized void unregister(Event event) {
		super.unregister(event);
		if(getEvents().isEmpty() && pontoEletronicoImplService != null) {
			pontoEletronicoImplService.stopVerifying();
		}
	}
	
	@Override
	public void resume() {
		super.resume();
		
		if(pontoEletronicoImplService != null) {
			pontoEletronicoImplService.startVerifying(interval);
		}
	}

	@Override
	public void suspend() {
		if(pontoEletronicoImplService != null) {
			pontoEletronicoImplService.stopVerifying();
		}
		super.suspend();
	}

	@Override
	protected String getParameterName() {
		return null;
	}

}
