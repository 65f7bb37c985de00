package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.service.IServiceProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * ActionView that groups child ActionViews. Refreshing the group also
 * refreshes all of its children.
 */
public abstract class ActionGroupView extends ActionView {
	
	// region Membros
	/**
	 * List of child actions
	 */
	private List<ActionView> actionViews = new ArrayList<ActionView>();
	// endregion

	// region Construtores

	/**
	 * Constructor of the class
	 * 
	 * @param text
	 *            Text to being used
	 * @param szToolTip
	 *            Text tip
	 * @param srvProv
	 *            Service Provide binding the environment
	 */
	public ActionGroupView(String text, String szToolTip, IServiceProvider srvProv) {
		super(text, szToolTip, srvProv);
	}

	/**
	 * Constructor of the class
	 * 
	 * @param text
	 *            Text to being used
	 * @param szToolTip
	 *            Text tip
	 * @param szIcon
	 *            Text to reference from the icon at any context
	 * @param srvProv
	 *            Service Provide binding the environment
	 */
	public ActionGroupView(String text, String szToolTip, String szIcon, IServiceProvider srvProv) {
		super(text, szToolTip, szIcon, srvProv);
	}

	// endregion

	// region getChildsViews

	/**
	 * Force the refresh of the widget and of all the children.
	 */
	@Override
	public synchronized void refresh() {
		// Refresh all the children of the group
		List<ActionView> childs = getChildActionViews();
		// A null list is tolerated because setChildActionViews may store null. In that case no
		// child is refreshed.
		int size = 0;
		if (childs != null)
			size = childs.size();
		for (int i = 0; i < size; i++) {
			// Children are refreshed first, then this group's own widget.
			childs.get(i).refresh();
		}
		// The widget of an ActionGroupView is refreshed only on case the
		// class does not belong to ToolBarGroupActionView.
		if (!(this instanceof ToolBarGroupActionView)) {
			// Groups of type ToolBarGroupActionView only refresh their children and never their
			// own widget.
			super.refresh();
		}
	}

	/**
	 * Returns the list of the children that is binded with the group
	 * 
	 * @return list of actions
	 */
	final public List<ActionView> getChildActionViews() {
		return (actionViews);
	}

	/**
	 * Set the list of action that will be used as children
	 * 
	 * @param newActionView
	 *            Reference from the list of actions that is binded
	 */
	final protected void setChildActionViews(List<ActionView> newActionView) {
		// The list is kept by reference, not copied, so the caller's later changes to it affect
		// this group. Children get this group's level plus one as of now; a later change to the
		// group's level is not passed down.
		actionViews = newActionView;
		int size = 0;
		if (actionViews != null)
			size = actionViews.size();
		for (int i = 0; i < size; i++) {
			actionViews.get(i).setLevel(level() + 1);
			actionViews.get(i).setParent(this);
		}
	}

	/**
	 * Add an action to the list of the children
	 * 
	 * @param actionView
	 *            Reference of the action that will be used as child
	 */
	final protected void addChildActionView(ActionView actionView) {
		// This requires a non-null list. After setChildActionViews(null), this call fails.
		actionViews.add(actionView);
		actionView.setLevel(level() + 1);
		actionView.setParent(this);
	}

	/**
	 * Removes the action from the list of actions that is a children
	 * 
	 * @param actionView
	 *            Reference of the action that will be used being removed from
	 *            the list
	 * @return true on case the action was removed from the list or false
	 *         otherwise
	 */
	final protected boolean removeChildActionView(ActionView actionView) {
		// Removal leaves the child's parent and level as they were.
		return (actionViews.remove(actionView));
	}

	// endregion
}
