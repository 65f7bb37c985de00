package br.com.elnoza.core.aq.notifications;

/**
 * Notificacao para informar o status sobre a sincronizacao do menu
 */
public class BradescoSynchronizationStatusNotification extends BradescoNotification{

	private boolean isSynchronizing;
	
	/**
	 * The flag is fixed at construction; there is no setter.
	 */
	public BradescoSynchronizationStatusNotification(boolean isSynchronizing){
		super();
		this.isSynchronizing=isSynchronizing;
	}
	
	public boolean isSynchronizing() {
		return isSynchronizing;
	}
}
