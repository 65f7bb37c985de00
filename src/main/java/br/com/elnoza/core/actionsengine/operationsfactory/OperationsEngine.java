package br.com.elnoza.core.actionsengine.operationsfactory;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.menuengine.MenuEngine;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.systemservice.SystemService;
import br.com.elnoza.core.util.LogUtils;
import br.com.elnoza.core.windowengine.WindowEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classe que faz o gerenciamento da execução e visualização das operações.
 * Através deste gerenciador de operações, podemos cancelar todas as operações
 * em execução.
 * 
 */
public class OperationsEngine {

	private static OperationsEngine instace;

	private ServiceProvider srvProvider = (ServiceProvider) ServiceProvider
            .getInstance();

	/**
	 * Operations in start order. stopOperation removes the first one equal to op.
	 */
	private List<Operation> activesOperations = new ArrayList<Operation>();

	private OperationsEngine() {
	}

	/**
	 * Lazily created single instance.
	 */
	public static OperationsEngine getInstace() {
		if (instace == null) {
			instace = new OperationsEngine();
		}
		return instace;
	}

	/**
	 * Método que retorna a quantidade de operações que estão em execução.
	 * 
	 * @return int Retorna a quantidade de operações
	 */
	public int getOperationsCount() {
		return activesOperations.size();
	}

	/**
	 * Método que é utilizado para documentar o inicio de uma operação e
	 * armazená-la.
	 * 
	 * @param op
	 *            Objeto operação.
	 */
	public void startOperation(Operation op) {
		activesOperations.add(op);
	}

	/**
	 * Método que é utilizado para documentar o fim de uma operação, e removê-la
	 * do pool de operações ativas.
	 * 
	 * @param op
	 *            Objeto operação.
	 */
	public void stopOperation(Operation op) {
		activesOperations.remove(op);
	}

	/**
	 * Método que registra no log as operações em execução e seus eventos.
	 */
	public void showAllOperations() {
		LogUtils.info(this, "Listando Operações em Execução.");
		for (Operation op : activesOperations) {
			op.showOperationInfo();
			op.showAllEvents();
		}
	}

	/**
	 * Returns the live list, not a copy, so callers' changes affect the engine.
	 */
	public List<Operation> getOperations() {
		return activesOperations;
	}

	/**
	 * 
	 * @param opname
	 *            Nome da operação que será verificado se existe ou não. Método
	 *            que verificar se uma operaçao existe de acordo com o nome da
	 *            mesma.
	 * @return boolean Retorna TRUE ou FALSE para a existência ou não da
	 *         operação.
	 */
	public boolean existsOperation(String opname) {
		for (Operation op : activesOperations) {
			if (op.getProjectOperationBean().getOperationAlias().equals(opname))
				return true;
		}
		return false;
	}

	/**
	 * Método que cancela todas as operações em andamento, através deste método
	 * será feito uma limpa total nas operações. Todas as actions são canceladas
	 * e, caso exista janelas, todas serão fechadas.
	 */
	public void cancelAllOperation() {
		// Operations are cancelled one by one only when the "OrquestradorFuncional" service has
		// state. Clearing, closing windows and rollback always happen.
		boolean existsOrquestrador = (srvProvider.getServiceManager().getState(
				"OrquestradorFuncional") != null);
		if (existsOrquestrador) {
			for (Operation op : activesOperations) {
				SystemService.getLogService().info(
						this,
						"Cancelando operação: "
								+ op.getProjectOperationBean()
										.getOperationAlias());
				op.cancelOperation();
				op.cancelPos();
				op.showAllEvents();
			}
		}

		// Each operation also leaves its factory's running operations, which keeps the running
		// count (Logoff enabled) right for the next session.
		for (Operation op : activesOperations) {
			((OperationsFactory) ((ActionsEngine) srvProvider.getActionsEngine()).getOperationFactory(op.getID()))
					.removeRunningOperation(op.getID(), op.getDataServiceNode());
		}

		// Cleared only after the loop, because removing inside the for-each would throw
		// ConcurrentModificationException.
		activesOperations.clear();
		WindowEngine winEngine = (WindowEngine) srvProvider.getWindowEngine();
		winEngine.closeAllWindowsMinusLegacy();
		//Limpar o posto
		MenuEngine.rollback();
	}
	
	
	
	/**
	 * Tries the operation owning the current thread first. A window node (has LB_WindowId) retries
	 * with its parent node. A node holding LB_Operation matches the operation whose data node is
	 * that same object. Returns null otherwise.
	 */
	public OperationStatistics getStatistics(IDataServiceNode node) {
		
		OperationStatistics os = getStatistics(Thread.currentThread().getId());
		if (os != null) {
			return os;
		} else {
			if (node != null) {
				
				ISimpleObject dialogId = node.getSimpleObject("LB_WindowId");
				
				if (dialogId != null) {
						return getStatistics(node.getParentNode());
				}
				
				IContainerObject operationId = node.getContainerObject("LB_Operation");
				
				if (operationId != null) {
					for (Operation op : activesOperations) {
						if (op.getDataServiceNode() == node) {
							return op.getStatistics();
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * The first active operation whose statistics claim the thread is returned.
	 */
	public OperationStatistics getStatistics(long threadId) {
		
		for (Operation op : activesOperations) {
			if (op.getStatistics().threadBelongsOperation(threadId)) {
					return op.getStatistics();
			}
		}
		
		return null;
	}
	
	/**
	 * Matching uses the node's hashCode and applies only to nodes holding serviceID.
	 */
	public OperationStatistics getStatisticsByService(IDataServiceNode node) {
	
		if (node != null && node.getSimpleObject("serviceID") != null) {
		
			for (Operation op : activesOperations) {
				if (op.getStatistics().serviceBelongsOperation(node.hashCode())) {
					return op.getStatistics();
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the first match across active operations, or null.
	 */
	public OperationTimeInfo getTimeInfoByService(String service) {
	
		for (Operation op : activesOperations) {
			OperationTimeInfo info = op.getStatistics().getTimeInfoByService(service);
			if (info != null) return info;
		}
		return null;
	}

}
