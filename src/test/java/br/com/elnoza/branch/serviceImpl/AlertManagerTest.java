package br.com.elnoza.branch.serviceImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.elnoza.core.aq.alertmanager.bean.IAlert;
import br.com.elnoza.core.aq.alertmanager.bean.IParticipantAlert;
import br.com.elnoza.core.aq.exceptions.AlertException;
import br.com.elnoza.core.aq.service.IAlertManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/**
 * Alerts from creation to consumption, and the rules a new alert must follow.
 */
public class AlertManagerTest {

	private final IAlertManager alerts = ServiceProvider.getInstance().getAlertManager();

	@After
	public void logoff() {
		alerts.finish();
	}

	@Test
	public void createdAlertIsShownUntilConsumed() throws AlertException {
		Alert alert = new Alert("A1", "Aviso");
		assertEquals(0, alerts.createAlert(alert));
		assertTrue(alerts.getAlertsForDisplay().contains(alert));

		assertEquals(0, alerts.consumeAlert(alert));
		assertFalse(alerts.getAlertsForDisplay().contains(alert));
		assertEquals(1, alerts.consumeAlert(alert));
	}

	@Test
	public void alertNotYetDueIsNotShown() throws AlertException {
		Alert alert = new Alert("A2", "Depois");
		alert.setAlertTimeNotify(new Date(System.currentTimeMillis() + 60000L));
		alerts.createAlert(alert);
		assertFalse(alerts.getAlertsForDisplay().contains(alert));
		assertEquals(alert, alerts.getAlert("A2"));
	}

	@Test
	public void invalidOrDuplicateAlertIsRefused() throws AlertException {
		assertRefused(new Alert("A3", null), AlertException.ERROR_ALERT_TITLE_NULL);
		Alert ended = new Alert("A4", "Fim antes do inicio");
		ended.setAlertEndTaskTime(new Date(ended.getAlertStartTaskTime().getTime() - 1000L));
		assertRefused(ended, AlertException.ERROR_DATE_HOUR_ALERT_VALIDATE);

		alerts.createAlert(new Alert("A5", "Primeiro"));
		assertRefused(new Alert("A5", "Segundo"), AlertException.ERROR_ALERT_DUPLICATE);
	}

	@Test
	public void noRemindersLeftRemovesTheAlert() throws AlertException {
		alerts.createAlert(new Alert("A6", "Lembrete"));
		assertEquals(0, alerts.updateReminder("A6", Integer.valueOf(0)));
		assertEquals(null, alerts.getAlert("A6"));
	}

	private void assertRefused(IAlert alert, String code) {
		try {
			alerts.createAlert(alert);
			fail("alerta aceito");
		} catch (AlertException e) {
			assertEquals(code, e.getErrorCode());
		}
	}

	/**
	 * An alert as business code builds it.
	 */
	private static class Alert implements IAlert {
		private String id;
		private String title;
		private Date start = new Date();
		private Date end;
		private Date notify;
		private Map<String, Object> parameters;
		private List<IParticipantAlert> participants;

		Alert(String id, String title) {
			this.id = id;
			this.title = title;
		}

		public String getAlertId() { return id; }
		public void setAlertId(String alertId) { this.id = alertId; }
		public String getAlertUserId() { return "U1"; }
		public void setAlertUserId(String alertUserId) { }
		public Map<String, Object> getAlertParameter() { return parameters; }
		public void setAlertParameter(Map<String, Object> hmParams) { this.parameters = hmParams; }
		public List<IParticipantAlert> getAlertParticipants() { return participants; }
		public void setAlertParticipants(List<IParticipantAlert> lParticipants) { this.participants = lParticipants; }
		public String getAlertTitle() { return title; }
		public void setAlertTitle(String alertTitle) { this.title = alertTitle; }
		public String getAlertStatus() { return "ABERTO"; }
		public void setAlertStatus(String alertStatus) { }
		public Date getAlertStartTaskTime() { return start; }
		public void setAlertStartTaskTime(Date startTaskTime) { this.start = startTaskTime; }
		public Date getAlertEndTaskTime() { return end; }
		public void setAlertEndTaskTime(Date endTaskTime) { this.end = endTaskTime; }
		public Date getAlertTimeNotify() { return notify; }
		public void setNotificationAlert(int notifyTime, int notifyInterval) { }
		public int getAlertNotifyRemider() { return 0; }
		public void setAlertTimeNotify(Date dNotify) { this.notify = dNotify; }
	}
}
