package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IExecuteOperationManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IMultiChannelService;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.OperationType;

import java.util.Iterator;

import org.jdom.Element;

/**
 * Servico de canal "executeOperationManager": executa, em ordem e esperando cada uma, as
 * operacoes listadas no arquivo getExecOperationManagerConfFile para o inicio (depois do logon),
 * a entrada on-line, a entrada off-line e o logoff:
 * 
 * <pre>
 * &lt;operations&gt;
 *   &lt;init&gt;&lt;operation alias="projeto.Operacao" type="IMPRESCINDIVEL"/&gt;&lt;/init&gt;
 *   &lt;online/&gt; &lt;offline/&gt; &lt;logoff/&gt;
 * &lt;/operations&gt;
 * </pre>
 * 
 * O tipo padrao e PRESCINDIVEL. O logoff e recusado quando uma operacao de logoff o cancela
 * (cancelLogoff) ou quando uma operacao IMPRESCINDIVEL de logoff nao executa.
 */
public class ExecuteOperationManager implements IExecuteOperationManager, IMultiChannelService {

	private static final String INIT = "init";
	private static final String ONLINE = "online";
	private static final String OFFLINE = "offline";
	private static final String LOGOFF = "logoff";

	private final IServiceProvider srvProvider;

	private volatile boolean logoffCanceled;

	public ExecuteOperationManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	/**
	 * Executa as operacoes da lista (todas, ou so as do tipo informado); false quando uma
	 * IMPRESCINDIVEL nao executa.
	 */
	private boolean execute(String listName, OperationType type) {
		Element root = srvProvider.getConfigurationManager().loadDOMFile(
				srvProvider.getConfigurationManager().getExecOperationManagerConfFile());
		Element operations = root == null ? null : root.getChild(listName);
		if (operations == null) {
			return true;
		}
		boolean ok = true;
		for (Iterator<?> it = operations.getChildren("operation").iterator(); it.hasNext();) {
			Element operation = (Element) it.next();
			String typeName = operation.getAttributeValue("type");
			OperationType opType = typeName == null ? OperationType.PRESCINDIVEL : OperationType.valueOf(typeName);
			if (type != null && type != opType) {
				continue;
			}
			String alias = operation.getAttributeValue("alias");
			srvProvider.getLogManager().write(this, ILogManager.INFO, "Executando operacao de " + listName + ": " + alias);
			if (!srvProvider.getArquitecturalActions().executeOperation((IDataServiceNode) null, alias, true)
					&& opType == OperationType.IMPRESCINDIVEL) {
				ok = false;
			}
		}
		return ok;
	}

	public void execInitOperations() {
		execute(INIT, null);
	}

	public void execInitOperations(OperationType type) {
		execute(INIT, type);
	}

	public void execOnlineOperation() {
		execute(ONLINE, null);
	}

	public void execOnlineOperation(OperationType type) {
		execute(ONLINE, type);
	}

	public void execOfflineOperations() {
		execute(OFFLINE, null);
	}

	public void execOfflineOperations(OperationType type) {
		execute(OFFLINE, type);
	}

	public boolean execLogoffOperations() {
		return execLogoffOperations(null);
	}

	/**
	 * true quando o logoff pode seguir.
	 */
	public boolean execLogoffOperations(OperationType type) {
		logoffCanceled = false;
		boolean ok = execute(LOGOFF, type);
		return ok && !logoffCanceled;
	}

	/**
	 * Chamado por uma operacao de logoff para recusar o logoff em curso.
	 */
	public void cancelLogoff(IDataServiceNode nodeset, IOperation op) {
		srvProvider.getLogManager().write(this, ILogManager.INFO, "Logoff cancelado pela operacao "
				+ (op == null ? "" : op.getProjectOperationBean().getOperationAlias()));
		logoffCanceled = true;
	}
}
