/*
 * Mouse listener that selects the right-clicked cell of a BradescoTabelaBasica and shows either
 * the cell or the header popup from its MenuContexto. The call methods forward menu building to
 * that menu, so items must be added through them before a click can show anything.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;

public class PopupListener extends MouseAdapter {

	MenuContexto menu = new MenuContexto();
	
	BradescoTabelaBasica table = null;
	
	public PopupListener(BradescoTabelaBasica table) {		
		this.table = table;
	}
	
	public void callCreatePopup(BradescoTabela tabela, Map<String, Object> elementMap){
		menu.createPopup(tabela, elementMap);
	}

	public void callCreatePopupSeparator(){
		menu.createPopupSeparator();
	}
	
	public void callCreatePopupHeader(BradescoTabela tabela, Map<String, Object> elementMap){
		menu.createPopupHeader(tabela, elementMap);
	}

	public void callCreatePopupHeaderSeparator(){
		menu.createPopupHeaderSeparator();
	}

	@Override
	public void mousePressed(MouseEvent e) {
        // A right press first clears all selection, then, unless it came from the header, selects
        // only the clicked cell and tries the popup.
        if (e.getButton() == MouseEvent.BUTTON3) {       	 
            clearTable();
            int row = table.rowAtPoint(e.getPoint());
            int column = table.columnAtPoint(e.getPoint());
            if ( row != -1 && column != -1){
	            if( !e.getSource().equals(table.getTableHeader() ) ){
	        		table.addRowSelectionInterval(row, row);
	                table.addColumnSelectionInterval(column, column);               	
	        		showPopup(e);
	        	} 	
            }
        }
	} 
	
	/**
	 * Skips empty tables so no 0 to -1 range is passed.
	 */
	private void clearTable(){
  		if (table.getRowCount() > 0) {
  			table.removeRowSelectionInterval(0, table.getRowCount()-1);
  		}
  		if (table.getColumnCount() > 0) {
  			table.removeColumnSelectionInterval(0, table.getColumnCount()-1);
  		}
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
       // Press and release both try the popup because isPopupTrigger is set on press on some
       // platforms and on release on others.
       if (table.rowAtPoint(e.getPoint()) != -1) {
              showPopup(e);
       }

	}
	private void showPopup (MouseEvent e) {
		if (e.isPopupTrigger()) {
			// The source picks the menu: the header gets the header menu, anything else the cell
			// menu.
			if( e.getSource().equals(table.getTableHeader() ) ){
				menu.getPopupMenuHeader().show(e.getComponent(), e.getX(), e.getY());
			} else {
				menu.getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
			}	
		}
	}
}
