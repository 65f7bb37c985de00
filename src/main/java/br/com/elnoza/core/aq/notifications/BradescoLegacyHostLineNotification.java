/*
 * Reports whether the host line is online for a logical unit, with an ID that appends the unit
 * number when one is given.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoLegacyHostLineNotification extends BradescoNotification {

	public static final String ID_LU = "LU";
	public static final String ID_LU2 = "LU2";
	public static final String ID_LU3 = "LU3";
	public static final String ID_FRAMEWORK_ONLINE = "Framework Online";

	private boolean onLine = false;
	private int luNumber = -1;
	private String id = "";

	public BradescoLegacyHostLineNotification(boolean newlineStatus,
			int newLUNumber, String newId) {
		super();
		onLine = newlineStatus;
		luNumber = newLUNumber;
		// For example, "LU2" with number 3 yields "LU2 LU 3"; with -1 the ID is kept as given.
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
