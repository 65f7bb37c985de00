package br.com.elnoza.core.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.contextImpl.DialogContextImpl;
import br.com.elnoza.core.ui.TestScreens;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogFocusHandler;
import br.com.elnoza.core.ui.beans.basic.BradescoAmountField;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The internal calculator opened by an operation (getArquitecturalActions()
 * .openCalculator) brings its result back to the amount field that had the focus. Digits typed
 * without a decimal point count in hundredths (adding-machine entry), so 12 is typed "1 2 ,".
 */
public class VanguardaInternalCalculatorDialogTest {

	private IServiceProvider sp;
	private BradescoAmountField amount;
	private BradescoDialog dialog;
	private IDataServiceNode node;

	@Before
	public void screenWithAmountField() throws Exception {
		TestScreens.desktop();
		sp = TestScreens.lookAndFeel();
		node = sp.getDataService().createDataServiceNode();
		node.addSimpleObject("VALOR", "");
		dialog = new BradescoDialog(sp);
		TestScreens.onEdt(new Runnable() {
			public void run() {
				amount = new BradescoAmountField();
				amount.setName("valor");
				amount.setDataId("VALOR");
				amount.setBounds(10, 10, 150, 20);
				BradescoPanel panel = new BradescoPanel();
				panel.setLayout(null);
				panel.add(amount);
				dialog.setContentPane(panel);
			}
		});
		sp.getWindowEngine().openDialog(node, dialog, false);
		for (int i = 0; i < 100 && !dialog.isShowing(); i++) {
			Thread.sleep(50);
		}
		// the window engine fills the field from its own thread: a focus gained while it sets the
		// text can fail before the focus handler hears of it, so the focus is given again
		for (int i = 0; i < 100 && BradescoDialogFocusHandler.getGlobalLastCalculableValueComponent() != amount.getField(); i++) {
			TestScreens.onEdt(new Runnable() {
				public void run() {
					if (!amount.getField().isFocusOwner()) {
						amount.getField().requestFocusInWindow();
					} else if (BradescoDialogFocusHandler.getGlobalLastCalculableValueComponent() != amount.getField()) {
						KeyboardFocusManager.getCurrentKeyboardFocusManager().clearFocusOwner();
					}
				}
			});
			Thread.sleep(50);
		}
	}

	@After
	public void closeScreen() throws Exception {
		TestScreens.closeWindow(dialog);
	}

	private VanguardaInternalCalculatorDialog open() throws Exception {
		sp.getArquitecturalActions().openCalculator(new DialogContextImpl(amount.getDataServiceNode()));
		for (int i = 0; i < 100 && (VanguardaInternalCalculatorDialog.getInstance() == null
				|| !VanguardaInternalCalculatorDialog.getInstance().isShowing()); i++) {
			Thread.sleep(50);
		}
		VanguardaInternalCalculatorDialog calc = VanguardaInternalCalculatorDialog.getInstance();
		assertNotNull(calc);
		return calc;
	}

	private static void press(final VanguardaInternalCalculatorDialog calc, final String... keys) throws Exception {
		TestScreens.onEdt(new Runnable() {
			public void run() {
				for (String key : keys) {
					calc.actionPerformed(new ActionEvent(calc, ActionEvent.ACTION_PERFORMED, key));
				}
			}
		});
	}

	private void waitClosed() throws Exception {
		for (int i = 0; i < 100 && VanguardaInternalCalculatorDialog.getInstance() != null; i++) {
			Thread.sleep(50);
		}
		TestScreens.flush();
	}

	@Test
	public void resultGoesBackToFocusedField() throws Exception {
		VanguardaInternalCalculatorDialog calc = open();
		press(calc, "1", "2", ",", "+", "3", ",", "=");
		assertEquals(15d, calc.getCurrentValue(), 0d);
		press(calc, "TRANSPORT");
		waitClosed();
		assertNull(VanguardaInternalCalculatorDialog.getInstance());
		assertEquals("15,00", amount.getField().getText());
	}

	@Test
	public void escapeLeavesFieldUnchanged() throws Exception {
		VanguardaInternalCalculatorDialog calc = open();
		String before = amount.getField().getText();
		press(calc, "1", "2", ",", "+", "3", ",", "=");
		TestScreens.onEdt(new Runnable() {
			public void run() {
				VanguardaInternalCalculatorDialog.getInstance().closeDialog();
			}
		});
		waitClosed();
		assertTrue(!calc.isTransportable());
		assertEquals(before, amount.getField().getText());
	}

	@Test
	public void externalCalculatorEscapeLeavesFieldUnchanged() throws Exception {
		String before = amount.getField().getText();
		final VanguardaExternalCalculatorDialog calc = new VanguardaExternalCalculatorDialog(sp, 0);
		TestScreens.onEdt(new Runnable() {
			public void run() {
				for (String key : new String[] { "1", "2", "0", "0", "+", "3", "0", "0", "=", "Escape" }) {
					calc.actionPerformed(new ActionEvent(calc, ActionEvent.ACTION_PERFORMED, key));
				}
			}
		});
		assertEquals(before, amount.getField().getText());
	}

	@Test
	public void negativeResultKeepsItsSign() throws Exception {
		VanguardaInternalCalculatorDialog calc = open();
		press(calc, "3", ",", "-", "5", ",", "=");
		assertEquals(-2d, calc.getCurrentValue(), 0d);
		press(calc, "+", "1", ",", "=");
		assertEquals(-1d, calc.getCurrentValue(), 0d);
		TestScreens.onEdt(new Runnable() {
			public void run() {
				VanguardaInternalCalculatorDialog.getInstance().closeDialog();
			}
		});
		waitClosed();
	}
}
