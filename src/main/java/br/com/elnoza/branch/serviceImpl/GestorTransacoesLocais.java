package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.branch.serviceImpl.actions.DialogBeans;
import br.com.elnoza.branch.serviceImpl.contingencia.ContingencyMessage;
import br.com.elnoza.branch.serviceImpl.contingencia.ContingencyServiceProvider;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.parser.XmlDsnParser;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.contingencia.IGestorTransacoesLocais;
import br.com.elnoza.core.aq.service.contingencia.InfoContingencia;
import br.com.elnoza.core.aq.service.contingencia.enums.MessageStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * Servico de canal "contingencyManager": transacoes que seguem ao host quando ele responde e
 * ficam guardadas para sincronizar quando a estacao esta off-line.
 * <p>
 * A resposta e o XML &lt;resposta&gt; com o status (ONLINE e o codigo de retorno do host, ou
 * CONTINGENCIA e o numero da mensagem guardada) e os dados do no depois da execucao.
 */
@SuppressWarnings("deprecation")
public class GestorTransacoesLocais implements IGestorTransacoesLocais {

	private final IServiceProvider srvProvider;

	/** Dependencias abertas por id. */
	private final Map<String, Integer> dependencias = new HashMap<String, Integer>();

	public GestorTransacoesLocais(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	private ContingencyServiceProvider contingency() {
		return ContingencyServiceProvider.getInstance();
	}

	public String executarProcessoLocal(String nomeViewMainframe, String nomeViewLocal, IDataServiceNode dataServiceNode,
			InfoContingencia infoContingencia) {
		StringBuilder resposta = new StringBuilder("<resposta>");
		if (isOnline()) {
			int rc = srvProvider.getConnectionManager().executeFWProcess(new String[] { nomeViewMainframe },
					srvProvider.getContextManager().getContextItemConverter().convertNodeToContext(dataServiceNode));
			resposta.append("<status>ONLINE</status><retorno>").append(rc).append("</retorno>");
		} else {
			ContingencyMessage message = contingency().getMessageStorage().store(nomeViewMainframe, nomeViewLocal, dataServiceNode,
					infoContingencia == null ? null : infoContingencia.getInformacoes());
			resposta.append("<status>CONTINGENCIA</status><mensagem>").append(message.getId()).append("</mensagem>");
		}
		XmlDsnParser parser = new XmlDsnParser();
		for (IDataObject data : dataServiceNode.getAllDataObjects()) {
			resposta.append(parser.dsnToXml(data));
		}
		return resposta.append("</resposta>").toString();
	}

	public String executarProcessoLocal(String nomeViewMainframe, String nomeViewLocal, IDataServiceNode dataServiceNode) {
		return executarProcessoLocal(nomeViewMainframe, nomeViewLocal, dataServiceNode, null);
	}

	public String executarProcessoLocal(String nomeViewMainframe, String nomeViewLocal, IContextNodeItem contextNodeItem) {
		return executarProcessoLocal(nomeViewMainframe, nomeViewLocal, DialogBeans.toNode(contextNodeItem), null);
	}

	public String executarProcessoLocal(String nomeViewMainframe, String nomeViewLocal, IContextNodeItem contextNodeItem,
			InfoContingencia infoContingencia) {
		return executarProcessoLocal(nomeViewMainframe, nomeViewLocal, DialogBeans.toNode(contextNodeItem), infoContingencia);
	}

	public synchronized void iniciarDependencia(String idDependencia) {
		Integer count = dependencias.get(idDependencia);
		dependencias.put(idDependencia, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
	}

	public synchronized void encerrarDependencia(String idDependencia) {
		Integer count = dependencias.get(idDependencia);
		if (count == null || count.intValue() <= 1) {
			dependencias.remove(idDependencia);
		} else {
			dependencias.put(idDependencia, Integer.valueOf(count.intValue() - 1));
		}
	}

	/**
	 * On-line: o host responde e a estacao nao esta em modo de contingencia.
	 */
	public boolean isOnline() {
		return isConnectionOn() && !contingency().getContingencyEngine().isActive();
	}

	public boolean isConnectionOn() {
		return contingency().getProbeManager().ping().booleanValue();
	}

	/**
	 * Envia ao host as transacoes guardadas; nao comeca enquanto houver dependencias abertas.
	 */
	public void startSynchronization() {
		synchronized (this) {
			if (!dependencias.isEmpty()) {
				srvProvider.getLogManager().write(this, ILogManager.WARNING, "Sincronizacao adiada: dependencias abertas " + dependencias.keySet());
				return;
			}
		}
		contingency().getContingencyEngine().flushMessages();
	}

	public void startExportion() {
		contingency().getContingencyEngine().export();
	}

	public boolean hasMessages(MessageStatus messageStatus, long attempt) {
		return contingency().getMessageStorage().hasMessages(messageStatus, attempt).booleanValue();
	}
}
