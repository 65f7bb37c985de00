/*
 * Declares calls that send error, info or plain text to the message bar, or clear it, each also
 * overloaded with an int milisegundos argument.
 */
package br.com.elnoza.core.aq.service;

public interface IMessageManager {

	public abstract void sendErrorMessage(String errorMessage);

	public abstract void sendInfoMessage(String infoMessage);

	public abstract void sendMessage(String infoMessage);

	public abstract void cleanMessageBar();

	public abstract void sendErrorMessage(String errorMessage, int milisegundos);

	public abstract void sendInfoMessage(String infoMessage, int milisegundos);

	public abstract void sendMessage(String infoMessage, int milisegundos);

	public abstract void cleanMessageBar(int milisegundos);

}
