package br.com.elnoza.core.aq.notifications;

/**
 * Notificação para matar todas as tarefas quando há contingência, ou antes da tentativa 
 * de tentar emular o host novamente.
 */
public class BradescoKillContingencyTaskNotification extends BradescoNotification{

	private boolean isCancelIfRunning;
	
	/**
	 * Carries only the cancel-if-running flag; there is no setter, so it is fixed here.
	 */
	public BradescoKillContingencyTaskNotification(boolean cancelIfRunning){
		this.isCancelIfRunning=cancelIfRunning;
	}
	
	public boolean isCancelIfRunning(){
		return isCancelIfRunning;
	}
	
}
