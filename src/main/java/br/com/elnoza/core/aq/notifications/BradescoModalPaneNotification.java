package br.com.elnoza.core.aq.notifications;

public class BradescoModalPaneNotification extends BradescoNotification {
	
	// Notificacao usada para indicar se estamos em modal.
	// Devendo, por consequencia, travar os prompts em acordo.
	
	private boolean activeModal=true;
	
	/**
	 * The initializer true never survives, because the only constructor always assigns
	 * activeModal.
	 */
	public BradescoModalPaneNotification(boolean activeModal) {
		super();
		this.activeModal=activeModal;
	}
	
	public boolean isModalActive() {
		return activeModal;
	}
	
	public void setModalActive(boolean activeModal) {
		this.activeModal = activeModal;
	}
}
