/*
 * Starts an operation, named by a string, when its hotkey fires. Each firing spawns a new thread
 * that takes the data service's default parent node and asks the architectural actions to execute
 * the operation under it.
 */
package br.com.elnoza.core.hotkey;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

public class HotKeyNewOperationEvent extends HotKeyEvent {

    private String operation;

    public HotKeyNewOperationEvent(String name, EventParameters parameters) {
        super(name, parameters);
    }

    @Override
    protected void execute(EventNotificator notificator, EventParameters parameters) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IDataServiceNode node  = ServiceProvider.getInstance()
                .getDataService().getDefaultParentDataServiceNode();

                // The operation field is read when the thread runs, so it reflects the latest
                // setOperation call.
                ServiceProvider.getInstance().getArquitecturalActions()
                .executeOperation(node, operation, false);
            }
        }).start();
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

}
