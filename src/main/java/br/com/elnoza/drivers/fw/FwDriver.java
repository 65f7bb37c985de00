package br.com.elnoza.drivers.fw;

import br.com.elnoza.branch.aq.driver.DeviceDriver;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.core.aq.notifications.BradescoLegacyHostLineNotification;
import br.com.elnoza.core.aq.exceptions.BradescoException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.drivers.FwReturn;
import br.com.elnoza.core.drivers.FwReturnMessage;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.standin.HostStandIn;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Driver do host (FW): executa processos (fluxos) do host sobre os dados de um no. E o driver de
 * logon (alias FWDriver), criado pelo gerenciador de drivers, e o driver FwDriver dos servicos do
 * sistema. O host desta maquina e o {@link HostStandIn}.
 */
public class FwDriver extends DeviceDriver implements br.com.elnoza.core.aq.driver.IFWdriver,
		br.com.elnoza.core.drivers.IFWdriver {

	/** Codigo de retorno de indisponibilidade do host. */
	public static final int RETURN_FW_CONTINGENCY = -1;

	/** Campo do no que recebe o codigo de retorno do host. */
	public static final String RESPONSE_CODE = "ResponseCode";

	private boolean showFWMessages = Boolean.TRUE;

	public FwDriver(DriverConfig driverConfiguration) {
		super(driverConfiguration);
	}

	public FwReturn executeFWProcess(String[] process, IDataServiceNode node, boolean grava) throws BradescoException {
		return executeFWProcess(process, node, null, grava);
	}

	/**
	 * Executa os processos na ordem dada sobre os valores simples do no (e os parametros), ate o
	 * primeiro que nao retornar 0. Os campos devolvidos pelo host sao gravados no no e nos
	 * parametros (a saida de um fluxo FWOP, fwopOutput, volta por eles).
	 */
	public FwReturn executeFWProcess(String[] process, IDataServiceNode node, Map<String, Object> parameters,
			boolean grava) throws BradescoException {
		Map<String, String> data = new HashMap<String, String>();
		if (node != null) {
			for (IDataObject object : node.getAllDataObjects()) {
				if (object instanceof ISimpleObject) {
					data.put(object.getKey(), ((ISimpleObject) object).getValue());
				}
			}
		}
		if (parameters != null) {
			for (Map.Entry<String, Object> entry : parameters.entrySet()) {
				data.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
			}
		}

		FwReturn fwReturn = new FwReturn();
		List<FwReturnMessage> messages = new ArrayList<FwReturnMessage>();
		fwReturn.setMessages(messages);
		for (String processName : process) {
			getServiceProvider().getLogManager().write(this, ILogManager.INFO,
					"Executando processo " + processName + (grava ? " (com log de transacao)" : ""));
			HostStandIn.Reply reply;
			try {
				reply = HostStandIn.getInstance().run(processName, data);
			} catch (IOException e) {
				getServiceProvider().getLogManager().write(this, ILogManager.ERROR, "Host indisponivel no processo " + processName, e);
				FwReturnMessage message = new FwReturnMessage();
				message.setCode("FW9999");
				message.setLevel(3);
				message.setType(1);
				message.setText(e.getMessage());
				messages.add(message);
				fwReturn.setReturnCode(RETURN_FW_CONTINGENCY);
				break;
			}
			for (HostStandIn.Message hostMessage : reply.messages) {
				FwReturnMessage message = new FwReturnMessage();
				message.setCode(hostMessage.code);
				message.setLevel(hostMessage.level);
				message.setType(hostMessage.type);
				message.setText(hostMessage.text);
				messages.add(message);
			}
			if (node != null) {
				for (Map.Entry<String, String> entry : reply.output.entrySet()) {
					node.addSimpleObject(entry.getKey(), entry.getValue());
				}
			}
			data.putAll(reply.output);
			if (parameters != null) {
				parameters.putAll(reply.output);
			}
			fwReturn.setReturnCode(reply.code);
			if (reply.code != 0) {
				break;
			}
		}
		if (node != null) {
			node.addSimpleObject(RESPONSE_CODE, String.valueOf(fwReturn.getReturnCode()));
		}
		if (showFWMessages && fwReturn.getReturnCode() != 0) {
			for (FwReturnMessage message : messages) {
				getServiceProvider().getLogManager().write(this, ILogManager.WARNING, message.getCode() + " - " + message.getText());
			}
		}
		// A linha do host na barra de status segue o resultado da chamada.
		getServiceProvider().getObserverManager().throwNotification(new BradescoLegacyHostLineNotification(
				fwReturn.getReturnCode() != RETURN_FW_CONTINGENCY, -1, BradescoLegacyHostLineNotification.ID_FRAMEWORK_ONLINE));
		return fwReturn;
	}

	/**
	 * Refaz o logon do usuario da sessao no host.
	 */
	public boolean relogin() {
		UserInfoBean user = getServiceProvider().getSecurityManager().getUserInfo();
		if (user == null) {
			return false;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("USER", user.getUserName());
		params.put("PASSWORD", user.getPassword());
		return executeFWProcess(new String[] { "LOGON" }, null, params, false).getReturnCode() == 0;
	}

	public long getCheckConnectionTime() {
		return getDriverConfigAttribute().getInt("checkConnectionTime", 0);
	}

	public IBradescoArquitecturalDialog getIMPDSearchDialog(IDataServiceNode node, IServiceProvider provider) {
		return new IMPDSearchDialog(node, provider);
	}

	public boolean getDesativarDriver() {
		return getDriverConfigAttribute().getBoolean("desativarDriver");
	}

	public boolean getEnabled() {
		return !getDesativarDriver();
	}

	public void setShowFWMessages(boolean show) {
		this.showFWMessages = show;
	}

	/**
	 * Uma acao do host executa o processo de mesmo nome sobre o no.
	 */
	@Override
	protected IDataServiceNode executeDriverAction(String sActionAlias, IDataServiceNode oInputOutputData) {
		executeFWProcess(new String[] { sActionAlias }, oInputOutputData, false);
		return oInputOutputData;
	}

}
