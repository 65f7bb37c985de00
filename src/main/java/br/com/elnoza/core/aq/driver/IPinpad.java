package br.com.elnoza.core.aq.driver;

/**
 * Interface do driver Pinpad.
 *
 */
public interface IPinpad extends IAccessDriver {

	/**
	 * Indica que o pinpad esta bloqueado.
	 * 
	 * @return boolean
	 */
	boolean isBlockedPinpad();

	/**
	 * Verifica se esta sendo utilizado servico de simulacao.
	 * 
	 * @return boolean
	 */
	boolean isSimulationService();

	/**
	 * Valida a troca de tipo do serial do pinpad (novo/antigo).
	 */
	void exchangeSerialPinpad();

	/**
	 * Inicializa a validacao de chip final 0x99 para o pinpad.
	 */

	boolean checkBloquedPinpad();

	/**
	 * Obtem o novo serial number do pinpad.
	 * 
	 * @return o serial number do pinpad.
	 */
	String getNewSerialNumber();

	/**
	 * Obtem o serial number do pinpad, persistido em arquivo.
	 * 
	 * @return o serial number do pinpad, persistido em arquivo.
	 */
	String getPersistenceSerialNumber();

	/**
	 * Indica se o Device Pinpad (MK350 PIN PAD) esta com acesso habilitado.
	 * 
	 * @return indicador do acesso habilitado. true, se esta habilitado.
	 */
	boolean isPinpadUsed();

	/**
	 * Initial Pinpad Verify.
	 */
	void initialVerify();
}
