package br.com.elnoza.branch.serviceImpl.contingencia;

import br.com.elnoza.core.aq.notifications.BradescoContingencyLaunchedNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

/**
 * Quando a contingencia comeca, executa as operacoes de entrada off-line.
 */
public class InitOpExecutor implements IObserver {

	public void processNotification(BradescoNotification aNotification) {
		if (aNotification instanceof BradescoContingencyLaunchedNotification) {
			ServiceProvider.getInstance().getExecuteOperationManager().execOfflineOperations();
		}
	}
}
