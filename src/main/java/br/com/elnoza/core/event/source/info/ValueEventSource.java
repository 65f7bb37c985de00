package br.com.elnoza.core.event.source.info;

import br.com.elnoza.core.event.source.ValueEvent;

/**
 * The Class ValueEventSource.
 */
public class ValueEventSource implements ValueEvent {

    /** The component. */
    private String component = null;

    /** The custom panel component. */
    private String customPanelComponent = null;

    /** The old value. */
    private String oldValue = null;

    /** The new value. */
    private String newValue = null;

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

    @Override
    public String getOldValue() {
        return this.oldValue;
    }

    /**
     * Sets the old value.
     * @param oldValue the new old value
     */
    public void setOldValue(final String oldValue) {
        this.oldValue = oldValue;
    }

    @Override
    public String getNewValue() {
        return this.newValue;
    }

    /**
     * Sets the new value.
     * @param newValue the new new value
     */
    public void setNewValue(final String newValue) {
        this.newValue = newValue;
    }

}
