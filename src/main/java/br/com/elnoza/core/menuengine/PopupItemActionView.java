package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.service.IServiceProvider;

/*
 * Subclasse de <code>MenuItemActionView</code> usada para itens de menu popup.
 */
 
public class PopupItemActionView extends MenuItemActionView{

	/**
	 * Construtor.
	 * @param text - texto do item de menu
	 * @param newAction - ação definida para algumas operações a serem executadas
	 * @param newActionOwner - proprietário da ação
	 * @param newOperation - se for uma estrutura de processo é o processo representado por ele
	 * se for uma não-estrutura de processo (uma ação) é a açãoque será executada
	 * @param icon - ícone para esta opção de menu. Se for <code>null</code> não será aplicado icone ao item de menu
	 * @param accel - definição da tecla aceleradora para ativação da opção de menu.
	 * Se for <code>null</code> ou vazia, nenhuma tecla de atalho será atribuída.
	 */		
	public PopupItemActionView(String text, String toolTip, String newAction, String newActionOwner, String newOperation, String icon, String accel, IActionsContainerAccessor anAdaptee, IServiceProvider srvProv){
		// Behaves as MenuItemActionView: the widget is shared with any earlier item of the same
		// parent and text, and the item stays disabled until an accessor is set and a status event
		// arrives.
		super(text, toolTip, newAction, newActionOwner, newOperation, icon, accel, anAdaptee, srvProv);
	}
	

	
}
