package br.com.elnoza.core.ui.beans.table.order;

import br.com.elnoza.core.ui.beans.basic.BradescoTable;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;
import br.com.elnoza.core.ui.beans.table.model.DefaultTableRow;
import br.com.elnoza.core.ui.beans.table.model.IBradescoTableModel;
import br.com.elnoza.core.ui.beans.table.model.IDefaultTableRowModel;

import java.util.List;
import java.util.Vector;

/**
 * Description: Abstract class that represent a order manager. The default order manager is the responsible of:</br>
 * <ul>
 * 	<li>Manage the order criteria</li>
 * 	<li>Do the order.</li>
 * <ul>
 *
 */
public abstract class OrderManager {

	/*Optional that contains the criterias.*/
	private Vector listCriteris = new Vector();

	/*Optional that contains the criterias backup before of perform the order.*/
	private Vector listCriterisToRestore = new Vector();

	/*The maximun of order criterias.*/
	private int maxCriteris = 10;

	/*The table to order.*/
	private BradescoTable table = null;

	/**
	 * Cria um OrderManager.
	 */
	public OrderManager(BradescoTable newTable) {
		super();
		setPanelTable(newTable);
	}

	/**
	 * Reset the state of the manager.
	 */
	public void reset(){
		// Only the active list is cleared. listCriterisToRestore keeps the criteria, so restore()
		// brings them back.
		listCriteris = new Vector();
	}

	/**
	 * Restore the values from the model.
	 */
	public void restore(){
		// clone copies the Vector but shares the criteri objects, so a type change on one is seen
		// in both lists.
		listCriteris =(Vector) listCriterisToRestore.clone();
	}

    /**
     * Obtain all the order criteris.
     *
     * @return optional com criterio.
     */
    public List getAllOrderCriteris(){
		// Returns the live Vector, which callers cast to Vector and index into. setOrderCriteris
		// keeps a Vector by reference and replaces any other List with an empty Vector.
		return listCriteris;
	}

	/**
	 * Obtain all the order criteris to restore.
	 *
     * @return optional com criterio.
	 */
	public List getAllOrderCriterisToRestore(){
		return listCriterisToRestore;
	}


	/**
	 * Asigna os criterios.
	 *
	 * @param criteris
	 */
	public void setOrderCriteris(List criteris) {
		//If the criteris param are an implementation of vector...
		if(criteris != null && criteris instanceof Vector) {
			//Set the vector of criteris
			listCriteris = (Vector)criteris;
		} else{
			//The default vector of criteris.
			listCriteris = new Vector();
		}
	}

	/**
	 * Asigna a table para o order.
	 * @param newTable
	 */
	public void setPanelTable(BradescoTable newTable) {
		this.table = newTable;
	}

	/**
	 * Obtщm o panel center para o order.
	 */
	public BradescoTable getPanelTable() {
		return table;
	}

	/**
	 * Obtщm o maximo de criterios.
	 */
	public int getMaxCriteris() {
		// Caps both how many criteria are applied and the highest level setNivelOrdenacion
		// accepts. The default is 10.
		return maxCriteris;
	}

	/**
	 * Asigna o maximo de criterios.
	 *
	 * @param newMaxCriteris
	 *           the maxCriteris to set
	 */
	public void setMaxCriteris(int newMaxCriteris) {
		this.maxCriteris = newMaxCriteris;
	}

	/**
	 * Order the columns of the table by the criteris.
	 */
	public abstract void orderColumnsByCriteris();

	/**
	 * Method that orders the table corresponded to the column.<br>
	 * When the order criteri is for none or no order not order
	 *
	 * @param order
	 *           the direccion of the order
	 * @param column
	 *           the column to order by.
	 * @param columnTypeInstance
	 *           the type instance of the column.
	 * @param compareArray
	 *           the marks of rows equal to their predecessor, or null.
	 */
	public abstract void sortTable(int order, BradescoTableColumn column, Object columnTypeInstance, Boolean[] compareArray);

	/**
	 * Method that orders the table corresponded to the column.<br>
	 * When the order criteri is for none or no order not order
	 *
	 * @param order
	 *           the direccion of the order
	 * @param columnInstance
	 *           the column to order by.
	 * @param columnTypeInstance
	 *           the type instance of the column.
	 * @param compareArray
	 *           the marks of rows equal to their predecessor, or null.
	 */
	public void sort(int order, BradescoTableColumn columnInstance, Object columnTypeInstance, Boolean[] compareArray) {
		sortTable(order, columnInstance, columnTypeInstance, compareArray);
	}

	/**
	 * Obtщm o nivel de ordenaчЦo de uma coluna.
	 *
	 * @param columnId
	 *           A identificaчЦo da coluna.
	 * @return retorno a posiчЦo (a partir de 1) do criterio da coluna, ou 0 se a coluna nЦo esta ordenada
	 * 		  ou nЦo existe.
	 */
	public long getNivelOrdenacion(String columnId) {
		//If the column id is  null or the size of the column id is 0...
		if(columnId == null || columnId.compareTo("") == 0) {
			return 0;
		}
		final BradescoTableColumn column = getPanelTable().getColumnByIndex(columnId);
		DefaultOrderCriteri criteri = null;
		//If the column  provided are correct...
		if(column != null) {
			// Levels come from listCriterisToRestore and are 1-based, so the first criterion
			// reports 1.
			int size = listCriterisToRestore.size();
			for (int i = 0; i < size; i++) {
				criteri = (DefaultOrderCriteri) listCriterisToRestore.get(i);
				//If the column has criterias...
				if(criteri.getIdColumn().compareTo(columnId) == 0)  {
					return i + 1;
				}
			}
		} else{
			return 0;
		}
		return 0;
	}

	/**
	 * Remove the column entry of the order criterias.
	 *
	 * @param columnId
	 *           A identificaчЦo da coluna.
	 */
	public void deletecolumnEntry(String columnId) {
		//If the column id is  null or the size of the column id is 0...
		if(columnId == null || columnId.compareTo("") == 0) {
			return;
		}
		DefaultOrderCriteri criteri = null;
		// Only the first matching entry is removed from each list. The break right after
		// removeElementAt stops the cached size from reading past the shortened list.
		int size = listCriteris.size();
		for (int i = 0; i < size; i++) {
			criteri = (DefaultOrderCriteri) listCriteris.get(i);
			if(criteri.getIdColumn().compareTo(columnId) == 0)  {
				listCriteris.removeElementAt(i);
				break;
			}
		}
		size = listCriterisToRestore.size();
		for (int i = 0; i < size; i++) {
			criteri = (DefaultOrderCriteri) listCriterisToRestore.get(i);
			if(criteri.getIdColumn().compareTo(columnId) == 0)  {
				listCriterisToRestore.removeElementAt(i);
				break;
			}
		}
	}

	/**
	 * Asigna o nivel de ordenaчЦo para uma coluna. Ou seja uma nova entrada vai ser criada,
	 * ou a previa entrada vai ser deslocada ou removida (nivel 0).
	 *
	 * @param columnId
	 *           A identificaчЦo da coluna.
	 * @param ord
	 *           O nivel de ordenaчЦo.
	 */
	public void setNivelOrdenacion(String columnId, long ord) {
		//If the columnId is null or the size of the columnId is 0...
		if(columnId == null || columnId.compareTo("") == 0) {
			return;
		}
		//If the order is out of range...
		if(ord < 0 || ord > getMaxCriteris()) {
			// Valid levels run from 0 to getMaxCriteris() and at most one past the current count,
			// so levels cannot leave gaps.
			return;
		}
		//If the order is out of range.
		if(ord > listCriterisToRestore.size() + 1) {
			return;
		}
		final BradescoTableColumn column = getPanelTable().getColumnByIndex(columnId);

		if(column == null){
			return;
		}

		if(! column.isSortable()){
			return;
		}
		/*
	     * Put the criteri on its right possition if a criteris is finded.
	     */
		DefaultOrderCriteri criteri = null;
		boolean founded = false;
		//If the order is for not order...
		if(ord == 0) {
			// Level 0 removes the column's criterion. If it has none, nothing changes, not even
			// the active list.
			int size = listCriterisToRestore.size();
			for (int i = 0; i < size && !founded; i++) {
				criteri = (DefaultOrderCriteri) listCriterisToRestore.get(i);
				//If the column has criterias...
				if(criteri.getIdColumn().compareTo(columnId) == 0)  {
					listCriterisToRestore.removeElementAt(i);
	   				founded = true;
				}
			}
			if(!founded){
				return;
			}
		} else{
			//If the order for criteri its the next...
			if(ord == listCriterisToRestore.size() + 1) {
				// The next free level moves an existing criterion to the end or appends a new
				// ascending one. Example: setting A to level 4 in [A, B, C] removes A, then
				// inserts at min(3, 2) = 2, giving [B, C, A].
				int size = listCriterisToRestore.size();
        		for (int i = 0; i < size && !founded; i++) {
					criteri = (DefaultOrderCriteri) listCriterisToRestore.get(i);
					//If the column has criterias...
					if(criteri.getIdColumn().compareTo(columnId) == 0)  {
						listCriterisToRestore.removeElementAt(i);
						founded = true;
						break;
					}
				}
				//If the criteri was not finded creates a new criteri...
				if(!founded) {
					criteri = new DefaultOrderCriteri(columnId, IDefaultOrderCriteri.ORDER_ASC);
				}
				//Add the criteri to the list criteris (at the end if the list got shorter).
				listCriterisToRestore.add(Math.min((int)(ord - 1), listCriterisToRestore.size()), criteri);
			} else{
				// A level already in use is accepted only if it belongs to this column. Criteria
				// are never swapped between levels here.
				criteri = (DefaultOrderCriteri) listCriterisToRestore.get((int)(ord - 1));
        		/*Cannot add more than one element in a unique order.*/
        		if(criteri.getIdColumn().compareTo(columnId) != 0) {
        			return;
        		}
			}
		}
		// Every accepted change is copied to the active list, replacing whatever reset() or
		// setOrderCriteris left there.
		listCriteris = (Vector)listCriterisToRestore.clone();
	}

	/**
	 * Obtщm o tipo de order para o criterio de uma coluna.
	 *
	 * @param columnId
	 *           O identificador de uma coluna.
	 * @return retorno o tipo de order do criterio da coluna, ou 0 se a coluna nЦo tem criterio
	 * 		  ou nЦo existe.
	 *
	 */
	public long getTipoOrdenacion(String columnId) {
		//If the columnId is null or the size of the columnId
		if(columnId == null || columnId.compareTo("") == 0) {
			return 0;
		}

		final BradescoTableColumn column = getPanelTable().getColumnByIndex(columnId);

		if(column == null){
			return 0;
		}

		DefaultOrderCriteri criteri = null;
		int size = listCriterisToRestore.size();
		for (int i = 0; i < size; i++) {
			criteri = (DefaultOrderCriteri) listCriterisToRestore.get(i);
			//If the column has criterias...
			if(criteri.getIdColumn().compareTo(columnId) == 0)  {
				return criteri.getTypeOrder();
			}
		}
		// Returns 0 when no criterion exists, the same value as ORDER_ASC, so callers cannot tell
		// the two apart.
		return 0;
	}

	/**
	 * Asigna um tipo de order para o criterio.
	 *
	 * @param columnId
	 *           O identificador de uma coluna.
	 * @param ord
	 *           O tipo de order.
	 */
	public void setTipoOrdenacion(String columnId, long ord) {
		//If the columnId is null or the size of the columnId is 0...
		if(columnId == null || columnId.compareTo("") == 0) {
			return;
		}

		final BradescoTableColumn column = getPanelTable().getColumnByIndex(columnId);

		if(column == null){
			return;
		}

		if(! column.isSortable()){
			return;
		}

		DefaultOrderCriteri criteri = null;
		int size = listCriterisToRestore.size();
		for (int i = 0; i < size; i++) {
			criteri = (DefaultOrderCriteri) listCriterisToRestore.get(i);
			//If the column has criterias...
			if(criteri.getIdColumn().compareTo(columnId) == 0)  {
				// Only columns that already have a criterion change. The cast keeps the low 32
				// bits of ord.
				criteri.setTypeOrder((int)ord);
				listCriteris = (Vector)listCriterisToRestore.clone();
				break;
			}
		}
	}

	/**
	 * Invert arrangements data object.
	 * @param begin
	 * @param end
	 */
	public abstract void invertTable(int begin, int end);


	/**
	 * @return retorno 0 if already sorted, 1 if it has to be sorted, 2 if it has just to be inverted,
	 *         3 if all the elements are equal
	 */
	public abstract int isAlreadySorted(IBradescoTableModel model, Object columnInstance, Object[] from, boolean asc);

	/**
	 * Realiza todas as limpezas отreia para o order manager.
	 */
	public void dispose() {
		// After this, methods that use getPanelTable() throw NullPointerException.
		table = null;
	}

	/**
     * Obtщm a posiчЦo que vai ter o row dado o index fila baseado no orden des dados.
     *
     * @param row
     * @param indexToRowBeforeOrder
     * @return the position to the row.
	 */
	public abstract int getOrderIndexOfRow(Vector row, int indexToRowBeforeOrder);

	/**
	 * Restore os valores do dataservice com o order criteri dado.
	 */
	public void restoreValuesFromDataservice() {
        final IDefaultTableRowModel rowModel = getPanelTable().getTableIzq().getRowModel();
        //Get the number of rows.
        final int size = rowModel.getRowCount();
        //For each row...
       	for (int i = 0; i < size; i++) {
       		//Get the row in the current index.
        	final DefaultTableRow tableRow = rowModel.getRowFromIndex(i);
        	// Exchanges row i with the row at its model index, using the same two-move swap as
        	// swapReferences.
        	if(tableRow.getModelIndex() > i) {
        		getPanelTable().getTableModel().moveRow(i, i, tableRow.getModelIndex());
        		getPanelTable().getTableModel().moveRow(tableRow.getModelIndex() - 1, tableRow.getModelIndex() - 1, i);
        	} else if(i > tableRow.getModelIndex()) {
        		getPanelTable().getTableModel().moveRow(tableRow.getModelIndex(), tableRow.getModelIndex(), i);
        		getPanelTable().getTableModel().moveRow(i - 1, i - 1, tableRow.getModelIndex());
        	}
		}
    }

	/**
	 * Reseta o estado de order das colunas, exceto o da coluna dada.
	 */
	public void resetStateOrderButtons(int columnToOrder) {
	    // Does nothing unless both tables exist.
	    if(getPanelTable().getTableIzq() == null || getPanelTable().getTableDer() == null)
	        return;
	    
        try
        {
            final int colCount = getPanelTable().getTableDer().getColumnCount();
            for ( int i = 0; i < colCount; i++ )
            {
                final BradescoTableColumn curSTC = (BradescoTableColumn)getPanelTable().getTableDer().getColumnModel().getColumn(i);
                // This table's columns start at getStartColumnIndex(), so columnToOrder is shifted
                // before comparing. A value of -1 matches no column and resets them all.
                if ( i != columnToOrder-getPanelTable().getTableDer().getStartColumnIndex() )
                    curSTC.setOrder(IDefaultOrderCriteri.ORDEN_NONE);
            }
            getPanelTable().getTableDer().getTableHeader().repaint();
        }
        catch(Exception e)
        {
        }
        // This is a separate try, so a failure on one table still resets the other.
        try
        {
            final int colCount = getPanelTable().getTableIzq().getColumnCount();
            for ( int i = 0; i < colCount; i++ )
            {
                final BradescoTableColumn curSTC = (BradescoTableColumn)getPanelTable().getTableIzq().getColumnModel().getColumn(i);
                if ( i != columnToOrder )
                    curSTC.setOrder(IDefaultOrderCriteri.ORDEN_NONE);
            }
            getPanelTable().getTableIzq().getTableHeader().repaint();
        }
        catch(Exception e)
        {
        }		
	}
}
