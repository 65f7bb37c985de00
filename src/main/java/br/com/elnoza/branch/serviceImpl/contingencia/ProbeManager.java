package br.com.elnoza.branch.serviceImpl.contingencia;

import br.com.elnoza.branch.serviceImpl.ConnectionManager;
import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.aq.service.IConnectionManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.drivers.IFWdriver;

/**
 * Sonda do host: o host esta no ar quando responde a uma chamada do driver do host com qualquer
 * retorno que nao seja o de contingencia (RETURN_FW_CONTINGENCY, host inalcancavel).
 */
public class ProbeManager {

	private static final String PING = "PING";

	private final IServiceProvider srvProvider;

	ProbeManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	public Boolean ping() {
		try {
			IDriver driver = srvProvider.getDriverManager().getDriver(ConnectionManager.FW_DRIVER);
			return Boolean.valueOf(driver instanceof IFWdriver && ((IFWdriver) driver).executeFWProcess(new String[] { PING }, null, false)
					.getReturnCode() != IConnectionManager.RETURN_FW_CONTINGENCY);
		} catch (RuntimeException e) {
			srvProvider.getLogManager().write(this, ILogManager.WARNING, "Host sem resposta", e);
			return Boolean.FALSE;
		}
	}
}
