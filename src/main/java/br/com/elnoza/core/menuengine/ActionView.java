package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.service.IServiceProvider;

/**
 * This class implements the base class of all the views. It holds a text, a
 * tool tip and an optional icon, and keeps the related VisualWidget up to date
 * with the visible and enabled state.
 */
public abstract class ActionView {
	
	// region Membros
	/**
	 * Text from the Button
	 */
	private String text;
	
	/**
	 * Message shows when the pointer stay above the button for a period of time
	 */
	private String tooltip;
	
	/**
	 * Icon associated with the Button
	 */
	private String icon;
	
	/**
	 * An attibute to flag the previous state from the Button's visibility
	 */
	private int oldVisibleFlag = -1;
	
	/**
	 * An attibute to flag the previous state from the Button's enability
	 */
	private int oldEnabledFlag = -1;
	
	/**
	 * Binding between the dispatcher of messages between the Button and the
	 * accessors
	 */
	private IServiceProvider srvProvider;
	
	/**
	 * Parent view
	 */
	private ActionView parent;
	
	/**
	 * Widget that it is showed in the screen
	 */
	private VisualWidget visualWidget;
	
	/**
	 * Hierarchy position from the Button in the tree of menu items
	 */
	private int level;

	// endregion

	// region Construtores
	/**
	 * Default constructor of the class
	 * 
	 * @param szText
	 *            Text
	 * @param szToolTip
	 *            Message
	 * @param szIcon
	 *            Icon
	 * @param srvProv
	 *            Service Provider
	 */
	public ActionView(String szText, String szToolTip, String szIcon, IServiceProvider srvProv) {
		// A null text becomes "?", so a newly built view never has a null text. setText can still
		// store null later.
		super();
		if (szText == null)
			szText = "?";
		text = szText;
		tooltip = szToolTip;
		icon = szIcon;
		srvProvider = srvProv;
	}

	/**
	 * Default constructor of the class
	 * 
	 * @param szText
	 *            Text
	 * @param szToolTip
	 *            Message
	 * @param srvProv
	 *            Service Provider
	 */
	public ActionView(String szText, String szToolTip, IServiceProvider srvProv) {
		this(szText, szToolTip, null, srvProv);
	}

	// endregion

	// region Metodos
	/**
	 * Retorna a View from the parent
	 * 
	 * @return Parent's View
	 */
	public ActionView getParent() {
		return parent;
	}

	/**
	 * Sets the parent's view
	 * 
	 * @param newParent
	 *            Parent's view
	 */
	public void setParent(ActionView newParent) {
		parent = newParent;
	}

	/**
	 * Indicates whether the view is visible
	 * 
	 * @return true, if is visible
	 */
	abstract public boolean isVisible();

	/**
	 * Indicates whether the view is enabled
	 * 
	 * @return true, if is enabled
	 */
	abstract public boolean isEnabled();

	/**
	 * Indicate if the view interferes directly on the behavior from the parent
	 * 
	 * @return <code>true</code> if the state of this view affects the state of
	 *         the parent
	 */
	abstract public boolean affectsParentStatus();

	/**
	 * Gives the Binder between the messages dispatcher and the accessors
	 * 
	 * @return Binder between the messages dispatcher and the accessors
	 */
	final public IServiceProvider getServiceProvider() {
		return (srvProvider);
	}

	/**
	 * Returns the hierarchy position from the Button in the tree of menu items
	 * 
	 * @return Hierarchy position
	 */
	final public int level() {
		return (level);
	}

	/**
	 * Configures how the level of the Button
	 * 
	 * @param newLevel
	 *            Hierarchy position from the Button in the tree of menu items
	 */
	final public void setLevel(int newLevel) {
		// There is no range check. ActionGroupView sets this to its own level plus one when a
		// child is attached.
		level = newLevel;
	}

	/**
	 * Force the refresh of the widget
	 */
	synchronized public void refresh() {
		// Without a widget nothing happens, and the old flags are not updated either.
		if (visualWidget != null) {
			boolean refreshVisible = true;
			boolean refreshEnabled = true;
			boolean visible = isVisible();
			boolean enabled = isEnabled();
			// The state is always pushed to the widget. Only the extra visualWidget.refresh()
			// below depends on a change.
			visualWidget.setWidgetState(visible, enabled);
			// A value of -1 means no earlier refresh with a widget. Both refresh flags then stay
			// true, so the first call always refreshes the widget.
			if (oldVisibleFlag != -1) {
				if (oldVisibleFlag == 1) {
					if (visible == true)
						refreshVisible = false;
					else
						refreshVisible = true;
				} else if (oldVisibleFlag == 0) {
					if (visible == false)
						refreshVisible = false;
					else
						refreshVisible = true;
				}
			}
			if (oldEnabledFlag != -1) {
				if (oldEnabledFlag == 1) {

					if (enabled == true)
						refreshEnabled = false;
					else
						refreshEnabled = true;
				} else if (oldEnabledFlag == 0) {
					if (enabled == false)
						refreshEnabled = false;
					else
						refreshEnabled = true;
				}
			}

			// The flags hold 1 or 0 for comparison on the next call.
			oldVisibleFlag = (isVisible()) ? 1 : 0;
			oldEnabledFlag = (isEnabled()) ? 1 : 0;
			// The widget refreshes when either state changed. Example: stored visible 1, now
			// invisible, so refreshVisible is true and refresh runs.
			if ((refreshEnabled || refreshVisible) == true)
				visualWidget.refresh();
		}
	}

	/**
	 * Update the widget with the state
	 */
	synchronized public void refreshState() {
		// This pushes the state without refreshing the widget and without updating the old flags.
		// The next refresh still compares against the last refresh call.
		if (visualWidget != null) {
			boolean visible = isVisible();
			boolean enabled = isEnabled();
			visualWidget.setWidgetState(visible, enabled);
		}
	}

	/**
	 * Gets the message that is showed on the Button's widget
	 * 
	 * @return Message
	 */
	final public String getText() {
		return (text);
	}

	/**
	 * Gets the tool tip text.
	 * 
	 * @return the tool tip
	 */
	final public String getToolTip() {
		return (tooltip);
	}

	/**
	 * Gives the icon of the widget
	 * 
	 * @return Icon
	 */
	final public String getIcon() {
		return (icon);
	}

	/**
	 * Returns the reference from the instance of the Button
	 * 
	 * @return Reference of the instance of the Button
	 */
	final public VisualWidget getVisualWidget() {
		return (visualWidget);
	}

	/**
	 * Sets the widget of the view
	 * 
	 * @param newWidget
	 *            Widget of the view
	 */
	final public void setVisualWidget(VisualWidget newWidget) {
		visualWidget = newWidget;
	}

	/**
	 * Sets the text of the view
	 * 
	 * @param newText
	 *            Text of the widget
	 */
	final protected void setText(String newText) {
		text = newText;
	}

	/**
	 * Sets the tool tip of the view
	 * 
	 * @param newToolTip
	 *            Text of the tool tip
	 */
	final protected void setToolTip(String newToolTip) {
		tooltip = newToolTip;
	}

	/**
	 * Sets the icon of the view
	 * 
	 * @param szIcon
	 *            Text of the image
	 */
	final protected void setIcon(String szIcon) {
		icon = szIcon;
	}
	// endregion
}
