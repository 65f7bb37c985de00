package br.com.elnoza.core.ui.beans.menus;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuContainer;
import br.com.elnoza.core.ui.beans.menus.interfaces.IMenuItem;

import java.beans.Beans;

import javax.swing.JMenuBar;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

/**
 * <b>Summary:</b>
 * <p>
 * Menu separator that implements IMenuItem
 * </p>
 */
public class BradescoSeparator extends JSeparator implements IMenuItem {
	private static final long serialVersionUID = 1L;
	///////////////////////////
	// Constants
	///////////////////////////
	public static final String MENU_SEP_TAG = "MENUSEPARATOR";

	///////////////////////////
	// Instance variables
	///////////////////////////

	/** boolean that indicates if visibility changes must propagate to the menu container. */
	private boolean mustPropagateVisibility = true;
	
	/** boolean that indicates if this component must be visible. */
	private boolean mustBeVisible = true;

	/**
	 * Constructor. Builds a new JSeparator in horizontal direction.
	 * 
	 */
	public BradescoSeparator() {
	    // Unlike the orientation constructor, this one leaves the default opacity unchanged.
	    super();
	}

	/**
	 * Constructor. Builds a new JSeparator with a determinated direction.
	 * 
	 * @param orientation - Direction of the separator.
	 */
	public BradescoSeparator(int orientation) {
		super(orientation);
		setOpaque(false);
	}

	/**
	 * This is impossible for a separator, so no text can be set.
	 * * @param aText Text to set.
	 */
	public void setText(String aText) {
	}

	/**
	 * Methods to tell if the item is a separator.
	 * 
	 * @return true As it's always a separator.
	 */
	public boolean isSeparator() {
		return true;
	}

	/**
	 * Gets the name of the separator.
	 * 
	 * @return The name.
	 */
	public String getAlias() {
		// The alias is stored as the component name, so setName and setAlias overwrite each other.
		return super.getName();
	}

	/**
	 * Sets the name of the separator.
	 * 
	 * @param alias Name to set.
	 */
	public void setAlias(String alias) {
	    super.setName(alias);
	}

	/**
	 * Retrieves the logical name of the icon
	 * @return This implementation retrieves null, since no icon is defined
	 */
	public String getIconId(){
		return null;
	}
	
	/**
	 * Retrieves the logical ID of the tooltip
	 * @return This implementation retrieves null, since no tooltip is defined
	 */
	public String getTooltipId(){
		return null;
	}
	
	/**
	 * This is impossible for a separator, so no value can be set.
	 * @param newId - Value to set.
	 */
	public void setActionEvent(String newId){
		
	}
	
	/**
	 * This is impossible to set the icon id, so no value can be set.
	 * @param newIconId - Value to set.
	 */
	public void setIconId(String newIconId) {

	}
	
	/**
	 * This is impossible to set tooltip id, so no value can be set.
	 * @param sTooltipId - Value to set.
	 */
	public void setTooltipId(String sTooltipId) {

	}

	/**
	 * Gets the accelerator for the separator.
	 * 
	 * @return null, as this is impossible for a separator.
	 */
	public KeyStroke getAccelerator() {
		return null;
	}

	/**
	 * Sets the accelerator for the separator.
	 * * @param key Accelerator to set.
	 */
	public void setAccelerator(KeyStroke key) {

	}

	/**
	 * * @return false Always false, as this is a separator.
	 */
	public boolean isMenuItem() {
		return false;
	}

	/**
	 * This is impossible for a separator, so no text can be gotten.
	 * @return null
	 */
	public String getLabelText() {
		return null;
	}

	/**
	 * This is impossible for a separator, so no text can be set.
	 * @param aLabel Text for the separator label.
	 */
	public void setLabelText(String aLabel) {

	}

	/**
	 * Clones this object returning a clone of the object.
	 * @return A clone of this object
	 */
	public Object clone() throws CloneNotSupportedException {
		// The clone is a fresh default separator. Alias, orientation, opacity and the visibility
		// flags are not copied.
		return new BradescoSeparator();
	}

	/**
	 * This is impossible to set the value of selected for a separator.
	 * @param b Boolean parameter.
	 */
	public void setSelected(boolean b) {
	}

	/**
	 * Determines if a component must be visible.
	 * The visibility of the component will be set depending on this and his
	 * associated conditions and values.
	 *
	 * @param b <b>boolean</b> that indicates if this component must be
	 * visible.
	 */
	public void setMustBeVisible(boolean b) {
		// Nothing happens when the value is unchanged, so repeated calls fire no property event
		// and no propagation.
		if (isMustBeVisible() != b) {
			mustBeVisible = b;
			firePropertyChange("mustBeVisible", !b, b);
			// At design time only the flag changes, and the real visibility stays as it is in the
			// builder.
			if (!Beans.isDesignTime()) {
				setVisible(b);
			}
			
			// Only hiding is propagated; making the separator visible again does not notify the
			// container. The accessible parent must implement IMenuContainer, or the cast throws
			// ClassCastException.
			if (!b && isMustPropagateVisibility()) {
      			// Broadcast to the MenuItems of the MenuContainer that this component has been hidden.
      			IMenuContainer parent 
      				= (IMenuContainer)
      					getAccessibleContext().getAccessibleParent(); 
      			if (parent != null) {
      				parent.childHidden();
      			}
			}
		}
	}

	/**
	 * Determines if a component must be visible.
	 * The visibility of the component will be set depending on this and his
	 * associated conditions and values.
	 * @return boolean that indicates if this component must be visible
	 */
	public boolean isMustBeVisible() {
		
		// At run time the actual visibility is reported. A direct setVisible call is therefore
		// reflected here even though the stored flag may disagree.
		if (Beans.isDesignTime()) {
			return mustBeVisible;
		} else {
			return this.isVisible();
		}
	}
	
	/**
	 * Returns a boolean to the statement 'visibility change of this specific component
	 * must propagate to its menu container'.
	 *
	 * @return <b>boolean</b>
	 */
	public boolean isMustPropagateVisibility() {
		return mustPropagateVisibility;
	}

	/**
	 * Sets a boolean to the statement 'visibility change of this specific component
	 * must propagate to its menu container'.
	 *
	 * @param b <b>boolean</b>
	 */
	public void setMustPropagateVisibility(boolean b) {
		mustPropagateVisibility = b;
	}

	/**
	 * Returns a boolean to the statement 'enable change of this specific component
	 * must propagate to its menu container', Always false in menus separator.
	 *
	 * @return <b>boolean</b>
	 */
	public boolean isMustPropagateEnabled() {
		// Enabled changes of a separator never propagate to its container.
		return false;
	}

	/**
	 * Sets a boolean to the statement 'enable change of this specific component
	 * must propagate to its menu container', Always false in menus separator.
	 *
	 * @param b <b>boolean</b>
	 */
	public void setMustPropagateEnabled(boolean b) {
	}

	/**
	 * Generates the XML code for the menu item.
	 * 
	 * @return String with the XML tag.
	 */
	public String toXML() {
		StringBuffer sb = new StringBuffer();
		sb.append("<");
		sb.append(MENU_SEP_TAG);
		// The output is always "<MENUSEPARATOR />". The alias is not written, so it does not
		// survive an XML round trip.
		sb.append(" />");
		return sb.toString();
	}

	/**
	 * Sets the value (string) that will be evaluated for the enabled state.
	 * This value is compared with the enabling condition.
	 * @param value - value to set.
	 */
	public void setEnabledValue(boolean value){		
	}
	
	/**
	 * Gets the value that will be evaluated for the enabled state.
	 * @return the enabled state of the separator
	 */
	public boolean isEnabledValue(){
		return isEnabled();
	}
	
	/**
	 * Stablishes the condition fo compare with the value for the enabling state.
	 * @param condition - comparing condition to set.
	 */
	public void setEnablingCondition(String condition){		
	}
	
	/**
	 * Retrieves the condition fo compare with the value for the enabling state.
	 * @return null, as separators have no enabling condition
	 */	
	public String getEnablingCondition() {
		return null;
	}
	
	/**
	 * Sets the enable.
	 * @param b - Boolean value which indicates if the component is to be enabled or disabled.
	 */
	public void setEnabledComponent(boolean b) {
		setEnabled(b);		
	}

	/**
	 * Sets the value (string) that will be evaluated for the visible state.
	 * This value is compared with the visibility condition.
	 * @param value - Value to set.
	 */
	public void setVisibleValue(boolean value){
	}
	
	/**
	 * Determines if a component must be visible.
	 * This implementation does nothing.
	 *
	 * @param b <b>boolean</b> that indicates if this component must be
	 * visible.
	 */
	public void setMustBeVisibleComponent(boolean b){		
	}
	
	/**
	 * Gets the value that will be evaluated for the visible state.
	 * @return the enabled state of the separator
	 */
	public boolean isVisibleValue() {
		return isEnabled();		
	}
	
	/**
	 * Stablishes the condition fo compare with the value for the visibility state.
	 * @param condition - comparing condition to set.
	 */
	public void setVisibilityCondition(String condition) {		
	}	
	
	/**
	 * Retrieves the condition fo compare with the value for the visibility state.
	 * @return null, as separators have no visibility condition
	 */
	public String getVisibilityCondition(){
		return null;
	}
    
    /**
     * Retrieves the UI class ID of the separator.
     */
    public String getUIClassID() {
        return super.getUIClassID();
    }		
    
	/** 
	 * Puts a name in the menu Item 
	 * NOTE: This is just a dummy method
	 * @param name 
	 */
	public void setMenuItemName(String name) {
		
	}
	
    
    /**
     * Retrives the menu item name of the menu Item.
     */
    public String getMenuItemName() {
    	return null;
    }       
       
	
	/** 
	 * Sets the icon of the component if this cipponent has one.
	 * This implementation does nothing.
	 * @param newIconId - the IMG String for the icon
	 */
	public void setIconName(String newIconId) {
        
	}


	/**
	 * Retrieves the icon name.
	 * @return null, as separators have no icon
	 */
	public String getIconName() {
		
		return null;
	}
    
    /**
     * see {@link IMenuItem#setChecked(boolean)}
     */
    public void setChecked(boolean ch) {
    	
    }
    
    
    /**
     * see {@link IMenuItem#isChecked()}
     */
    public boolean isChecked() {
    	return false;
    }
    
    /**
     * see {@link IMenuItem#isTopLevelMenu()}
     */
    public boolean isTopLevelMenu(){
        
        // The separator counts as top level only when it sits directly in a JMenuBar.
        if(getParent() instanceof JMenuBar){
            return true;
        }
        
        return false;
    }

    /**
     * Sets the data service node.
     *
     * @param node A data service node.
     */
    public void setDataServiceNode(IDataServiceNode node){
        
        //Algorithms with the data service node are not allowed in this element.
        
    }

    /**
     * This method can not be implemented. This object can not check if a menu is a
     * menu group or not, because is not aware of the menu conexion structure and
     * there is no way to check it.
     *
     * @return this method is not used here, the return must be false
     */
    public boolean isMenuGroup() {
        return false;
    }
}
