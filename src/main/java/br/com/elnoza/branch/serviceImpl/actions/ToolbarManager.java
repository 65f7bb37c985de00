package br.com.elnoza.branch.serviceImpl.actions;

import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.IToolbar;
import br.com.elnoza.core.aq.service.IToolbarManager;
import br.com.elnoza.core.menuengine.ActionGroupView;
import br.com.elnoza.core.menuengine.ActionView;
import br.com.elnoza.core.menuengine.MenuItemActionView;

import java.beans.PropertyChangeEvent;

/**
 * Barras de ferramentas montadas pelo motor de menus, pelo alias da barra.
 */
public class ToolbarManager implements IToolbarManager {

	private final IServiceProvider srvProvider;

	public ToolbarManager(IServiceProvider srvProvider) {
		this.srvProvider = srvProvider;
	}

	/**
	 * Barra ja montada com o alias informado, ou null.
	 */
	public IToolbar getToolbar(String nodePK) {
		ActionView view = srvProvider.getSystemStartup().getMenuEngine().getToolbarCache().get(nodePK);
		return view instanceof ActionGroupView ? new Toolbar((ActionGroupView) view) : null;
	}

	/**
	 * Itens de uma barra, achados pelo alias da acao ou da operacao, ou pelo texto.
	 */
	private static class Toolbar implements IToolbar {

		private final ActionGroupView group;

		Toolbar(ActionGroupView group) {
			this.group = group;
		}

		public boolean setToolbarItemState(String itemName, ToolbarState state) {
			for (ActionView child : group.getChildActionViews()) {
				if (child instanceof MenuItemActionView && matches((MenuItemActionView) child, itemName)) {
					((MenuItemActionView) child).propertyChange(new PropertyChangeEvent(this, "ActionStatus", null,
							state.getActionsState()));
					child.refresh();
					return true;
				}
			}
			return false;
		}

		/**
		 * true: visivel e disponivel; false: visivel e indisponivel.
		 */
		public boolean setToolbarItemState(String id, boolean b) {
			return setToolbarItemState(id, b ? ToolbarState.VISIBLE_AVAILABLE : ToolbarState.VISIBLE_UNAVAILABLE);
		}

		private static boolean matches(MenuItemActionView item, String name) {
			return name != null
					&& (name.equals(item.getActionAlias()) || name.equals(item.getOperationAlias()) || name.equals(item.getText()));
		}
	}
}
