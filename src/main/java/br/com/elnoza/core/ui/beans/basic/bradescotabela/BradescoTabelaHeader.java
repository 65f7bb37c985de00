/*
 * Table header that supports column groups and reserves extra height when the table shows a sum
 * row. Groups are kept in a lazily created list, and each group is asked to find the path to a
 * given column. Hit testing mirrors the x coordinate for right-to-left layouts.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class BradescoTabelaHeader extends JTableHeader {

	private static final long serialVersionUID = 1L;

	protected Vector columnGroups = null;

	public BradescoTabelaHeader(TableColumnModel model) {
		super(model);
		setUI(new GroupableTabelaHeaderUI());
	}

	/**
	 * Reinstalls the grouped header UI on look-and-feel changes instead of the default header UI.
	 */
	public void updateUI() {
		setUI(new GroupableTabelaHeaderUI());
	}

	public void addColumnGroup(BradescoGrupoColunas g) {
		if (columnGroups == null) {
			columnGroups = new Vector();
		}

		columnGroups.addElement(g);
	}

	/**
	 * Returns the group chain from the first top-level group that contains the column, or null if
	 * no groups were added or none contains it.
	 */
	public Enumeration getColumnGroups(TableColumn col) {
		if (columnGroups == null) {
			return null;
		}

		Enumeration e = columnGroups.elements();

		while (e.hasMoreElements()) {
			BradescoGrupoColunas cGroup = (BradescoGrupoColunas) e.nextElement();
			Vector v_ret = cGroup.getColumnGroups(col, new Vector());

			if (v_ret != null) {
				return v_ret.elements();
			}
		}

		return null;
	}

	/**
	 * Pushes the column model's current margin into each top-level group; call it after the margin
	 * changes so group widths stay in step.
	 */
	public void setColumnMargin() {
		if (columnGroups == null) {
			return;
		}

		int columnMargin = getColumnModel().getColumnMargin();
		Enumeration e = columnGroups.elements();

		while (e.hasMoreElements()) {
			BradescoGrupoColunas cGroup = (BradescoGrupoColunas) e.nextElement();
			cGroup.setColumnMargin(columnMargin);
		}
	}

	/**
	 * With the sum row shown, preferred height grows by one table row height, while getHeaderRect
	 * shrinks each cell by the same amount so titles keep their normal height.
	 */
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		if (table instanceof BradescoTabelaBasica) {
			if (((BradescoTabelaBasica) table).getShowSum()) {
				d.height += table.getRowHeight();
			}
		}
		return d;
	}

	public Rectangle getHeaderRect(int column) {
		Rectangle r = super.getHeaderRect(column);
		if (table instanceof BradescoTabelaBasica) {
			if (((BradescoTabelaBasica) table).getShowSum()) {
				r.height -= table.getRowHeight();
			}
		}

		return r;
	}

	public int getHeight() {
		if (table instanceof BradescoTabelaBasica) {
			if (((BradescoTabelaBasica) table).getShowSum()) {
				return super.getHeight();
			}
		}
		return super.getHeight();

	}

	/**
	 * In right-to-left layouts x is mirrored: with a width of 500, a click at x=10 becomes 489
	 * before the column lookup.
	 */
	public int columnAtPoint(Point point) {
		int x = point.x;
		if (!getComponentOrientation().isLeftToRight()) {
			x = getWidthInRightToLeft() - x - 1;
		}
		return getColumnModel().getColumnIndexAtX(x);
	}

	/**
	 * Uses the table width when auto resize is on, else the header's own width.
	 */
	private int getWidthInRightToLeft() {
		if ((table != null) && (table.getAutoResizeMode() != BradescoTabelaBasica.AUTO_RESIZE_OFF)) {
			return table.getWidth();
		}
		return super.getWidth();
	}
}
