package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.service.IClientSession;

/**
 * Sessao temporaria de um cliente da conta conjunta, dentro da sessao do
 * usuario; seu id e o id do cliente.
 */
public class ClientSession extends Session implements IClientSession {

	public ClientSession(String clientUserId) {
		super(clientUserId);
	}
}
