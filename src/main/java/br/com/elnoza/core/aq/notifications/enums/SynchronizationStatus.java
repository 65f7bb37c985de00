package br.com.elnoza.core.aq.notifications.enums;

/**
 * Status de uma sincronização.
 */
public enum SynchronizationStatus {
	/**
	 * A synchronization result only tells success apart from failure.
	 */
	OK, ERROR;
}
