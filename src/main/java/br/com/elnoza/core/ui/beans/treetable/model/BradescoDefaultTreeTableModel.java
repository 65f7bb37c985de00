/*
 * Table model that can own a companion tree model, built by createTree from the current tree,
 * relations and desplegable positions and registered as a listener on this table. After that, each
 * position setter also passes the new value to the tree model. A row counts as visible only when
 * its forced flag, bit 0 of its filter BitSet, is set and the superclass also reports it visible.
 */
package br.com.elnoza.core.ui.beans.treetable.model;

import br.com.elnoza.core.ui.beans.table.model.BradescoColumnModel;
import br.com.elnoza.core.ui.beans.table.model.BradescoDefaultTableModel;

import java.util.BitSet;
import java.util.Vector;

import javax.swing.tree.TreeModel;

public class BradescoDefaultTreeTableModel extends BradescoDefaultTableModel implements IBradescoTreeTableModel {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts at TREE_INITIAL_POSITION (0), so createTree builds a tree unless this is first set
	 * negative.
	 */
	private int treePosition = TREE_INITIAL_POSITION;
	private int relationsPosition = -1;
	private int desplegablePosition = -1;
	private BradescoDefaultTreeModel treeModel = null;		

	/**
	 * Only a flag; setTree neither creates nor drops treeModel.
	 */
	private boolean tree = false;    
	

	public BradescoDefaultTreeTableModel(BradescoColumnModel cm) {
		super(cm);
	}

	public BradescoDefaultTreeTableModel(int numRows, int numColumns) {
		super(numRows, numColumns);	
	}

	public BradescoDefaultTreeTableModel(Vector columnNames, int numRows) {
		super(columnNames, numRows);	
	}

	public BradescoDefaultTreeTableModel(Object[] columnNames, int numRows) {
		super(columnNames, numRows);	
	}

	@Override
	public boolean hasTree() {
		return tree;
	}

	@Override
	public void setTree(boolean hasTree) {
		this.tree = hasTree;
	}

	@Override
	public void createTree() {
		// A negative position skips creation and leaves treeModel as it was, null before any tree
		// is built.
		if (getTreePosition() >= 0) {

			BradescoDefaultTreeModel bradescotreeModel = new BradescoDefaultTreeModel(" ROOT TREE ", getTreePosition(), getRelationsPosition(), getDesplegablePosition());	
			// Each call registers another listener, and only the newest tree model is kept in
			// treeModel.
			addTableModelListener(bradescotreeModel);
			treeModel = bradescotreeModel;

		}

	}	

	@Override
	public TreeModel getTreeModel() {		
		return treeModel;		
	}    

	@Override
	public void setTreePosition(int value) {

		treePosition = value;
		// Before createTree the value is only stored, and it is read when the tree is created.
		if (treeModel != null) {
			treeModel.setPositionTree(value);
		}
	}
	
	@Override
	public int getTreePosition() {
		return treePosition;
	}

	@Override
	public void setRelationsPosition(int value) {
		relationsPosition = value;
		if (treeModel != null) {
			treeModel.setPositionLevel(value);
		}
	}

	@Override
	public int getRelationsPosition() {
		return relationsPosition;
	}

	@Override
	public void setDesplegablePosition(int value) {
		desplegablePosition = value;
		if (treeModel != null) {
			treeModel.setPositionDesp(value);
		}
	}

	@Override
	public int getDesplegablePosition() {
		return desplegablePosition;
	}

	@Override
	public boolean isRowVisible(int row) {
		boolean ret = true;
		// The initial true is overwritten, so a row whose bit 0 is clear is hidden whatever the
		// superclass says.
		ret = isForceVisibleRow(row);
		ret = ret && super.isRowVisible(row);
		return ret;
	}	
	
	// Bit 0 of the row's filter bitset holds the forced-visibility flag
	@Override
	public void setForceVisibleRow(boolean value, int row) {
	    // The row must index an existing BitSet element, or elementAt throws.
	    BitSet bitset = (BitSet)getFiltrableVector().elementAt(row);
	    if (value) {
	    	bitset.set(0);
	    } else {
	    	bitset.clear(0);
	    }
	}

	@Override
	public boolean isForceVisibleRow(int row) {
		boolean ret = false;
		// Any failure, such as a missing row or a non-BitSet element, reads as false and so hides
		// the row.
		try {
		    BitSet bitset = (BitSet)getFiltrableVector().elementAt(row);
		    ret = bitset.get(0);
		} catch(Exception ex) {}
	    return ret;
	}	
	
}
