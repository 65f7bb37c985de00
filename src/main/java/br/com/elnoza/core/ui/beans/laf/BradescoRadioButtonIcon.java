package br.com.elnoza.core.ui.beans.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.Serializable;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * The Class BradescoRadioButtonIcon.
 */
public class BradescoRadioButtonIcon implements Icon, Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The Constant ICON_SIZE. */
	private static final int ICON_SIZE = 14;

	/** The Constant SEL_POINT_SIZE. */
	private static final int SEL_POINT_SIZE = 4;
	
	/** The line color. */
	private static Color lineColor = null;
	
	/** The disabled line color. */
	private static Color disabledLineColor = null;
	
	/** The rollover background color. */
	private static Color rolloverBackgroundColor = null;
	
	/** The rollover background color2. */
	private static Color rolloverBackgroundColor2 = null;
	
	/** The disabled background. */
	private static Color disabledBackground = null;
	
	/** The disabled background2. */
	private static Color disabledBackground2 = null;
	
	/** The background color. */
	private static Color backgroundColor = null;
	
	/** The background color2. */
	private static Color backgroundColor2 = null;
	
	/** The sel point color. */
	private static Color selPointColor = null;
	
	/** The sel point color2. */
	private static Color selPointColor2 = null;
	
	/** The disabled sel point color. */
	private static Color disabledSelPointColor = null;
	
	/** The selected background. */
	private static Color selectedBackground = null;
	
	/** The selected background2. */
	private static Color selectedBackground2 = null;
	
	/** The visible. */
	private boolean visible = true;
	
	/** The current component. */
	private Component currentComponent;
	
	/** The current graphics. */
	private Graphics currentGraphics;
	
	/** The current x. */
	private int currentX;
	
	/** The current y. */
	private int currentY;

	/**
	 * Instantiates a new bradesco radio button icon.
	 */
	public BradescoRadioButtonIcon() {
		
		// These colors are static and only the first instance reads them. Later instances and
		// later UIManager changes leave them as they are. Each group falls back to another key
		// when its first key is absent, and then the second tone equals the first.
		if(lineColor == null) {
			lineColor = UIManager.getColor("RadioButton.line");
			disabledLineColor = UIManager.getColor("RadioButton.disabledLine");
			if(lineColor == null) {
				lineColor = UIManager.getColor("RadioButton.shadow");
				disabledLineColor = lineColor;
			}
		}
		if(disabledBackground == null) {
			disabledBackground = UIManager.getColor("RadioButton.disabledBackground");
			disabledBackground2 = UIManager.getColor("RadioButton.disabledBackground2");
			if(disabledBackground == null) {
				disabledBackground = UIManager.getColor("RadioButton.background");
				disabledBackground2 = disabledBackground;
			}		
		}
		
		if(backgroundColor == null) {
			backgroundColor = UIManager.getColor("RadioButton.backgroundColor");
			backgroundColor2 = UIManager.getColor("RadioButton.backgroundColor2");
			if(backgroundColor == null) {
				backgroundColor = UIManager.getColor("RadioButton.background");
				backgroundColor2 = backgroundColor;
			}		
		}
		if(selectedBackground == null) {
			selectedBackground = UIManager.getColor("RadioButton.selectedBackground");
			selectedBackground2 = UIManager.getColor("RadioButton.selectedBackground2");
			if(selectedBackground == null) {
				// With no selected key, a selected button keeps the normal two tones.
				selectedBackground = backgroundColor;
				selectedBackground2 = backgroundColor2;
			}
		}
		
		if(rolloverBackgroundColor == null ) {
			rolloverBackgroundColor = UIManager.getColor("RadioButton.rolloverBackground");
			rolloverBackgroundColor2 = UIManager.getColor("RadioButton.rolloverBackground2");
			if(rolloverBackgroundColor == null) {
				rolloverBackgroundColor = UIManager.getColor("RadioButton.interiorBackground");
				rolloverBackgroundColor2 = rolloverBackgroundColor;
			}
		}	
		if(selPointColor == null) {
			selPointColor = UIManager.getColor("RadioButton.point");
			selPointColor2 = UIManager.getColor("RadioButton.point2");
			if(selPointColor == null) {
				selPointColor = UIManager.getColor("RadioButton.darkShadow");
				selPointColor2 = selPointColor;
			}
		}	
		if(disabledSelPointColor == null) {
			disabledSelPointColor = UIManager.getColor("RadioButton.disabledPoint");
			if(disabledSelPointColor == null) {
				disabledSelPointColor = UIManager.getColor("RadioButton.shadow");
			}
		}
	}

	/**
	 * Paint icon.
	 * 
	 * @param c
	 *            the c
	 * @param g
	 *            the g
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		if (c == null || g == null) {
			return;
		}
		this.currentComponent = c;
		this.currentGraphics = g;
		this.currentX = x;
		this.currentY = y;
		// c must be an AbstractButton; any other component makes this cast throw.
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		Color colA = null;
		Color colB = null;
		// With ICON_SIZE 14 the shape is 12 by 12 and spans x+1 to x+12, leaving a one-pixel
		// margin.
		int width = ICON_SIZE-2;
		int height = ICON_SIZE-2;
		
		// The position is recorded before this check, so the getters reflect the last call even
		// when nothing is drawn.
		if(!isVisible()) {
			return;
		}
		// Disabled wins over rollover, and rollover over selected, so a hovered selected button
		// shows the rollover tones.
		if (!model.isEnabled()) {
			colA = disabledBackground;
			colB = disabledBackground2;
		}else if(model.isRollover()) {
			colA = rolloverBackgroundColor;
			colB = rolloverBackgroundColor2;
		}else if(b.isSelected() && model.isEnabled()) {
			colA = selectedBackground;
            colB = selectedBackground2;
		}else {
			colA = backgroundColor;
			colB = backgroundColor2;
		}
		
		// Upper half of the ring, from y+1 down to y+7.
		Polygon polTop = new Polygon();
		polTop.addPoint(x + 1, y + 7);
		polTop.addPoint(x + 1, y + 5);
		polTop.addPoint(x + 2, y + 4);
		polTop.addPoint(x + 2, y + 3);
		polTop.addPoint(x + 3, y + 2);
		polTop.addPoint(x + 4, y + 2);
		polTop.addPoint(x + 5, y + 1);
		polTop.addPoint(x + 8, y + 1);
		polTop.addPoint(x + 9, y + 2);
		polTop.addPoint(x + 10, y + 2);
		polTop.addPoint(x + width - 1, y + 3);
		polTop.addPoint(x + width - 1, y + 4);
		polTop.addPoint(x + width, y + 5);
		polTop.addPoint(x + width, y + 7);

		// Lower half, from y+7 (height - 5) down to y+12. It starts on the right, where the top
		// half ends, so appending it after the top traces one continuous outline.
		Polygon polBottom = new Polygon();
		polBottom.addPoint(x + width, y + height - 5);
		polBottom.addPoint(x + width, y + height - 4);
		polBottom.addPoint(x + width - 1, y + height - 3);
		polBottom.addPoint(x + width - 1, y + height - 2);
		polBottom.addPoint(x + width - 2, y + height - 1);
		polBottom.addPoint(x + width - 3, y + height - 1);
		polBottom.addPoint(x + 8, y + height);
		polBottom.addPoint(x + 5, y + height);
		polBottom.addPoint(x + 4, y + height - 1);
		polBottom.addPoint(x + 3, y + height - 1);
		polBottom.addPoint(x + 2, y + height - 2);
		polBottom.addPoint(x + 2, y + height - 3);
		polBottom.addPoint(x + 1, y + height - 4);
		polBottom.addPoint(x + 1, y + height - 5);
		
		// Two tones: colA fills the top half and colB the bottom.
		if (colA != null && colB != null) {
		    g.setColor(colA);
		    g.fillPolygon(polTop);
		    g.setColor(colB);
		    g.fillPolygon(polBottom);
		}
		
		// Top points followed by bottom points give the closed outline of 28 points, used for the
		// border and for the one-tone fill.
		int [] xPos = new int[polTop.npoints+polBottom.npoints];
		int [] yPos = new int[polTop.npoints+polBottom.npoints];
		System.arraycopy(polTop.xpoints, 0, xPos, 0, polTop.npoints);
		System.arraycopy(polTop.ypoints, 0, yPos, 0, polTop.npoints);
		System.arraycopy(polBottom.xpoints, 0, xPos, polTop.npoints, polBottom.npoints);
		System.arraycopy(polBottom.ypoints, 0, yPos, polTop.npoints, polBottom.npoints);
		Polygon border = new Polygon(xPos, yPos, xPos.length);
		// With only colA known, the whole shape is filled in one tone. With colA null nothing is
		// filled.
		if(colA != null && colB == null) {
			g.setColor(colA);
			g.fillPolygon(border);			
		}
		
		if (model.isEnabled()) {
			g.setColor(lineColor);
		} else {
			g.setColor(disabledLineColor);
		}
		g.drawPolygon(border);

		
		if (model.isSelected()) {
			if (model.isEnabled()) {
				g.setColor(selPointColor);
				// The outer dot is 6 px, offset by (14 - 6) / 2 = 4, so it spans x+4 to x+9. The
				// three rectangles give it clipped corners.
				int outterSelPointSize = SEL_POINT_SIZE + 2;
				int xP = x + Math.round((float) ((ICON_SIZE - outterSelPointSize) / 2.0));
				int yP = y + Math.round((float) ((ICON_SIZE - outterSelPointSize) / 2.0));
				g.fillRect(xP, yP + 2, outterSelPointSize, 2);
				g.fillRect(xP + 2, yP, 2, outterSelPointSize);
				g.fillRect(xP + 1, yP + 1, 4, 4);
				g.setColor(selPointColor2);
				// The inner dot starts at x+5: a 4 px cross in the second tone, drawn over the
				// outer dot.
				xP = x + Math.round(SEL_POINT_SIZE + 1);
				yP = y + Math.round(SEL_POINT_SIZE + 1);
				g.fillRect(xP, yP + 1, SEL_POINT_SIZE, 2);
				g.fillRect(xP + 1, yP, 2, SEL_POINT_SIZE);
			} else {
				g.setColor(disabledSelPointColor);
				// A disabled selected button shows only the inner cross, in one color.
				int xP = x + Math.round(SEL_POINT_SIZE + 1);
				int yP = y + Math.round(SEL_POINT_SIZE + 1);
				g.fillRect(xP, yP + 1, SEL_POINT_SIZE, 2);
				g.fillRect(xP + 1, yP, 2, SEL_POINT_SIZE);
			}
		}
	}

	/**
	 * Gets the icon height.
	 * 
	 * @return the icon height
	 */
	@Override
	public int getIconHeight() {
		return ICON_SIZE;
	}

	/**
	 * Gets the icon width.
	 * 
	 * @return the icon width
	 */
	@Override
	public int getIconWidth() {
		return ICON_SIZE;
	}

	/**
	 * Sets the visible.
	 * 
	 * @param visible
	 *            the new visible
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Checks if is visible.
	 * 
	 * @return true, if is visible
	 */
	public boolean isVisible(){
		return this.visible;
	}
	
	/**
	 * Gets the current component.
	 * 
	 * @return the current component
	 */
	public Component getCurrentComponent() {
		return currentComponent;
	}

	/**
	 * Sets the current component.
	 * 
	 * @param currentComponent the new current component
	 */
	public void setCurrentComponent(Component currentComponent) {
		this.currentComponent = currentComponent;
	}

	/**
	 * Gets the current graphics.
	 * 
	 * @return the current graphics
	 */
	public Graphics getCurrentGraphics() {
		return currentGraphics;
	}

	/**
	 * Sets the current graphics.
	 * 
	 * @param currentGraphics the new current graphics
	 */
	public void setCurrentGraphics(Graphics currentGraphics) {
		this.currentGraphics = currentGraphics;
	}

	/**
	 * Gets the current x.
	 * 
	 * @return the current x
	 */
	public int getCurrentX() {
		return currentX;
	}

	/**
	 * Sets the current x.
	 * 
	 * @param currentX the new current x
	 */
	public void setCurrentX(int currentX) {
		this.currentX = currentX;
	}

	/**
	 * Gets the current y.
	 * 
	 * @return the current y
	 */
	public int getCurrentY() {
		return currentY;
	}

	/**
	 * Sets the current y.
	 * 
	 * @param currentY the new current y
	 */
	public void setCurrentY(int currentY) {
		this.currentY = currentY;
	}
	
	
}
