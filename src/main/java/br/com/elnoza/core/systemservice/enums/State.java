/*
 * Five states, declared from INACCESSIBLE to AVAILABLE; ordinal() follows this declaration order.
 */
package br.com.elnoza.core.systemservice.enums;

public enum State {

	INACCESSIBLE,
	UNAVAILABLE,
	CONTINGENCY,
	BUSY,
	AVAILABLE
}
