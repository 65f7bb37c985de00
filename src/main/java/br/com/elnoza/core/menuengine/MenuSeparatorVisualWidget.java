/*
 * Wraps a plain JSeparator as an action view's visual widget, giving menus a divider line.
 */
package br.com.elnoza.core.menuengine;

import javax.swing.JSeparator;

public class MenuSeparatorVisualWidget extends VisualWidget {
	private static final long serialVersionUID = 1L;
	
    /**
     * Construtor.
     */
	public MenuSeparatorVisualWidget(ActionView parent){
        super(parent);
        setVisualWidget(new JSeparator());
	}
}
