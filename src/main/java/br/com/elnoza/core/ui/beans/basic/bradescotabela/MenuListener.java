/*
 * Runs the named event bound to a clicked menu item against the current table.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.ui.beans.helper.BeansHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

public class MenuListener implements ActionListener {

	/**
	 * Item to event name, filled by MenuContexto; an unregistered item yields a null name.
	 */
	Map<JMenuItem, String> eventos = new HashMap<JMenuItem, String>();	
	
	BradescoTabela tabela;
	
	@Override
	public void actionPerformed(ActionEvent e) {
		executarEventoMenu(eventos.get(e.getSource()));
	}
	
    /**
     * invokeLater runs the event on the event thread after the current event is handled, and the
     * table is read at that later time.
     */
    private void executarEventoMenu(final String evtName) {
   		SwingUtilities.invokeLater(new Runnable() {
   			@Override
			public void run() {
   				BeansHelper.ejecutaEvento(evtName, getTabela());
   			}
   		});
   	}
    
	public BradescoTabela getTabela() {
		return tabela;
	}

	public void setTabela(BradescoTabela tabela) {
		this.tabela = tabela;
	}

	public Map<JMenuItem, String> getEventos() {
		return eventos;
	}
}
