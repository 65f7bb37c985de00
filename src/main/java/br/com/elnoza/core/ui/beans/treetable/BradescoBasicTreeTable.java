package br.com.elnoza.core.ui.beans.treetable;

import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;
import br.com.elnoza.core.ui.beans.table.model.IBradescoTableModel;
import br.com.elnoza.core.ui.beans.table.model.IDefaultTableRowModel;
import br.com.elnoza.core.ui.beans.treetable.model.IBradescoTreeTableModel;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.Beans;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/** Tabela especializada para construção de Treetable.
 */
public class BradescoBasicTreeTable extends BradescoBasicTable {

	private static final long serialVersionUID = 1L;

	/** Indica se a tabela esta no modo tree-view.
	 */
	private boolean treeView = false;
	
	/** Arvore associada a uma tabela.
	 */
	private BradescoTreeTableCellRenderer tree = null;
	
	public BradescoBasicTreeTable(TableColumnModel tcm, TableModel tableModel, IDefaultTableRowModel tableRowModel) {
		super(tcm, tableModel, tableRowModel);

		// é preciso na treetable por causa da arvore.
		setShowGrid(false);	
	}

	/** Seta o modo de visão para tree-view.
	 */
	public void setTreeView(boolean b)
	{
		treeView = b;
	}
	
	/** Retorna a referência para a arvore.
	 */
	public BradescoTreeTableCellRenderer getTree()
	{
		return tree;
	}
	
	/** Setter para arvore.
	 */
	public void setTree(BradescoTreeTableCellRenderer newTree)
	{
		tree = newTree;
	}

	/** Converte indice com Filtros associados, a tabela.
	 */
	public int convertTreeIndexToTreeIndexWithFilter(int filterRow)
	{
		int rowIndex = -1;
		int filtrados = 0;
		
		// se a tabela não esta com filtros retornara o mesmo índice.
		if ((isTreeView() == false) || (getTree() == null) || (getFilterManager() == null) || (getFilterManager().getFilterCriteris().size() == 0))
			return filterRow;
		
		// se a tabela esta com filtros, então é preciso conferir se é um item filtrável.
		IBradescoTreeTableModel model = (IBradescoTreeTableModel) getModel();
		int rcount = model.getRowCount();
		
		// loop em todas as linhas na tabela.
		for (int row = 0; row < rcount; row++)
		{
			
			boolean force = model.isForceVisibleRow(row); 
			boolean filtrable = model.isFiltrableVisibleAt(row);

			if (filtrable && force)
			{
				// existe esta linha na tabela visual.
				rowIndex++;
			}
			
			// This check sits before filtrados is updated, so a non-filterable row at the match
			// point is not counted.
			if (rowIndex == filterRow)
			{
				return rowIndex + filtrados;
			}
		
			if (!filtrable && force)
			{
				filtrados++;
			}

		}
		
		return rowIndex;		
	}
	

	/** Converte indice com Filtros associados, para o index original.
	 */
	public int convertTreeIndexWithFilterToTreeIndex(int filterRow)
	{
		int rowIndex = -1;
		int filtrados = 0;
		
		// se a tabela não esta com filtros retornara o mesmo índice.
		if ((isTreeView() == false) || (getTree() == null) || (getFilterManager() == null) || (getFilterManager().getFilterCriteris().size() == 0))
			return filterRow;
		
		// se a tabela esta com filtros, então é preciso conferir se é um item filtrável.
		IBradescoTreeTableModel model = (IBradescoTreeTableModel) getModel();
		int rcount = model.getRowCount();
		
		// loop em todas as linhas na tabela.
		for (int row = 0; row < rcount; row++)
		{
			
			boolean force = model.isForceVisibleRow(row); 
			boolean filtrable = model.isFiltrableVisibleAt(row);

			if (filtrable && force)
			{
				// existe esta linha na tabela visual.
				rowIndex++;
			}
			
			if (rowIndex + filtrados >= filterRow)
			{
				break;
			}
		
			if (!filtrable && force)
			{
				filtrados++;
			}

		}
		
		return rowIndex;		
	}	
	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.table.BradescoTable#setModel(javax.swing.table.TableModel)
	 */
	@Override
	public void setModel(TableModel model) {
		
		// chama o metodo da super classe.
		super.setModel(model);
	}

	public boolean isTreeView()
	{
		return treeView;
	}

	/**
	 * This can run before a tree is set, so tree may be null.
	 */
	@Override
	public void updateUI() {
		super.updateUI();
		if (tree != null)
			tree.updateUI();
	}

	/** Passa o clique na coluna da arvore para a arvore, que expande ou recolhe o no da linha.
	 */
	protected void processMouseEvent(MouseEvent e) {
		int col = columnAtPoint(e.getPoint());
		if (isTreeView() && (tree != null) && (e.getID() == MouseEvent.MOUSE_PRESSED) && (col >= 0) && getColumn(col).isTreeView()) {
			Rectangle cell = getCellRect(0, col, false);
			tree.setlastRowPressed(rowAtPoint(e.getPoint()));
			tree.dispatchEvent(new MouseEvent(tree, e.getID(), e.getWhen(), e.getModifiers(), e.getX() - cell.x, e.getY(), e.getClickCount(), e.isPopupTrigger()));
		}
		super.processMouseEvent(e);
	}

	/**
	 * Each visible row is assumed to be getRowHeight() tall. At height 16 and y = 40, the result
	 * is visible row 2. A point below the last row returns the last visible row.
	 */
	public  int rowAtPoint(Point point) {

		// função modificada para treetable: conta apenas as linhas visiveis.
        int ret = -1;
		if (!Beans.isDesignTime() &&(isTreeView()))
		{
	       	int y = point.y;
	       	int rc = getRowModel().getRowCount();       	
	       	
	       	for (int i = 0; i < rc; i++) {
	       		if (isRowVisible(i))
		       		ret++;
		       
		       	if ((ret + 1) * getRowHeight() > y)
	       			break;
	       	}
	    }
	    else
	    {
	       	ret = super.rowAtPoint(point);
	    }  		
	    
	    return ret;
	}

	/**
	 * row is a view index and is converted to a model index here.
	 */
	public void setForceVisibleRow(boolean value, int row)
	{
		((IBradescoTreeTableModel)getModel()).setForceVisibleRow(value, convertRowIndexToModel(row));
	}
	
	public boolean isForceVisibleRow(int row)
	{
		return isForceVisibleRow(row, true);
	}
	
	/**
	 * Pass false when row is already a model index.
	 */
	public boolean isForceVisibleRow(int row, boolean convertIndexes)
	{
		if (convertIndexes)
		{
			int cr = convertRowIndexToModel(row);
			return ((IBradescoTreeTableModel)getModel()).isForceVisibleRow(cr);
		} else
		{
			return ((IBradescoTreeTableModel)getModel()).isForceVisibleRow(row);
		}
	}
	
	/**
	 * This returns the model index, counting hidden rows, while only visible rows add height.
	 * Unlike rowAtPoint, it ignores tree view.
	 */
	public int rowFromModelAtPoint(Point point) {

		// função modificada para treetable: retorna o indice do modelo.
        int ret = -1;
		if (!Beans.isDesignTime())
		{
	       	int y = point.y;
	       	int rc = getRowModel().getRowCount();       	
	       	int rcounter = ret;
	       	
	       	for (int i = 0; i < rc; i++) {
	       		ret++;
	       		
	       		// apenas as linhas visiveis ocupam altura na tabela.
	       		if (((IBradescoTableModel)getModel()).isRowVisible(i))
		       		rcounter++;
		       
		       	if ((rcounter + 1) * getRowHeight() > y)
	       			break;
	       	}
	    }
	    else
	    {
	       	ret = super.rowAtPoint(point);
	    }  		
	    
	    return ret;
	}	
	/**
	 * @see javax.swing.JComponent#getUIClassID()
	 *
	 */
	@Override
	public String getUIClassID() {
		return "TableTreeUI";
	}
	
	/**
	 * tree is cleared so that a later updateUI skips it.
	 */
	public void dispose()
	{
		super.dispose();
		
		// destruir a arvore.
		if (tree != null)
		{
			tree.dispose();
			tree = null;
		}		
	}
	
	 

}
