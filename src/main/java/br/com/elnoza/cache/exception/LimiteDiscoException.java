package br.com.elnoza.cache.exception;

/**
 * Lancada quando um objeto do cache precisa ir para o disco e o espaco de
 * disco reservado ao cache se esgotou.
 */
public class LimiteDiscoException extends Exception {

	private static final long serialVersionUID = 1L;

	public LimiteDiscoException(String message) {
		super(message);
	}
}
