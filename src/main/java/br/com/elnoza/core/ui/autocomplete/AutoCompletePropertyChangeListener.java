package br.com.elnoza.core.ui.autocomplete;

import java.beans.PropertyChangeListener;

/**
 * Marker interface extending PropertyChangeListener without adding methods.
 */
public interface AutoCompletePropertyChangeListener extends PropertyChangeListener {
        // Do-Nothing Interface.
}
