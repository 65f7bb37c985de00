package br.com.elnoza.core.ui.autocomplete;

import java.awt.event.FocusAdapter;

/**
 *  Internal Use Only.<br>
 *  Empty <code>FocusAdapter</code> subclass.
 */
class AutoCompleteFocusAdapter extends FocusAdapter {
   // Do-Nothing Class.
}
