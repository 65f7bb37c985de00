package br.com.elnoza.core.event.source.info;

import br.com.elnoza.core.event.source.FocusEvent;

/**
 * The Class FocusEventSource.
 */
public class FocusEventSource implements FocusEvent {

    /** The focus gained component. */
    private String focusGainedComponent = null;

    /** The custom panel focus gained component. */
    private String customPanelFocusGainedComponent = null;

    /** The focus lost component. */
    private String focusLostComponent = null;

    /** The custom panel focus lost component. */
    private String customPanelFocusLostComponent = null;

    /** The moved to. */
    private int movedTo = -1;

    /** The focus on. */
    private int focusOn = -1;

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.event.source.FocusEvent#getFocusOn()
     */
    @Override
    public int getFocusOn() {
        // Returns -1 until setFocusOn is called. The setter accepts any int, including negatives,
        // without checks.
        return this.focusOn;
    }

    /**
     * Sets the focus on.
     * @param focusOn the new focus on
     */
    public void setFocusOn(final int focusOn) {
        this.focusOn = focusOn;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.event.source.FocusEvent#getMovedTo()
     */
    @Override
    public int getMovedTo() {
        return this.movedTo;
    }

    /**
     * Sets the moved to.
     * @param movedTo the new moved to
     */
    public void setMovedTo(final int movedTo) {
        // Stored as given, with no range check. An explicit -1 cannot be told apart from the unset
        // default.
        this.movedTo = movedTo;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.event.source.FocusEvent#getFocusGainedComponent()
     */
    @Override
    public String getFocusGainedComponent() {
        // Null until its setter is called, like the other three component names, so callers must
        // null-check before dereferencing.
        return this.focusGainedComponent;
    }

    /**
     * Sets the focus gained component.
     * @param focusGainedComponent the new focus gained component
     */
    public void setFocusGainedComponent(final String focusGainedComponent) {
        this.focusGainedComponent = focusGainedComponent;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.event.source.FocusEvent#getFocusLostComponent()
     */
    @Override
    public String getFocusLostComponent() {
        return this.focusLostComponent;
    }

    /**
     * Sets the focus lost component.
     * @param focusLostComponent the new focus lost component
     */
    public void setFocusLostComponent(final String focusLostComponent) {
        this.focusLostComponent = focusLostComponent;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.event.source.FocusEvent#getCustomPanelFocusGainedComponent()
     */
    @Override
    public String getCustomPanelFocusGainedComponent() {
        // Custom-panel names are kept apart from the plain component names. Setting one never
        // changes the other.
        return this.customPanelFocusGainedComponent;
    }

    /**
     * Sets the custom panel focus gained component.
     * @param customPanelFocusGainedComponent the new custom panel focus gained component
     */
    public void setCustomPanelFocusGainedComponent(final String customPanelFocusGainedComponent) {
        this.customPanelFocusGainedComponent = customPanelFocusGainedComponent;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.event.source.FocusEvent#
     * getCustomPanelFocusLostComponent()
     */
    @Override
    public String getCustomPanelFocusLostComponent() {
        return this.customPanelFocusLostComponent;
    }

    /**
     * Sets the custom panel focus lost component.
     * @param customPanelFocusLostComponent the new custom panel focus lost component
     */
    public void setCustomPanelFocusLostComponent(final String customPanelFocusLostComponent) {
        // Each setter overwrites only its own field, so one instance can hold gained and lost
        // names, and both indices, at the same time.
        this.customPanelFocusLostComponent = customPanelFocusLostComponent;
    }
}
