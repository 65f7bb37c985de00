/*
 * Four message kinds, INFO, QUESTION, WARNING and ERROR, with no fields.
 */
package br.com.elnoza.core.enums;

public enum Message {
	INFO,
	QUESTION,
	WARNING,
	ERROR
}
