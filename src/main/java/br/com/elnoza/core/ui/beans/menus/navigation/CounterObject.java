package br.com.elnoza.core.ui.beans.menus.navigation;

/**
 * Contador.
 */
public class CounterObject {
	
	/**
	 * Every access is synchronized so the counter can be shared across threads. It is unbounded
	 * and wraps past Integer.MAX_VALUE.
	 */
	private int count = 0;	
	
	/**
	 * Construtor.
	 */
	public CounterObject() {}
	
	/**
	 * Pega o valor do contador.
	 * @return Valor da contagem.
	 */
	public synchronized int getCount() {
		return this.count;
	}
	
	/**
	 * Incrementa o contador.
	 */
	public synchronized void incrementCount() {
		this.count++;
	}
	
	/**
	 * Reseta o contador.
	 */
	public synchronized void resetCount() {
		this.count = 0;
	}
}
