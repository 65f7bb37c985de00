/*
 * ON events run when the status becomes "on"; OFF events run on any other new status.
 */
package br.com.elnoza.core.event.notificator.impl;

public enum PlexerNetEventType {
	ON,
	OFF
}
