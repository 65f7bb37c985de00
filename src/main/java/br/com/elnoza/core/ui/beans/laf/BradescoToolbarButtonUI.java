/*
 * Toolbar button look: createUI enables rollover on each button and returns one shared delegate,
 * defaults add two rollover background colors from UIManager, and paint adds a focus outline.
 */
package br.com.elnoza.core.ui.beans.laf;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class BradescoToolbarButtonUI extends BradescoBasicButtonUI {

	/**
	 * One instance is shared by every toolbar button, so per-button state must not live here.
	 */
	private final static BradescoToolbarButtonUI	BRANCH_BUTTON_UI	= new BradescoToolbarButtonUI();

	public static ComponentUI createUI(JComponent b) {
		final AbstractButton button = (AbstractButton) b;

		button.setRolloverEnabled(true);

		return BRANCH_BUTTON_UI;
	}

	public void installDefaults(AbstractButton b) {
		super.installDefaults(b);

		setRolloverBackgroundColor(UIManager.getColor("ToolBarButton.rolloverBackground"));
		setRolloverBackgroundColor2(UIManager.getColor("ToolBarButton.rolloverBackground2"));
	}

	public void paint(Graphics g, JComponent c) {
		super.paint(g, c);

		if (c.hasFocus()) {
			paintBorderDiscount(g, (AbstractButton) c, null, 1, 1, getFocusedLineColor());
		}
	}
}
