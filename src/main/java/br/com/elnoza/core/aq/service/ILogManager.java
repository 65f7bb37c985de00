package br.com.elnoza.core.aq.service;

/**
 * Interface do logManager
 * 
 * 
 */
public interface ILogManager {
	/** Depuração. */
	public final static int DEBUG = 4;

	/** Informação. */
	public final static int INFO = 3;

	/** Aviso. */
	public final static int WARNING = 2;

	/** Error. */
	public final static int ERROR = 1;

	/** Fatal. */
	public final static int FATAL = 0;

	/**
	 * Imprime a mensagem para classe extraida do source passado como parâmetro
	 * 
	 * @param source
	 *            origem do evento
	 * @param level
	 *            nivel da mensagem do log.
	 * 
	 * @param message
	 *            mensagem no formato objeto.
	 */
	public void write(Object source, int level, Object message);

	/**
	 * Imprime a mensagem e a excessao para classe extraida do source passado
	 * como parâmetro
	 * 
	 * @param source
	 *            origem do evento
	 * @param level
	 *            nivel da mensagem do log.
	 * 
	 * @param message
	 *            mensagem no formato objeto.
	 * @param t
	 *            excessão associada a mensagem
	 */
	public void write(Object source, int level, Object message, Throwable t);

	/**
	 * Imprime a mensagem para classe como parâmetro
	 * 
	 * @param source
	 *            origem do evento
	 * @param level
	 *            nivel da mensagem do log
	 * @param message
	 *            mensagem no formato objeto
	 */
	public void write(Class source, int level, Object message);

	/**
	 * Imprime a mensagem e a excecao a classe como parâmetro
	 * 
	 * @param source
	 *            origem do evento
	 * 
	 * @param level
	 *            nivel da mensagem do log.
	 * 
	 * @param message
	 *            mensagem no formato objeto.
	 * 
	 * @param t
	 *            excessão associada a mensagem
	 */
	public void write(Class source, int level, Object message, Throwable t);

	/**
	 * Imprime uma mensagem de log a partir do nome de uma classe
	 * 
	 * @param source
	 *            nome da classe (passado como uma String). Mais eficiente em
	 *            escrever no log a partir de um caminho completo para uma
	 *            classe (classe de origem do evento do log).
	 * @param level
	 *            nível do log
	 * @param message
	 *            mensagem
	 */
	public void write(String source, int level, Object message);

	/**
	 * Imprime uma mensagem de log e excessão a partir do nome da classe
	 * 
	 * @param source
	 *            objeto representando a origem do log. Mais eficiente que
	 *            passar a classe de origem.
	 * @param level
	 *            nível do log
	 * @param message
	 *            mensagem
	 * @param t
	 *            exceção associada a mensagem
	 */
	public void write(String source, int level, Object message, Throwable t);

	/**
	 * Testa a possibilidade de registro de mensagens de depuração para uma
	 * determinada classe
	 * 
	 * @param clazz
	 *            classe representando a origem do evento
	 * @return testa a possibilidade de registro das mensagens de depuração
	 */
	public boolean isDebugEnable(Class clazz);

	/**
	 * Testa a possibilidade de registro apenas de mensagens de informação para
	 * uma determinada classe
	 * 
	 * @param clazz
	 *            classe representando a origem do evento
	 */
	public boolean isInfoEnable(Class<?> clazz);
}
