/*
 * Gives every table header cell one shared button UI: createUI turns on rollover for each button
 * it gets and returns the same instance, whose installDefaults sets the header cell font and
 * rollover colors from UIManager keys.
 */
package br.com.elnoza.core.ui.beans.laf;

import java.awt.Font;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

/**
 * UI compartilhada das celulas do cabecalho de tabela, com fonte e cores de
 * rollover proprias.
 */
public class BradescoTableHeaderCellUI extends BradescoBasicButtonUI {
	/**
	 * One instance serves all header cells, so anything installDefaults sets on it is shared by
	 * all of them.
	 */
	private final static BradescoTableHeaderCellUI BRANCH_BUTTON_UI = new BradescoTableHeaderCellUI();
	
	public static ComponentUI createUI(JComponent b) {
		AbstractButton button = (AbstractButton) b;
		button.setRolloverEnabled(true);
		return BRANCH_BUTTON_UI;
	}
	
    @Override
public void installDefaults(AbstractButton b)   {
    super.installDefaults(b);

    Font f =  b.getFont();
    // A font the application set itself is kept; only a missing or look-and-feel font is replaced.
    if(f == null || f instanceof  UIResource){
        b.setFont(UIManager.getFont  ("TableHeader.cell.Font"));
    }

	setRolloverBackgroundColor(UIManager.getColor("TableHeader.cell.rolloverBackground"));	
	setRolloverBackgroundColor2(UIManager.getColor("TableHeader.cell.rolloverBackground2"));
	setRolloverForeground(UIManager.getColor("TableHeader.cell.rolloverForeground"));	
}

}
