package br.com.elnoza.branch.aq.driver.serverreq;

import br.com.elnoza.branch.aq.driver.DeviceDriver;
import br.com.elnoza.core.aq.driver.IServerReqDriver;
import br.com.elnoza.core.aq.driver.config.DriverConfig;
import br.com.elnoza.standin.DeviceStandIn;

import java.util.Arrays;
import java.util.Collections;

/**
 * Driver das notificacoes ao servidor AB2 (paineis, menus, recursos, contabil): cada notificacao
 * leva o XML e o id da solicitacao ao servidor (o {@link DeviceStandIn} do alias nesta maquina) e
 * devolve a resposta dele.
 */
public class ServerReqDriver extends DeviceDriver implements IServerReqDriver {

	public ServerReqDriver(DriverConfig driverConfiguration) {
		super(driverConfiguration);
	}

	public void sendXMLCCXNotif() {
		command("sendXMLCCXNotif", Collections.<String> emptyList());
	}

	public String menusAB2notify(String xmlDocument, String idSolicitacao) {
		return command("menusAB2notify", Arrays.asList(xmlDocument, idSolicitacao));
	}

	public String circularPainelDinamiconotify(String xmlDocument, String idSolicitacao) {
		return command("circularPainelDinamiconotify", Arrays.asList(xmlDocument, idSolicitacao));
	}

	public String circular3290AB2notify(String xmlDocument, String idSolicitacao) {
		return command("circular3290AB2notify", Arrays.asList(xmlDocument, idSolicitacao));
	}

	public String recursoAB2notify(String xmlDocument, String idSolicitacao) {
		return command("recursoAB2notify", Arrays.asList(xmlDocument, idSolicitacao));
	}

	public String contabilAB2notify(String xmlDocument, String idSolicitacao) {
		return command("contabilAB2notify", Arrays.asList(xmlDocument, idSolicitacao));
	}
}
