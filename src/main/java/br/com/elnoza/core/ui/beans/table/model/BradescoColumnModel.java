/*
 * Column model that keeps names and data ids in two parallel lists, indexed by position. It also
 * maintains the running sums of its sum columns as rows are added, removed or edited. Each sum
 * update searches the TableColumns for those with a matching model index and forwards the old and
 * new cell values to the column.
 */
package br.com.elnoza.core.ui.beans.table.model;

import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;

public class BradescoColumnModel extends DefaultTableColumnModel {

  private static final long serialVersionUID = 1L;

  /**
   * Type codes for columns; nothing in this class reads them.
   */
  public static final int TEXT_FIELD = 0;
  public static final int CHECKBOX = 1;
  public static final int COMBOBOX = 2;
  public static final int NUMERIC_FIELD = 3;

  public static final int AMOUNT_FIELD = 4;
  public static final int DATE_FIELD = 5;
  public static final int LABEL = 6;
  public static final int TIME_FIELD = 7;

  private ArrayList alColumnNames = new ArrayList();
  private ArrayList alColumnDataIds = new ArrayList();

  public BradescoColumnModel() {
  }

  public void addColumn(String name, String columnDataId, boolean columnaEditable, int typeClass) {

    insertColumn(alColumnNames.size(), name, columnDataId, columnaEditable, typeClass);
  }

  /**
   * Editability and type are accepted but not stored, and no TableColumn is added to the model.
   */
  private void insertColumn(int pos, String name, String columnDataId, boolean columnaEditable, int typeClass) {

    alColumnNames.add(pos, name);
    alColumnDataIds.add(pos, columnDataId);

  }

  /**
   * This overload only removes list entries, leaving the model's TableColumns unchanged.
   */
  public void removeColumn(int pos) {

    alColumnNames.remove(pos);
    alColumnDataIds.remove(pos);
  }

  public void updateSumatoryValue(int modelColumnIndex, Object oldValue, Object newValue) {

    if (modelColumnIndex < 0) {
      return;
    }

    // Every column is cast to BradescoTableColumn. The first column with the matching model index
    // ends the search, whether or not it is a sum column.
    for (int i = 0; i < getColumnCount(); i++) {

      BradescoTableColumn tc = (BradescoTableColumn) getColumn(i);
      if (tc.getModelIndex() == modelColumnIndex) {

        if (tc.isSumatorio()) {
          tc.updateSumatoryValue(oldValue, newValue);
        }
        return;
      }

    }

  }

  public void insertAllSumatoryColumns(IBradescoTableModel tableModel, int row) {

    if (row < 0) {
      return;
    }

    for (int i = 0; i < getColumnCount(); i++) {

      BradescoTableColumn tc = (BradescoTableColumn) getColumn(i);

      if (tc.isSumatorio()) {
        int modelIndex = tc.getModelIndex();
        // Adding a row feeds each sum the row's value as new with no old value. A 30 becomes
        // update(null, 30), and the delete path below sends update(30, null).
        tc.updateSumatoryValue(null, tableModel.getValueAt(row, modelIndex));
      }

    }

  }

  public void deleteAllSumatoryColumns(IBradescoTableModel tableModel, int row) {

    if (row < 0) {
      return;
    }

    for (int i = 0; i < getColumnCount(); i++) {

      BradescoTableColumn tc = (BradescoTableColumn) getColumn(i);

      if (tc.isSumatorio()) {
        int modelIndex = tc.getModelIndex();
        tc.updateSumatoryValue(tableModel.getValueAt(row, modelIndex), null);
      }

    }

  }

}
