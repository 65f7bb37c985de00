/*
 * Bean info for BradescoMenuItem that lists textId, iconId, tooltipId and actionEvent as
 * design-time properties with display names.
 */
package br.com.elnoza.core.ui.beans.menus;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoMenuItemBeanInfo extends BradescoSimpleBeanInfo {

        public PropertyDescriptor[] getPropertyDescriptors() {
            try {
                // Descriptors are added only while getRes() is null; otherwise the existing
                // property list is returned. An IntrospectionException yields null.
                if(getRes() == null) {
                    
                    final Class localBean = BradescoMenuItem.class;
                    
                    addPropertyDescriptor("textId", "TextID", localBean);
                    addPropertyDescriptor("iconId", "IconID", localBean);
                    addPropertyDescriptor("tooltipId", "ToolTipID", localBean);
                    addPropertyDescriptor("actionEvent",
                            "ActionEvent",
                            localBean);
                    
                }
                return listToArray(getPropertyList());
            }
            catch(IntrospectionException e) {
                return null;
            }
        }
}
