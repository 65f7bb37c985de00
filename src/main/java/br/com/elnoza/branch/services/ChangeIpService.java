// Stand-in for changing the workstation's network address: the settings read from the server's
// network web service are logged; the OS network configuration is not changed.
package br.com.elnoza.branch.services;

import br.com.elnoza.core.systemservice.annotations.LoadLifecycle;
import br.com.elnoza.core.systemservice.annotations.Singleton;
import br.com.elnoza.core.util.LogUtils;
import br.com.elnoza.core.ws.WebService;
import br.com.elnoza.core.ws.services.NetworkWS;

/**
 * Servico de rede: na carga do sistema obtem do servidor (web service de
 * rede) a configuracao de rede da estacao, em uma thread propria.
 * Stand-in: a configuracao obtida e registrada no log; a troca do endereco da
 * placa de rede cabe ao sistema operacional da estacao e nao e feita aqui.
 */
@Singleton
public class ChangeIpService {

	@LoadLifecycle
	public void load() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				NetworkWS ws = new NetworkWS();
				new WebService(ws).execute();
				if (ws.getIp() != null) {
					LogUtils.info(ChangeIpService.class, "Rede da estacao: ip " + ws.getIp() + ", mascara " + ws.getMask()
							+ ", gateway " + ws.getGateway() + ", host " + ws.getHostName());
				}
			}
		}, "ChangeIpService");
		thread.setDaemon(true);
		thread.start();
	}
}
