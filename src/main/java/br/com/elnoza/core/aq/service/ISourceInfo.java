/*
 * Describes the source of an event through an int event type, a separate focus event type, and one
 * accessor for each kind of typed event source: focus, extra validation, action, selection, value
 * and state.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.event.source.info.ActionEventSource;
import br.com.elnoza.core.event.source.info.ExtraValidationEventSource;
import br.com.elnoza.core.event.source.info.FocusEventSource;
import br.com.elnoza.core.event.source.info.SelectionEventSource;
import br.com.elnoza.core.event.source.info.StateEventSource;
import br.com.elnoza.core.event.source.info.ValueEventSource;

public interface ISourceInfo {

    /**
     * Event type codes run from -1 for no type up to 6; CHANGE_SELECTION and CHANGE_ON_SELECTION
     * are distinct values, 5 and 6.
     */
    public static final int NO_TYPE = -1;

    public static final int CHANGE_FOCUS = 0;

    public static final int CHANGE_VALUE = 1;

    public static final int EXTRA_VALIDATION = 2;

    public static final int ACTION_EVENT = 3;

    public static final int CHANGE_STATE = 4;

    public static final int CHANGE_SELECTION = 5;

    public static final int CHANGE_ON_SELECTION = 6;
    
    /**
     * Focus codes start at 100, outside the -1 to 6 event type range, so the two sets never share
     * a value.
     */
    public static final int GAIN_FOCUS_TYPE = 100;

    public static final int LOSE_FOCUS_TYPE = 101;
    
    public int getEventType();

    /**
     * Returns a focus code such as GAIN_FOCUS_TYPE or LOSE_FOCUS_TYPE, separate from getEventType.
     */
    public int getFocusEventType();

    public FocusEventSource getFocusSource();

    public ExtraValidationEventSource getExtraValidationEventSource();

    public ActionEventSource getActionEventSource();

    public SelectionEventSource getSelectionEventSource();

    public ValueEventSource getValueEventSource();

    public StateEventSource getStateEventSource();
}
