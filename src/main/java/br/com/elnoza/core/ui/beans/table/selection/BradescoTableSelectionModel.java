/*
 * Selection model whose dispose step detaches every registered selection listener.
 */
package br.com.elnoza.core.ui.beans.table.selection;

import javax.swing.DefaultListSelectionModel;
import javax.swing.event.ListSelectionListener;

public class BradescoTableSelectionModel extends DefaultListSelectionModel {

	private static final long serialVersionUID = 1L;

	public void dispose()
	{
		//"Desconectar os ouvintes".
		ListSelectionListener[] _listeners = this.getListSelectionListeners();

		// Loops over a snapshot array, so removals inside the loop cannot skip listeners.
		for (int i = 0 ; i < _listeners.length; i++ ){
			this.removeListSelectionListener(_listeners[i]);
		}
		
	}

}
