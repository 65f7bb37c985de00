package br.com.elnoza.core.aq.notifications.enums;

/**
 * Tipos de menu quanto à contingência: ONLINE ou OFFLINE.
 */
public enum ContingencyMenuTypes {
	/**
	 * Only two contingency modes exist for a menu, ONLINE and OFFLINE.
	 */
	ONLINE, OFFLINE;
}
