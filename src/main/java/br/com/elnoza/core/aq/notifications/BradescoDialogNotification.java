/*
 * Notification carrying a dialog-opened flag set by the constructor. It also has a setter, so the
 * flag can change after the notification is created.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoDialogNotification extends BradescoNotification{

	private boolean isDialogOpened;

	public BradescoDialogNotification(boolean isDialogOpened) {
		this.isDialogOpened = isDialogOpened;
	}

	public boolean isDialogOpened() {
		return this.isDialogOpened;
	}

    public void setIsDialogOpened(boolean isDialogOpened) {
        this.isDialogOpened = isDialogOpened;
    }

}
