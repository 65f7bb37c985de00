package br.com.elnoza.branch.serviceImpl;

import br.com.elnoza.branch.serviceImpl.actions.DialogBeans;
import br.com.elnoza.branch.serviceImpl.vanguarda.AB2Connection;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.driver.IVanguardaConstants;
import br.com.elnoza.core.aq.notifications.BradescoAB2EndActivityNotification;
import br.com.elnoza.core.aq.notifications.BradescoAB2ExecAsyncActivityNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.IVanguardaManager;

/**
 * Servico de canal "vanguardaManager": variaveis ADP do registro do Vanguarda (o valor vem do
 * campo de mesmo nome no no) e atividades do agente AB2. Cada atividade iniciada fica pendente
 * ate o agente avisar o fim (BradescoAB2EndActivityNotification); waitEndAB2Activity espera as
 * pendentes.
 */
@SuppressWarnings("deprecation")
public class VanguardaManager implements IVanguardaManager, IObserver {

	private final IServiceProvider srvProvider;

	private int pendingActivities = 0;

	public VanguardaManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
		srvProvider.getObserverManager().addAsObserver(this, BradescoAB2EndActivityNotification.class, null);
	}

	/**
	 * appendWhenExists "true" ou "S": acrescenta ao valor ja registrado.
	 */
	public void setADPVariable(IDataServiceNode vanguardaNode, String adpVariableName, String appendWhenExists) {
		ISimpleObject field = vanguardaNode.getSimpleObject(adpVariableName);
		String value = field == null || field.getValue() == null ? IVanguardaConstants.TEXT_EMPTY : field.getValue();
		String current = AB2Connection.getVariable(adpVariableName);
		boolean append = "true".equalsIgnoreCase(appendWhenExists) || "S".equalsIgnoreCase(appendWhenExists);
		AB2Connection.setVariable(adpVariableName, append && current != null ? current + value : value);
	}

	public String getADPVariable(IDataServiceNode vanguardaNode, String adpVariableName) {
		return AB2Connection.getVariable(adpVariableName);
	}

	public void setADPVariable(IContextNodeItem vanguardaNode, String adpVariableName, String appendWhenExists) {
		setADPVariable(DialogBeans.toNode(vanguardaNode), adpVariableName, appendWhenExists);
	}

	public String getADPVariable(IContextNodeItem vanguardaNode, String adpVariableName) {
		return getADPVariable(DialogBeans.toNode(vanguardaNode), adpVariableName);
	}

	public void executeActivity(String activityName, String adpParams) {
		executeActivity(activityName, adpParams, false);
	}

	public void executeActivity(String activityName, String adpParams, boolean useLibMode) {
		synchronized (this) {
			pendingActivities++;
		}
		srvProvider.getObserverManager().throwNotification(new BradescoAB2ExecAsyncActivityNotification(activityName));
		AB2Connection.executeActivity(activityName, adpParams, useLibMode);
	}

	public synchronized void waitEndAB2Activity() {
		while (pendingActivities > 0) {
			try {
				wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	public void processNotification(BradescoNotification aNotification) {
		if (aNotification instanceof BradescoAB2EndActivityNotification) {
			synchronized (this) {
				if (pendingActivities > 0) {
					pendingActivities--;
				}
				notifyAll();
			}
		}
	}
}
