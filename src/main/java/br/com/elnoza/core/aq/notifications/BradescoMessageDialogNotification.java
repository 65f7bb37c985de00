package br.com.elnoza.core.aq.notifications;

public class BradescoMessageDialogNotification extends BradescoNotification {
	
	// Notificacao usada para indicar para todos os dialogs
	// de mensagens abertos que o modalBlock esta desativado. Devendo,
	// por consequencia ser fechados.
	
	private boolean blockOff;
	
	public BradescoMessageDialogNotification(boolean blockOff) {
		super();
		this.blockOff=blockOff;
	}
	
	public boolean isBlockOff() {
		return blockOff;
	}
	
	/**
	 * Sets the same flag as the constructor.
	 */
	public void setBlockOff(boolean blockOff) {
		this.blockOff = blockOff;
	}

}
