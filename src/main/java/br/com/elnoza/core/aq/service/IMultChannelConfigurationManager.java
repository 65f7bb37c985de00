package br.com.elnoza.core.aq.service;

/**
 * getServiceClass returns null when the current channel has no class for the service name, so
 * callers must check for null before loading it.
 */
public interface IMultChannelConfigurationManager {
	
	/**
	 * This is a base name with no extension or channel part.
	 */
	public final static String FILE_NAME_SECURITY_PREFERENCES="securityPreferences";
	
	/**
	 * Metodo responsavel por localizar o nome do servico que sera' utilizado de acordo com o canal da aplicacao. <br>
	 * Por exemplo caso o servicos existentes sejam fulano e ciclano e o canal seja A, entao o metodo ira verificar
	 * o canal a e o nome do servico passado fulano por exemplo e retornar o nome de uma classe que a aplicacao ira usar no canal a.
	 * @param serviceName
	 * @return o nome do servico que o canal utiliza ou null caso nao exista
	 */
	public  String getServiceClass(String serviceName);

	/**
	 * Retorna o código do canal
	 * @return
	 */
	public  String getChannelCode();
	
	/**
	 * Retorna o canal da aplicação
	 * @return
	 */
	public  String getChannel();

	/**
	 * Replica o nome do arquivo passado como parâmetro, identificando o canal da aplicação
	 * @param fileName
	 * @return
	 */
	public String getFileConfigName(String fileName);
}
