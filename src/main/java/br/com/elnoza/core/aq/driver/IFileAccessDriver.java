package br.com.elnoza.core.aq.driver;

/**
 * Interface utilizada para implementação de FileAccessDriver
 */
public interface IFileAccessDriver extends IDriver {

	/**
	 * Obtem className da ponte de acesso a arquivos
	 * 
	 * @return Classe utilizada como ponte de acesso.
	 */
	String getBridgeClassName();

}
