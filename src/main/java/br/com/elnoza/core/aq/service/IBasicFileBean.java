package br.com.elnoza.core.aq.service;

/**
 * Esta interface deve ser implementada por um bean que vai ser utilizado
 * em uma transferência entre o PPD e o serviço.
 *
 */
public interface IBasicFileBean {

	public String getFileName();
	public String getPathName();
	/**
	 * Both setters return an int status rather than void.
	 */
	public int setPathName(String pathName);
	public int setFileName(String fileName);
	public String getAbsolutePathName();
	public String toString();

}
