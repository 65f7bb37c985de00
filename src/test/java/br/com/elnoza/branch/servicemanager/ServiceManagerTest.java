package br.com.elnoza.branch.servicemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.service.IServiceManager;
import br.com.elnoza.core.aq.service.status.ServiceStatus;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.servicemanager.IArchitecturalServiceManager;

import org.junit.Before;
import org.junit.Test;

/**
 * The bus ServiceProvider loads by name runs the services of the services map
 * and leaves RETURN/ResponseCode and MESSAGES in the context.
 */
public class ServiceManagerTest {

	private IServiceManager bus;
	private IContext context;

	@Before
	public void setUp() {
		bus = ServiceProvider.getInstance().getServiceManager();
		context = ServiceProvider.getInstance().getContextManager().getSessionContext();
	}

	private String responseCode() {
		return context.getContainerItem(IServiceManager.CONTAINER_RETURN_NAME)
				.getSimpleItem(IServiceManager.SIMPLE_RESPONSE_CODE).getValue();
	}

	private IContainerItem firstMessage() {
		return context.getContainerItem(IServiceManager.CONTAINER_RETURN_NAME)
				.getListItem(IServiceManager.CONTAINER_RETURN_MESSAGES).getContainerItem(0);
	}

	@Test
	public void registeredServiceRunsAndReturnsOk() {
		assertEquals(Integer.valueOf(5), bus.execute("ServicoTeste", "somar", context, Boolean.FALSE, 2, 3));
		assertEquals("0", responseCode());
	}

	@Test
	public void unknownServiceIsStructuralError() {
		assertNull(bus.execute("Inexistente", "rollback", context, Boolean.FALSE));
		assertEquals("12", responseCode());
		assertTrue(firstMessage().getSimpleItem(IServiceManager.SIMPLE_RETURN_TEXT).getValue().contains("Inexistente"));
		assertNull(bus.getState("Inexistente"));
	}

	@Test
	public void businessExceptionIsFunctionalErrorWithItsCode() {
		bus.execute("ServicoTeste", "recusar", context, Boolean.FALSE, "saldo insuficiente");
		assertEquals("8", responseCode());
		assertEquals("TST02", firstMessage().getSimpleItem(IServiceManager.SIMPLE_RETURN_CODE).getValue());
		// a later successful call starts a clean RETURN
		bus.execute("ServicoTeste", "somar", context, Boolean.FALSE, 1, 1);
		assertEquals("0", responseCode());
		assertNull(firstMessage());
	}

	@Test
	public void stoppedBusRefusesAndLogonStartsServices() {
		IArchitecturalServiceManager arq = (IArchitecturalServiceManager) bus;
		arq.stop();
		try {
			bus.execute("ServicoTeste", "somar", context, Boolean.FALSE, 1, 1);
			assertEquals("10", responseCode());
			assertEquals(ServiceStatus.PARADO, bus.getState("ServicoTeste"));
		} finally {
			arq.start();
		}
		bus.startLogonServices();
		assertEquals(ServiceStatus.INICIADO, bus.getState("ServicoTeste"));
		bus.stopAllServices();
		assertEquals(ServiceStatus.PARADO, bus.getState("ServicoTeste"));
	}
}
