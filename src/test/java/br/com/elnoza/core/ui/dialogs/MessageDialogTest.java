package br.com.elnoza.core.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.notifications.BradescoWaitProgressNextNotification;
import br.com.elnoza.core.aq.notifications.BradescoWaitProgressStartNotification;
import br.com.elnoza.core.aq.notifications.BradescoWaitProgressStopNotification;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.enums.Message;
import br.com.elnoza.core.ui.TestScreens;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The message box the actions facade opens returns the button pressed; the wait
 * dialog follows the progress notifications; the statistics popup shows its counts.
 */
public class MessageDialogTest {

	private static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T extends JInternalFrame> T frame(IArquitecturalDesktop desktop, Class<T> type) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (JInternalFrame frame : desktop.getInternalDesktop().getAllFrames()) {
				if (type.isInstance(frame) && frame.isShowing()) {
					return type.cast(frame);
				}
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void okOnMessageBoxReturnsOk() throws Exception {
		IArquitecturalDesktop desktop = TestScreens.desktop();
		final IServiceProvider sp = TestScreens.lookAndFeel();
		final AtomicInteger pressed = new AtomicInteger(-5);
		Thread show = new Thread() {
			public void run() {
				pressed.set(sp.getArquitecturalActions().showMessage(sp.getDataService().createDataServiceNode(),
						MessageDialog.OK_MESSAGE, "Aviso", "Opera\u00e7\u00e3o conclu\u00edda"));
			}
		};
		show.setDaemon(true);
		show.start();
		MessageDialog dialog = frame(desktop, MessageDialog.class);
		assertNotNull(dialog);
		final AbstractButton ok = find(dialog.getContentPane(), AbstractButton.class, "OK");
		TestScreens.onEdt(new Runnable() {
			public void run() {
				ok.doClick();
			}
		});
		show.join(5000);
		assertEquals(MessageDialog.OK_OPTION, pressed.get());
		assertEquals(MessageDialog.OK_OPTION, dialog.getNewReturn());
	}

	@Test
	public void yesNoBoxIsReselectedOnTheEventThread() throws Exception {
		IArquitecturalDesktop desktop = TestScreens.desktop();
		final IServiceProvider sp = TestScreens.lookAndFeel();
		final AtomicInteger pressed = new AtomicInteger(-5);
		Thread show = new Thread() {
			public void run() {
				pressed.set(sp.getArquitecturalActions().showMessage(sp.getDataService().createDataServiceNode(),
						MessageDialog.OK_MESSAGE, "Aviso", "Continuar?", 0));
			}
		};
		show.setDaemon(true);
		show.start();
		final MessageDialog dialog = frame(desktop, MessageDialog.class);
		assertNotNull(dialog);
		final List<Boolean> onEdt = new CopyOnWriteArrayList<Boolean>();
		TestScreens.onEdt(new Runnable() {
			public void run() {
				dialog.addVetoableChangeListener(new VetoableChangeListener() {
					public void vetoableChange(PropertyChangeEvent e) {
						if (JInternalFrame.IS_SELECTED_PROPERTY.equals(e.getPropertyName()) && Boolean.TRUE.equals(e.getNewValue())) {
							onEdt.add(Boolean.valueOf(SwingUtilities.isEventDispatchThread()));
						}
					}
				});
				try {
					dialog.setSelected(false);
				} catch (PropertyVetoException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		Thread.sleep(500);
		TestScreens.flush();
		final AbstractButton yes = find(dialog.getContentPane(), AbstractButton.class, "Sim");
		TestScreens.onEdt(new Runnable() {
			public void run() {
				yes.doClick();
			}
		});
		show.join(5000);
		assertEquals(0, pressed.get());
		assertFalse(onEdt.isEmpty());
		assertFalse(onEdt.contains(Boolean.FALSE));
	}

	/** A message box given an empty list of buttons opens with its Fechar button and waits for it. */
	@Test
	public void boxWithAnEmptyButtonListWaitsForFechar() throws Exception {
		IArquitecturalDesktop desktop = TestScreens.desktop();
		final IServiceProvider sp = TestScreens.lookAndFeel();
		final AtomicInteger pressed = new AtomicInteger(-5);
		Thread show = new Thread() {
			public void run() {
				pressed.set(sp.getArquitecturalActions().showMessage(sp.getDataService().createDataServiceNode(),
						MessageDialog.OK_MESSAGE, "Aviso", new String[0], "Opera\u00e7\u00e3o conclu\u00edda"));
			}
		};
		show.setDaemon(true);
		show.start();
		MessageDialog dialog = frame(desktop, MessageDialog.class);
		assertNotNull(dialog);
		final AbstractButton fechar = find(dialog.getContentPane(), AbstractButton.class, "Fechar");
		TestScreens.onEdt(new Runnable() {
			public void run() {
				fechar.doClick();
			}
		});
		show.join(5000);
		assertEquals(MessageDialog.OK_OPTION, pressed.get());
	}

	@Test
	public void waitDialogFollowsProgressNotifications() throws Exception {
		IArquitecturalDesktop desktop = TestScreens.desktop();
		IServiceProvider sp = TestScreens.lookAndFeel();
		sp.getObserverManager().throwNotification(new BradescoWaitProgressStartNotification("Processando", 0, 3));
		WaitDialog wait = frame(desktop, WaitDialog.class);
		assertNotNull(wait);
		JProgressBar bar = find(wait.getContentPane(), JProgressBar.class, null);
		for (int i = 1; i <= 3; i++) {
			sp.getObserverManager().throwNotification(new BradescoWaitProgressNextNotification("Passo " + i, i));
			TestScreens.flush();
			assertEquals(i, bar.getValue());
		}
		assertEquals(bar.getMaximum(), bar.getValue());
		sp.getObserverManager().throwNotification(new BradescoWaitProgressStopNotification());
		TestScreens.flush();
		assertFalse(wait.isShowing());
	}

	/** On the root node the project-name lookup of the labels throws, so the build fails. */
	@Test(expected = BradescoBranchException.class)
	public void optionBoxThatFailsToBuildIsRefused() throws Exception {
		IServiceProvider sp = TestScreens.lookAndFeel();
		new MessageDialog(sp.getDataService().getRootDataServiceNode(), sp, MessageDialog.QUESTION_MESSAGE, "Aviso",
				new String[] { "Sim", "N\u00e3o" }, "Continuar?");
	}

	@Test
	public void closedWaitDialogTakesNoMoreProgress() throws Exception {
		IServiceProvider sp = TestScreens.lookAndFeel();
		WaitDialog wait = new WaitDialog(sp.getDataService().createDataServiceNode(), sp);
		JProgressBar bar = find(wait.getContentPane(), JProgressBar.class, null);
		wait.closeDialog();
		sp.getObserverManager().throwNotification(new BradescoWaitProgressNextNotification("Passo 1", 1));
		assertEquals(0, bar.getValue());
	}

	/** A modal box whose chosen button is the second one has that button focused while open. */
	@Test
	public void modalBoxFocusesTheChosenButtonWhileOpen() throws Exception {
		TestScreens.desktop();
		TestScreens.lookAndFeel();
		final QuestionBox[] box = new QuestionBox[1];
		TestScreens.onEdt(new Runnable() {
			public void run() {
				try {
					box[0] = new QuestionBox();
				} catch (BradescoBranchException e) {
					throw new IllegalStateException(e);
				}
			}
		});
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				box[0].openDialog();
			}
		});
		KeyboardFocusManager focus = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		for (int i = 0; i < 100 && (!box[0].isShowing() || focus.getFocusOwner() != box[0].btNo); i++) {
			Thread.sleep(50);
		}
		Component owner = focus.getFocusOwner();
		TestScreens.onEdt(new Runnable() {
			public void run() {
				box[0].btNo.doClick();
			}
		});
		assertSame(box[0].btNo, owner);
		assertFalse(box[0].isShowing());
	}

	/** A yes/no box whose focus goes to its second button, N\u00e3o. */
	static class QuestionBox extends BradescoAbstractDialog {
		private static final long serialVersionUID = 1L;

		QuestionBox() throws BradescoBranchException {
			super(Message.QUESTION, "Aviso", "Continuar?");
			focusIndex = 2;
			initialize();
		}
	}

	@Test
	public void statisticsPopupShowsCounts() throws Exception {
		TestScreens.lookAndFeel();
		StatisticMessageDialog dialog = new StatisticMessageDialog("Estat\u00edsticas", "N\u00famero de mensagens", 5, 2, 1, 3);
		JTable table = find(dialog.getContentPane(), JTable.class, null);
		assertEquals("Recebidas", table.getColumnName(0));
		assertEquals("5", table.getValueAt(0, 0));
		assertEquals("2", table.getValueAt(0, 1));
		assertEquals("1", table.getValueAt(0, 2));
		assertEquals("3", table.getValueAt(0, 3));
	}
}
