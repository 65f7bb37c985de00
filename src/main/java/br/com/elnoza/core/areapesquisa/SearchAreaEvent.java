package br.com.elnoza.core.areapesquisa;

import br.com.elnoza.core.aq.notifications.BradescoShortCutKeyNotification;
import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.systemservice.SystemService;

import javax.swing.KeyStroke;

public class SearchAreaEvent extends Event {

	private static final String CHANNEL_ATTRIBUTE_NAME = "channel"; //$NON-NLS-1$

	private static final String PESQUISA = "Pesquisa"; //$NON-NLS-1$

	public SearchAreaEvent(String name, EventParameters parameters) {
		super(name, parameters);
	}

	@Override
	protected void init(EventParameters parameters) {
		// Verifica se o canal sendo executado e igual ao canal do evento
		String channel = ServiceProvider.getInstance()
				.getMultChannelConfigurationManager().getChannel();
		String expectedChannel = parameters
				.getParameterValue(CHANNEL_ATTRIBUTE_NAME);

		// Registers for logon and logoff only when the running channel matches the channel
		// parameter, ignoring case; a missing parameter never matches.
		if (channel.equalsIgnoreCase(expectedChannel)) {
			// Se e igual se registra aos eventos de logon e logoff
			EventNotificator.getLogonEventNotificator().register(this);
			EventNotificator.getLogoffEventNotificator().register(this);
		}
	}

	@Override
	protected void execute(EventNotificator notificator,
			EventParameters parameters) {
		// Logon publishes the hotkey under the name Pesquisa and then listens for it; logoff drops
		// only the hotkey registration, so the next logon adds it again.
		if (notificator == EventNotificator.getLogonEventNotificator()) {

			// Se for o logon cadastra a hotkey da area de pesquisa
			KeyStroke hotKeyStroke = parameters
					.getParameterValueKeyStroke("hotkey"); //$NON-NLS-1$

			BradescoShortCutKeyNotification notification = new BradescoShortCutKeyNotification(
					hotKeyStroke, PESQUISA,
					BradescoShortCutKeyNotification.INSERT);

			ServiceProvider.getInstance().getObserverManager()
					.throwNotification(notification);

			// Registra no evento da hotkey
			EventNotificator.getHotKeyEventNotificator().register(this);
		} else if (notificator == EventNotificator.getLogoffEventNotificator()) {

			// Remove o registro quando sai do sistema
			EventNotificator.getHotKeyEventNotificator().unregister(this);
		} else if (notificator == EventNotificator.getHotKeyEventNotificator()) {
			// Abre a janela de pesquisa
			AreaSearchService areaSearchService = SystemService
					.getSearchService();
			areaSearchService.startAreaSearchProcess();
		}

	}

	/**
	 * Nothing is unregistered here; the logon and logoff registrations stay in place.
	 */
	@Override
	protected void destroy(EventParameters parameters) {
	}
}
