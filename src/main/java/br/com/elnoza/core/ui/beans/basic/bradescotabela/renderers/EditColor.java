/*
 * Gives visual feedback while a cell editor is focused. The table's panel gets a dark 2-pixel
 * matte border when the editor gains focus, and the look-and-feel's table scroll-pane border is
 * put back when focus is lost.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.renderers;

import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabelaBasica;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IRenderable;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;

public class EditColor {

    public void editColor(IRenderable edit, JTable table) {

	BradescoTabelaBasica bradescoTabelaBasica = (BradescoTabelaBasica) table;

    }

    public void focusOnTable(IRenderable edit, BradescoTabela tabela) {

	// Each call registers one more listener on the editor's component.
	edit.getComponent().addFocusListener(new FocusListener() {

	    @Override
	    public void focusGained(FocusEvent e) {
		// A dark gray border on all four sides shows that an editor inside the table holds focus.
		tabela.getTabelaPanel().setBorder(
			BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(51, 51, 51)));

	    }

	    @Override
	    public void focusLost(FocusEvent e) {

		tabela.getTabelaPanel().setBorder(UIManager.getBorder("Table.scrollPaneBorder"));

	    }

	});

    }
}
