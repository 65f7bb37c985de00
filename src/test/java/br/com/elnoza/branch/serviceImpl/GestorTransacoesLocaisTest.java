package br.com.elnoza.branch.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.contingencia.IGestorTransacoesLocais;
import br.com.elnoza.core.aq.service.contingencia.enums.MessageStatus;
import br.com.elnoza.core.serviceImpl.ContingencyServiceBranchBridge;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.standin.HostStandIn;

import java.io.File;

import org.junit.After;
import org.junit.Test;

/**
 * SERVICES-9: with the host down a transaction is kept locally; with the host back the flush
 * sends it; exported messages go to the portable device. Through "contingencyManager" and the
 * contingency bridge, as the status line and the actions engine reach them.
 */
public class GestorTransacoesLocaisTest {

	private final IServiceProvider sp = ServiceProvider.getInstance();
	private final IGestorTransacoesLocais gestor = sp.getGestorTransacoesLocais();
	private final ContingencyServiceBranchBridge bridge = ContingencyServiceBranchBridge.getInstance();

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
	public void offlineTransactionIsKeptAndFlushedWhenHostIsBack() {
		HostStandIn.getInstance().setOnline(false);
		assertFalse(gestor.isOnline());
		assertFalse(bridge.isBackendOnline());
		int receivedBefore = bridge.getNumberReceivedMessages();
		int synchronizedBefore = bridge.getNumberSynchronizedMessages();
		assertTrue(executar(documento("DOC-OFF")).contains("<status>CONTINGENCIA</status>"));
		assertEquals(receivedBefore + 1, bridge.getNumberReceivedMessages());

		HostStandIn.getInstance().setOnline(true);
		assertTrue(gestor.isOnline());
		bridge.flushMessages();
		assertEquals(0, bridge.getNumberReceivedMessages());
		assertTrue(bridge.getNumberSynchronizedMessages() >= synchronizedBefore + 1);
		assertTrue(executar(documento("DOC-ON")).contains("<status>ONLINE</status><retorno>0</retorno>"));
	}

	@Test
	public void failedSyncIsCountedAndExportedToPortableDevice() {
		HostStandIn.getInstance().setOnline(false);
		executar(documento(null));
		HostStandIn.getInstance().setOnline(true);
		int errorsBefore = bridge.getNumberErrorSyncMessages();
		gestor.startSynchronization();
		assertEquals(errorsBefore + 1, bridge.getNumberErrorSyncMessages());
		assertTrue(gestor.hasMessages(MessageStatus.ERROR_SYNCHRONIZED, 2));

		assertTrue(bridge.export());
		assertEquals(0, bridge.getNumberErrorSyncMessages());
		File device = new File(sp.getConfigurationManager().getPath(), "dispositivo");
		int filesBefore = device.isDirectory() ? device.list().length : 0;
		bridge.exportMessagesToPortableDevice(MessageStatus.EXPORTED);
		assertEquals(filesBefore + 1, device.list().length);
	}
}
