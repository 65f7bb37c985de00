package br.com.elnoza.core.event.source.info;

import br.com.elnoza.core.aq.service.ISourceInfo;

/**
 * The Class SourceInfo.
 */
public class SourceInfo implements ISourceInfo {

    /** The focus source. */
    private FocusEventSource focusSource = null;

    /** The extra validation event source. */
    private ExtraValidationEventSource extraValidationEventSource = null;

    /** The action event source. */
    private ActionEventSource actionEventSource = null;

    /** The selection event source. */
    private SelectionEventSource selectionEventSource = null;

    /** The value event source. */
    private ValueEventSource valueEventSource = null;

    /** The state event source. */
    private StateEventSource stateEventSource = null;

    /** The event type. */
    private int eventType = NO_TYPE;

    /** The focus event type. */
    private int focusEventType = -1;

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.aq.service.ISourceInfo#getEventType()
     */
    @Override
    public int getEventType() {
        // Starts at -1, as does focusEventType, until set. Nothing here ties the event type to
        // which sub-source is populated, so a reader must null-check the matching getter.
        return this.eventType;
    }

    /**
     * Sets the event type.
     * @param eventType the new event type
     */
    public void setEventType(final int eventType) {
        // Fields are plain and unsynchronized. Sharing one instance across threads needs outside
        // coordination.
        this.eventType = eventType;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.aq.service.ISourceInfo#getFocusEventType()
     */
    @Override
    public int getFocusEventType() {
        return this.focusEventType;
    }

    /**
     * Sets the focus event type.
     * @param focusEventType the new focus event type
     */
    public void setFocusEventType(final int focusEventType) {
        // Held apart from eventType. Setting one leaves the other unchanged.
        this.focusEventType = focusEventType;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.aq.service.ISourceInfo#getActionEventSource()
     */
    @Override
    public ActionEventSource getActionEventSource() {
        // Every sub-source getter returns the stored reference itself, so changes made through it
        // are seen by every holder of this SourceInfo.
        return this.actionEventSource;
    }

    /**
     * Sets the action event source.
     * @param actionEventSource the new action event source
     */
    public void setActionEventSource(final ActionEventSource actionEventSource) {
        this.actionEventSource = actionEventSource;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.aq.service.ISourceInfo#getExtraValidationEventSource()
     */
    @Override
    public ExtraValidationEventSource getExtraValidationEventSource() {
        return this.extraValidationEventSource;
    }

    /**
     * Sets the extra validation event source.
     * @param extraValidationEventSource the new extra validation event source
     */
    public void setExtraValidationEventSource(
            final ExtraValidationEventSource extraValidationEventSource) {
        this.extraValidationEventSource = extraValidationEventSource;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.aq.service.ISourceInfo#getFocusSource()
     */
    @Override
    public FocusEventSource getFocusSource() {
        return this.focusSource;
    }

    /**
     * Sets the focus source.
     * @param focusSource the new focus source
     */
    public void setFocusSource(final FocusEventSource focusSource) {
        // Setters replace the reference with no null check. Passing null clears that sub-source.
        this.focusSource = focusSource;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.aq.service.ISourceInfo#getSelectionEventSource()
     */
    @Override
    public SelectionEventSource getSelectionEventSource() {
        return this.selectionEventSource;
    }

    /**
     * Sets the selection event source.
     * @param selectionEventSource the new selection event source
     */
    public void setSelectionEventSource(final SelectionEventSource selectionEventSource) {
        this.selectionEventSource = selectionEventSource;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.aq.service.ISourceInfo#getStateEventSource()
     */
    @Override
    public StateEventSource getStateEventSource() {
        return this.stateEventSource;
    }

    /**
     * Sets the state event source.
     * @param stateEventSource the new state event source
     */
    public void setStateEventSource(final StateEventSource stateEventSource) {
        this.stateEventSource = stateEventSource;
    }

    /*
     * (non-Javadoc)
     * @see br.com.elnoza.core.aq.service.ISourceInfo#getValueEventSource()
     */
    @Override
    public ValueEventSource getValueEventSource() {
        return this.valueEventSource;
    }

    /**
     * Sets the value event source.
     * @param valueEventSource the new value event source
     */
    public void setValueEventSource(final ValueEventSource valueEventSource) {
        this.valueEventSource = valueEventSource;
    }
}
