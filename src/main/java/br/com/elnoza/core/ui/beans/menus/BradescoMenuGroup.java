package br.com.elnoza.core.ui.beans.menus;

import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;

import java.awt.Container;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JPanel;

/**
    The BradescoMenuGroup class provides a menu whose label, icon and tooltip
    are set using string IDs resolved through the dialog.

    <P>All of the constructors provided in the Java language function as before.</P>
    <P>The basic JMenu has been modified to include properties that allow various
    compoment attributes to be set.</P>
    <BR><HR><BR>
    <TABLE>
        <TR>
            <TD><b><U>Component Type</U></b>:</TD>
            <TD>JMenu</TD>
        </TR>
    </TABLE>
    <BR><HR><BR>
 */
public class BradescoMenuGroup extends JMenu implements IBeanDialog {

    private static final long serialVersionUID = 908373186833718636L;
    private IBeansBradescoDialog  dialog;

    private String textId;

    private String iconId;
    private String tooltipId;

    /** Default bean constructor.
     */
    public BradescoMenuGroup() {
        super();
        initialise();
    }

    /** Contructor - Creates a new menu whose properties are taken from the given action.
     * @param a The action for the menu.
     */
    public BradescoMenuGroup(Action a) {
        super(a);
        initialise();
    }

    /** Contructor - Creates a new menu with the given label.
     * @param text The text label for the menu.
     */
    public BradescoMenuGroup(String text) {
        super(text);
        initialise();
    }

    /** Contructor - Creates a new menu with the given label.
     * @param s The text label for the menu.
     * @param b Whether the menu can be torn off.
     */
    public BradescoMenuGroup(String s, boolean b) {
        super(s,b);
        initialise();
    }

    /** Initialise the component.
     */
    private void initialise() {
    }


    /** Returns the icon ID used for the menu group.
     * @return The name of the icon for the menu group.
     */
    public String getIconId() {
        return iconId;
    }

    /** Set the icon ID to use for the menu group.
     * @param id The name of the icon for the menu group.
     */
    public void setIconId(String id) {
        iconId = id;
        // The icon is resolved with whatever dialog is set now; setDialog resolves it again.
        super.setIcon(BeansHelper.getIconFromIconId(iconId, getDialog()));
    }

    /** Returns the textID displayed by the menu group.
     * @return The text ID for the menu group.
     */
    public String getTextId() {
        return textId;
    }

    /** Sets the textID to be displayed by the menu group.
     * @param id The text ID for the menu group.
     */
    public void setTextId(String id) {
        textId = id;
        // The argument is ignored; the overridden setText resolves the text from the new textId.
        setText("");
    }

    /** Sets the text to be displayed by the menu group.
     * <P>This behaviour is overwritten so that the normal setText
     * cannot be used. An Id, instead, must be provided.</P>
     * @param text This text is not used.
     */
    @Override
    public void setText(String text) {
        // Resolution uses the current textId and dialog. The superclass constructors also reach
        // this line, when both are still null.
        text = BeansHelper.getStringFromTextId(getTextId(), dialog, this);
        super.setText(text);
    }       


    /** Returns the tooltip ID displayed by the menu group.
     * @return the tool tip ID.
     */
    public String getTooltipId() {  
        return tooltipId;       
    }

    /** Sets the tooltip ID to be displayed by the the menu group.
     * @param sTooltipId the tool tip ID.
     */
    public void setTooltipId(String sTooltipId) {
        tooltipId = sTooltipId;
        // The tooltip is resolved with the current dialog; setDialog resolves it again.
        setToolTipText(BeansHelper.getStringFromTextId(getTooltipId(), dialog, this));
    }   

    @Override
	public void setDialog(IBeansBradescoDialog dlg) {
        // Store the dialog first, because text, tooltip and icon are all re-resolved from their
        // ids through it.
        dialog = dlg;
        setTextId(getTextId());
        setTooltipId(getTooltipId());
        setIconId(getIconId());
    }

    @Override
	public IBeansBradescoDialog getDialog() {
        return dialog;
    }
    
    /**
     * Allows the dialog to refresh itself.
     */
	@Override
	public void refreshDialog() {
		// Re-resolves text, tooltip and icon with the current dialog.
		setDialog(getDialog());
	}
	
	/**
	 * Returns the custom panel that is the parent of the menugroup. There is no link to the BradescoDialog above
	 * within the content tree, but on the AWT tree yes. In this method you will try to get into it.
	 *
	 * @return AbstractBradescoCustomPanel
	 */
	@Override
	public AbstractBradescoCustomPanel getParentCustomPanel() {
		// Returns null when the menu group has no parent.
		Container parent = super.getParent();
		if (parent != null) {
			parent = getSuperParent(parent);
			if ((parent instanceof IBeanDialog) && (!(parent instanceof AbstractBradescoCustomPanel)) && !(parent instanceof JPanel)) {
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel)parent;
				}
			} else if (parent instanceof AbstractBradescoCustomPanel) {
				return (AbstractBradescoCustomPanel)parent;
			} else if (parent instanceof JPanel && parent.getParent() instanceof IBeanDialog) {
				return (AbstractBradescoCustomPanel)getContainerParent(parent.getParent());
			}
		}
		return null;
	}

	/**
	 * Walks up the component tree until a custom panel, a BradescoDialog or the top container is reached.
	 *
	 * @return Container
	 */
	private Container getSuperParent(Container container) {
		// Stops at a custom panel, at the dialog class, or at the topmost container.
		if (((!(container instanceof AbstractBradescoCustomPanel)) && !(container instanceof BradescoDialog)) && container.getParent() != null) {
			container = getSuperParent(container.getParent());
		}
		return container;
	}
	

	/**
	 * Returns true if the menugroup is placed into a BradescoCustomPanel.
	 *
	 * @return boolean
	 */
	@Override
	public boolean isParentCustomPanel() {
		return getParentCustomPanel() instanceof AbstractBradescoCustomPanel;
	}

	/**
	 * Walks up the tree while the container is an IBeanDialog that is not a custom panel
	 * and still has a parent.
	 * @param parent Container
	 * @return Container
	 */
	private Container getContainerParent(Container parent) {
		Container containerParent = parent.getParent();
		// Climbs past IBeanDialog containers that are not custom panels. Returns the first other
		// container, or the topmost one reached.
		if (containerParent != null && (parent instanceof IBeanDialog) && !(parent instanceof AbstractBradescoCustomPanel)) {
			parent = getContainerParent(containerParent);

		} 
		return parent;
	}
}
