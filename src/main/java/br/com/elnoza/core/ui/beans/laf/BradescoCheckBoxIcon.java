package br.com.elnoza.core.ui.beans.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;

/**
 * Icone do Check box.
 * 
 * Class designed to implement the icons for the default JCheckBox UI.
 */
public class BradescoCheckBoxIcon implements Icon, Serializable {
    private static final long serialVersionUID = 1L;

    /** The size in pixels of this icon. */
    private static final int ICON_SIZE = 14;
    
    private static final int TICK_SIZE = 7;

    /**
     * The colors are static and shared by all icons. Only the first construction that finds them
     * null loads them, so later look-and-feel changes do not reach existing values.
     */
    private static Color lineColor = null;

    private static Color disabledLineColor = null;

    private static Color rolloverBackgroundColor = null;

    private static Color rolloverBackgroundColor2 = null;

    private static Color disabledBackground = null;

    private static Color disabledBackground2 = null;
    
    private static Color backgroundColor = null;

    private static Color backgroundColor2 = null;

    private static Color tickColor = null;

    private static Color disabledTickColor = null;

    private static Color selectedBackground = null;

    private static Color selectedBackground2 = null;

    

    public BradescoCheckBoxIcon() {
	super();
	// Each group is reloaded only while its primary color is null. A fallback also replaces the
	// secondary color so gradients stay uniform.
	if (lineColor == null) {
	    lineColor = UIManager.getColor("CheckBox.line");
	    disabledLineColor = UIManager.getColor("CheckBox.disabledLine");
	    if (lineColor == null) {
		lineColor = UIManager.getColor("CheckBox.shadow");
		disabledLineColor = lineColor;
	    }
	}
	
	//Pega as cores do UI Defaults
	if(disabledBackground == null){
		disabledBackground = UIManager.getColor("CheckBox.disabledBackground");
		disabledBackground2 = UIManager.getColor("CheckBox.disabledBackground2");
		if (disabledBackground == null) {
		    disabledBackground = UIManager.getColor("CheckBox.background");
		    disabledBackground2 = disabledBackground;
		}	
	}
	

	//Pega as cores do UI Defaults
	if(backgroundColor == null){
		backgroundColor = UIManager.getColor("CheckBox.backgroundColor");
		backgroundColor2 = UIManager.getColor("CheckBox.backgroundColor2");
		if (backgroundColor == null) {
		    backgroundColor = UIManager.getColor("CheckBox.background");
		    backgroundColor2 = backgroundColor;
		}	
	}
	

	//Pega as cores do UI Defaults
	if(selectedBackground == null){
		// Selected colors come from RadioButton keys and fall back to the normal background pair.
		selectedBackground = UIManager.getColor("RadioButton.selectedBackground");
		selectedBackground2 = UIManager.getColor("RadioButton.selectedBackground2");
		if (selectedBackground == null) {
		    selectedBackground = backgroundColor;
		    selectedBackground2 = backgroundColor2;
		}
	}
	

	if (rolloverBackgroundColor == null) {
	    rolloverBackgroundColor = UIManager.getColor("CheckBox.rolloverBackground");
	    rolloverBackgroundColor2 = UIManager.getColor("CheckBox.rolloverBackground2");
	    if (rolloverBackgroundColor == null) {
             rolloverBackgroundColor = UIManager.getColor("CheckBox.interiorBackground");
             rolloverBackgroundColor2 = rolloverBackgroundColor;
	    }
	}

	if (tickColor == null) {
	    tickColor = UIManager.getColor("CheckBox.tick");
	    if (tickColor == null) {
		tickColor = UIManager.getColor("CheckBox.darkShadow");
	    }
	}

	if (disabledTickColor == null) {
	    disabledTickColor = UIManager.getColor("CheckBox.disabledTick");
	    if (disabledTickColor == null) {
		disabledTickColor = UIManager.getColor("CheckBox.shadow");
	    }
	}
    }

    /**
     * Draws the icon: the background, the rounded border and, when selected,
     * the tick.
     * 
     * @param c
     *            the component the icon belongs to
     * @param g
     *            the graphic object to draw with
     * @param x
     *            the x position of the icon
     * @param y
     *            the y position of the icon
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
	// c must be a JCheckBox. Any other component throws ClassCastException.
	JCheckBox cb = (JCheckBox) c;
	ButtonModel model = cb.getModel();

	Color colB = null;
	Color colA;

	// Background precedence is disabled, then rollover, then selected, then normal.
	if (!model.isEnabled()) {
	    colA = disabledBackground;
	    colB = disabledBackground2;
	} else if (model.isRollover()) {
	    colA = rolloverBackgroundColor;
	    colB = rolloverBackgroundColor2;
	} else if (cb.isSelected() && model.isEnabled()) {
	    colA = selectedBackground;
	    colB = selectedBackground2;
	} else {
	    colA = backgroundColor;
	    colB = backgroundColor2;
	}

	// The fill starts one pixel inside the outline drawn below: a 13x13 area at (x+1, y+1).
	Rectangle2D rec = new Rectangle2D.Float(x+1f,y+1f,ICON_SIZE-1,ICON_SIZE-1);
	
	BradescoBackgroundPainter.paintBackground((Graphics2D) g, rec, 1,	colA, colB,colA);

	// Aplica a linha
	if (model.isEnabled()) {
	    g.setColor(lineColor);
	} else {
	    g.setColor(disabledLineColor);
	}

	g.drawRoundRect(x, y, ICON_SIZE, ICON_SIZE, 2, 2);

	// Irá desenhar o OK
	if (model.isEnabled()) {
	    g.setColor(tickColor);
	} else {
	    g.setColor(disabledTickColor);
	}
	if (model.isSelected()) {
	    
	    // round((14 - 7) / 2f) = round(3.5) = 4. The tick therefore starts at (x+4, y+6).
	    int starting = Math.round((ICON_SIZE-TICK_SIZE)/2f);
	    
	    int xPos = x + starting;
	    int yPos = y + starting+ 2;

	    // Seven 3-pixel vertical strokes in columns x+4 to x+10 form the tick. The first three
	    // step down to rows y+8..y+10, and the last four step up to rows y+4..y+6. The tick is 7
	    // pixels wide, matching TICK_SIZE.
	    g.drawLine(xPos, yPos, xPos, yPos + 2);
	    xPos++;
	    yPos++;
	    g.drawLine(xPos, yPos, xPos, yPos + 2);
	    xPos++;
	    yPos++;
	    g.drawLine(xPos, yPos, xPos, yPos + 2);
	    xPos++;
	    yPos--;
	    g.drawLine(xPos, yPos, xPos, yPos + 2);
	    xPos++;
	    yPos--;
	    g.drawLine(xPos, yPos, xPos, yPos + 2);
	    xPos++;
	    yPos--;
	    g.drawLine(xPos, yPos, xPos, yPos + 2);
	    xPos++;
	    yPos--;
	    g.drawLine(xPos, yPos, xPos, yPos + 2);
	}

    }

    /**
     * Returns the height of the icon.
     * 
     * @return height in pixels of this icon
     */
    public int getIconHeight() {
	// Width and height are both ICON_SIZE, and layout reserves exactly this square.
	return ICON_SIZE;
    }

    /**
     * Returns the width of the icon.
     * 
     * @return width in pixels of this icon
     */
    public int getIconWidth() {
	return ICON_SIZE;
    }
}
