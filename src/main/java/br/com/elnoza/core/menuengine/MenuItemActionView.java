package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.actionsengine.actionsfactory.IActionsState;
import br.com.elnoza.core.actionsengine.operationsfactory.IOperationState;
import br.com.elnoza.core.aq.actions.IActionListener;
import br.com.elnoza.core.aq.actions.IActionTrigger;
import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gerencia cada item do menu. 
 * Implementa a interface <code>PropertyChangeListener</code> para receber eventos com o estado
 * da ação e da operação associadas.
 * 
 */
public class MenuItemActionView  extends ActionView implements IActionTrigger, PropertyChangeListener{

	//uma ação é a ação/operação que o usuário executa a qualquer momento
	//um processo é uma cadeia de ações que levam a execução de uma tarefa
	//onde a atribuição da configuração é a ação cuja instrução é a operação a ser executada
	private String action;
	private String actionOwner;
	//Operação a ser executada
	private String operation;

	/**
	 * Both start false and change only through propertyChange, so an item is hidden and disabled
	 * until its first status event arrives.
	 */
	private boolean enabled;
	private boolean visible;

	private IActionsContainerAccessor accessor;
	private IServiceProvider srvProvider;
	@SuppressWarnings("unused")
	private int stopMenuInfoStorage;
        
        /**
	 * Construtor.
	 * @param newText - texto do item de menu
	 * @param newAction - ação definida para algumas operações a serem executadas
	 * @param newOperation - se for uma estrutura de processo é o processo representado por ele
	 * se for uma não-estrutura de processo (uma ação) é a açãoque será executada
	 * @param icon - ícone para esta opção de menu. Se for <code>null</code> não será aplicado icone ao item de menu
	 */	

	public MenuItemActionView(String newText, String toolTip, String newAction, String argActionOwner, String newOperation, String icon, IActionsContainerAccessor argAccessor, IServiceProvider srvProv){
		// No accelerator key is defined for this item.
		this(newText, toolTip, newAction, argActionOwner, newOperation, icon, null, argAccessor, srvProv);
	}

	/**
	 * Construtor.
	 * @param newText - texto do item de menu
	 * @param newAction - açao definida para algumas operações a serem executadas
	 * @param newOperation - se for uma estrutura de processo é o processo representado por ele
	 * se for uma não-estrutura de processo (uma ação) é a açãoque será executada
	 * @param icon - ícone para esta opção de menu. Se for <code>null</code> não será aplicado icone ao item de menu
	 * @param szAccel - definição da tecla aceleradora para ativação da opção de menu.
	 * Se for <code>null</code> ou vazia, nenhuma tecla de atalho será atribuída.
	 */	
	@SuppressWarnings("unchecked")
	public MenuItemActionView(String newText, String toolTip, String newAction, String argActionOwner, String newOperation, String icon, String szAccel, IActionsContainerAccessor argAccessor, IServiceProvider srvProv){
		super(newText, toolTip, icon, srvProv);
		// opção de menu
		setActionAlias(newAction);
		setActionOwner(argActionOwner);
		setOperationAlias(newOperation);
        this.srvProvider = srvProv;
        // Registry shared through the menu engine, keyed by the widget's parent, holding the item
        // widgets built for that parent.
        Map<Object, List<MenuItemVisualWidget>> map = ServiceProvider.getInstance().getSystemStartup().getMenuEngine().getMenuItemParentMap();
        boolean found = false;
        // Built even when an existing widget is reused below; in that case this one is dropped.
        MenuItemVisualWidget newWidget = new MenuItemVisualWidget(this, szAccel, argAccessor);
        // Widgets without a parent are never registered or shared.
        if (newWidget.getActionViewParent() != null) {
	                if(map.containsKey(newWidget.getActionViewParent())){
	                	List<MenuItemVisualWidget> lista = map.get(newWidget.getActionViewParent()); 
	                	for(MenuItemVisualWidget menu : lista){
	                		srvProvider.getLogManager().write(getClass(), ILogManager.ERROR, new StringBuilder("MENU ACTION VIEW").append(menu.getVisualComponent()).append(" name").append(menu.getVisualComponent().getName()).toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	                		// The component name is compared with this item's text. The first
	                		// match replaces the new widget, so items with the same parent and
	                		// name share one widget.
	                		if(menu.getVisualComponent().getName().equals(newText)){
	                			newWidget = null;
	                			newWidget = menu;
	                			found = true;
	                			break;
	                		}
	                	}
	                	// Unmatched widgets join the parent's list so later items with the same
	                	// name can reuse them.
	                	if(!found)
	                		lista.add(newWidget);
	                }else{
	                	// The first widget for this parent starts its list.
	                	List<MenuItemVisualWidget> lista = new ArrayList<MenuItemVisualWidget>();
	                	lista.add(newWidget);
	                	map.put(newWidget.getActionViewParent(),lista);
	                }
        }
		setVisualWidget(newWidget);
		setContainerAccessor(argAccessor);
		this.srvProvider = srvProv;
	}
	/**
	 * Executa ação associada ao ítem de menu
	 */	
	public void execute(){
		// Failures from launchAction are logged and not rethrown. With no accessor the call only
		// logs.
		if(getContainerAccessor() != null){
		try{
		getContainerAccessor().launchAction(this);
		}catch (Exception e) {
			srvProvider.getLogManager().write(getClass(), ILogManager.WARNING, new StringBuilder("Erro ao executar ação ").append(getActionAlias()).toString(), e); //$NON-NLS-1$
		}
		}
		else
			srvProvider.getLogManager().write(getClass(), ILogManager.WARNING, new StringBuilder("Erro ao executar ação ").append(getActionAlias()).append(": O accessor é null").toString()); //$NON-NLS-1$
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.menuengine.ActionView#affectsParentStatus()
	 */
	public boolean affectsParentStatus(){
		return true;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.menuengine.ActionView#isEnabled()
	 */
	public boolean isEnabled(){
		//Sem accessor a ação não pode ser executada
		if(accessor != null)
			return enabled;
		return false;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.menuengine.ActionView#isVisible()
	 */
	public boolean isVisible(){
		return visible;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionAlias()
	 */
	public String getActionAlias(){
		return action;
	}
	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionOwner()
	 */
	public String getActionOwner(){
		return actionOwner;
	}	
	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionID()
	 */
	public String getActionID(){
		
		// A non-empty owner is appended to the alias: action "a" with owner "x" gives "ax".
		// Without an owner the alias is doubled: "a" gives "aa".
		if (actionOwner != null && !"".equals(actionOwner)) { //$NON-NLS-1$
			return new StringBuilder(String.valueOf(action)).append(actionOwner).toString();
		}
		else if (action != null) { 
			return new StringBuilder(String.valueOf(action)).append(action).toString();
		}
		// Null only when there is neither an owner nor an action.
		return null;		
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.actions.IActionTrigger#getOperationAlias()
	 */
	public String getOperationAlias(){
		return operation;
	}
	/**
	 * Estabelece o alias da ação a ser executada caso este ítem seja de menu.
	 * @param newAction - novo alias da ação a ser executada
	 */
	public void setActionAlias(String newAction){
		action = newAction;
	}

	/**
	 * Estabelece o proprietário da ação a ser executada caso este ítem seja de menu.
	 * @param newAction - novo proprietário da ação a ser executada
	 */
	public void setActionOwner(String newAction){		
		actionOwner = newAction;
	}

	/**
	 * Estabelece o alias da operação a ser executada caso este ítem seja de menu.
	 * @param newOperation - novo alias da operação
	 */
	public void setOperationAlias(String newOperation){
		operation = newOperation;
	}
	/* (non-Javadoc)
	 * <blockquote>Por padrão, não devolve valor.</blockquote>
	 * @see br.com.elnoza.core.aq.actions.IActionTrigger#getOperationParentId()
	 */
	public String getOperationParentId(){
		return null;
	}
	/* (non-Javadoc)
	 * <blockquote>Opção de menu não fecha containers.</blockquote>
	 * @see br.com.elnoza.core.aq.actions.IActionTrigger#isClosingContainer()
	 */
	public boolean isClosingContainer(){
		return false;
	}
	/**
	 * Estabelece o <i>accessor</i> a ser usado quando se pede execução da ação compondo este ítem.
	 * @param argAccessor - novo <i>accessor</i>
	 */
	public void setContainerAccessor(IActionsContainerAccessor argAccessor){
		accessor = argAccessor;
	}
	/**
	 * Informa o <i>accessor</i> a ser usado quando se pede execução da ação compondo este ítem.
	 * @return O <i>accessor</i>
	 */
	public IActionsContainerAccessor getContainerAccessor(){
		return accessor;
	}
	/* (non-Javadoc)
	 * <blockquote>Recebe o estado da ação ou da operação e ajusta visibilidade e habilitação.</blockquote>
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt){
		String property = evt.getPropertyName();
		// Both status events map the same way: allowed sets visibility and available sets
		// enabling. The widget shows a new action state (a driver's change) or operation state
		// right away. Other property names are ignored.
		if("ActionStatus".equals(property)){ //$NON-NLS-1$
			// The new value must be an IActionsState, or the cast fails.
			IActionsState state = (IActionsState)evt.getNewValue();
			this.visible = state.isAllowed();
			this.enabled = state.isAvailable();
			refresh();
		}else
			if("OperationStatus".equals(property)){ //$NON-NLS-1$
				// The new value must be an IOperationState, or the cast fails.
				IOperationState state = (IOperationState)evt.getNewValue();
				this.visible = state.isAllowed();
				this.enabled = state.isAvailable();
				refresh();
			}
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionListener()
	 */
	public IActionListener getActionListener() {
		return null; // menu não têm listeners registrados
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.actions.IActionTrigger#getExecutionMode()
	 */
	public int getExecutionMode(){
		return 1;
	}
	/* (non-Javadoc)
	 * <blockquote>Ação de menu não possui parâmetros; devolve null.</blockquote>
	 * @see br.com.elnoza.core.aq.actions.IActionTrigger#getActionParams()
	 */
	public Map<String,String> getActionParams(){
		return null;
	}
	/* (non-Javadoc)
	 * <blockquote>Ação de menu não possui parâmetros; não faz nada.</blockquote>
	 * @see br.com.elnoza.core.aq.actions.IActionTrigger#setActionParams(java.util.Map)
	 */
	public void setActionParams(Map params){
		return;
	}

	public IServiceProvider getSrvProvider() {
		return srvProvider;
	}

	public void setSrvProvider(IServiceProvider srvProv) {
		this.srvProvider = srvProv;
	}

}
