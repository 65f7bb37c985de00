/*
 * Callback told, with a message and Throwable, that work has finished.
 */
package br.com.elnoza.core.util;

public interface IRunnableCallback {
	public void hasFinished(String message, Throwable result);
}
