package br.com.elnoza.core.ui.beans.laf;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSpinnerUI;

/**
 * The Class BradescoSpinnerUI.
 */
public class BradescoSpinnerUI extends BasicSpinnerUI {

	/**
	 * Cria uma instancia de BradescoSpinnerUI.
	 * 
	 * @param c
	 *            the c
	 * @return the component ui
	 */
	public static ComponentUI createUI(JComponent c) {
		return new BradescoSpinnerUI();
	}

	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicSpinnerUI#installDefaults()
	 */
	@Override
	protected void installDefaults() {
		super.installDefaults();
		// The border is removed, and colors and font come from the TextField keys so the spinner
		// looks like a text field. installColorsAndFont keeps values the application has set.
		spinner.setBorder(new EmptyBorder(0,0,0,0));

		LookAndFeel.installColorsAndFont(spinner,
				"TextField.background",
				"TextField.foreground",
				"TextField.font");
		spinner.setOpaque(true);

		JComponent ed = spinner.getEditor();
		ed.setOpaque(true);
	}

	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicSpinnerUI#createPreviousButton()
	 */
	@Override
	protected Component createPreviousButton() {
		Component c = createArrowButton(SwingConstants.SOUTH);
		c.setPreferredSize(new Dimension(20,10));
		c.setName("Previous");
		// Without these listeners the button would not change the spinner's value.
		installPreviousButtonListeners(c);
		return c;
	}

	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicSpinnerUI#createNextButton()
	 */
	@Override
	protected Component createNextButton() {
		Component c = createArrowButton(SwingConstants.NORTH);
		c.setPreferredSize(new Dimension(20,10));
		c.setName("Next");
		installNextButtonListeners(c);
		return c;
	}

	/**
	 * Creates a button that displays an arrow in the specified direction
	 *
	 * @param direction
	 *            Either SwingConstants.NORTH or SwingConstants.SOUTH.
	 *
	 * @see SwingConstants#NORTH
	 * @see SwingConstants#SOUTH
	 */
	private Component createArrowButton(int direction) {
		JButton b = new BradescoBasicArrowButton(direction,
				1);
		// A right click on an arrow shows the spinner's popup menu.
		b.setInheritsPopupMenu(true);
		return b;
	}
}
