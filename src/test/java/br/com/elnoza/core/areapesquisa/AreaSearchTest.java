package br.com.elnoza.core.areapesquisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.areapesquisa.enums.SearchItemType;
import br.com.elnoza.core.areapesquisa.ui.AreaSearchComboBox;
import br.com.elnoza.core.areapesquisa.ui.AreaSearchDialog;
import br.com.elnoza.core.systemservice.SystemService;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The search area ("Localizar"): typing three letters lists the enabled items of the
 * search XML, Enter runs the chosen operation, and a disabled operation is not listed.
 */
public class AreaSearchTest {

	/** After logon, what the search area's hot key runs; the search area once it shows. */
	private static AreaSearchDialog openSearchArea() throws Exception {
		ProgramStart.start();
		ProgramStart.logon();
		final AreaSearchService service = SystemService.getSearchService();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				service.startAreaSearchProcess();
			}
		});
		AreaSearchDialog dialog = service.getAreaSearchDialog();
		for (int i = 0; i < 100 && !dialog.isShowing(); i++) {
			Thread.sleep(100);
		}
		return dialog;
	}

	@Test
	public void typedTextListsTheOperationAndEnterOpensIt() throws Exception {
		AreaSearchDialog dialog = openSearchArea();
		final AreaSearchService service = SystemService.getSearchService();
		assertTrue(dialog.isShowing());
		Field field = AreaSearchDialog.class.getDeclaredField("comboBox");
		field.setAccessible(true);
		final AreaSearchComboBox combo = (AreaSearchComboBox) field.get(dialog);
		final JTextField editor = (JTextField) combo.getEditor().getEditorComponent();

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				editor.setText("sa");
			}
		});
		assertEquals(0, combo.getItemCount());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				editor.setText("sal");
			}
		});
		assertEquals(1, combo.getItemCount());
		assertEquals("Saldo do cliente", combo.getItemAt(0).toString());

		// Enter on the field, queued as the keyboard would
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				editor.dispatchEvent(new KeyEvent(editor, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
						KeyEvent.VK_ENTER, '\n'));
			}
		});
		assertNotNull(ProgramStart.waitForDialog(null));

		service.getSearchMechanism().disableItem(SearchItemType.OPERATION, "exemplo.cliente");
		try {
			assertTrue(service.getSearchMechanism().search("sal").isEmpty());
		} finally {
			service.getSearchMechanism().enabledItem(SearchItemType.OPERATION, "exemplo.cliente");
		}
	}

	/** Escape closes the search area, and its focus thread ends with it. */
	@Test
	public void escapeEndsTheFocusThread() throws Exception {
		final AreaSearchDialog dialog = openSearchArea();
		Field field = AreaSearchDialog.class.getDeclaredField("threadFocus");
		field.setAccessible(true);
		Thread focus = (Thread) field.get(dialog);
		assertTrue(focus.isAlive());

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.getActionMap().get("fechar").actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, "fechar"));
			}
		});
		focus.join(2000);
		assertFalse(focus.isAlive());
	}
}
