package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.branch.serviceImpl.actions.DialogBeans;
import br.com.elnoza.branch.serviceImpl.plexer.PlexerConnection;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IMultiChannelService;
import br.com.elnoza.core.aq.service.IServiceConnectionManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.IPlexerManager;

/**
 * Servico de canal "serviceConnectionManager": chamadas ao Plexer. O XML de parametros (ou, nas
 * formas com texto cru, o conteudo de PLEXER_DATA_TO_SEND dentro da tag raiz) vai ao Plexer com a
 * acao; a resposta fica no no em PLEXER_SENT_DATA e o codigo de retorno e devolvido.
 */
@SuppressWarnings("deprecation")
public class ServiceConnectionManager implements IServiceConnectionManager, IMultiChannelService {

	private final IServiceProvider srvProvider;

	public ServiceConnectionManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	/**
	 * Chamada Plexer; data nulo usa o valor de PLEXER_DATA_TO_SEND do no.
	 */
	static int executePlexer(IServiceProvider srvProvider, String service, String action, int contaFixa, String data,
			boolean compressed, boolean semRede, IDataServiceNode node) throws BradescoBranchException {
		if (data == null && node != null && node.getSimpleObject(IPlexerManager.PLEXER_DATA_TO_SEND) != null) {
			data = node.getSimpleObject(IPlexerManager.PLEXER_DATA_TO_SEND).getValue();
		}
		String[] reply = PlexerConnection.call(service, action, contaFixa, data, compressed, semRede);
		if (node != null) {
			ISimpleObject sent = node.getSimpleObject(IPlexerManager.PLEXER_SENT_DATA);
			if (sent == null) {
				node.addSimpleObject(IPlexerManager.PLEXER_SENT_DATA, reply[1]);
			} else {
				sent.setValue(reply[1]);
			}
		}
		int rc = Integer.parseInt(reply[0]);
		srvProvider.getLogManager().write(ServiceConnectionManager.class, ILogManager.INFO, "Plexer " + action + " retornou " + rc);
		return rc;
	}

	public int executePlexerProcess(String xmlParams, int intonCaution, String strActionName, IDataServiceNode context)
			throws BradescoBranchException {
		return executePlexer(srvProvider, null, strActionName, intonCaution, xmlParams, false, false, context);
	}

	public int executePlexerProcess(String xmlParams, int intonCaution, String strActionName, boolean semRede, IDataServiceNode context)
			throws BradescoBranchException {
		return executePlexer(srvProvider, null, strActionName, intonCaution, xmlParams, false, semRede, context);
	}

	public int executePlexerProcessCompressed(String xmlParams, int intonCaution, String strActionName, IDataServiceNode context)
			throws BradescoBranchException {
		return executePlexer(srvProvider, null, strActionName, intonCaution, xmlParams, true, false, context);
	}

	public int executePlexerProcessCompressed(String xmlParams, int intonCaution, String strActionName, boolean semRede,
			IDataServiceNode context) throws BradescoBranchException {
		return executePlexer(srvProvider, null, strActionName, intonCaution, xmlParams, true, semRede, context);
	}

	public int executePlexerProcess(String xmlParams, int intonCaution, String strActionName, IContextNodeItem context)
			throws BradescoBranchException {
		return executePlexerProcess(xmlParams, intonCaution, strActionName, DialogBeans.toNode(context));
	}

	public int executePlexerProcess(String xmlParams, int intonCaution, String strActionName, boolean semRede, IContextNodeItem context)
			throws BradescoBranchException {
		return executePlexerProcess(xmlParams, intonCaution, strActionName, semRede, DialogBeans.toNode(context));
	}

	public int executePlexerProcessCompressed(String xmlParams, int intonCaution, String strActionName, IContextNodeItem context)
			throws BradescoBranchException {
		return executePlexerProcessCompressed(xmlParams, intonCaution, strActionName, DialogBeans.toNode(context));
	}

	public int executePlexerProcessCompressed(String xmlParams, int intonCaution, String strActionName, boolean semRede,
			IContextNodeItem context) throws BradescoBranchException {
		return executePlexerProcessCompressed(xmlParams, intonCaution, strActionName, semRede, DialogBeans.toNode(context));
	}

	private String rawString(String tagRaiz, IDataServiceNode context) {
		ISimpleObject data = context.getSimpleObject(IPlexerManager.PLEXER_DATA_TO_SEND);
		return "<" + tagRaiz + ">" + (data == null || data.getValue() == null ? "" : data.getValue()) + "</" + tagRaiz + ">";
	}

	public int executePlexerProcessWithRawStringCompressed(String tagRaiz, int intOnCaution, String strActionName, boolean semRede,
			IDataServiceNode context) throws BradescoBranchException {
		return executePlexer(srvProvider, null, strActionName, intOnCaution, rawString(tagRaiz, context), true, semRede, context);
	}

	public int executePlexerProcessWithRawString(String tagRaiz, int intOnCaution, String strActionName, boolean semRede,
			IDataServiceNode context) throws BradescoBranchException {
		return executePlexer(srvProvider, null, strActionName, intOnCaution, rawString(tagRaiz, context), false, semRede, context);
	}
}
