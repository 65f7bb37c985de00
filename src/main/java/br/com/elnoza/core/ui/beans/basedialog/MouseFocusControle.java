package br.com.elnoza.core.ui.beans.basedialog;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseFocusControle extends MouseAdapter {
	BradescoDialog dialog;

	public MouseFocusControle(BradescoDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		Component source = (Component) e.getSource();
		dialog.setFocusOn(3);
		// Runs before source becomes active, so getActiveFocusableComponent() still returns the
		// previous component. A later match in the list overwrites an earlier value. A dialog
		// without focus control, such as one whose content pane is a plain panel, has no list.
		if (dialog.getComponentsManager() != null) {
			for (Component component : dialog.getComponentsManager().getControlledList()) {
				if (component.equals(source)) {
					dialog.setLastMoveFocus(1);
				}else if (component.equals(dialog.getActiveFocusableComponent())) {
					dialog.setLastMoveFocus(5);
				}
			}
		}

		if(this.dialog != null) {
			dialog.setActiveFocusableComponent(source);
		}
	}

	/**
	 * Each call adds the listener again, so a component added twice gets two callbacks per press.
	 */
	public void addComponent(Component comp) {
		comp.addMouseListener(this);
	}

}
