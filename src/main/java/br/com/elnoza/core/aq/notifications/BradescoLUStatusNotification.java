/*
 * Carries a logical unit's online flag and number, plus a display ID built from them.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoLUStatusNotification extends BradescoNotification {

	public static final String ID_LU = "LU";
	public static final String ID_LU2 = "LU2";
	public static final String ID_LU3 = "LU3";

	private boolean onLine = false;
	private int luNumber = -1;
	private String id = "";

	public BradescoLUStatusNotification(boolean newlineStatus, int newLUNumber,
			String newId) {
		super();
		onLine = newlineStatus;
		luNumber = newLUNumber;
		// For example, newId "LU" with number 2 gives "LU LU 2"; -1 means no number.
		if (luNumber != -1) {
			id = newId + " LU " + luNumber;
		} else {
			id = newId;
		}
	}

	public boolean isOnLine() {
		return onLine;
	}

	public int getLUNumber() {
		return luNumber;
	}

	public String getID() {
		return id;
	}
}
