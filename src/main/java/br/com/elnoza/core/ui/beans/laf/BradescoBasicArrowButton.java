/*
 * An arrow button that paints its own background, one-pixel border and small triangle from
 * UIManager colours, and also carries the properties of IValidableBean. The constructor reads all
 * colours once. paint then picks the pressed, rollover or normal colour pair, hands it to
 * BradescoBackgroundPainter with an orientation, draws the border and delegates the arrow to
 * paintTriangle. A size set through setPreferredSize replaces the real size as the painted area.
 * The validation members store and return plain values, and validateField does nothing.
 */
package br.com.elnoza.core.ui.beans.laf;

import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IValidableBean;
import br.com.elnoza.core.ui.beans.verifiers.BradescoBeanVerifyException;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * Classe que gerencia a pintura dos botoes .
 */
public class BradescoBasicArrowButton extends BasicArrowButton implements
		IValidableBean {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The first/second pairs for the normal, pressed and rollover states become the two gradient
	 * ends given to BradescoBackgroundPainter.
	 */
	private Color firstBackgroundColor;

	private Color secondBackgroundColor;
	
	private Color firstSelectedBackgroundColor;
	
	private Color secondSelectedBackgroundColor;
	
	private Color firstRolloverBackgroundColor;
	
	private Color secondRolloverBackgroundColor;
	
	/**
	 * borderColor is used only in the normal state. borderSelectedColor outlines both the pressed
	 * and the rollover states.
	 */
	private Color borderColor;
	
	private Color borderSelectedColor;
	
	private Color triangleColor;
	
	private Color triangleSelectedColor;
	
	private Color triangleDisabledColor;
	
	/**
	 * Passed to the painter as its orientation. The value -1 instead derives it from the arrow:
	 * NORTH and SOUTH use VERTICAL, all others HORIZONTAL. The painter's HORIZONTAL runs the
	 * gradient top to bottom, and VERTICAL runs it left to right.
	 */
	private int paintDirection = BradescoBackgroundPainter.HORIZONTAL_ORIENTATION;
	
	/**
	 * Null means paint at the component's actual size. It is set only through setPreferredSize.
	 */
	private Dimension preferredSize = null;
	
	public BradescoBasicArrowButton(int direction, int newPaintDirection){
		super(direction);
		
		this.paintDirection = newPaintDirection;
		
		// Colours are captured once, so a later UIManager change does not reach existing buttons.
		// A missing key gives null: the painter then fills with the first colour alone if the
		// second is null, or with light gray if the first is null.
		firstBackgroundColor = UIManager.getColor("ArrowButton.first.background");
		
		secondBackgroundColor = UIManager.getColor("ArrowButton.second.background");
		
		firstSelectedBackgroundColor = UIManager.getColor("ArrowButton.first.selected.background");
		
		secondSelectedBackgroundColor = UIManager.getColor("ArrowButton.second.selected.background");
		
		firstRolloverBackgroundColor = UIManager.getColor("ArrowButton.first.rollover.background");
		
		secondRolloverBackgroundColor = UIManager.getColor("ArrowButton.second.rollover.background");
		
		borderColor = UIManager.getColor("ArrowButton.borderColor");
		
		borderSelectedColor = UIManager.getColor("ArrowButton.selected.borderColor");
		
		triangleColor = UIManager.getColor("ArrowButton.triangleColor");
		
		triangleSelectedColor = UIManager.getColor("ArrowButton.selected.triangleColor");
		
		triangleDisabledColor = UIManager.getColor("ArrowButton.disabled.triangleColor");
	}
	
	@Override
	public void paint(Graphics g) {
		int w, h;
		// With a preferred size of 10x10 in a 20x20 button, only the top-left 10x10 area is
		// painted and outlined.
		if (preferredSize != null){
			w = getPreferredSize().width;
			h = getPreferredSize().height;
		}else{
			w = getSize().width;
			h = getSize().height;
		}
		Color origColor = g.getColor();

		boolean isPressed = getModel().isPressed();
		boolean isEnabled = isEnabled();
		boolean isRollover = getModel().isRollover();

		Rectangle rec = new Rectangle(0,0,w,h);
		// Pressed takes precedence over rollover, and rollover over the normal state.
		if (isPressed) {
			if (paintDirection == -1){
				if (getDirection() == NORTH || getDirection() == SOUTH){
					// The second colour is passed as both colB and colC. Whenever both colours are
					// non-null, the painter therefore always takes its gradient branch and never
					// the half-and-half fill.
					BradescoBackgroundPainter.paintBackground((Graphics2D)g, rec, BradescoBackgroundPainter.VERTICAL_ORIENTATION, firstSelectedBackgroundColor, secondSelectedBackgroundColor, secondSelectedBackgroundColor);
				}else{
					BradescoBackgroundPainter.paintBackground((Graphics2D)g, rec, BradescoBackgroundPainter.HORIZONTAL_ORIENTATION, firstSelectedBackgroundColor, secondSelectedBackgroundColor, secondSelectedBackgroundColor);
				}
			}else{
				BradescoBackgroundPainter.paintBackground((Graphics2D)g, rec, paintDirection, firstSelectedBackgroundColor, secondSelectedBackgroundColor, secondSelectedBackgroundColor);
			}
			g.setColor(borderSelectedColor);
			// drawRect covers w+1 by h+1 pixels, so w-1 and h-1 keep the outline inside the w-by-h
			// area.
			g.drawRect(0, 0, w-1,h-1);
		} else if (isRollover) {
			if (paintDirection == -1){
				if (getDirection() == NORTH || getDirection() == SOUTH){
					BradescoBackgroundPainter.paintBackground((Graphics2D)g, rec, BradescoBackgroundPainter.VERTICAL_ORIENTATION, firstRolloverBackgroundColor, secondRolloverBackgroundColor, secondRolloverBackgroundColor);
				}else{
					BradescoBackgroundPainter.paintBackground((Graphics2D)g, rec, BradescoBackgroundPainter.HORIZONTAL_ORIENTATION, firstRolloverBackgroundColor, secondRolloverBackgroundColor, secondRolloverBackgroundColor);
				}
			}else{
				BradescoBackgroundPainter.paintBackground((Graphics2D)g, rec, paintDirection, firstRolloverBackgroundColor, secondRolloverBackgroundColor, secondRolloverBackgroundColor);
			}
			g.setColor(borderSelectedColor);
			g.drawRect(0, 0, w-1,h-1);
		}else{
			if (paintDirection == -1){
				if (getDirection() == NORTH || getDirection() == SOUTH){
					BradescoBackgroundPainter.paintBackground((Graphics2D)g, rec, BradescoBackgroundPainter.VERTICAL_ORIENTATION, firstBackgroundColor, secondBackgroundColor, secondBackgroundColor);
				}else{
					BradescoBackgroundPainter.paintBackground((Graphics2D)g, rec, BradescoBackgroundPainter.HORIZONTAL_ORIENTATION, firstBackgroundColor, secondBackgroundColor, secondBackgroundColor);
				}
			}else{
				BradescoBackgroundPainter.paintBackground((Graphics2D)g, rec, paintDirection, firstBackgroundColor, secondBackgroundColor, secondBackgroundColor);
			}
			g.setColor(borderColor);
			g.drawRect(0, 0, w-1,h-1);
		}

		// A side under 5 pixels leaves no room for the 5-pixel triangle. The colour is restored
		// before the early return, as on the normal path.
		if ( h < 5 || w < 5 ) {
			g.setColor(origColor);
			return;
		}
		
		int triangleSize = 5;
		
        // For a 16x16 SOUTH button: x = centerX-1 = 7 and y = (16-5)/2 = 5. With mid = 1 the rows
        // centre on x = 8 and span y 5 to 9.
        if (getDirection() == NORTH || getDirection() == SOUTH) {
        	paintTriangle(g, (int)rec.getCenterX()-1, (h-triangleSize)/2, triangleSize,direction, isEnabled);
        }else{
        	paintTriangle(g, (w-triangleSize)/2, (int)rec.getCenterY()-1, triangleSize,direction, isEnabled);
        }
        g.setColor(origColor);
    }
	/**
	 * Obtem o preferredSize
	 * 
	 * @return
	 */
	public Dimension getPreferredSize(){
		if (preferredSize != null){
			return preferredSize;
		}else{
			return super.getPreferredSize();
		}
	}
	/**
	 * Seta o preferredSize
	 * 
	 * @param preferredSize
	 */
	public void setPreferredSize(Dimension preferredSize){
		super.setPreferredSize(preferredSize);
		
		this.preferredSize = preferredSize;
	}
	
	/**
     * This method paints a triangle given the graphics context, the upper left
     * corner, the size, the direction and the current state of the button.
     */
    public void paintTriangle(Graphics g, int x, int y, int size, int direction, boolean isEnabled) {
    	Color oldColor = g.getColor();
        int mid, i, j;
        
        // Enabled buttons use the selected triangle colour while pressed or rolled over, and
        // triangleColor otherwise. Disabled buttons always use triangleDisabledColor.
        if (isEnabled){
        	if (getModel().isPressed() || getModel().isRollover()){
        		g.setColor(triangleSelectedColor);            	
        	}else{
        		g.setColor(triangleColor);
        	}
        }else{
        	g.setColor(triangleDisabledColor);
        }
        

        j = 0;
        // Clamping to 2 keeps mid from going negative. For size 5, mid is 1, which is why callers
        // subtract 1 from the centre they pass.
        size = Math.max(size, 2);
        mid = (size / 2) - 1;
       
       	// All loops draw in coordinates local to (x, y). This translation is reversed at the end,
       	// so later painting is not shifted.
       	g.translate(x, y);
           
       	switch (direction) {
	       	case NORTH:{
		        // Row i spans mid-i to mid+i, giving an apex at the top. For size 5, the base on
		        // row 4 is 9 pixels wide.
		        for (i = 0; i < size; i++) {
		            g.drawLine(mid - i, i, mid + i, i);
		        }
	           	// After the loop i equals size, so this draws one extra line below the base, from
	           	// mid-size+2 to mid+size (for size 5, -2 to 6).
	           	if (!isEnabled){
	           		g.drawLine(mid-i+2, i, mid+i, i);
	           	}
	           	break;
	       	}
	       	case EAST:{
	           	// When disabled, a copy shifted one pixel right and down is drawn first, and the
	           	// main triangle is drawn over it.
	           	if (!isEnabled){
	           		g.translate(1, 1);
	           		for (i = size - 1; i >= 0; i--) {
	           			g.drawLine(j, mid - i, j, mid + i);
	           			j += 1;
	           		}
	           		g.translate(-1, -1);
	           	}
	           		// Resets j because the shifted copy has already advanced it.
	           		j = 0;
	           		// Column j has half-height i, falling from size-1 to 0. This puts the base on
	           		// the left and the tip on the right.
	           		for (i = size - 1; i >= 0; i--) {
	           			g.drawLine(j, mid - i, j, mid + i);
	           			j += 1;
	           		}
	           		break;
	       	}
	       	case SOUTH:{
	           	if (!isEnabled){
	           		g.translate(1, 1);
	           		for (i = size - 1; i >= 0; i--) {
	           			g.drawLine(mid - i, j, mid + i, j);
	           			j += 1;
	           		}
	           		g.translate(-1, -1);
	           	}
	           	j = 0;
	           	// The widest row is drawn first at the top, so the tip ends at row size-1.
	           	for (i = size - 1; i >= 0; i--) {
	           		g.drawLine(mid - i, j, mid + i, j);
	           		j += 1;
	           	}
	           	break;
        	}
	       	case WEST:{
		        // Column i widens as i grows, so the tip is at the left edge.
		        for (i = 0; i < size; i++) {
		            g.drawLine(i, mid - i, i, mid + i);
		        }
	           	if (!isEnabled){
	           		g.drawLine(i, mid-i+2, i, mid+i);
	           	}
	           	break;
	       	}
        }
        g.translate(-x, -y);
        g.setColor(oldColor);
    }
	

	/**
	 * The value is not kept, so getHighligthed reports false regardless.
	 */
	public void setHighligthed(boolean value) {
	}

	private String extraValidationEvent;
	public void setExtraValidationEvent(String newExtraValidationEvent) {
		this.extraValidationEvent = newExtraValidationEvent;
	}

	public String getExtraValidationEvent() {
		return this.extraValidationEvent;
	}

	/**
	 * Returns false only for null or the empty string. A whitespace-only event still counts as an
	 * extra validation.
	 */
	public boolean hasExtraValidation() {
		if (this.extraValidationEvent == null || "".equals(this.extraValidationEvent)) {
			return false;
		} else {
			return true;
		}
	}

	public void validateField() throws BradescoBeanVerifyException {
	}

	public boolean getHighligthed() {
		return false;
	}

	
	public void setFocusForced(int forcedType){
	}
	
	public int getFocusForced() {
		// Valor fixo.
		return 0;
	}

	
	/**
	 * Only stored and returned; nothing in this class reads it.
	 */
	private boolean validable;

	/**
	 * @param newValidable
	 */
  	public void setValidable(boolean newValidable) {
  		this.validable = newValidable;
  	}

  	/**
  	 * @return validable
  	 */
  	public boolean isValidable(){
  		return validable;
  	}
  	
  	/**
  	 * Stored for callers only; painting does not use it.
  	 */
  	private IBeanDialog parent;

	public IBeanDialog getArchitecturalParent() {
		return this.parent;
	}


	public void setArchitecturalParent(IBeanDialog beanDialog) {
		this.parent = beanDialog;
	}

	
}
