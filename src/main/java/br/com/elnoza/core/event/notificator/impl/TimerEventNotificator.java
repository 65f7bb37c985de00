package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.notificator.EventNotificator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Essa classe representa o notificador dos eventos baseados em temporizações periódicas. Seus tempos de espera são definidos através da propriedade "'sleepTimeKey'" via arquivo de configuração.
 * <code>
 * 	<prop key='sleepTimeKey'>x</prop>
 * </code>
 * sendo x o tempo de espera em segundos, após a notificação será feita. 
 * 
 * @see EventNotificator
 */
public abstract class TimerEventNotificator extends EventNotificator {

	protected static final String LOG_OPERATION_NOTIFICATION_TICK = "Notification Tick";
	
	private static final String LOG_OPERATION_UPDATE_REGISTER = "Update Register";

//	Map que mantem a relação entre os eventos e as threads que os temporizam.	
	private Map<Event, TimerEventThread> activeThreads;
	
	/**
	 * Construtor da classe que dispara o timer para cada ocorrencia de evento do tipo cadastrado.
	 */
	public TimerEventNotificator() {
		
		// One timer thread per event. The map guards itself because updateRegister runs without
		// this object's lock.
		activeThreads = Collections.synchronizedMap(new HashMap<Event, TimerEventNotificator.TimerEventThread>());
		
		// Starts a timer for each event already present when the notificator is built.
		synchronized (getEvents()) {
			for (Event event : getEvents()) {
				createTimerThread(event).start();
			}
		}

	}
	
	protected boolean notifyEventsImpl(Object arg){
		Event event = (Event) arg;
		debug("Notification", event);
		event.execute(this);
		return true;
	}
	
	public synchronized void register(Event event) {
		// A repeated registration is ignored, so an event never gets a second timer.
		if (!events.contains(event)) {
			events.add(event);
			createTimerThread(event).start();
			debug("Register", event);
		}
	}

	public synchronized void unregister(Event event) {
		// Stops the event's timer. Unregistering an unknown event does nothing.
		if(events.contains(event)){
			events.remove(event);
			removeTimerThread(event);
			debug("Unregister", event);
		}
	}
	
	/**
	 * Adiciona uma nova timerThread quando houve alteração nos parâmetros do evento
	 * @param event
	 */
	public void updateRegister(Event event) {
		
		// A known event only has its period changed, and the change takes effect after the current
		// sleep. An unknown event is added and started.
		if (activeThreads.get(event) != null) {
			String value = event.getEventParameters().getParameterValue(getParameterName());
			activeThreads.get(event).setSleepTime(Double.parseDouble(value));
		} else {
			events.add(event);
			createTimerThread(event).start();
		}
		
		debug(LOG_OPERATION_UPDATE_REGISTER, event);
		
	}
	
	private TimerEventThread createTimerThread(Event event){
		TimerEventThread timer = new TimerEventThread(event);
		activeThreads.put(event, timer);
		return timer;
	}

	private void removeTimerThread(Event event){
		TimerEventThread timer = activeThreads.remove(event);
		// stopTimer only sets a flag. The thread exits after its current sleep, without notifying
		// again.
		timer.stopTimer();
	}
	
	/**
	 * Classe que representa a thread interna de temporização dos eventos.
	 */
	private class TimerEventThread extends Thread {
		
		private Event event;
		
		private long sleepTime;
		
		private volatile boolean stopTimer;
		
		/**
		 * Construtor da classe que define o tempo de espera definido no arquivo de configuração para o dado tipo evento. 
		 * @param event Evento a ser temporizado.
		 */
		public TimerEventThread(Event event){
			setName("Timer Event Notificator - Timer Event Thread");
			stopTimer = false;
			this.event = event;
			String value = event.getEventParameters().getParameterValue(getParameterName());
			// The parameter is in seconds and may be fractional: "1.5" gives 1500 ms. Zero or a
			// negative value makes run exit at once without notifying.
			sleepTime = (long)(Double.parseDouble(value) * 1000);
		}
		
		/**
		 * Interrompe a contagem do temporizador.
		 */
		public synchronized void stopTimer(){
			stopTimer = true;
		}
		
		public void run() {
			// Notifies first and then waits, so the first notification comes right after start. An
			// interrupt is logged and the loop carries on.
			while(!stopTimer && sleepTime > 0){
				notifyEvents(event);
				try {
					sleep(sleepTime);
				} catch (InterruptedException e) {
					error("Notification", e);
				}//end catch
			}//end while
		}
		
		/**
		 * Recupera o tempo de espera, em milissegundos, entre as várias chamadas das rotinas de notificação.
		 * @return Tempo de espera entre as notificações. 
		 */
		public long getSleepTime() {
			return sleepTime;
		}

		/**
		 * Altera o tempo de espera, em segundos, entre as notificações.
		 * @param sleepTime Tempo de espera entre as notificações. 
		 */
		public void setSleepTime(double sleepTime) {
			// Takes seconds and stores milliseconds: 0.25 becomes 250. A value of 0 or less ends
			// the loop at its next check.
			this.sleepTime = (long)(sleepTime * 1000);
		}
		
	}//end class

}//end class
