package br.com.elnoza.core.aq.dialogs;

import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.actions.IActionsExecutor;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionIllegalStateNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionResumableException;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.DriverNotResumableException;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.service.IOperation;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoOperationDialog;

import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.event.SwingPropertyChangeSupport;

/**
 * Classe que prove uma base onde as camadas superiores ao conector pode estender e ter uma abstração com o conector.
 */
public abstract class BasicArchitecturalDialog extends JInternalFrame implements IBeansBradescoDialog, IBradescoOperationDialog {

	/**
	 * Variável Externa
	 */
	private IActionsContainerAccessor containerAccessor = null;
	/**
	 * Variável Externa
	 */
	private JScrollPane mainScroll = null;
	/**
	 * Variável Externa
	 */
	private IOperation operation = null;

	/**
	 * Variável Externa
	 */
	private IServiceProvider srvProvider = null;

	/**
	 * Espaço vazio
	 */
	public static final String TEXT_EMPTY = "";

	/**
	 * Classe interna que representa um acesso entre o conector e o Diálogo
	 */
	private class InternalAccessor implements IActionsContainerAccessor {

		/**
		 * Suporte de Troca de Eventos
		 */
		private SwingPropertyChangeSupport changeSupport = null;

		/**
		 * Executar Action
		 */
		private IActionsExecutor executor = null;

		/**
		 * Construtor da Classe InternalAccessor
		 */
		public InternalAccessor() {
			// Holds no state at construction; the change support and the executor both start as
			// null.
			super();
		}

		/**
		 * Adicionar um Listener de Trocar da Propriedade
		 * @param listener
		 * @return void
		 *
		 */
		public void addPropertyChangeListener(final PropertyChangeListener listener) {
			// The change support is created on the first listener, with this accessor as the event
			// source. Until then removing a listener does nothing.
			if (changeSupport == null) {
				changeSupport = new SwingPropertyChangeSupport(this);
			}
			changeSupport.addPropertyChangeListener(listener);
		}

		/**
		 * Fecha Janela
		 * @return void
		 *
		 */
		public void close() {
			// Delegates to the enclosing dialog's abstract closeDialog, so closing through the
			// accessor and closing the dialog directly do the same thing.
			closeDialog();
		}
		
		/**
		 * Capturar Action Executor
		 * @return IActionsExecutor
		 *
		 */
		public IActionsExecutor getActionsExecutor() {
			// Returns the actions engine only when a service provider is set and its engine
			// implements IActionsExecutor, otherwise null. This does not depend on the executor
			// stored by setActionsExecutor.
			if (getServiceProvider() != null && 
				getServiceProvider().getActionsEngine() != null &&
				getServiceProvider().getActionsEngine() instanceof IActionsExecutor){
				return (IActionsExecutor) getServiceProvider().getActionsEngine();
			}
			return null;
		}

		/**
		 * Capturar Dado da Visual
		 * @return void
		 *
		 */
		public void getDataFromVisual() {
		}

		/**
		 * Capturar Nó da Camada de Serviço
		 * @return IDataServiceNode
		 *
		 */
		public IDataServiceNode getDataServiceNode() {
			// Asks the subclass for the node on every call, so the accessor always reflects the
			// dialog's current node.
			return getNode();
		}

		/**
		 * ID da Janela
		 * @return String
		 *
		 */
		public String getID() {
			// This accessor never has an identifier and always returns null.
			return null;
		}

		/**
		 * ID da Operação Pai
		 * @return String
		 *
		 */
		public String getOperationParentId() {
			// Always null, the same as getID.
			return null;
		}

		/**
		 * Disparar Ação
		 * @param actionTrigger
		 * @return void
		 * @throws ActionResumableException 
		 * @throws DriverNotResumableException 
		 * @throws ActionIllegalArgumentNotResumableException 
		 * @throws ActionNotResumableException 
		 *
		 */
		public void launchAction(final IActionTrigger actionTrigger) throws ActionResumableException, 
			ActionNotResumableException, ActionIllegalArgumentNotResumableException, DriverNotResumableException, 
			ActionIllegalStateNotResumableException {
			// Actions are launched only through the executor given to setActionsExecutor. With
			// none set the trigger is ignored, even when getActionsExecutor would find an engine.
			if (executor != null){
				executor.launchAction(actionTrigger);
			}
		}

		/**
		 * Quando Ação executada
		 * @param actionTrigger
		 * @return void
		 *
		 */
		public void onActionExecuted(final IActionTrigger actionTrigger) {
		}

		/**
		 * Quando Janela Filha Aberta
		 * @param dialogTrigger
		 * @return void
		 *
		 */
		public void onChildDialogOpen(final IActionTrigger dialogTrigger) {
		}

		/**
		 * Quando Ação Executada
		 * @param actionTrigger
		 * @return void
		 *
		 */
		public void onExecuteAction(final IActionTrigger actionTrigger) {
		}

		/**
		 * Remover Listener de Trocar Propriedade
		 * @param listener
		 * @return void
		 *
		 */
		public void removePropertyChangeListener(final PropertyChangeListener listener) {
			// Safe before any add, because the change support may not exist yet.
			if (changeSupport != null) {
				changeSupport.removePropertyChangeListener(listener);
			}
		}

		/**
		 * Setar Executor da Action
		 * @param executorAction
		 * @return void
		 *
		 */
		public void setActionsExecutor(final IActionsExecutor executorAction) {
			// Null is accepted and makes launchAction ignore every trigger.
			this.executor = executorAction;
		}

		/**
		 * Setar se está ocupada
		 * @param busy
		 * @return void
		 *
		 */
		public void setBusy(final boolean busy) {
		}

		/**
		 * Setar Dados para a Visual
		 * @return void
		 *
		 */
		public void setDataToVisual() {
		}

	}
	
	/**
	 * Construtor da Classe BasicArchitecturalDialog
	 */
	public BasicArchitecturalDialog() {
		// The provider, operation and accessor all start as null and must be set through their
		// setters.
		super();
	}

	/**
	 * Limpar Caixa de Status
	 * @return void
	 *
	 */
	public void clearStatusLine() {
		// criar mensagem apenas com o array referente, sem o tipo de ícone e a prioridade
		BradescoMessageNotification msg = new BradescoMessageNotification(TEXT_EMPTY);
		// alerta a espera de mensagens para exibi-las na caixa de status
		getServiceProvider().getObserverManager().throwNotification(msg);
	}

	/**
	 * Ativar Tela
	 * @return void
	 *
	 */
	public abstract void activateDialog();

	/**
	 * Fechar Tela
	 * @return void
	 *
	 */
	public abstract void closeDialog();

	/**
	 * Nó
	 * @return IDataServiceNode
	 *
	 */
	public abstract IDataServiceNode getNode();
	
	/**
	 * Capturar Acesso o Container
	 * @return IActionsContainerAccessor
	 *
	 */
	public IActionsContainerAccessor getContainerAccessor() {
		// While no accessor has been set, the first call creates an InternalAccessor and keeps it,
		// so listeners and executors set on it are seen through later calls.
		if (containerAccessor == null){
			containerAccessor = new InternalAccessor();
		}
		return containerAccessor;
	}

	/**
	 * Capturar Scroll
	 * @return JScrollPane
	 *
	 */
	public JScrollPane getMainScroll() {
		// No setter is shown here, so this is null unless a subclass assigns it.
		return mainScroll;
	}

	/**
	 * Capturar Operação
	 * @return IOperation
	 *
	 */
	public IOperation getOperation() {
		// Null until setOperation is called.
		return operation;
	}

	/**
	 * Capturar um Bean
	 * @param beanName
	 * @return JComponent
	 * @throws BradescoBranchException 
	 *
	 */
	public JComponent getBean(final String beanName) throws BradescoBranchException {
		// The base class resolves no beans and returns null for any name.
		return null;
	}

	/**
	 * Capturar um Bean de um painel customizado
	 * @param beanName
	 * @param customPanel
	 * @return JComponent
	 * @throws BradescoBranchException 
	 *
	 */
	public JComponent getBean(final String beanName, final String customPanel) throws BradescoBranchException {
		// Also returns null for any name and panel.
		return null;
	}

	/**
	 * Capturar Id do Bean
	 * @param bean
	 * @return String
	 *
	 */
	public String getBeanId(final Object bean) {
		// Returns null for any object.
		return null;
	}

	/**
	 * Capturar Tipo de Localização
	 * @return int
	 *
	 */
	public int getLocationType() {
		// The base class always reports location type 0.
		return 0;
	}

	/**
	 * Capturar Provedor de Serviço
	 * @return IServiceProvider
	 *
	 */
	public IServiceProvider getServiceProvider() {
		// Null until setServiceProvider is called. clearStatusLine and both
		// showMessageOnStatusLine overloads dereference this without a check, so a provider must
		// be set before they are used.
		return srvProvider;
	}

	/**
	 * Reiniciar Observador
	 * @param idObserver
	 * @return void
	 *
	 */
	public void resetObserver(final String idObserver) {
	}

	/**
	 * Mostrar Mensagem na Caixa de Status
	 * @param message
	 * @return void
	 *
	 */
	public void showMessageOnStatusLine(final String message) {
		// criar mensagem apenas com o array referente, sem o tipo de ícone e a prioridade
		BradescoMessageNotification msg = new BradescoMessageNotification(message);
		// alerta a espera de mensagens para exibi-las na caixa de status
		getServiceProvider().getObserverManager().throwNotification(msg);
	}

	/**
	 * Mostrar Mensagem na Caixa de Status
	 * @param message
	 * @param priorityToolTip
	 * @return void
	 *
	 */
	public void showMessageOnStatusLine(final String message, final int priorityToolTip) {
		// criar mensagem com o tipo de ícone e a prioridade informada
		BradescoMessageNotification msg = new BradescoMessageNotification(message, BradescoMessageNotification.MESSAGE_NORMAL_TYPE,
				priorityToolTip);
		// alerta a espera de mensagens para exibi-las na caixa de status
		getServiceProvider().getObserverManager().throwNotification(msg);
	}

	/**
	 * Setar Acesso Divergente do Container
	 * @param accessor
	 * @return void
	 *
	 */
	public void setContainerAccessor(final IActionsContainerAccessor accessor) {
		// Passing null makes getContainerAccessor create and keep a new InternalAccessor.
		containerAccessor = accessor;
	}

	/**
	 * Setar Operação
	 * @param nameOperation
	 * @return void
	 *
	 */
	public void setOperation(final IOperation nameOperation) {
		// Stores the reference as given; null clears it.
		operation = nameOperation;
	}

	/**
	 * Definir Provedor de Serviço
	 * @param serviceProvider
	 * @return void
	 *
	 */
	public void setServiceProvider(final IServiceProvider serviceProvider) {
		// Also controls what InternalAccessor.getActionsExecutor can return.
		srvProvider = serviceProvider;
	}

}
