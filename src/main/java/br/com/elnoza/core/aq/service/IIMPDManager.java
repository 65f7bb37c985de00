package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.service.impd.Document;
import br.com.elnoza.core.aq.service.impd.SearchDocumentTO;
import br.com.elnoza.core.drivers.IParallelFwDriverCallback;

import java.util.List;

/**
 * The return codes are not ordered by severity. 0 and 1 are both success, and 1 means another
 * request is needed for the remaining data. -1 is a FW outage, not a business error. 8, 12 and 16
 * are errors whose texts come under RESULT, then MESSAGES, then MESSAGE, with the fields CODE,
 * LEVEL, TYPE and TEXT. Compare results with the constants, not with ranges: a "code > 0" test
 * would treat 1 as an error and miss -1.
 */
public interface IIMPDManager {

	/** Indica que a execução do fluxo terminou com erro de fatal de negócio */
	public static final int RETURN_FATAL_ERROR = 16;
	
	/** Indica que a execução do fluxo terminou com erro do FW */
	public static final int RETURN_FW_ERROR = 12;
	
	/** Indica que houve indisponibilidade do FW */
	public static final int RETURN_FW_CONTINGENCY = -1;
	
	/** Indica que a execução do fluxo terminou com erro de negócio */
	public static final int RETURN_FUNCTIONAL_ERROR = 8;
	
	/** Indica que a execução do fluxo terminou com sucesso, porém existem mais dados para serem chamados através de nova requisição */
	public static final int RETURN_WITH_MORE_DATA = 1;

	/**Indica que a execução do fluxo terminou com sucesso e não há mais dados a serem chamados**/
	public static final int RETURN_OK = 0;
	
	/**Identifica o conector através do FW**/
	public final static String FW_CONNECTOR = "FW";
	
	/**Identifica o nó principal do retorno da operação, que é o retorno propriamente dito do FW.
	 */
	public final static String CONTAINER_RETURN_NAME = "RESULT";
	
	/**Nome do container que contém as mensagens de retorno do FW, caso ele responda
	 * código idêntico à:
	 * <ul>
	 * <li>RETURN_FATAL_ERROR - 16
	 * <li>RETURN_FW_ERROR - 12
	 * <li>RETURN_FUNCTIONAL_ERROR - 8
	 * </ul>
	 * 
	 * O FW o retorna dentro do campo de mesmo identificativo em seu
	 * nó de retorno ( CONTAINER_RETURN_NAME )
	 * **/
	public final static String CONTAINER_RETURN_MESSAGES = "MESSAGES";

	/**Identifica um container com os atributos de uma mensagem do FW**/
	public final static String CONTAINER_RETURN_MESSAGE = "MESSAGE";
	
	/**Identifica um campo com o código de retorno dentro do container de uma mensagem do FW**/
	public final static String SIMPLE_RETURN_CODE = "CODE";
	
	/**Identifica um campo com o nível de retorno dentro do container de uma mensagem do FW**/
	public final static String SIMPLE_RETURN_LEVEL = "LEVEL";
	
	/**Identifica um campo com o tipo de retorno dentro do container de uma mensagem do FW**/
	public final static String SIMPLE_RETURN_TYPE = "TYPE";
	
	/**Identifica um campo com o texto do retorno dentro do container de uma mensagem do FW**/
	public final static String SIMPLE_RETURN_TEXT = "TEXT";
	
	/**
	 * Identifica o campo que recebe o código de resposta da comunicação com o FW
	 */
	public final static String SIMPLE_RESPONSE_CODE = "ResponseCode";
	
	/**
	 * Identificação do fluxo de impressão/reimpressão
	 */
	public final static String FLOW_IMPRESSAO_REIMPRESSAO = "IMPDIAAD";


	/**
	 * Método usado para executar o processo de IMPD.
	 * 
	 * @param fluxo nome do fluxo
	 * @param node node do contexto
	 * @param saveTranLog
	 * 
	 * @return {@link #RETURN_FW_ERROR} = erro do FW
	 * 		   {@link #RETURN_FW_CONTINGENCY} = houve indisponibilidade do FW
	 * 		   {@link #RETURN_WITH_MORE_DATA} = existem mais dados
	 * 		   {@link #RETURN_OK} = Busca finalizada
	 * 		   {@link #RETURN_FUNCTIONAL_ERROR} = erro de negócio
	 * 		   {@link #RETURN_FATAL_ERROR} = erro fatal de negócio
	 */
	public int executeProcess
	
		(String fluxo, IContextNodeItem node, boolean saveTranLog);
	
	/**
	 * This overload adds a boolean senha to the save flag. The return codes above are documented
	 * only for the three-argument form.
	 */
	public int executeProcess(String flowName, IContextNodeItem contextNodeItem, boolean save, boolean senha);
	
	/**
	 * The result is declared long, unlike the int codes of executeProcess, and the RETURN_*
	 * constants are not documented for it.
	 */
	public long executeParallelProcess(String[] contextNodes, IContext context, IParallelFwDriverCallback callback);
	
	/**
	 * The results depend only on the fields of the SearchDocumentTO.
	 */
	public List<Document> searchDocuments(SearchDocumentTO search);
	
	/**
	 * show, detail and print all locate the document through the key_document string.
	 */
	public void showDocument(String key_document);
	
	public Document detailDocument(String key_document);
	
	public void printDocument(String key_document);
	
	public void showLocalDocuments();
	
	public void showModalDialog();
	
	/**
	 * Unlike the methods above, this one takes a Document object rather than a key.
	 */
	public void showDocumentDetailDialog(Document document);
}
