/*
 * Keeps a Swing tree whose root wraps the given object in a DefaultMutableTreeNode, together with
 * three integer positions set at construction and changeable through setters. It listens to a
 * table model but does nothing when the table changes. traceNodes turns a subtree into nested
 * text.
 */
package br.com.elnoza.core.ui.beans.treetable.model;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class BradescoDefaultTreeModel extends DefaultTreeModel implements TableModelListener {
	
	private static final long serialVersionUID = 1L;
	/**
	 * The constructor always overwrites these -1 defaults with the values it is given.
	 */
	private int positionTree = -1;  
	private int positionLevel = -1; 
	private int positionDesp = -1;  

	public BradescoDefaultTreeModel(Object root, int positionVal, int newPositionLevel, int newPositionDesp) {

		super(new DefaultMutableTreeNode(root));		

		positionTree = positionVal;
		positionLevel = newPositionLevel;
		positionDesp = newPositionDesp;		

	}

	@Override
	public boolean isLeaf(Object node) {

		// Every node, even a childless one, is reported as a non-leaf, so a JTree shows each node
		// as expandable.
		return false;    			

	}    

	@Override
	public void tableChanged(TableModelEvent e) {

	}

	/**
	 * Builds the text by recursion: a childless node gives only its toString, and a node with
	 * children adds them in braces, so root R with children A (which has child C) and B gives
	 * "R{A{C},B}"; every child must be a DefaultMutableTreeNode or the cast throws
	 * ClassCastException.
	 */
	public StringBuffer traceNodes(DefaultMutableTreeNode tn) {

		StringBuffer sb = new StringBuffer();  
		sb.append(tn.toString());

		int cc = tn.getChildCount();

		if (cc > 0) {

			sb.append("{");  

		}

		for(int i=0; i<cc; i++) {   

			sb.append( traceNodes( (DefaultMutableTreeNode)tn.getChildAt(i) ).toString() );

			// Commas go only between siblings, never after the last one.
			if (i != cc-1) {

				sb.append(",");    					    					

			}

		}

		if (cc > 0) {

			sb.append("}");  

		}

		return sb;

	}

	public void setPositionTree(int value) {
		positionTree = value;
	}
	public void setPositionLevel(int value) {
		positionLevel = value;
	}
	public void setPositionDesp(int value) {
		positionDesp = value;
	}
	public int getPositionTree() {
		return positionTree;
	}
	public int getPositionLevel() {
		return positionLevel;
	}
	public int getPositionDesp() {
		return positionDesp;
	}

}
