package br.com.elnoza.branch.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.contingencia.IGestorTransacoesLocais;
import br.com.elnoza.core.aq.service.contingencia.enums.MessageStatus;
import br.com.elnoza.core.serviceImpl.ContingencyServiceBranchBridge;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.dialogs.ContingencyAuthorizationDialog;
import br.com.elnoza.core.ui.dialogs.MessageDialogExport;
import br.com.elnoza.core.ui.dialogs.SynchronizingModalDialog;
import br.com.elnoza.standin.HostStandIn;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * With the host down a transaction is kept locally; with the host back the flush
 * sends it under the synchronising window; the export asks the authorizer's card (the
 * contingency authorisation) and shows its totals; exported messages go to the portable device.
 * Through "contingencyManager" and the contingency bridge, as the status line and the actions
 * engine reach them, on the program's desktop with a user logged on.
 */
public class GestorTransacoesLocaisTest {

	private final IServiceProvider sp = ServiceProvider.getInstance();
	private final IGestorTransacoesLocais gestor = sp.getGestorTransacoesLocais();
	private final ContingencyServiceBranchBridge bridge = ContingencyServiceBranchBridge.getInstance();

	@BeforeClass
	public static void logon() throws Exception {
		ProgramStart.start();
		ProgramStart.logon("CAIXA1", "senha1");
	}

	@After
	public void hostBack() {
		HostStandIn.getInstance().setOnline(true);
	}

	private IDataServiceNode documento(String key) {
		IDataServiceNode node = sp.getDataService().createDataServiceNode();
		if (key != null) {
			node.addSimpleObject("KEY_DOCUMENTO", key);
		}
		return node;
	}

	private String executar(IDataServiceNode node) {
		return gestor.executarProcessoLocal("IMPDIAAD", "ImprimirLocal", node);
	}

	@Test
	public void offlineTransactionIsKeptAndFlushedWhenHostIsBack() throws Exception {
		HostStandIn.getInstance().setOnline(false);
		assertFalse(gestor.isOnline());
		assertFalse(bridge.isBackendOnline());
		int receivedBefore = bridge.getNumberReceivedMessages();
		int synchronizedBefore = bridge.getNumberSynchronizedMessages();
		assertTrue(executar(documento("DOC-OFF")).contains("<status>CONTINGENCIA</status>"));
		assertEquals(receivedBefore + 1, bridge.getNumberReceivedMessages());

		HostStandIn.getInstance().setOnline(true);
		assertTrue(gestor.isOnline());
		int pending = bridge.getNumberReceivedMessages() + bridge.getNumberErrorSyncMessages();
		final List<String> shown = new CopyOnWriteArrayList<String>();
		AWTEventListener closed = new AWTEventListener() {
			public void eventDispatched(AWTEvent event) {
				if (event.getID() == WindowEvent.WINDOW_CLOSED && event.getSource() instanceof SynchronizingModalDialog) {
					shown.add(((SynchronizingModalDialog) event.getSource()).getProgressLbl().getText());
				}
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(closed, AWTEvent.WINDOW_EVENT_MASK);
		bridge.flushMessages();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		Toolkit.getDefaultToolkit().removeAWTEventListener(closed);
		assertTrue(shown.toString(), shown.contains("Mensagens sincronizadas: " + pending + "/" + pending));
		assertEquals(0, bridge.getNumberReceivedMessages());
		assertTrue(bridge.getNumberSynchronizedMessages() >= synchronizedBefore + 1);
		assertTrue(executar(documento("DOC-ON")).contains("<status>ONLINE</status><retorno>0</retorno>"));
	}

	@Test
	public void failedSyncIsCountedAndExportedToPortableDevice() throws Exception {
		HostStandIn.getInstance().setOnline(false);
		executar(documento(null));
		HostStandIn.getInstance().setOnline(true);
		int errorsBefore = bridge.getNumberErrorSyncMessages();
		gestor.startSynchronization();
		assertEquals(errorsBefore + 1, bridge.getNumberErrorSyncMessages());
		assertTrue(gestor.hasMessages(MessageStatus.ERROR_SYNCHRONIZED, 2));

		int pending = bridge.getNumberReceivedMessages() + bridge.getNumberErrorSyncMessages();
		FutureTask<Boolean> export = new FutureTask<Boolean>(() -> bridge.export());
		new Thread(export).start();
		passAuthorizerCard();
		MessageDialogExport totals = (MessageDialogExport) showing(MessageDialogExport.class);
		JTable table = ProgramStart.find(totals, JTable.class);
		assertEquals(String.valueOf(pending), table.getValueAt(0, 0));
		assertEquals(String.valueOf(pending), table.getValueAt(0, 1));
		assertEquals("0", table.getValueAt(0, 2));
		ProgramStart.click(ProgramStart.find(totals, JButton.class));
		assertTrue(export.get(30, TimeUnit.SECONDS));
		assertEquals(0, bridge.getNumberErrorSyncMessages());
		File device = new File(sp.getConfigurationManager().getPath(), "dispositivo");
		int filesBefore = device.isDirectory() ? device.list().length : 0;
		bridge.exportMessagesToPortableDevice(MessageStatus.EXPORTED);
		assertEquals(filesBefore + 1, device.list().length);
	}

	/**
	 * An export that cannot write its file (a plain file stands where the export folder should be)
	 * leaves the transaction pending, and the flush with the host back still sends it.
	 */
	@Test
	public void failedExportKeepsTransactionsForTheFlush() throws Exception {
		HostStandIn.getInstance().setOnline(false);
		executar(documento("DOC-EXP"));
		int received = bridge.getNumberReceivedMessages();
		int synchronizedBefore = bridge.getNumberSynchronizedMessages();
		File folder = new File(sp.getConfigurationManager().getPersistencePath(), "contingencia" + File.separator + "exportacao");
		File aside = new File(folder.getPath() + ".aside");
		folder.renameTo(aside);
		assertTrue(folder.createNewFile());
		try {
			FutureTask<Boolean> export = new FutureTask<Boolean>(() -> bridge.export());
			new Thread(export).start();
			passAuthorizerCard();
			ProgramStart.click(ProgramStart.find(showing(MessageDialogExport.class), JButton.class));
			assertFalse(export.get(30, TimeUnit.SECONDS));
		} finally {
			folder.delete();
			aside.renameTo(folder);
		}
		assertEquals(received, bridge.getNumberReceivedMessages());

		HostStandIn.getInstance().setOnline(true);
		bridge.flushMessages();
		assertEquals(0, bridge.getNumberReceivedMessages());
		assertTrue(bridge.getNumberSynchronizedMessages() >= synchronizedBefore + 1);
	}

	/**
	 * The card reader types the track into the dialog's reader panel: 36 digits, the shifted end
	 * sentinel, then TAB.
	 */
	private static void passAuthorizerCard() throws Exception {
		JInternalFrame dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (JInternalFrame frame : ServiceProvider.getInstance().getArchitecturalDesktop().getInternalDesktop().getAllFrames()) {
				dialog = frame instanceof ContingencyAuthorizationDialog && frame.isShowing() ? frame : dialog;
			}
		}
		JPanel reader = null;
		for (Component c : dialog.getContentPane().getComponents()) {
			reader = c instanceof JPanel && java.util.Arrays.asList(c.getKeyListeners()).contains(dialog) ? (JPanel) c : reader;
		}
		for (int i = 0; i < 50 && !reader.isFocusOwner(); i++) {
			Thread.sleep(100);
		}
		Robot robot = new Robot();
		for (char digit : "023712340012345610000500000001010010".toCharArray()) {
			robot.keyPress(KeyEvent.VK_0 + digit - '0');
			robot.keyRelease(KeyEvent.VK_0 + digit - '0');
		}
		robot.keyPress(KeyEvent.VK_SHIFT);
		robot.keyPress(KeyEvent.VK_SLASH);
		robot.keyRelease(KeyEvent.VK_SLASH);
		robot.keyRelease(KeyEvent.VK_SHIFT);
		robot.keyPress(KeyEvent.VK_TAB);
		robot.keyRelease(KeyEvent.VK_TAB);
		robot.waitForIdle();
	}

	private static Window showing(Class<? extends Window> type) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					return w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError(type.getSimpleName() + " not shown");
	}
}
