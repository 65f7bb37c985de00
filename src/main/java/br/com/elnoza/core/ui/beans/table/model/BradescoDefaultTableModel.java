package br.com.elnoza.core.ui.beans.table.model;

import br.com.elnoza.core.ui.beans.buttons.BradescoCheckBox;
import br.com.elnoza.core.ui.beans.table.filter.DefaultFilterManager;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoAmountFieldRenderer;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoDateFieldRenderer;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoNumericFieldRenderer;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoTextFieldRenderer;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoTimeFieldRenderer;

import java.text.Collator;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

/**
 * Table model that keeps two per-row structures in step with the data rows. propertyVector holds
 * one Vector per row with one property map per cell. filtrableVector holds one BitSet per row in
 * which column c is stored at bit c+1.
 */
public class BradescoDefaultTableModel extends DefaultTableModel implements
		IBradescoTableModel {

	private static final long serialVersionUID = 1L;

	private Vector propertyVector;

	private Vector filtrableVector;

	private DefaultFilterManager filterManager = null;

	/**
	 * Looked up by the row index as a String. Being transient, it is not serialized with the
	 * model.
	 */
	private transient Hashtable dataBackup = new Hashtable();

	public BradescoDefaultTableModel(BradescoColumnModel cm) {
		super();
		init();
	}

	public BradescoDefaultTableModel(int numRows, int numColumns) {
		super(numRows, numColumns);
		init();
	}

	public BradescoDefaultTableModel(Vector columnNames, int numRows) {
		super(columnNames, numRows);
		init();
	}

	public BradescoDefaultTableModel(Object[] columnNames, int numRows) {
		super(columnNames, numRows);
		init();
	}

	protected void init() {
		if (propertyVector == null)
			propertyVector = new Vector();
		if (filtrableVector == null)
			filtrableVector = new Vector();
	}

	public void setFilterManager(DefaultFilterManager newFilterManager) {
		this.filterManager = newFilterManager;
	}

	public DefaultFilterManager getFilterManager() {
		return (this.filterManager);
	}

	public Vector getProperyVector() {
		return propertyVector;
	}

	public Vector getFiltrableVector() {
		return (filtrableVector);
	}

	/**
	 * The old value is read before the superclass overwrites it, so AFTER_UPDATE carries both
	 * values. The superclass fires its own cell-update event first, so listeners receive two
	 * events per edit.
	 */
	public void setValueAt(Object aValue, int row, int column) {
		Object oldValue = getValueAt(row, column);

		super.setValueAt(aValue, row, column);

		BradescoTableModelEvent afterEv = new BradescoTableModelEvent(this, row,
				row, column, BradescoTableModelEvent.AFTER_UPDATE);
		afterEv.setOldValue(oldValue);
		afterEv.setNewValue(aValue);
		fireTableChanged(afterEv);

	}

	/**
	 * Rebuilds both per-row structures from scratch. A null row gets neither a property row nor a
	 * BitSet.
	 */
	public void setDataVector(Vector newData, Vector columnNames) {
		super.setDataVector(newData, columnNames);

		propertyVector = new Vector(0);
		filtrableVector = new Vector(0);

		for (int i = 0; i < newData.size(); i++) {

			// Rows are of course Vectors that will contain as many elements
			// as columns exist. So a matrix is created where Vector is each row.
			Vector vectorIntern = (Vector) newData.get(i);

			if (vectorIntern != null) {

				int sizeColumns = vectorIntern.size();

				// One bit per column plus bit 0; for example, 3 columns give bits 0..3, all set
				// (visible).
				int bitsetLength = getColumnCount() + 1;
				BitSet bitset = new BitSet(bitsetLength);
				for (int j = 0; j < bitsetLength; j++) {
					bitset.set(j);
				}
				filtrableVector.add(bitset);

				Vector v2 = new Vector(sizeColumns);
				for (int j = 0; j < sizeColumns; j++) {
					v2.add(new HashMap());
				}
				propertyVector.add(v2);
			}
		}
	}

	/**
	 * This notifies the table that new rows were inserted into the model.
	 *
	 * @param event
	 *            The TableModelEvent which tells how many rows were inserted
	 *            and where they exist.
	 * @see TableModelEvent
	 */
	public void newRowsAdded(TableModelEvent event) {
		// A negative first row means row 0, and a negative last row means the last row of the
		// table.
		int start = event.getFirstRow();
		int end = event.getLastRow();
		if (start < 0)
			start = 0;
		if (end < 0)
			end = getRowCount() - 1;

		for (int i = start; i <= end; i++) {
			BitSet bitset = (BitSet) filtrableVector.elementAt(i);
			// BitSet.length() is the highest set bit plus one, so bits above the highest set bit
			// are not touched.
			for (int j = 0; j < bitset.length(); j++) {
				bitset.set(j);
			}
			filtrableVector.setElementAt(bitset, i);

			Vector v = (Vector) propertyVector.elementAt(i);
			for (int j = v.size(); j < getColumnCount(); j++) {
				v.add(new HashMap());
			}

		}// end for

		super.newRowsAdded(event);

	}

	/**
	 * Adjusts the current table model so that it has newSize rows. For each
	 * new row a Vector with one empty HashMap per column is added to the
	 * propertyVector, and a fully set BitSet is added to the filtrableVector.
	 * When shrinking, both vectors are truncated.
	 *
	 * @param newSize
	 *            Specifies the number of rows in the model.
	 */

	public void setRowCount(int newSize) {
		// A negative or unchanged size does nothing.
		if (newSize < 0 || newSize == getRowCount()) {
			return;
		} else {

			if (newSize > getRowCount()) {

				// Add some rows to the properties vector
				// to sync it with data & filtrable vectors

				// Now we add as many HashMap's as columns exist
				int columnCount = getColumnCount();

				int bitsetLength = columnCount + 1;
				for (int r = getRowCount(); r < newSize; r++) {

					BitSet bitset = new BitSet(bitsetLength);
					for (int j = 0; j < bitsetLength; j++) {
						bitset.set(j);
					}
					filtrableVector.addElement(bitset);

					Vector newRow = new Vector(columnCount);
					for (int j = 0; j < columnCount; j++) {
						newRow.add(new HashMap());
					}
					newRow.setSize(columnCount);
					propertyVector.addElement(newRow);
				}

			} else {
				// When shrinking the properties vector remove
				// some element and sync it with data & bitset vectors

				propertyVector.setSize(newSize);
				filtrableVector.setSize(newSize);
			}
			super.setNumRows(newSize);
		}

	}

	/**
	 * Both per-row structures are resized before the superclass changes the data. Cells added by
	 * setSize are null; getPropertyAt returns null for them and setPropertyAt creates their map on
	 * first use.
	 */
	public void setColumnCount(int columnCount) {

		// Resize the properties and filtrable vectors
		// to sync them with the data vector

		for (int r = 0; r < getRowCount(); r++) {
			Vector row = (Vector) propertyVector.elementAt(r);
			row.setSize(columnCount);

			BitSet bitset = (BitSet) filtrableVector.elementAt(r);

			int bitsetLength = columnCount + 1;
			BitSet newBitset = new BitSet(bitsetLength);
			for (int j = 0; j < bitsetLength; j++) {
				// Bits up to the old column count are cleared and the OR below then copies the
				// row's old bits; bits of added columns are set, so they start visible. Bits
				// beyond the new count are kept.
				if ((j) <= getColumnCount()) {
					newBitset.clear(j);
				} else {
					newBitset.set(j);
				}
			}
			newBitset.or(bitset);
			filtrableVector.set(r, newBitset);
		}

		super.setColumnCount(columnCount);
	}

	/**
	 * The superclass adds the data cells and fires a structure change; then each row gets one more
	 * map.
	 */
	public void addColumn(Object columnName, Vector columnData) {
		super.addColumn(columnName, columnData);

		Enumeration enuml = propertyVector.elements();
		Enumeration enumBits = filtrableVector.elements();
		while (enuml.hasMoreElements()) {
			((Vector) enuml.nextElement()).addElement(new HashMap());
		}
		while (enumBits.hasMoreElements()) {
			BitSet bitset = (BitSet) enumBits.nextElement();
			// Sets the new column's bit. With 4 columns after the add, bit 4, the new column, is
			// set.
			bitset.set(getColumnCount());
		}

	}

	public void addColumn(Object columnName, Vector columnData,
			boolean withoutNotify) {
		// When withoutNotify is false, the column is built directly and no event is fired. When it
		// is true, the call is delegated to addColumn, which does notify.
		if (withoutNotify == false) {
			if (columnName == null) {
				throw new IllegalArgumentException(
						"addColumn() - null parameter");
			}
			columnIdentifiers.addElement(columnName);
			int index = 0;
			Enumeration enumm = dataVector.elements();
			while (enumm.hasMoreElements()) {
				Object value;
				if ((columnData != null) && (index < columnData.size())) {
					value = columnData.elementAt(index);
				} else {
					// Rows beyond the supplied column data get "".
					value = "";
				}
				((Vector) enumm.nextElement()).addElement(value);
				index = index + 1;
			}
			Enumeration enuml = propertyVector.elements();
			Enumeration enumBits = filtrableVector.elements();
			while (enuml.hasMoreElements()) {
				((Vector) enuml.nextElement()).addElement(new HashMap());
			}
			while (enumBits.hasMoreElements()) {
				BitSet bitset = (BitSet) enumBits.nextElement();
				bitset.set(getColumnCount());
			}
		} else {
			this.addColumn(columnName, columnData);
		}

	}

	public void addRow(Vector rowData) {
		// Exceptions from the superclass are swallowed. The superclass adds the row through
		// insertRow, which also adds the property and filter entries.
		try {
			super.addRow(rowData);
		} catch (Exception e) {
			// Errors from the superclass are ignored
		}
	}

	public void insertRow(int row, Vector rowData) {

		// BEFORE_INSERT_ROW is fired before any structure changes. The superclass insert event
		// fires before the property and filter entries exist for the new row.
		BradescoTableModelEvent tmeb = new BradescoTableModelEvent(this, row,
				row, -1, BradescoTableModelEvent.BEFORE_INSERT_ROW);
		fireTableChanged(tmeb);

		super.insertRow(row, rowData);

		// we've to insert a new column element into the new row

		rowData = new Vector(getColumnCount());
		for (int j = 0; j < getColumnCount(); j++) {
			rowData.add(new HashMap());
		}

		int bitsetLength = getColumnCount() + 1;

		BitSet bitset = new BitSet(bitsetLength);
		for (int j = 0; j < bitsetLength; j++) {
			bitset.set(j);
		}
		// Both entries go in at the same index as the data row to keep the rows aligned.
		filtrableVector.insertElementAt(bitset, row);
		propertyVector.insertElementAt(rowData, row);

		// Now inform listeners that rows were inserted
		BradescoTableModelEvent tme = new BradescoTableModelEvent(this, row,
				row, -1, BradescoTableModelEvent.AFTER_INSERT_ROW);
		fireTableChanged(tme);
	}

	/**
	 * Function used to move a particular element a new location.<br>
	 * Data & Other Vectors are also synced to enable another element also move.<br>
	 *
	 * @param int
	 *            start index of the element or rows we want to move.
	 * @param int
	 *            end index of the element or rows we want to move.
	 * @param int
	 *            newIndex index of the destination where we want to move.
	 */
	public void moveRow(int start, int end, int to) {
		// start and end must be valid rows with start <= end. A target inside [start, end] is a
		// no-op and fires nothing.
		if ((start < 0) || (start >= getRowCount())) {
			throw new ArrayIndexOutOfBoundsException(start);
		}
		if ((end < 0) || (end >= getRowCount())) {
			throw new ArrayIndexOutOfBoundsException(end);
		}
		if (start > end) {
			throw new ArrayIndexOutOfBoundsException();
		}

		// Nothing to do - can't move a row to where it already is.
		if (start <= to && to <= end) {
			return;
		}

		BradescoTableModelEvent tmeBeforeMove = new BradescoTableModelEvent(
				this, start, end, -1, BradescoTableModelEvent.BEFORE_MOVE);
		tmeBeforeMove.setToIndex(to);
		fireTableChanged(tmeBeforeMove);

		// The superclass and the MOVE event run before the property and filter rows are moved, so
		// listeners at that point still see the old property order.
		super.moveRow(start, end, to);

		// Tell the models listeners what happened.
		BradescoTableModelEvent tme = new BradescoTableModelEvent(this, start,
				end, -1, BradescoTableModelEvent.MOVE);

		tme.setToIndex(to);
		fireTableChanged(tme);

		// When moving up, each moved row lands after the previous one, so to advances.
		boolean shift = (to < start);

		for (int i = start; i <= end; i++) {
			// When moving down, the first remaining row of the block goes to the block's last
			// target position.
			int from = shift ? i : start;
			int dest = shift ? to : to + end - start;
			Object aRow = propertyVector.elementAt(from);
			propertyVector.removeElementAt(from);
			propertyVector.insertElementAt(aRow, dest);

			// Now move bitset's row as well...
			aRow = filtrableVector.elementAt(from);
			filtrableVector.removeElementAt(from);
			filtrableVector.insertElementAt(aRow, dest);

			if (shift) {
				to++;
			}
		}

		// Add tracking for just moved Rows...
		BradescoTableModelEvent tmeAfterMove = new BradescoTableModelEvent(
				this, start, end, -1, BradescoTableModelEvent.AFTER_MOVE);
		// This receives to after the loop's increments. For example, moving rows 5..6 up to 1
		// reports 3, while a downward move reports the original to.
		tmeAfterMove.setToIndex(to);
		fireTableChanged(tmeAfterMove);

	}

	/**
	 * Function used to delete a particular row from the table overrides so it can
	 * remove also from the custom selection model in, and the extensions for
	 * vectors. * @param int row index of the row we want to remove.
	 */
	public void removeRow(int row) {
		// The property and filter entries are removed before BEFORE_DELETE fires, so listeners see
		// the data row still present without its entries.
		filtrableVector.removeElementAt(row);
		propertyVector.removeElementAt(row);

		TableModelEvent tme = new TableModelEvent(this, row, row, -1,
				BradescoTableModelEvent.BEFORE_DELETE);
		fireTableChanged(tme);

		super.removeRow(row);

	}

	/**
	 * Function used to return a cell value for a certain property.<br>
	 * Important: Every cell can have its own properties..then it is a complex
	 * Object with many properties.<br>
	 *
	 * @return The data at row, column, for the property requested or null if not
	 *         found.
	 */
	public Object getPropertyAt(String propertyName, int row, int column) {
		Vector rowVector = (Vector) propertyVector.elementAt(row);
		// getPropertyAt and setPropertyAt read the stored value as a Map, so any map stored
		// through setPropertiesAt is accepted.
		Map ht = (Map) rowVector.get(column);
		if (ht != null) {
			return ht.get(propertyName);
		} else {
			return null;
		}
	}

	/**
	 * Function used to return all cell properties for the row and column
	 * specified.<br>
	 * Important: Every cell can have its own properties..then it is a complex
	 * Object with many properties.<br>
	 *
	 * @return The Map Object at [rowpos, column pos].
	 */
	public Object getPropertiesAt(int row, int column) {
		Vector rowVector = (Vector) propertyVector.elementAt(row);
		return rowVector.get(column);
	}

	/**
	 * Function used to set a cell value for a certain property.<br>
	 * Important: Every cell can have its own properties..then it is a complex
	 * Object with many properties.<br>
	 * Any value already stored under the propertyName will be overwritten.
	 *
	 */
	public void setPropertyAt(String propertyName, Object value, int row,
			int column) {
		Vector rowVector = (Vector) propertyVector.elementAt(row);
		Map properties = (Map) rowVector.get(column);
		if (properties == null) {
			properties = new HashMap();
		}

		// A newly created map is stored back into the row so later reads find it.
		properties.put(propertyName, value);
		rowVector.set(column, properties);
	}

	/**
	 * Function used to set all cell value for certain column and row values.<br>
	 * Important: Every cell can have its own properties..then it is a complex
	 * Object with many properties.
	 *
	 */
	public void setPropertiesAt(Map properties, int row, int column) {
		Vector rowVector = (Vector) propertyVector.elementAt(row);
		rowVector.set(column, properties);
	}

	public void setFiltrableVisibleAt(boolean value, int row, int column) {
		BitSet bitset = (BitSet) filtrableVector.elementAt(row);
		if (value) {
			// Column c is kept at bit c+1; bit 0 is never changed here.
			bitset.set(column + 1);
		} else {
			bitset.clear(column + 1);
		}
	}

	public boolean isFiltrableVisibleAt(int row, int column) {
		boolean ret = false;
		// Any failure, such as a bad row or a missing BitSet, reads as not visible.
		try {
			BitSet bitset = (BitSet) filtrableVector.elementAt(row);
			ret = bitset.get(column + 1);
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * A row is visible only if every column bit is set; with zero columns this returns true.
	 */
	public boolean isFiltrableVisibleAt(int row) {
		int columnsSize = getColumnCount();
		int column;
		for (column = 0; column < columnsSize; column++) {
			if (!isFiltrableVisibleAt(row, column)) {
				return false;
			}
		}
		return true;
	}

	public boolean isRowVisible(int row) {

		boolean ret = true;

		// The filter bits count only when a manager exists and has at least one criterion;
		// otherwise every row is visible.
		if ((filterManager != null)
				&& (filterManager.getFilterCriteris().size() != 0)) {

			ret = ret && isFiltrableVisibleAt(row);
		} // end if
		return ret;
	}

	/**
	 * Resets all bits.
	 *
	 * @param boolean
	 *            value being the actual state of the selection wether it has to
	 *            be true or false.
	 */
	public void resetFiltrableValue(boolean value) {
		int siz = filtrableVector.size();
		int j;
		for (int i = 0; i < siz; i++) {
			BitSet bs = (BitSet) filtrableVector.elementAt(i);
			if (value) {
				// Starts at 1, so bit 0 is left as is. Every column bit (1 to the column count) is
				// set, also the highest ones a filter had cleared.
				for (j = 1; j <= getColumnCount(); j++) {
					bs.set(j);
				}
			} else {
				for (j = 1; j <= getColumnCount(); j++) {
					bs.clear(j);
				}
			}
		} // end for
	}

	/**
	 * Resets all bits for only one row.
	 *
	 * @param boolean
	 *            value being the actual state of the selection wether it has to
	 *            be true or false.
	 */
	public void resetFiltrableValue(boolean value, int row) {
		int j;
		BitSet bs = (BitSet) filtrableVector.elementAt(row);
		if (value) {
			for (j = 1; j <= getColumnCount(); j++) {
				bs.set(j);
			}
		} else {
			for (j = 1; j <= getColumnCount(); j++) {
				bs.clear(j);
			}
		}
	}

	/*
	 * Adds a row placing the values from initialPosition on; the other cells
	 * are filled from the backed up data for that row, or with "".
	 */
	public void addRow(int initialPosition, Object[] values) {
		int newRow = 0;
		newRow = getRowCount();

		Object[] newObjs = new Object[getColumnCount()];

		// Cells outside [initialPosition, initialPosition + values.length) come from the backup
		// for this row index, or "" when there is none. For example, with 5 columns,
		// initialPosition 1 and 2 values, columns 1 and 2 take the values and columns 0, 3 and 4
		// take the backup.
		Vector backData = (dataBackup == null) ? null
				: (Vector) dataBackup.get(String.valueOf(newRow));

		int backDSize = 0;
		if (backData != null) {
			backDSize = backData.size();
		}

		// An exception stops filling; the remaining cells stay null and the row is still added.
		try {
			for (int j = 0; j < newObjs.length; j++) {
				if (j < initialPosition) {
					if (j < backDSize) {
						newObjs[j] = backData.elementAt(j);
					} else {
						newObjs[j] = "";
					}
				} else if (j < (initialPosition + values.length)) {
					newObjs[j] = values[j - initialPosition];
				} else {
					if (j < backDSize) {
						newObjs[j] = backData.elementAt(j);
					} else {
						newObjs[j] = "";
					}
				}
			}
		} catch (Exception e) {
		}

		this.addRow(newObjs);
	}

	/**
	 * @see br.com.elnoza.core.ui.beans.table.model.IBradescoTableModel#compare(java.lang.Object,
	 *      java.lang.Object, java.lang.Object)
	 */
	public int compare(Object o1, Object o2, Object columnInstance) {
		// A ClassCastException from the renderer-based comparison falls back to comparing the raw
		// values.
		int iRet = 0;
		try {
			iRet = compareComplexObjects(o1, o2, columnInstance);
		} catch (ClassCastException ccex) {
			iRet = compareSimpleObjects(o1, o2);
		}

		return iRet;
	}

	/*
	 * Compare plain values: numbers, dates, strings, booleans, otherwise
	 * their text
	 */
	private int compareSimpleObjects(Object o1, Object o2) {

		// o1 must not be null. A null o2 sorts o1 after it. Mismatched types throw
		// ClassCastException.
		Class type = o1.getClass();

		if (o2 == null) {
			return 1;
		} else if (type.getSuperclass() == Number.class) {
			Number n1 = (Number) o1;
			double d1 = n1.doubleValue();
			Number n2 = (Number) o2;
			double d2 = n2.doubleValue();
			if (d1 < d2) {
				return -1;
			} else if (d1 > d2) {
				return 1;
			}
			return 0;
		} else if (type == Date.class) {
			Date d1 = (Date) o1;
			long n1 = d1.getTime();
			Date d2 = (Date) o2;
			long n2 = d2.getTime();
			if (n1 < n2) {
				return -1;
			} else if (n1 > n2) {
				return 1;
			}
			return 0;
		} else if (type == String.class) {
			String s1 = (String) o1;
			String s2 = (String) o2;
			// Strings use the default-locale Collator; all results are reduced to -1, 0 or 1.
			int result = Collator.getInstance().compare(s1, s2);
			if (result < 0) {
				return -1;
			} else if (result > 0) {
				return 1;
			}
			return 0;
		} else if (type == Boolean.class) {
			Boolean bool1 = (Boolean) o1;
			boolean b1 = bool1.booleanValue();
			Boolean bool2 = (Boolean) o2;
			boolean b2 = bool2.booleanValue();
			if (b1 == b2) {
				return 0;
			} else if (b1 == false) {
				return -1;
			} else {
				return 1;
			}
		} else {
			String s1 = o1.toString();
			String s2 = o2.toString();
			int result = s1.compareTo(s2);

			if (result < 0) {
				return -1;
			} else if (result > 0) {
				return 1;
			}
			return 0;
		}
	}

	/*
	 * Compare Object if it is not text (String instances), ex: DateField,
	 * DisplayField
	 */
	private int compareComplexObjects(Object o1, Object o2, Object columnInstance) {
		return compareNoEditableComplexObjects(o1, o2, columnInstance);
	}

	/**
	 * Chooses the comparison by the column's renderer class. A ClassCastException in any branch
	 * falls through to the default comparison below.
	 */
	private int compareNoEditableComplexObjects(Object o1, Object o2,
			Object columnInstance) {

		// compare "No Editable" fields
		if (columnInstance instanceof BradescoDateFieldRenderer) {
			try {
				return compareDateFieldObjects(o1, o2);
			} catch (ClassCastException cce) {
				// Then Continue comparation process...
			}
		} else if (columnInstance instanceof BradescoAmountFieldRenderer) {
			try {
				return compareAmountFieldObjects(o1, o2);
			} catch (ClassCastException cce) {
				// Then Continue comparation process...
			}
		} else if (columnInstance instanceof BradescoTimeFieldRenderer) {
			try {
				return compareTimeFieldObjects(o1, o2);
			} catch (ClassCastException cce) {
				// Then Continue comparation process...
			}
		} else if (columnInstance instanceof BradescoNumericFieldRenderer) {
			try {
				return compareNumericFieldObjects(o1, o2);
			} catch (ClassCastException cce) {
				// Then Continue comparation process...
			}

		} else if (columnInstance instanceof BradescoTextFieldRenderer) {
			try {
				return compareSimpleObjects(o1, o2);
			} catch (ClassCastException cce) {
				// Then Continue comparation process...
			}
		} else if (columnInstance instanceof BradescoCheckBox) {
			try {
				return compareSimpleObjects(o1, o2);
			} catch (ClassCastException cce) {
				// Then Continue comparation process...
			}
		}

		// compare "NoRenderer" fields
		return compareDefaultComplexObjects(o1, o2);
	}

	/*
	 * Compare Object as TextFields (String instances into TextMask)
	 */
	private int compareDefaultComplexObjects(Object o1, Object o2) {

		// JTextField values are compared by their text; anything else is compared by toString().
		try {
			JTextField jtf1 = (JTextField) o1;
			JTextField jtf2 = (JTextField) o2;

			String text1 = jtf1.getText();
			String text2 = jtf2.getText();

			return compareSimpleObjects(text1, text2);
		} catch (ClassCastException ccexcep) {
			return compareSimpleObjects(o1.toString(), o2.toString());
		}
	}

	/*
	 * Compare Date Fields Objects
	 */
	private int compareDateFieldObjects(Object o1, Object o2, String displayMask) {

		// Values are strings such as "31.12.2024". A blank value sorts before a non-blank one, and
		// an unparsable value makes the pair compare as equal (0).
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");

		try {

			String value1 = null;
			String value2 = null;

			if (displayMask != null) {
				value1 = (String) o1;
				value2 = (String) o2;
			} else {
				value1 = (String) o1;
				value2 = (String) o2;
			}

			if ((value1 != null) && ("".equals(value1.trim()))) {
				if ((value2 != null) && ("".equals(value2.trim()))) {
					return 0;
				} else if (value2 != null) {
					return -1;
				}
			}

			if ((value2 != null) && ("".equals(value2.trim()))) {
				return 1;
			}

			Date date1 = sdf.parse(value1);
			Date date2 = sdf.parse(value2);

			return date1.compareTo(date2);
		} catch (ParseException e) {
		}
		return 0;
	}

	private int compareDateFieldObjects(Object o1, Object o2) {
		return compareDateFieldObjects(o1, o2, null);
	}

	/*
	 * Compare Time Fields Objects
	 */
	private int compareTimeFieldObjects(Object o1, Object o2) {
		return compareTimeFieldObjects(o1, o2, null);
	}

	private int compareTimeFieldObjects(Object o1, Object o2,
			String displayMask) {

		SimpleDateFormat sdf = new SimpleDateFormat("HH.mm.ss.SSS");

		try {

			String value1 = null;
			String value2 = null;

			if (displayMask != null) {
				value1 = (String) o1;
				value2 = (String) o2;
			} else {
				value1 = (String) o1;
				value2 = (String) o2;
			}

			if ((value1 != null) && ("".equals(value1.trim()))) {
				if ((value2 != null) && ("".equals(value2.trim()))) {
					return 0;
				} else if (value2 != null) {
					return -1;
				}
			}

			if ((value2 != null) && ("".equals(value2.trim()))) {
				return 1;
			}

			Date date1 = sdf.parse(value1);
			Date date2 = sdf.parse(value2);

			return date1.compareTo(date2);
		} catch (ParseException e) {
		}
		return 0;
	}

	/*
	 * Compare Amount Fields Objects
	 */
	private int compareAmountFieldObjects(Object o1, Object o2) {
		return compareAmountFieldObjects(o1, o2, null);
	}

	private int compareAmountFieldObjects(Object o1, Object o2,
			String displayMask) {

		// A blank amount counts as "0". The parsed Long or Double values are then compared
		// numerically through compareSimpleObjects.
		DecimalFormat sdf = new DecimalFormat("#,##");

		try {

			String value1 = null;
			String value2 = null;

			if (displayMask != null) {
				value1 = (String) o1;
				value2 = (String) o2;
			} else {
				value1 = (String) o1;
				value2 = (String) o2;
			}

			if ((value1 != null) && ("".equals(value1.trim()))) {
				value1 = "0";
			}

			if ((value2 != null) && ("".equals(value2.trim()))) {
				value2 = "0";
			}

			Number amount1 = sdf.parse(value1);
			Number amount2 = sdf.parse(value2);

			return compareSimpleObjects(amount1, amount2);
		} catch (ParseException e) {
		}
		return 0;
	}

	/*
	 * Compare Numeric Fields Objects
	 */
	private int compareNumericFieldObjects(Object o1, Object o2) {
		return compareNumericFieldObjects(o1, o2, null);

	}

	private int compareNumericFieldObjects(Object o1, Object o2,
			String displayMask) {

		// A blank value counts as "0". A cast failure is passed on to the caller; any other
		// exception, such as a parse failure, gives 0.
		DecimalFormat sdf = new DecimalFormat("#");

		try {

			String value1 = null;
			String value2 = null;

			if (displayMask != null) {
				value1 = (String) o1;
				value2 = (String) o1;
			} else {
				value1 = (String) o1;
				value2 = (String) o2;
			}

			if ((value1 != null) && ("".equals(value1.trim()))) {
				value1 = "0";
			}

			if ((value2 != null) && ("".equals(value2.trim()))) {
				value2 = "0";
			}

			Number number1 = sdf.parse(value1);
			Number number2 = sdf.parse(value2);

			return compareSimpleObjects(number1, number2);

		} catch (ParseException e) {
		} catch (ClassCastException cce) {
			throw cce;
		} catch (Exception e1) {
		}
		return 0;
	}

	/*
	 * Return the values of the given column.
	 *
	 * @return Vector
	 */
	public Vector getColumnData(int column) {
		// Returns a new Vector of the column's values for every row in model order, including rows
		// hidden by the filter.
		Vector auxVector = new Vector();
		for (int i = 0; i < getRowCount(); i++) {
			Object elem = getValueAt(i, column);
			auxVector.addElement(elem);
		}
		return auxVector;
	}
}
