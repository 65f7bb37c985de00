package br.com.elnoza.core.actionsengine.operationsfactory.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.actionsengine.operationsfactory.OperationsEngine;
import br.com.elnoza.core.actionsengine.operationsfactory.OperationsFactory;
import br.com.elnoza.core.aq.context.items.ISimpleDataItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.contextImpl.manager.ContextManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.serviceImpl.error.ErrorDialog;
import br.com.elnoza.core.windowengine.IArquitecturalWindow;
import br.com.elnoza.core.windowengine.WindowEngine;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Rules of the operation flows (flow.xml), run through the operation API: routes of a decision,
 * a flow without an end, an event that fails and an operation cancelled by its event. The test
 * project "navteste" is this package; its events are in project.events.
 */
public class NavigationRulesTest {

	public static final String FIM = "fimNavegacao";

	private static final IServiceProvider SP = ServiceProvider.getInstance();

	@BeforeClass
	public static void startAndLoadTestProject() throws Exception {
		ProgramStart.start();
		ProgramStart.logon();
		ActionsEngine engine = (ActionsEngine) SP.getActionsEngine();
		engine.getProjects().put("navteste", NavigationRulesTest.class.getPackage().getName());
		for (String operation : new String[] { "rotas", "semFim", "falha", "cancela" }) {
			String id = "navteste." + operation;
			engine.getOperations().put(id,
					new OperationsFactory(SP, engine, engine, engine.getProjects(), id, new HashMap<String, String>()));
		}
	}

	@Before
	public void clearEnd() {
		ContextManager.getInstance().getSessionContext().removeChild(FIM);
	}

	@Test
	public void decisionTakesTheRouteOfTheEventResult() {
		assertTrue(run("rotas", "a"));
		assertEquals("A", fim());
	}

	@Test
	public void decisionTakesTheDefaultRouteForOtherResults() {
		assertTrue(run("rotas", "z"));
		assertEquals("B", fim());
	}

	@Test
	public void flowWithoutEndIsRefused() {
		assertFalse(run("semFim", null));
		assertEquals(0, OperationsEngine.getInstace().getOperationsCount());
	}

	@Test
	public void failingEventIsShownAndTheFlowGoesOn() throws Exception {
		Thread operation = new Thread() {
			public void run() {
				NavigationRulesTest.run("falha", null);
			}
		};
		operation.start();
		ErrorDialog error = waitForErrorDialog();
		ProgramStart.click(findButton(error.getContentPane(), "Ok"));
		operation.join(20000);
		assertFalse(operation.isAlive());
		assertEquals("A", fim());
	}

	@Test
	public void cancelledOperationStopsItsFlow() {
		assertTrue(run("cancela", null));
		assertNull(fim());
	}

	private static boolean run(String operation, String rota) {
		Map<String, String> params = new HashMap<String, String>();
		if (rota != null) {
			params.put("REGISTER_PARAMS_IN_NODE", "true");
			params.put("rota", rota);
		}
		IDataServiceNode node = SP.getDataService().getDefaultParentDataServiceNode();
		return SP.getArquitecturalActions().executeOperation(node, "navteste." + operation, params, true);
	}

	private static String fim() {
		ISimpleDataItem item = ContextManager.getInstance().getSessionContext().getSimpleItem(FIM);
		return item == null ? null : item.getValue();
	}

	private static ErrorDialog waitForErrorDialog() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			List<IArquitecturalWindow> windows = ((WindowEngine) SP.getWindowEngine()).getOpenedWindows();
			synchronized (windows) {
				for (IArquitecturalWindow window : windows) {
					if (window.getInternalComponent() instanceof ErrorDialog) {
						return (ErrorDialog) window.getInternalComponent();
					}
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("error dialog not shown");
	}

	private static AbstractButton findButton(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
			if (c instanceof Container) {
				AbstractButton button = findButton((Container) c, text);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}
}
