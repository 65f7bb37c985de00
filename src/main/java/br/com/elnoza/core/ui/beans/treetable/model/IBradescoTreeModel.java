/*
 * Tree model contract that adds table columns, reading, writing and checking editability of cells
 * by node and column index rather than row.
 */
package br.com.elnoza.core.ui.beans.treetable.model;

import javax.swing.tree.TreeModel;

public interface IBradescoTreeModel extends TreeModel {

    int getColumnCount();
    String getColumnName(int column);          
    Class getColumnClass(int column);
    Object getValueAt(Object node, int column);
    void setValueAt(Object value, Object node, int column);
    boolean isCellEditable(Object node, int column);

}
