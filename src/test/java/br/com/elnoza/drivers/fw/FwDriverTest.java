package br.com.elnoza.drivers.fw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.drivers.FwReturn;
import br.com.elnoza.core.drivers.IFWdriver;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.windowengine.IArquitecturalWindow;
import br.com.elnoza.core.windowengine.WindowEngine;
import br.com.elnoza.standin.HostStandIn;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Flows run by the logon driver FWDriver on the host, with their return codes.
 */
public class FwDriverTest {

	private final IServiceProvider sp = ServiceProvider.getInstance();

	private final IFWdriver host = (IFWdriver) sp.getDriverManager().getDriver("FWDriver");

	@After
	public void hostBackOnLine() {
		HostStandIn.getInstance().setOnline(true);
	}

	@Test
	public void printFlowReturnsZeroAndItsMessage() {
		IDataServiceNode node = sp.getDataService().createDataServiceNode("impd");
		node.addSimpleObject("KEY_DOCUMENTO", "DOC-77");

		FwReturn ret = host.executeFWProcess(new String[] { "IMPDIAAD" }, node, false);

		assertEquals(0, ret.getReturnCode());
		assertEquals(1, ret.getMessages().size());
		assertTrue(ret.getMessages().get(0).getText().contains("DOC-77"));
		assertEquals("0", node.getSimpleObject("ResponseCode").getValue());
	}

	/** The host's reply also comes back through the parameters (as a FWOP flow's fwopOutput does). */
	@Test
	public void replyComesBackThroughTheParameters() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("USER", "CAIXA1");
		params.put("PASSWORD", "senha1");
		assertEquals(0, host.executeFWProcess(new String[] { "CHECKCREDENTIALS" }, null, params, false).getReturnCode());
		assertEquals("CAIXA1", params.get("UserId"));
	}

	/** The connection check the program runs after logon (ProbeManager). */
	@Test
	public void hostAnswersTheConnectionCheck() {
		FwReturn ret = host.executeFWProcess(new String[] { "PING" }, null, false);
		assertEquals(0, ret.getReturnCode());
		assertTrue(ret.getMessages().isEmpty());
	}

	@Test
	public void errorsOfTheFlowAndOfTheHost() {
		IDataServiceNode node = sp.getDataService().createDataServiceNode("impd");
		// business error: no document given
		FwReturn ret = host.executeFWProcess(new String[] { "IMPDIAAD" }, node, false);
		assertEquals(8, ret.getReturnCode());
		// a flow the host does not know
		assertEquals(12, host.executeFWProcess(new String[] { "XPTOIAAA" }, node, false).getReturnCode());
		// host off line
		HostStandIn.getInstance().setOnline(false);
		assertEquals(-1, host.executeFWProcess(new String[] { "IMPDIAAD" }, node, false).getReturnCode());
		assertEquals("-1", node.getSimpleObject("ResponseCode").getValue());
	}

	/**
	 * The IMPD search dialog of the host driver, opened as business code opens it: the document
	 * typed and Pesquisar run the IMPD flow on the host.
	 */
	@Test(timeout = 60000)
	public void impdSearchDialogRunsTheFlow() throws Exception {
		ProgramStart.start();
		ProgramStart.logon();
		final IDataServiceNode node = sp.getDataService().createDataServiceNode("impd");
		Thread caller = new Thread(new Runnable() {
			public void run() {
				sp.getArquitecturalActions().openIMPDSearchDialog(node);
			}
		});
		caller.start();
		IMPDSearchDialog dialog = null;
		while (dialog == null) {
			Thread.sleep(100);
			List<IArquitecturalWindow> windows = ((WindowEngine) sp.getWindowEngine()).getOpenedWindows();
			synchronized (windows) {
				for (IArquitecturalWindow window : windows) {
					if (window.getInternalComponent() instanceof IMPDSearchDialog) {
						dialog = (IMPDSearchDialog) window.getInternalComponent();
					}
				}
			}
		}
		final JTextField documento = ProgramStart.find(dialog, JTextField.class);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				documento.setText("DOC-99");
			}
		});
		ProgramStart.click(ProgramStart.withText(dialog, JButton.class, "Pesquisar"));
		assertEquals("0", node.getContainerObject("RESULT").getSimpleObject("ResponseCode").getValue());
		assertNotNull(ProgramStart.withText(dialog, JLabel.class, "Documento DOC-99 enviado para impressao"));
		ProgramStart.click(ProgramStart.withText(dialog, JButton.class, "Fechar"));
		caller.join();
	}
}
