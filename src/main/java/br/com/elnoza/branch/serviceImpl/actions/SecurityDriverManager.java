package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.InitTransactionException;
import br.com.elnoza.core.aq.service.ISecurityDriverManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.util.Map;

/**
 * Driver de seguranca (o driver configurado com isSecurity): cada metodo e o comando de mesmo
 * nome do driver e devolve os valores que ele deixa no container do comando (ver DeviceAccess).
 * Os metodos de status e tipo de chave leem o valor com o nome do comando.
 */
@SuppressWarnings("deprecation")
public class SecurityDriverManager implements ISecurityDriverManager {

	private final IServiceProvider srvProvider;

	public SecurityDriverManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	@Deprecated
	public int getStatus(IDataServiceNode context) {
		return intValue(call("getStatus", context), "getStatus");
	}

	@Deprecated
	public int tipoChave(IDataServiceNode context) {
		return intValue(call("tipoChave", context), "tipoChave");
	}

	@Deprecated
	public boolean usaCriptografica(IDataServiceNode context) {
		return Boolean.parseBoolean(String.valueOf(call("usaCriptografica", context).get("usaCriptografica")));
	}

	@Deprecated
	public void resetKey(IDataServiceNode context) {
		call("resetKey", context);
	}

	@Deprecated
	public Map<String, Object> senhaOk(String senha, String sEntropia, int intTipoChave, IDataServiceNode context) {
		return call("senhaOk", context, senha, sEntropia, intTipoChave);
	}

	@Deprecated
	public Map<String, Object> FG100(String numCpf, String senhaCripto, String idUsuario, IDataServiceNode context) {
		return call("FG100", context, numCpf, senhaCripto, idUsuario);
	}

	@Deprecated
	public Map<String, Object> FG110(String senha, String sEntropia, String sKeyType, boolean bToEncrypt, IDataServiceNode context) {
		return call("FG110", context, senha, sEntropia, sKeyType, bToEncrypt);
	}

	@Deprecated
	public Map<String, Object> FG120(String senha, String sEntropia, String sKeyType, boolean bSenhaOk, boolean bModoSeguranca, IDataServiceNode context) {
		return call("FG120", context, senha, sEntropia, sKeyType, bSenhaOk, bModoSeguranca);
	}

	@Deprecated
	public Map<String, Object> calculaCheckSum(String tipoChave, IDataServiceNode context) {
		return call("calculaCheckSum", context, tipoChave);
	}

	@Deprecated
	public Map<String, Object> verificaCheckSum(String tipoChave, String check_sum_teste, String iKinterno, IDataServiceNode context) {
		return call("verificaCheckSum", context, tipoChave, check_sum_teste, iKinterno);
	}

	@Deprecated
	public Map<String, Object> encriptaTc(String textoClaroBS, String senha, int nrChave, IDataServiceNode context) {
		return call("encriptaTc", context, textoClaroBS, senha, nrChave);
	}

	@Deprecated
	public Map<String, Object> decriptaTc(String textoCriptoBS, String sEntropia, int intTipoChave, IDataServiceNode context) {
		return call("decriptaTc", context, textoCriptoBS, sEntropia, intTipoChave);
	}

	@Deprecated
	public Map<String, Object> FG500(String numCpf, String senhaCripto, String idUsuario, IDataServiceNode context) {
		return call("FG500", context, numCpf, senhaCripto, idUsuario);
	}

	public int getStatus(IContextNodeItem context) {
		return intValue(call("getStatus", DialogBeans.toNode(context)), "getStatus");
	}

	public int tipoChave(IContextNodeItem context) {
		return intValue(call("tipoChave", DialogBeans.toNode(context)), "tipoChave");
	}

	public boolean usaCriptografica(IContextNodeItem context) {
		return Boolean.parseBoolean(String.valueOf(call("usaCriptografica", DialogBeans.toNode(context)).get("usaCriptografica")));
	}

	public void resetKey(IContextNodeItem context) {
		call("resetKey", DialogBeans.toNode(context));
	}

	public Map<String, Object> senhaOk(String senha, String sEntropia, int intTipoChave, IContextNodeItem context) {
		return call("senhaOk", DialogBeans.toNode(context), senha, sEntropia, intTipoChave);
	}

	public Map<String, Object> FG100(String numCpf, String senhaCripto, String idUsuario, IContextNodeItem context) {
		return call("FG100", DialogBeans.toNode(context), numCpf, senhaCripto, idUsuario);
	}

	public Map<String, Object> FG110(String senha, String sEntropia, String sKeyType, boolean bToEncrypt, IContextNodeItem context) {
		return call("FG110", DialogBeans.toNode(context), senha, sEntropia, sKeyType, bToEncrypt);
	}

	public Map<String, Object> FG120(String senha, String sEntropia, String sKeyType, boolean bSenhaOk, boolean bModoSeguranca, IContextNodeItem context) {
		return call("FG120", DialogBeans.toNode(context), senha, sEntropia, sKeyType, bSenhaOk, bModoSeguranca);
	}

	public Map<String, Object> calculaCheckSum(String tipoChave, IContextNodeItem context) {
		return call("calculaCheckSum", DialogBeans.toNode(context), tipoChave);
	}

	public Map<String, Object> verificaCheckSum(String tipoChave, String check_sum_teste, String iKinterno, IContextNodeItem context) {
		return call("verificaCheckSum", DialogBeans.toNode(context), tipoChave, check_sum_teste, iKinterno);
	}

	@Deprecated
	public Map<String, Object> encriptaTc(String textoClaroBS, String senha, int nrChave, IContextNodeItem context) {
		return call("encriptaTc", DialogBeans.toNode(context), textoClaroBS, senha, nrChave);
	}

	public Map<String, Object> decriptaTc(String textoCriptoBS, String sEntropia, int intTipoChave, IContextNodeItem context) {
		return call("decriptaTc", DialogBeans.toNode(context), textoCriptoBS, sEntropia, intTipoChave);
	}

	public Map<String, Object> FG500(String numCpf, String senhaCripto, String idUsuario, IContextNodeItem context) {
		return call("FG500", DialogBeans.toNode(context), numCpf, senhaCripto, idUsuario);
	}

	@Deprecated
	public Map<String, Object> encriptaTcLength(String textoClaroBS, String senha, int nrChave, long rowInitOffset, IDataServiceNode context) {
		return call("encriptaTcLength", context, textoClaroBS, senha, nrChave, rowInitOffset);
	}

	public Map<String, Object> encriptaTcLength(String textoClaroBS, String senha, int nrChave, long rowInitOffset, IContextNodeItem context) {
		return call("encriptaTcLength", DialogBeans.toNode(context), textoClaroBS, senha, nrChave, rowInitOffset);
	}

	private IDriver getDriver() {
		Map<String, IDriver> drivers = srvProvider.getDriverManager().getDriverMap();
		for (IDriver driver : drivers == null ? java.util.Collections.<IDriver> emptyList() : drivers.values()) {
			if (driver.isSecurity()) {
				return driver;
			}
		}
		return null;
	}

	private Map<String, Object> call(String command, IDataServiceNode node, Object... params) {
		try {
			return DeviceAccess.result(DeviceAccess.run(srvProvider, getDriver(), "Security", command, node, params), command);
		} catch (InitTransactionException e) {
			throw new BradescoBranchException("", e.getMessage(), e);
		}
	}

	/**
	 * Sem driver de seguranca o status e INDISPONIVEL.
	 */
	private int intValue(Map<String, Object> result, String name) {
		Object value = result.get(name);
		return value == null ? INDISPONIVEL : Integer.parseInt(String.valueOf(value).trim());
	}
}
