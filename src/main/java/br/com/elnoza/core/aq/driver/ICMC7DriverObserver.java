package br.com.elnoza.core.aq.driver;

/**
 * Interface Observer da Comunicação realizada com o Driver do CMC7
 */
public interface ICMC7DriverObserver {
	
	/**
	 * Adicionar Observadores
	 * 
	 * @param cmc7Observer Um CMC7Observer
	 */
	void addObserver(ICMC7Observer cmc7Observer);
	
	/**
	 * Remover Observadores
	 * 
	 * @param cmc7Observer Um CMC7Observer
	 */
	void removeObserver(ICMC7Observer cmc7Observer);
	
	/**
	 * Notificar Observadores
	 */
	void notifyObservers();
}
