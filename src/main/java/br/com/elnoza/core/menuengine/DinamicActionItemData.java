/*
 * Holds the data for a menu item that is built at run time: action, owner and operation aliases, a
 * text ID, a tool tip, an icon ID and a list of child action views. The public constructors cover
 * two cases, a group with children or a single action with aliases, and both pass through one
 * private constructor.
 */
package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;

import java.util.List;

public class DinamicActionItemData extends ActionItemData {
	private String szActionAlias = null;
	private String szActionOwnerAlias = null;
	private String szOperationAlias = null;
	private String szTextID = null;
	private String szToolTip = null;
	private String szIcon = null;
	private List<ActionView> childActions = null;

	/**
	 * Builds a group item from its child views; the three alias fields stay null.
	 */
	public DinamicActionItemData(int type, List<ActionView> vActions, String argTextID, String argToolTip,
			String argIcon, IActionsContainerAccessor adaptee) {
		this(type, null, null, null, argTextID, argToolTip, vActions, argIcon, adaptee);
	}

	/**
	 * Builds a single-action item from its aliases; the child list stays null.
	 */
	public DinamicActionItemData(int type, String argActionAlias, String argActionOwnerAlias,
			String argOperationAlias, String argTextID, String argToolTip, String argIcon,
			IActionsContainerAccessor adaptee) {
		this(type, argActionAlias, argActionOwnerAlias, argOperationAlias, argTextID, argToolTip, null, argIcon, adaptee);
	}

	private DinamicActionItemData(int type, String argActionAlias, String argActionOwnerAlias,
			String argOperationAlias, String argTextID, String argToolTip, List<ActionView> argActions, String argIcon,
			IActionsContainerAccessor adaptee) {
		// The base text is not set here, so getText returns null until setText is called.
		super(type, adaptee);
		szActionAlias = argActionAlias;
		szActionOwnerAlias = argActionOwnerAlias;
		szOperationAlias = argOperationAlias;
		szTextID = argTextID;
		szToolTip = argToolTip;
		szIcon = argIcon;
		childActions = argActions;
	}

	public String getActionAlias() {
		return szActionAlias;
	}

	public String getActionOwnerAlias() {
		return szActionOwnerAlias;
	}

	public String getOperationAlias() {
		return szOperationAlias;
	}

	public String getTextID() {
		return szTextID;
	}

	public String getToolTip() {
		return szToolTip;
	}

	public String getIconID() {
		return szIcon;
	}

	public List<ActionView> getActions() {
		return childActions;
	}

	/**
	 * The base class returns false, so this result is what sets these items apart from plain
	 * ActionItemData.
	 */
	@Override
	public boolean isDinamicCreation() {
		return (true);
	}
}
