/*
 * The levels ServicesComparator orders by: FIRST, then NORMAL, then LAST.
 */
package br.com.elnoza.core.systemservice.enums;

public enum Priority {

	FIRST,
	NORMAL,
	LAST;
	
}
