package br.com.elnoza.core.ui.autocomplete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.ui.beans.basedialog.SampleScreen;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicCombo;

import java.awt.event.KeyEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * Type-ahead on combos: a combo bean of a screen selects the first item that starts
 * with what is typed; the list opens while typing and ENTER closes it.
 */
public class AutoCompleteDecoratorTest {

	@Test
	public void typingSelectsTheFirstMatchingItem() throws Exception {
		final BradescoBasicCombo combo = new BradescoBasicCombo();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				combo.setModel(new DefaultComboBoxModel(new String[] {"BANCO", "SALDO", "SAQUE"}));
				combo.setBounds(10, 200, 200, 25);
			}
		});
		SampleScreen screen = SampleScreen.open(combo);
		try {
			final JTextComponent editor = (JTextComponent) combo.getEditor().getEditorComponent();
			SampleScreen.focus(editor);
			type(editor, 'S');
			type(editor, 'A');
			assertEquals("SALDO", combo.getSelectedItem());
			assertTrue(combo.isPopupVisible());

			// strict: a letter that matches no item is refused
			type(editor, 'X');
			assertEquals("SALDO", combo.getSelectedItem());

			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					key(editor, KeyEvent.VK_ENTER, '\n');
				}
			});
			SampleScreen.idle();
			assertFalse(combo.isPopupVisible());
		} finally {
			screen.close();
		}
	}

	/** A key as the keyboard sends it: pressed (the handlers), then the text at the caret. */
	private static void type(final JTextComponent editor, final char c) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				key(editor, KeyEvent.getExtendedKeyCodeForChar(c), c);
				editor.replaceSelection(String.valueOf(c));
			}
		});
		SampleScreen.idle();
	}

	private static void key(JTextComponent editor, int code, char c) {
		editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, c));
	}
}
