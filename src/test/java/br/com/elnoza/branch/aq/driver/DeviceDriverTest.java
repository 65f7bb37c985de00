package br.com.elnoza.branch.aq.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.IDriverState;
import br.com.elnoza.core.aq.exceptions.InitTransactionException;
import br.com.elnoza.core.aq.service.IArquitecturalActions;
import br.com.elnoza.core.aq.service.ISecurityDriverManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.standin.DeviceStandIn;
import br.com.elnoza.standin.PinpadStandIn;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/**
 * The commands of the pinpad, chip-card, security and AB2
 * panel facades reach their drivers, which answer with what was entered at the device.
 */
public class DeviceDriverTest {

	private final IServiceProvider sp = ServiceProvider.getInstance();

	private final IArquitecturalActions actions = sp.getArquitecturalActions();

	@Before
	public void logonOpensTheDrivers() throws Exception {
		// the card reader shows its wait window on the program's desktop
		ProgramStart.start();
		if (sp.getDriverManager().getDriver("SecurityDriver").getState().getName() != IDriverState.OPEN_AVAILABLE) {
			sp.getDriverManager().initializeDrivers();
			sp.getDriverManager().openDrivers(sp.getDataService().createDataServiceNode("Logon"));
		}
	}

	private static String answer(IDataServiceNode node, String command) {
		return node.getContainerObject(command).getSimpleObject(command).getValue();
	}

	@Test
	public void commandsAreAnsweredWithWhatIsEnteredAtTheDevice() throws Exception {
		IDataServiceNode node = sp.getDataService().createDataServiceNode("venda");
		DeviceStandIn.get("PinpadDriver").enter("pinRead", "4321");
		actions.getPinpadAccessManager().pinRead(4, "Senha:", "1", node);
		assertEquals("4321", answer(node, "pinRead"));
		actions.getPinpadAccessManager().writeDisplay("VALOR 10,00", 1, "0", node);
		assertEquals("VALOR 10,00", DeviceStandIn.get("PinpadDriver").getReceived("writeDisplay").get(0));

		DeviceStandIn.get("CardReader").enter("braCheckPin", "0");
		actions.getCardChipManager().braCheckPin("S1", "1234", node);
		assertEquals(Arrays.asList("S1", "1234"), DeviceStandIn.get("CardReader").getReceived("braCheckPin"));
		assertEquals("0", answer(node, "braCheckPin"));

		// no module answering: unavailable
		assertEquals(ISecurityDriverManager.INDISPONIVEL, actions.getSecurityDriverManager().getStatus(node));
		DeviceStandIn.get("SecurityDriver").enter("getStatus", "2");
		assertEquals(ISecurityDriverManager.DISPONIVEL, actions.getSecurityDriverManager().getStatus(node));

		actions.getPanelManager().beginOp02("77");
		actions.getPanelManager().valorDebito("10,00");
		actions.getPanelManager().endOp02();
		assertEquals(Arrays.asList("<OP_02 id=\"77\"><DEB>10,00</DEB></OP_02>", "77"),
				DeviceStandIn.get("ServerReqDriver").getReceived("menusAB2notify"));
	}

	@Test
	public void noPinpadNoCommand() {
		String serial = PinpadStandIn.getSerialNumber();
		PinpadStandIn.plug(null);
		try {
			actions.getPinpadAccessManager().sendBeep("COM1", sp.getDataService().createDataServiceNode("venda"));
			fail("a command ran with no pinpad");
		} catch (InitTransactionException expected) {
			// the driver reports the device missing
		} finally {
			PinpadStandIn.plug(serial);
		}
	}
}
