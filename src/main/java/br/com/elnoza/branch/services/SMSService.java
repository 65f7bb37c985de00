package br.com.elnoza.branch.services;

import br.com.elnoza.core.smsmanager.ISmsManagerMessage;
import br.com.elnoza.core.systemservice.SystemService;
import br.com.elnoza.core.systemservice.annotations.FinalizationLifecycle;
import br.com.elnoza.core.systemservice.annotations.OpenLifecycle;
import br.com.elnoza.core.systemservice.annotations.Singleton;
import br.com.elnoza.core.util.LogUtils;

import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * Servico SMS: publica por RMI (registro na porta padrao, nome
 * "SmsManagerMessage") o pedido remoto de atualizacao da estacao, que
 * executa a atualizacao pendente pelo servico PAB.
 */
@Singleton
public class SMSService implements ISmsManagerMessage {

	public static final String RMI_NAME = "SmsManagerMessage";

	private Registry registry;

	public void execCdUpdate() throws RemoteException, IOException {
		LogUtils.info(this, "Pedido remoto de atualizacao recebido");
		SystemService.getPABService().forceUpdate();
	}

	@OpenLifecycle
	public void open() {
		try {
			ISmsManagerMessage stub = (ISmsManagerMessage) UnicastRemoteObject.exportObject(this, 0);
			registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
			registry.rebind(RMI_NAME, stub);
		} catch (RemoteException e) {
			LogUtils.error(this, "Servico SMS nao publicado", e);
		}
	}

	@FinalizationLifecycle
	public void finalization() {
		try {
			if (registry != null) {
				registry.unbind(RMI_NAME);
				UnicastRemoteObject.unexportObject(registry, true);
			}
			UnicastRemoteObject.unexportObject(this, true);
		} catch (Exception e) {
			LogUtils.warning(this, "Servico SMS: " + e.getMessage());
		}
		registry = null;
	}
}
