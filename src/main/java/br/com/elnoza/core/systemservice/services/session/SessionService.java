package br.com.elnoza.core.systemservice.services.session;

import br.com.elnoza.core.systemservice.annotations.Singleton;
import br.com.elnoza.core.util.LogUtils;

/**
 * Servico de sessao do sistema: recebe o aviso de cada no do data service
 * liberado (unchain).
 */
@Singleton
public class SessionService {

	/**
	 * Aviso de que o no de data service com o hash informado foi liberado.
	 * 
	 * @param nodeHash
	 *            hashCode do no, em decimal
	 */
	public void notifyUnchainNode(String nodeHash) {
		LogUtils.debug(this, "No liberado: " + nodeHash);
	}
}
