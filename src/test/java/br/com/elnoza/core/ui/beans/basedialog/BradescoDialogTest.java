package br.com.elnoza.core.ui.beans.basedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicTextField;
import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.beans.buttons.BradescoButton;
import br.com.elnoza.core.ui.beans.containers.BradescoGenericPanel;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.exemplo.cliente.layout.dlgCliente.dlgCliente;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.junit.Test;

/**
 * The screen base: an XML button bar, beans by id, status-line messages, ordered
 * focus list.
 */
public class BradescoDialogTest {

	@Test
	public void screenBaseButtonBarBeansAndStatusLine() throws Exception {
		final SampleScreen screen = SampleScreen.open();
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					screen.setXMLButtonPanel("<BUTTON_PANEL_TAG>"
							+ "<BUTTON_PANEL_BUTTON alias=\"btConsultar\" label=\"Consultar\" linhaMensagens=\"\" tooltiptext=\"Consultar\""
							+ " actionEvent=\"consultar\" focusGainedEvent=\"\" focusLostEvent=\"\"/>"
							+ "<BUTTON_PANEL_BUTTON alias=\"btLimpar\" label=\"Limpar\" linhaMensagens=\"\" tooltiptext=\"Limpar\""
							+ " actionEvent=\"limpar\" focusGainedEvent=\"\" focusLostEvent=\"\"/>"
							+ "</BUTTON_PANEL_TAG>");
					screen.setShowButtonPanel(Constants.TRUE);
				}
			});
			SampleScreen.idle();
			List<BradescoButton> buttons = buttons(screen.getPanelBotonera());
			assertEquals(2, buttons.size());
			assertEquals("btConsultar", buttons.get(0).getName());
			assertEquals("consultar", buttons.get(0).getActionEvent());
			assertTrue(buttons.get(0).isShowing() && buttons.get(1).isShowing());

			assertSame(screen.txtNome, screen.getBean("txtNome"));

			screen.showMessageOnStatusLine("x");
			assertEquals("x", screen.statusLine.get(screen.statusLine.size() - 1));

			List<BradescoFocusOrder> order = screen.getFocusList();
			assertEquals("txtNome", order.get(0).getFieldName());
		} finally {
			screen.close();
		}
	}

	/**
	 * A bean inside the custom panel of a screen's generic panel is known by its field name in
	 * that custom panel, as the events of the screen report it.
	 */
	@Test
	public void beanOfACustomPanelIsKnownByItsFieldName() throws Exception {
		final IArquitecturalDesktop desktop = ProgramStart.start();
		final PanelScreen[] screen = new PanelScreen[1];
		final String[] id = new String[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				screen[0] = new PanelScreen();
				screen[0].pnlGeneric.setBounds(10, 230, 400, 100);
				screen[0].pnlGeneric.setCustomPanel(AccountPanel.class.getName(), false);
				screen[0].pnlTela.add(screen[0].pnlGeneric, null);
				screen[0].setContentPane(screen[0].pnlTela);
				desktop.getInternalDesktop().add(screen[0]);
				screen[0].setBounds(0, 0, 600, 400);
				screen[0].openDialog();
				id[0] = screen[0].getCustomPanelBeanId(
						((AccountPanel) screen[0].pnlGeneric.getCustomPanelInstance()).txtConta);
			}
		});
		try {
			assertEquals("txtConta", id[0]);
		} finally {
			screen[0].close();
		}
	}

	/**
	 * A custom panel put in the generic panel after the screen opened is not in the bean map yet:
	 * its bean is found by its field name and the panel's class name.
	 */
	@Test
	public void beanOfACustomPanelShownLaterIsFoundInThatPanel() throws Exception {
		final IArquitecturalDesktop desktop = ProgramStart.start();
		final PanelScreen screen = new PanelScreen();
		final Object[] found = new Object[2];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				screen.pnlGeneric.setBounds(10, 230, 400, 100);
				screen.pnlTela.add(screen.pnlGeneric, null);
				screen.setContentPane(screen.pnlTela);
				desktop.getInternalDesktop().add(screen);
				screen.openDialog();
				screen.pnlGeneric.setCustomPanel(AccountPanel.class.getName(), false);
				found[0] = ((AccountPanel) screen.pnlGeneric.getCustomPanelInstance()).txtConta;
				found[1] = screen.getBean("txtConta", "AccountPanel");
			}
		});
		try {
			assertSame(found[0], found[1]);
		} finally {
			screen.close();
		}
	}

	/** A screen with a generic panel, as an operation project writes one. */
	public static class PanelScreen extends SampleScreen {
		private static final long serialVersionUID = 1L;
		public BradescoGenericPanel pnlGeneric = new BradescoGenericPanel();
	}

	/** The custom panel shown in PanelScreen's generic panel. */
	public static class AccountPanel extends AbstractBradescoCustomPanel {
		private static final long serialVersionUID = 1L;
		public BradescoTextField txtConta = new BradescoTextField();

		public AccountPanel() {
			txtConta.setBounds(10, 10, 200, 40);
			add(txtConta);
		}
	}

	/**
	 * With a date that does not exist in the focused field, a mouse click on a button
	 * of the screen is held by the field's check: the button does not run and the field keeps the
	 * focus.
	 */
	@Test
	public void clickOnAButtonChecksTheFocusedFieldFirst() throws Exception {
		final AtomicInteger pressed = new AtomicInteger();
		final BradescoButton button = new BradescoButton();
		button.setBounds(10, 230, 120, 25);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pressed.incrementAndGet();
			}
		});
		SampleScreen screen = SampleScreen.open(button);
		try {
			final BradescoBasicTextField data = screen.data.getField();
			SampleScreen.focus(data);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					for (char key : "29022023".toCharArray()) {
						data.replaceSelection(String.valueOf(key));
					}
				}
			});
			SampleScreen.idle();
			Point p = button.getLocationOnScreen();
			Robot robot = new Robot();
			robot.mouseMove(p.x + 20, p.y + 10);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			Thread.sleep(500);
			SampleScreen.idle();
			assertEquals(0, pressed.get());
			assertTrue(data.hasFocus());
		} finally {
			screen.close();
		}
	}

	/**
	 * Escape on an operation screen whose before-escape event lets it close closes the screen on
	 * the event thread, as Escape without such an event does.
	 */
	@Test
	public void escapeAfterTheBeforeEscapeEventClosesOnTheEventThread() throws Exception {
		ProgramStart.start();
		if (!"OPN".equals(((ActionsEngine) SampleScreen.SP.getActionsEngine()).getState())) {
			ProgramStart.logon();
		}
		final dlgCliente dialog = ProgramStart.openExemploFromMenu();
		final List<Boolean> closedOnEdt = new CopyOnWriteArrayList<Boolean>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.addInternalFrameListener(new InternalFrameAdapter() {
					public void internalFrameClosed(InternalFrameEvent e) {
						closedOnEdt.add(Boolean.valueOf(SwingUtilities.isEventDispatchThread()));
					}
				});
				dialog.setEventBeforeEsc("RegistraMenu");
				try {
					dialog.setSelected(true);
				} catch (PropertyVetoException e) {
					throw new IllegalStateException(e);
				}
				dialog.getActionMap().get("escape").actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, "escape"));
			}
		});
		for (int i = 0; i < 100 && closedOnEdt.isEmpty(); i++) {
			Thread.sleep(50);
		}
		ProgramStart.waitForNoOperation();
		assertFalse(closedOnEdt.isEmpty());
		assertFalse(closedOnEdt.contains(Boolean.FALSE));
	}

	/**
	 * A screen whose content is a plain panel, not a bean panel, shows it and knows its
	 * components by field name; a click in it is taken.
	 */
	@Test
	public void plainPanelAsContentIsShownWithItsBeans() throws Exception {
		final IArquitecturalDesktop desktop = ProgramStart.start();
		final PlainScreen screen = new PlainScreen();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				screen.setContentPane(screen.pnlPlain);
				desktop.getInternalDesktop().add(screen);
				screen.setBounds(0, 0, 600, 400);
				screen.openDialog();
				screen.txtNome.dispatchEvent(new MouseEvent(screen.txtNome, MouseEvent.MOUSE_PRESSED,
						System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			}
		});
		try {
			assertSame(screen.pnlPlain, screen.getMainScroll().getViewport().getView());
			assertSame(screen.txtNome, screen.getBean("txtNome"));
		} finally {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					screen.dispose();
				}
			});
		}
	}

	/** A screen built on a plain panel with a plain text field. */
	public static class PlainScreen extends BradescoDialog {
		private static final long serialVersionUID = 1L;
		public JPanel pnlPlain = new JPanel(null);
		public JTextField txtNome = new JTextField();

		public PlainScreen() {
			super(SampleScreen.SP);
			txtNome.setBounds(10, 10, 300, 40);
			pnlPlain.add(txtNome);
		}
	}

	private static List<BradescoButton> buttons(Component c) {
		List<BradescoButton> found = new ArrayList<BradescoButton>();
		if (c instanceof BradescoButton) {
			found.add((BradescoButton) c);
		} else if (c instanceof java.awt.Container) {
			for (Component child : ((java.awt.Container) c).getComponents()) {
				found.addAll(buttons(child));
			}
		}
		return found;
	}
}
