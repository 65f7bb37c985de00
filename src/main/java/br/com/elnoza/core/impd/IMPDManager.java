package br.com.elnoza.core.impd;

import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.driver.IFWdriver;
import br.com.elnoza.core.aq.service.IIMPDManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IMultiChannelService;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.impd.Document;
import br.com.elnoza.core.aq.service.impd.SearchDocumentTO;
import br.com.elnoza.core.drivers.IParallelFwDriverCallback;

import java.util.List;

/**
 * Classe de acesso ao Framework de documentos.
 *
 */
public class IMPDManager implements IIMPDManager, IMultiChannelService {

	/**
	 * Referencia ao provedor de servicos (Service Provider).
	 */
	private IServiceProvider srvProvider = null;

	/**
	 * Construtor da classe recebendo um provedor de servi\u00e7os (Service Provider)
	 * para referenciar-se.
	 * 
	 * @param srvProv provedor de servi\u00e7os
	 */
	public IMPDManager(IServiceProvider srvProv) {
		// The provider is stored without a null check, but every method calls getLogManager on it,
		// so a null provider fails on the first call.
		this.srvProvider = srvProv;
	}

	/**
	 * Executa um processo de framework de documento.
	 * 
	 */
	public int executeProcess(String flowId, IContextNodeItem node, boolean visualizarDoc) {
		// This overload passes showMessages as true.
		return executeProcess(flowId, node, visualizarDoc, true);
	}

	/**
	 * Executa um processo de framework de documento.
	 * 
	 */
	public int executeProcess(String flowId, IContextNodeItem node, boolean visualizarDoc, boolean showMessages) {

		srvProvider.getLogManager().write(this, ILogManager.INFO,
				"M\u00e9todo 'executeProcess(String, IContextNodeItem, boolean, boolean)' executado.");
		// O fluxo roda no host pelo gerenciador de conexao (RESULT com o retorno e as mensagens);
		// showMessages vale para as mensagens do driver do host durante o fluxo.
		IFWdriver driver = (IFWdriver) srvProvider.getDriverManager().getDriver("FWDriver");
		driver.setShowFWMessages(showMessages);
		try {
			return srvProvider.getConnectionManager().executeFWProcess(flowId, node);
		} finally {
			driver.setShowFWMessages(true);
		}
	}

	@Override
	public long executeParallelProcess(String[] flows, IContext node, IParallelFwDriverCallback callback) {
		srvProvider.getLogManager().write(this, ILogManager.INFO,
				"M\u00e9todo 'executeParallelProcess(String[], IContext, IParallelFwDriverCallback)' executado.");
		return srvProvider.getConnectionManager().getParallelFwProcess().executeProcess(flows, node, callback);
	}

	/**
	 * Procura Documentos
	 * 
	 */
	public List<Document> searchDocuments(SearchDocumentTO to) {
		srvProvider.getLogManager().write(this, ILogManager.INFO, "M\u00e9todo 'searchDocuments(SearchDocumentTO)' executado.");
		// Always returns null, never an empty list, so callers must check for null before
		// iterating.
		return null;
	}

	/**
	 * This and the other void methods below only write the log entry.
	 */
	public void showDocument(String docId) {
		srvProvider.getLogManager().write(this, ILogManager.INFO, "M\u00e9todo 'showDocument(String)' executado.");
	}

	public Document detailDocument(String docId) {
		srvProvider.getLogManager().write(this, ILogManager.INFO, "M\u00e9todo 'detailDocument(String)' executado.");
		// Returns null for any docId.
		return null;
	}

	public void printDocument(String docId) {
		srvProvider.getLogManager().write(this, ILogManager.INFO, "M\u00e9todo 'printDocument(String)' executado.");
	}

	public void showLocalDocuments() {
		srvProvider.getLogManager().write(this, ILogManager.INFO, "M\u00e9todo 'showLocalDocuments()' executado.");
	}

	public void showModalDialog() {
		srvProvider.getLogManager().write(this, ILogManager.INFO, "M\u00e9todo 'showModalDialog()' executado.");
	}

	public void showDocumentDetailDialog(Document doc) {
		srvProvider.getLogManager().write(this, ILogManager.INFO, "M\u00e9todo 'showDocumentDetailDialog(Document)' executado.");
	}

}
