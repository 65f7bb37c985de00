/*
 * A text message tagged with a type code and a priority; both can be changed after construction
 * through setters.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoMessageNotification extends BradescoNotification {

	/**
	 * These defaults make a message built from text alone normal-type and low-priority, and the
	 * one- and two-argument constructors set the same values again.
	 */
	private String message = null;
	private int messageType = MESSAGE_NORMAL_TYPE;
	private int messagePriority = MESSAGE_LOW_PRIORITY;

	/**
	 * The three type codes are distinct integers, but the constructors and setters accept any int,
	 * so other values are stored unchanged.
	 */
	public static final int MESSAGE_INFO_TYPE = 98;
	public static final int MESSAGE_NORMAL_TYPE = 97;
	public static final int MESSAGE_ERROR_TYPE = 99;

	/**
	 * Priorities rise from low 0 to high 2, with the tip priority below them at -1.
	 */
	public static final int MESSAGE_LOW_PRIORITY = 0;
	public static final int MESSAGE_MEDIUM_PRIORITY = 1;
	public static final int MESSAGE_HIGH_PRIORITY = 2;
	public static final int MESSAGE_TIP_PRIORITY = -1;

	public BradescoMessageNotification(String newMessage) {
		super();
		message = newMessage;
		messageType = MESSAGE_NORMAL_TYPE;
		messagePriority = MESSAGE_LOW_PRIORITY;
	}

	public BradescoMessageNotification(String newMessage, int type) {
		super();
		message = newMessage;
		messageType = type;
		messagePriority = MESSAGE_LOW_PRIORITY;
	}

	public BradescoMessageNotification(String newMessage, int type, int messagePriority) {
		super();
		message = newMessage;
		messageType = type;
		this.messagePriority = messagePriority;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String newMensagem) {
		message = newMensagem;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public int getMessagePriority() {
		return messagePriority;
	}

	public void setMessagePriority(int messagePriority) {
		this.messagePriority = messagePriority;
	}
}
