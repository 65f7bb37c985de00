package br.com.elnoza.branch.servicemanager;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Bus service of the tests (test BradescoCommonServicesMap.xml): records its calls; the "resultado"
 * parameter of pre makes it fail functionally ("funcional") or fatally ("fatal").
 */
public class ServicoTeste implements IService {

	public static final List<String> calls = new ArrayList<String>();

	public void start() {
		calls.add("start");
	}

	public void stop() {
		calls.add("stop");
	}

	public void pre(IOperation oper, Map<String, String> parametros) {
		calls.add("pre:" + oper.getProjectOperationBean().getOperationAlias());
		if ("funcional".equals(parametros.get("resultado"))) {
			throw new BradescoBranchException("TST01", "Falha funcional do teste");
		} else if ("fatal".equals(parametros.get("resultado"))) {
			throw new IllegalStateException("Falha fatal do teste");
		}
	}

	public void pos(IOperation oper, Map<String, String> parametros) {
		calls.add("pos:" + oper.getProjectOperationBean().getOperationAlias());
	}

	public Integer somar(Integer a, Integer b) {
		return Integer.valueOf(a.intValue() + b.intValue());
	}

	public void recusar(String motivo) {
		throw new BradescoBranchException("TST02", motivo);
	}
}
