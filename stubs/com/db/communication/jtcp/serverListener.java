/* Stand-in (stubs/): small replacement for the jtcp library's serverListener, which no registry serves; written from this project's callers. */
package com.db.communication.jtcp;

/**
 * Owner of a server started by {@link javaTCP#startServer}: it is told what the server does and
 * when the server stops on an error.
 */
public interface serverListener {

	/** A line about a request served or an error met while serving it. */
	void trace(String text);

	/** The server stopped listening because of an error (not through {@link serverTCP#close()}). */
	void interrupted(String text);
}
