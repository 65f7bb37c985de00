package br.com.elnoza.core.aq.driver;

/**
 * Interface que define os possiveis estados de uma instancia de Driver.
 */
public interface IDriverState {

	/** Nome do estado Iniciado Indisponivel */
	public static final int STARTED_NOT_AVAILABLE = 1;

	/** Nome do estado Iniciado Disponivel */
	public static final int STARTED_AVAILABLE = 2;

	/** Nome do estado Aberto Disponivel */
	public static final int OPEN_AVAILABLE = 3;

	/** Nome do estado Aberto Indisponivel */
	public static final int OPEN_NOT_AVAILABLE = 4;

	/** Nome do estado Parado */
	public static final int STOPPED = 5;

	/**
	 * Obtem o nome do estado
	 * 
	 * @return Constante identificando o nome do estado
	 */
	public int getName();

}
