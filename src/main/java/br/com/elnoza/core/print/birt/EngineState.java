package br.com.elnoza.core.print.birt;

/**
 * Estado da BIRT Engine.
 */
enum EngineState
{
	/**
	 * A Engine não foi iniciada ou foi finalizada.
	 */
	STOPPED,
	/**
	 * A Engine esta em processo de inicializacao, podendo ser concorrente por mais de uma thread. 
	 */
	STARTING,
	/**
	 * A Engine esta apta a receber pedidos de renderizacao de design.
	 */
	AVAILABLE,
	/**
	 * A Engine esta renderizando um design.
	 */
	BUSY,
	/**
	 * A Engine esta em processo de finalizacao, podendo ser concorrente por mais de uma thread.
	 */
	STOPPING
}
