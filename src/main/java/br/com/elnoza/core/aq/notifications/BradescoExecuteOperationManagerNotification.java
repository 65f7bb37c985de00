/*
 * Notification reporting whether an execution started or ended, stored as an enum value set by the
 * constructor.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoExecuteOperationManagerNotification extends BradescoNotification {
	/**
	 * The field is final, so each instance keeps one status for its lifetime. Null is accepted and
	 * returned as is.
	 */
	private final ExecuteOperationManagerStatus status;
	
	public enum ExecuteOperationManagerStatus {
		EXECUTION_STARTED,
		EXECUTION_ENDED
	}
	
	public BradescoExecuteOperationManagerNotification(ExecuteOperationManagerStatus status) {
		super();
		this.status = status;
	}
	
	public ExecuteOperationManagerStatus getExecuteOperationManagerStatus() {
		return this.status;
	}
}
