package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.service.IMessageManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Barra de mensagens da area de trabalho: cada envio e uma BradescoMessageNotification do tipo
 * da mensagem; limpar envia a mensagem vazia. As formas com milisegundos limpam a barra depois
 * desse tempo.
 */
public class MessageManager implements IMessageManager {

	private static final String TEXT_EMPTY = "";

	private final IServiceProvider srvProvider;

	private final AtomicInteger messageSeq = new AtomicInteger();

	public MessageManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	private void send(String message, int type) {
		messageSeq.incrementAndGet();
		srvProvider.getObserverManager().throwNotification(new BradescoMessageNotification(message, type));
	}

	public void sendErrorMessage(String errorMessage) {
		send(errorMessage, BradescoMessageNotification.MESSAGE_ERROR_TYPE);
	}

	public void sendInfoMessage(String infoMessage) {
		send(infoMessage, BradescoMessageNotification.MESSAGE_INFO_TYPE);
	}

	public void sendMessage(String infoMessage) {
		send(infoMessage, BradescoMessageNotification.MESSAGE_NORMAL_TYPE);
	}

	public void cleanMessageBar() {
		srvProvider.getObserverManager().throwNotification(new BradescoMessageNotification(TEXT_EMPTY));
	}

	public void sendErrorMessage(String errorMessage, int milisegundos) {
		sendErrorMessage(errorMessage);
		cleanMessageBar(milisegundos);
	}

	public void sendInfoMessage(String infoMessage, int milisegundos) {
		sendInfoMessage(infoMessage);
		cleanMessageBar(milisegundos);
	}

	public void sendMessage(String infoMessage, int milisegundos) {
		sendMessage(infoMessage);
		cleanMessageBar(milisegundos);
	}

	public void cleanMessageBar(final int milisegundos) {
		final int seq = messageSeq.get();
		Thread cleaner = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(milisegundos);
				} catch (InterruptedException e) {
					return;
				}
				if (messageSeq.get() == seq) {
					cleanMessageBar();
				}
			}
		}, "MessageManager-clean");
		cleaner.setDaemon(true);
		cleaner.start();
	}
}
