package br.com.elnoza.branch.aq.driver.cmc7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.ICMC7Driver;
import br.com.elnoza.core.aq.driver.ICMC7Observer;
import br.com.elnoza.core.aq.driver.IDriverState;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.event.notificator.impl.CMC7Event;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.standin.CMC7StandIn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The reader side: a line read by the document reader reaches the CMC7 events and the
 * observers, unless the reader is blocked; the driver splits cheque and barcode lines into their
 * fields.
 */
public class CMC7DriverTest implements ICMC7Observer {

	private final IServiceProvider sp = ServiceProvider.getInstance();

	private final List<String> reads = new ArrayList<String>();

	public void notifyCMC7() {
		reads.add("observador");
	}

	@Test
	public void readLineReachesEventsAndObservers() {
		ICMC7Driver driver = sp.getDriverManager().getCMC7Driver();
		// the reader works while its driver is open (from logon to logoff)
		boolean open = sp.getDriverManager().getDriver("CMC7Driver").getState().getName() == IDriverState.OPEN_AVAILABLE;
		if (!open) {
			sp.getDriverManager().initializeDrivers();
			sp.getDriverManager().openDrivers(sp.getDataService().createDataServiceNode("Logon"));
		}
		EventParameters params = new EventParameters();
		params.addEventParameter("operationAlias", "exemplo.cliente");
		CMC7Event event = new CMC7Event("cmc7", params) {
			@Override
			public void execute(EventNotificator notificator, EventParameters read) {
				reads.add(read.getParameterValue("dsnName") + "=" + read.getParameterValue("dsnValue"));
			}
		};
		event.init();
		sp.getDriverManager().getCMC7DriverObserver().addObserver(this);
		try {
			CMC7StandIn.read("<23712345<0180012345>123456789012:");
			driver.setBlock(true);
			CMC7StandIn.read("<00000000<0000000000>000000000000:");
			driver.setBlock(false);
		} finally {
			sp.getDriverManager().getCMC7DriverObserver().removeObserver(this);
			event.destroy();
			if (!open) {
				sp.getDriverManager().closeAllDrivers();
			}
		}
		assertEquals(2, reads.size());
		assertEquals("cmc7Result=<23712345<0180012345>123456789012:", reads.get(0));
		assertEquals("observador", reads.get(1));
	}

	@Test
	public void chequeAndBarcodeLinesAreSplit() {
		ICMC7Driver driver = sp.getDriverManager().getCMC7Driver();
		Map<String, String> cheque = new HashMap<String, String>();
		driver.treatReadCMC7("<23712345<0180012345>123456789012:", cheque);
		assertEquals("237", cheque.get("banco"));
		assertEquals("1234", cheque.get("agencia"));
		assertEquals("018", cheque.get("compensacao"));
		assertEquals("001234", cheque.get("numeroCheque"));
		assertEquals("2345678901", cheque.get("conta"));

		Map<String, String> boleto = new HashMap<String, String>();
		driver.treatReadCobranca("23791234500000123450000000000000000000000000", boleto);
		assertEquals("237", boleto.get("banco"));
		assertEquals("2345", boleto.get("fatorVencimento"));
		assertEquals("0000012345", boleto.get("valor"));
		assertTrue(boleto.get("campoLivre").length() == 25);
	}

	/**
	 * Logged on, a cheque line read opens the operation the events XML names (the example),
	 * its data holding the document type and the cheque's fields.
	 */
	@Test(timeout = 60000)
	public void readLineOpensTheOperationWithTheDocument() throws Exception {
		ProgramStart.start();
		ProgramStart.logon("CAIXA1", "senha1");
		CMC7StandIn.read("<23712345<0180012345>123456789012:");
		IDataServiceNode node = ProgramStart.field(ProgramStart.waitForDialog(null), "txtNome").getDataServiceNode();
		IContainerObject operation = node.getContainerObject("LB_Operation");
		assertEquals("CH", operation.getSimpleObject("tipoDocumento").getValue());
		assertEquals("237", operation.getSimpleObject("banco").getValue());
	}
}
