package br.com.elnoza.core.menuengine;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Layout para dispor os componentes num GridLayout com tamanhos de componentes configuraveis.
 */
public class ShortCutLayout implements LayoutManager {
	
	private int rows = 3;
	private int columns = 3;
	private int verticalGap = 6;
	private int horizontalGap = 7;
	private int marginTop = 10;
	private int marginLeft = 20;
	private int marginRight = 20;
	private int marginBottom = 10;

	public static int ORDER_UP_TO_DOWN_AND_LEFT_TO_RIHGT = 0;

	private int order = ORDER_UP_TO_DOWN_AND_LEFT_TO_RIHGT;

	
	public static int WIDTH_RESIZE = 0;

	private int resizeComponentsMode = WIDTH_RESIZE;

	
	/**
	 * Construtor padrão para number or rows and columns
	 * @param rows - int
	 * @param columns - int
	 */
	public ShortCutLayout(int rows, int columns) {
		super();
		this.rows = rows;
		this.columns = columns;
		
	}

	/* (non-Javadoc)
	 * @see java.awt.LayoutManager#addLayoutComponent(java.lang.String, java.awt.Component)
	 */
	public void addLayoutComponent(String name, Component comp) {
	}

	/* (non-Javadoc)
	 * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
	 */
	public void layoutContainer(Container parent) {
		int count = 0;
		// Width per column is (parent width − horizontalGap × (columns−1) − both margins) / columns.
		// With width 1000 and 4 columns, (1000 − 21 − 40) / 4 = 234.75, so x runs 20, 261, 502, 743.
		double widthByComponent = (parent.getSize().getWidth() - 
				(horizontalGap * (columns-1)) - 
				marginLeft - 
				marginRight)/columns;
		
		Component[] comps = parent.getComponents();
		int size = comps.length;
		
		if (order == ORDER_UP_TO_DOWN_AND_LEFT_TO_RIHGT) {
			int x = marginLeft;
			
			for(int c=0; c<columns;c++) {
				int y = marginTop;
				int maxWidth = 0;
				for(int r=0; r<rows;r++) {
					if (count < size) {
						Component comp = comps[count];
						int width = (int) comp.getPreferredSize().getWidth();
														
						// WIDTH_RESIZE is the only mode ever set. Every component gets the column
						// width, whatever its preferred width.
						if (resizeComponentsMode == WIDTH_RESIZE) {
							width = (int)widthByComponent;
							maxWidth = width;
						} 
						else if (width > maxWidth)
							maxWidth = width;
						
						// The height comes from the preferred size. With elements 16 high, rows
						// sit at y 10, 32, 54, 76 and 98.
						int height = (int) comp.getPreferredSize().getHeight();
												
						comp.setBounds(x, y, width, height);
						
						y+=height + verticalGap;
						count++;
					}
					else
						break;
				}
				x+=maxWidth + horizontalGap;
			}			
		}
		
	}

	/* (non-Javadoc)
	 * @see java.awt.LayoutManager#minimumLayoutSize(java.awt.Container)
	 */
	public Dimension minimumLayoutSize(Container parent) {
		
		// Minimum and preferred size both report the current size, so this layout never asks the
		// parent to grow.
		return parent.getSize();
	}

	/* (non-Javadoc)
	 * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
	 */
	public Dimension preferredLayoutSize(Container parent) {
		
		return parent.getSize();
	}

	/* (non-Javadoc)
	 * @see java.awt.LayoutManager#removeLayoutComponent(java.awt.Component)
	 */
	public void removeLayoutComponent(Component comp) {
	}
}
