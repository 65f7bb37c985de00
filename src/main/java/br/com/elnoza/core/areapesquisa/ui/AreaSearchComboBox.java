/*
 * An editable combo box for the search area that runs the selected SearchItem when its popup
 * closes. Key presses and popup callbacks set two flags, isValidInput and isCanceled. When the
 * popup hides with an item selected and both flags allow it, the item's type chooses operation or
 * action execution through SearchExecution, and the search dialog is then closed. Editing is done
 * by an AreaSearchEditorComponent, held in an inner BasicComboBoxEditor subclass.
 */
package br.com.elnoza.core.areapesquisa.ui;

import br.com.elnoza.core.areapesquisa.AreaSearchService;
import br.com.elnoza.core.areapesquisa.SearchExecution;
import br.com.elnoza.core.areapesquisa.SearchItem;
import br.com.elnoza.core.areapesquisa.enums.SearchItemType;
import br.com.elnoza.core.systemservice.SystemService;
import br.com.elnoza.core.ui.beans.helper.BradescoGenericDialogs;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicArrowButton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboBoxEditor;

/**
 * Componente para a &aacute;rea de pesquisa;
 */
public class AreaSearchComboBox extends JComboBox implements KeyListener {

	private static final long serialVersionUID = 1L;

	private AreaSearchFieldEditor areaSearchFieldEditor;

	private boolean isFired = false;

	private boolean isValidInput = true;

	protected AreaSearchEditorComponent ar;

	private boolean isCanceled = false;

	/**
	 * Editor para o JComboBox
	 */
	private class AreaSearchFieldEditor extends BasicComboBoxEditor {

		/**
		 * Retorna o componente como um AreaSearchEditorComponent
		 * 
		 * @return AreaSearchEditorComponent
		 */
		private AreaSearchEditorComponent getAutoTextFieldEditor() {
			// The cast holds because both constructors replace the inherited editor field with an
			// AreaSearchEditorComponent.
			return (AreaSearchEditorComponent) this.editor;
		}

		/**
		 * Construtor padr&atilde;o
		 */
		AreaSearchFieldEditor() {
			super();
			// Replaces the default text field with a component that keeps a reference to the
			// enclosing combo box.
			this.editor = new AreaSearchEditorComponent(AreaSearchComboBox.this);
		}

		/**
		 * Construtor padr&atilde;o que recebe a lista
		 * 
		 * @param list
		 *            List
		 */
		AreaSearchFieldEditor(List list) {
			super();
			this.editor = new AreaSearchEditorComponent(list,
					AreaSearchComboBox.this);
		}
	}

	/**
	 * Construtor padr&atilde;o
	 */
	public AreaSearchComboBox() {
		super();
		// The editor is built before setEditor is called, and setEditable(true) makes the combo
		// use it.
		this.areaSearchFieldEditor = new AreaSearchFieldEditor();
		this.setEditable(true);
		this.setEditor(this.areaSearchFieldEditor);

		// Oculta o botao de seta
		Component[] comp = this.getComponents();
		BradescoBasicArrowButton coloredArrowsButton = null;
		for (int i = 0; i < comp.length; i++) {
			if (comp[i] instanceof BradescoBasicArrowButton) {
				coloredArrowsButton = (BradescoBasicArrowButton) comp[i];
				coloredArrowsButton.setVisible(false);
				coloredArrowsButton.setPreferredSize(new Dimension(0, 0));
				// Only the first arrow button found is hidden, and its zero preferred size keeps
				// it from taking layout space.
				break;
			}
		}
		// Attaches this key listener to every child present now, including the editor, so
		// keyPressed sees keys typed in the field.
		for (int i = 0; i < this.getComponentCount(); i++) {
			this.getComponent(i).addKeyListener(this);
		}

		this.addPopupMenuListener(new PopupMenuListener() {

			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				// Each opening clears both flags, so an earlier Escape, Backspace or cancel does
				// not block the next selection.
				AreaSearchComboBox.this.isCanceled = false;
				AreaSearchComboBox.this.isValidInput = true;
			}

			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

				SearchItem searchItem = (SearchItem) getSelectedItem();

				// Execution needs a selected item, no cancel since the popup opened, and a last
				// key that was neither Escape nor Backspace.
				if (searchItem != null && !AreaSearchComboBox.this.isCanceled && AreaSearchComboBox.this.isValidInput) {

					try {
						SearchItemType type = searchItem.getType();
						String command = searchItem.getCommand();

						String operation = "operation";
						String action = "action";

						// Compares the enum name with "OPERATION" or "ACTION". Any other type runs
						// nothing, but the dialog still closes.
						if (type.toString().equals(operation.toUpperCase())) {
							new SearchExecution().searchExecutionOperation(command);
						} else if (type.toString().equals(action.toUpperCase())) {
							new SearchExecution().searchExecutionAction(command);
						}
					} catch (Exception e1) {
						BradescoGenericDialogs.showError(AreaSearchComboBox.this, e1);
						// The return inside catch still runs the finally block, so the dialog
						// closes after an error too.
						return;
					} finally {
						AreaSearchService areaSearchService = SystemService.getSearchService();
						areaSearchService.getAreaSearchDialog().closeDialog();

					}
				}
			}

			public void popupMenuCanceled(PopupMenuEvent e) {

				// Marks the popup as cancelled, so a hide runs nothing until the next opening
				// resets the flag.
				AreaSearchComboBox.this.isCanceled = true;

			}

		});

	}

	/**
	 * Construtor padr&atilde;o
	 * 
	 * @param list
	 *            List
	 */
	public AreaSearchComboBox(List list) {
		super();
		this.areaSearchFieldEditor = new AreaSearchFieldEditor(list);
		this.setEditable(true);
		// Unlike the no-argument constructor, this one adds no popup or key listeners, so a
		// selection here executes nothing.
		this.setDataList(list);
		this.setEditor(this.areaSearchFieldEditor);
	}

	/**
	 * Recupera a lista associada ao componente
	 * 
	 * @return List
	 */
	public List getDataList() {
		return this.areaSearchFieldEditor.getAutoTextFieldEditor().getDataList();
	}

	/**
	 * Define a lista de items
	 * 
	 * @param list
	 *            List
	 */
	public void setDataList(List list) {

		// ComboBox Model
		for (Object s : list) {
			// Each element is cast to SearchItem, and any other type throws ClassCastException.
			// Items are appended after any already in the model.
			this.addItem((SearchItem) s);
		}

	}

	/**
	 * Evento disparado quando executar algum intem
	 */
	protected void fireActionEvent() {

		// The event fires at most once per instance, since isFired is never reset here.
		if (this.isFired == false) {
			super.fireActionEvent();
			this.isFired = true;
		}
	}

	/**
	 * Evento key typend
	 * 
	 * @param e
	 *            KeyEvent
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Evento key pressed
	 * 
	 * @param e
	 *            KeyEvent
	 */
	public void keyPressed(KeyEvent e) {
		// Escape or Backspace marks the input invalid, and any other key makes it valid again.
		if ((e.getKeyCode() == KeyEvent.VK_ESCAPE) || (e.getKeyCode() == KeyEvent.VK_BACK_SPACE)) {
			this.isValidInput = false;
		} else {
			this.isValidInput = true;
		}
	}

	/**
	 * Evento key released
	 * 
	 * @param e
	 *            KeyEvent
	 */
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Seta se n&atilde;o deve ser executa a pesquisa;
	 * 
	 * @param isCanceled
	 *            true para n&atilde;o executar a pesquisa;
	 */
	public void setIsCanceled(boolean isCanceled) {
		// Passing true suppresses execution on the next popup hide, until an opening resets the
		// flag.
		this.isCanceled = isCanceled;
	}

}
