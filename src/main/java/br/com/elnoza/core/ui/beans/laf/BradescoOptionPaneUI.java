package br.com.elnoza.core.ui.beans.laf;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

/**
 * The Class BradescoOptionPaneUI.
 */
public class BradescoOptionPaneUI extends BasicOptionPaneUI {

	/** The Constant PROPERTY_PREFIX. */
	private static final String PROPERTY_PREFIX = "OptionPane.";
	
	/** The background color1. */
	private Color backgroundColor1;
	
	/** The background color2. */
	private Color backgroundColor2;
	
	/** The without message background color1. */
	private Color withoutMessagebackgroundColor1;
	
	/** The without message background color2. */
	private Color withoutMessagebackgroundColor2;
	
	/**
	 * Returns a new UI instance for the given option pane.
	 * 
	 * @param c
	 *            the c
	 * 
	 * @return the component ui
	 */
	public static ComponentUI createUI(JComponent c) {
		// A new instance is built for every option pane, so its fields belong to that pane only.
		return new BradescoOptionPaneUI();
	}

	/**
	 * Gets the property prefix.
	 * 
	 * @return the property prefix
	 */
	public String getPropertyPrefix() {
		return PROPERTY_PREFIX;
	}

	/**
	 * Install defaults.
	 */
	@Override
	protected void installDefaults() {
		super.installDefaults();
		// Keys are read as "OptionPane.background" and so on, and a missing key leaves the field
		// null. Each install sets the values for its own pane.
		backgroundColor1 = UIManager.getColor(getPropertyPrefix() + "background");
		backgroundColor2 = UIManager.getColor(getPropertyPrefix() + "background2");
		this.withoutMessagebackgroundColor1 = UIManager.getColor(getPropertyPrefix() + "withoutMessageBackground");
		this.withoutMessagebackgroundColor2 = UIManager.getColor(getPropertyPrefix() + "withoutMessageBackground2");
	}
}
