package br.com.elnoza.core.ui.beans.containers;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * This class exposes the JTabbedPane's property list to the container, minus some which are of no use for the
 * tabs simulator.
 */
public class BradescoTabbedPaneBeanInfo extends BradescoSimpleBeanInfo {
	/**
	 * the overriden method to return our properties, always have them NULL in case there is an error.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Descriptors are added only while getRes() returns null; the list is returned either
			// way.
			if ( this.getRes() == null ){
				Class oClass = BradescoTabbedPane.class;
				PropertyDescriptor pdPropDescriptor;
				pdPropDescriptor = addBooleanPropertyDescriptor("activated","Activated", oClass);
				pdPropDescriptor = addBooleanPropertyDescriptor("componentVisible","Visible", oClass);
				pdPropDescriptor = addPropertyDescriptor("nextFocusableElementId","NextFocusableElementID", oClass);
				pdPropDescriptor = addPropertyDescriptor("dataId","IDData", oClass);				
				//Now the reminisces of the JTabbedPane properties we partially want...
				pdPropDescriptor = addPropertyDescriptor("tabPosition","TabPosition", oClass);
				// Entries are triples of display name, stored value and initializer text; the
				// values must match the cases in setTabPosition.
				pdPropDescriptor.setValue("enumerationValues", new Object[]{getText("Top"),new Integer(2),"br.com.elnoza.core.ui.beans.helper.Constants.TOP",getText("Bottom"),new Integer(3),"br.com.elnoza.core.ui.beans.helper.Constants.BOTTOM",getText("Left"),new Integer(0),"br.com.elnoza.core.ui.beans.helper.Constants.LEFT",getText("Right"),new Integer(1),"br.com.elnoza.core.ui.beans.helper.Constants.RIGHT"});
				// The name "configXml" binds to setConfigXml and getConfigXml, so those methods
				// cannot be renamed on their own.
				pdPropDescriptor = addPropertyDescriptor("configXml","ConfigTabs", oClass);				
				pdPropDescriptor = addPropertyDescriptor("gainFocusEvent","GainFocusEvent", oClass);
				pdPropDescriptor = addPropertyDescriptor("loseFocusEvent","LostFocusEvent", oClass);
				pdPropDescriptor = addPropertyDescriptor("stateChangeEvent","ChangeSelectionEvent", oClass);
			}
			return listToArray(getPropertyList());
		} catch (IntrospectionException e) {
			// A null array tells the Introspector to fall back to automatic analysis of the class.
			return null;
		}
	}
}
