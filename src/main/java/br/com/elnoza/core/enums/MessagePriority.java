/*
 * Three priorities declared BAIXA, MEDIA, ALTA, so ordinal and compareTo rank them in that order.
 */
package br.com.elnoza.core.enums;

public enum MessagePriority {
	BAIXA, 
	MEDIA,
	ALTA
}
