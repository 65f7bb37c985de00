package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.basedialog.AbstractBradescoCustomPanel;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.buttons.BradescoToolbarButton;
import br.com.elnoza.core.ui.beans.helper.parsers.BradescoToolBarXMLParser;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IComplex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.beans.Beans;
import java.io.StringReader;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.xml.sax.InputSource;

/**
 * <strong>Title :</strong><br> 
 * BradescoToolBar
 * 
 */
public class BradescoToolBar extends JPanel implements IBeanDialog,ComponentListener,IComplex, ActionListener 
{
    public static final String TOOLBAR_TAG				= "TOOLBAR";
	private static final long serialVersionUID			= 1L;
	private String xmlToolBar							= null;
	private IBeansBradescoDialog dialog;

	private JToolBar toolBar;
    private int verticalAlignment = JToolBar.VERTICAL;
	private int activated;
	private int componentVisible;
	private static final int DEFAULT_X = 550;
	private static final int DEFAULT_Y = 130;

	private static final String INITIAL_XML_TOOLBAR = "<TOOLBAR>\n</TOOLBAR>";    

    public BradescoToolBar()
    {
        super();
        initialise();
    }

    private void initialise()
       {
        toolBar = new JToolBar();
        // The constructor switches the bar to horizontal, so a new bar starts horizontal even
        // though the field's initial value is VERTICAL. The inner toolBar is created first so that
        // this call also sets the bar's orientation.
        setVerticalAlignment(JToolBar.HORIZONTAL);        
        setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }

	public int getVerticalAlignment()
	   {
	    return verticalAlignment;
	}
	
	/**
	 * Any int is stored, but the inner bar's orientation changes only for HORIZONTAL or VERTICAL.
	 * Other values, or a null toolBar, leave the stored value for a later reapply.
	 */
	public void setVerticalAlignment(int vAlign)
	{
		verticalAlignment=vAlign;
		if (toolBar != null)
		   {
			if (verticalAlignment==JToolBar.HORIZONTAL)
			{
				toolBar.setOrientation(JToolBar.HORIZONTAL);
			} 
			else if (verticalAlignment==JToolBar.VERTICAL)
			{
				toolBar.setOrientation(JToolBar.VERTICAL);
			}
		}
	}

	public void setDialog(IBeansBradescoDialog dlg) {
		this.dialog = dlg;
		// Only direct children of the inner bar that implement IBeanDialog receive the dialog.
		// Nested components are not visited.
		int total = toolBar.getComponentCount();
		for (int i =0; i < total; i++) {
			Component c = toolBar.getComponent(i);			
			if (c instanceof IBeanDialog) {
				((IBeanDialog) c).setDialog(dlg);
			}
		}
	}

	public IBeansBradescoDialog getDialog() {
		return this.dialog;
	}
	
	/**
	 * Getter method for the property activated.
	 * @return int with the value of activated.
	 */
	public int getActivated()
	{
		return activated;
	}
	
	/**
	 * Setter method for the property activated.
	 * @param iActivated int with the value of activated.
	 */
	public void setActivated(int iActivated)
	{
		this.activated = iActivated;
		// Only 0 (disabled) and 1 (enabled) are accepted. Any other value throws
		// IllegalArgumentException.
		switch(iActivated)
		{
			case 0:
				super.setEnabled(false);
				break;
			case 1:
				super.setEnabled(true);
				break;
			default:
				throw new IllegalArgumentException("Valor passado é inválido");
		}
	}
	
	/**
	 * Getter method for the visibility of the component.
	 * @return int with data that informs if the component is visible.
	 */
	public int getComponentVisible()
	{
		return componentVisible;
	}
	
	/**
	 * Setter method for the visibility of the component.
	 * @param newComponentVisible int data the informs if element is visible.
	 */
	public void setComponentVisible(int newComponentVisible)
	{
		// At design time visibility is not applied and the value is not checked, so the builder
		// keeps showing the bar. The int is still recorded.
		if (!Beans.isDesignTime()) 
		{
			boolean bComponentVisible = false;
			switch(newComponentVisible)
			{
				case 0:
					bComponentVisible = false;
					break;
				case 1:
					bComponentVisible = true;
					break;
				default:
					throw new IllegalArgumentException("Valor passado é inválido");
			}
			componentVisible = newComponentVisible;
			super.setVisible(bComponentVisible);
		}
		else
		{
			componentVisible = newComponentVisible;
		}
	}	

	public void actionPerformed(ActionEvent e) {
		
	}

	public void componentAdded(ContainerEvent e) {
		// The child is cast to AbstractButton, so adding any other component type throws
		// ClassCastException.
		add((AbstractButton) e.getChild());
	}

	public void componentRemoved(ContainerEvent e) {
		
	}

	public void componentShown(ComponentEvent e) {
		
	}

	public void componentHidden(ComponentEvent e) {

	}

	public void componentResized(ComponentEvent e) {
		
	}

	public void componentMoved(ComponentEvent e) {
		
	}
	
	public String getXMLToolBar()
	{
		return xmlToolBar;
	}
	
	public void setXMLToolBar(String newXmlToolBar) {
		this.xmlToolBar = newXmlToolBar;
		JToolBar parsedToolBar = null;
		// An empty string is swapped for an empty TOOLBAR element so the parser gets well-formed
		// XML. The property then reads back as that skeleton, not "".
		if ("".equals(xmlToolBar)) {
			this.xmlToolBar = INITIAL_XML_TOOLBAR;
		}
		if (xmlToolBar != null) {
			parsedToolBar = new BradescoToolBarXMLParser().parse(new InputSource(new StringReader(xmlToolBar)));
		}
		// The previous bar is removed before the new one is assigned, so the panel never holds two
		// bars.
		if (toolBar != null) {
			this.remove(toolBar);
		}
		toolBar = (parsedToolBar != null) ? parsedToolBar : new JToolBar();
		
		// Reapplies the stored orientation to the freshly parsed bar. This must run after toolBar
		// is reassigned.
		setVerticalAlignment(getVerticalAlignment());

		toolBar.setFloatable(false);
		// The preferred size is reset to 550 x 130 on every XML change.
		this.setPreferredSize(new Dimension(DEFAULT_X, DEFAULT_Y));  
		this.add(toolBar, BorderLayout.BEFORE_LINE_BEGINS);
		// In the designer, refreshing passes the dialog to the new buttons and redraws them to
		// match the edited XML.
		if (Beans.isDesignTime()) {
			refreshDialog();
		}
	}

	/**
	 * Method used by the AQ Designer to refresh the panel according with the changes done in the XML property.
	 */
	public void refreshDialog()
	{
		// The current dialog is pushed again so buttons created by the last XML parse receive it
		// before each refreshes.
		setDialog(getDialog());
		int total = toolBar.getComponentCount();
		for (int i =0; i < total; i++) {
			Component c = toolBar.getComponent(i);			
			if (c instanceof BradescoToolbarButton) {
				((BradescoToolbarButton) c).refreshDialog();
			}
		}
	}
	
	/**
	 * Populates the component list in depth.
	 * @param list The list where the components to be handled are inserted.
	 */
	public void populateComponentsList(List<Container> list)
	{
			// Appends only direct BradescoToolbarButton children to the caller's list and does not
			// clear it first.
			Component[] components = toolBar.getComponents();
			for (int i = 0; i < components.length; i++) {
				if (components[i] instanceof BradescoToolbarButton) {
					list.add((Container) components[i]);
				}
			}
	}
	
	/**
	 * Method that will indicate whether the component is a complex component or not.
	 * @return true if the component is complex, false otherwise.
	 */
	public boolean isComplexComponent()
	{
		return true;
	}

	/**
	 * Returns the parent Custom Panel, if it exists.
	 * @return – AbstractBradescoCustomPanel
	 */
	public AbstractBradescoCustomPanel getParentCustomPanel()
	{
		// First climbs to the nearest AbstractBradescoCustomPanel or BradescoDialog, or to the top
		// container when neither is found.
		Container parent = super.getParent();
		if (parent != null)
		   {
			parent = getSuperParent(parent);
			if ((parent instanceof IBeanDialog) && 
				(!(parent instanceof AbstractBradescoCustomPanel)) && 
				(!(parent instanceof javax.swing.JPanel)))
			{
				parent = getContainerParent(parent);
				if (parent instanceof AbstractBradescoCustomPanel) {
					return (AbstractBradescoCustomPanel) parent;
				}
			}
			else
			if (parent instanceof AbstractBradescoCustomPanel)
			{
				// When the climb stops at a custom panel, that panel is the result.
				return (AbstractBradescoCustomPanel) parent;
			}
			else
			if ((parent instanceof javax.swing.JPanel) &&
				(parent.getParent() instanceof IBeanDialog))
			{
				// When the climb stops at a JPanel inside an IBeanDialog, climbing continues from
				// that dialog. The cast throws ClassCastException if the climb ends at a non
				// custom panel.
				return (AbstractBradescoCustomPanel) getContainerParent((parent.getParent()));
			}
		}
		return null;
	}
	
	private Container getSuperParent(Container container)
	{
		// Recursion stops at a custom panel, a BradescoDialog, or a container with no parent. Its
		// depth equals the nesting depth.
		if (!(container instanceof AbstractBradescoCustomPanel) && 
		    !(container instanceof BradescoDialog) &&
		    (container.getParent() != null))
		{
			container = getSuperParent(container.getParent());
		}
		return container;
	}
		
	/**
	 * Returns whether the parent Custom Panel exists.
	 * @return true if there is a parent AbstractBradescoCustomPanel.
	 */
	public boolean isParentCustomPanel()
	{
		// instanceof is false for null, so this is false whenever no custom panel is found.
		return (getParentCustomPanel() instanceof AbstractBradescoCustomPanel);
	}

	private Container getContainerParent(Container parent)
	{
		Container containerParent = parent.getParent();
		// Climbs while the current container is an IBeanDialog that is not a custom panel and has
		// a parent. It returns the first container that fails that test.
		if ((containerParent != null) &&
			(parent instanceof IBeanDialog) &&
			(!(parent instanceof AbstractBradescoCustomPanel)))
		{
			parent = getContainerParent(containerParent);
		}
		return parent;
	}
}
