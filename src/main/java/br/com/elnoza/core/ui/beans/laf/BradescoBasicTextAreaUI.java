/*
 * Text area delegate that drives border, font, foreground, background and editability from focus
 * and from two bound properties, "highlighted" and "OutputField". installUI records the starting
 * background, registers this delegate as property and focus listener, and sets the editable
 * border; uninstallUI removes the listeners. Output mode makes the area read-only, unfocusable and
 * borderless, colors it like the wrapper container three parents up, and turns off that wrapper's
 * border. Leaving output mode restores all of these. Borders, fonts and colors are looked up in
 * the UIManager under the inherited property prefix.
 */
package br.com.elnoza.core.ui.beans.laf;

import br.com.elnoza.core.ui.beans.basic.BradescoTextArea;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextAreaUI;

public class BradescoBasicTextAreaUI extends BasicTextAreaUI implements PropertyChangeListener, FocusListener {
    private boolean oldFocusableValue = false;
    private Border oldBorderValue;
    /**
     * Background at install time, restored when output mode ends.
     */
    private Color color;
    /**
     * Only while this is true does focus select the focus border, and only then do the focus
     * handlers update the border.
     */
    boolean borderOn=false;

    public static ComponentUI createUI(JComponent c) {
        return new BradescoBasicTextAreaUI();
    }
    
	public void installUI(JComponent c) {
        super.installUI(c);
        c.addPropertyChangeListener("highlighted", this);
        c.addPropertyChangeListener("OutputField", this);
        color=c.getBackground();
        c.addFocusListener(this);
        // Starts as editable, not mandatory and not in output mode.
        setComponentBorder(c, true, false, false);
    }

    public void uninstallUI(JComponent c) {
        c.removePropertyChangeListener("highlighted", this);
        c.removePropertyChangeListener("OutputField", this);
        c.removeFocusListener(this);
        super.uninstallUI(c);
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (e.getPropertyName().equals("highlighted")) {
            JComponent source = (JComponent) e.getSource();
            boolean highlighted = ((Boolean) e.getNewValue()).booleanValue();

            highlightedChanged(source, highlighted);
        } else if (e.getPropertyName().equals("OutputField")) {
            boolean outputFieldMode = ((Boolean) e.getNewValue()).booleanValue();

            outputFieldModeChanged((JComponent) e.getSource(), outputFieldMode);
        }

        // The base text UI's property handling still runs for every event, these two included.
        super.propertyChange(e);
    }
    
    protected void outputFieldModeChanged(JComponent c, boolean outputField) {
        if (c instanceof JTextArea) {
            // Precondition: the component is the inner text area type and the container three
            // parents up is the wrapper type; otherwise the casts throw.
            BradescoTextArea.BradescoBasicTextArea ctrl = (BradescoTextArea.BradescoBasicTextArea) c;
            setComponentBorder(c, !outputField, ctrl.isCompulsory(), outputField);
            setComponentFont(c, null, outputField);
            Container container = ctrl.getParent().getParent().getParent();
            if (outputField) {
                // Takes the wrapper's background so the read-only text blends into it.
                ctrl.setBackground(container.getBackground());
                ctrl.setFocusable(false);
                ctrl.setEditable(false);
                ((BradescoTextArea) container).setPaintBorder(Constants.FALSE);
            } else {
                ctrl.setFocusable(true);
                ctrl.setEditable(true);
                ctrl.setBackground(color);
                ((BradescoTextArea) container).setPaintBorder(Constants.TRUE);
            }
        }
    }
    
    /**
     * A non-null defaultAction selects the default-action font and leaves the font alone if none
     * is defined. Otherwise the output or regular font is set, even when the lookup returns null.
     */
    protected void setComponentFont(JComponent c, String defaultAction, boolean outputField) {
        if (defaultAction != null) {
            Font defaultActionFont = UIManager.getFont(getPropertyPrefix() + ".defaultActionFont");

            if (defaultActionFont != null) {
                c.setFont(defaultActionFont);
            }
        } else {
            Font font = null;

            if (outputField) {
                font = UIManager.getFont(getPropertyPrefix() + ".output.font");
            } else {
                font = UIManager.getFont(getPropertyPrefix() + ".font");
            }
            c.setFont(font);
            if (c instanceof JComboBox) {
                JComboBox tc = (JComboBox) c;

                tc.setFont(font);
            }

        }
    }
    
    /**
     * Determina a borda do componente
     * 
     * @param c
     * @param editable
     * @param mandatory
     * @param outputField
     */
    protected void setComponentBorder(JComponent c, boolean editable, boolean mandatory, boolean outputField) {
        Border border = null;

        // Outside output mode the first match wins: mandatory, then focus (when borderOn is set
        // and the area owns focus), then editable, then non-editable. With the TextArea prefix, a
        // mandatory read-only area gets TextArea.mandatoryBorder.
        if (!outputField) {
            String suffix = null;
            if (mandatory) {
                suffix = ".mandatoryBorder";
            } else if(borderOn && c.isFocusOwner()) {
            	suffix = ".focusBorder";
            } else if(editable) {
                suffix = ".editableBorder";
            } else {
                suffix = ".noEditableBorder";
            }
            border = UIManager.getBorder(getPropertyPrefix() + suffix);
        } else {
            String suffix = ".noBorder";
            border = UIManager.getBorder(getPropertyPrefix() + suffix);
        }
        // A key with no border leaves the current border in place.
        if (border != null) {
            c.setBorder(border);
        }
    }
    
    protected void highlightedChanged(JComponent c, boolean highlighted) {
        // Passing false for negative means that turning the highlight off returns the area to the
        // plain foreground.
        setComponentForeground(c, highlighted, false, false);
    }
    
    /**
     * Priority is default action, then highlighted, then negative, then the plain foreground.
     */
    protected void setComponentForeground(JComponent c, boolean highlighted, boolean negative, boolean isDefaultAction) {
        Color defaultActionForeground = UIManager.getColor(getPropertyPrefix() + ".defaultActionForeground");
        if (isDefaultAction) {
            c.setForeground(defaultActionForeground);
        } else if (highlighted) {
            Color highlightedForeground = UIManager.getColor(getPropertyPrefix() + ".highlightedForeground");
            c.setForeground(highlightedForeground);
        } else if (negative) {
            Color negativeForeground = UIManager.getColor(getPropertyPrefix() + ".negativeForeground");
            c.setForeground(negativeForeground);
        }  else {
            Color foreground = UIManager.getColor(getPropertyPrefix() + ".foreground");
            c.setForeground(foreground);
        }
    }

    public void focusGained(FocusEvent e) {
    	// Re-evaluates the border, so the focus border appears on gain and gives way to the other
    	// borders on loss.
    	if (borderOn && e.getSource() instanceof JTextArea) {
			BradescoTextArea.BradescoBasicTextArea ctrl = (BradescoTextArea.BradescoBasicTextArea) e.getSource();
			setComponentBorder(ctrl, ctrl.isEditable(),ctrl.isCompulsory(),ctrl.isOutputField());
		}
    }

	public void focusLost(FocusEvent e) {
		if (borderOn && e.getSource() instanceof BradescoTextArea.BradescoBasicTextArea) {
			BradescoTextArea.BradescoBasicTextArea ctrl = (BradescoTextArea.BradescoBasicTextArea) e.getSource();
			setComponentBorder(ctrl, ctrl.isEditable(),ctrl.isCompulsory(),ctrl.isOutputField());
		}
	}
    
    
}
