package br.com.elnoza.branch.aq.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.windowengine.IArquitecturalWindow;
import br.com.elnoza.core.windowengine.WindowEngine;
import br.com.elnoza.standin.DeviceStandIn;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * While the card reader reads, its wait window is open through the window engine;
 * it closes when the reader answers.
 */
public class CardReaderTest {

	@Test
	public void waitWindowIsOpenWhileTheCardIsRead() throws Exception {
		final IServiceProvider sp = ServiceProvider.getInstance();
		ProgramStart.start();
		ProgramStart.logon("CAIXA1", "senha1");
		final WindowEngine engine = (WindowEngine) sp.getWindowEngine();
		final List<Integer> waitWindows = new ArrayList<Integer>();
		PropertyChangeListener windows = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				waitWindows.add(waitWindows(engine));
			}
		};
		engine.addPropertyChangeListener(windows);
		try {
			IDataServiceNode node = sp.getDataService().createDataServiceNode("venda");
			DeviceStandIn.get("CardReader").enter("braReadApplication", "0");
			sp.getArquitecturalActions().getCardChipManager().braReadApplication("S1", "1", 0, "1", node);
		} finally {
			engine.removePropertyChangeListener(windows);
		}
		assertTrue(waitWindows.contains(1));
		assertEquals(0, waitWindows(engine));
	}

	private static int waitWindows(WindowEngine engine) {
		int count = 0;
		for (IArquitecturalWindow window : new ArrayList<IArquitecturalWindow>(engine.getOpenedWindows())) {
			if (window.getInternalComponent() instanceof CardReader.WaitDialog) {
				count++;
			}
		}
		return count;
	}
}
