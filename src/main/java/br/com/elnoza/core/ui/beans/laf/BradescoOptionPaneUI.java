package br.com.elnoza.core.ui.beans.laf;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.OptionPaneUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

/**
 * The Class BradescoOptionPaneUI.
 */
public class BradescoOptionPaneUI extends BasicOptionPaneUI {

	/** The Constant PROPERTY_PREFIX. */
	private static final String PROPERTY_PREFIX = "OptionPane.";
	
	/** The shared pane ui. */
	private static OptionPaneUI paneUI;
	
	/** The background color1. */
	private Color backgroundColor1;
	
	/** The background color2. */
	private Color backgroundColor2;
	
	/** The without message background color1. */
	private Color withoutMessagebackgroundColor1;
	
	/** The without message background color2. */
	private Color withoutMessagebackgroundColor2;
	
	/**
	 * Returns the shared UI instance, creating it on first use.
	 * 
	 * @param c
	 *            the c
	 * 
	 * @return the component ui
	 */
	public static ComponentUI createUI(JComponent c) {
		// One instance is built on the first call and returned for every option pane, so its
		// fields are shared by all of them.
		if (paneUI == null) {
			paneUI = new BradescoOptionPaneUI();
		}
		return paneUI;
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
		// null. Each install overwrites the shared values.
		backgroundColor1 = UIManager.getColor(getPropertyPrefix() + "background");
		backgroundColor2 = UIManager.getColor(getPropertyPrefix() + "background2");
		this.withoutMessagebackgroundColor1 = UIManager.getColor(getPropertyPrefix() + "withoutMessageBackground");
		this.withoutMessagebackgroundColor2 = UIManager.getColor(getPropertyPrefix() + "withoutMessageBackground2");
	}
}
