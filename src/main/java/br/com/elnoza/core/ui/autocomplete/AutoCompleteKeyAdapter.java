package br.com.elnoza.core.ui.autocomplete;

import java.awt.event.KeyAdapter;

/**
 *  <b>INTERNAL USE ONLY</b><br><br>
 *  Empty <code>KeyAdapter</code> subclass.
 */
class AutoCompleteKeyAdapter extends KeyAdapter {
    // Do-Nothing Class.
}
