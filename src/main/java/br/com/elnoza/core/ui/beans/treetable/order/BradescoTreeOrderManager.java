/*
 * Orders a tree table by its sort criteria while keeping every row under its parent, and finds
 * where a new row belongs in that order. Rows carry their depth as text in the model column at
 * getRelationsPosition, with level 1 at the top, and a parent's subtree is the run of deeper rows
 * right after it. The tree sort orders the siblings of one level and moves each sibling together
 * with its subtree, both in local arrays and in the model, then recurses one level deeper inside
 * each moved block. From the second criterion on, a Boolean tie array marks rows equal to their
 * previous sibling on the earlier criteria, so later criteria reorder only runs of tied siblings.
 * getOrderIndexOfRow walks the same criteria to narrow an insertion range one criterion at a time.
 */
package br.com.elnoza.core.ui.beans.treetable.order;

import br.com.elnoza.core.ui.beans.basic.BradescoTable;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;
import br.com.elnoza.core.ui.beans.table.model.IBradescoTableModel;
import br.com.elnoza.core.ui.beans.table.order.DefaultOrderCriteri;
import br.com.elnoza.core.ui.beans.table.order.IDefaultOrderCriteri;
import br.com.elnoza.core.ui.beans.table.order.OrderManager;
import br.com.elnoza.core.ui.beans.table.renderer.PipelineCellRenderer;
import br.com.elnoza.core.ui.beans.treetable.model.BradescoDefaultTreeTableModel;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class BradescoTreeOrderManager extends OrderManager{
	
  public BradescoTreeOrderManager(BradescoTable paramTable) {
    super(paramTable);
  }

  /**
   * Reapplies the active criteria in priority order, using at most getMaxCriteris of them. The
   * selection backup is taken before any row moves and is restored after the last criterion.
   */
  public void orderColumnsByCriteris() {
    try {
      
      List activeDataBackup = getPanelTable().createSelectionBackup();
      getPanelTable().scrollToRow(0);
      
      if (getPanelTable().getOrderColumns() == Constants.TRUE) {
        resetStateOrderButtons(-1);
        Vector v = (Vector) getAllOrderCriteris(); 
        int size = v.size();
        if(size > getMaxCriteris()){
          size = getMaxCriteris();
        }
        
        // Stays null for the first criterion, so the first pass orders all siblings freely; the
        // tree sort checks for a null or empty array before it uses tie flags.
        Boolean arrayCompare[] = null;
        
        for (int i = 0; i < size; i++) {
          DefaultOrderCriteri criteri = (DefaultOrderCriteri) v.get(i);
          BradescoTableColumn column = getPanelTable().getColumnByIndex(criteri.getIdColumn());
          BradescoBasicTable table = getPanelTable().getTable(criteri.getIdColumn());
          PipelineCellRenderer renderer = (PipelineCellRenderer)table.getDefaultRenderer(null);
          Object columnTypeInstance = renderer.getTypeComponent(table, "", false, false, -1, column);
          
          // Any order type other than ascending or descending is shown on the column as no order.
          if(column != null) {
	        if (criteri.getTypeOrder() == IDefaultOrderCriteri.ORDER_ASC){
	          column.setOrder(IDefaultOrderCriteri.ORDER_ASC);
	        } else if (criteri.getTypeOrder() == IDefaultOrderCriteri.ORDER_DESC){
	          column.setOrder(IDefaultOrderCriteri.ORDER_DESC);
	        } else {
	          column.setOrder(IDefaultOrderCriteri.ORDEN_NONE);
	        }
          } 
          // sort is inherited from OrderManager; it gets null on the first pass and the tie flags
          // of the earlier criteria on later ones.
          sort(criteri.getTypeOrder(), column, columnTypeInstance, arrayCompare);
          
          // Built once, right after the first criterion has sorted the rows, and only if another
          // criterion follows, so the flags describe the first column's values in their new order.
          // The same array is then handed to every later criterion.
          if (i == 0 && size > 1) {
            BradescoDefaultTreeTableModel model = (BradescoDefaultTreeTableModel) getPanelTable().getTableModel();
            Vector columnToSortVector = model.getColumnData(column.getModelIndex());
            arrayCompare = new Boolean[columnToSortVector.size()];
            Object[] auxArray = model.getColumnData(column.getModelIndex()).toArray();
            initializeCompareArray(model, columnTypeInstance, arrayCompare, auxArray, 0, auxArray.length-1);
          }
        }
      }
      
      getPanelTable().restoreSelectionBackup(activeDataBackup);
      getPanelTable().repaintTable();
      
    } catch (Exception e) {
    }
  }

  /**
   * Sets compareArray[i] to true when row i equals, under columnInstance, the nearest earlier row
   * at its own level, unless row i comes right after a shallower row. htIndex keeps the last row
   * seen at each level. Example with levels [1,2,2,1] and values [A,x,x,A]: row 0 has no earlier
   * row, row 1 follows a level 1 row, row 2 equals row 1 and row 3 equals row 0, giving
   * [false,false,true,true].
   */
  private void initializeCompareArray(BradescoDefaultTreeTableModel model, 
		                              Object columnInstance, 
		                              Boolean[] compareArray, 
		                              Object[] from, 
		                              int begin, 
		                              int end) {
    
	int indexLevels = model.getRelationsPosition();
    Object[] allLevels = model.getColumnData(indexLevels).toArray();
	
    Hashtable htIndex = new Hashtable();
    int lastIndex = -1;

	for (int i = begin; i <= end; i++) {
	  Integer level = new Integer(allLevels[i].toString());
	  Integer oldIndex = (Integer) htIndex.get(level);	  
	  // lastIndex holds the previous row's level, not an index. A level deeper than it means the
	  // previous row is this row's parent, so the stored entry belongs to another parent's
	  // children.
	  if(oldIndex != null && level.intValue() <= lastIndex) {    
		int compare = model.compare(from[i], from[oldIndex.intValue()], columnInstance);
		compareArray[i] = new Boolean(compare == 0);
	  } else {
	    compareArray[i] = new Boolean(false);
	  }
	    
	  htIndex.put(level, new Integer(i));
	  lastIndex = level.intValue();
    }
  }
  
  /**
   * Same walk as initializeCompareArray, but a row stays tied only if it was tied before and also
   * equals its previous sibling on this column, so true means equal on every criterion applied so
   * far.
   */
  private void updateCompareArray(BradescoDefaultTreeTableModel model, 
		  						  Object columnInstance, 
		  						  Boolean[] compareArray, 
		  						  Object[] from, 
		  						  int begin, 
		  						  int end) {
	    
	int indexLevels = model.getRelationsPosition();
    Object[] allLevels = model.getColumnData(indexLevels).toArray();
	
    Hashtable htIndex = new Hashtable();
    int lastIndex = -1;

	for (int i = begin; i <= end; i++) {
	  Integer level = new Integer(allLevels[i].toString());
	  Integer oldIndex = (Integer) htIndex.get(level);	  
	  if(oldIndex != null && level.intValue() <= lastIndex) {    
		int compare = model.compare(from[i], from[oldIndex.intValue()], columnInstance);
		compareArray[i] = new Boolean( (compare == 0) && compareArray[i].booleanValue());
	  } else {
	    compareArray[i] = new Boolean(false);
	  }
	    
	  htIndex.put(level, new Integer(i));
	  lastIndex = level.intValue();
    }
  }
  
  /**
   * Sorts the whole tree on one column: the column's values are copied out of the model, and the
   * tree sort moves that copy in step with the model rows.
   */
  public void sortTable(int order, BradescoTableColumn columnInstance, Object columnTypeInstance, Boolean[] compareArray) {
    BradescoDefaultTreeTableModel model = (BradescoDefaultTreeTableModel) getPanelTable().getTableModel();
    Object[] dadesArray = model.getColumnData(columnInstance.getModelIndex()).toArray();
    treeSort(model, columnTypeInstance, dadesArray, order, compareArray);
  }
  
  private void treeSort(BradescoDefaultTreeTableModel model, 
		  				Object columnInstance, 
		  				Object[] from, 
		  				int typeOrder, 
		  				Boolean[] compareArray) {
    // Only ascending and descending reorder anything; any other order leaves the rows in place.
    // Sorting starts at level 1 and covers every row.
    if(typeOrder == IDefaultOrderCriteri.ORDER_ASC) {
      treeSort(model, 1, columnInstance, from, 0, from.length - 1, true, compareArray);
    } else if(typeOrder == IDefaultOrderCriteri.ORDER_DESC) {
      treeSort(model, 1, columnInstance, from, 0, from.length - 1, false, compareArray);
    }
  }

  /**
   * Collects the rows at levelToOrder inside [begin, end]; deeper rows between them are their
   * subtrees. allLevels is a fresh copy of the level column, which the sort keeps in step with
   * every row it moves.
   */
  private void treeSort(BradescoDefaultTreeTableModel model, 
		  				int levelToOrder, 
		  				Object columnInstance, 
		  				Object[] dades,
		  				int begin, 
		  				int end, 
		  				boolean asc, 
		  				Boolean[] compareArray) {
	  
    int indexLevels = model.getRelationsPosition();
    Object[] allLevels = model.getColumnData(indexLevels).toArray();
    
    Vector indexsOfSameLevel = new Vector();
    for (int i = begin; i <= end; i++) {
      Integer levelIndex = new Integer(allLevels[i].toString());  
      if(levelIndex.intValue() == levelToOrder) {
        indexsOfSameLevel.add(new Integer(i));
      }
    }

    Object brothersToOrder[] = indexsOfSameLevel.toArray();
    // With tie flags, only runs of tied siblings are reordered; without them, all siblings are.
    if(compareArray != null && compareArray.length > 0){
      treeSortByCompareArray(model, levelToOrder, columnInstance, allLevels, brothersToOrder, dades, begin, end, asc, compareArray);
    } else {
      treeSort(model, levelToOrder, columnInstance, allLevels, brothersToOrder, dades, begin, end, asc, compareArray);
    }
  }
  
  /**
   * Splits the siblings into runs in which each sibling after the first is tied to its
   * predecessor. Each run is sorted over the rows from its first sibling to the end of its last
   * sibling's subtree. A sibling that is not tied to the one before it forms a run of its own,
   * which keeps its place but still has its children sorted.
   */
  private void treeSortByCompareArray(BradescoDefaultTreeTableModel model, 
			  		              int levelToOrder, 
			  		              Object columnInstance, 
			  		              Object[] allLevels, 
			  		              Object[] levelsToOrder, 
			  		              Object[] dades,
			  		              int begin, 
			  		              int end, 
			  		              boolean asc, 
			  		              Boolean[] compareArray) {
	  
    boolean creatingVector = false;
    int currFirstRow = 0;
    int currLastRow = 0;
 
    Vector v = new Vector();
    Object[] nodes = null;
    
    // Walks from the last sibling upward, so a run's end is known when the run starts, and the run
    // closes at the first sibling whose flag is false. Sorting a later range moves rows only
    // inside that range, so the earlier positions still held in levelsToOrder stay valid.
    for (int i = levelsToOrder.length - 1; i >= 0 ; i--) {
      currFirstRow = ((Integer)levelsToOrder[i]).intValue();
 
      if(creatingVector) {
        v.insertElementAt(levelsToOrder[i], 0);

        boolean compare = compareArray[currFirstRow].booleanValue();
        if(!compare) {
          // The run's first sibling may not stay first after the sort, so it is marked as tied
          // like the rest of the run; the recount below clears the range's first row again.
          compareArray[currFirstRow] = Boolean.TRUE;
          nodes = v.toArray();          
          treeSort(model, levelToOrder, columnInstance, allLevels, nodes, dades, currFirstRow, currLastRow, asc, compareArray);          
          v.removeAllElements();
          creatingVector = false;
          updateCompareArray(model,columnInstance, compareArray, dades, currFirstRow, currLastRow);
        }        
      } else {
        v.insertElementAt(levelsToOrder[i], 0);
        
        // currLastRow is the last row of this sibling's subtree: the row before the next sibling,
        // or end for the last one. It is set only when a run starts, so it marks the end of the
        // whole run.
        if(i == levelsToOrder.length - 1) {
          currLastRow = end;
        } else {
          currLastRow = ((Integer)levelsToOrder[i + 1]).intValue() - 1;   
        }

        boolean compare = compareArray[currFirstRow].booleanValue();
        // A tied sibling opens a run, which the first untied sibling further up closes.
        if(compare) {
          creatingVector = true;
        } else {
          nodes = v.toArray();
          treeSort(model, levelToOrder, columnInstance, allLevels, nodes, dades, currFirstRow, currLastRow, asc, compareArray);
          v.removeAllElements();          
        }        
      }
    }    
  }

  /**
   * Sorts the siblings listed in levelsToOrder inside [begin, end] and lays them out, each with
   * its subtree, in sorted order from begin onward. Each placed block then has its children sorted
   * one level deeper. dades, allLevels and compareArray mirror the model rows and are moved the
   * same way.
   */
  private void treeSort(BradescoDefaultTreeTableModel model, 
		  				int levelToOrder, 
		  				Object columnInstance, 
		  				Object[] allLevels, 
		  				Object[] levelsToOrder, 
		  				Object[] dades,
		  				int begin, 
		  				int end, 
		  				boolean asc, 
		  				Boolean[] compareArray) {
    // A single row has nothing to reorder.
    if (begin >= end) { 
      return;
    }
    
    int arrayOrderLevels[] = new int[levelsToOrder.length];
    for (int i = 0; i < levelsToOrder.length; i++) {
      arrayOrderLevels[i] = ((Integer)levelsToOrder[i]).intValue();
    }
    
    Object arrayValues[] = new Object[arrayOrderLevels.length];
    for (int i = 0; i < arrayOrderLevels.length; i++) {
      arrayValues[i] = dades[arrayOrderLevels[i]];
    }
    
    // arrayOrderLevels and arrayValues are sorted together, so afterwards arrayOrderLevels lists
    // the siblings' original rows in target order.
    quicksort(model, columnInstance, arrayOrderLevels, arrayValues, 0, arrayOrderLevels.length - 1, asc);

	// First free row; every block before it is already in its final place.
	int indexToChange = begin;

	for (int i = 0; i < arrayOrderLevels.length ; i++) {
	  int indexBrotherToOrder = arrayOrderLevels[i];
	  int lastRowOfLevel = indexBrotherToOrder;

	  // Slots before i hold siblings that are already placed, so the search for this sibling's
	  // current position starts at i.
	  for (int j = i; j < levelsToOrder.length; j++) {
		int pos = ((Integer)levelsToOrder[j]).intValue();
		  
		if(pos == indexBrotherToOrder) {
		  if(j == levelsToOrder.length - 1) {
		    lastRowOfLevel = end;
		  } else {
		    lastRowOfLevel = ((Integer)levelsToOrder[j + 1]).intValue() - 1;
		  }
	
		  // The whole block, meaning the sibling row plus its subtree, is bubbled up to
		  // indexToChange. The local data, level and tie flag arrays are kept in step with the
		  // model rows moved below.
		  if(indexBrotherToOrder > indexToChange) { // mover de abajo hacia arriba  
		    int indexDestination = indexToChange;

			for (int k = indexBrotherToOrder; k <= lastRowOfLevel; k++) {
			  for (int h = k; h > indexDestination; h--) {
				Object t = dades[h - 1];
				dades[h - 1] = dades[h];
		        dades[h] = t;
		        Object level = allLevels[h-1];
		        allLevels[h-1] = allLevels[h];
		        allLevels[h] = level;
		        if(compareArray != null && compareArray.length > 0) {
		          Boolean flag = compareArray[h-1];
		          compareArray[h-1] = compareArray[h];
		          compareArray[h] = flag;
		        }
		      }
		      indexDestination++;
		    }

		    ((BradescoDefaultTreeTableModel) getPanelTable().getTableModel()).moveRow(indexBrotherToOrder, lastRowOfLevel, indexToChange);  
		  }
				
		  // Entries i..j-1 move down one slot, and each gains the moved block's size because those
		  // siblings now sit lower; slot i is not read again. Example: siblings at rows [0,2,5]
		  // with end 5, and row 5 sorts first. Its one-row block goes to row 0, levelsToOrder
		  // becomes [5,1,3], and the remaining targets 0 and 2 become 1 and 3.
		  for (int k = j ; k > i; k--) {
			Integer t = ((Integer)levelsToOrder[k - 1]);
			levelsToOrder[k - 1] = levelsToOrder[k];
			levelsToOrder[k] = new Integer(t.intValue() + (lastRowOfLevel - indexBrotherToOrder + 1));
		  }
				  
		  // Siblings still waiting that sat above the moved block were pushed down by its size;
		  // none sit below it.
		  for (int k = i + 1; k < arrayOrderLevels.length; k++) {
			int indexBrother = arrayOrderLevels[k];
					  
			if(indexBrother < indexBrotherToOrder) {
			  arrayOrderLevels[k] = indexBrother + (lastRowOfLevel - indexBrotherToOrder + 1);
			}
		  }
			      
		  // desde..hasta are the rows of the placed block after its own sibling row, that is, its
		  // subtree.
		  int desde = indexToChange + 1;
		  int hasta = indexToChange + (lastRowOfLevel - indexBrotherToOrder);
	  
		  Vector indexs = new Vector();
		  
          for (int k = desde; k <= hasta && k < allLevels.length; k++) {
            Integer levelIndex = new Integer(allLevels[k].toString());
            if(levelIndex.intValue() == (levelToOrder + 1)) {
              indexs.add(new Integer(k));
            }
          }

          Object levels[] = indexs.toArray();
          if(compareArray != null && compareArray.length > 0){
            treeSortByCompareArray(model, levelToOrder + 1, columnInstance, allLevels, levels, dades, desde, hasta, asc, compareArray);
          } else {
            treeSort(model, levelToOrder + 1, columnInstance, allLevels, levels, dades, desde, hasta, asc, compareArray);
          }
  
		  // The next sibling is placed right after this block.
		  indexToChange = indexToChange + (lastRowOfLevel - indexBrotherToOrder + 1);
		  break;
		}
	  }
    }    
  }

  /**
   * Recursive sort of from by the model's compare, with indexs swapped in step; asc picks the
   * direction.
   */
  private void quicksort(BradescoDefaultTreeTableModel model, 
		  				 Object columnInstance, 
		  				 int indexs[], 
		  				 Object from[],
		  				 int p, 
		  				 int r, 
		  				 boolean asc) {
    if(p < r) {
      int q = partition(model, columnInstance, indexs, from, p, r, asc);
      
      // When the partition returns r, the left part would be the whole range again, so it is
      // shrunk by one so each call gets a smaller range.
      if (q == r) {
        q--;
      }
              
      quicksort(model, columnInstance, indexs, from, p, q, asc);
      quicksort(model, columnInstance, indexs, from, q + 1, r, asc);
    }
  }
  
  /**
   * Partitions [lo, hi] around from[lo]: hi moves down past values that belong after the pivot, lo
   * moves up past values that belong before it, and mismatched pairs are swapped. The final hi is
   * the split point quicksort uses.
   */
  private int partition(BradescoDefaultTreeTableModel model, 
		  				Object columnInstance, 
		  				int indexs[], 
		  				Object from[], 
		  				int lo, 
		  				int hi, 
		  				boolean asc) {
    Object pivot;
    if(asc) {
      pivot = from[lo];
      while(true) {
        while (model.compare(from[hi], pivot, columnInstance) >= 0 && lo < hi) {
          hi--;
        }
        while (model.compare(from[lo], pivot, columnInstance) < 0 && lo < hi) {
          lo++;
        }
        // A pair that compares equal is never swapped; meeting one, or the two ends meeting, ends
        // the partition at hi.
        if (lo < hi && model.compare(from[lo], from[hi], columnInstance) != 0) {
          swapReferences(indexs, from, lo, hi);
        } else {
          return hi;
        }
      }
    } else {
      // Same as the ascending branch, with the comparisons reversed.
      pivot = from[lo];
      while(true) {
        while (model.compare(from[hi], pivot, columnInstance) <= 0 && lo < hi) {
          hi--;
        }
        while (model.compare(from[lo], pivot, columnInstance) > 0 && lo < hi) {
          lo++;
        }
        if (lo < hi && model.compare(from[lo], from[hi], columnInstance) != 0) {
          swapReferences(indexs, from, lo, hi);
        } else {
          return hi;
        }
      }
    }
  }
      
  /**
   * Keeps the value array and the row-index array aligned.
   */
  private void swapReferences(int indexs[], Object from[], int index1, int index2) {
    Object t = from[index1];
    from[index1] = from[index2];
    from[index2] = t;
    int index = indexs[index1];
    indexs[index1] = indexs[index2];
    indexs[index2] = index;
  }
  
  /**
   * Has no body, so inverting a range does nothing in a tree table.
   */
  public void invertTable(int begin, int end) {

  }

  /**
   * Returns 1 for any input.
   */
  public int isAlreadySorted(IBradescoTableModel paramModel, Object columnInstance, Object[] data, boolean asc) {
    return 1;
  }
  
  /**
   * Returns a Vector of three Integers: the first and last rows of the range to search and the
   * level the new row will have. It returns null when the row is not placed by sorting at that
   * index. The range runs from the new row's parent, the nearest row above at one level up, to the
   * next row at that parent level below, or to the end of the table. Unparseable level cells count
   * as level 1.
   */
  private Vector getRangeAndLevelToSearch(Vector row, int indexToRowBeforeOrder, Object[] allLevels) {
    Vector search = new Vector();
    int firstIndex = 0;
    int lastIndex = 0;
    int levelToSeach = 0;

    BradescoDefaultTreeTableModel model = (BradescoDefaultTreeTableModel) getPanelTable().getTableModel();
    int indexLevels = model.getRelationsPosition();
        
    // At index 0 the row goes in at the top level and the whole table is searched.
    if(indexToRowBeforeOrder != 0){
      int nivDespRowToInsert = 1;
      try{
        nivDespRowToInsert = Integer.parseInt((String)row.get(indexLevels));
      }catch(Exception e){
        // si cae al llenar la fila puede ser vacia esto es un problema
      }
      
      int nivDespRowAntecesor = 1;
      try{
        nivDespRowAntecesor = Integer.parseInt((String)allLevels[indexToRowBeforeOrder -1]);
      }catch(Exception e){
        // esto en caso de que borren una parte de la columna a la cual se esta ordenando
      }
      
      // The row before the index is at the new row's level or above it.
      if(nivDespRowAntecesor <= nivDespRowToInsert){                
        if(nivDespRowAntecesor == nivDespRowToInsert && indexToRowBeforeOrder != allLevels.length){
          int nivCurrentRow = 1;
          try{
            nivCurrentRow = Integer.parseInt((String)allLevels[indexToRowBeforeOrder]);
          }catch(Exception e){
            // esto en caso de que borren una parte de la columna a la cual se esta ordenando
          }
          // The row at the index is deeper than the new row, so the index falls between a sibling
          // and that sibling's children.
          if(nivCurrentRow > nivDespRowToInsert){ // es un hijo
            return null;
          }
        }
        // When no parent row is found above, the range starts at row 0.
        int curRow = indexToRowBeforeOrder - 1;
        boolean founded = false;
        int levelOfParent = nivDespRowToInsert-1;
        while(!founded && curRow >= 0){
          int levelRow = 1;
          try{
            levelRow = Integer.parseInt((String)allLevels[curRow]);
          }catch(Exception e){
            // esto puede suceder si la columna esta vacia       
          }
          if(levelRow == levelOfParent){
            founded = true; break;
          }
          curRow--;
        }
        if(founded){
          firstIndex = curRow;
        }else{
          firstIndex = 0;
        }
        // lastIndex stops at the next row on the parent's level, or at the table length when the
        // loop runs out.
        if(indexToRowBeforeOrder != allLevels.length){
          curRow = indexToRowBeforeOrder;
          founded = false;
          int size = allLevels.length;
          while(!founded && curRow < size ){
            int levelRow = 1;
            try{
              levelRow = Integer.parseInt((String)allLevels[curRow]);
            }catch(Exception e){
              // esto puede suceder si la columna esta vacia
            }
            if(levelRow == levelOfParent){
              founded = true; break;
            }
            curRow++;
          }
          lastIndex = curRow;
        }else{
          lastIndex = allLevels.length;
        }
        levelToSeach = nivDespRowToInsert;
      }else{ // si el nivel es mayor esto es porque ya estan y se supone que no se van a mover
        // A deeper row before the index gives null unless the row is appended at the very end,
        // where it is searched among its parent's children.
        if(indexToRowBeforeOrder != allLevels.length){
          return null;
        } else {
          int curRow = indexToRowBeforeOrder - 1;
          boolean founded = false;
          int levelOfParent = nivDespRowToInsert-1;
          while(!founded && curRow >= 0){
            int levelRow = 1;
            try{
              levelRow = Integer.parseInt((String)allLevels[curRow]);
            }catch(Exception e){
              // esto puede suceder si la columna esta vacia       
            }
            if(levelRow == levelOfParent){
              founded = true; break;
            }
            curRow--;
          }
          if(founded){
            firstIndex = curRow;
          }else{
            firstIndex = 0;
          }          
          lastIndex = allLevels.length;
          levelToSeach = nivDespRowToInsert;
        }
      }        
    }else{
      levelToSeach = 1;
      lastIndex = allLevels.length;
    }
    
    search.add(new Integer(firstIndex));
    search.add(new Integer(lastIndex));
    search.add(new Integer(levelToSeach));
    return search;
  }
  
  /**
   * Returns the row at which a new row should be inserted so that it follows the active criteria,
   * starting from the caller's index. With ordering off or no criteria, the index comes back
   * unchanged, and any exception also returns the given index.
   */
  public int getOrderIndexOfRow(Vector row, int indexToRowBeforeOrder) {
    final int givenIndex = indexToRowBeforeOrder;
    int ret = indexToRowBeforeOrder;
	    
    try {
      if(getPanelTable().getOrderColumns() == Constants.TRUE){
        Vector v = (Vector) getAllOrderCriteris();
        int size = v.size();
        if(size > getMaxCriteris()){
          size = getMaxCriteris();
        }
        
        if(size == 0){
          return indexToRowBeforeOrder;
        }
        
        BradescoDefaultTreeTableModel model = (BradescoDefaultTreeTableModel) getPanelTable().getTableModel();
        int indexLevels = model.getRelationsPosition();
        Object[] allLevels = model.getColumnData(indexLevels).toArray();
             
        if(indexToRowBeforeOrder != 0){
          // The row before the given index is mapped through convertRowIndexToView; when that row
          // is at the new row's level or above it, the insertion point moves to just after it.
          int rowParentViewIndex = getPanelTable().getTableDer().convertRowIndexToView(indexToRowBeforeOrder-1);
          int nivDespRowToInsert = 1;
          try{
            nivDespRowToInsert = Integer.parseInt((String)row.get(indexLevels));
          }catch(Exception e){
            // si cae al llenar la fila puede ser vacia esto es un problema
          }
          // nivel al cual pertenece la fila
          int nivDespRowToModel = 1;
          try{
            nivDespRowToModel = Integer.parseInt((String)allLevels[rowParentViewIndex]);
          }catch(Exception e){
            // esto en caso de que borren una parte de la columna a la cual se esta ordenando
          }
          if(nivDespRowToModel <= nivDespRowToInsert){
            indexToRowBeforeOrder = rowParentViewIndex + 1;
          }
          ret = indexToRowBeforeOrder;
        }
        
        int firstIndex = 0;
        int lastIndex = 0;
        int levelToInsert = 1;
        
        // null means the row is not placed by sorting, so ret is returned as computed so far.
        Vector vRange = getRangeAndLevelToSearch(row, indexToRowBeforeOrder, allLevels);
        if(vRange != null){
          firstIndex = ((Integer)vRange.get(0)).intValue();
          lastIndex = ((Integer)vRange.get(1)).intValue();
          levelToInsert = ((Integer)vRange.get(2)).intValue();
                
          for (int i = 0; i < size ; i++) {
            DefaultOrderCriteri criteri = (DefaultOrderCriteri) v.get(i);
            BradescoTableColumn column = getPanelTable().getColumnByIndex(criteri.getIdColumn());
            BradescoBasicTable table = getPanelTable().getTable(criteri.getIdColumn());
            PipelineCellRenderer renderer = (PipelineCellRenderer)table.getDefaultRenderer(null);
            Object columnTypeInstance = renderer.getTypeComponent(table, "", false, false, -1, column);
            
            Object[] auxArray = model.getColumnData(column.getModelIndex()).toArray();
            // The start row is clamped into [firstIndex, lastIndex]. Each criterion returns its
            // tie range, so the next criterion orders only among siblings that are equal on all
            // earlier ones.
            int[] indexs = searchIndex(criteri.getTypeOrder(), levelToInsert, Math.max(firstIndex, Math.min(indexToRowBeforeOrder, lastIndex)), column, columnTypeInstance, row, auxArray, allLevels, firstIndex, lastIndex);
            firstIndex  = indexs[0];
            lastIndex   = indexs[1];
            ret         = indexs[2];
          
            // No sibling was found, or none was equal on this criterion, so later criteria cannot
            // refine ret.
            if(firstIndex == -1){
              return ret;
            }
          }
        }
        return ret;
      }
    } catch (Exception e) {
      ret = givenIndex;
    }  
    return ret;
  }
  
  /**
   * Collects the siblings at levelToInsert around rowToInsertBeforeOrder, in row order, between
   * startIndex and endIndex (exclusive). Deeper rows are skipped as subtrees, and a shallower row
   * ends each scan because it leaves the parent's children. Levels are parsed without a fallback,
   * so a non-numeric level throws, and getOrderIndexOfRow catches the exception.
   */
  private Vector[] getBrothersValuesAndIndexes(int levelToInsert, 
		                                       int rowToInsertBeforeOrder, 
		                                       Object[] auxArray, 
		                                       Object[] allLevels, 
		                                       int startIndex, 
		                                       int endIndex){
    Vector brothersValues = new Vector();
    Vector brothersIndexes = new Vector();
  
    for (int j = rowToInsertBeforeOrder - 1; j >= startIndex; j--) {
   	  int level = Integer.parseInt((String)allLevels[j]);
  	  if(level == levelToInsert) {
  	    // Adding at the front keeps both vectors in row order while the scan moves upward.
  	    brothersValues.add(0,auxArray[j]);
  	    brothersIndexes.add(0,new Integer(j));
  	  } else if(level < levelToInsert) { // sale si ya se paso del abuelo
  	    break;
  	  } // si es mas grande que el padre solo sigue buscando
    }
     
    for (int j = rowToInsertBeforeOrder; j < endIndex; j++) {
      int level = Integer.parseInt((String)allLevels[j]);
      if(level == levelToInsert) {
        brothersValues.add(auxArray[j]);
        brothersIndexes.add(new Integer(j));
      } else if(level < levelToInsert) { // sale si ya se paso del abuelo
        break;
      } // si es mas grande que el padre solo sigue buscando
    }
    Vector ret[] = {brothersValues, brothersIndexes};
    return ret;
  }
  
  /**
   * For one criterion, finds where among the siblings the new row's value goes and which rows hold
   * siblings equal to it. Returns {first tied row, row after the last tied sibling, insertion
   * row}, with the first two set to -1 when nothing ties. Example, order 0: siblings at rows
   * [3,5,8] hold [A,B,B], where A compares below B, and the new value is B. The loop stops at i=1,
   * the ties cover i=1..2, and the result is {5, 9, 5}.
   */
  private int[] searchIndex(int order,
		                    int levelToInsert, 
		                    int rowToInsertBeforeOrder, 
		                    BradescoTableColumn column, 
		                    Object columnType, 
		                    Vector row, 
		                    Object[] auxArray, 
		                    Object[] allLevels, 
		                    int startIndex, 
		                    int endIndex){
     
    Vector[] brothers = getBrothersValuesAndIndexes(levelToInsert, rowToInsertBeforeOrder, auxArray, allLevels, startIndex, endIndex);
    Vector brothersValues = brothers[0];
    Vector brothersIndexes = brothers[1];
     
    // With no siblings, the start row is returned as the insertion point, and the -1 stops the
    // caller's loop over criteria.
    if(brothersIndexes.size() == 0){
      int ret[] = {-1, -1, rowToInsertBeforeOrder};
      return ret;
    }
     
    // encontro los hermanos
    int mustBeInsertAt = -1;
     
    // When no sibling stops the loop below, order 0 leaves the row after all siblings.
    if(order == 0){
      mustBeInsertAt = brothersIndexes.size();
    }else{
      mustBeInsertAt = 0;
    }
     
    int firstIndex = -1;
    int lastIndex = -1;
     
    int comp;
     
    int ind = getPanelTable().getColumnPos(column.getColumnId());
    Object obj = row.elementAt(ind);
     
    BradescoDefaultTreeTableModel model = (BradescoDefaultTreeTableModel) getPanelTable().getTableModel();
     
    for (int i = 0; i < brothersIndexes.size(); i++) {
      comp = model.compare(brothersValues.get(i), obj, columnType); // si se cae por aqui puede ser que exban valores vacios y el get sea nulo
      if (comp == 0) {
        firstIndex = i;
      }
      // The new row goes before the first sibling that is not below it under order 0, or not above
      // it under order 1.
      if (((order == 0) && (comp >= 0))|| ((order == 1) && (comp <= 0))) {
        mustBeInsertAt = i;
        break;
      }
    }
     
    // Starting from the first tied sibling, lastIndex moves past each further equal sibling, so it
    // ends one past the last tied one.
    if(firstIndex != -1){
      for (int i = firstIndex; i < brothersIndexes.size(); i++) {
        comp = model.compare(brothersValues.get(i), obj, columnType);
        if(comp != 0) {
          break;
        }
        lastIndex = i + 1;
      }
    }
     
    if(mustBeInsertAt == 0 || mustBeInsertAt < brothersIndexes.size()){
      mustBeInsertAt = ((Integer)brothersIndexes.get(mustBeInsertAt)).intValue();
    } else if(mustBeInsertAt == brothersIndexes.size()) {
      // Inserting after the last sibling means inserting after its whole subtree: at the first
      // later row at levelToInsert or above, or at the end of the table.
      int lastBrotherposition = ((Integer)brothersIndexes.get(mustBeInsertAt -1)).intValue();
      
      boolean found = false;
      for (int i = lastBrotherposition + 1; i < auxArray.length; i++) {
        int level = Integer.parseInt((String)allLevels[i]);
        
        if(level <= levelToInsert){
          found = true;
          mustBeInsertAt = i;
          break;
        }
      }
      
      if(found == false){
        mustBeInsertAt = auxArray.length;
      }     
    }
         
    if(firstIndex != -1){
      firstIndex = ((Integer)brothersIndexes.get(firstIndex)).intValue();
    }
    // lastIndex becomes the row just after the last tied sibling's own row, and the next criterion
    // uses it as an exclusive bound.
    if(lastIndex != -1){
      lastIndex = ((Integer)brothersIndexes.get(lastIndex-1)).intValue() + 1;
    }

    int ret[] = {firstIndex, lastIndex, mustBeInsertAt};
    return ret;
  }
}
