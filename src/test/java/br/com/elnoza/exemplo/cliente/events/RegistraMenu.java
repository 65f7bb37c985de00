package br.com.elnoza.exemplo.cliente.events;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.service.AbstractEvent;
import br.com.elnoza.core.aq.service.IEventsServiceProvider;
import br.com.elnoza.core.aq.service.IOperation;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Screen event of the example operation that the menu test binds to a menu item; it counts its
 * runs.
 */
public class RegistraMenu extends AbstractEvent {

	public static final AtomicInteger RUNS = new AtomicInteger();

	@Override
	public String event(IEventsServiceProvider srvProvider, IOperation operation, IContext context) throws EventException {
		RUNS.incrementAndGet();
		return null;
	}
}
