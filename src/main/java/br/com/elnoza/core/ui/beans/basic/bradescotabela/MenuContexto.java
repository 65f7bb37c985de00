/*
 * Builds two popup menus for a table, one for cells and one for the header, from element maps.
 * Each item takes its label, tooltip and icon from the map through BeansHelper and is registered
 * with one shared MenuListener under the map's event name. Separators are disabled items holding a
 * JSeparator.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.ui.beans.helper.BeansHelper;

import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

public class MenuContexto {

	 /**
	  * Cell menu, filled by createPopup and createPopupSeparator.
	  */
	 private JPopupMenu popupMenu = new JPopupMenu();
	 
	 /**
	  * Header menu, filled by createPopupHeader and createPopupHeaderSeparator.
	  */
	 private JPopupMenu popupMenuHeader = new JPopupMenu();
	 
	 /**
	  * One listener serves every item of both menus and keeps only the table from the latest
	  * create call.
	  */
	 private MenuListener menuListener = new MenuListener();
	 
	 public MenuContexto(){
		 
	 }
	 
	 /**
	  * The map needs label, toolTipText, icon and event entries; a missing entry makes toString
	  * throw NullPointerException.
	  */
	 public void createPopup(BradescoTabela tabela, Map<String, Object> elementMap){
		menuListener.setTabela(tabela);
		
 		JMenuItem menuItem = new JMenuItem(BeansHelper.getStringFromTextId(elementMap.get("label").toString(), 
 					    tabela.getDialog(), null));
 		menuItem.setToolTipText(BeansHelper.getStringFromTextId(elementMap.get("toolTipText").toString(), 
 					    tabela.getDialog(), null));
		menuItem.setIcon(BeansHelper.getIconFromIconId(elementMap.get("icon").toString(), tabela.getDialog()));
 		menuItem.addActionListener(menuListener);	
 		// Maps the item to its event name, which the listener looks up when the item is clicked.
 		menuListener.getEventos().put(menuItem, elementMap.get("event").toString());
		popupMenu.add( menuItem );
	 }
   	 
   	 /**
   	  * A disabled JMenuItem holding a JSeparator goes between items; being disabled, it cannot be
   	  * chosen.
   	  */
   	 public void createPopupSeparator(){
   		JMenuItem menuItem = new JMenuItem();
		menuItem.add( new JSeparator() );
		menuItem.setEnabled( false );
		
		popupMenu.add( menuItem );
   	 }
   	 
   	 /**
   	  * Works like createPopup but adds the item to the header menu.
   	  */
   	 public void createPopupHeader(BradescoTabela tabela, Map<String, Object> elementMap){
   		menuListener.setTabela(tabela);
		 
 		JMenuItem menuItem = new JMenuItem(BeansHelper.getStringFromTextId(elementMap.get("label").toString(), 
 					    tabela.getDialog(), null));
 		menuItem.setToolTipText(BeansHelper.getStringFromTextId(elementMap.get("toolTipText").toString(), 
 					    tabela.getDialog(), null));
		menuItem.setIcon(BeansHelper.getIconFromIconId(elementMap.get("icon").toString(), tabela.getDialog()));
 		menuItem.addActionListener(menuListener);	
 		menuListener.getEventos().put(menuItem, elementMap.get("event").toString());
		popupMenuHeader.add( menuItem );
		 
   	 }
	
   	 public void createPopupHeaderSeparator(){
   		JMenuItem menuItem = new JMenuItem();
		menuItem.add( new JSeparator() );
		menuItem.setEnabled( false );
		
		popupMenuHeader.add( menuItem );
   	 }
   	 
	 public JPopupMenu getPopupMenuHeader() {
		return popupMenuHeader;
	}

	public void setPopupMenuHeader(JPopupMenu popupMenuHeader) {
		this.popupMenuHeader = popupMenuHeader;
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public void setPopupMenu(JPopupMenu popupMenu) {
		this.popupMenu = popupMenu;
	}
}
