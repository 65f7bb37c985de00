/*
 * Contract for a table model carrying an optional tree: a has-tree flag, tree creation and lookup,
 * three column positions used to build it, and per-row forced visibility.
 */
package br.com.elnoza.core.ui.beans.treetable.model;

import br.com.elnoza.core.ui.beans.table.model.IBradescoTableModel;

import javax.swing.tree.TreeModel;

public interface IBradescoTreeTableModel extends IBradescoTableModel {

	/**
	 * Default tree position, so the first column holds the tree unless changed.
	 */
	int TREE_INITIAL_POSITION = 0;		
	
	boolean hasTree();  
	void setTree(boolean hasTree);
	void createTree();
	TreeModel getTreeModel();
    void setTreePosition(int value);
    int getTreePosition();
	void setRelationsPosition(int value);
	int getRelationsPosition();
	void setDesplegablePosition(int value);
	int getDesplegablePosition();  		
	void setForceVisibleRow(boolean value, int row);
	boolean isForceVisibleRow(int row);
	
}
