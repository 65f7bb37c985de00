package br.com.elnoza.core.actionsengine.operationsfactory.nav.project.events;

import br.com.elnoza.core.actionsengine.operationsfactory.nav.NavigationRulesTest;
import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.service.AbstractEvent;
import br.com.elnoza.core.aq.service.IEventsServiceProvider;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.contextImpl.manager.ContextManager;

/** Project-level event of the test flows of NavigationRulesTest. */
public class EscolheRota extends AbstractEvent {

	@Override
	public String event(IEventsServiceProvider srvProvider, IOperation operation, IContext context) throws EventException {
		return context.getSimpleItem("rota").getValue();
	}
}
