package br.com.elnoza.core.ui.beans.helper;

import br.com.elnoza.core.windowengine.ModalWindowGlassPane;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;

/**
 * Enquanto o painel de vidro modal do diálogo estiver visível, ENTER ou ESPAÇO no componente não
 * o acionam: a tecla é consumida e o componente passa a ser o que recebe o foco quando o painel
 * se fechar.
 */
public class KeyPressedOnGlassPaneHandler extends KeyAdapter {

	private final JComponent component;

	public KeyPressedOnGlassPaneHandler(JComponent component) {
		this.component = component;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() != KeyEvent.VK_ENTER && e.getKeyCode() != KeyEvent.VK_SPACE) {
			return;
		}
		ModalWindowGlassPane glassPane = MousePressedOnGlassPaneHandler.getVisibleGlassPane(component);
		if (glassPane != null) {
			glassPane.setRequestFocusableComponent(component);
			e.consume();
		}
	}
}
