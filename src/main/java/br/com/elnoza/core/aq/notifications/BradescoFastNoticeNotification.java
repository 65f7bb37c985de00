/*
 * Notification whose only data is a mutable flag, which stays false until setHasFastNotice is
 * called after construction.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoFastNoticeNotification extends BradescoNotification {

	public boolean isHasFastNotice() {
		return this.hasFastNotice;
	}
	
	public void setHasFastNotice(boolean hasFastNotice) {
		this.hasFastNotice = hasFastNotice;
	}

	private boolean hasFastNotice;
}
