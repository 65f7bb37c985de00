package br.com.elnoza.core.ui.autocomplete;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;

/**
 * Teclado do editor do combo com autocompletar: ao digitar, a lista se abre para mostrar o item
 * encontrado; ENTER e ESC a fecham.
 */
class KeyHandler extends KeyAdapter {

    private final JComboBox comboBox;

    public KeyHandler(JComboBox comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_ESCAPE:
                comboBox.setPopupVisible(false);
                break;
            case KeyEvent.VK_TAB:
            case KeyEvent.VK_SHIFT:
            case KeyEvent.VK_CONTROL:
            case KeyEvent.VK_ALT:
                break;
            default:
                if (comboBox.isShowing() && !comboBox.isPopupVisible()) {
                    comboBox.setPopupVisible(true);
                }
        }
    }
}
