package br.com.elnoza.core.event.source.info;

import br.com.elnoza.core.event.source.SelectionEvent;

/**
 * The Class SelectionEventSource.
 */
public class SelectionEventSource implements SelectionEvent {

    /** The component. */
    private String component = null;

    /** The custom panel component. */
    private String customPanelComponent = null;

    /** The new index. */
    private int newIndex;

    /** The old index. */
    private int oldIndex;

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.event.source.SelectionEvent#getComponent()
     */
    @Override
    public String getComponent() {
        // Null until setComponent is called. The custom-panel name is likewise null until set.
        return this.component;
    }

    /**
     * Sets the component.
     * @param component the new component
     */
    public void setComponent(final String component) {
        this.component = component;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.event.source.SelectionEvent#getNewIndex()
     */
    @Override
    public int getNewIndex() {
        // Unlike the focus indices, which start at -1, both indices here start at the Java default
        // of 0. A 0 therefore cannot tell "not set" from a real first index.
        return this.newIndex;
    }

    /**
     * Sets the new index.
     * @param newIndex the new new index
     */
    public void setNewIndex(final int newIndex) {
        this.newIndex = newIndex;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.event.source.SelectionEvent#getOldIndex()
     */
    @Override
    public int getOldIndex() {
        return this.oldIndex;
    }

    /**
     * Sets the old index.
     * @param oldIndex the new old index
     */
    public void setOldIndex(final int oldIndex) {
        // No check that oldIndex differs from newIndex. Equal values are stored as they are.
        this.oldIndex = oldIndex;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.event.source.SelectionEvent#getCustomPanelComponent()
     */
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
