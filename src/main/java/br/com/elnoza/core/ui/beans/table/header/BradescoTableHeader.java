/*
 * A table header that can reserve one extra table row for a line of column sums. When its table is
 * a BradescoBasicTable with sums shown, the preferred height grows by one row height and each
 * column's header rectangle shrinks by the same amount. The sum cells are rendered with the
 * table's default renderer for the column class, fed the column's sum value. Column hit-testing
 * mirrors x in right-to-left layouts.
 */
package br.com.elnoza.core.ui.beans.table.header;

import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class BradescoTableHeader extends JTableHeader {

  private static final long serialVersionUID = 1L;

  public BradescoTableHeader() {
    super(null);
  }

  public BradescoTableHeader(TableColumnModel cm) {
    super(cm);
  }

  /**
   * The extra row is added only for a BradescoBasicTable with sums shown; any other table gets the
   * plain JTableHeader size.
   */
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    // reserve an extra row for the sum line
    if (table instanceof BradescoBasicTable) {
      if (((BradescoBasicTable) table).getShowSum()) {
        d.height += table.getRowHeight();
      }
    }

    return d;
  }

  /**
   * This takes back the row added to the preferred size, so titles keep their height and the spare
   * strip sits at the bottom. For example, with a 56-pixel header and 16-pixel rows, each title
   * rectangle is 40 pixels high.
   */
  public Rectangle getHeaderRect(int column) {
    Rectangle r = super.getHeaderRect(column);

    if (table instanceof BradescoBasicTable) {
      if (((BradescoBasicTable) table).getShowSum()) {
        r.height -= table.getRowHeight();
      }
    }
    return r;
  }

  public int getHeight() {
    if (table instanceof BradescoBasicTable) {
      if (((BradescoBasicTable) table).getShowSum()) {
        return super.getHeight();
      }
    }

    return super.getHeight();
  }

  public int columnAtPoint(Point point) {
    int x = point.x;
    // In right-to-left layout x is mirrored before asking the column model. For example, width 500
    // and x 120 give 379.
    if (!this.getComponentOrientation().isLeftToRight()) {
      x = this.getWidthInRightToLeft() - x - 1;
    }
    return this.getColumnModel().getColumnIndexAtX(x);
  }

  /**
   * With auto-resize on, the table's width is used for mirroring; with it off, the header's own
   * width is used.
   */
  private int getWidthInRightToLeft() {
    if ((table != null) && (table.getAutoResizeMode() != JTable.AUTO_RESIZE_OFF)) {
      return (table.getWidth());
    }
    return (super.getWidth());
  }

  public TableCellRenderer getSumatoryCellRenderer(int column) {
    return table.getDefaultRenderer(table.getColumnClass(column));
  }

  /**
   * The sum cell is requested as unselected and unfocused at row 0, with the column's current sum
   * as the value.
   */
  public Component prepareSumatoryRenderer(TableCellRenderer renderer, int column, BradescoTableColumn columnInstance) {

    Object value = columnInstance.getSumatoryValue();

    return renderer.getTableCellRendererComponent(table, value, false, false, 0, column);
  }
}
