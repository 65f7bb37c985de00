/*
 * A Metal text-field UI delegate that restyles its component from UIManager entries whenever one
 * of several boolean bound properties changes. installUI applies the initial editable styling, and
 * propertyChange then routes "editable", "mandatory", "highlighted", "focused" and "stretched"
 * events to handlers that set the border, background or foreground. Each setter looks up keys
 * built from getPropertyPrefix() plus a suffix, so a theme configures the field by installing
 * those keys. The delegate keeps no state of its own.
 */
package br.com.elnoza.core.ui.beans.laf;

import br.com.elnoza.core.ui.beans.basic.BradescoTextField;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTextFieldUI;
import javax.swing.text.JTextComponent;

/**
 * Classe com lógica de pintura do bradescoTextField
 */
public class BradescoBasicActiveContextTextFieldUI extends MetalTextFieldUI {

	/**
	 * No fields are held, so a fresh instance per component is enough.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new BradescoBasicActiveContextTextFieldUI();
	}

	@Override
	public void installUI(JComponent c) {
		// super.installUI runs first so the Metal defaults are installed before editableChanged
		// overrides them. The initial look follows the current editable flag, not focused and not
		// mandatory.
		super.installUI(c);
		editableChanged(c, ((JTextComponent) c).isEditable());
		if (c instanceof BradescoTextField) {
			@SuppressWarnings("unused")
			BradescoTextField bts = (BradescoTextField) c;
		}
	}

	/**
	 * Atualiza a aparencia do componente conforme a propriedade alterada.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		// Each property name is tested on its own. The new value is cast to Boolean and unboxed,
		// so the event must carry a non-null Boolean or a NullPointerException is thrown.
		if (e.getPropertyName().equals("editable")) {
			JComponent c = (JComponent) e.getSource();
			@SuppressWarnings("unused")
			Color bkg = c.getBackground();
			boolean editable = (Boolean) e.getNewValue();
			editableChanged(c, editable);
		}
		if (e.getPropertyName().equals("mandatory")) {
			JComponent c = (JComponent) e.getSource();
			boolean mandatory = (Boolean) e.getNewValue();
			mandatoryChanged(c, mandatory);
		}
		if (e.getPropertyName().equals("highlighted")) {
			JComponent c = (JComponent) e.getSource();
			boolean highlighted = (Boolean) e.getNewValue();
			highlightedChanged(c, highlighted);
		}
		if (e.getPropertyName().equals("focused")) {
			JComponent c = (JComponent) e.getSource();
			boolean focused = (Boolean) e.getNewValue();
			focusedChanged(c, focused);
		}

		if (e.getPropertyName().equals("stretched")) {
			JComponent c = (JComponent) e.getSource();
			boolean stretched = (Boolean) e.getNewValue();
			stretchedChanged(c, stretched);
		}
	}

	/**
	 * Seta a borda do componente para cada estado.
	 */
	protected void setComponentBorder(JComponent c, boolean editable, boolean mandatory) {

		// With BasicTextFieldUI's prefix "TextField" the keys become, for example,
		// "TextField.mandatoryBorder". An absent key yields null, and passing null to setBorder
		// leaves the component with no border.
		Border editableBorder = UIManager.getBorder(this.getPropertyPrefix() + ".editableBorder");
		Border noEditableBorder = UIManager.getBorder(this.getPropertyPrefix() + ".noEditableBorder");
		Border mandatoryBorder = UIManager.getBorder(this.getPropertyPrefix() + ".mandatoryBorder");
		
		// Mandatory takes precedence over editability, so a mandatory read-only field still gets
		// mandatoryBorder.
		if (mandatory) {
			c.setBorder(mandatoryBorder); 
		} else {
			if (editable) {
				c.setBorder(editableBorder);
			} else {
				c.setBorder(noEditableBorder); 
			}		
		}
	}

	/**
	 * Seta o background.
	 * 
	 * @param c
	 * @param focused
	 */
	protected void setComponentBackground(JComponent c, boolean focused) {

		Color background = UIManager.getColor(this.getPropertyPrefix() + ".background");
		Color focusedBackground = UIManager.getColor(this.getPropertyPrefix() + ".focusedBackground");
		Color editableBackground = UIManager.getColor(this.getPropertyPrefix() + ".editableBackground");
		Color noEditableBackground = UIManager.getColor(this.getPropertyPrefix() + ".noEditableBackground");

		// Focus wins over every other state. Otherwise a JTextField is coloured by its own
		// isEditable flag, and any other component gets the plain "background" key.
		if (focused) {
			c.setBackground(focusedBackground);
		} else if (c instanceof JTextField) {
			JTextField ctrl = (JTextField) c;
			if (ctrl.isEditable()) {
				c.setBackground(editableBackground);
			} else { 
				c.setBackground(noEditableBackground);
			}
		} else { 
			c.setBackground(background);
		}
	}

	/**
	 * seta o foreground.
	 * 
	 * @param c
	 * @param highlighted
	 * @param isDefaultAction
	 */
	protected void setComponentForeground(JComponent c, boolean highlighted, boolean isDefaultAction) {
		
		Color highlightedForeground = UIManager.getColor(this.getPropertyPrefix() + ".highlightedForeground");
		Color foreground = UIManager.getColor(this.getPropertyPrefix() + ".foreground");
		// Unlike the other keys, this one is fixed and does not use the property prefix.
		Color defaultActionForeground = UIManager.getColor("ActiveContextTextField.defaultActionForeground");
		
		// A default action takes precedence over highlighting.
		if (isDefaultAction) {
			c.setForeground(defaultActionForeground);
		} else if (highlighted) {
			c.setForeground(highlightedForeground);
		} else { 
			c.setForeground(foreground);
		}
	}

	/**
	 * Seta a fonte.
	 * 
	 * @param c
	 * @param defaultAction
	 */
	protected void setComponentFont(JComponent c, String defaultAction) {

		Font defaultActionFont = UIManager.getFont(this.getPropertyPrefix() + ".defaultActionFont");
		Font font = UIManager.getFont(this.getPropertyPrefix() + ".font");
	
		// Only null is checked, so any non-null string selects the default-action font.
		if (defaultAction != null) {
			c.setFont(defaultActionFont);
		} 
		else { 
			c.setFont(font);
			if(c instanceof JTextComponent){
				JTextComponent tc = (JTextComponent)c;
				// Passes the current text back through setText, which rewrites the document with
				// the same string.
				tc.setText(tc.getText());	
			}
		}
	}

	/**
	 * Change para editable.
	 * 
	 * @param c
	 * @param editable
	 */
	private void editableChanged(JComponent c, boolean editable) {
		// BradescoTextField instances are left unchanged here.
		if (c instanceof BradescoTextField) {
			@SuppressWarnings("unused")
			BradescoTextField bts = (BradescoTextField) c;
		} else {
			// mandatory is passed as false, so toggling editability replaces a mandatory border
			// set earlier. Focus is passed as false, so the background reverts to the editable or
			// non-editable colour.
			setComponentBorder(c, editable, false);
			setComponentBackground(c, false);
		}
	}

	/**
	 * Mandatory changed.
	 * 
	 * @param c
	 * @param mandatory
	 */
	private void mandatoryChanged(JComponent c, boolean mandatory) {

		// The cast requires a JTextComponent; other component types throw ClassCastException.
		JTextComponent ctrl = (JTextComponent) c;
		// Uses the component's current editable flag, so clearing mandatory restores the matching
		// editable or non-editable border.
		setComponentBorder(c, ctrl.isEditable(), mandatory);
	}

	/**
	 * Highlighted changed.
	 * 
	 * @param c
	 * @param highlighted
	 */
	protected void highlightedChanged(JComponent c, boolean highlighted) {
		// isDefaultAction is always false here, so this path never selects the default-action
		// foreground.
		setComponentForeground(c, highlighted, false);
	}

	/**
	 * Focused changed.
	 * 
	 * @param c
	 * @param focused
	 */
	private void focusedChanged(JComponent c, boolean focused) {
		// On focus loss the background falls back to the colour for the field's editable state.
		setComponentBackground(c, focused);
	}

	/**
	 * Stretched changed.
	 * 
	 * @param c
	 * @param stretched
	 */
	private void stretchedChanged(JComponent c, boolean stretched) {
	}

}
