package br.com.elnoza.core.aq.alertmanager.bean;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Bean contract for an alert: id, opening user, parameters, participants, title, status code, task
 * start and end times, and notification schedule. The end time may be null. Notify time and
 * interval are set together in minutes through setNotificationAlert, while setAlertTimeNotify sets
 * the notify moment as a Date.
 */
public interface IAlert {

	/**
	 * Get the Alert ID
	 * @return String with the ID of the alert
	 */
	public String getAlertId();
	
	/**
	 * Set the Alert ID
	 * @param alertId String with the ID of the alert
	 */
	public void setAlertId(String alertId);
	
	
	/**
	 * Get the User ID of the dialog who opened the alert
	 * @return String with the user ID
	 */
	public String getAlertUserId();
	
	/**
	 * Set the User ID of the dialog who opened the alert
	 * @param alertUserId String with the user ID
	 */
	public void setAlertUserId(String alertUserId);
	
	/**
	 * Get the Alert Params
	 * @return Map<String, Object> with all the parameters of the alert
	 */
	public Map<String, Object> getAlertParameter();
	
	/**
	 * Sets the map returned by getAlertParameter, keyed by String with values of any type.
	 */
	public void setAlertParameter(Map<String, Object> hmParams);
	
	/**
	 * Get The Alert Participants IParticipantAlert
	 * @return List<IParticipantAlert> of alert participants
	 */
	public List<IParticipantAlert> getAlertParticipants();
	
	/**
	 * Set the Alert Participants IParticipantAlert
	 * @param lParticipants List<IParticipantAlert> with alert participants
	 */
	public void setAlertParticipants(List<IParticipantAlert> lParticipants);
	
	/**
	 * Get the Title of the Alert
	 * @return String of the title of the Alert
	 */
	public String getAlertTitle();
	
	
	/**
	 * Set the Title of the Alert
	 * @param alertTitle String of the title of the Alert
	 */
	public void setAlertTitle(String alertTitle);
	
	/**
	 * Get the Alert Status Code
	 * @return String with the Alert Status Code
	 */
	public String getAlertStatus();
	
	/**
	 * Set the Alert Status Code
	 */
	public void setAlertStatus(String alertStatus);
	
	/**
	 * Get the Alert Date of Alert Start Time of the Task
	 * @return Date with the alert date of alert start time of the task
	 */
	public Date getAlertStartTaskTime();
	
	
	/**
	 * Set the Alert Date of Alert Start Time of the Task
	 * @param startTaskTime Date with the alert date of alert start time of the task
	 */
	public void setAlertStartTaskTime(Date startTaskTime);
	
	/**
	 * Get the the Alert Date of Alert End Time of the Task * This Time can be null
	 * @return Date with the Alert Date of Alert End Time of the Task
	 */
	public Date getAlertEndTaskTime();
	
	/**
	 * Set the the Alert Date of Alert End Time of the Task * This Time can be null
	 * @param endTaskTime Date with the Alert Date of Alert End Time of the Task
	 */
	public void setAlertEndTaskTime(Date endTaskTime);
	
	
	/**
	 * Get the the notify time of the alert
	 * @return Date of the notify time alert
	 */
	public Date getAlertTimeNotify();
	
	/**
	 * Set the notifications of alert, notifyTime and notifyInterval in minutes
	 * @param notifyTime: notify time in minutes
	 * @param notifyInterval: interval between notify intervals in minutes
	 */
	public void setNotificationAlert(final int notifyTime, final int notifyInterval);
	
	/**
	 * Get the time interval in minutes of the alert notification
	 * @return integer: Value of the interval between notifications in minutes
	 */
	public int getAlertNotifyRemider();
	
	/**
	 * Set the the time in Date format of the notify time alert
	 * @param dNotify Date with the Date for notify if can be into the present time or in the future time
	 */
	public void setAlertTimeNotify(Date dNotify);
	
}
