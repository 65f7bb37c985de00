/*
 * Carries table-change notices with extra phase codes for moves, row inserts, updates and deletes
 * on top of the standard Swing event. The type code goes in through the five-argument constructor;
 * a move can also record its destination row, and an update its old and new cell values.
 */
package br.com.elnoza.core.ui.beans.table.model;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

public class BradescoTableModelEvent extends TableModelEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * Codes start at 2, so they stay distinct from TableModelEvent's own DELETE (-1), UPDATE (0)
	 * and INSERT (1) when listeners check getType.
	 */
	public static final int MOVE = 2;

	public static final int BEFORE_MOVE = 3;

	public static final int AFTER_MOVE = 4;

	public static final int BEFORE_INSERT_ROW = 5;

	public static final int AFTER_INSERT_ROW = 6;

	public static final int BEFORE_UPDATE = 7;

	public static final int AFTER_UPDATE = 8;

	public static final int BEFORE_DELETE = 9;

	/**
	 * Stays -1 unless setToIndex is called.
	 */
	private int toIndex = -1;

	private Object oldValue;

	private Object newValue;

	public BradescoTableModelEvent(TableModel source) {
		super(source);
	}

	public BradescoTableModelEvent(TableModel source, int row) {
		super(source, row);
	}

	public BradescoTableModelEvent(TableModel source, int firstRow, int lastRow) {
		super(source, firstRow, lastRow);
	}

	public BradescoTableModelEvent(TableModel source, int firstRow,
			int lastRow, int column) {
		super(source, firstRow, lastRow, column);
	}

	/**
	 * The only constructor that takes a type; the others keep TableModelEvent's default UPDATE
	 * type.
	 */
	public BradescoTableModelEvent(TableModel source, int firstRow,
			int lastRow, int column, int type) {
		super(source, firstRow, lastRow, column, type);
	}

	public void setToIndex(int value) {
		toIndex = value;
	}

	public int getToIndex() {
		return toIndex;
	}

	public Object getNewValue() {
		return newValue;
	}

	public void setNewValue(Object newVal) {
		this.newValue = newVal;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public void setOldValue(Object oldVal) {
		this.oldValue = oldVal;
	}

}
