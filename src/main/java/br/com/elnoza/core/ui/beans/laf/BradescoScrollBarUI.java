package br.com.elnoza.core.ui.beans.laf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * The Class BradescoScrollBarUI
 */
public class BradescoScrollBarUI extends BasicScrollBarUI {
	
	/** The first thumb color. */	
	private Color firstThumbColor;
	
	/** The second thumb color. */	
	private Color secondThumbColor;	
	
	/** The first pressed thumb color. */	
	private Color firstPressedThumbColor = UIManager.getColor("ScrollBar.first.pressed.thumb");;
	
	/** The second pressed thumb color. */	
	private Color secondPressedThumbColor = UIManager.getColor("ScrollBar.second.pressed.thumb");;	
	
	/** The thumb press dark shadow color*/
	private Color thumbPressedDarkShadowColor = UIManager.getColor("ScrollBar.pressed.thumbDarkShadow");;	
	
	
	/**
	 * Creates a new UI instance.
	 * 
	 * @param c the c
	 * 
	 * @return the component ui
	 */
	public static ComponentUI createUI(JComponent c) {
		// Each scroll bar gets its own instance, since the base class keeps per-bar state such as
		// the scroll bar and the dragging flag.
		return new BradescoScrollBarUI();
	}
	
	
	/**
	 * Creates a button for the decrease direction using the BradescoBasicArrowButton class
	 * @param orientation orientation of the arrow(Ex.: SouthArrow, NorthArrow...)
	 */
	@Override
	protected JButton createDecreaseButton(int orientation) {
		return new BradescoBasicArrowButton(orientation, -1);
	}
	
	/**
	 * Creates a button for the increase direction using the BradescoBasicArrowButton class
	 * @param orientation orientation of the arrow(Ex.: SouthArrow, NorthArrow...)
	 */
	@Override
	protected JButton createIncreaseButton(int orientation) {
		return new BradescoBasicArrowButton(orientation, -1);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicScrollBarUI#configureScrollBarColors()
	 */
	@Override
	protected void configureScrollBarColors() {
		// The base colors are set first, including thumbDarkShadowColor used for the border, then
		// the thumb tones are read.
		super.configureScrollBarColors();
		firstThumbColor = UIManager.getColor("ScrollBar.first.thumb");
		secondThumbColor = UIManager.getColor("ScrollBar.second.thumb");
		firstPressedThumbColor = UIManager.getColor("ScrollBar.first.pressed.thumb");
		secondPressedThumbColor = UIManager.getColor("ScrollBar.second.pressed.thumb");
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicScrollBarUI#paintThumb(java.awt.Graphics, javax.swing.JComponent, java.awt.Rectangle)
	 */
	@Override
	protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
		// An empty thumb or a disabled scroll bar is not painted at all.
		if (thumbBounds.isEmpty() || !scrollbar.isEnabled()) {
			return;
		}
		int w = thumbBounds.width;
		int h = thumbBounds.height;
		// Painting uses thumb-local coordinates, and the translate at the end must undo this one.
		g.translate(thumbBounds.x, thumbBounds.y);
		int wInicial=0;
		int hInicial=0;
		switch (scrollbar.getOrientation()) {
			case JScrollBar.HORIZONTAL:				
				if (isDragging) {
					// The axis passed is the one across the thumb: Y for a horizontal bar, X for a
					// vertical one.
					BradescoBackgroundPainter.paintBackground((Graphics2D)g, new Rectangle(w,h), BoxLayout.Y_AXIS, firstPressedThumbColor, secondPressedThumbColor, secondPressedThumbColor);
				}else{
					BradescoBackgroundPainter.paintBackground((Graphics2D)g, new Rectangle(w,h), BoxLayout.Y_AXIS, firstThumbColor, secondThumbColor, secondThumbColor);
				}
				g.setColor(new Color(161,163,169));
				// The grip is four pairs of 1 px lines, 11 px wide, centred. Under 12 px one pair
				// is dropped, under 10 px two. For example, w 40 gives lines at 14, 15, 17 ... 24,
				// and w 9 gives (-2)/2 + 4 = 3, with lines at 3, 4, 6, 7.
				wInicial=((w-11)/2);
				int countW = 0;
				if (w < 12){
					countW=1;
					wInicial = wInicial + 2;					
				}
				if (w < 10){
					countW=2;
					wInicial = wInicial + 2;
				}
				for (int x = countW;x < 4;x++) {
					g.drawLine(wInicial, 4,wInicial,h-4);
					wInicial++;
					g.drawLine(wInicial, 4,wInicial,h-4);
					wInicial++;
					wInicial++;
				}
				break;
			case JScrollBar.VERTICAL:
					if (isDragging) {
					BradescoBackgroundPainter.paintBackground((Graphics2D)g, new Rectangle(w,h), BoxLayout.X_AXIS, firstPressedThumbColor, secondPressedThumbColor, secondPressedThumbColor);
				}else{
					BradescoBackgroundPainter.paintBackground((Graphics2D)g, new Rectangle(w,h), BoxLayout.X_AXIS, firstThumbColor, secondThumbColor, secondThumbColor);
				}
				g.setColor(new Color(161,163,169));
				// Same grip as the horizontal case, turned into horizontal lines.
				hInicial=((h-11)/2);
				int countH = 0;
				if (h < 12){
					countH=1;
					hInicial = hInicial + 2;
				}
				
				if (h < 10){
					countH=2;
					hInicial = hInicial + 2;
				}
				
				for (int x = countH;x < 4;x++) {					
				
					g.drawLine(4,hInicial,w-4,hInicial);
					hInicial++;
					g.drawLine(4,hInicial,w-4,hInicial);
					hInicial++;
					hInicial++;
				}
				break;
		}
		
		if(isDragging) {
			g.setColor(thumbPressedDarkShadowColor);
		} else {
			g.setColor(thumbDarkShadowColor);
		}
        // drawRect covers width + 1 pixels, so w-1 keeps the border inside the thumb.
        g.drawRect(0, 0, w-1, h-1);
		
 		g.translate(-thumbBounds.x, -thumbBounds.y);
	}
	
	
	/**
	 * Gets the incr button.
	 * 
	 * @return the incrButton
	 */
	public JButton getIncrButton() {
		return incrButton;
	}
	
	/**
	 * Gets the decr button.
	 * 
	 * @return the decrButton
	 */
	public JButton getDecrButton() {
		return decrButton;
	}
	
}
