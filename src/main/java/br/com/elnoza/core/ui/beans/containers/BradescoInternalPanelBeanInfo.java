/*
 * Declares the internal panel's editable bean properties for visual editors. These are position
 * and size, the activated, visible and border flags as boolean-style properties, the text id, and
 * the title style and border style as enumerations.
 */
package br.com.elnoza.core.ui.beans.containers;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoInternalPanelBeanInfo extends BradescoSimpleBeanInfo {

	public BradescoInternalPanelBeanInfo() {
		super();
	}
	
    /**
     * Descriptors are registered only while getRes returns null, and the accumulated list is
     * returned either way. An IntrospectionException returns null, which under the BeanInfo
     * contract makes the introspector fall back to automatic analysis.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
        	
        	if(getRes()==null){
	            Class localBean = BradescoInternalPanel.class;
	            
	            // Each property name must match a getter/setter pair on the panel, for example
	            // position maps to getPosition and setPosition.
	            PropertyDescriptor propDesc = addPropertyDescriptor("position", "Position", localBean);
	            
	            propDesc = addPropertyDescriptor("componentSize", "Size", localBean);
	            
	            propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
	            
	            propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
	            
	            propDesc = addPropertyDescriptor("textId", "TextID", localBean);
	            propDesc = addPropertyDescriptor("style", "TitleStyle", localBean);
	            // The enumerationValues entries come in triples: the display name, the stored
	            // Integer value, and the Java expression an editor writes into generated code.
	            propDesc.setValue("enumerationValues", new Object[] {
	                    getText("Normal"), new Integer(Constants.NORMAL),"br.com.elnoza.core.ui.beans.helper.Constants.NORMAL",
	                    getText("Title1"), new Integer(Constants.TITLE1),"br.com.elnoza.core.ui.beans.helper.Constants.TITLE1",
	                    getText("Title2"), new Integer(Constants.TITLE2),"br.com.elnoza.core.ui.beans.helper.Constants.TITLE2",
	                    getText("Title3"), new Integer(Constants.TITLE3),"br.com.elnoza.core.ui.beans.helper.Constants.TITLE3",
	            });
	            
	            propDesc = addBooleanPropertyDescriptor("showBorder", "PaintBorder", localBean);
	            
	            propDesc = addPropertyDescriptor("borderStyleId", "BorderStyleID", localBean);
	            // Only one border style is offered.
	            propDesc.setValue("enumerationValues", new Object[] {
	                    getText("TitleBorder"), new Integer(Constants.BORDER_TITLE_BORDER_TYPE),"br.com.elnoza.core.ui.beans.helper.Constants.BORDER_TITLE_BORDER_TYPE"
	                    
	            });
	            
        	}
    	
            return listToArray(getPropertyList());
    		
        } catch (IntrospectionException e) {
            return null;
        }
    }
 	
}
