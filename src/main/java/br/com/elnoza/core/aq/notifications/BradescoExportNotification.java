/*
 * Notification carrying one allow-close-dialog flag from its constructor, read through
 * getAllowCloseDialog. There is no setter.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoExportNotification extends BradescoNotification {
   
	private boolean allowCloseDialog;
	
	public BradescoExportNotification(boolean allowCloseDialog) {
		this.allowCloseDialog = allowCloseDialog;
	}
	
	public boolean getAllowCloseDialog() {
		return this.allowCloseDialog;
	}
}
