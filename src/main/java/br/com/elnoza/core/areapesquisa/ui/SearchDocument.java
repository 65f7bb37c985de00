/*
 * Backs the search field's text: on each change it runs a lookup and fills the linked combo box
 * with the matches. Every insert or remove first goes to the base document.
 * firePopupVisibilityChange then searches once the text reaches the configured minimum length,
 * keeps the results whose description or keywords contain the text, and shows them in the popup.
 * The researched flag drops any edit made while that refill runs. A key listener on the field runs
 * the selected item's command on Enter and then closes the search dialog.
 */
package br.com.elnoza.core.areapesquisa.ui;

import br.com.elnoza.core.areapesquisa.AreaSearchService;
import br.com.elnoza.core.areapesquisa.SearchExecution;
import br.com.elnoza.core.areapesquisa.SearchItem;
import br.com.elnoza.core.areapesquisa.SearchManager;
import br.com.elnoza.core.areapesquisa.config.SearchItemConfiguration;
import br.com.elnoza.core.areapesquisa.enums.SearchItemType;
import br.com.elnoza.core.areapesquisa.xml.SearchAreaXmlConfiguration;
import br.com.elnoza.core.systemservice.SystemService;
import br.com.elnoza.core.ui.beans.basic.BradescoDocumentText;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class SearchDocument extends BradescoDocumentText implements Document {

	private static final long serialVersionUID = 1L;
	
	private boolean researched = false;

	private AreaSearchEditorComponent textField;

	private AreaSearchComboBox comboBox;

	private ComboBoxModel model;
	
	SearchAreaXmlConfiguration searchAreaXmlConfiguration = new SearchAreaXmlConfiguration();
	
	SearchItemConfiguration searchItem = searchAreaXmlConfiguration.getSearchItem();
	
	/**
	 * Field initializers run before the constructor body, so the XML setting is read and parsed
	 * when each document is created; a non-numeric value throws NumberFormatException there.
	 */
	int minCharsToSearch = Integer.parseInt(searchItem.getMinCharsToSearch());

	/**
	 * Constructor
	 * @param textField
	 */
	public SearchDocument(final AreaSearchEditorComponent textField) {
		comboBox = textField.getAreaSearchComboBox();
		this.textField = textField;
		this.model = comboBox.getModel();
		
		this.textField.addKeyListener(new KeyAdapter() {
			
			@Override
			public void keyPressed(KeyEvent e) {
				if(e.getKeyCode() == KeyEvent.VK_ENTER) {
					int selectedIndex = comboBox.getSelectedIndex();	
					// With nothing selected the index is -1, getItemAt returns null, and Enter
					// does nothing.
					SearchItem searchItem = (SearchItem) comboBox.getItemAt(selectedIndex);
					if(searchItem == null) {
						return;
					}
					String description = searchItem.getDescription();
					textField.setText(description);
					textField.setTextAreaPesquisa(description, false);
					String command = searchItem.getCommand();
					SearchItemType type = searchItem.getType();
					String operation = "operation";
					String action = "action";
					SearchExecution se = new SearchExecution();
					
					// The type's name is compared with "OPERATION" or "ACTION"; any other type
					// runs no command and leaves the dialog open.
					if(type.toString().equals(operation.toUpperCase())) {
						try {
							se.searchExecutionOperation(command);
							textField.setTextAreaPesquisa(description, false);
						}
						finally {
							AreaSearchService areaSearchService = SystemService.getSearchService();
							areaSearchService.getAreaSearchDialog().closeDialog();
						}
					}
					else if(type.toString().equals(action.toUpperCase())) {
						try {
							se.searchExecutionAction(command);
							textField.setTextAreaPesquisa(description, false);
						}
						finally {
							AreaSearchService areaSearchService = SystemService.getSearchService();
							areaSearchService.getAreaSearchDialog().closeDialog();
						}
					}
				}else if(e.getKeyCode() == KeyEvent.VK_DOWN){
					// While the popup is hidden the Down key is consumed, so no other handler acts
					// on it.
					if(!comboBox.isPopupVisible()) {
						e.consume();
					}
				}
			}
		});

	}

	@Override
	public void remove(int offs, int len) throws BadLocationException {
		if (researched) {
			return;
		}
		super.remove(offs, len);
		// The list is cleared before the new search, so text cut below the minimum length leaves
		// an empty, hidden popup.
		comboBox.setPopupVisible(false);
		comboBox.removeAllItems();
		firePopupVisibilityChange();
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (researched) {
			return;
		}
		super.insertString(offs, str, a);
		firePopupVisibilityChange();
	}

	public void firePopupVisibilityChange() throws BadLocationException{
		// With a minimum of 3, typing "ab" only hides the popup, while "abc" triggers the search.
		if (this.getLength() >= minCharsToSearch) {
			this.researched = true;

			this.comboBox.removeAllItems();
			SearchManager searchManager = SearchManager.getInstance();
			String text = this.textField.getText();
			List<SearchItem> list = searchManager.search(text);
			List<SearchItem> listAux= new ArrayList<SearchItem>();
			
			if (!list.isEmpty()) {
				String filter = text.toUpperCase();
				for (SearchItem listSearchItens : list) {
					StringBuilder sb = new StringBuilder();
					sb.append(listSearchItens.getDescription() + ";");
					sb.append(listSearchItens.getKeywords());
					
					// With description "Saldo", keywords "conta" and typed text "cont", the string
					// "SALDO;CONTA" contains "CONT", so the item is kept.
					if (sb.toString().toUpperCase().contains(filter)) {
						listAux.add(listSearchItens);
					}
				}

				comboBox.setDataList(listAux);
				// The popup opens whenever the search returned anything, even when the filter kept
				// no items.
				comboBox.setPopupVisible(true);
				researched = false;
				return;
			}

			if (list.isEmpty()) {
				comboBox.setPopupVisible(false);
				researched = false;
			}
		} else {
			comboBox.setPopupVisible(false);
			researched = false;
		}
	}
	
	public boolean isResearched() {
		return researched;
	}

	public void setResearched(boolean researched) {
		this.researched = researched;
	}
}
