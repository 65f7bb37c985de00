package br.com.elnoza.core.event.source.info;

import br.com.elnoza.core.event.source.StateEvent;

/**
 * The Class StateEventSource.
 */
public class StateEventSource implements StateEvent {

    /** The component. */
    private String component = null;

    /** The custom panel component. */
    private String customPanelComponent = null;

    @Override
    public String getComponent() {
        return this.component;
    }

    /**
     * Sets the component.
     * @param component the new component
     */
    public void setComponent(final String component) {
        this.component = component;
    }

    @Override
    public String getCustomPanelComponent() {
        return this.customPanelComponent;
    }

    /**
     * Sets the custom panel component.
     * @param customPanelComponent the new custom panel component
     */
    public void setCustomPanelComponent(final String customPanelComponent) {
        this.customPanelComponent = customPanelComponent;
    }

}
