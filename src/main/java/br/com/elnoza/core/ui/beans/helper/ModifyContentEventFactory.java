package br.com.elnoza.core.ui.beans.helper;

/**
 * Cria os controles de alteração de conteúdo dos beans; cada chamada devolve uma nova instância.
 */
public final class ModifyContentEventFactory {

	private ModifyContentEventFactory() {
	}

	/**
	 * Os tipos de dados (DSN) e de evento disparam desde a primeira alteração
	 * (<code>DataModifyContentEvent</code>); os demais tomam o primeiro valor como base
	 * (<code>DefaultModifyContentEvent</code>).
	 */
	public static DefaultModifyContentEvent getModifyContentEvent(ModifyContentEventTypes type) {
		switch (type) {
			case DataModifyContentEvent:
			case EventModifyContentEvent:
				return new DataModifyContentEvent();
			default:
				return new DefaultModifyContentEvent();
		}
	}
}
