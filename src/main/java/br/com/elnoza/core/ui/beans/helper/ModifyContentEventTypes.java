package br.com.elnoza.core.ui.beans.helper;

/**
 * Tipos de controle de alteração de conteúdo dos beans, entregues pela
 * <code>ModifyContentEventFactory</code>.
 */
public enum ModifyContentEventTypes {
	AmountModifyContentEvent,
	CepModifyContentEvent,
	DataModifyContentEvent,
	DateModifyContentEvent,
	EventModifyContentEvent,
	NumericModifyContentEvent,
	RazaoModifyContentEvent,
	TimeModifyContentEvent
}
