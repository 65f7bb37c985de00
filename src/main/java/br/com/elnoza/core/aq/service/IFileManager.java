package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.serviceImpl.filemanager.AvailablePath;
import br.com.elnoza.core.serviceImpl.filemanager.BasicFileBean;
import br.com.elnoza.core.serviceImpl.filemanager.DriverBean;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gestor de arquivo utilizado pela aplicação
 *
 *
 */
public interface IFileManager {


	/**
	 * m&eacute;todo que salva um arquivo do host na m&aacute;quina Cliente.<br>
	 * <b>Pr&eacute;-requisitos:</b> para executar esse metodo &eacute; necess&aacute; que o
	 * diret&oacute;rio contento os recursos que permita o uso da API de imagem esteja na m&aacute;quina cliente.<br>
	 * <b>S&atilde;o estes:</b><br>
	 * <li>ImgLadc.dll
	 * <li>clfsimg.dll
	 * <li>DLP.dll
	 * <li>difm6.dll
	 * <li>openimg.dll
	 * @param operation operação atual
	 * @param transactionId identificador da transação
	 * @param keysBean <b>Atributos KeysBean</b><br>
	 * IBasicFileBean contendo as chaves, tanto principal quanto secundária, para busca do arquivo na origem
	 * <b>Atributos obrigatórios:</b>
	 * fileName<br>
	 * <b>Atributos opcionais:</b>
	 * nenhum
	 * @param destinationPath
	 * @return <code>int</code> o resultado da operação.<br>
	 * Valor | Descrição
	 * -1 | Caso ocorra alguma excessão.<br>
	 * 0 | Caso tenha salvo com sucesso.<br>
	 * 1 | Caso não tenha salvo devido a exceção IOException.<br>
	 * 2 | Caso não tenha salvo devido a exceção FileNotFoundException.<br>
	 * 3 | Caso não tenha salvo devido a exceção inválida não mapeada<br>
	*/
	public int save(IOperation operation, String transactionId, BasicFileBean keysBean,
			BasicFileBean destinationPath);
	/**
	 * Le o arquivo pela chave passada como parâmetro
	 *
	 * @param bean
	 * @return
	 */
	public File read(IBasicFileBean bean);

	/**
	 * Método que verifica se o arquivo esta pronto para ser aberto
	 *
	 * @param bean
	 * @return
	 */
	public int isReadyToOpen(IBasicFileBean bean);

	/**
	 * Método que verifica se o arquivo esta pronto para ser salvo no local de origem
	 *
	 * @param bean
	 * @return
	 */
	public int isReadyToSaveFrom(IBasicFileBean bean);

	/**
	 * Método que verifica se o arquivo esta pronto para ser salvo no local de destino
	 *
	 * @param bean
	 * @return
	 */
	public int isReadyToSaveTo(IBasicFileBean bean);

	/**
	 * Método que verifica se todos os arquivos basicFileBean que estão na Set
	 * esta pronto para ser aberto
	 *
	 * @param beans
	 * @return
	 */
	public int isReadyToSaveAll(Set<IBasicFileBean> beans);

	/**
	 * Método utilizado para abrir arquivo
	 *
	 * @param bean
	 * @return
	 */
	public int open(IBasicFileBean bean);

	/**
	 * Método que adiciona o basicFileBean a uma lista
	 *
	 * @param operation operação atual
	 * @param transactionId identificador da transação
	 * @param bean
	 * @return
	 */
	public int addBasicFileBean(IOperation operation, String transactionId, BasicFileBean bean);

	/**
	 * Método que adiciona uma lista de arquivos
	 *
	 * @param operation operação atual
	 * @param transactionId identificador da transação
	 * @param beans
	 * @return
	 */
	public boolean addAllBasicFileBeans(IOperation operation, String transactionId, List<BasicFileBean> beans);

	/**
	 * Método que retorna a o basicFileBean de uma lista de arquivos
	 *
	 * @param operation operação atual
	 * @param transactionId identificador da transação
	 * @param index
	 * @return
	 */
	public IBasicFileBean getBasicFileBean(IOperation operation, String transactionId, int index)
			throws IndexOutOfBoundsException;

	/**
	 * Método que retorna o basicFileBean de uma lista de arquivos
	 *
	 * @param operation operação atual
	 * @param transactionId identificador da transação
	 * @return
	 */
	public List<BasicFileBean> getBasicFileBeans(IOperation operation, String transactionId);

	/**
	 * Método que remove o basicFileBean de uma lista de arquivos
	 *
	 * @param operation operação atual
	 * @param transactionId identificador da transação
	 * @param bean
	 * @return
	 */
	public int removeBasicFileBean(IOperation operation, String transactionId, IBasicFileBean bean);

	/**
	 * Método que obtem uma lista de arquivos apartir do nome completo do arquivo, pesquisando recursivamente
	 * nas subpastas
	 *
	 * @param fullFileName
	 * @param path
	 * @return
	 */
	public List<? extends File> searchFileRecursiveExactly(String fullFileName, String path);

	/**
	 * Método que obtem uma lista de arquivos apartir de parte do nome do arquivo, pesquisando recursivamente
	 * nas subpastas
	 *
	 * @param partialFileName
	 * @param path
	 * @return
	 */
	public List<? extends File> searchFileOnlyRecursive(String partialFileName, String path);

	/**
	 * Método que obtem uma lista de arquivos apartir do nome completo do arquivo, pesquisando somente na pasta atual
	 *
	 * @param fullFileName
	 * @param path
	 * @return
	 */
	public List<? extends File> searchFileOnlyExactly(String fullFileName, String path);

	/**
	 * Método que obtem uma lista de arquivos apartir de parte do nome do arquivo, pesquisando somente na pasta atual
	 *
	 * @param partialFileName
	 * @param path
	 * @return
	 */
	public List<? extends File> searchFile(String partialFileName, String path);

	/**
	 * Método que salva todos os arquivos
	 *
	 * @param operation operação atual
	 * @param transactionId identificador da transação
	 * @param beanList
	 * @param destinationPath
	 * @return
	 */
	public Map<String, Integer> save(IOperation operation, String transactionId, List<BasicFileBean> beanList,
			BasicFileBean destinationPath);

	/**
	 * Método que obtem o basicFileBean da lista de driverBeans
	 *
	 * @param bean
	 * @return
	 */
	public DriverBean getDriverBean(IBasicFileBean bean);

	/**
	 * Método que obtem o caminho disponivel no AvailiablePath
	 *
	 * @param bean
	 * @return
	 */
	public AvailablePath getAvailablePath(IBasicFileBean bean);


	/**
	 * Limpa a lista de basicFileBean da transação
	 * @param operation operação atual
	 * @param transactionId identificador da transação
	 */
	public void clearBasicFileBean(IOperation operation, String transactionId);

	/**
	 * Limpa a lista de basicFileBean da operação
	 * @param operation operação atual
	 */
	public void clearBasicFileBean(IOperation operation);
}
