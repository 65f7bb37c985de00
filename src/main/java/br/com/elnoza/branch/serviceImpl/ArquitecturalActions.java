package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.branch.serviceImpl.actions.BeansComboFunctions;
import br.com.elnoza.branch.serviceImpl.actions.BeansCpfCnpjFunctions;
import br.com.elnoza.branch.serviceImpl.actions.BeansDateFunctions;
import br.com.elnoza.branch.serviceImpl.actions.BeansTabelaFunctions;
import br.com.elnoza.branch.serviceImpl.actions.BeansTableFunctions;
import br.com.elnoza.branch.serviceImpl.actions.BitsManager;
import br.com.elnoza.branch.serviceImpl.actions.CMC7AccessManager;
import br.com.elnoza.branch.serviceImpl.actions.CardChipManager;
import br.com.elnoza.branch.serviceImpl.actions.DialogBeans;
import br.com.elnoza.branch.serviceImpl.actions.GestorArquivos;
import br.com.elnoza.branch.serviceImpl.actions.HandlingBean;
import br.com.elnoza.branch.serviceImpl.actions.MessageManager;
import br.com.elnoza.branch.serviceImpl.actions.PanelManager;
import br.com.elnoza.branch.serviceImpl.actions.PinpadAccessManager;
import br.com.elnoza.branch.serviceImpl.actions.SecurityDriverManager;
import br.com.elnoza.branch.serviceImpl.actions.ToolbarManager;
import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.operationsfactory.IOperationState;
import br.com.elnoza.core.actionsengine.operationsfactory.Operation;
import br.com.elnoza.core.actionsengine.operationsfactory.OperationsFactory;
import br.com.elnoza.core.actionsengine.operationsfactory.nav.DialogNavElement;
import br.com.elnoza.core.actionsengine.operationsfactory.nav.NavElement;
import br.com.elnoza.core.aq.actions.implement.OperationExecutorTrigger;
import br.com.elnoza.core.aq.browser.BradescoBrowserDialog;
import br.com.elnoza.core.aq.browser.external.BradescoExternalBrowser;
import br.com.elnoza.core.aq.context.IContext;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.dataservice.parser.XmlDsnParser;
import br.com.elnoza.core.aq.driver.IAccessDriver;
import br.com.elnoza.core.aq.driver.IDriver;
import br.com.elnoza.core.aq.driver.IFWdriver;
import br.com.elnoza.core.aq.driver.INotifiableDriver;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.notifications.BradescoCashStatusNotification;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.notifications.BradescoOperationAllowedNotification;
import br.com.elnoza.core.aq.notifications.BradescoStatusLineNotification;
import br.com.elnoza.core.aq.service.AbstractEventCustomPanel;
import br.com.elnoza.core.aq.service.IActionsCustomPanel;
import br.com.elnoza.core.aq.service.IArquitecturalActions;
import br.com.elnoza.core.aq.service.IBitsManager;
import br.com.elnoza.core.aq.service.ICMC7AccessManager;
import br.com.elnoza.core.aq.service.ICardChipManager;
import br.com.elnoza.core.aq.service.IGestorArquivos;
import br.com.elnoza.core.aq.service.IHandlingBean;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IMessageManager;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IPanelManager;
import br.com.elnoza.core.aq.service.IPinpadAccessManager;
import br.com.elnoza.core.aq.service.ISecurityDriverManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.IToolbarManager;
import br.com.elnoza.core.aq.service.functions.IBeansComboFunctions;
import br.com.elnoza.core.aq.service.functions.IBeansCpfCnpjFunctions;
import br.com.elnoza.core.aq.service.functions.IBeansDateFunctions;
import br.com.elnoza.core.aq.service.functions.IBeansTabelaFunctions;
import br.com.elnoza.core.aq.service.functions.IBeansTableFunctions;
import br.com.elnoza.core.contextImpl.items.ContainerItem;
import br.com.elnoza.core.enums.BeanAttribute;
import br.com.elnoza.core.serviceImpl.fastNotice.bean.FastNoticeBean;
import br.com.elnoza.core.serviceImpl.fastNotice.bean.IFastNoticeBean;
import br.com.elnoza.core.timemanager.ITimeManager;
import br.com.elnoza.core.timemanager.TimeManager;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.basedialog.BradescoFocusOrder;
import br.com.elnoza.core.ui.beans.basic.BradescoTextArea;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;
import br.com.elnoza.core.ui.dialogs.MessageDialog;
import br.com.elnoza.core.web.application.BradescoWebApplicationType;
import br.com.elnoza.core.web.application.IBradescoWebApplication;
import br.com.elnoza.core.web.application.executor.BradescoWebApplicationExecutorFactory;
import br.com.elnoza.core.web.application.loader.BradescoWebApplicationLoaderFactory;
import br.com.elnoza.core.web.application.loader.BradescoWebApplicationLoaderType;

import java.awt.Desktop;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * Servico de canal "arquitecturalActions": as acoes que os eventos das operacoes pedem a
 * arquitetura (mensagens, dialogos, operacoes, beans, navegadores, processos externos) e os
 * gerenciadores de dispositivos, paineis, barra de ferramentas, arquivos e funcoes de beans.
 * <p>
 * As formas com IContextNodeItem convertem o no de contexto no no de dados e seguem a forma com
 * IDataServiceNode. Beans e dialogos sao achados pelo no de dados do dialogo (DialogBeans).
 */
@SuppressWarnings("deprecation")
public class ArquitecturalActions implements IArquitecturalActions {

	private static final String YES = "Sim";
	private static final String NO = "N\u00e3o";
	private static final String OK = "OK";
	private static final String CANCEL = "Cancelar";

	/** Opcoes de showMessage: YES_NO_OPTION e OK_CANCEL_OPTION. */
	private static final int YES_NO_OPTION = 0;
	private static final int OK_CANCEL_OPTION = 2;

	private final IServiceProvider srvProvider;

	private IPanelManager panelManager;
	private IPinpadAccessManager pinpadAccessManager;
	private ICMC7AccessManager cmc7AccessManager;
	private IMessageManager messageManager;
	private IToolbarManager toolbarManager;
	private ISecurityDriverManager securityDriverManager;
	private ICardChipManager cardChipManager;
	private IGestorArquivos gestorArquivos;
	private IBeansTabelaFunctions tabelaFunctions;
	private IBitsManager bitsManager;
	private IBeansDateFunctions dateFunctions;
	private IBeansComboFunctions comboFunctions;
	private IBeansTableFunctions tableFunctions;
	private IBeansCpfCnpjFunctions pessoaFunctions;
	private IHandlingBean handlingBean;

	public ArquitecturalActions(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	private static IDataServiceNode node(IContextNodeItem item) {
		return DialogBeans.toNode(item);
	}

	private IDataServiceNode nodeOrRoot(IDataServiceNode node) {
		return node != null ? node : srvProvider.getDataService().getRootDataServiceNode();
	}

	// ------------------------------------------------------------------ dialogos

	/**
	 * Abre, como o fluxo da operacao o abre, o dialogo de nome dialogName do flow.xml da operacao
	 * (alias de um no de dialogo, ou o dialogo de um unUsedNav); false quando a operacao nao o tem.
	 */
	public boolean openDialog(IDataServiceNode dsn, String dialogName, IOperation operation) {
		NavElement nav = operation instanceof Operation ? ((Operation) operation).getNavEngine().getNavElement(dialogName) : null;
		if (!(nav instanceof DialogNavElement)) {
			return false;
		}
		try {
			nav.execute(dsn);
			return true;
		} catch (Exception e) {
			srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro ao abrir o dialogo " + dialogName, e);
			return false;
		}
	}

	public boolean openDialog(IContextNodeItem dsn, String dialogName, IOperation operation) {
		return openDialog(node(dsn), dialogName, operation);
	}

	public void closeDialog(IDataServiceNode dsn) {
		IBradescoArquitecturalDialog dialog = DialogBeans.getDialog(dsn);
		if (dialog != null) {
			dialog.closeDialog();
		}
	}

	public void closeDialog(IContextNodeItem dsn) {
		closeDialog(node(dsn));
	}

	public void setDialogTitle(IContext context, String title) {
		DialogBeans.getBradescoDialog(DialogBeans.toNode(context)).setDialogTitle(title);
	}

	// ------------------------------------------------------------------ mensagens

	/**
	 * Abre o dialogo de mensagem pelo motor de janelas (modal) e so volta quando ele fecha, com o
	 * indice do botao escolhido (CLOSED_OPTION -1 quando fechado sem botao).
	 */
	private int show(IDataServiceNode node, int messageType, String title, String[] buttons, String text) {
		try {
			MessageDialog dialog = buttons == null ? new MessageDialog(node, srvProvider, messageType, title, text)
					: new MessageDialog(node, srvProvider, messageType, title, buttons, text);
			srvProvider.getWindowEngine().openDialog(node, dialog);
			return dialog.getNewReturn();
		} catch (RuntimeException e) {
			srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro ao mostrar a mensagem " + text, e);
			return MessageDialog.CLOSED_OPTION;
		}
	}

	private static String[] optionButtons(int option) {
		if (option == YES_NO_OPTION) {
			return new String[] { YES, NO };
		} else if (option == OK_CANCEL_OPTION) {
			return new String[] { OK, CANCEL };
		}
		return null;
	}

	private static String lines(String[] messages) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; messages != null && i < messages.length; i++) {
			text.append(i > 0 ? "\n" : "").append(messages[i]);
		}
		return text.toString();
	}

	public int showMessage(IDataServiceNode dsn, int messageType, String title, String message) {
		return show(dsn, messageType, title, null, message);
	}

	public int showMessage(IDataServiceNode dsn, int messageType, String title, String message, int option) {
		return show(dsn, messageType, title, optionButtons(option), message);
	}

	/**
	 * Como os chamadores a usam: o vetor traz os rotulos dos botoes e o ultimo argumento o texto;
	 * devolve o indice do botao escolhido.
	 */
	public int showMessage(IDataServiceNode dsn, int messageType, String title, String[] messages, String errorID) {
		return show(dsn, messageType, title, messages, errorID);
	}

	/**
	 * Como o chamador a usa (botao Reiniciar): o vetor traz os rotulos dos botoes e o texto vem em
	 * seguida, como na forma sem opcao.
	 */
	public int showMessage(IDataServiceNode dsn, int messageType, String title, String[] messages, String buttonLabel, int option) {
		return show(dsn, messageType, title, messages, buttonLabel);
	}

	public int showMessage(int messageType, String title, String message, IContextNodeItem node) {
		return showMessage(node(node), messageType, title, message);
	}

	public int showMessage(int messageType, String title, String message, int option, IContextNodeItem node) {
		return showMessage(node(node), messageType, title, message, option);
	}

	/**
	 * As linhas formam o texto e o botao unico tem o rotulo informado.
	 */
	public int showMessage(int messageType, String title, String[] messages, String buttonLabel, IContextNodeItem node) {
		return show(node(node), messageType, title, new String[] { buttonLabel }, lines(messages));
	}

	public int showMessage(int messageType, String title, String[] messages, String buttonLabel, int option, IContextNodeItem node) {
		String[] buttons = optionButtons(option);
		return show(node(node), messageType, title, buttons != null ? buttons : new String[] { buttonLabel }, lines(messages));
	}

	/**
	 * Mostra a mensagem na barra de mensagens e a registra no log.
	 */
	public void writeMessage(String message, int messageType) {
		writeMessage(message, messageType, 0);
	}

	/**
	 * flush diferente de zero: mostra a mensagem sem registra-la no log.
	 */
	public void writeMessage(String message, int messageType, int flush) {
		if (flush == 0) {
			srvProvider.getLogManager().write(this, ILogManager.INFO, "Mensagem: " + message);
		}
		srvProvider.getObserverManager().throwNotification(new BradescoMessageNotification(message, messageType));
	}

	public void setAuthenticationNumber(String auth) {
		srvProvider.getObserverManager().throwNotification(
				new BradescoStatusLineNotification(auth, BradescoStatusLineNotification.PRINT_AUTENTICATION_TYPE));
	}

	public void setStatusCaixa(boolean status) {
		srvProvider.getObserverManager().throwNotification(new BradescoCashStatusNotification(status));
	}

	public boolean enviarAvisoRapido(IFastNoticeBean fastNotice, IDataServiceNode dsn) {
		return srvProvider.getFastNoticeMananger().addFastNoticeBean(fastNotice, dsn);
	}

	/**
	 * O usuario que emitiu o aviso e o tipo do aviso.
	 */
	public boolean enviarAvisoRapido(String titulo, String descricao, String usuario, IDataServiceNode dsn) {
		return enviarAvisoRapido(new FastNoticeBean(titulo, descricao, null, usuario), dsn);
	}

	public boolean enviarAvisoRapido(IFastNoticeBean fastNotice, IContextNodeItem node) {
		return enviarAvisoRapido(fastNotice, node(node));
	}

	public boolean enviarAvisoRapido(String titulo, String descricao, String usuario, IContextNodeItem node) {
		return enviarAvisoRapido(titulo, descricao, usuario, node(node));
	}

	// ------------------------------------------------------------------ operacoes

	/**
	 * Lanca a operacao pelo motor de acoes com um OperationExecutorTrigger (sincrono quando
	 * waitForResult), com os parametros nos dados da operacao; false quando o motor recusa.
	 */
	public boolean executeOperation(IDataServiceNode dsn, String name, Map<String, String> params, boolean waitForResult) {
		OperationExecutorTrigger trigger = new OperationExecutorTrigger();
		trigger.setOperationAlias(name);
		trigger.setDataServiceNode(nodeOrRoot(dsn));
		trigger.setModalidadeExecution(waitForResult);
		trigger.setActionParams(params != null ? params : new HashMap<String, String>());
		if (params != null) {
			trigger.getDnsTags().putAll(params);
		}
		try {
			((ActionsEngine) srvProvider.getActionsEngine()).launchAction(trigger);
			return true;
		} catch (Exception e) {
			srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro ao executar a operacao " + name, e);
			return false;
		}
	}

	public boolean executeOperation(IDataServiceNode dsn, String name, boolean waitForResult) {
		return executeOperation(dsn, name, null, waitForResult);
	}

	public boolean executeOperation(IContextNodeItem dsn, String name, boolean waitForResult) {
		return executeOperation(node(dsn), name, null, waitForResult);
	}

	public boolean executeOperation(IContextNodeItem dsn, String name, Map<String, String> params, boolean waitForResult) {
		return executeOperation(node(dsn), name, params, waitForResult);
	}

	public boolean executeOperationWithServices(IContextNodeItem node, String operationName, boolean waitForResult, Boolean waitResponse) {
		return executeOperationWithServices(node, operationName, null, waitForResult, waitResponse);
	}

	/**
	 * Executa a operacao com os servicos pre e pos do orquestrador (parametro
	 * "withServices" + alias).
	 */
	public boolean executeOperationWithServices(IContextNodeItem node, String operationName, Map<String, String> params,
			boolean waitForResult, Boolean waitResponse) {
		Map<String, String> all = params != null ? new HashMap<String, String>(params) : new HashMap<String, String>();
		all.put("withServices".concat(operationName), Boolean.TRUE.toString());
		return executeOperation(node(node), operationName, all, waitForResult);
	}

	/**
	 * Lanca a operacao marcada para depois do fim da operacao corrente.
	 */
	public boolean executeAfterEndOperation(String operationName) {
		return operationName != null && executeOperation((IDataServiceNode) null, operationName, null, false);
	}

	public void setEnableOperation(IDataServiceNode dsn, String name, boolean enable) {
		srvProvider.getObserverManager().throwNotification(new BradescoOperationAllowedNotification(name, ENABLED, enable));
	}

	public void setEnableOperation(IContextNodeItem dsn, String name, boolean enable) {
		setEnableOperation(node(dsn), name, enable);
	}

	public void cancelLogoff(IDataServiceNode dsn, IOperation flowSelected) {
		srvProvider.getExecuteOperationManager().cancelLogoff(dsn, flowSelected);
	}

	public void cancelLogoff(IContextNodeItem dsn, IOperation flowSelected) {
		cancelLogoff(node(dsn), flowSelected);
	}

	private Map<?, ?> getOperations() {
		return ((ActionsEngine) srvProvider.getActionsEngine()).getOperations();
	}

	/**
	 * Uid (atividade) da operacao "projeto.operacao".
	 */
	public String getActivityId(String operationName, String projectName) {
		Object factory = getOperations().get(projectName + "." + operationName);
		return factory instanceof OperationsFactory ? ((OperationsFactory) factory).getActivity() : null;
	}

	/**
	 * 2 disponivel, 1 permitida mas indisponivel, 0 nao permitida ou inexistente.
	 */
	public int getOperationStatus(String operationName) {
		Object factory = getOperations().get(operationName);
		if (!(factory instanceof OperationsFactory)) {
			return 0;
		}
		IOperationState state = ((OperationsFactory) factory).calculateState();
		return state.isAvailable() ? 2 : state.isAllowed() ? 1 : 0;
	}

	public List<String> getOperationsFromProject(String projectName) {
		List<String> result = new ArrayList<String>();
		for (Object alias : getOperations().keySet()) {
			if (String.valueOf(alias).startsWith(projectName + ".")) {
				result.add(String.valueOf(alias));
			}
		}
		return result;
	}

	public List<String> getProjectsFromOperation(String operationName) {
		List<String> result = new ArrayList<String>();
		for (Object alias : getOperations().keySet()) {
			String name = String.valueOf(alias);
			if (name.endsWith("." + operationName)) {
				result.add(name.substring(0, name.length() - operationName.length() - 1));
			}
		}
		return result;
	}

	public String getArchText(IOperation operation, String key) {
		String text = operation == null ? null
				: srvProvider.getLocaleManager().getApplText(operation.getProjectOperationBean().getProjectName(), key);
		return text != null ? text : srvProvider.getLocaleManager().getArchText(key);
	}

	// ------------------------------------------------------------------ beans

	public void clearSelection(IDataServiceNode dsn, String fieldName) {
		DialogBeans.setAttribute(DialogBeans.getBean(dsn, fieldName, null), CLEAR_SELECTION, true);
	}

	public void setBeanAttribute(IDataServiceNode dsn, String name, String property, boolean value) throws BradescoBranchException {
		DialogBeans.setAttribute(DialogBeans.getBean(dsn, name, null), property, value);
	}

	public void setBeanAttribute(IContextNodeItem dsn, String name, String property, boolean value) throws BradescoBranchException {
		setBeanAttribute(node(dsn), name, property, value);
	}

	public void setBeanAttribute(IDataServiceNode dsn, String name, String property, String value) throws BradescoBranchException {
		DialogBeans.setAttribute(DialogBeans.getBean(dsn, name, null), property, value);
	}

	public void setBeanAttribute(IContextNodeItem dsn, String name, String property, String value) throws BradescoBranchException {
		setBeanAttribute(node(dsn), name, property, value);
	}

	/**
	 * name: painel customizado; itemName: bean dentro dele.
	 */
	public void setBeanAttributeCustomPanel(IDataServiceNode dsn, String name, String itemName, String property, boolean value)
			throws BradescoBranchException {
		DialogBeans.setAttribute(DialogBeans.getBean(dsn, itemName, name), property, value);
	}

	public void setBeanAttributeCustomPanel(IDataServiceNode dsn, String name, String itemName, String property, String value)
			throws BradescoBranchException {
		DialogBeans.setAttribute(DialogBeans.getBean(dsn, itemName, name), property, value);
	}

	public void setBeanAttributeCustomPanel(IContextNodeItem node, String name, String itemName, String property, boolean value)
			throws BradescoBranchException {
		setBeanAttributeCustomPanel(node(node), name, itemName, property, value);
	}

	public void setBeanAttributeCustomPanel(IContextNodeItem node, String name, String itemName, String property, String value)
			throws BradescoBranchException {
		setBeanAttributeCustomPanel(node(node), name, itemName, property, value);
	}

	public Object getBeanAttribute(IContextNodeItem context, String node, BeanAttribute attr) {
		return DialogBeans.getAttribute(DialogBeans.getBean(node(context), node, null), attr);
	}

	public boolean isMandatoryFieldsEmpty(IDataServiceNode objDsn) {
		return getHandlingBean().isMandatoryFieldsEmpty(objDsn);
	}

	public boolean isMandatoryFieldsEmpty(IContextNodeItem objDsn) {
		return getHandlingBean().isMandatoryFieldsEmpty(objDsn);
	}

	public List<BradescoFocusOrder> getNavigationOrder(IDataServiceNode node) {
		return DialogBeans.getBradescoDialog(node).getFocusList();
	}

	/**
	 * Dados de todos os objetos do no, em XML.
	 */
	public String getChildrenNodesContent(IContextNodeItem node) {
		XmlDsnParser parser = new XmlDsnParser();
		StringBuilder content = new StringBuilder();
		for (IDataObject data : node(node).getAllDataObjects()) {
			content.append(parser.dsnToXml(data));
		}
		return content.toString();
	}

	public void setResizeBorderTextArea(IDataServiceNode dsn, String mask, int size) {
		getTextArea(dsn, mask).getScrollArea().setBorder(BorderFactory.createEmptyBorder(size, size, size, size));
	}

	public void setResizeMarginTextArea(IDataServiceNode dsn, String mask, int size) {
		getTextArea(dsn, mask).setResizeMargin(size);
	}

	public void setResizeBorderTextArea(IContextNodeItem dsn, String mask, int size) {
		setResizeBorderTextArea(node(dsn), mask, size);
	}

	public void setResizeMarginTextArea(IContextNodeItem dsn, String mask, int size) {
		setResizeMarginTextArea(node(dsn), mask, size);
	}

	private static BradescoTextArea getTextArea(IDataServiceNode dsn, String name) {
		JComponent bean = DialogBeans.getBean(dsn, name, null);
		if (!(bean instanceof BradescoTextArea)) {
			throw new BradescoBranchException("", name + " nao e uma area de texto");
		}
		return (BradescoTextArea) bean;
	}

	public void unblockEventsField(String fieldName, IContext context) {
		DialogBeans.getBradescoDialog(DialogBeans.toNode(context)).unblockEventsInTheField(fieldName);
	}

	public void blockEventsField(String fieldName, IContext context) {
		DialogBeans.getBradescoDialog(DialogBeans.toNode(context)).blockEventsInTheField(fieldName);
	}

	public void unblockEventsCustomPanelField(String fieldName, IContext context) {
		unblockEventsField(fieldName, context);
	}

	public void blockEventsCustomPanelField(String fieldName, IContext context) {
		blockEventsField(fieldName, context);
	}

	/**
	 * Executa o evento do painel customizado com a visao pedida em DSN_IN.
	 */
	public void changeCustomPanel(IActionsCustomPanel actions, IContext context, String visao, AbstractEventCustomPanel event) {
		IDataServiceNode node = actions.getDataServiceNode();
		IContainerObject in = node.getContainerObject(IActionsCustomPanel.DSN_IN);
		if (in == null) {
			in = node.addContainerObject(IActionsCustomPanel.DSN_IN);
		}
		ISimpleObject simple = in.getSimpleObject("visao");
		if (simple == null) {
			in.addSimpleObject("visao", visao);
		} else {
			simple.setValue(visao);
		}
		actions.executePanelEvent(event.getClass(), DialogBeans.toNode(context));
	}

	/**
	 * Devolve o mapa de retorno em DSN_OUT do painel e fecha o dialogo do contexto.
	 */
	public void closeCustomPanel(IActionsCustomPanel actions, IContext context, Map<String, String> mapRetorno) {
		IDataServiceNode node = actions.getDataServiceNode();
		IContainerObject out = node.getContainerObject(IActionsCustomPanel.DSN_OUT);
		if (out == null) {
			out = node.addContainerObject(IActionsCustomPanel.DSN_OUT);
		}
		for (Map.Entry<String, String> entry : mapRetorno.entrySet()) {
			ISimpleObject simple = out.getSimpleObject(entry.getKey());
			if (simple == null) {
				out.addSimpleObject(entry.getKey(), entry.getValue());
			} else {
				simple.setValue(entry.getValue());
			}
		}
		closeDialog(DialogBeans.toNode(context));
	}

	// ------------------------------------------------------------------ tabelas

	/**
	 * Com reloadData a tabela relê o no; depois se redesenha.
	 */
	private void refresh(IDataServiceNode dsn, String tableName, String customPanel, boolean reloadData) {
		JComponent bean = DialogBeans.getBean(dsn, tableName, customPanel);
		if (reloadData && bean instanceof IDataService) {
			((IDataService) bean).setDataFromDataService(dsn);
		}
		if (bean instanceof BradescoTabela) {
			((BradescoTabela) bean).refreshTable();
		} else {
			bean.revalidate();
			bean.repaint();
		}
	}

	public void refreshTable(IDataServiceNode dsn, String tableName) {
		refresh(dsn, tableName, null, false);
	}

	public void refreshTable(IDataServiceNode dsn, String tableName, boolean reloadData) {
		refresh(dsn, tableName, null, reloadData);
	}

	public void refreshTable(IContext ctx, String tableName) {
		refresh(DialogBeans.toNode(ctx), tableName, null, false);
	}

	public void refreshTable(IContext context, String tableName, boolean reloadData) {
		refresh(DialogBeans.toNode(context), tableName, null, reloadData);
	}

	public void refreshTableCustomPanel(IDataServiceNode dsn, String tableName, String customPanel) {
		refresh(dsn, tableName, customPanel, false);
	}

	public void refreshTableCustomPanel(IDataServiceNode dsn, String tableName, String customPanel, boolean reloadData) {
		refresh(dsn, tableName, customPanel, reloadData);
	}

	public void refreshTableCustomPanel(IContext ctx, String tableName, String customPanel) {
		refresh(DialogBeans.toNode(ctx), tableName, customPanel, false);
	}

	public void refreshTableCustomPanel(IContext context, String tableName, String customPanel, boolean reloadData) {
		refresh(DialogBeans.toNode(context), tableName, customPanel, reloadData);
	}

	/**
	 * Nova linha (container) na lista do no com o dataId da tabela.
	 */
	public IContainerObject addTableRowToDsn(IDataServiceNode dsn, String tableName) {
		String dataId = ((IDataService) DialogBeans.getBean(dsn, tableName, null)).getDataId();
		IListObject rows = dsn.getListObject(dataId);
		return (rows != null ? rows : dsn.addListObject(dataId)).addContainerObject();
	}

	public IContainerItem addTableRowToDsn(IContextNodeItem node, String tableName) {
		return new ContainerItem(addTableRowToDsn(node(node), tableName));
	}

	/**
	 * Relê a tabela e ajusta o campo de paginacao: habilitado com o texto de proxima pagina quando
	 * outputField indica mais dados (M), senao com o texto de pagina anterior.
	 */
	public void atualizarTabelaCamposPaginacaoFramework(IContext context, String nameTable, String rowName, int size,
			String outputField, String pageField, String nextText, String prevText) {
		refreshTable(context, nameTable, true);
		ISimpleObject output = DialogBeans.toNode(context).getSimpleObject(outputField);
		boolean more = output != null && "M".equals(output.getValue());
		Object page = DialogBeans.getBean(DialogBeans.toNode(context), pageField, null);
		DialogBeans.setAttribute(page, LABEL, more ? nextText : prevText);
		DialogBeans.setAttribute(page, ENABLED, more || size > 0);
	}

	// ------------------------------------------------------------------ calculadoras, imagens

	public void openCalculator(IContext context) {
		BeansHelper.openCalculator(DialogBeans.toNode(context), srvProvider);
	}

	public void openExternalCalculator(IContext context) {
		BeansHelper.openExternalCalculator(DialogBeans.toNode(context), srvProvider);
	}

	public void scanImage(double x, double y, double width, double height, String name, IDataServiceNode dsn) {
		scanImage(x, y, width, height, name, true, dsn);
	}

	/**
	 * Captura a area da tela em JPEG (em tons de cinza quando nao colorido) na pasta de imagens;
	 * o caminho do arquivo fica no no com o nome da imagem.
	 */
	public void scanImage(double x, double y, double width, double height, String name, boolean isColor, IDataServiceNode dsn) {
		try {
			BufferedImage capture = new Robot().createScreenCapture(new Rectangle((int) x, (int) y, (int) width, (int) height));
			BufferedImage image = new BufferedImage(capture.getWidth(), capture.getHeight(),
					isColor ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_BYTE_GRAY);
			image.getGraphics().drawImage(capture, 0, 0, null);
			File file = new File(srvProvider.getConfigurationManager().getImagesPath(), name.endsWith(".jpg") ? name : name + ".jpg");
			file.getParentFile().mkdirs();
			ImageIO.write(image, "jpg", file);
			ISimpleObject path = dsn.getSimpleObject(name);
			if (path == null) {
				dsn.addSimpleObject(name, file.getAbsolutePath());
			} else {
				path.setValue(file.getAbsolutePath());
			}
		} catch (Exception e) {
			throw new BradescoBranchException("", "Erro ao capturar a imagem " + name, e);
		}
	}

	public void scanImage(double x, double y, double width, double height, String name, IContextNodeItem node) {
		scanImage(x, y, width, height, name, node(node));
	}

	public void scanImage(double x, double y, double width, double height, String name, boolean isColor, IContextNodeItem node) {
		scanImage(x, y, width, height, name, isColor, node(node));
	}

	// ------------------------------------------------------------------ navegadores e web

	private static String withParameters(String url, Map<String, String> parameters) {
		if (parameters == null || parameters.isEmpty()) {
			return url;
		}
		StringBuilder full = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
		try {
			for (Map.Entry<String, String> entry : parameters.entrySet()) {
				full.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8")).append('&');
			}
		} catch (IOException e) {
			throw new BradescoBranchException("", "Parametro de URL invalido", e);
		}
		return full.substring(0, full.length() - 1);
	}

	public void openBrowser(IDataServiceNode dsn, String titulo, String url, boolean parametro, boolean showMenu) {
		openBrowser(dsn, titulo, url, parametro, showMenu, null);
	}

	/**
	 * Dialogo do navegador na area de trabalho, com os parametros na URL.
	 */
	public void openBrowser(IDataServiceNode dsn, String titulo, String url, boolean parametro, boolean showMenu,
			Map<String, String> parameters) {
		srvProvider.getWindowEngine().openDialog(dsn, new BradescoBrowserDialog(srvProvider, withParameters(url, parameters)), false);
	}

	public void openBrowser(IContextNodeItem dsn, String titulo, String url, boolean parametro, boolean showMenu) {
		openBrowser(node(dsn), titulo, url, parametro, showMenu, null);
	}

	public void openBrowser(IContextNodeItem dsn, String titulo, String url, boolean parametro, boolean showMenu,
			Map<String, String> parameters) {
		openBrowser(node(dsn), titulo, url, parametro, showMenu, parameters);
	}

	public void openExternalBrowser(String titulo, String url, boolean modal, boolean showMenu) {
		openExternalBrowser(titulo, url, modal, showMenu, null);
	}

	/**
	 * Navegador externo, com os parametros enviados por POST.
	 */
	public void openExternalBrowser(String titulo, String url, boolean modal, boolean showMenu, Map<String, String> parameters) {
		BradescoExternalBrowser.getInstance(url, null, false, !showMenu, parameters).navigate(url);
	}

	public void openSystemBrowser(String url) throws Exception {
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			throw new UnsupportedOperationException("Nenhum navegador do sistema disponivel");
		}
		Desktop.getDesktop().browse(new URI(url));
	}

	public void closeAllSystemBrowsers() throws Exception {
		if (BradescoExternalBrowser.getInstance() != null) {
			BradescoExternalBrowser.getInstance().close();
		}
	}

	public void openBradescoWebApplication(IBradescoWebApplication bradescoWebApp, IContext context) throws Exception {
		BradescoWebApplicationExecutorFactory.getBradescoWebApplicationExecutor(bradescoWebApp.getTipoAplicativo())
				.openWebApplication(bradescoWebApp.getNmCentroCusto());
	}

	public List<IBradescoWebApplication> getBradescoWebApplicationsList(IContext context) throws Exception {
		return BradescoWebApplicationLoaderFactory.getBradescoWebApplicationLoader(BradescoWebApplicationLoaderType.XML)
				.getApplicationList();
	}

	public List<IBradescoWebApplication> getBradescoWebApplicationsListByType(BradescoWebApplicationType type, IContext context)
			throws Exception {
		return BradescoWebApplicationLoaderFactory.getBradescoWebApplicationLoader(BradescoWebApplicationLoaderType.XML)
				.getApplicationListByType(type);
	}

	// ------------------------------------------------------------------ processos e drivers

	/**
	 * Nao ha DLLs nativas nesta plataforma: registra o pedido e devolve -1.
	 */
	public int executeJniDll(String name, String handle) {
		srvProvider.getLogManager().write(this, ILogManager.WARNING, "Chamada de DLL nao suportada nesta plataforma: " + name + " " + handle);
		return -1;
	}

	public Process executeExternalProcess(String command) {
		try {
			return Runtime.getRuntime().exec(command);
		} catch (IOException e) {
			throw new BradescoBranchException("", "Erro ao executar " + command, e);
		}
	}

	public Process executeExternalProcess(String[] command) {
		try {
			return Runtime.getRuntime().exec(command);
		} catch (IOException e) {
			throw new BradescoBranchException("", "Erro ao executar " + String.join(" ", command), e);
		}
	}

	public IAccessDriver getAccessDriver(String tecnology) {
		IDriver driver = srvProvider.getDriverManager().getDriver(tecnology);
		return driver instanceof IAccessDriver ? (IAccessDriver) driver : null;
	}

	public INotifiableDriver getNotifiableDriver(String tecnology) {
		IDriver driver = srvProvider.getDriverManager().getDriver(tecnology);
		return driver instanceof INotifiableDriver ? (INotifiableDriver) driver : null;
	}

	public String getAgenciaLogica() {
		return srvProvider.getEnvironmentManager().getBranchCode();
	}

	/**
	 * Dialogo de pesquisa do IMPD do driver do host.
	 */
	public void openIMPDSearchDialog(IDataServiceNode dsn) {
		IDriver driver = srvProvider.getDriverManager().getDriver("FWDriver");
		if (!(driver instanceof IFWdriver)) {
			throw new BradescoBranchException("", "Driver do host indisponivel");
		}
		srvProvider.getWindowEngine().openDialog(dsn, ((IFWdriver) driver).getIMPDSearchDialog(dsn, srvProvider));
	}

	public void openIMPDSearchDialog(IContextNodeItem node) {
		openIMPDSearchDialog(node(node));
	}

	// ------------------------------------------------------------------ gerenciadores

	public synchronized IPanelManager getPanelManager() {
		if (panelManager == null) {
			panelManager = new PanelManager(srvProvider);
		}
		return panelManager;
	}

	public synchronized IPinpadAccessManager getPinpadAccessManager() {
		if (pinpadAccessManager == null) {
			pinpadAccessManager = new PinpadAccessManager(srvProvider);
		}
		return pinpadAccessManager;
	}

	/**
	 * Tambem e um ICMC7EstruturalAccessManager.
	 */
	public synchronized ICMC7AccessManager getCMC7AccessManager() {
		if (cmc7AccessManager == null) {
			cmc7AccessManager = new CMC7AccessManager(srvProvider);
		}
		return cmc7AccessManager;
	}

	public synchronized IMessageManager getMessageManager() {
		if (messageManager == null) {
			messageManager = new MessageManager(srvProvider);
		}
		return messageManager;
	}

	public ITimeManager getTimeManager() {
		return TimeManager.getInstance();
	}

	public synchronized IToolbarManager getToolbarManager() {
		if (toolbarManager == null) {
			toolbarManager = new ToolbarManager(srvProvider);
		}
		return toolbarManager;
	}

	public synchronized ISecurityDriverManager getSecurityDriverManager() {
		if (securityDriverManager == null) {
			securityDriverManager = new SecurityDriverManager(srvProvider);
		}
		return securityDriverManager;
	}

	public synchronized ICardChipManager getCardChipManager() {
		if (cardChipManager == null) {
			cardChipManager = new CardChipManager(srvProvider);
		}
		return cardChipManager;
	}

	public synchronized IGestorArquivos getGestorArquivo() {
		if (gestorArquivos == null) {
			gestorArquivos = new GestorArquivos();
		}
		return gestorArquivos;
	}

	public synchronized IBeansTabelaFunctions getTabelaFunctions() {
		if (tabelaFunctions == null) {
			tabelaFunctions = new BeansTabelaFunctions();
		}
		return tabelaFunctions;
	}

	public synchronized IBitsManager getBitsManager() {
		if (bitsManager == null) {
			bitsManager = new BitsManager(srvProvider);
		}
		return bitsManager;
	}

	public synchronized IBeansDateFunctions getDateFunctions() {
		if (dateFunctions == null) {
			dateFunctions = new BeansDateFunctions();
		}
		return dateFunctions;
	}

	public synchronized IBeansComboFunctions getComboFunctions() {
		if (comboFunctions == null) {
			comboFunctions = new BeansComboFunctions(srvProvider);
		}
		return comboFunctions;
	}

	public synchronized IBeansTableFunctions getTableFunctions() {
		if (tableFunctions == null) {
			tableFunctions = new BeansTableFunctions();
		}
		return tableFunctions;
	}

	public synchronized IBeansCpfCnpjFunctions getPessoaFunctions() {
		if (pessoaFunctions == null) {
			pessoaFunctions = new BeansCpfCnpjFunctions();
		}
		return pessoaFunctions;
	}

	public synchronized IHandlingBean getHandlingBean() {
		if (handlingBean == null) {
			handlingBean = new HandlingBean();
		}
		return handlingBean;
	}
}
