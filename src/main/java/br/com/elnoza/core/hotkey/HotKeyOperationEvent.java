package br.com.elnoza.core.hotkey;

import br.com.elnoza.core.actionsengine.operationsfactory.IOperationEventLauncher;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.service.IErrorManager;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

/**
 * Hot key that runs a named event of a running operation on the operation's data service node.
 */
public class HotKeyOperationEvent extends HotKeyEvent {

    private IOperation operation;
    private String event;

    public HotKeyOperationEvent(String name, EventParameters parameters) {
        super(name, parameters);
    }

    @Override
    protected void execute(EventNotificator notificator, EventParameters parameters) {
        // Each press starts a new thread, so execute returns before the event runs. A failing
        // event goes to the error manager.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ((IOperationEventLauncher) operation).executeEvent(event, operation.getDataServiceNode());
                } catch (EventException e) {
                    ServiceProvider.getInstance().getErrorManager().sendError(operation.getDataServiceNode(), IErrorManager.ERROR, e, false, true);
                }
            }
        }).start();
    }

    /**
     * releaseOperation matches on this value by identity.
     */
    public IOperation getOperation() {
        return operation;
    }

    public void setOperation(IOperation operation) {
        this.operation = operation;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

}
