package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.alertmanager.bean.IAlert;
import br.com.elnoza.core.aq.alertmanager.bean.IParticipantAlert;
import br.com.elnoza.core.aq.alertmanager.listener.IAlertListener;
import br.com.elnoza.core.aq.exceptions.AlertException;
import br.com.elnoza.core.aq.service.IAlertManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Servico de canal "alertManager": alertas mantidos na estacao ate serem
 * consumidos, removidos ou terem seus lembretes esgotados. finish() descarta
 * os alertas (logoff). Nao ha aqui o servidor de alertas (BBFW) com que os
 * alertas seriam sincronizados, por isso o listener de sincronizacao recebido
 * em init nao e chamado.
 */
public class AlertManager implements IAlertManager {

	/** Operacao executada. */
	public static final int ALERT_OK = 0;

	/** Alerta nao encontrado. */
	public static final int ALERT_NOT_FOUND = 1;

	/** Lembretes de um alerta criado. */
	private static final int DEFAULT_REMINDERS = 1;

	private final IServiceProvider srvProvider;

	private final Map<String, IAlert> alerts = new LinkedHashMap<String, IAlert>();

	private final Map<String, Integer> reminders = new HashMap<String, Integer>();

	public AlertManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	public synchronized void init(String nomeAlerta, IAlertListener alertListener, List<IAlert> lAlertas) {
		if (lAlertas != null) {
			for (IAlert alert : lAlertas) {
				alerts.put(alert.getAlertId(), alert);
				reminders.put(alert.getAlertId(), Integer.valueOf(DEFAULT_REMINDERS));
			}
		}
		srvProvider.getLogManager().write(this, ILogManager.INFO, "AlertManager iniciado: " + nomeAlerta);
	}

	public synchronized void finish() {
		alerts.clear();
		reminders.clear();
	}

	public synchronized int createAlert(IAlert alert) throws AlertException {
		validate(alert);
		if (alerts.containsKey(alert.getAlertId())) {
			throw new AlertException(AlertException.ERROR_ALERT_DUPLICATE);
		}
		alerts.put(alert.getAlertId(), alert);
		reminders.put(alert.getAlertId(), Integer.valueOf(DEFAULT_REMINDERS));
		return ALERT_OK;
	}

	public synchronized int updateAlert(IAlert alert) throws AlertException {
		validate(alert);
		if (!alerts.containsKey(alert.getAlertId())) {
			return ALERT_NOT_FOUND;
		}
		alerts.put(alert.getAlertId(), alert);
		return ALERT_OK;
	}

	public synchronized int removeAlert(IAlert alert) {
		if (alert == null || alert.getAlertId() == null || alerts.remove(alert.getAlertId()) == null) {
			return ALERT_NOT_FOUND;
		}
		reminders.remove(alert.getAlertId());
		return ALERT_OK;
	}

	/**
	 * O consumo esgota os lembretes do alerta, que deixa de existir.
	 */
	public int consumeAlert(IAlert alert) {
		return removeAlert(alert);
	}

	/**
	 * Alertas cujo horario de aviso ja chegou (ou nao foi definido) e cuja
	 * tarefa nao terminou.
	 */
	public synchronized List<IAlert> getAlertsForDisplay() {
		Date now = new Date();
		List<IAlert> display = new ArrayList<IAlert>();
		for (IAlert alert : alerts.values()) {
			boolean notified = alert.getAlertTimeNotify() == null || !alert.getAlertTimeNotify().after(now);
			boolean ended = alert.getAlertEndTaskTime() != null && alert.getAlertEndTaskTime().before(now);
			if (notified && !ended) {
				display.add(alert);
			}
		}
		return display;
	}

	public synchronized IAlert getAlert(String id) {
		return alerts.get(id);
	}

	/**
	 * Define quantos lembretes restam ao alerta; com zero ou menos, o alerta e
	 * excluido.
	 */
	public synchronized int updateReminder(String alertId, Integer reminders) throws AlertException {
		if (alertId == null) {
			throw new AlertException(AlertException.ERROR_ID_ALERT_NULL);
		}
		if (!alerts.containsKey(alertId)) {
			return ALERT_NOT_FOUND;
		}
		if (reminders == null || reminders.intValue() <= 0) {
			alerts.remove(alertId);
			this.reminders.remove(alertId);
		} else {
			this.reminders.put(alertId, reminders);
		}
		return ALERT_OK;
	}

	private void validate(IAlert alert) throws AlertException {
		if (alert.getAlertId() == null) {
			throw new AlertException(AlertException.ERROR_ID_ALERT_NULL);
		}
		if (alert.getAlertUserId() == null) {
			throw new AlertException(AlertException.ERROR_ID_USER_NULL);
		}
		if (alert.getAlertTitle() == null) {
			throw new AlertException(AlertException.ERROR_ALERT_TITLE_NULL);
		}
		if (alert.getAlertStatus() == null) {
			throw new AlertException(AlertException.ERROR_ALERT_STATUS_NULL);
		}
		if (alert.getAlertStartTaskTime() == null) {
			throw new AlertException(AlertException.ERROR_HOUR_START_TASK_NULL);
		}
		if (alert.getAlertEndTaskTime() != null && alert.getAlertEndTaskTime().before(alert.getAlertStartTaskTime())) {
			throw new AlertException(AlertException.ERROR_DATE_HOUR_ALERT_VALIDATE);
		}
		if (alert.getAlertParticipants() != null) {
			for (IParticipantAlert participant : alert.getAlertParticipants()) {
				if (participant.getParticipantId() == null) {
					throw new AlertException(AlertException.ERROR_ID_PARTICIPANT_ALERT_NULL);
				}
			}
		}
	}
}
