/*
 * Sorts the rows of a BradescoTabela by choosing a Comparator from each column's declared class.
 * Supported classes are text, BigDecimal, Boolean, Date, Calendar, ImageIcon and JComboBox; any
 * other class falls back to a locale Collator. The table must be set with setTable before any
 * sorting or toggling, because getComparator and toggleSortOrder read each column's
 * ColumnConfigBean through getTable(). The inner ModelWrapper reads the tableModel field, which
 * setModel assigns before the wrapper is installed. Toggling only happens for columns whose config
 * marks them as orderable, and getOrdination reports the current order as 0, 1 or 2.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.sorter;

import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;

import java.math.BigDecimal;
import java.text.Collator;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultRowSorter;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;

/**
 * Ordenador das linhas da tabela, com um comparador por tipo de coluna.
 */
public class TabelaSorter<M extends TableModel> extends DefaultRowSorter<M, Integer> {

	/**
	 * Comparador.
	 */

	private Comparator tabelaComparatorString = new TabelaComparatorString();
	private Comparator tabelaComparatorBigDecimal = new TabelaComparatorBigDecimal();
	/**
	 * Date columns are parsed from their text with this pattern, not compared as Date objects.
	 */
	private Comparator tabelaComparatorDate = new TabelaComparatorDate("dd.MM.yyyy");
	/**
	 * Used for Calendar columns: values are parsed from their text as times of day.
	 */
	private Comparator tabelaComparatorHour = new TabelaComparatorDate("HH.mm.ss.SSS");
	/**
	 * Every pair compares equal, so an icon column never reorders the rows.
	 */
	private Comparator tabelaVoidComparator = new TabelaVoidComparator();
	private Comparator tabelaComparatorBoolean = new TabelaComparatorBoolean();
	/**
	 * Stays null until getComparator first meets a JComboBox column; after that it holds the
	 * comparator built for the last such column queried.
	 */
	private Comparator tabelaComparatorComboBox = null;

	/**
	 * Read live by TableRowSorterModelWrapper, so replacing it through setModel changes what the
	 * sorter sees.
	 */
	private M tableModel;
	/**
	 * Same value as SortOrder.UNSORTED.ordinal(), so getOrdination returns 0 for ascending, 1 for
	 * descending and 2 for a column without a sort key.
	 */
	private final static int ORDER_UNSORT = 2;

	/**
	 * Source of the per-column ColumnConfigBean and of the data service node used by combo
	 * comparisons; it must be non-null before any sort or toggle.
	 */
	private BradescoTabela table = null;

	public TabelaSorter() {
		// Creates a sorter with no model; the wrapper then reports 0 rows and 0 columns until
		// setModel is called.
		this(null);
	}

	/**
	 * Construtor padrão.
	 */
	public TabelaSorter(M model) {
		setModel(model);
	}

	/**
	 * Define o modelo e cria um novo wrapper para ele.
	 */
	public void setModel(M model) {
		tableModel = model;
		// The field is assigned first because the new wrapper reads tableModel on every call.
		setModelWrapper(new TableRowSorterModelWrapper());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Comparator<?> getComparator(int column) {
		// Read before the class test because only the JComboBox branch needs it, and this lookup
		// also requires the table to be set.
		ColumnConfigBean columnConfig = getTable().getModelTabela().getConfigColumn(column);

		Class columnClass = getModel().getColumnClass(column);

		if (columnClass == ImageIcon.class) {
			return tabelaVoidComparator;
		} else if (columnClass == String.class) {
			return tabelaComparatorString;
		} else if (columnClass == BigDecimal.class) {
			return tabelaComparatorBigDecimal;
		} else if (columnClass == Boolean.class) {
			return tabelaComparatorBoolean;
		} else if (columnClass == Date.class) {
			return tabelaComparatorDate;
		} else if (columnClass == Calendar.class) {
			return tabelaComparatorHour;
		} else if (columnClass == JComboBox.class) {
			// Builds a new comparator on each call, bound to this column's config, and remembers
			// it in the field as well.
			return tabelaComparatorComboBox = new TabelaComparatorComboBox(columnConfig, getTable());
		} else {
			// Any other column class is compared with the default locale's Collator, on the text
			// of each value.
			final Collator collator = Collator.getInstance();
			// Compares the toString text of each value with the default locale's collation,
			// instead of plain character-code order.
			return new Comparator() {
				public int compare(Object o1, Object o2) {
					return collator.compare(o1.toString(), o2.toString());
				}
			};
		}
	}

	/**
	 * Seta para a proxima ordenacao da coluna passada, somente se a coluna for
	 * ordenavel.
	 */
	@Override
	public void toggleSortOrder(int column) {

		ColumnConfigBean columnConfig = getTable().getModelTabela().getConfigColumn(column);
		// Clicks on columns whose config is not orderable are ignored, so their sort key never
		// changes.
		if (columnConfig.isOrdenableValue()) {
			super.toggleSortOrder(column);
		}
	}

	/**
	 * seta a ordenação de uma coluna.
	 */
	public void toggleSortOrder(int column, int order) {
		// Toggles the column repeatedly until getOrdination reports the wanted code, using 0 for
		// ascending and 1 for descending.
		while (getOrdination(column) != order) {
			toggleSortOrder(column);
		}
	}

	/**
	 * Retorna a ordenação que uma coluna esta.
	 */
	public int getOrdination(int column) {
		// Works on a copy of the sort keys, and the first key found for the column decides the
		// result.
		List<SortKey> keys = new ArrayList<SortKey>(getSortKeys());
		SortOrder order = null;
		for (int i = 0; i < keys.size(); i++) {
			if (keys.get(i).getColumn() == column) {
				order = keys.get(i).getSortOrder();
				break;
			}
		}
		if (order != null) {
			// For example, a DESCENDING key for this column gives 1.
			return order.ordinal();
		} else {
			return ORDER_UNSORT;
		}
	}

	/**
	 * @see javax.swing.DefaultRowSorter#getComparator(int)
	 */
	private static class TabelaComparatorString implements Comparator {

		/**
		 * {@inheritDoc}
		 */
		@SuppressWarnings("unchecked")
		public int compare(Object o1, Object o2) {
			// Uses the values' natural order; for String that is case-sensitive character order.
			return ((Comparable) o1).compareTo(o2);
		}
	}

	/**
	 * @see javax.swing.DefaultRowSorter#getComparator(int)
	 */
	private static class TabelaComparatorBigDecimal implements Comparator {

		/**
		 * {@inheritDoc}
		 */
		@SuppressWarnings("unchecked")
		public int compare(Object o1, Object o2) {
			BigDecimal n1 = null;
			BigDecimal n2 = null;

			try {
				// A decimal comma becomes a dot, so "1,5" parses as 1.5; text that still does not
				// parse is treated as 0.
				n1 = new BigDecimal(o1.toString().replace(",", "."));
			} catch (NumberFormatException ex) {
				// An unparseable or empty cell counts as zero, and only a debug line is logged.
				n1 = new BigDecimal(0);
				ServiceProvider.getInstance().getLogManager().write(TabelaSorter.class,
						ILogManager.DEBUG, "Campo decimal vazio");
			}
			try {
				n2 = new BigDecimal(o2.toString().replace(",", "."));
			} catch (NumberFormatException ex) {
				n2 = new BigDecimal(0);
				ServiceProvider.getInstance().getLogManager().write(TabelaSorter.class,
						ILogManager.DEBUG, "Campo decimal vazio");
			}
			// Compares by numeric value, ignoring scale, so "1,50" and "1,5" are equal.
			return n1.compareTo(n2);
		}

	}

	/**
	 * @see javax.swing.DefaultRowSorter#getComparator(int)
	 */
	private static class TabelaComparatorDate implements Comparator {

		/** The text's pattern: dd.MM.yyyy for dates, HH.mm.ss.SSS for times. */
		private final String pattern;

		TabelaComparatorDate(String pattern) {
			this.pattern = pattern;
		}

		/**
		 * {@inheritDoc}
		 */
		@SuppressWarnings("unchecked")
		public int compare(Object o1, Object o2) {
			// Values that fail to parse with the pattern sort before every valid one.
			SimpleDateFormat formatter = new SimpleDateFormat(pattern);
			Date n1 = null;
			Date n2 = null;

			try {
				n1 = formatter.parse(o1.toString());
			} catch (ParseException e) {
			}
			try {
				n2 = formatter.parse(o2.toString());
			} catch (ParseException e) {
			}
			if (n1 == null || n2 == null) {
				// Both unparseable gives 0; only the first unparseable gives -1; only the second
				// unparseable gives 1.
				return n1 == null ? (n2 == null ? 0 : -1) : 1;
			}
			return n1.compareTo(n2);
		}

	}

	/**
	 * @see javax.swing.DefaultRowSorter#getComparator(int)
	 */
	private static class TabelaVoidComparator implements Comparator {

		/**
		 * {@inheritDoc}
		 */
		@SuppressWarnings("unchecked")
		public int compare(Object o1, Object o2) {
			return 0;
		}
	}

	/**
	 * @see javax.swing.DefaultRowSorter#getComparator(int)
	 */
	private static class TabelaComparatorBoolean implements Comparator {

		/**
		 * {@inheritDoc}
		 */
		@SuppressWarnings("unchecked")
		public int compare(Object o1, Object o2) {
			String BOOLEAN_FALSE = "false";
			String n1 = null;
			String n2 = null;

			// Any text other than exactly "true", including "TRUE", counts as false.
			if ("true".equals(o1.toString())) {
				n1 = o1.toString();
			} else {
				n1 = BOOLEAN_FALSE;
			}
			if ("true".equals(o2.toString())) {
				n2 = o2.toString();
			} else {
				n2 = BOOLEAN_FALSE;
			}

			// "false" sorts before "true" as text, so false rows come first in ascending order.
			return n1.compareTo(n2);
		}
	}

	/**
	 * @see javax.swing.DefaultRowSorter#getComparator(int)
	 */
	private static class TabelaComparatorComboBox implements Comparator {

		private ColumnConfigBean columnConfig = null;
		private BradescoTabela table = null;

		/**
		 * Construtor padrão.
		 * 
		 * @param columnConfig
		 * @param table
		 */
		public TabelaComparatorComboBox(ColumnConfigBean columnConfig, BradescoTabela table) {
			setColumnConfig(columnConfig);
			setTable(table);
		}

		/**
		 * {@inheritDoc}
		 */
		@SuppressWarnings("unchecked")
		public int compare(Object o1, Object o2) {
			// The option list is looked up again on every comparison, using the column's combo
			// data id.
			IListObject listCombo = getTable().getDataServiceNode().getListObject(
					getColumnConfig().getColumnDataIdCombo());
			String n1 = "";
			String n2 = "";

			try {
				// An empty cell is shown as the option at index 0.
				if (o1.toString().equals("")) {
					n1 = listCombo.getSimpleObject(0).getValue();
				} else {
					// The cell holds an option index; for example, "2" is compared by the display
					// value of option 2, not by the number 2.
					n1 = listCombo.getSimpleObject(Integer.parseInt(o1.toString())).getValue();
				}

				if (o2.toString().equals("")) {
					n2 = listCombo.getSimpleObject(0).getValue();
				} else {
					n2 = listCombo.getSimpleObject(Integer.parseInt(o2.toString())).getValue();
				}

			} catch (NumberFormatException e) {
				// On any failure, n1 and n2 keep whatever they held when the error occurred, "" if
				// they had not been resolved yet, and the comparison still goes ahead.
				ServiceProvider.getInstance().getLogManager().write(TabelaSorter.class, ILogManager.ERROR, e);
			} catch (ArrayIndexOutOfBoundsException e) {
				ServiceProvider.getInstance().getLogManager().write(TabelaSorter.class, ILogManager.ERROR, "O dsn não foi criado corretamente", e);
			} catch (IndexOutOfBoundsException e) {
				ServiceProvider.getInstance().getLogManager().write(TabelaSorter.class, ILogManager.ERROR, "O dsn não foi criado corretamente", e);
			} catch (NullPointerException e) {
				ServiceProvider.getInstance().getLogManager().write(TabelaSorter.class, ILogManager.ERROR, e);
			}
			// Orders the rows by the options' display text, case-sensitively.
			return n1.compareTo(n2);

		}

		public ColumnConfigBean getColumnConfig() {
			return columnConfig;
		}

		public void setColumnConfig(ColumnConfigBean columnConfig) {
			this.columnConfig = columnConfig;
		}

		public BradescoTabela getTable() {
			return table;
		}

		public void setTable(BradescoTabela table) {
			this.table = table;
		}

	}

	/**
	 * @return the table
	 */
	public BradescoTabela getTable() {
		return table;
	}

	/**
	 * @param table
	 *            the table to set
	 */
	public void setTable(BradescoTabela table) {
		this.table = table;
	}

	/**
	 * @return the tabelaComparatorComboBox
	 */
	public Comparator getTabelaComparatorComboBox() {
		return tabelaComparatorComboBox;
	}

	/**
	 * @param tabelaComparatorComboBox
	 *            the tabelaComparatorComboBox to set
	 */
	public void setTabelaComparatorComboBox(Comparator tabelaComparatorComboBox) {
		this.tabelaComparatorComboBox = tabelaComparatorComboBox;
	}

    /**
     * Adapts the TableModel to DefaultRowSorter; with a null model it reports 0 rows and 0
     * columns.
     */
    private class TableRowSorterModelWrapper extends ModelWrapper<M,Integer> {

		/**
		 * {@inheritDoc}
		 */
		@Override
		public M getModel() {
			return tableModel;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getColumnCount() {
			return tableModel == null ? 0 : tableModel.getColumnCount();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int getRowCount() {
			return tableModel == null ? 0 : tableModel.getRowCount();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Object getValueAt(int row, int column) {
			return tableModel.getValueAt(row, column);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Integer getIdentifier(int index) {
			// Each column's identifier is its own index, matching the sorter's Integer identifier
			// type.
			return index;
		}
	}
}
