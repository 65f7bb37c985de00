package br.com.elnoza.branch.servicemanager;

import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IService;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.Map;

/**
 * Bus service "OrquestradorFuncional" of the tests (test BradescoCommonServicesMap.xml), as a
 * business project writes it: its pre fails, and its rollback rolls the SECO menu changes back.
 */
public class OrquestradorFuncionalTeste implements IService {

	public void start() {
	}

	public void stop() {
	}

	public void pre(IOperation oper, Map<String, String> parametros) {
		throw new IllegalStateException("Falha do orquestrador funcional");
	}

	public void pos(IOperation oper, Map<String, String> parametros) {
	}

	public void rollback() {
		ServiceProvider.getInstance().getMenuSECOService().rollback();
	}
}
