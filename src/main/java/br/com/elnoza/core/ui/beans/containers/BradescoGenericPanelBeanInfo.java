/*
 * Builds the bean property descriptors for BradescoGenericPanel. While getRes() is null it adds
 * customPanel, and it adds showBorder through the boolean helper. It returns the accumulated list
 * as an array, or null if introspection fails.
 */
package br.com.elnoza.core.ui.beans.containers;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoGenericPanelBeanInfo extends BradescoSimpleBeanInfo {
   
   public PropertyDescriptor[] getPropertyDescriptors() {
      try {
         if (getRes() == null) {
            Class localBean = BradescoGenericPanel.class;
            PropertyDescriptor propDesc = addPropertyDescriptor("customPanel", "CustomPanel", localBean);
            propDesc = addBooleanPropertyDescriptor("showBorder", "PaintBorder", localBean);
         }
         // Set the property descriptors and event set descriptors
         return listToArray(this.getPropertyList());
      } catch (IntrospectionException e) {
         return null;
      }
   }
}
