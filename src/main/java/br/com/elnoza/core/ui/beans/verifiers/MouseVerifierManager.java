/*
 * Keeps one shared validity flag, reached through the single instance from getInstance, which
 * verifiers set after each check. It also passes the desktop window's current focus owner to
 * BeansHelper together with the component to verify next.
 */
package br.com.elnoza.core.ui.beans.verifiers;

import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.verifiers.interfaces.IMouseVerifierManager;

import java.awt.Component;
import java.awt.Window;

public class MouseVerifierManager implements IMouseVerifierManager {

	private static IMouseVerifierManager instance = new MouseVerifierManager();

	public static IMouseVerifierManager getInstance() {
		return instance;
	}

	boolean isValid = true;

	@Override
	public boolean isValid() {
		return isValid;
	}

	@Override
	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	public static void setComponentAsNextComponent(Component nextComponent) {
		// The architectural desktop must be a Window, otherwise this cast throws
		// ClassCastException.
		Window awtWindow = (Window) ServiceProvider.getInstance().getArchitecturalDesktop();

		Component focusOwner = awtWindow.getFocusOwner();
		
		BeansHelper.setNextComponentToVerify(focusOwner, nextComponent);
	}
}
