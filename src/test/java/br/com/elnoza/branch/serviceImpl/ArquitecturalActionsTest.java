package br.com.elnoza.branch.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.actionsengine.ProgramStart;
import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.AbstractEventCustomPanel;
import br.com.elnoza.core.aq.service.IActionsCustomPanel;
import br.com.elnoza.core.aq.service.IArquitecturalActions;
import br.com.elnoza.core.aq.service.IEventsServiceProviderCustomPanel;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.contextImpl.DialogContextImpl;
import br.com.elnoza.core.enums.BeanAttribute;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.dialogs.MessageDialog;
import br.com.elnoza.core.windowengine.IArquitecturalWindow;
import br.com.elnoza.core.windowengine.WindowEngine;
import br.com.elnoza.exemplo.cliente.layout.dlgCliente.dlgCliente;

import java.awt.Component;
import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The actions facade "arquitecturalActions" on the started desktop: a blocking Yes/No
 * message, running the example operation, a bean attribute of its dialog and today's date.
 */
public class ArquitecturalActionsTest {

	private static final IServiceProvider SP = ServiceProvider.getInstance();

	private static IArquitecturalActions actions;

	@BeforeClass
	public static void start() throws Exception {
		ProgramStart.start();
		ProgramStart.logon();
		actions = SP.getArquitecturalActions();
	}

	@Test
	public void dateIsToday() {
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
				actions.getTimeManager().getCurrentFormattedDate("dd/MM/yyyy"));
	}

	/** A date field left empty has no day count; it is refused as a bad value. */
	@Test(expected = BradescoBranchException.class)
	public void daysFromTodayOfAnEmptyDateFieldIsRefused() {
		IDataServiceNode node = SP.getDataService().createDataServiceNode();
		node.addSimpleObject("dtVencimento");
		actions.getDateFunctions().getDaysFromToday(node, "dtVencimento", false);
	}

	/**
	 * A dialog named in the operation's flow.xml opens in that operation, as its flow opens it.
	 */
	@Test(timeout = 60000)
	public void openDialogByNameOpensTheDialogOfTheOperationFlow() throws Exception {
		final dlgCliente first = ProgramStart.openExemploFromMenu();
		final AtomicInteger opened = new AtomicInteger(-1);
		Thread caller = new Thread(new Runnable() {
			public void run() {
				opened.set(actions.openDialog(ProgramStart.field(first, "txtNome").getDataServiceNode(), "cliente",
						first.getOperation()) ? 1 : 0);
			}
		});
		caller.start();
		dlgCliente second = ProgramStart.waitForDialog(first);
		assertSame(first.getOperation(), second.getOperation());
		ProgramStart.click((AbstractButton) second.getBean("btnFechar"));
		caller.join();
		assertEquals(1, opened.get());
		ProgramStart.click((AbstractButton) first.getBean("btnFechar"));
		ProgramStart.waitForNoOperation();
	}

	/**
	 * A second change of the custom panel's view on the same operation: the panel event reads the
	 * second view from the operation's op_input.
	 */
	@Test(timeout = 60000)
	public void secondChangeCustomPanelGivesThePanelTheSecondView() throws Exception {
		dlgCliente dialog = ProgramStart.openExemploFromMenu();
		IContext context = new DialogContextImpl(ProgramStart.field(dialog, "txtNome").getDataServiceNode());
		try {
			actions.changeCustomPanel(dialog.getOperation(), context, "A", new LeVisao());
			actions.changeCustomPanel(dialog.getOperation(), context, "B", new LeVisao());
			assertEquals("B", LeVisao.visao);
		} finally {
			ProgramStart.click((AbstractButton) dialog.getBean("btnFechar"));
			ProgramStart.waitForNoOperation();
		}
	}

	/** Panel event that keeps the view it finds in the operation's op_input. */
	public static class LeVisao extends AbstractEventCustomPanel {
		static volatile String visao;

		@Override
		public String event(IEventsServiceProviderCustomPanel srvProvider, IActionsCustomPanel operation, IContext context) {
			visao = operation.getDataServiceNode().getContainerObject(IActionsCustomPanel.DSN_IN)
					.getSimpleObject("visao").getValue();
			return null;
		}
	}

	@Test(timeout = 30000)
	public void yesNoMessageBlocksAndReturnsPressedOption() throws Exception {
		final AtomicInteger answer = new AtomicInteger(-2);
		Thread caller = new Thread(new Runnable() {
			public void run() {
				// as ActionsEngine and the exit button call it
				answer.set(actions.showMessage(null, 2, "Aviso", new String[] { "Sim", "N\u00e3o" }, "Deseja continuar?"));
			}
		});
		caller.start();
		MessageDialog dialog = null;
		while (dialog == null) {
			Thread.sleep(100);
			List<IArquitecturalWindow> windows = ((WindowEngine) SP.getWindowEngine()).getOpenedWindows();
			synchronized (windows) {
				for (IArquitecturalWindow window : windows) {
					if (window.getInternalComponent() instanceof MessageDialog) {
						dialog = (MessageDialog) window.getInternalComponent();
					}
				}
			}
		}
		assertEquals(-2, answer.get());
		ProgramStart.click(button(dialog, "N\u00e3o"));
		caller.join();
		assertEquals(1, answer.get());
	}

	private static JButton button(Container container, String text) {
		for (Component child : container.getComponents()) {
			if (child instanceof JButton && text.equals(((JButton) child).getText())) {
				return (JButton) child;
			}
			if (child instanceof Container) {
				JButton found = button((Container) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test(timeout = 60000)
	public void executeOperationOpensItAndBeanAttributesReachItsDialog() throws Exception {
		assertTrue(actions.executeOperation((IDataServiceNode) null, "exemplo.cliente", false));
		dlgCliente dialog = ProgramStart.waitForDialog(null);
		BradescoTextField nome = ProgramStart.field(dialog, "txtNome");
		IDataServiceNode node = nome.getDataServiceNode();
		assertNotNull(node);

		actions.setBeanAttribute(node, "txtNome", IArquitecturalActions.ENABLED, false);
		assertEquals(0, nome.getActivated());
		assertEquals(Boolean.FALSE, actions.getBeanAttribute(
				SP.getContextManager().getContextItemConverter().convertNodeToContext(node), "txtNome", BeanAttribute.ENABLED));

		ProgramStart.click((AbstractButton) dialog.getBean("btnFechar"));
		ProgramStart.waitForNoOperation();
	}
}
