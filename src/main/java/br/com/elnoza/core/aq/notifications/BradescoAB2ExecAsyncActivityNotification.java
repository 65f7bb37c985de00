/*
 * Notification carrying one activity id string set by its only constructor. The empty-string
 * default is always overwritten, even when null is passed.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoAB2ExecAsyncActivityNotification extends BradescoNotification {

	private String activityId = "";
	
	public BradescoAB2ExecAsyncActivityNotification(String asyncActivityId) {
		super();
		this.activityId = asyncActivityId;
	}
	
	public String getActivityId() {
		return activityId;
	}
}
