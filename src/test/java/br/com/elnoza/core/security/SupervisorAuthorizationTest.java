package br.com.elnoza.core.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.InvalidLoginException;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.dialogs.AuthorizationDialog;

import java.awt.GraphicsEnvironment;

import org.junit.Assume;
import org.junit.Test;

/**
 * The supervisor authorisation checks the supervisor's password on the host and hands
 * back the result, the user and the levels; a wrong password is refused. Needs a display.
 */
public class SupervisorAuthorizationTest {

	private final IServiceProvider sp = ServiceProvider.getInstance();

	@Test
	public void rightPasswordAuthorisesWrongPasswordIsRefused() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		IDataServiceNode node = sp.getDataService().createDataServiceNode("autorizacao");
		IContainerObject output = node.addContainerObject("saida");
		AuthorizationDialog dialog = new AuthorizationDialog(node, sp, 2, null, 1, false, output, false);

		assertEquals(0, dialog.sendToCics("GERENTE1", "senha2"));
		assertTrue(output.getSimpleObject("RESULT").getBooleanValue());
		assertEquals("GERENTE1", output.getSimpleObject("USER").getValue());
		assertEquals("GERENTE1", output.getSimpleObject("CodFunc").getValue());
		assertEquals("05", output.getSimpleObject("nivelReal").getValue());

		try {
			dialog.sendToCics("GERENTE1", "errada");
			fail("wrong supervisor password accepted");
		} catch (InvalidLoginException expected) {
			assertEquals("GSEG0044", expected.getFwCode());
		}
	}
}
