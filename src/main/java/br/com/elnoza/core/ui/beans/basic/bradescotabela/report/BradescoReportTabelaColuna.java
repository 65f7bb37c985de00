package br.com.elnoza.core.ui.beans.basic.bradescotabela.report;

import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Manipula as colunas do relatorio
 */
public class BradescoReportTabelaColuna {

	/** Filhos da coluna */ 
	private List<BradescoReportTabelaColuna> children; 
	
	/** Coluna (BradescoGrupoColunas - grupo, ColumnConfigBean - coluna) */
	private Object column;
	
	/** Pai da coluna */
	private BradescoReportTabelaColuna parent;
	
	/** Numero de colunas para o merge */
	private int mergeColumns;	
	
	/**
	 * Retorna o numero de colunas do merge
	 * @return
	 */
	public int getMergeColumns() {
		// The field is reset and recomputed on every call, so a value given to setMergeColumns is
		// never returned here. A node with no children gives 0.
		mergeColumns = 0;
		if(children != null) {
			return getMergeColumns(this);
		}
		else {
			return mergeColumns;
		}
	}

	/**
	 * Retorna o numero de colunas do merge
	 * @param column
	 * @return
	 */	
	public int getMergeColumns(BradescoReportTabelaColuna column) {
		// Counts visible ColumnConfigBean leaves anywhere under the given node, and group nodes
		// add nothing themselves. For example, children A (visible column), B (hidden column) and
		// group G holding two visible columns give 1 + 0 + 2 = 3.
		mergeColumns = 0;
		if (column.getChildren() == null) return 0;
		for(BradescoReportTabelaColuna current : column.getChildren()) {
			if((current.getColumn() instanceof ColumnConfigBean)&& ((ColumnConfigBean)current.getColumn()).isVisible()) {
				mergeColumns++;				
			}	
			// Java reads the field before the recursive call resets it, so the running total
			// survives. Putting the call first in the sum would read the reset field and double
			// the child's count.
			mergeColumns = mergeColumns + getMergeColumns(current);
		}
		return mergeColumns;
	}
	
	public void setMergeColumns(int mergeColumns) {
		this.mergeColumns = mergeColumns;
	}	
	
	/**
	 * Depth of this node: 0 for a root, 1 for its direct children, and so on.
	 */
	public int getParentCount() {
		if(parent != null) {
			return getParentCount(parent);
		}
		else {
			return 0;
		}
	}	
	
	/*
	 * Retorna a quantidade de pais da coluna. 
	 */
	private int getParentCount(BradescoReportTabelaColuna parent) {
		// Each level adds one and asks its parent for its own depth, ending at the root.
		int count = 1;
		count = count + parent.getParentCount();
		return count;
	}
	
	public BradescoReportTabelaColuna getParent() {
		return parent;
	}
	
	public void setParent(BradescoReportTabelaColuna parent) {
		this.parent = parent;
	}
		
	/**
	 * Null for a node that never received a child, so callers test for null rather than for an
	 * empty list.
	 */
	public List<BradescoReportTabelaColuna> getChildren() {
		return children;
	}
	
	/**
	 * The list is created on the first child, so a leaf keeps a null list. Duplicates are not
	 * checked.
	 */
	public void addChildren(BradescoReportTabelaColuna child) {
		if(this.children == null) {
			this.children = new ArrayList<BradescoReportTabelaColuna>();
		}
		this.children.add(child);
	}
	
	public Object getColumn() {
		return column;
	}
	
	public void setColumn(Object column){
		this.column = column;		
	}
}
