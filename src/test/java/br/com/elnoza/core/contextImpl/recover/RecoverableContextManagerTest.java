package br.com.elnoza.core.contextImpl.recover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.elnoza.core.aq.context.factory.IContextItemFactory;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.recover.IRecoverableContextManager;
import br.com.elnoza.core.aq.service.ICommonsServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import org.junit.Test;

/**
 * An item marked recoverable is written to the persistent-context folder and read back
 * by the manager of the next run.
 */
public class RecoverableContextManagerTest {

	private final ICommonsServiceProvider sp = (ICommonsServiceProvider) ServiceProvider.getInstance();

	@Test
	public void recoverableItemComesBackInANewRun() {
		IContextItemFactory factory = sp.getContextManager().getContextItemFactory();
		IContainerItem cliente = factory.createContainerItem("cliente");
		cliente.addSimpleItem("nome", "Ana Souza");

		IRecoverableContextManager manager = sp.getRecoverableContextManager();
		assertEquals(0, manager.setContextItemAsRecoverableWithReturn("teste.cliente", cliente, false));

		// the manager of a new run reads the folder again
		IContainerItem lido = (IContainerItem) new RecoverableContextManager().getContextItemFromRecoverableArea("teste.cliente");
		assertEquals("Ana Souza", lido.getSimpleItem("nome").getValue());

		manager.removeContextItemFromRecoverableArea("teste.cliente");
		assertNull(new RecoverableContextManager().getContextItemFromRecoverableArea("teste.cliente"));
	}
}
