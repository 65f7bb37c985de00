/*
 * Applies the shared color scheme to cell renderers. It first resets the cell to light gray with
 * black text. When rows are the selection unit, it paints selected rows, and also rows listed in
 * the table's selectedRowsInDsn when commanded selection is on. Last, it gives the focused cell
 * the focus color. Colors for selected and listed rows come from UIManager keys, so they depend on
 * what the look-and-feel defaults hold. In single-selection mode, painting also cuts the shared
 * selection list down to its last entry.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.renderers;

import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabelaBasica;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.IRenderable;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

/**
 * Classe que controla as coloração padrão da tabela.
 * 
 * 
 */
public class RendererColor {

    /**
     * Static, so every instance uses the same default colors.
     */
    private static Color defaultBackground = new Color(245, 245, 245);

    private static Color defaultForeground = new Color(0, 0, 0);

    public void rendererColor(IRenderable render, JTable table, boolean isSelected,
	    boolean hasFocus, int row, int column) {

	render.getComponent().setBackground(defaultBackground);

	render.getComponent().setForeground(defaultForeground);

	// The table passed in must be the basic table class, since it is cast here; any other JTable
	// throws ClassCastException.
	BradescoTabelaBasica bradescoTabelaBasica = (BradescoTabelaBasica) table;

	bradescoTabelaBasica.setFocusable(true);

	// Quando se fizer ordenação
	RowSorter<? extends TableModel> sorter = bradescoTabelaBasica.getRowSorter();

	int convertedRowIndex = row;

	if (sorter != null) {
	    // row is a view index. With a sorter it is turned into a model index so it matches the
	    // model-based selection list after sorting. Example: if view row 0 shows model row 3, the
	    // comparison uses 3.
	    convertedRowIndex = sorter.convertRowIndexToModel(row);
	}

	// Coloração de linha e celula selecionada
	if (bradescoTabelaBasica.getModeloSelecRow() == Constants.ROWS) {

	    if (isSelected) {

		render.getComponent().setBackground(
			UIManager.getColor("Tabela.rendererSelectionLine"));
		render.getComponent().setForeground(defaultForeground);
	    } else {

		if (bradescoTabelaBasica.isCommandedSelection() == Constants.COMMANDED_SELECTION
			|| bradescoTabelaBasica.isCommandedSelection() == Constants.COMMANDED_SINGLE) {

		    ArrayList<Integer> listSelected = bradescoTabelaBasica.selectedRowsInDsn;
		    if (listSelected != null && listSelected.size() > 0) {
			if (bradescoTabelaBasica.getModoSelecMultiple() != Constants.SIMPLES) {
			    // Fazer controle para a quantidade se linhas (não
			    // no model) serem maior que a de model
			    if (bradescoTabelaBasica.getRowSorter() != null
				    && row < bradescoTabelaBasica.getRowSorter().getModelRowCount()) {
				// Multi-selection with a sorter and row below the model row count compares the
				// model index and uses the lineSelected color. Otherwise it compares the raw view
				// row and uses the focusCell color.
				for (int i = 0; i < listSelected.size(); i++) {
				    if (listSelected.get(i) == convertedRowIndex) {
					render.getComponent().setBackground(
						UIManager.getColor("Tabela.lineSelected"));
					render.getComponent().setForeground(defaultForeground);
				    }
				}
			    } else {
				for (int i = 0; i < listSelected.size(); i++) {
				    if (listSelected.get(i) == row) {
					render.getComponent().setBackground(
						UIManager.getColor("Tabela.focusCell"));
					render.getComponent().setForeground(defaultForeground);
				    }
				}
			    }

			} else {
			    // Single mode trims the shared list during painting, so only the most recently
			    // added row stays selected.
			    clearTableSelection(listSelected);

			    if (table.getRowCount() > 0) {
				if (bradescoTabelaBasica.getRowSorter() != null) {

				    // After trimming, only the last entry is compared.
				    if (listSelected.get(listSelected.size() - 1) == convertedRowIndex) {
					render.getComponent().setBackground(
						UIManager.getColor("Tabela.lineSelected"));

					render.getComponent().setForeground(defaultForeground);
				    }
				} else {
				    if (listSelected.get(listSelected.size() - 1) == row) {

					render.getComponent().setBackground(
						UIManager.getColor("Tabela.focusCell"));

					render.getComponent().setForeground(defaultForeground);
				    }

				}

			    }
			}
		    }
		}
	    }
	}

	// Coloração de celula em foco
	if (hasFocus) {
	    // Runs last, so the focused cell shows the focus color over any selection coloring.
	    render.getComponent().setBackground(UIManager.getColor("Tabela.focusCell"));
	    render.getComponent().setForeground(defaultForeground);
	}
    }

    private void clearTableSelection(ArrayList<Integer> listSelected) {
	// Removes from index size minus 2 down to 0; going backwards keeps the remaining indexes
	// valid. Example: [4, 7, 9] removes index 1 and then index 0, leaving [9].
	for (int i = listSelected.size() - 2; i >= 0; i--) {
	    listSelected.remove(i);
	}

    }

    public void manageForegroundNegativeValue(Object value, IRenderable render) {
	// Deve manter a comparação 'value.toString()'
	if (value.toString().contains("-")) {
	    // Any dash anywhere in the text turns it red, for example "-12,50".
	    render.getComponent().setForeground(Color.red);
	}
    }

}
