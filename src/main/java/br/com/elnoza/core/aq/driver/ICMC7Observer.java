package br.com.elnoza.core.aq.driver;

/**
 * Interface Observer do CMC7
 */
public interface ICMC7Observer {
	
	/**
	 * Notificar
	 */
	void notifyCMC7();
}
