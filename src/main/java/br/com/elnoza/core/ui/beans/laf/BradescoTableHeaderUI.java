/*
 * Draws a table header that can show hover highlighting on button-style header renderers, grid
 * lines, and an extra row of summary cells below the header cells. installUI creates the custom
 * renderer pane that the summary cells are painted through, then runs the inherited install steps.
 * A mouse handler, swapped in through createMouseInputListener, turns rollover on for the column
 * under the pointer and off for the rest. paint draws grid lines, then the inherited header cells,
 * then the summary row when the table asks for sums. For any other header type, the mouse hooks
 * and paint fall back to the inherited behavior.
 */
package br.com.elnoza.core.ui.beans.laf;

import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;
import br.com.elnoza.core.ui.beans.table.header.BradescoCellRendererPane;
import br.com.elnoza.core.ui.beans.table.header.BradescoTableHeader;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class BradescoTableHeaderUI extends BasicTableHeaderUI {

    /**
     * A fresh instance per header, because the delegate keeps per-header state in the inherited
     * header and rendererPane fields.
     */
    public static ComponentUI createUI(JComponent c) {
        return new BradescoTableHeaderUI();
    }

    /**
     * Sets header and rendererPane itself instead of calling super.installUI, so the pane is the
     * custom type; defaults, listeners and keyboard actions are then installed in the inherited
     * order.
     */
    public void installUI(JComponent c) {
        header = (JTableHeader) c;

        rendererPane = new BradescoCellRendererPane();
        // The pane must be a child of the header, because summary cells are stamped through it in
        // paintCell.
        header.add(rendererPane);

        installDefaults();
        installListeners();
        installKeyboardActions();

    }

    /**
     * Called by the inherited installListeners, so the hover handler below is the listener the
     * header actually gets.
     */
    protected MouseInputListener createMouseInputListener() {
        return new BradescoMouseInputHandler();
    }

    /**
     * Keeps one rollover per header: only the column under the pointer has its button model marked
     * rolled over.
     */
    public class BradescoMouseInputHandler extends MouseInputHandler implements MouseListener {
        public BradescoMouseInputHandler() {
            super();
        }

        /**
         * Every non-null header renderer is cast to AbstractButton, so a renderer of another type
         * throws ClassCastException. columnAtPoint returns -1 off any column, which clears
         * rollover on all columns.
         */
        public void mouseEntered(MouseEvent e) {
            if (header instanceof BradescoTableHeader) {
                int col = header.columnAtPoint(e.getPoint());
                int columnSize = header.getColumnModel().getColumnCount();
                for (int i = 0; i < columnSize; i++) {
                    TableCellRenderer tcr = header.getColumnModel().getColumn(i).getHeaderRenderer();
                    if (tcr != null) {
                        ButtonModel model = ((AbstractButton) tcr).getModel();
                        if (col == i && model != null) {
                            model.setRollover(true);
                        } else {
                            model.setRollover(false);
                        }
                    }
                }
                // The header is repainted because button renderers are only stamped, so model
                // changes do not show until the next paint.
                header.repaint();
            } else {
                super.mouseEntered(e);
            }
        }

        /**
         * Clears rollover on every button renderer so no column stays highlighted after the
         * pointer leaves.
         */
        public void mouseExited(MouseEvent e) {
            if (header instanceof BradescoTableHeader) {
                int columnSize = header.getColumnModel().getColumnCount();
                for (int i = 0; i < columnSize; i++) {
                    TableCellRenderer tcr = header.getColumnModel().getColumn(i).getHeaderRenderer();
                    if (tcr != null) {
                        ((AbstractButton) tcr).getModel().setRollover(false);
                    }
                }
                header.repaint();
            } else {
                super.mouseExited(e);
            }
        }

        /**
         * Repeats the rollover update from mouseEntered on each move, then still delegates so the
         * inherited move handling runs.
         */
        public void mouseMoved(MouseEvent e) {
            if (header instanceof BradescoTableHeader) {
                int col = header.columnAtPoint(e.getPoint());
                int columnSize = header.getColumnModel().getColumnCount();
                for (int i = 0; i < columnSize; i++) {
                    TableCellRenderer tcr = header.getColumnModel().getColumn(i).getHeaderRenderer();
                    if (tcr != null) {
                        ButtonModel model = ((AbstractButton) tcr).getModel();
                        if (col == i && model != null) {
                            model.setRollover(true);
                        } else {
                            model.setRollover(false);
                        }
                    }
                }
                header.repaint();
                super.mouseMoved(e);
            } else {
                super.mouseMoved(e);
            }
        }
    }

    /**
     * Grid lines go first so the inherited header cells paint over them; the summary row goes
     * last, below the header cells.
     */
    public void paint(Graphics g, JComponent c) {
        if (c instanceof BradescoTableHeader) {
            JTable table = ((BradescoTableHeader) c).getTable();

            paintGrid(g, (BradescoTableHeader) c);
            super.paint(g, c);
            if ((table instanceof BradescoBasicTable) && ((BradescoBasicTable) table).getShowSum()) {
                paintSomatoriRow(g, (BradescoTableHeader) c);
            }
        } else {
            super.paint(g, c);
        }
    }

    /**
     * The visible column range comes from the clip, and one summary row is painted across it.
     */
    public void paintSomatoriRow(Graphics g, BradescoTableHeader c) {
        Rectangle clip = g.getClipBounds();
        Point upperLeft = clip.getLocation();
        Point lowerRight = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);
        int rMin = c.getTable().rowAtPoint(upperLeft);
        int rMax = c.getTable().rowAtPoint(lowerRight);

        // rowAtPoint returns -1 for points outside the rows, so the range falls back to the first
        // and last rows.
        if (rMin == -1) {
            rMin = 0;
        }
        if (rMax == -1) {
            rMax = c.getTable().getRowCount() - 1;
        }

        // Example: with 5 columns and the clip's right edge past the last column, columnAtPoint
        // gives -1 and cMax becomes 4.
        int cMin = c.getTable().columnAtPoint(upperLeft);
        int cMax = c.getTable().columnAtPoint(lowerRight);

        if (cMin == -1) {
            cMin = 0;
        }

        if (cMax == -1) {
            cMax = c.getTable().getColumnCount() - 1;
        }

        paintSumatoryCells(g, 0, 1, cMin, cMax, c);
    }

    /**
     * Draws header grid lines per visible column in the table's grid color, then redraws the lines
     * of a dragged column at its shifted position.
     */
    private void paintGrid(Graphics g, BradescoTableHeader c) {
        Rectangle clip = g.getClipBounds();
        Point upperLeft = clip.getLocation();
        Point lowerRight = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);
        int rMin = c.getTable().rowAtPoint(upperLeft);
        int rMax = c.getTable().rowAtPoint(lowerRight);

        if (rMin == -1) {
            rMin = 0;
        }
        if (rMax == -1) {
            rMax = c.getTable().getRowCount() - 1;
        }

        // Per-column lines are drawn only in left-to-right orientation; the dragged-column lines
        // below are drawn either way.
        boolean ltr = c.getTable().getComponentOrientation().isLeftToRight();
        int cMin = c.getTable().columnAtPoint(upperLeft);
        int cMax = c.getTable().columnAtPoint(lowerRight);

        if (cMin == -1) {
            cMin = 0;
        }

        if (cMax == -1) {
            cMax = c.getTable().getColumnCount() - 1;
        }

        g.setColor(c.getTable().getGridColor());

        TableColumnModel cm = header.getColumnModel();
        TableColumn aColumn;
        TableColumn draggedColumn = header.getDraggedColumn();
        int columnWidth;
        int columnMargin = cm.getColumnMargin();
        // The rectangle starts at the first visible column. x advances by the full column width,
        // while the width used for lines excludes the column margin.
        Rectangle cellRect = header.getHeaderRect(cMin);

        if (ltr) {
            for (int column = cMin; column <= cMax; column++) {
                aColumn = cm.getColumn(column);
                columnWidth = aColumn.getWidth();
                cellRect.width = columnWidth - columnMargin;

                // The dragged column is skipped here and drawn at its dragged offset afterwards.
                if (aColumn != draggedColumn) {
                    if (c.getTable().getShowHorizontalLines()) {
                        int y = cellRect.y;
                        // Two horizontal lines sit at the cumulative heights of table rows 0 and
                        // 1, measured from the header cell top. Example: with y 0 and row heights
                        // 20 and 20, the lines fall at y 19 and 39.
                        for (int row = 0; row < 2; row++) {
                            y += c.getTable().getRowHeight(row);
                            g.drawLine(cellRect.x, y - 1, cellRect.x + cellRect.width - 1, y - 1);
                        }
                    }

                    if (c.getTable().getShowVerticalLines()) {
                        int x = cellRect.x;
                        int w = aColumn.getWidth();
                        // Right-edge line from the top down through the header height plus one
                        // table row, covering the summary row. Example: x 0, width 80 gives x 79.
                        g.drawLine(x + w - 1, 0, x + w - 1, cellRect.y + cellRect.height + c.getTable().getRowHeight() - 1);
                    }
                }
                cellRect.x += columnWidth;
            }
        }

        // The dragged column's rectangle comes from its view index and is shifted by the current
        // drag distance.
        if (draggedColumn != null) {
            int draggedColumnIndex = viewIndexForColumn(draggedColumn);
            Rectangle draggedCellRect = header.getHeaderRect(draggedColumnIndex);
            draggedCellRect.x += header.getDraggedDistance();

            if (c.getTable().getShowHorizontalLines()) {
                int y = draggedCellRect.y;
                for (int row = 0; row < 2; row++) {
                    y += c.getTable().getRowHeight(row);
                    g.drawLine(draggedCellRect.x, y - 1, draggedCellRect.x + draggedCellRect.width - 1, y - 1);
                }
            }

            if (c.getTable().getShowVerticalLines()) {
                int x = draggedCellRect.x;

                // Both edges are drawn, because the shifted cell no longer lines up with its
                // neighbours' right edges.
                g.drawLine(x - 1, 0, x - 1, draggedCellRect.y + draggedCellRect.height + c.getTable().getRowHeight() - 1);
                g.drawLine(x + draggedCellRect.width - 1, 0, x + draggedCellRect.width - 1, draggedCellRect.y
                        + draggedCellRect.height + c.getTable().getRowHeight() - 1);
            }
        }
    }

    /**
     * Paints summary cells one header height below the header cells, advancing column by column
     * like paintGrid.
     */
    private void paintSumatoryCells(Graphics g, int rMin, int rMax, int cMin, int cMax, BradescoTableHeader c) {
        JTableHeader header = c;
        TableColumn draggedColumn = header.getDraggedColumn();
        TableColumnModel cm = c.getTable().getColumnModel();
        int columnMargin = cm.getColumnMargin();
        Rectangle cellRect = header.getHeaderRect(cMin);
        // Moves the rectangle below the header cells into the summary row.
        cellRect.y += cellRect.height;
        TableColumn aColumn;
        int columnWidth;
        for (int column = cMin; column <= cMax; column++) {
            aColumn = cm.getColumn(column);
            columnWidth = aColumn.getWidth();
            cellRect.width = columnWidth - columnMargin;

            if (aColumn != draggedColumn) {
                paintCell(g, cellRect, column, c, aColumn);
            }
            cellRect.x += columnWidth;
        }

        // Fills the dragged column's original slot with the parent's background. It then fills the
        // shifted slot with the header background and paints the summary cell there, so the cell
        // appears to move with the drag.
        if (draggedColumn != null) {
            int draggedColumnIndex = viewIndexForColumn(draggedColumn);
            Rectangle draggedCellRect = header.getHeaderRect(draggedColumnIndex);
            draggedCellRect.y += draggedCellRect.height;
            g.setColor(header.getParent().getBackground());
            g.fillRect(draggedCellRect.x, draggedCellRect.y, draggedCellRect.width, draggedCellRect.height);
            draggedCellRect.x += header.getDraggedDistance();
            g.setColor(header.getBackground());
            g.fillRect(draggedCellRect.x, draggedCellRect.y, draggedCellRect.width, draggedCellRect.height);
            paintCell(g, draggedCellRect, draggedColumnIndex, c, draggedColumn);
        }
    }

    /**
     * The header supplies and prepares the renderer. Columns flagged for sums paint that prepared
     * component; other columns paint a new label holding the column's summary text. Every column
     * must be the custom column type or the casts throw. The height is cut by one pixel so the
     * cell stays above the grid line at its bottom.
     */
    private void paintCell(Graphics g, Rectangle cellRect, int column, BradescoTableHeader c, TableColumn aColumn) {
        TableCellRenderer renderer = c.getSumatoryCellRenderer(column);
        Component component = c.prepareSumatoryRenderer(renderer, column, (BradescoTableColumn) aColumn);
        if (((BradescoTableColumn) aColumn).isSumatorio()) {
            rendererPane.paintComponent(g, component, c.getTable(), cellRect.x, cellRect.y, cellRect.width, cellRect.height - 1, true);
        } else {
            JLabel label = new JLabel();
            label.setText(((BradescoTableColumn) aColumn).getColumnSumatorioText());
            rendererPane.paintComponent(g, label, c.getTable(), cellRect.x, cellRect.y, cellRect.width, cellRect.height - 1, true);
        }
    }

    /**
     * Linear search by identity over the view order, returning -1 when the column is not in the
     * model.
     */
    private int viewIndexForColumn(TableColumn aColumn) {
        TableColumnModel cm = header.getColumnModel();
        for (int column = 0; column < cm.getColumnCount(); column++) {
            if (cm.getColumn(column) == aColumn) {
                return column;
            }
        }
        return -1;
    }

}
