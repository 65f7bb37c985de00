/*
 * Calls a service action through the service manager when its hotkey fires. HotKeyManager fills
 * the service name, action, context, error-display flag and parameter array through the setters
 * before registering. HotKeyManager.releaseService later matches entries by the service name. Each
 * firing runs the call on a new thread.
 */
package br.com.elnoza.core.hotkey;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.service.IServiceManager;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

public class HotKeyServiceEvent extends HotKeyEvent {

    private String serviceName;
    private String action;
    
    private IContext context;
    private Boolean showErrorMessages;
    /**
     * Arguments forwarded as the varargs of the service call; setParams holds the given array
     * itself.
     */
    private Object[] params;
    
    
    public HotKeyServiceEvent(String name, EventParameters parameters) {
        super(name, parameters);
    }

    @Override
    protected void execute(EventNotificator notificator, EventParameters parameters) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IServiceManager bus = ServiceProvider.getInstance().getServiceManager();
               
                // All fields are read at firing time, so setter changes made after registration
                // affect the next firing.
                bus.execute(serviceName, action, context, showErrorMessages, params);
            }
        }).start();
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
    
    public IContext getContext() {
        return context;
    }

    public void setContext(IContext context) {
        this.context = context;
    }

    public Boolean getShowErrorMessages() {
        return showErrorMessages;
    }

    public void setShowErrorMessages(Boolean showErrorMessages) {
        this.showErrorMessages = showErrorMessages;
    }

    public Object[] getParams() {
        return params;
    }

    public void setParams(Object[] params) {
        this.params = params;
    }

}
