/*
 * Wraps a BradescoTable's view in a scroll pane and keeps that table's separate scroll toolbar
 * aligned with it. The constructor installs unfocusable scroll bars and registers the pane on its
 * vertical bar, so each vertical value change is copied to the toolbar's own vertical bar.
 * syncroniceToolbar recomputes the heights of the toolbar and its separators when the pane's
 * bounds change or the horizontal bar is shown or hidden. dispose detaches the vertical-bar
 * listener.
 */
package br.com.elnoza.core.ui.beans.table;

import br.com.elnoza.core.ui.beans.basic.BradescoTable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.beans.Beans;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneLayout;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;

/**
 * Scroll pane for use with BradescoTable.
 *
 * Keeps the scroll toolbar of the table synchronized with the vertical
 * scroll bar and with the visibility of the horizontal scroll bar.
 */
public class BradescoTableScrollPane extends JScrollPane implements AdjustmentListener {

	private static final long serialVersionUID = 2L;
	/**
	 * Vertical scroll bar being listened.
	 */
	private JScrollBar bar = null;

	private BradescoTable table = null;

	/**
	 * Any exception during setup is silently swallowed; table is assigned first because the
	 * scroll-bar overrides reach syncroniceToolbar, which reads it.
	 */
	public BradescoTableScrollPane(BradescoTable newTable, Component view, int vsbPolicy, int hsbPolicy) {
		super();
	    	try	{
	        	table = newTable;
	                setLayout(new ScrollPaneLayout());
	                setVerticalScrollBarPolicy(vsbPolicy);
	                setHorizontalScrollBarPolicy(hsbPolicy);
	                setViewport(createViewport());
                    setVerticalScrollBar(createVerticalScrollBar());
    	      		setHorizontalScrollBar(createHorizontalScrollBar());
    	      		if (view != null) {
					setViewportView(view);
				}
				setOpaque(true);
	        }
	        catch(Exception e)
	        {
	        }
		// Kept outside the try so the listener is attached even if setup stops partway.
		bar = getVerticalScrollBar();
		bar.addAdjustmentListener(this);
	}

	/**
	 * Create the horizontal scrollbar, which resynchronizes the toolbar when its visibility changes.
	 */
	public JScrollBar createHorizontalScrollBar() {
		return new ScrollBar(JScrollBar.HORIZONTAL) {
			private static final long serialVersionUID = 1L;

			// The horizontal bar's height is subtracted from the toolbar's, so every show or hide
			// must resize the toolbar.
			public void setVisible(boolean aFlag) {
				super.setVisible(aFlag);
				syncroniceToolbar();
			}

			public boolean isFocusable() {
				return false;
			}
		};
	}
	
	public JScrollBar createVerticalScrollBar() {
		return new ScrollBar(JScrollBar.VERTICAL) {
			private static final long serialVersionUID = 1L;

			public boolean isFocusable() {
				return false;
			}
		};
	}

	/**
	 * Only this constructor gives the viewport the look-and-feel table background colour.
	 */
	public BradescoTableScrollPane(BradescoTable newTable, Component view) {
	        this(newTable, view, VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        getViewport().setBackground(UIManager.getColor("Table.background"));
	}

	public BradescoTableScrollPane(BradescoTable newTable, int vsbPolicy, int hsbPolicy) {
	        this(newTable, null, vsbPolicy, hsbPolicy);
	}

	public BradescoTableScrollPane(BradescoTable newTable) {
	        this(newTable, null, VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		// Only value-change events are forwarded; a toolbar with no vertical bar is skipped.
		if (AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED == e.getID()){
			JScrollBar tScrollBar = table.getScrollToolBar().getVerticalScrollBar();
			if (tScrollBar != null) {
				tScrollBar.setValue(e.getValue());
			}
		}
	}
	
	/**
	 * Syncronice the scroolbar of the table and the toolbar.
	 */
	public void syncroniceToolbar() {
		JTableHeader header;
		// The header height comes from the left table when it exists, otherwise from the right
		// one.
		if (table.getTableIzq() != null) {
			header = table.getTableIzq().getTableHeader();
		} else {
			header = table.getTableDer().getTableHeader();
		}
		int headerHeight = header.getHeight();
		
		int scrollHeight = getHorizontalScrollBar().getPreferredSize().height;
		
		table.getSeparatorBeforeToolBar().setPreferredSize(new Dimension(22, headerHeight));
		// Example: a 300-high pane, 20-high header and 17-high bar give a 261-high toolbar and a
		// 17-high trailing separator; with no bar, 280 and 0. Design time uses the viewport height
		// instead.
		if (Beans.isDesignTime()) {
			table.getScrollToolBar().setPreferredSize(new Dimension(22, getViewport().getHeight()));
		} else if (getHorizontalScrollBar().isVisible()) {
			table.getScrollToolBar().setPreferredSize(new Dimension(22, getHeight() - headerHeight - scrollHeight - 2));
			table.getSeparatorAfterToolBar().setPreferredSize(new Dimension(22, scrollHeight));
		} else {
			table.getScrollToolBar().setPreferredSize(new Dimension(22, getHeight() - headerHeight));
			table.getSeparatorAfterToolBar().setPreferredSize(new Dimension(22, 0));
		}
		// Revalidating makes the new preferred sizes take effect.
		table.getToolBoxPanelSelection().revalidate();
		table.getToolBoxPanelSelection().repaint();		
	}
	
	/**
	 * Resynchronizes the toolbar whenever the bounds change.
	 */
	public void setBounds(int x, int y,	int width, int height) {
		// super runs first so syncroniceToolbar reads the new height.
		super.setBounds(x, y, width, height);
		syncroniceToolbar();
	}

	/**
	 * Remove the listener from the vertical scroll bar.
	 */
	public void dispose() {
		// After this the vertical bar no longer drives the toolbar.
		bar.removeAdjustmentListener(this);
		bar = null;
	}
}
