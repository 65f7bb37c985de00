package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.driver.IAccessDriver;
import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.aq.exceptions.InitTransactionException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Chamada de um comando de dispositivo pelo seu driver: o comando e a acao do driver
 * (executeActionWithData); os argumentos vao, na ordem, como param1..paramN no container do no
 * com o nome do comando, onde o driver tambem deixa o resultado. Num driver de acesso
 * (IAccessDriver) o comando fica entre initTransaction e endTransaction.
 */
final class DeviceAccess {

	static final String PARAM = "param";

	private DeviceAccess() {
	}

	static IDataServiceNode run(IServiceProvider srvProvider, Object driver, String driverName, String command,
			IDataServiceNode node, Object... params) throws InitTransactionException {
		if (!(driver instanceof IDriver)) {
			throw new InitTransactionException("Driver " + driverName + " indisponivel");
		}
		IDataServiceNode target = node != null ? node : srvProvider.getDataService().createDataServiceNode();
		IContainerObject args = target.getContainerObject(command);
		if (args == null) {
			args = target.addContainerObject(command);
		}
		for (int i = 0; i < params.length; i++) {
			ISimpleObject param = args.getSimpleObject(PARAM + (i + 1));
			if (param == null) {
				param = args.addSimpleObject(PARAM + (i + 1));
			}
			param.setValue(params[i] == null ? null : String.valueOf(params[i]));
		}
		boolean access = driver instanceof IAccessDriver;
		if (access) {
			((IAccessDriver) driver).initTransaction(command);
		}
		try {
			IDataServiceNode result = ((IDriver) driver).executeActionWithData(command, target);
			return result != null ? result : target;
		} catch (Exception e) {
			srvProvider.getLogManager().write(DeviceAccess.class, ILogManager.ERROR, "Erro no comando " + command + " do driver " + driverName, e);
			throw new InitTransactionException("Erro no comando " + command + " do driver " + driverName, e);
		} finally {
			if (access) {
				((IAccessDriver) driver).endTransaction(command);
			}
		}
	}

	/**
	 * Valores simples do container do comando (argumentos e resultado), por nome.
	 */
	static Map<String, Object> result(IDataServiceNode node, String command) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		IContainerObject container = node.getContainerObject(command);
		if (container != null) {
			for (IDataObject data : container.getAllDataObjects()) {
				if (data instanceof ISimpleObject) {
					values.put(data.getKey(), ((ISimpleObject) data).getValue());
				}
			}
		}
		return values;
	}
}
