/*
 * Turns a click on a sortable column header into a single-column sort. It resets the table's order
 * manager, then builds one criterion that flips the column's current order. It stores that
 * criterion and has the manager reorder by it. Clicks are ignored while the table is disabled.
 */
package br.com.elnoza.core.ui.beans.table.listener;

import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;
import br.com.elnoza.core.ui.beans.table.order.DefaultOrderCriteri;
import br.com.elnoza.core.ui.beans.table.order.IDefaultOrderCriteri;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.table.JTableHeader;

public class SortedHeaderListener extends MouseAdapter {

  /**
   * Both tables are ignored; the listener reads everything from the clicked header.
   */
  public SortedHeaderListener(BradescoBasicTable bjttTableIzq, BradescoBasicTable bjttTableDer) {
    super();
  }

  public void mouseClicked(MouseEvent e) {
    if (e.getSource() instanceof JTableHeader) {
      JTableHeader jth = (JTableHeader) e.getSource();

      if (jth.getTable().isEnabled()) {
        // figure out which column was clicked

        int col = jth.columnAtPoint(e.getPoint());

        // Any header this listener is attached to must belong to a BradescoBasicTable, or this
        // cast fails.
        BradescoBasicTable table = ((BradescoBasicTable) jth.getTable());

        BradescoTableColumn tc = table.getColumn(col);

        // solo modificamos la tabla si es ordenable
        if (tc instanceof BradescoTableColumn) {
          if (tc.isSortable()) {

            ((BradescoBasicTable) jth.getTable()).getOrderManager().reset();

            int colOrder = tc.getOrder();

            // The DESC passed here is always overwritten by one of the branches below.
            DefaultOrderCriteri orderCriteri = new DefaultOrderCriteri(tc.getColumnId(), IDefaultOrderCriteri.ORDER_DESC);

            Vector order = new Vector();

            // The order cycles ASC to DESC, DESC to ASC, and NONE to ASC. Any other value leaves
            // the vector empty, so no criterion is set.
            if (colOrder == IDefaultOrderCriteri.ORDER_ASC)
            {

              orderCriteri.setTypeOrder(IDefaultOrderCriteri.ORDER_DESC);
              order.add(orderCriteri);
            }
            else if (colOrder == IDefaultOrderCriteri.ORDER_DESC)
            {
              orderCriteri.setTypeOrder(IDefaultOrderCriteri.ORDER_ASC);
              order.add(orderCriteri);
            }

            else if (colOrder == IDefaultOrderCriteri.ORDEN_NONE)
            {
              orderCriteri.setTypeOrder(IDefaultOrderCriteri.ORDER_ASC);
              order.add(orderCriteri);
            }

            ((BradescoBasicTable) jth.getTable()).getOrderManager().setOrderCriteris(order);

            // actualizamos las columnas en funcion de los nuevos criterios de
            // ordenamiento
            ((BradescoBasicTable) jth.getTable()).getOrderManager().orderColumnsByCriteris();

            // The event is consumed only when a sort was applied.
            e.consume();
          }
        }
      }
    }
  }
}
