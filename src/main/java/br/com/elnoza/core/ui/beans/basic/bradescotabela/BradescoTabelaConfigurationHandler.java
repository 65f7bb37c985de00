/*
 * Wires a table's configuration panel buttons and its table model to one listener. The reset
 * button restores the default column order and clears selection and scrolling. The Excel and PDF
 * buttons each build a report of the table into a new temp file through the table's report
 * manager, then hand that file to the shared report writer. Model changes keep the configuration
 * button enabled only while rows exist, and a deletion that empties the model also triggers the
 * reset. The constructor registers every listener and dispose removes the same set, so the two
 * must stay in step.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.ui.beans.basic.bradescotabela.report.BradescoTabelaReportManager;
import br.com.elnoza.core.ui.beans.table.report.ReportManager;

import com.lowagie.text.Document;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class BradescoTabelaConfigurationHandler implements ActionListener,
		PropertyChangeListener, TableModelListener {

	private BradescoTabela principalTable = null;

	private Vector backupOrderColumns = new Vector();

	private Vector backupChangeVisibleColumns = new Vector();

	private Vector backupVisibleColumns = new Vector();

	/**
	 * Registers on four buttons and on the inner table's model, so the config button and inner
	 * table must already exist when this runs.
	 */
	public BradescoTabelaConfigurationHandler(BradescoTabela table) {
		this.principalTable = table;

		principalTable.getConfigButton().getButtonConfig()
				.addActionListener(this);
		principalTable.getConfigButton().getButResetConfig()
				.addActionListener(this);
		principalTable.getConfigButton().getButExcel().addActionListener(this);
		principalTable.getConfigButton().getButPdf().addActionListener(this);

		getTabela().getModel().addTableModelListener(this);
	}

	/**
	 * Clicks on the configuration button itself take no action here; only the reset, Excel and PDF
	 * sources are dispatched.
	 */
	public void actionPerformed(ActionEvent e) {

		if (e.getSource() != principalTable.getConfigButton()
				.getButtonConfig()) {

			if (e.getSource() == principalTable.getConfigButton()
					.getButResetConfig()) {
				restoreConfigurationTable();

			} else if (e.getSource() == principalTable.getConfigButton()
					.getButExcel()) {

				try {
					File f = File.createTempFile("PrintTable", ".xls");
					boolean isXsl = true;

					if (f != null) {

						try {
							BradescoTabelaReportManager rm = new BradescoTabelaReportManager(
									principalTable);

							HSSFWorkbook book = rm.createExcelReport();
							ReportManager.createXLS(book, f);
						} catch (Exception e1) {
							// Failures are shown to the user in a dialog with no parent window
							// rather than thrown on the Swing event thread.
							JOptionPane.showMessageDialog(null, e1.toString());
						}
					}

				} catch (Exception e1) {
					JOptionPane.showMessageDialog(null, e1.toString());
				}

			} else if (e.getSource() == principalTable.getConfigButton()
					.getButPdf()) {

				try {
					File f = File.createTempFile("PrintTable", ".pdf");

					if (f != null) {

						BradescoTabelaReportManager rm = new BradescoTabelaReportManager(
								principalTable);

						// The PDF export needs these three steps in this order: open a document
						// bound to the file, fill it from the table, then let the report manager
						// finish with the file.
						Document pdfDoc = rm
								.createPDFReport(f);
						rm.createPDFReportDocument(pdfDoc, principalTable);
						ReportManager.createPDF(f);
					}
				} catch (Exception e1) {
					JOptionPane.showMessageDialog(null, e1.toString());
				}
			}
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {

		// For VisColumns the old value must be a vector holding column names at index 0 and old
		// visibility flags at index 2, and the new value a vector with new flags at index 1, all
		// aligned by column position.
		if (evt.getPropertyName().compareTo("VisColumns") == 0) {
			Vector newV = (Vector) evt.getNewValue();
			Vector oldV = (Vector) evt.getOldValue();

			if (newV != null) {
				Vector newValues = (Vector) newV.get(1);
				Vector oldValues = (Vector) oldV.get(2);
				Vector vNames = (Vector) oldV.get(0);

				for (int i = 0; i < vNames.size(); i++) {
					Boolean newVis = (Boolean) newValues.get(i);
					Boolean oldVis = (Boolean) oldValues.get(i);

					if (!newVis.equals(oldVis)) {
						String s = (String) vNames.get(i);
					}
				}

			} else
				return;

		} else if (evt.getPropertyName().compareTo("OrderColumns") == 0) {

			Vector newV = (Vector) evt.getNewValue();

			int size = newV.size();

		} else if (evt.getPropertyName().compareTo("FilterColumns") == 0) {
			Vector newV = (Vector) evt.getNewValue();
			int size = newV.size();
		}
	}

	public void tableChanged(TableModelEvent e) {

		if ( (e.getSource() == this
				.getTabela().getModel())) {

			int rows = this.getTabela().getModel().getRowCount();

			// Reset runs only when a delete leaves zero rows, so the next load starts with the
			// default column order and scroll position.
			if (e.getType() == TableModelEvent.DELETE && rows == 0) {
				restoreConfigurationTable();
			}

			// In a GUI builder the button stays enabled so it can be edited; at runtime it is
			// enabled only while the model has at least one row.
			if (Beans.isDesignTime()) {
				principalTable.getConfigButton().getButtonConfig()
						.setEnabled(true);
			} else {
				principalTable.getConfigButton().getButtonConfig()
						.setEnabled(principalTable.getTabela().getModel()
								.getRowCount() > 0);
			}

		}
	}

	public BradescoTabelaBasica getTabela() {
		return this.principalTable.getTabela();
	}

	public void saveDefaults() {

		saveDefaultsVisibleColumns();


	}

	private void saveDefaultsChangeVisibleColumns() {
	}

	private void saveDefaultsVisibleColumns() {

	}

	/**
	 * Uses the model's per-column configuration, in model index order, as the target and compares
	 * it with the view's columns position by position.
	 */
	private void restoreDefaultsOrdercolumns() {


		boolean ordenado = false;

		ArrayList<Object> columnsOld = new ArrayList<Object>();

		for (int i = 0; i < this.getTabela().getModel().getColumnCount(); i++) {
			columnsOld.add(((BradescoTabelaModel) this.getTabela().getModel())
					.getConfigColumn(i));
		}

		// Repeats until a full comparison matches; each pass calls moveColumn with every column's
		// model index and its current view position, then rechecks.
		while (!ordenado) {

			ArrayList<Object> columnsNew = new ArrayList<Object>();

			for (int j = 0; j < this.getTabela().getColumnCount(); j++) {
				columnsNew.add(this.getTabela().getColumn(j));
			}

			ordenado = true;
			for (int k = 0; k < columnsOld.size(); k++) {
				if (!columnsOld.get(k).equals(columnsNew.get(k))) {
					ordenado = false;
					break;
				} else {
					ordenado = true;
				}
			}

			if (!ordenado) {
				for (int column = 0; column < this.getTabela().getColumnModel()
						.getColumnCount(); column++) {
					int index = this.getTabela().getColumnModel()
							.getColumn(column).getModelIndex();

					this.getTabela().getColumnModel()
							.moveColumn(index, column);
				}
			}

		}
	}

	private void restoreDefaultsVisibleColumns() {
	}

	private void restoreDefaultsChangeVisibleColumns() {
	}

	private void restoreDefaultsOrderManager() {
	}

	private void restoreValuesFromDataservice() {
	}

	/**
	 * Columns are reordered first, then selection is cleared and both scroll bars are set to zero
	 * so the view shows the top-left corner.
	 */
	public void restoreConfigurationTable() {

		restoreDefaultsOrdercolumns();

		principalTable.clearSelection();

		principalTable.getScrollPaneTabela().getVerticalScrollBar().setValue(0);
		principalTable.getScrollPaneTabela().getHorizontalScrollBar()
				.setValue(0);

	}

	/**
	 * Removes exactly the listeners the constructor added; call it before dropping the table so
	 * the model and buttons no longer reference this handler.
	 */
	public void dispose() {

		getTabela().getModel().removeTableModelListener(this);

		principalTable.getConfigButton().getButtonConfig()
				.removeActionListener(this);
		principalTable.getConfigButton().getButResetConfig()
				.removeActionListener(this);
		principalTable.getConfigButton().getButExcel()
				.removeActionListener(this);
		principalTable.getConfigButton().getButPdf().removeActionListener(this);
	}
}
