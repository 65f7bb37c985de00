package br.com.elnoza.core.aq.service.functions;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;

/**
 * Tratamento de CPF ou CNPJ.
 */
public interface IBeansCpfCnpjFunctions{
	
	/**
	 * Mainframe CPF mask: 11 zero slots in groups 3.3.3-2, 14 characters with separators.
	 */
	public static final String CPF_FORMAT_MAINFRAME = "000.000.000-00";
	/**
	 * Mainframe CNPJ mask: 15 zero slots in groups 3.3.3-4-2, 19 characters with separators; it
	 * matches the CPF mask up to the last dot.
	 */
	public static final String CNPJ_FORMAT_MAINFRAME = "000.000.000-0000-00";
	
	/**
	 * Recupera o CPF/CNPJ do node e converte para Long quando o valor do parâmetro é nulo 
	 * @param dataServiceNode 
	 * @param collectionName tipo String
	 * @param keyName 
	 * @throws BradescoBranchException
	 * @return String com o CPF/CNPJ formatado
	 * @deprecated
	 */
	public String getFormatToSendBackend (IDataServiceNode dataServiceNode, String collectionName, String keyName) throws BradescoBranchException;
	
	
	/**
	 * Recupera o CPF/CNPJ do node e converte para Long quando o valor do parâmetro é nulo 
	 * @param contextNodeItem 
	 * @param collectionName tipo String
	 * @param keyName 
	 * @throws BradescoBranchException
	 * @return String com o CPF/CNPJ formatado
	 */
	public String getFormatToSendBackend (IContextNodeItem contextNodeItem, String collectionName, String keyName) throws BradescoBranchException;
	
}
