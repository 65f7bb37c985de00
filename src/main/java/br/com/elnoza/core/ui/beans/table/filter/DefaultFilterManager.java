/*
 * Filters the rows of a table by the criteria the user configured per column, using the table
 * model to hold each cell's visible flag. The constructor keeps the table and registers which
 * filter operators each renderer class offers; that map also decides which columns can be filtered
 * at all. filterTableByCriteris resets every flag and walks the criteria list, resolving each
 * entry's column and renderer before passing each row to filterRow. filterRowByCriteris does the
 * same for one row without resetting or repainting. Each DefaultFilterColumn in the list holds its
 * conditions and whether they are joined by AND or OR.
 */
package br.com.elnoza.core.ui.beans.table.filter;

import br.com.elnoza.core.ui.beans.basic.BradescoTable;
import br.com.elnoza.core.ui.beans.buttons.BradescoCheckBox;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;
import br.com.elnoza.core.ui.beans.table.model.IBradescoTableModel;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoAmountFieldRenderer;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoDateFieldRenderer;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoNumericFieldRenderer;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoTextFieldRenderer;
import br.com.elnoza.core.ui.beans.table.renderer.PipelineCellRenderer;
import br.com.elnoza.core.ui.beans.treetable.BradescoTreeTableCellRenderer;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Classe que representa o filtro a ser usado em uma tabela.
 * 
 * 
 */
public class DefaultFilterManager {

	/** Tabela a ser filtrada. */
	private BradescoTable table = null;

	/** Máximo de crit?rios de filtros. */
	private int maxCriteris = 10;

	/** Conjuntos de condi??es instaladas. */
	protected Hashtable htConditionsByRenderers = new Hashtable();

	/** Crit?rios de filtros. */
	private Vector filterCriteris = new Vector();

	/**
	 * Construtor.
	 * 
	 * @param newTable
	 *            BradescoTable.
	 */
	public DefaultFilterManager(BradescoTable newTable) {
		super();
		// The table must be set before the operator map is built so the manager is complete once
		// constructed.
		setPanelTable(newTable);
		createConditionsByRenderers();
	}

	/**
	 * @param renderer
	 *            nome da classe do renderer
	 * @return Busca a lista de filtros associada a um renderer identificado por uma string
	 */
	public List getConditionsByRenderer(String renderer) {
		// Returns null for a renderer class name that was never registered; isRendererFiltrable
		// relies on that null.
		return (List) htConditionsByRenderers.get(renderer);
	}

	/**
	 * @param criteri
	 * @return Mapea o inteiro representando o crit?rio de filtragem.
	 */
	public static String getCriteriToString(int criteri) {
		// AND and OR share the values 0 and 1 with EQUAL and NOT_EQUAL, so 0 maps to "igual" and 1
		// to "diferente". Values outside 0 to 11 give an empty string.
		switch (criteri) {
			case IFilterCriteri.AND:
				return "igual";
			case IFilterCriteri.OR:
				return "diferente";
			case IFilterCriteri.START_WITH:
				return "começa pelo";
			case IFilterCriteri.NOT_START_WITH:
				return "não começa pelo ";
			case IFilterCriteri.END_WITH:
				return "finaliza pelo";
			case IFilterCriteri.NOT_END_WITH:
				return "não finaliza pelo";
			case IFilterCriteri.CONTAIN:
				return "contém";
			case IFilterCriteri.NOT_CONTAIN:
				return "não contém";
			case IFilterCriteri.GREATER_THAN:
				return "maior que";
			case IFilterCriteri.GREATER_OR_EQUAL_THAN:
				return "maior ou igual que";
			case IFilterCriteri.LESS_THAN:
				return "menor que";
			case IFilterCriteri.LESS_OR_EQUAL_THAN:
				return "menor ou igual que";
			default:
				return "";
		}
	}

	/**
	 * Cria os operadores de filtragem default associados a cada renderer.
	 */
	public void createConditionsByRenderers() {
		Vector v = new Vector();
		v.add(new Integer(IFilterCriteri.AND));
		v.add(new Integer(IFilterCriteri.OR));
		v.add(new Integer(IFilterCriteri.START_WITH));
		v.add(new Integer(IFilterCriteri.NOT_START_WITH));
		v.add(new Integer(IFilterCriteri.END_WITH));
		v.add(new Integer(IFilterCriteri.NOT_END_WITH));
		v.add(new Integer(IFilterCriteri.CONTAIN));
		v.add(new Integer(IFilterCriteri.NOT_CONTAIN));

		// Both text-like renderers map to the same Vector instance, so changing the list through
		// one key also changes it for the other.
		htConditionsByRenderers.put(BradescoTextFieldRenderer.class.getName(), v);
		htConditionsByRenderers.put(BradescoTreeTableCellRenderer.class.getName(), v);

		Vector v2 = new Vector();
		v2.add(new Integer(IFilterCriteri.AND));
		v2.add(new Integer(IFilterCriteri.OR));
		v2.add(new Integer(IFilterCriteri.GREATER_THAN));
		v2.add(new Integer(IFilterCriteri.GREATER_OR_EQUAL_THAN));
		v2.add(new Integer(IFilterCriteri.LESS_THAN));
		v2.add(new Integer(IFilterCriteri.LESS_OR_EQUAL_THAN));

		// Numeric, amount and date renderers share one list that offers only equality and ordering
		// operators, with no text matching.
		htConditionsByRenderers.put(BradescoNumericFieldRenderer.class.getName(), v2);
		htConditionsByRenderers.put(BradescoAmountFieldRenderer.class.getName(), v2);
		htConditionsByRenderers.put(BradescoDateFieldRenderer.class.getName(), v2);

		Vector v3 = new Vector();
		v3.add(new Integer(IFilterCriteri.AND));
		// The checkbox list holds only 0, which the label mapping shows as "igual".
		htConditionsByRenderers.put(BradescoCheckBox.class.getName(), v3);
	}

	/**
	 * Refresh do filtro.
	 */
	public void refresh() {
		filterTableByCriteris();
	}

	/**
	 * Seta as linhas da tabela correspondente aos filtros.
	 */
	public void filterTableByCriteris() {
		// Any exception ends the pass; every row is then shown again and the table repainted.
		try {
			// When filters are not active nothing is reset or repainted, so rows keep whatever
			// flags they already had.
			if (table.getActivateFilters() == Constants.TRUE) {
				Vector v = (Vector) getFilterCriteris();
				int size = v.size();
				// Only the first maxCriteris entries are applied; with 12 criteria and the default
				// of 10, the last two are ignored.
				if (size > getMaxCriteris()) {
					size = getMaxCriteris();
				}
				IBradescoTableModel model = this.table.getTableModel();
				// Called with true before any column is applied, so each pass starts from the
				// reset state rather than narrowing the previous result.
				model.resetFiltrableValue(true);
				for (int j = 0; j < size; j++) {
					DefaultFilterColumn filterColumn = (DefaultFilterColumn) v.get(j);
					String filterNameColumn = filterColumn.getIdColumn();
					// A column is skipped if it cannot be resolved by its id, is marked not
					// filtrable, or its renderer class has no registered operator list.
					BradescoTableColumn column = this.table.getColumnByIndex(filterNameColumn);
					if (column == null || (column != null && !column.isFiltrable())) {
						continue;
					}
					String rendererName = PipelineCellRenderer.getTypeComponentClass(column.getColumnTypeClass()).getName();
					if (!isRendererFiltrable(rendererName)) {
						continue;
					}
					Object columnTypeInstance = column.getColumnComponent();
					Vector conditions = (Vector) filterColumn.getConditions();
					for (int rows = 0; rows < model.getRowCount(); rows++) {
						filterRow(rows, conditions, column, filterColumn, columnTypeInstance);
					}
				}
				// Repaints once after all columns and rows are processed, not per row.
				getPanelTable().repaintTable();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			// Shows every row again rather than leaving the pass half applied.
			if (table != null && table.getTableModel() != null) {
				table.getTableModel().resetFiltrableValue(true);
				table.repaintTable();
			}
		}
	}

	/**
	 * Filtra uma linha da tabela pelos crit?rios de filtro.
	 * 
	 * @param row
	 *            linha
	 */
	public void filterRowByCriteris(int row) {
		// Unlike the full pass, this neither resets flags nor repaints, and an exception is only
		// printed, so earlier columns' results for the row remain.
		try {
			if (table.getActivateFilters() == Constants.TRUE) {
				Vector v = (Vector) getFilterCriteris();
				int size = v.size();
				if (size > getMaxCriteris()) {
					size = getMaxCriteris();
				}
				for (int j = 0; j < size; j++) {
					DefaultFilterColumn filterColumn = (DefaultFilterColumn) v.get(j);
					String filterNameColumn = filterColumn.getIdColumn();
					BradescoTableColumn column = this.table.getColumnByIndex(filterNameColumn);
					if (column == null || (column != null && !column.isFiltrable())) {
						continue;
					}
					String rendererName = PipelineCellRenderer.getTypeComponentClass(column.getColumnTypeClass()).getName();
					if (!isRendererFiltrable(rendererName)) {
						continue;
					}
					Object columnTypeInstance = column.getColumnComponent();
					Vector conditions = (Vector) filterColumn.getConditions();
					filterRow(row, conditions, column, filterColumn, columnTypeInstance);
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reset do filtro.
	 */
	public void reset() {
		// Replaces the list instead of clearing it, so a list a caller obtained earlier keeps its
		// entries.
		filterCriteris = new Vector();
	}

	/**
	 * @return Pega criteris de filtros
	 */
	public List getFilterCriteris() {
		return filterCriteris;
	}

	/**
	 * Seta criterios de filtros.
	 * 
	 * @param criteris
	 *            um List
	 */
	public void setFilterCriteris(List criteris) {
		// Only a Vector is kept, by reference; null or any other List kind leaves an empty list,
		// and the filter methods cast the stored list back to Vector.
		if (criteris != null && criteris instanceof Vector) {
			filterCriteris = (Vector) criteris;
		}
		else {
			filterCriteris = new Vector();
		}
	}

	/**
	 * Seta panel da tabela.
	 * 
	 * @param newTable
	 *            tabela
	 */
	public void setPanelTable(BradescoTable newTable) {
		table = newTable;
	}

	/**
	 * @return Panel da tabela
	 */
	public BradescoTable getPanelTable() {
		return table;
	}

	/**
	 * @return Máximo de crit?rios de filtros
	 */
	public int getMaxCriteris() {
		return maxCriteris;
	}

	/**
	 * Seta máximo de crit?rios de filtros.
	 * 
	 * @param newMaxCriteris
	 *            novo maximo
	 */
	public void setMaxCriteris(int newMaxCriteris) {
		this.maxCriteris = newMaxCriteris;
	}

	/**
	 * Checa se um renderer é filtr?vel.
	 * 
	 * @return True: renderer filtr?vel. False: renderer n?o filtr?vel.
	 */
	public boolean isRendererFiltrable(String renderer) {
		if (renderer == null) {
			return false;
		}
		if (getConditionsByRenderer(renderer) != null) {
			return true;
		}
		return false;
	}

	/**
	 * Filtra uma dada linha da tabela.
	 * 
	 * @param row
	 *            Linha a ser filtrada.
	 * @param conditions
	 *            Condi??es de filtro.
	 * @param column
	 *            Coluna da tabela.
	 * @param filterColumn
	 *            Configura??o de filtro da coluna.
	 * @param columnTypeInstance
	 *            Componente do tipo da coluna.
	 */
	private void filterRow(int row, Vector conditions, BradescoTableColumn column, DefaultFilterColumn filterColumn,
			Object columnTypeInstance) {
		// cond begins as the cell's current visible flag; a cell already hidden is left untouched
		// and no conditions are evaluated.
		IBradescoTableModel model = this.table.getTableModel();
		int numConditions = 0;
		int typeConjuntion = filterColumn.getTypeConjunction();
		boolean cond = model.isFiltrableVisibleAt(row, column.getModelIndex());
		if (cond == true) {
			while (numConditions < conditions.size()) {
				DefaultFilterCondition condition = (DefaultFilterCondition) conditions.get(numConditions);

				// The cell value is cast to String, so a non-String value throws
				// ClassCastException, which the calling method catches.
				String valueModel = (String) model.getValueAt(row, column.getModelIndex());
				String valueToCompare = (String) condition.getDadeToCompare();

				if (valueModel == null) {
					valueModel = "";
				}
				if (valueToCompare == null) {
					valueToCompare = "";
				}
				// A criterion matching no branch below, such as NONE, leaves currentCondition
				// true, so it never hides a row.
				boolean currentCondition = true;
				// The model comparison is computed for every condition, but only the equality and
				// ordering branches use res.
				int res = model.compare(valueModel, valueToCompare, columnTypeInstance);
				if (condition.getCriteri() == IFilterCriteri.EQUAL || condition.getCriteri() == IFilterCriteri.NOT_EQUAL) {
					currentCondition = (condition.getCriteri() == IFilterCriteri.EQUAL && res == 0);
					currentCondition = currentCondition || (condition.getCriteri() == IFilterCriteri.NOT_EQUAL && res != 0);
				}
				else if (condition.getCriteri() == IFilterCriteri.GREATER_OR_EQUAL_THAN) {
					currentCondition = (res >= 0);
				}
				else if (condition.getCriteri() == IFilterCriteri.GREATER_THAN) {
					currentCondition = (res > 0);
				}
				else if (condition.getCriteri() == IFilterCriteri.LESS_OR_EQUAL_THAN) {
					currentCondition = (res <= 0);
				}
				else if (condition.getCriteri() == IFilterCriteri.LESS_THAN) {
					currentCondition = (res < 0);
				}
				else if (condition.getCriteri() == IFilterCriteri.START_WITH || condition.getCriteri() == IFilterCriteri.NOT_START_WITH) {
					// Both sides are upper-cased, so matching ignores case; an empty value to
					// compare makes START_WITH true and NOT_START_WITH false.
					valueModel = valueModel.toUpperCase();
					valueToCompare = valueToCompare.toUpperCase();
					boolean stringRes = (valueModel.startsWith(valueToCompare));
					currentCondition = (condition.getCriteri() == IFilterCriteri.START_WITH && stringRes == true);
					currentCondition = currentCondition
							|| (condition.getCriteri() == IFilterCriteri.NOT_START_WITH && stringRes == false);
				}
				else if (condition.getCriteri() == IFilterCriteri.CONTAIN || condition.getCriteri() == IFilterCriteri.NOT_CONTAIN) {
					valueModel = valueModel.toUpperCase();
					valueToCompare = valueToCompare.toUpperCase();
					// indexOf of an empty string is 0, so an empty value to compare makes CONTAIN
					// match every row.
					int stringRes = valueModel.indexOf(valueToCompare);
					currentCondition = (condition.getCriteri() == IFilterCriteri.CONTAIN && stringRes != -1);
					currentCondition = currentCondition || (condition.getCriteri() == IFilterCriteri.NOT_CONTAIN && stringRes == -1);
				}
				else if (condition.getCriteri() == IFilterCriteri.END_WITH || condition.getCriteri() == IFilterCriteri.NOT_END_WITH) {
					valueModel = valueModel.toUpperCase();
					valueToCompare = valueToCompare.toUpperCase();
					boolean stringRes = (valueModel.endsWith(valueToCompare));
					currentCondition = (condition.getCriteri() == IFilterCriteri.END_WITH && stringRes == true);
					currentCondition = currentCondition
							|| (condition.getCriteri() == IFilterCriteri.NOT_END_WITH && stringRes == false);

				}
				// With AND, the first failing condition ends the loop: for "abc" with START_WITH
				// "ab" then CONTAIN "x", the first passes, the second fails and the row is hidden.
				if (typeConjuntion == IFilterCriteri.AND) {
					cond = cond && currentCondition;
					if (!cond) {
						break;
					}
				}
				else if (typeConjuntion == IFilterCriteri.OR) {
					// With OR, cond takes each result in turn and stops at the first true one, so
					// the row is hidden only if every condition fails; a conjunction that is
					// neither AND nor OR leaves cond true.
					cond = currentCondition;
					if (cond) {
						break;
					}
				}
				numConditions++;
			}
			// The flag is only ever set to false here, so a cell hidden by one column stays hidden
			// when later columns are evaluated; only resetFiltrableValue restores it.
			if (!cond) {
				model.setFiltrableVisibleAt(cond, row, column.getModelIndex());
			}
		}
	}

	/**
	 * Libera as refer?ncias da tabela e das condi??es.
	 * 
	 */
	public void dispose() {
		// After this the manager holds neither the table nor the operator map, so later filtering
		// or operator lookups reach null references.
		table = null;
		if (htConditionsByRenderers != null) {
			htConditionsByRenderers.clear();
		}
		htConditionsByRenderers = null;
	}
}
