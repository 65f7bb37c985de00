/*
 * Mouse handler for the table header. A release after dragging copies each header cell's width
 * into the column configuration. For frozen tables it then resizes the fixed part to the total
 * width of the columns up to and including the first fixed one. A click on a sortable column
 * replaces the table's sort criteria with a single criterion for that column, and a press first
 * ends any cell editing.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.ui.beans.basic.bradescotabela.sorter.CriterioOrdenacao;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.sorter.TabelaSorter;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

public class BradescoTabelaHeaderListener extends MouseAdapter {

	BradescoTabela table = null;

	/**
	 * Marks, within one release event, that the first fixed column has been reached; it is reset
	 * at the end of each release.
	 */
	private boolean foundFixedColumn = Boolean.FALSE;

	public BradescoTabelaHeaderListener (BradescoTabela table) {
		super();
		setTable(table);
	}

	/**
	 * Example: widths 80, 120 (fixed) and 90 give newSize 200, since summing stops after the first
	 * fixed column. A disabled table sums nothing, so newSize stays 0 and the fixed part isn't
	 * resized.
	 */
	public void mouseReleased (MouseEvent evt) {

		if (evt.getSource() instanceof JTableHeader) {

			JTableHeader jth = (JTableHeader) evt.getSource();
			// This local is the header's inner table; the field of the same name is the outer
			// component, which is used for the frozen-table resize and repaint.
			BradescoTabelaBasica table = (BradescoTabelaBasica) jth.getTable();
			int newSize = 0;

			if (jth.getTable().isEnabled()== true) {

				for (int i = 0; i < table.getColumnCount (); i++) {

					ColumnConfigBean columnConfig = table.getColumn (i);
					int widthColumnHeader = jth.getHeaderRect(i).getSize().width;

					columnConfig.setMinWidth(10);
					columnConfig.setPreferredWidth(widthColumnHeader);

					if (this.isFoundFixedColumn() == Boolean.FALSE) {

						newSize += columnConfig.getPreferredWidth();

						if (columnConfig.isFixed() == true) {
							this.setFoundFixedColumn(Boolean.TRUE);
						}

					}
					
				}

				jth.revalidate();
				jth.repaint();

			}
			
			if (table.isFrozenTable() == Boolean.TRUE) {

				if (newSize > 0) {
					
					this.getTable().getFixedTabelaManager().resizeTables(newSize);

					this.getTable().revalidate();
					this.getTable().repaint();

				}

			}
			this.setFoundFixedColumn(Boolean.FALSE);
			this.getTable().revalidate();
			this.getTable().repaint();
			return;

		}

	}
	
	public void mouseClicked (MouseEvent evt){

		if (evt.getSource() instanceof JTableHeader) {

			BradescoTabelaHeader header = (BradescoTabelaHeader) evt.getSource();
			
			Point pontoClicado = evt.getPoint();
			int indiceColuna = header.columnAtPoint(pontoClicado);

			if (indiceColuna != -1) {
				
				ColumnConfigBean columnConfig = this.getTable().getTabela().getColumn(indiceColuna);
				
				if (columnConfig.isOrdenableValue() == true) {
					CriterioOrdenacao criterio = new CriterioOrdenacao();
					TabelaSorter sorter = this.getTable().getSorterRowTabela();

					criterio.setOrdem(sorter.getOrdination(indiceColuna));	
					criterio.setNome(columnConfig.getColumnDataId());	
					criterio.setId(BeansHelper.getStringFromTextId(columnConfig.getColumnTextId(), this.getTable().getDialog(), this.getTable()));	
					
					// All earlier criteria are removed so the list holds only this column's
					// criterion, with its order taken from the sorter's current ordination.
					if (this.getTable().getLstCriteriosOrdenacao().size() > 0) {
						
						while (this.getTable().getLstCriteriosOrdenacao().size() > 0) {
							this.getTable().getLstCriteriosOrdenacao().remove(0);
						}
						
					}
					
					this.getTable().getLstCriteriosOrdenacao().add(criterio);
				}

			}
			
		}
		
	}

	/**
	 * Stops any cell edit first so the edited value is committed before the header interaction
	 * changes columns.
	 */
	public void mousePressed(MouseEvent evt){

		JTableHeader jth = (JTableHeader)evt.getSource();
		BradescoTabelaBasica table = ((BradescoTabelaBasica)jth.getTable());

		if(true == table.isEditing()){
			table.getCellEditor().stopCellEditing();
		}

	}

	public BradescoTabela getTable () {
		return table;
	}
	public void setTable (BradescoTabela table) {
		this.table = table;
	}

	private boolean isFoundFixedColumn() {
		return foundFixedColumn;
	}

	private void setFoundFixedColumn(boolean foundFixedColumn) {
		this.foundFixedColumn = foundFixedColumn;
	}

}
