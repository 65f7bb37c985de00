/*
 * Paints radio buttons with a custom icon and a dotted outline, drawn whenever the button is
 * focused or selected. The outline goes around the label and icon together, or around the icon
 * alone when there is no text. One delegate instance serves every button, so paint is synchronized
 * on that instance. The same listener object is added to each button in installDefaults and
 * removed in uninstallDefaults. That listener reacts to the "OutputField" property by giving the
 * button its own icon while the mode is on.
 */
package br.com.elnoza.core.ui.beans.laf;

import br.com.elnoza.core.ui.beans.buttons.BradescoRadioButton;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalRadioButtonUI;

import sun.swing.SwingUtilities2;

public class BradescoBasicRadioButtonUI extends MetalRadioButtonUI implements PropertyChangeListener {

    	/**
    	 * Shared by every radio button, so its fields, the default icon included, are shared too.
    	 */
    	private static final BradescoBasicRadioButtonUI BRANCH_RADIO_UI = new BradescoBasicRadioButtonUI();

	public static ComponentUI createUI(JComponent b) {
	  return BRANCH_RADIO_UI;
	}
	
	public void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		b.setRolloverEnabled(true);
		// Replaces the inherited default icon; since the delegate is shared, each install swaps
		// the one icon that all buttons draw.
		icon = new BradescoRadioButtonIcon();
		// installProperty leaves alone a gap the application has already set.
		LookAndFeel.installProperty(b, "iconTextGap", new Integer(5));
		Font f = UIManager.getFont("RadioButton.font");
		b.setFont(f);
		// The shared delegate is registered once per button and taken off again in
		// uninstallDefaults.
		b.addPropertyChangeListener("OutputField", this);
	}

	public void uninstallDefaults(AbstractButton b) {
		super.uninstallDefaults(b);
		b.removePropertyChangeListener("OutputField", this);
	}

	/**
	 * Synchronized because the single shared instance paints every button.
	 */
	public synchronized void paint(Graphics g, JComponent c){
		AbstractButton b = (AbstractButton) c;
		Font f = c.getFont();
		FontMetrics fm = SwingUtilities2.getFontMetrics(c, g, f);
		Dimension size = c.getSize();
		Rectangle viewRect = new Rectangle(size);
		Rectangle iconRect = new Rectangle();
		Rectangle textRect = new Rectangle();
		((AbstractButton) c).setFocusPainted(false);
		// Focus painting was turned off just before, so the superclass draws no focus mark of its
		// own; the outline below takes its place.
		super.paint(g,c);
		// Recomputes the icon and text rectangles so the outline can be placed around them.
		SwingUtilities.layoutCompoundLabel(c, fm, b.getText(), 
			getDefaultIcon(), b.getVerticalAlignment(), 
			b.getHorizontalAlignment(), b.getVerticalTextPosition(), 
			b.getHorizontalTextPosition(),viewRect, iconRect, 
			textRect, b.getIconTextGap());
		g.setColor(new Color(51,51,51));
		boolean focus = b.isFocusOwner();
		boolean select = b.isSelected();	
		if(textRect.width==0 || textRect.height==0){
			//Caso não tenha label
			iconRect.x=iconRect.x+2;
			iconRect.y=iconRect.y-1;
			iconRect.width=iconRect.width+3;
			iconRect.height=iconRect.height+1;
		}
		else{
			// The text box is pulled 16 pixels left and widened by 21 so one outline encloses icon
			// and text. Text at x 21 and 40 wide gives a box starting at x 5, 61 wide.
			textRect.x=textRect.x-16;
			textRect.y=textRect.y-1;
			textRect.width=textRect.width+21;
			textRect.height=textRect.height+1;
			//Com o label não existe box do icone
			iconRect=null;
		}
		// The outline marks both focus and selection, so a selected button keeps it after losing
		// focus.
		if(focus||select){
			pontilhado(g,textRect,iconRect);
		}
	}

	private void pontilhado(Graphics g, Rectangle textRect, Rectangle iconRect) {
		// The stroke set here stays on the Graphics after return; each dash is 3 pixels drawn and
		// 1 skipped.
		Graphics2D g2=(Graphics2D)g;
		//Linha pontilhada
		g2.setStroke(new BasicStroke(1f,BasicStroke.CAP_BUTT,BasicStroke.JOIN_BEVEL,0f,new float[] {3f,1f},0f));
		g.drawRect(textRect.x,textRect.y,textRect.width,textRect.height);
		if (iconRect!=null){
			g.drawRect(iconRect.x,iconRect.y,iconRect.width,iconRect.height);
		}
	}
	
	private void linha(Graphics g, Rectangle textRect, Rectangle iconRect) {
		Graphics2D g2=(Graphics2D)g;
		//Linha continua
		g2.setStroke(new BasicStroke(1f,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_BEVEL,0f,new float[] {0f,1f},0f));
		g.drawRect(textRect.x,textRect.y,textRect.width,textRect.height);
		if (iconRect!=null){
			g.drawRect(iconRect.x,iconRect.y,iconRect.width,iconRect.height);
		}
	}
	
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName().equals("OutputField")) {
			// The new value is unboxed directly, so the property is expected to carry a Boolean.
			boolean outputFieldMode = ((Boolean) e.getNewValue()).booleanValue();
			outputFieldModeChanged((JComponent) e.getSource(), outputFieldMode);
		}
	}

	protected void outputFieldModeChanged(JComponent c, boolean outputField) {
		// The default icon is shared by every button, so the button takes an icon of its own
		// while in output-field mode and goes back to the shared one when it leaves it. A button
		// given another icon keeps it.
		if (c instanceof BradescoRadioButton && (((BradescoRadioButton)c).getIcon() == null || ((BradescoRadioButton)c).getIcon() instanceof BradescoRadioButtonIcon)) {
			// A fresh icon per button keeps its visibility flag from affecting other buttons. It
			// is hidden when the button is already selected as output mode starts.
			BradescoRadioButtonIcon currentIcon = new BradescoRadioButtonIcon();
			currentIcon.setVisible(!((BradescoRadioButton)c).isSelected());
			((BradescoRadioButton)c).setIcon(outputField ? currentIcon : null);
		}
	}

}
