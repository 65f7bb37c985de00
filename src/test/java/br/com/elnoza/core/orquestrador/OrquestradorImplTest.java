package br.com.elnoza.core.orquestrador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.elnoza.branch.servicemanager.ServicoTeste;
import br.com.elnoza.core.actionsengine.operationsfactory.Operation;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import org.junit.Before;
import org.junit.Test;

/**
 * The pre services configured for an operation in the orchestrator
 * XML run through the bus before the operation; a failing pre service stops it, after the
 * configured retries.
 */
public class OrquestradorImplTest {

	@Before
	public void setUp() {
		ServicoTeste.calls.clear();
	}

	private static Operation operation(String name) {
		return new Operation(null, ServiceProvider.getInstance().getDataService().createDataServiceNode(), "teste." + name, null,
				"teste", name);
	}

	@Test
	public void preServiceRunsBeforeOperation() {
		Operation op = operation("Ok");
		new OrquestradorImpl().executaBarramentoPre(OrquestradorUtils.obterOperacao("teste.Ok"), op);
		assertTrue(ServicoTeste.calls.contains("pre:teste.Ok"));
		new OrquestradorImpl().executaBarramentoPos(OrquestradorUtils.obterOperacao("teste.Ok"), op);
		assertTrue(ServicoTeste.calls.contains("pos:teste.Ok"));
		assertNull(OrquestradorUtils.obterOperacao("teste.Desconhecida"));
	}

	@Test
	public void functionalFailureStopsWithServiceMessage() {
		try {
			new OrquestradorImpl().executaBarramentoPre(OrquestradorUtils.obterOperacao("teste.Funcional"), operation("Funcional"));
			fail("a falha do servico pre deve impedir a operacao");
		} catch (BradescoBranchException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Falha funcional do teste"));
		}
		// a functional error is not retried
		assertEquals(1, count("pre:teste.Funcional"));
	}

	private static int count(String call) {
		int n = 0;
		for (String c : ServicoTeste.calls) {
			n += c.equals(call) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void fatalFailureIsRetriedThenStops() {
		try {
			new OrquestradorImpl().executaBarramentoPre(OrquestradorUtils.obterOperacao("teste.Fatal"), operation("Fatal"));
			fail("a falha do servico pre deve impedir a operacao");
		} catch (BradescoBranchException e) {
			// retryAmount 2: the first try and two retries
		}
		assertEquals(3, count("pre:teste.Fatal"));
	}
}
