package br.com.elnoza.core.ui.beans.table.order;

import br.com.elnoza.core.ui.beans.basic.BradescoTable;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;
import br.com.elnoza.core.ui.beans.table.model.IBradescoTableModel;
import br.com.elnoza.core.ui.beans.table.renderer.PipelineCellRenderer;

import java.util.List;
import java.util.Vector;

public class DefaultOrderManager extends OrderManager {

	/**
     * Constructs a DefaultOrderManager for the specified BradescoTable.
     *
     * @param table the BradescoTable to order
     */
    public DefaultOrderManager(BradescoTable table) {
		super(table);
	}

	@Override
    public void orderColumnsByCriteris() {
		// Any exception ends the ordering and is discarded. The steps after the failing one,
		// including restoring the selection, do not run.
		try {
			/**
			 * Will keep the selected rows. We'll have to clear the selection of rows to
			 * avoid to mess up the MDS selection stuff and then we'll restore the
			 * selection.
			 */
			//Backup the selection of rows.
			List selectionBackup = getPanelTable().createSelectionBackup();
			//Scrolls de table to the first row.
			getPanelTable().scrollToRow(0);
			//If the columns of the table are orderable...
			if (getPanelTable().getOrderColumns() == Constants.TRUE) {
				//Clear states orders.
				resetStateOrderButtons(-1);
				//Obtains the order criterias.
				Vector v = (Vector) getAllOrderCriteris();
				// Criteria beyond getMaxCriteris() are ignored.
				int size = v.size();
				//If the size of entries is major to the maximun order criterias...
				if (size > getMaxCriteris()) {
					//Set the size to the max criterias.
					size = getMaxCriteris();
				}
				// Stays null for the first criterion, so that criterion sorts the whole table.
				// Later criteria sort only runs of rows that tie on the earlier ones.
				Boolean[] compareArray = null;
				//For each order criteri...
				for (int i = 0; i < size; i++) {
					final DefaultOrderCriteri criteri = (DefaultOrderCriteri) v.get(i);
					final BradescoTableColumn column = getPanelTable().getColumnByIndex(criteri.getIdColumn());
					final BradescoBasicTable table = getPanelTable().getTable(criteri.getIdColumn());
					final PipelineCellRenderer renderer = (PipelineCellRenderer) table.getDefaultRenderer(null);
					// This type instance is passed to model.compare to choose how the column's
					// values compare.
					Object columnTypeInstance = renderer.getTypeComponent(table, "", false, false, -1, column);
					//If the column exists...
					if (column != null) {
						//If the order criteri type is ascendent...
						if (criteri.getTypeOrder() == IDefaultOrderCriteri.ORDER_ASC) {
							column.setOrder(IDefaultOrderCriteri.ORDER_ASC);
						} else if (criteri.getTypeOrder() == IDefaultOrderCriteri.ORDER_DESC) {
							//If the order criteri type is descendent...
							column.setOrder(IDefaultOrderCriteri.ORDER_DESC);
						} else {
							//If the order criteri type is for none or no order...
							column.setOrder(IDefaultOrderCriteri.ORDEN_NONE);
						}
					}
					//Sort the current order criteri.
					sort(criteri.getTypeOrder(), column, columnTypeInstance, compareArray);
					//After the first criteri, mark the rows equal to their predecessor so the next criteris sort only those groups.
					if (i == 0 && size > 1) {
						IBradescoTableModel model = getPanelTable().getTableModel();
						// Example: sorted values A A B C C give the marks false, true, false,
						// false, true.
						compareArray = new Boolean[model.getColumnData(column.getModelIndex()).size()];
						Object[] auxArray = model.getColumnData(column.getModelIndex()).toArray();
						initializeCompareArray(model, columnTypeInstance, compareArray, auxArray);
					}

				}

				//Restore the selection backup.
				getPanelTable().restoreSelectionBackup(selectionBackup);

				// Revalida el panel center.
				getPanelTable().validate();
				getPanelTable().invalidate();
				getPanelTable().repaint();
			}
		} catch (Exception e) {
		}
	}

	private void initializeCompareArray(IBradescoTableModel model, Object columnInstance, Boolean[] compareArray,
			final Object[] from) {
		// Row 0 has no predecessor, so it always starts a run.
		if (compareArray.length > 0) {
			compareArray[0] = new Boolean(false);
		}
		for (int i = 1; i < from.length; i++) {
			int compare = model.compare(from[i], from[i - 1], columnInstance);
			compareArray[i] = new Boolean(compare == 0);
		}
	}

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
	@Override
    public void sortTable(int order, BradescoTableColumn column, Object columnTypeInstance, Boolean[] compareArray) {
		//Get the table model.
		IBradescoTableModel model = getPanelTable().getTableModel();
		//Get the elements to order.
		final Object[] auxArray = model.getColumnData(column.getModelIndex()).toArray();
		//Order with the quick sort algorithm.
		quicksort(model, columnTypeInstance, auxArray, order, compareArray);
	}

	private void quicksort(IBradescoTableModel model, Object columnInstance, Object[] from, int typeOrder,
			Boolean[] compareArray) {
		//If type of order is asc...
		if (typeOrder == IDefaultOrderCriteri.ORDER_ASC) {
			//Orders the table in a ascendet way.
			quicksort(model, columnInstance, from, true, compareArray);
		} else
		//If type of order is desc...
		if (typeOrder == IDefaultOrderCriteri.ORDER_DESC) {
			//Orders the table in a descendent way.
			quicksort(model, columnInstance, from, false, compareArray);
		}
	}

	/**
	 * Quicksort
	 */
	private void quicksort(IBradescoTableModel model, Object columnInstance, Object[] from, boolean asc,
			Boolean[] compareArray) {
		// Walks backwards. A true mark opens a run ending at end, and the first false mark below
		// it is the run's first row. Only that range is sorted, then its marks are recomputed with
		// this column, so the next criterion sees ties on all criteria so far. Example: marks F T
		// F T T sort rows 2-4, then rows 0-1.
		if (compareArray != null && compareArray.length > 0) {
			boolean creatingVector = false;
			int end = compareArray.length - 1;
			for (int i = compareArray.length - 1; i >= 0; i--) {
				if (creatingVector) {
					if (!compareArray[i]) {
						this.quicksort(model, columnInstance, from, i, end, asc);
						for (int j = i + 1; j < end + 1; j++) {
							int compare = model.compare(from[j], from[j - 1], columnInstance);
							compareArray[j] = new Boolean(compare == 0);
						}
						creatingVector = false;
					}
				} else {
					if (compareArray[i]) {
						end = i;
						creatingVector = true;
					} else {
						continue;
					}
				}
			}
		} else {
			// The result is 0 if sorted, 1 if unsorted, 2 if a reversal is enough and 3 if all
			// values are equal. Nothing is done for 3, and zero or one value always gives 3.
			int result = this.isAlreadySorted(model, columnInstance, from, asc);
			if (result == 0) {
				/*
				 * Already sorted!
				 */
				return;
			} else if (result == 1) {
				this.quicksort(model, columnInstance, from, 0, from.length - 1, asc);
			} else if (result == 2) {
				if (from.length == 0) {
					return;
				} else {
					this.invertTable(0, from.length - 1);
					return;
				}
			}
		}
	}

	/**
	 * Swap linhas de tabelas desde o modelo para o optional de dados. Delega aos dataModel para
	 * reconhecer uma mascara para так ordem.
	 *
	 * @param model
	 * @param from
	 * @param index1
	 * @param index2
	 */
	protected void swapReferences(IBradescoTableModel model, Object[] from, int index1, int index2) {
		// Moving index1 to index2 shifts the rows between up by one, so the row from index2 is
		// then at index2 - 1.
		if (index2 > index1) {
			model.moveRow(index1, index1, index2);
			model.moveRow(index2 - 1, index2 - 1, index1);
		} else if (index1 > index2) {
			model.moveRow(index2, index2, index1);
			model.moveRow(index1 - 1, index1 - 1, index2);
		} else {
			return;
		}

		/*
		 * Swap tantos referъncia de dados:
		 */
		final Object t = from[index1];
		// The array is swapped too, so it keeps matching the model's row order for later
		// comparisons.
		from[index1] = from[index2];
		from[index2] = t;
	}

	protected void quicksort(IBradescoTableModel model, Object columnInstance, Object[] from, int p, int r, boolean asc) {
		if (p < r) {
			int q = partition(model, columnInstance, from, p, r, asc);
			// If the partition returns r, the left call would get p..r again and never end.
			// Stepping back keeps both parts smaller.
			if (q == r) {
				q--;
			}
			quicksort(model, columnInstance, from, p, q, asc);
			quicksort(model, columnInstance, from, q + 1, r, asc);
		}
	}

	/**
	 * Divide
	 */
	private int partition(IBradescoTableModel model, Object columnInstance, Object[] from, int lo, int hi, boolean asc) {
		if (asc) {
			// The pivot is held as the object, not the slot, so swaps that move it do not change
			// what is compared against.
			final Object pivot = from[lo];
			while (true) {
				while (model.compare(from[hi], pivot, columnInstance) >= 0 && lo < hi) {
					hi--;
				}
				while (model.compare(from[lo], pivot, columnInstance) < 0 && lo < hi) {
					lo++;
				}
				if (lo < hi) {
					if (model.compare(from[lo], from[hi], columnInstance) == 0) {
						return hi;
					}
					this.swapReferences(model, from, lo, hi);
				} else {
					return hi;
				}
			}
		}
		// This is the descending mirror of the loop above, with the comparisons reversed.
		final Object pivot = from[lo];
		while (true) {
			while (model.compare(from[hi], pivot, columnInstance) <= 0 && lo < hi) {
				hi--;
			}
			while (model.compare(from[lo], pivot, columnInstance) > 0 && lo < hi) {
				lo++;
			}
			if (lo < hi) {
				if (model.compare(from[lo], from[hi], columnInstance) == 0) {
					return hi;
				}
				this.swapReferences(model, from, lo, hi);
			} else {
				return hi;
			}
		}
	}

	/**
	 * @return retorno 0 if already sorted, 1 if it has to be sorted, 2 if it has just to be inverted,
	 *         3 if all the elements are equal
	 */
	@Override
    public int isAlreadySorted(IBradescoTableModel model, Object columnInstance, Object[] from, boolean asc) {
		int n = 0;
		boolean invertAsc = true, invertDesc = true, allEquals = true;
		for (int i = 1; i < from.length; i++) {
			int compare = model.compare(from[i], from[i - 1], columnInstance);
			// The tests check for exactly 1 and -1, so a compare returning another nonzero value
			// is never seen as out of order.
			if (((compare == 1 && !asc) || (compare == -1 && asc)) && n == 0) {
				n = 1;
			}
			if (compare == -1 && !asc) {
				invertDesc = false;
			}
			if (compare == 1 && asc) {
				invertAsc = false;
			}
			if (compare != 0 && allEquals) {
				allEquals = false;
			}
		}
		// All-equal takes precedence. Reversal is reported when no adjacent pair rises (ascending)
		// or falls (descending); for example 3 2 2 1 gives 2 for ascending.
		if (allEquals) {
			n = 3;
		} else if ((invertAsc && asc) || (invertDesc && !asc)) {
			n = 2;
		}
		return n;
	}

	/**
	 * Invert arrangements data object.
	 * @param begin
	 * @param end
	 */
	@Override
    public void invertTable(int begin, int end) {
		// There is nothing to reverse for a single row or an end of 0.
		if (end == begin || end == 0) {
			return;
		}

		// Each pass moves the row at begin to i: a b c becomes b c a, then c b a.
		for (int i = end; i >= begin; i--) {
			getPanelTable().getTableModel().moveRow(begin, begin, i);
		}
	}

	@Override
    public int getOrderIndexOfRow(Vector row, int indexToRowBeforeOrder) {
		// Returned unchanged when columns are not orderable or on any exception.
		int ret = indexToRowBeforeOrder;
		try {
			//If the column are ordered...
			if (getPanelTable().getOrderColumns() == Constants.TRUE) {
				//Obtains the order criterias.
				Vector v = (Vector) getAllOrderCriteris();
				int size = v.size();
				//If the size of entries is major to the maximun order criterias...
				if (size > getMaxCriteris()) {
					//Set the size to the max criterias.
					size = getMaxCriteris();
				}
				int firstIndex = 0, lastIndex = 0;
				int indexToInsertRow = 0;
				final IBradescoTableModel model = getPanelTable().getTableModel();

				//For each criteria...
				for (int i = 0; i < size; i++) {
					final DefaultOrderCriteri criteri = (DefaultOrderCriteri) getAllOrderCriteris().get(i);
					final BradescoTableColumn column = getPanelTable().getColumnByIndex(criteri.getIdColumn());
					final BradescoBasicTable table = getPanelTable().getTable(criteri.getIdColumn());
					final PipelineCellRenderer renderer = (PipelineCellRenderer) table.getDefaultRenderer(null);
					Object columnTypeInstance = renderer.getTypeComponent(table, "", false, false, -1, column);
					//Get the elements to order.
					final Object[] auxArray = model.getColumnData(column.getModelIndex()).toArray();
					// The first criterion searches all rows. Each later one searches only
					// [firstIndex, lastIndex), the run that ties with the new row on the previous
					// criterion.
					int lenght = lastIndex;
					if (i == 0) {
						lenght = auxArray.length;
					}
					int[] indexs = searchIndex(criteri.getTypeOrder(), column, columnTypeInstance, row, auxArray,
							firstIndex, lenght);

					firstIndex = indexs[0];
					lastIndex = indexs[1];
					indexToInsertRow = indexs[2];
					ret = indexToInsertRow;
					// The new row ties with no row on this criterion, so the insertion point is
					// final.
					if (firstIndex == -1) {
						//There is no other criterias.
						//Return of the method.
						return ret;
					}
				}
			}

		} catch (Exception e) {
		}
		return ret;
	}

	private int[] searchIndex(int order, BradescoTableColumn column, Object columnType, Vector row, Object[] auxArray,
			int startIndex, int endIndex) {
		// If no row stops the scan, ascending and descending insert at the end of the range and any
		// other order inserts at its start.
		int mustBeInsertAt = -1;
		if (order == IDefaultOrderCriteri.ORDER_ASC || order == IDefaultOrderCriteri.ORDER_DESC) {
			mustBeInsertAt = endIndex;
		} else {
			mustBeInsertAt = startIndex;
		}
		int firstIndex = -1, lastIndex = -1;
		int comp;
		Object objectFromModel;
		// The new row's values are in column position order, while auxArray holds the model data
		// for this column.
		int ind = getPanelTable().getColumnPos(column.getColumnId());
		final Object obj = row.elementAt(ind);
		final IBradescoTableModel model = getPanelTable().getTableModel();
		//search the first ocurrence
		for (int i = startIndex; i < endIndex; i++) {
			objectFromModel = auxArray[i];
			comp = model.compare(objectFromModel, obj, columnType);
			if (comp == 0) {
				firstIndex = i;
			}
			if ((order == IDefaultOrderCriteri.ORDER_ASC && comp >= 0) || (order == IDefaultOrderCriteri.ORDER_DESC && comp <= 0)) {
				mustBeInsertAt = i;
				break;
			}
		}

		//search the last ocurrence
		if (firstIndex != -1) {
			// lastIndex is one past the last tying row. Example: values 1 2 2 2 5, ascending, new
			// value 2 give {1, 4, 1}.
			for (int i = firstIndex; i < endIndex; i++) {
				objectFromModel = auxArray[i];
				comp = model.compare(objectFromModel, obj, columnType);
				if (comp != 0) {
					break;
				}
				lastIndex = i + 1;
			}
		}

		final int[] ret = { firstIndex, lastIndex, mustBeInsertAt };
		return ret ;
	}
}
