package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.branch.serviceImpl.actions.DialogBeans;
import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.aq.exceptions.ActionException;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.BradescoException;
import br.com.elnoza.core.aq.service.Flow;
import br.com.elnoza.core.aq.service.IConnectionManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IParallelFwProcess;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.contextImpl.manager.ContextUtils;
import br.com.elnoza.core.drivers.FwReturn;
import br.com.elnoza.core.drivers.FwReturnMessage;
import br.com.elnoza.core.drivers.IFWdriver;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

/**
 * Servico de canal "connectionManager": processos do host (FW), chamadas PDC e fluxos FWOP pelo
 * driver do host (FWDriver, do gerenciador de drivers), e as chamadas Plexer.
 * <p>
 * Cada processo vai ao driver com os nomes dos processos, o no de dados e os parametros da
 * chamada (PARAM_*); o codigo de retorno e as mensagens do host ficam no container RESULT do no
 * (ResponseCode e a lista MESSAGES de MESSAGE com CODE, LEVEL, TYPE e TEXT). Um retorno de erro
 * leva as mensagens a barra de mensagens.
 */
@SuppressWarnings("deprecation")
public class ConnectionManager implements IConnectionManager {

	public static final String FW_DRIVER = "FWDriver";

	/** Parametros que a chamada leva ao driver do host. */
	public static final String PARAM_CONNECTOR = "connector";
	public static final String PARAM_ADD_LOGON = "addLogon";
	public static final String PARAM_RESTRICTION = "restriction";
	public static final String PARAM_PAGINATION = "pagination";
	public static final String PARAM_SUB_SESSION = "subSession";
	public static final String PARAM_PDC_METHOD = "method";
	public static final String PARAM_PDC_COLUMNS = "columns";
	public static final String PARAM_PDC_OUTPUT = "output";
	/** FWOP: versao do fluxo, entrada e saida em XML, mapa auxiliar. */
	public static final String PARAM_FWOP_VERSION = "fwopVersion";
	public static final String PARAM_FWOP_INPUT = "fwopInput";
	public static final String PARAM_FWOP_OUTPUT = "fwopOutput";
	public static final String PARAM_FWOP_AUXILIAR = "fwopAuxiliar";

	private final IServiceProvider srvProvider;

	private IParallelFwProcess parallelFwProcess;

	public ConnectionManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	private IFWdriver getFwDriver() {
		IDriver driver;
		try {
			driver = srvProvider.getDriverManager().getDriver(FW_DRIVER);
		} catch (IllegalArgumentException e) {
			driver = null;
		}
		if (!(driver instanceof IFWdriver)) {
			throw new BradescoBranchException(ActionException.DRIVER_NOT_FOUND, "Driver *1* n\u00e3o encontrado.", FW_DRIVER);
		}
		return (IFWdriver) driver;
	}

	/**
	 * Executa os processos no host e devolve o codigo de retorno.
	 */
	int execute(String[] processNames, IDataServiceNode node, Map<String, Object> parameters) throws BradescoBranchException {
		FwReturn ret;
		try {
			ret = getFwDriver().executeFWProcess(processNames, node, parameters, false);
		} catch (BradescoBranchException e) {
			throw e;
		} catch (BradescoException e) {
			throw new BradescoBranchException(e.getErrorCode(), e.getMessage(), e);
		}
		writeResult(node, ret);
		return ret.getReturnCode();
	}

	private static Map<String, Object> params(boolean addLogon, IContainerObject restriction) {
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(PARAM_CONNECTOR, FW_CONNECTOR);
		parameters.put(PARAM_ADD_LOGON, Boolean.valueOf(addLogon));
		if (restriction != null) {
			parameters.put(PARAM_RESTRICTION, restriction);
		}
		return parameters;
	}

	/**
	 * RESULT com o codigo e as mensagens do host; num erro as mensagens vao a barra de mensagens.
	 */
	private void writeResult(IDataServiceNode node, FwReturn ret) {
		List<FwReturnMessage> messages = ret.getMessages();
		if (node != null) {
			if (node.getContainerObject(CONTAINER_RETURN_NAME) != null) {
				node.removeDataObject(CONTAINER_RETURN_NAME);
			}
			IContainerObject result = node.addContainerObject(CONTAINER_RETURN_NAME);
			result.addSimpleObject(SIMPLE_RESPONSE_CODE, String.valueOf(ret.getReturnCode()));
			IListObject list = result.addListObject(CONTAINER_RETURN_MESSAGES);
			for (int i = 0; messages != null && i < messages.size(); i++) {
				FwReturnMessage msg = messages.get(i);
				IContainerObject item = list.addContainerObject();
				item.addSimpleObject(SIMPLE_RETURN_CODE, msg.getCode());
				item.addSimpleObject(SIMPLE_RETURN_LEVEL, String.valueOf(msg.getLevel()));
				item.addSimpleObject(SIMPLE_RETURN_TYPE, String.valueOf(msg.getType()));
				item.addSimpleObject(SIMPLE_RETURN_TEXT, msg.getText());
			}
		}
		if (ret.getReturnCode() != RETURN_OK && ret.getReturnCode() != RETURN_WITH_MORE_DATA) {
			for (int i = 0; messages != null && i < messages.size(); i++) {
				srvProvider.getArquitecturalActions().getMessageManager().sendErrorMessage(messages.get(i).getText());
			}
		}
	}

	private static IDataServiceNode node(IContextNodeItem item) {
		return DialogBeans.toNode(item);
	}

	// ------------------------------------------------------------------ FW

	public int executeFWProcess(String processName, IDataServiceNode node, IContainerObject restriction) throws BradescoBranchException {
		return execute(new String[] { processName }, node, params(false, restriction));
	}

	public int executeFWProcess(String processName, IDataServiceNode node, IContainerObject restriction, boolean addLogon)
			throws BradescoBranchException {
		return execute(new String[] { processName }, node, params(addLogon, restriction));
	}

	public int executeFWProcess(String processName, IContextNodeItem contextNode, IContainerItem restriction) throws BradescoBranchException {
		return executeFWProcess(processName, node(contextNode), ContextUtils.getWrapperObjectIfExist(restriction));
	}

	public int executeFWProcess(String[] processNames, IContextNodeItem contextNode) throws BradescoBranchException {
		return execute(processNames, node(contextNode), params(false, null));
	}

	/**
	 * async: os processos rodam em outra thread e a chamada devolve RETURN_OK logo.
	 */
	public int executeFWProcess(final String[] processNames, IContextNodeItem contextNode, boolean async) throws BradescoBranchException {
		final IDataServiceNode node = node(contextNode);
		if (!async) {
			return execute(processNames, node, params(false, null));
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					execute(processNames, node, params(false, null));
				} catch (Exception e) {
					srvProvider.getLogManager().write(ConnectionManager.this, ILogManager.ERROR, "Erro no processo assincrono do host", e);
				}
			}
		}, "FWProcess-async").start();
		return RETURN_OK;
	}

	public int executeFWProcess(String processName, IContextNodeItem contextNode) throws BradescoBranchException {
		return execute(new String[] { processName }, node(contextNode), params(false, null));
	}

	public int executeFWProcess(String processName, IContextNodeItem contextNode, IContainerItem restriction, boolean addlogon)
			throws BradescoBranchException {
		return executeFWProcess(processName, node(contextNode), ContextUtils.getWrapperObjectIfExist(restriction), addlogon);
	}

	public int executeFWProcess(String processName, IContextNodeItem contextNode, boolean addlogon) throws BradescoBranchException {
		return execute(new String[] { processName }, node(contextNode), params(addlogon, null));
	}

	// ------------------------------------------------------------------ sub-sessao

	private int inSubSession(String[] processNames, IDataServiceNode node, IContainerObject restriction, boolean addLogon) {
		Map<String, Object> parameters = params(addLogon, restriction);
		parameters.put(PARAM_SUB_SESSION, Boolean.TRUE);
		return execute(processNames, node, parameters);
	}

	public int executeFWProcessInSubSession(String processName, IContextNodeItem contextNodeRoot, IContainerItem contextNodeRestriction)
			throws BradescoBranchException {
		return inSubSession(new String[] { processName }, node(contextNodeRoot),
				ContextUtils.getWrapperObjectIfExist(contextNodeRestriction), false);
	}

	public int executeFWProcessInSubSession(String processName, IContextNodeItem contextNodeRoot) throws BradescoBranchException {
		return inSubSession(new String[] { processName }, node(contextNodeRoot), null, false);
	}

	public int executeFWProcessInSubSession(String processName, IContextNodeItem contextNodeRoot, IContainerItem contextNodeRestriction,
			boolean addlogon) throws BradescoBranchException {
		return inSubSession(new String[] { processName }, node(contextNodeRoot),
				ContextUtils.getWrapperObjectIfExist(contextNodeRestriction), addlogon);
	}

	public int executeFWProcessInSubSession(String processName, IContextNodeItem contextNodeRoot, boolean addlogon)
			throws BradescoBranchException {
		return inSubSession(new String[] { processName }, node(contextNodeRoot), null, addlogon);
	}

	public int executeFWProcessInSubSession(String[] processNames, IContextNodeItem contextNodeRoot) throws BradescoBranchException {
		return inSubSession(processNames, node(contextNodeRoot), null, false);
	}

	public int executeFWProcessInSubSession(String[] processNames, IContextNodeItem contextNodeRoot, boolean addlogon)
			throws BradescoBranchException {
		return inSubSession(processNames, node(contextNodeRoot), null, addlogon);
	}

	// ------------------------------------------------------------------ paginacao

	/**
	 * paginationType: PAGINATION_INIT, _FIRST, _NEXT, _PREVIOUS ou _LAST; o retorno
	 * RETURN_WITH_MORE_DATA indica que ha mais paginas.
	 */
	private int paginated(String[] processNames, String paginationType, IDataServiceNode node, IContainerObject restriction,
			boolean addLogon) {
		Map<String, Object> parameters = params(addLogon, restriction);
		parameters.put(PARAM_PAGINATION, paginationType);
		return execute(processNames, node, parameters);
	}

	public int executeFrameworkProcessWithPagination(String processName, String paginationType, IDataServiceNode nodeIn,
			IContainerObject restriction, boolean addLogon) throws BradescoBranchException {
		return paginated(new String[] { processName }, paginationType, nodeIn, restriction, addLogon);
	}

	public int executeFrameworkProcessWithPagination(String processName, String paginationType, IDataServiceNode nodeIn,
			IContainerObject restriction) throws BradescoBranchException {
		return paginated(new String[] { processName }, paginationType, nodeIn, restriction, false);
	}

	public int executeFrameworkProcessWithPagination(String processName, String paginationType, IContextNodeItem nodeIn,
			IContainerItem restriction, boolean addLogon) throws BradescoBranchException {
		return paginated(new String[] { processName }, paginationType, node(nodeIn), ContextUtils.getWrapperObjectIfExist(restriction),
				addLogon);
	}

	public int executeFrameworkProcessWithPagination(String processName, String paginationType, IContextNodeItem nodeIn,
			boolean addLogon) throws BradescoBranchException {
		return paginated(new String[] { processName }, paginationType, node(nodeIn), null, addLogon);
	}

	public int executeFrameworkProcessWithPagination(String[] processNames, String paginationType, IContextNodeItem nodeIn)
			throws BradescoBranchException {
		return paginated(processNames, paginationType, node(nodeIn), null, false);
	}

	public int executeFrameworkProcessWithPagination(final String[] processNames, final String paginationType,
			IContextNodeItem nodeIn, boolean async) throws BradescoBranchException {
		final IDataServiceNode node = node(nodeIn);
		if (!async) {
			return paginated(processNames, paginationType, node, null, false);
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					paginated(processNames, paginationType, node, null, false);
				} catch (Exception e) {
					srvProvider.getLogManager().write(ConnectionManager.this, ILogManager.ERROR, "Erro no processo assincrono do host", e);
				}
			}
		}, "FWProcess-async").start();
		return RETURN_OK;
	}

	public int executeFrameworkProcessWithPagination(String processName, String paginationType, IContextNodeItem nodeIn)
			throws BradescoBranchException {
		return paginated(new String[] { processName }, paginationType, node(nodeIn), null, false);
	}

	public int executeFrameworkProcessWithPagination(String processName, String paginationType, IContextNodeItem nodeIn,
			IContainerItem restriction) throws BradescoBranchException {
		return paginated(new String[] { processName }, paginationType, node(nodeIn), ContextUtils.getWrapperObjectIfExist(restriction),
				false);
	}

	// ------------------------------------------------------------------ PDC

	/**
	 * Metodo de um PDC pelo conector PDC do host; nodeColName e nodeOutName nomeiam as colunas
	 * de entrada e de saida.
	 */
	private int pdc(String pdc, String method, IDataServiceNode node, IContainerObject columns, IContainerObject output) {
		Map<String, Object> parameters = params(false, null);
		parameters.put(PARAM_CONNECTOR, PDC_CONNECTOR);
		parameters.put(PARAM_PDC_METHOD, method);
		if (columns != null) {
			parameters.put(PARAM_PDC_COLUMNS, columns);
		}
		if (output != null) {
			parameters.put(PARAM_PDC_OUTPUT, output);
		}
		return execute(new String[] { pdc }, node, parameters);
	}

	public int executePDCProcess(String pdc, String method, IDataServiceNode nodefrom, IContainerObject nodeColName,
			IContainerObject nodeOutName) throws BradescoBranchException {
		return pdc(pdc, method, nodefrom, nodeColName, nodeOutName);
	}

	public int executePDCProcess(String pdc, String method, IDataServiceNode nodeIn) throws BradescoBranchException {
		return pdc(pdc, method, nodeIn, null, null);
	}

	public int executePDCProcess(String pdc, String method, IContextNodeItem nodeIn, IContainerItem nodeColName,
			IContainerItem nodeOutName) throws BradescoBranchException {
		return pdc(pdc, method, node(nodeIn), ContextUtils.getWrapperObjectIfExist(nodeColName),
				ContextUtils.getWrapperObjectIfExist(nodeOutName));
	}

	public int executePDCProcess(String pdc, String method, IContextNodeItem nodeIn) throws BradescoBranchException {
		return pdc(pdc, method, node(nodeIn), null, null);
	}

	// ------------------------------------------------------------------ Plexer

	/**
	 * Plexer: o servico e a acao com a conta fixa; os dados vao de PLEXER_DATA_TO_SEND do no e a
	 * resposta volta em PLEXER_SENT_DATA. Sem logon a chamada pode seguir sem rede.
	 */
	public int executePlexerProcess(String serviceName, int contaFixa, String action, IDataServiceNode nodeIn)
			throws BradescoBranchException {
		return ServiceConnectionManager.executePlexer(srvProvider, serviceName, action, contaFixa, null, false, false, nodeIn);
	}

	public int executePlexerProcess(String serviceName, int contaFixa, String action, boolean logon, IDataServiceNode nodeIn)
			throws BradescoBranchException {
		return ServiceConnectionManager.executePlexer(srvProvider, serviceName, action, contaFixa, null, false, !logon, nodeIn);
	}

	public int executePlexerProcessCompressed(String serviceName, int contaFixa, String action, IDataServiceNode nodeIn)
			throws BradescoBranchException {
		return ServiceConnectionManager.executePlexer(srvProvider, serviceName, action, contaFixa, null, true, false, nodeIn);
	}

	public int executePlexerProcessCompressed(String serviceName, int contaFixa, String action, boolean logon, IDataServiceNode nodeIn)
			throws BradescoBranchException {
		return ServiceConnectionManager.executePlexer(srvProvider, serviceName, action, contaFixa, null, true, !logon, nodeIn);
	}

	public int executePlexerProcess(String serviceName, int contaFixa, String action, IContextNodeItem contextNode)
			throws BradescoBranchException {
		return executePlexerProcess(serviceName, contaFixa, action, node(contextNode));
	}

	public int executePlexerProcess(String serviceName, int contaFixa, String action, boolean logon, IContextNodeItem contextNode)
			throws BradescoBranchException {
		return executePlexerProcess(serviceName, contaFixa, action, logon, node(contextNode));
	}

	public int executePlexerProcessCompressed(String serviceName, int contaFixa, String action, IContextNodeItem contextNode)
			throws BradescoBranchException {
		return executePlexerProcessCompressed(serviceName, contaFixa, action, node(contextNode));
	}

	public int executePlexerProcessCompressed(String serviceName, int contaFixa, String action, boolean logon,
			IContextNodeItem contextNode) throws BradescoBranchException {
		return executePlexerProcessCompressed(serviceName, contaFixa, action, logon, node(contextNode));
	}

	// ------------------------------------------------------------------ FWOP

	public <E, S> S executeFwopProcess(Flow<E, S> flow, IContext context) {
		return executeFwopProcess(flow, context, null);
	}

	/**
	 * Fluxo FWOP: a entrada vai ao host em XML (JAXB) com o nome e a versao do fluxo; a saida XML
	 * que o host devolve vira o objeto da classe de saida. Um retorno de erro fica na excecao do
	 * fluxo e a chamada devolve null. Fluxo sem classe de saida devolve null.
	 */
	@SuppressWarnings("unchecked")
	public <E, S> S executeFwopProcess(Flow<E, S> flow, IContext context, Map<String, List<Object>> mapaAuxiliar) {
		try {
			if (flow.getInput() == null || flow.getName() == null || flow.getName().trim().length() == 0) {
				throw new IllegalArgumentException("Fluxo sem nome ou sem entrada: " + flow.getName());
			}
			Map<String, Object> parameters = params(false, null);
			parameters.put(PARAM_FWOP_VERSION, Integer.valueOf(flow.getVersion()));
			StringWriter input = new StringWriter();
			Object root = flow.getInput();
			JAXBContext inCtx = JAXBContext.newInstance(root.getClass());
			if (!root.getClass().isAnnotationPresent(javax.xml.bind.annotation.XmlRootElement.class)) {
				root = new JAXBElement<Object>(new QName(flow.getName()), (Class<Object>) root.getClass(), root);
			}
			inCtx.createMarshaller().marshal(root, input);
			parameters.put(PARAM_FWOP_INPUT, input.toString());
			if (mapaAuxiliar != null) {
				parameters.put(PARAM_FWOP_AUXILIAR, mapaAuxiliar);
			}
			IDataServiceNode node = context == null ? srvProvider.getDataService().createDataServiceNode() : DialogBeans.toNode(context);
			int rc = execute(new String[] { flow.getName() }, node, parameters);
			if (rc != RETURN_OK) {
				flow.setException(new BradescoBranchException(String.valueOf(rc), "Fluxo " + flow.getName() + " retornou " + rc));
				return null;
			}
			Object output = parameters.get(PARAM_FWOP_OUTPUT);
			if (flow.getOutput() == null || output == null) {
				return null;
			}
			S result = JAXBContext.newInstance(flow.getOutput()).createUnmarshaller()
					.unmarshal(new StreamSource(new StringReader(output.toString())), flow.getOutput()).getValue();
			flow.setResult(result);
			return result;
		} catch (JAXBException e) {
			flow.setException(new BradescoBranchException("", "Erro na conversao do fluxo " + flow.getName(), e));
		} catch (BradescoBranchException e) {
			flow.setException(e);
		} catch (RuntimeException e) {
			flow.setException(new BradescoBranchException("", e.getMessage(), e));
		}
		srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro no fluxo " + flow.getName(), flow.getException());
		return null;
	}

	// ------------------------------------------------------------------ paralelo

	public synchronized IParallelFwProcess getParallelFwProcess() {
		if (parallelFwProcess == null) {
			parallelFwProcess = new ParallelFwProcess(srvProvider, this);
		}
		return parallelFwProcess;
	}
}
