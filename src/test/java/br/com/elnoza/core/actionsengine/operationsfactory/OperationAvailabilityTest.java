package br.com.elnoza.core.actionsengine.operationsfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.IActionsEngine;
import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.menu.IMenuSECOService;
import br.com.elnoza.core.aq.service.IEventsServiceProvider;
import br.com.elnoza.core.aq.service.OperationInfoBean;
import br.com.elnoza.core.beans.ProjectOperationBean;
import br.com.elnoza.core.menu.MenuInfoBean;
import br.com.elnoza.core.orquestrador.OrquestradorImpl;
import br.com.elnoza.core.orquestrador.OrquestradorUtils;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The menu item of an operation follows the engine state and the SECO changes sent for
 * the operation id; the loaded projects are in the operation-info registry.
 */
public class OperationAvailabilityTest {

	private static final String OPERATION = "exemplo.cliente";

	private static final String ITEM = "Consulta de cliente";

	@BeforeClass
	public static void start() throws Exception {
		ProgramStart.start();
	}

	@Test
	public void itemIsEnabledOnlyWhileLoggedOn() {
		ActionsEngine engine = (ActionsEngine) ServiceProvider.getInstance().getActionsEngine();
		engine.setState(IActionsEngine.ACTION_ENGINE_CLOSE);
		assertFalse(ProgramStart.findMenuItem(ITEM).isEnabled());
		ProgramStart.logon();
		assertTrue(ProgramStart.findMenuItem(ITEM).isEnabled());
	}

	@Test
	public void secoDisablesAndEnablesTheItem() {
		ProgramStart.logon();
		IMenuSECOService seco = ((IEventsServiceProvider) ServiceProvider.getInstance()).getMenuSECOService();
		MenuInfoBean bean = new MenuInfoBean();
		bean.setId(OPERATION);
		List<MenuInfoBean> items = Collections.singletonList(bean);

		seco.desabilitarItemMenus(items);
		seco.applyChanges();
		assertFalse(ProgramStart.findMenuItem(ITEM).isEnabled());

		seco.habilitarItemMenus(items);
		seco.applyChanges();
		assertTrue(ProgramStart.findMenuItem(ITEM).isEnabled());
	}

	/**
	 * The functional orchestrator's rollback, run by the orchestrator when its pre
	 * service fails, enables the item the SECO list disabled.
	 */
	@Test
	public void orchestratorRollbackEnablesTheItemAgain() {
		ProgramStart.logon();
		MenuInfoBean bean = new MenuInfoBean();
		bean.setId(OPERATION);
		IMenuSECOService seco = ((IEventsServiceProvider) ServiceProvider.getInstance()).getMenuSECOService();
		seco.desabilitarItemMenus(Collections.singletonList(bean));
		seco.applyChanges();
		assertFalse(ProgramStart.findMenuItem(ITEM).isEnabled());

		Operation op = new Operation(null, ServiceProvider.getInstance().getDataService().createDataServiceNode(), "teste.Menu",
				null, "teste", "Menu");
		try {
			new OrquestradorImpl().executaBarramentoPre(OrquestradorUtils.obterOperacao("teste.Menu"), op);
			fail("the failing pre service stops the operation");
		} catch (BradescoBranchException e) {
			// after the rollback
		}
		assertTrue(ProgramStart.findMenuItem(ITEM).isEnabled());
	}

	@Test
	public void loadedOperationIsInTheInfoRegistry() {
		OperationInfoBean info = new OperationInfoBean();
		info.setProjectName("exemplo");
		info.setOpAlias("cliente");
		ProjectOperationBean bean = ServiceProvider.getInstance().getOperationSECOManager().getProjectOperationBean(info);
		assertEquals("br.com.elnoza.exemplo", bean.getPackageName());
	}
}
