package br.com.elnoza.core.ws.connector;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

/**
 * Configuration exception for Bradesco web services.
 *
 */
public class BradescoWSConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Empty default constructor.
	 */
	public BradescoWSConfigurationException() {
		// Every constructor logs at level 1 as soon as the exception is created, whether or not it
		// is later thrown or caught.
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "An exception occured.");
	}

	/**
	 * Constructor.
	 * 
	 * @param msg Message.
	 * @param t Throwable object.
	 */
	public BradescoWSConfigurationException(String msg, Throwable t) {
		super(msg, t);
		// t must not be null here, because its message is read for the log line.
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR,
				"An exception occured (" + msg + "): " + t.getMessage(), t);
	}

	/**
	 * Constructor.
	 * 
	 * @param msg Message.
	 */
	public BradescoWSConfigurationException(String msg) {
		super(msg);
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "An exception occured: " + msg);
	}

	/**
	 * Constructor.
	 * 
	 * @param t Throwable object.
	 */
	public BradescoWSConfigurationException(Throwable t) {
		super(t);
		// t must not be null, because its message is read for the log line.
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "An exception occured: " + t.getMessage(), t);
	}
}
