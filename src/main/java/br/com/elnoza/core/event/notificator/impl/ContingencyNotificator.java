/*
 * Dispatches the contingency action named in the notification's EventParameters to the registered
 * ContingencyEvent configured for it, or destroys the events when the action is end. Any other
 * argument type is ignored, and the method always returns true.
 */
package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;

import java.util.Arrays;

/**
 * Notificador dos eventos de contingência.
 * <br><br>
 *
 */
public class ContingencyNotificator extends EventNotificator {
	
	@Override
	protected String getParameterName() {
		return null;
	}

	@Override
	protected boolean notifyEventsImpl(Object arg) {
		if (arg instanceof EventParameters) {
			EventParameters ep = (EventParameters) arg;
			// An unknown action throws IllegalArgumentException out of the notification instead of
			// being ignored.
			validateAction(ep.getParameterValue("action"));
			ContingencyEvent[] evts = getEvents().toArray(new ContingencyEvent[1]);
			// toArray leaves a null in the one-slot array when nothing is registered.
			if (evts[0] == null){
				return true;
			}
			for (ContingencyEvent evt : evts) {
				String action = evt.getEventParameters().getParameterValue("action");
				// ContingencyEvent does not accept end as its own action, so for end nothing
				// matches and every registered event is destroyed.
				if (ep.getParameterValue("action").equals(ContingencyEventConstants.endAction)){
					evt.destroy();
				}
				// Only the first event with this action runs, because the loop returns right after
				// it.
				if (action.equals(ep.getParameterValue("action"))) {
					evt.execute(this);
					return true;
				}
			} 
			return true;
		}
		return true;
	}
	/**
	 * Valida se a ação que está sendo feita é válida ou não.
	 * 
	 * @param action <br><br><b>Tipo:</b> String
	 */
	private void validateAction(String action) {
		String[] actions = { ContingencyEventConstants.activateAction, ContingencyEventConstants.desactivateAction, 
				ContingencyEventConstants.flushMessagesAction, ContingencyEventConstants.executeWithCompletionAction,
				ContingencyEventConstants.endAction };
		for (String ac : actions) {
			if (action.equals(ac)) {
				return;
			}
		}
		throw new IllegalArgumentException("Parâmetro inválido: " + action + ". Os parâmetros válidos são : " + Arrays.toString(actions));
	}

}
