/*
 * Supplies a table-header look and feel that adds button-style rollover highlighting and a drawn
 * grid to headers of type BradescoTabelaHeader, and falls back to the base Swing behaviour for any
 * other header. installUI wires a custom renderer pane and, through createMouseInputListener, the
 * inner mouse handler. The handler toggles the rollover flag on each column's header renderer as
 * the pointer moves, then repaints. paint draws grid lines first, including the dragged column's
 * lines offset by the drag distance, and then lets the base class paint the header cells.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.ui.beans.table.header.BradescoCellRendererPane;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class BradescoTabelaHeaderUI extends BasicTableHeaderUI{

	/**
	 * Instancia uma nova classe de 'BradescoTabelaHeaderUI'
	 */
	public BradescoTabelaHeaderUI()
	{
	}
	
	/**
	 * Each call returns a fresh instance, so no UI state is shared between headers.
	 */
	public static ComponentUI createUI(JComponent c)
	{
		return new BradescoTabelaHeaderUI();
	}

	/**
	 * The header field must be set before installListeners, because the mouse handler it creates
	 * reads that field on every event.
	 */
	public void installUI(JComponent c)
	{
		header = (JTableHeader) c;
		// Uses the custom renderer pane instead of the base class's default pane, and adds it to
		// the header so renderers have a parent to paint into.
		rendererPane = new BradescoCellRendererPane();
		header.add(rendererPane);
		installDefaults();
		installListeners();
		installKeyboardActions();
	}

	protected MouseInputListener createMouseInputListener() 
	{
		return new BradescoMouseInputHandler();
	}

	/**
	 * Rollover state lives in each header renderer's ButtonModel, so every non-null renderer is
	 * cast to AbstractButton.
	 */
	public class BradescoMouseInputHandler extends MouseInputHandler implements 
	MouseListener
	{

		public void mouseEntered(MouseEvent e)
		{
			
			if(header instanceof BradescoTabelaHeader)
			{
				// columnAtPoint returns -1 when the pointer is over no column, so no index matches
				// and every rollover flag is cleared.
				int col = header.columnAtPoint(e.getPoint());
				
				int columnSize = header.getColumnModel().getColumnCount();
				
				for (int i = 0; i < columnSize; i++) 
				{
					TableCellRenderer tcr = header.getColumnModel().getColumn(i).getHeaderRenderer();
					
					if (tcr!=null)
					{	
						ButtonModel model = ((AbstractButton) tcr).getModel();

						if (col == i && model!=null)
						{
							model.setRollover(true);
						}
						else
						{
							model.setRollover(false);
						}
					}
				}
				
				header.repaint();
			}
			else
			{
				super.mouseEntered(e);
			}
		}

		/**
		 * Clears the rollover flag on every column, since once the pointer leaves the header no
		 * column is hovered.
		 */
		public void mouseExited(MouseEvent e)
		{
			if(header instanceof BradescoTabelaHeader)
			{
				int columnSize = header.getColumnModel().getColumnCount();
				
				for (int i = 0; i < columnSize; i++) 
				{
					TableCellRenderer tcr = header.getColumnModel().getColumn(i).getHeaderRenderer();
					
					if (tcr!=null)
						((AbstractButton) tcr).getModel().setRollover(false);
				}
				
				header.repaint();
			}
			else
			{
				super.mouseExited(e);
			}
		}

		public void mouseMoved(MouseEvent e) 
		{
			if(header instanceof BradescoTabelaHeader)
			{
				int col = header.columnAtPoint(e.getPoint());
				
				int columnSize = header.getColumnModel().getColumnCount();
				
				for (int i = 0; i < columnSize; i++) 
				{
					TableCellRenderer tcr = header.getColumnModel().getColumn(i).getHeaderRenderer();
					
					if (tcr!=null)
					{	
						ButtonModel model = ((AbstractButton) tcr).getModel();
						
						if (col == i && model!=null)
							model.setRollover(true);
						else
							model.setRollover(false);
					}
				}
				
				header.repaint();
				
				// The base handler still runs after the custom rollover update, so its own
				// processing is not lost for these headers.
				super.mouseMoved(e);	
			}
			else
			{
				super.mouseMoved(e);
			}
		}
	}

	public void paint(Graphics g, JComponent c)
	{
		// Only BradescoTabelaHeader instances are painted by this method, and their grid is drawn
		// before the base header painting.
		if (c instanceof BradescoTabelaHeader) 
		{
			paintGrid(g, (BradescoTabelaHeader)c);
			
			super.paint(g, c);
		}
	}

	private void paintGrid(Graphics g, BradescoTabelaHeader c) 
	{
		Rectangle clip = g.getClipBounds();
		Point upperLeft = clip.getLocation();
		Point lowerRight = new Point(clip.x + clip.width - 1, 
				clip.y + clip.height - 1);
		// These row bounds are clamped below but are not read again by the drawing code.
		int rMin = c.getTable().rowAtPoint(upperLeft);
		int rMax = c.getTable().rowAtPoint(lowerRight);
		
		if (rMin == -1)
			rMin = 0;
		// If the table does not have enough rows to fill the view we'll get
		// -1.
		// Replace with last row.
		if (rMax == -1)
			rMax = c.getTable().getRowCount() - 1;

		boolean ltr = c.getTable().getComponentOrientation().isLeftToRight();
		// When a clip corner falls outside every column, -1 is replaced: the start becomes column
		// 0 and the end becomes the last column.
		int cMin = c.getTable().columnAtPoint(upperLeft);
		int cMax = c.getTable().columnAtPoint(lowerRight);
		if (cMin == -1)
			cMin = 0;
		// If the table does not have enough columns to fill the view we'll get
		// -1.
		// Replace with last column.
		if (cMax == -1)
			cMax = c.getTable().getColumnCount() - 1;

		g.setColor(c.getTable().getGridColor());

		TableColumnModel cm = header.getColumnModel();
		TableColumn draggedColumn = header.getDraggedColumn();
		int columnMargin = cm.getColumnMargin();
		
		Rectangle cellRect = header.getHeaderRect(cMin);
		TableColumn aColumn;
		// Column grid lines are drawn only for left-to-right orientation.
		if (ltr) {
			for (int column = cMin; column <= cMax; column++) {
				aColumn = cm.getColumn(column);
				int columnWidth = aColumn.getWidth();
				// The rectangle's width excludes the column margin, but x advances by the full
				// width. For example, a width of 100 and a margin of 1 give a 99-pixel-wide cell,
				// and the next cell starts 100 pixels further on.
				cellRect.width = columnWidth - columnMargin;
				// The dragged column is skipped here and drawn separately below at its shifted
				// position.
				if (aColumn != draggedColumn) {
					if (c.getTable().getShowHorizontalLines())
					{
						int y = cellRect.y;
						// Exactly two horizontal lines are drawn, each at the bottom of one of the
						// first two table rows. With y = 0 and row heights of 16, the lines fall
						// at y = 15 and y = 31.
						for (int row = 0; row < 2; row++)
						{
							y += c.getTable().getRowHeight(row);
							g.drawLine(cellRect.x, y - 1, cellRect.x + cellRect.width - 1, y - 1);
						}
					}

					if (c.getTable().getShowVerticalLines())
					{
						int x = cellRect.x;
						int w = aColumn.getWidth();
						// The vertical line sits on the column's right edge and runs from the top
						// down to the header height plus one row height.
						g.drawLine(x + w - 1, 0, x + w - 1, cellRect.y + cellRect.height + c.getTable().getRowHeight() - 1);
					}
				}
				
				cellRect.x += columnWidth;
			}
		}

		// Paint the grid of the dragged column if we are dragging.
		if (draggedColumn != null) {
			int draggedColumnIndex = viewIndexForColumn(draggedColumn);
			Rectangle draggedCellRect = header.getHeaderRect(draggedColumnIndex);
			draggedCellRect.x += header.getDraggedDistance();
			
			if (c.getTable().getShowHorizontalLines())
			{
				int y = draggedCellRect.y;
				
				for (int row = 0; row < 2; row++)
				{
					y += c.getTable().getRowHeight(row);
					
					g.drawLine(draggedCellRect.x, y - 1, draggedCellRect.x + draggedCellRect.width - 1, y - 1);
				}
			}

			if (c.getTable().getShowVerticalLines())
			{
				int x = draggedCellRect.x;
				
				// x is read after the offset is added, so these vertical lines follow the drag.
				g.drawLine(x - 1, 0, x - 1, draggedCellRect.y + draggedCellRect.height + c.getTable().getRowHeight() - 1);
				g.drawLine(x + draggedCellRect.width - 1, 0, x + draggedCellRect.width - 1, draggedCellRect.y + draggedCellRect.height + c.getTable().getRowHeight() - 1);
			}
		}
	}

	/**
	 * Finds the view position of a column by identity (==) in the header's column model, returning
	 * -1 if the column is not found.
	 */
	private int viewIndexForColumn(TableColumn aColumn) 
	{
		TableColumnModel cm = header.getColumnModel();
		
		for (int column = 0; column < cm.getColumnCount(); column++)
		{
			if (cm.getColumn(column) == aColumn)
			{
				return column;
			}
		}
		
		return -1;
	}
}
