/*
 * Paints a narrow strip beside a linked table (getTable().getTableDer()) with one checkbox per row
 * that mirrors the row's selection, and turns mouse input on the strip into selection changes on
 * that table. installUI stores the container, then installs the Table colors, font and scroll-pane
 * border, then registers the mouse handler. The size methods copy the height of the linked table's
 * UI but fix the width at 22. paint works out the visible rows from the clip and stamps one shared
 * checkbox per row. Press, drag and release call changeSelection on the linked table, bracketed by
 * valueIsAdjusting.
 */
package br.com.elnoza.core.ui.beans.laf;

import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;
import br.com.elnoza.core.ui.beans.table.selection.BradescoToolBarSelection;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.CellEditor;
import javax.swing.CellRendererPane;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;

public class BradescoTableSelectionColumnUI extends ComponentUI {

    /**
     * Set in installUI and cleared in uninstallUI; while it is null the size methods return 0 by
     * 0.
     */
    private BradescoToolBarSelection selectionContainer;

    private MouseInputListener mouseInputListener;

    private CellRendererPane rendererPane;

    /**
     * One checkbox is reused as a stamp for every row. It is non-opaque so the strip's background
     * shows through.
     */
    private JCheckBox check;

    public static ComponentUI createUI(JComponent c) {
        return new BradescoTableSelectionColumnUI();
    }

    protected MouseInputListener createMouseInputListener() {
        return new MouseInputHandler();
    }

    /**
     * The container must be stored first, because installDefaults and installListeners both read
     * it.
     */
    public void installUI(JComponent c) {
        selectionContainer = (BradescoToolBarSelection) c;

        rendererPane = new CellRendererPane();

        installDefaults();
        installListeners();
    }

    protected void installDefaults() {
        check = new JCheckBox();
        check.setOpaque(false);
        LookAndFeel.installColorsAndFont(selectionContainer, "Table.background", "Table.foreground", "Table.font");
        // Looks at the grandparent and, if it is a JScrollPane, gives that scroll pane the table
        // scroll-pane border.
        Container parent = selectionContainer.getParent();
        if (parent != null) {
            parent = parent.getParent();
            if ((parent != null) && (parent instanceof JScrollPane)) {
                LookAndFeel.installBorder((JScrollPane) parent, "Table.scrollPaneBorder");
            }
        }
    }

    protected void installListeners() {
        mouseInputListener = createMouseInputListener();

        selectionContainer.addMouseListener(mouseInputListener);
        selectionContainer.addMouseMotionListener(mouseInputListener);
    }

    /**
     * Listeners are removed before the container is cleared, because uninstallListeners reads the
     * container.
     */
    public void uninstallUI(JComponent c) {
        uninstallDefaults();
        uninstallListeners();
        selectionContainer = null;
    }

    protected void uninstallDefaults() {

    }

    protected void uninstallListeners() {
        selectionContainer.removeMouseListener(mouseInputListener);
        selectionContainer.removeMouseMotionListener(mouseInputListener);

        mouseInputListener = null;
        rendererPane = null;
    }

    /**
     * Height comes from the linked table's UI, which must be the custom basic table UI or the cast
     * throws. Example: a 300 by 200 minimum becomes 22 by 200.
     */
    public Dimension getMinimumSize(JComponent c) {
        if (selectionContainer != null) {
            Dimension d = ((BradescoBasicTableUI) selectionContainer.getTable().getTableDer().getUI()).getMinimumSize(selectionContainer
                    .getTable().getTableDer());
            d.width = 22;
            return d;
        }
        return new Dimension(0, 0);
    }

    public Dimension getPreferredSize(JComponent c) {
        if (selectionContainer != null) {
            Dimension d = ((BradescoBasicTableUI) selectionContainer.getTable().getTableDer().getUI())
                    .getPreferredSize(selectionContainer.getTable().getTableDer());
            d.width = 22;
            return d;
        }
        return new Dimension(0, 0);
    }

    public Dimension getMaximumSize(JComponent c) {
        if (selectionContainer != null) {
            Dimension d = ((BradescoBasicTableUI) selectionContainer.getTable().getTableDer().getUI()).getMaximumSize(selectionContainer
                    .getTable().getTableDer());
            d.width = 22;
            return d;
        }
        return new Dimension(0, 0);
    }

    /**
     * Uses the linked table's column-0 cell rectangle for each row, so checkbox rows line up with
     * the table's rows.
     */
    protected void paintCells(Graphics g, int rMin, int rMax) {
        for (int row = rMin; row <= rMax; row++) {
            Rectangle cellRect = selectionContainer.getTable().getTableDer().getCellRect(row, 0, false);
            paintCell(g, cellRect, row);
        }
    }

    /**
     * The strip's clip is measured against the linked table's rows, which assumes both share
     * vertical geometry. Example: clip y 0 to 99 with 20 px rows gives rows 0 to 4. A clip past
     * the last row gives -1, which maps to the last row. With an empty table rMax becomes -1 and
     * nothing is painted.
     */
    public void paint(Graphics g, JComponent c) {

        if ((selectionContainer.getTable().getTableDer() instanceof BradescoBasicTable)
                && (selectionContainer.getTable().getTableDer().getVisibleRowCount() <= 0)) {
            return;
        }

        Rectangle clip = g.getClipBounds();
        Point minLocation = clip.getLocation();
        Point maxLocation = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);

        int rMin = selectionContainer.getTable().getTableDer().rowAtPoint(minLocation);
        int rMax = selectionContainer.getTable().getTableDer().rowAtPoint(maxLocation);

        if (rMin == -1) {
            rMin = 0;
        }
        if (rMax == -1) {
            rMax = selectionContainer.getTable().getTableDer().getRowCount() - 1;
        }

        paintGrid(g, rMin, rMax);
        paintCells(g, rMin, rMax);
    }

    private void paintGrid(Graphics g, int rMin, int rMax) {

    }

    protected void paintCell(Graphics g, Rectangle cellRect, int row) {
        paintCellRenderer(g, cellRect, row);
    }

    /**
     * The checkbox shows checked when row selection is disallowed or the row is selected, and its
     * enabled state follows the table. Its bounds are set to the cell size at the origin before
     * the pane stamps it at the cell position.
     */
    protected void paintCellRenderer(Graphics g, Rectangle cellRect, int row) {
        boolean isSelected = !selectionContainer.getTable().getTableDer().getRowSelectionAllowed()
                || selectionContainer.getTable().getTableDer().isRowSelected(row);
        check.setSelected(isSelected);
        check.setEnabled(selectionContainer.getTable().getTableDer().isEnabled());
        if (check != null) {
            Rectangle rect = new Rectangle(0, 0, cellRect.width, cellRect.height);
            check.setBounds(rect);
        }
        rendererPane.paintComponent(g, check, selectionContainer.getTable().getTableDer(), cellRect.x, cellRect.y, cellRect.width,
                cellRect.height, true);
    }

    public class MouseInputHandler implements MouseInputListener {
        /**
         * Records whether the press was handled, so the release only ends the adjusting phase
         * instead of selecting again.
         */
        private boolean selectedOnPress;

        public void mouseClicked(MouseEvent e) {
        }

        /**
         * The adjusting flag is set on both the row and column selection models, so listeners can
         * treat press-to-release as one gesture.
         */
        private void setValueIsAdjusting(boolean flag) {
            selectionContainer.getTable().getTableDer().getSelectionModel().setValueIsAdjusting(flag);
            selectionContainer.getTable().getTableDer().getColumnModel().getSelectionModel().setValueIsAdjusting(flag);
        }

        /**
         * Skips consumed events, buttons other than the left one, and a disabled linked table.
         */
        private boolean shouldIgnore(MouseEvent e) {
            return e.isConsumed() || !(SwingUtilities.isLeftMouseButton(e) && selectionContainer.getTable().getTableDer().isEnabled());
        }

        public void mousePressed(MouseEvent e) {

            if (e.isConsumed()) {
                selectedOnPress = false;
            } else {
                selectedOnPress = true;
                adjustFocusAndSelection(e);
            }
        }

        /**
         * The strip's point is used directly on the linked table. A -1 row or column means a miss
         * and nothing changes. Control toggles and shift extends the selection.
         */
        private void adjustFocusAndSelection(MouseEvent e) {
            if (shouldIgnore(e)) {
                return;
            }

            Point p = e.getPoint();
            int row = selectionContainer.getTable().getTableDer().rowAtPoint(p);
            int column = selectionContainer.getTable().getTableDer().columnAtPoint(p);
            if ((column == -1) || (row == -1)) {
                return;
            }
            CellEditor editor = selectionContainer.getTable().getTableDer().getCellEditor();
            if (editor == null || editor.shouldSelectCell(e)) {

                // Adjusting is true only on press; mouseReleased later clears it.
                boolean adjusting = (e.getID() == MouseEvent.MOUSE_PRESSED);
                setValueIsAdjusting(adjusting);

                selectionContainer.getTable().getTableDer().changeSelection(row, column, e.isControlDown(), e.isShiftDown());
            }

        }

        /**
         * If the press was consumed, the release performs the selection instead;
         * adjustFocusAndSelection then passes false for adjusting.
         */
        public void mouseReleased(MouseEvent e) {
            if (selectedOnPress) {
                if (shouldIgnore(e)) {
                    return;
                }
                setValueIsAdjusting(false);
            } else {
                adjustFocusAndSelection(e);
            }
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void mouseMoved(MouseEvent e) {
        }

        /**
         * Dragging extends the selection from the anchor to the row under the pointer, never
         * toggling.
         */
        public void mouseDragged(MouseEvent e) {
            if (shouldIgnore(e)) {
                return;
            }

            CellEditor editor = selectionContainer.getTable().getTableDer().getCellEditor();
            if (editor == null || editor.shouldSelectCell(e)) {
                Point p = e.getPoint();
                int row = selectionContainer.getTable().getTableDer().rowAtPoint(p);
                int column = selectionContainer.getTable().getTableDer().columnAtPoint(p);
                if ((column == -1) || (row == -1)) {
                    return;
                }

                selectionContainer.getTable().getTableDer().changeSelection(row, column, false, true);
            }

        }
    }

}
