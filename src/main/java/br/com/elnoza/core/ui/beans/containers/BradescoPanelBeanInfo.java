/*
 * Exposes the panel's paintBorder as a boolean-style property to visual editors.
 */
package br.com.elnoza.core.ui.beans.containers;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoPanelBeanInfo extends BradescoSimpleBeanInfo {

	public BradescoPanelBeanInfo() {
		super();
	}
	
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
        	// The descriptor is registered only while getRes returns null. An
        	// IntrospectionException returns null, which lets the introspector fall back to
        	// automatic analysis.
        	if(getRes()==null){
	            Class localBean = BradescoPanel.class;
	
			    addBooleanPropertyDescriptor("paintBorder", "PaintBorder", localBean);
	
	        }
	    	
            return listToArray(getPropertyList());
    		
        } catch (IntrospectionException e) {
            return null;
        }
    }
 	
}
