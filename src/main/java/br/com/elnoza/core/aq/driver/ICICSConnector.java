/*
 * Declares an interface that has no methods or constants.
 */
package br.com.elnoza.core.aq.driver;

public interface ICICSConnector {
	
}
