package br.com.elnoza.core.ui.beans.helper;

import br.com.elnoza.core.ui.beans.interfaces.IMousePressed;
import br.com.elnoza.core.ui.beans.interfaces.IMouseReleased;
import br.com.elnoza.core.windowengine.ModalWindowGlassPane;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Trata o clique do mouse nos botões e caixas de marcação. O campo que tem o foco fica sabendo que
 * o próximo componente é este (para a sua verificação), e o bean marca o clique, de modo que o
 * tratador de foco do diálogo execute a ação quando o foco chegar depois da verificação. Se o
 * painel de vidro modal do diálogo estiver visível, o componente passa a ser o que recebe o foco
 * quando o painel se fechar.
 */
public class MousePressedOnGlassPaneHandler extends MouseAdapter {

	private final JComponent component;

	public MousePressedOnGlassPaneHandler(JComponent component) {
		this.component = component;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		ModalWindowGlassPane glassPane = getVisibleGlassPane(component);
		if (glassPane != null) {
			glassPane.setRequestFocusableComponent(component);
			return;
		}
		Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		BeansHelper.setNextComponentToVerify(focusOwner, component);
		if (component instanceof IMousePressed) {
			// With the focus already here, the click runs through the action listener.
			((IMousePressed) component).setMousePressed(!component.hasFocus());
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (component instanceof IMouseReleased) {
			((IMouseReleased) component).setMouseReleased(true);
		}
	}

	/**
	 * Painel de vidro modal visível sobre o diálogo do componente, ou null.
	 */
	static ModalWindowGlassPane getVisibleGlassPane(JComponent component) {
		JRootPane rootPane = SwingUtilities.getRootPane(component);
		if (rootPane != null && rootPane.getGlassPane() instanceof ModalWindowGlassPane
				&& rootPane.getGlassPane().isVisible()) {
			return (ModalWindowGlassPane) rootPane.getGlassPane();
		}
		return null;
	}
}
