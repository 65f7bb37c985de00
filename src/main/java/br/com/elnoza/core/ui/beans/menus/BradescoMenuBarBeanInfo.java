/*
 * Supplies JavaBeans property descriptors for BradescoMenuBar. A contentTree descriptor is added
 * only while getRes() returns null, and then the collected property list is returned as an array.
 */
package br.com.elnoza.core.ui.beans.menus;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoMenuBarBeanInfo extends BradescoSimpleBeanInfo {
    @Override
	public PropertyDescriptor[] getPropertyDescriptors(){
        try {
        	if (getRes() == null){
        	    Class localBean = BradescoMenuBar.class;
        	    addPropertyDescriptor("contentTree", "ContentTree", localBean);
        	 }
    	     return listToArray(getPropertyList());
        } catch (IntrospectionException e) {
            // If an IntrospectionException is thrown, the method returns null instead of an array.
            return null;
        }
    }
}
