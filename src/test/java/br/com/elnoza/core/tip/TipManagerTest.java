package br.com.elnoza.core.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.tip.client.TipClient;
import br.com.elnoza.core.tip.client.TipClientFactory;
import br.com.elnoza.core.tip.config.TipConfig;
import br.com.elnoza.core.tip.config.TipStatsConfigType;
import br.com.elnoza.core.tip.ui.TipDialog;

import java.lang.reflect.Field;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * The tip of the day after logon, with the tips of the simulation XML: tip 1, Next gives
 * tip 2, OK closes the dialog and the tip read long enough is counted.
 */
public class TipManagerTest {

	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static String title(TipDialog dialog) throws Exception {
		return ((JLabel) field(dialog, "lblTipTitle")).getText();
	}

	/** As after logon: the opened dialog holds the calling thread until it closes. */
	private static Thread startTipProcess(final TipManager manager) {
		Thread logon = new Thread(new Runnable() {
			public void run() {
				manager.startTipProcess();
			}
		});
		logon.start();
		return logon;
	}

	private static TipDialog waitForDialog(TipManager manager) throws Exception {
		TipDialog dialog = null;
		for (int i = 0; i < 100 && (dialog == null || !dialog.isShowing()); i++) {
			Thread.sleep(100);
			dialog = (TipDialog) field(manager, "tipDialog");
		}
		return dialog;
	}

	@Test
	public void tipsAreShownInTurnAndTheReadOneIsCounted() throws Exception {
		ProgramStart.start();
		final TipManager manager = new TipManager();
		Thread logon = startTipProcess(manager);
		TipDialog dialog = waitForDialog(manager);
		assertTrue(dialog.isShowing());
		assertEquals("Atalhos", title(dialog));

		ProgramStart.click((AbstractButton) field(dialog, "lnkNext"));
		assertEquals("Localizar", title(dialog));
		assertFalse(((AbstractButton) field(dialog, "lnkNext")).isEnabled());

		// read for the configured time (TipClientConfig.xml, TimeToRead) before OK
		Thread.sleep(3100);
		ProgramStart.click((AbstractButton) field(dialog, "btnOK"));
		logon.join(10000);
		assertFalse(logon.isAlive());
		assertFalse(dialog.isShowing());

		List<AccumulatorTO> reads = TipStore.getInstance().getAccumulators();
		assertEquals(1, reads.size());
		assertEquals(2, reads.get(0).getTipId());
		assertEquals(1, reads.get(0).getAmmountRead());
	}

	/**
	 * A configuration without TipStatsConfig still shows the tips; with no time to read, OK counts
	 * the tip shown as read.
	 */
	@Test
	public void tipsAreShownWithoutStatsConfig() throws Exception {
		ProgramStart.start();
		TipStatsConfigType stats = TipConfig.getInstance().getConfig().getTipStatsConfig();
		TipConfig.getInstance().getConfig().setTipStatsConfig(null);
		try {
			TipManager manager = new TipManager();
			Thread logon = startTipProcess(manager);
			TipDialog dialog = waitForDialog(manager);
			assertTrue(dialog != null && dialog.isShowing());
			ProgramStart.click((AbstractButton) field(dialog, "btnOK"));
			logon.join(10000);
			assertEquals(1, TipStore.getInstance().getAccumulators().size());
		} finally {
			TipConfig.getInstance().getConfig().setTipStatsConfig(stats);
		}
	}

	/**
	 * With the simulation off the tips come from the host's tip flow, for the logged-on user's
	 * dependency (1234): the general tips and those of its branch, a page at a time.
	 */
	@Test
	public void tipsComeFromTheHostFlow() throws Exception {
		ProgramStart.start();
		ProgramStart.logon("CAIXA1", "senha1");
		TipConfig.getInstance().getConfig().setSimulateTipClient(false);
		try {
			TipClient client = TipClientFactory.createCurrentConfigClient();
			assertEquals("Atalhos", client.retrieveTip().getTitle());
			assertEquals("Localizar", client.retrieveTip().getTitle());
			assertEquals("Bloqueio", client.retrieveTip().getTitle());
			assertNull(client.retrieveTip());
		} finally {
			TipConfig.getInstance().getConfig().setSimulateTipClient(true);
		}
	}
}
