package br.com.elnoza.core.ui.beans.verifiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.ui.beans.basedialog.SampleScreen;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;

import java.awt.Color;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Field verification on a screen: leaving a date field with a date that does not exist keeps the
 * focus in it and paints it red; a valid date lets the focus go.
 */
public class FieldVerificationTest {

	@Test
	public void invalidDateKeepsTheFocus() throws Exception {
		SampleScreen screen = SampleScreen.open();
		try {
			final BradescoBasicTextField data = screen.data.getField();
			SampleScreen.focus(data);
			type(data, "29022023");
			leaveTo(screen.txtNome.getField());
			assertTrue(data.hasFocus());
			assertFalse(screen.txtNome.getField().hasFocus());
			assertEquals(Color.red, data.getForeground());

			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					data.setText("");
				}
			});
			type(data, "29022024");
			leaveTo(screen.txtNome.getField());
			assertTrue(screen.txtNome.getField().hasFocus());
			assertEquals("29/02/2024", data.getText());
		} finally {
			screen.close();
		}
	}

	private static void type(final BradescoBasicTextField field, final String keys) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				field.selectAll();
				for (char key : keys.toCharArray()) {
					field.replaceSelection(String.valueOf(key));
				}
			}
		});
		SampleScreen.idle();
	}

	/** Moves the focus as a click or TAB does; the field's verifier decides. */
	private static void leaveTo(final BradescoBasicTextField next) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				next.requestFocusInWindow();
			}
		});
		Thread.sleep(300);
		SampleScreen.idle();
	}
}
