package br.com.elnoza.branch.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.IConnectionManager;
import br.com.elnoza.core.aq.service.IEventsServiceProvider;
import br.com.elnoza.core.aq.service.IIMPDManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.IVanguardaManager;
import br.com.elnoza.core.contextImpl.ServiceContextImpl;
import br.com.elnoza.core.drivers.IParallelFwDriverCallback;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Host processes through the channel service "connectionManager" and the host driver
 * (host stand-in), and Vanguarda variables and activities.
 */
public class ConnectionManagerTest implements IObserver {

	private final IServiceProvider sp = ServiceProvider.getInstance();
	private final List<BradescoMessageNotification> messages = new ArrayList<BradescoMessageNotification>();

	@Before
	public void setUp() {
		sp.getObserverManager().addAsObserver(this, BradescoMessageNotification.class, null);
	}

	@After
	public void tearDown() {
		sp.getObserverManager().removeAsObserver(this);
	}

	public void processNotification(BradescoNotification aNotification) {
		messages.add((BradescoMessageNotification) aNotification);
	}

	private int run(String process, IDataServiceNode node) {
		return sp.getConnectionManager().executeFWProcess(process, sp.getContextManager().getContextItemConverter()
				.convertNodeToContext(node));
	}

	private static IContainerObject result(IDataServiceNode node) {
		return node.getContainerObject(IConnectionManager.CONTAINER_RETURN_NAME);
	}

	@Test
	public void hostProcessFillsNodeAndResult() {
		IDataServiceNode node = sp.getDataService().createDataServiceNode();
		node.addSimpleObject("KEY_DOCUMENTO", "DOC-17");
		assertEquals(IConnectionManager.RETURN_OK, run("IMPDIAAD", node));
		assertEquals("0", result(node).getSimpleObject(IConnectionManager.SIMPLE_RESPONSE_CODE).getValue());
		assertEquals("IMPD0000", result(node).getListObject(IConnectionManager.CONTAINER_RETURN_MESSAGES).getContainerObject(0)
				.getSimpleObject(IConnectionManager.SIMPLE_RETURN_CODE).getValue());
		assertTrue(messages.isEmpty());
	}

	@Test
	public void hostErrorGivesCodeAndMessageBar() {
		IDataServiceNode node = sp.getDataService().createDataServiceNode();
		assertEquals(IConnectionManager.RETURN_FUNCTIONAL_ERRO, run("IMPDIAAD", node));
		IContainerObject msg = result(node).getListObject(IConnectionManager.CONTAINER_RETURN_MESSAGES).getContainerObject(0);
		assertEquals("IMPD0001", msg.getSimpleObject(IConnectionManager.SIMPLE_RETURN_CODE).getValue());
		assertEquals(1, messages.size());
		assertEquals(BradescoMessageNotification.MESSAGE_ERROR_TYPE, messages.get(0).getMessageType());
		assertEquals(msg.getSimpleObject(IConnectionManager.SIMPLE_RETURN_TEXT).getValue(), messages.get(0).getMessage());
	}

	@Test(timeout = 10000)
	public void vanguardaVariablesAndActivity() {
		IVanguardaManager vanguarda = sp.getVanguardaManager();
		IDataServiceNode node = sp.getDataService().createDataServiceNode();
		node.addSimpleObject("CONTA", "123");
		vanguarda.setADPVariable(node, "CONTA", "false");
		vanguarda.setADPVariable(node, "CONTA", "true");
		assertEquals("123123", vanguarda.getADPVariable(node, "CONTA"));
		vanguarda.executeActivity("ConsultaSaldo", "40000.0;contaCorrente;CC");
		// returns once the agent reports the end of the activity
		vanguarda.waitEndAB2Activity();
	}

	/**
	 * The document manager runs its flow on the host: a flow without its document is a business
	 * error; the same flow in parallel, with the document, ends in the callback's success.
	 */
	@Test(timeout = 10000)
	public void documentFlowRunsOnTheHost() throws Exception {
		IDataServiceNode node = sp.getDataService().createDataServiceNode();
		assertEquals(IIMPDManager.RETURN_FUNCTIONAL_ERROR, sp.getIMPDManager().executeProcess(IIMPDManager.FLOW_IMPRESSAO_REIMPRESSAO,
				sp.getContextManager().getContextItemConverter().convertNodeToContext(node), false));

		node.addSimpleObject("KEY_DOCUMENTO", "DOC-18");
		final BlockingQueue<Integer> codes = new LinkedBlockingQueue<Integer>();
		sp.getIMPDManager().executeParallelProcess(new String[] { IIMPDManager.FLOW_IMPRESSAO_REIMPRESSAO },
				new ServiceContextImpl(node), new IParallelFwDriverCallback() {
					public void sucess(IEventsServiceProvider ep, String processName, int exitCode, IContext oldContext) {
						codes.add(exitCode);
					}

					public void error(IEventsServiceProvider ep, String processName, int exitCode, IContext oldContext) {
						codes.add(exitCode);
					}

					public void exception(IEventsServiceProvider ep, String processName, Exception ex, IContext oldContext) {
					}
				});
		assertEquals(IIMPDManager.RETURN_OK, codes.take().intValue());
	}
}
