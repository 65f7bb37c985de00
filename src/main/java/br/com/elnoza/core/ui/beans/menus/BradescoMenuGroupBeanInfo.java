/*
 * Supplies JavaBeans property descriptors for the three ID properties of BradescoMenuGroup:
 * textId, iconId and tooltipId. They are added only while getRes() returns null, and then the
 * collected property list is returned as an array.
 */
package br.com.elnoza.core.ui.beans.menus;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoMenuGroupBeanInfo extends BradescoSimpleBeanInfo {
    @Override
    public PropertyDescriptor[] getPropertyDescriptors(){
        try {
        	if (getRes() == null){
        	    Class localBean = BradescoMenuGroup.class;
        	    addPropertyDescriptor("textId", "TextID", localBean);
        	    addPropertyDescriptor("iconId", "IconID", localBean);
        	    addPropertyDescriptor("tooltipId", "ToolTipID", localBean);  
        	 }
    	     // When getRes() is non-null, nothing is added and the current property list is
    	     // returned unchanged.
    	     return listToArray(getPropertyList());
        } catch (IntrospectionException e) {
            // If an IntrospectionException is thrown, the method returns null instead of an array.
            return null;
        }
    }
}
