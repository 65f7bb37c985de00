/*
 * Shared state that defines only its singleton access; everything else is inherited from
 * DefaultVisibilityActionsState and ActionsState.
 */
package br.com.elnoza.core.actionsengine.actionsfactory;

public final class NotAllowedActionsState extends DefaultVisibilityActionsState{

	private static NotAllowedActionsState instance = null; 
	
	private NotAllowedActionsState (){
	}
	
	public static NotAllowedActionsState getInstance() {
		if(instance == null) instance = new NotAllowedActionsState();
		return instance;
	}

}
