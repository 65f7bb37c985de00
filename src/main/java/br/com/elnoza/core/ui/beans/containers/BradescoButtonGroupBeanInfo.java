/*
 * Builds the bean property descriptors for BradescoButtonGroup. getAdditionalBeanInfo attaches the
 * introspected info of BradescoInternalPanel, so the parent panel's properties are exposed
 * alongside the two added here.
 */
package br.com.elnoza.core.ui.beans.containers;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public class BradescoButtonGroupBeanInfo extends BradescoSimpleBeanInfo {

   /* (sem Javadoc)
    * @see br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo#getAdditionalBeanInfo()
    */
   public BeanInfo[] getAdditionalBeanInfo() {
      try {
         return new BeanInfo[] {Introspector.getBeanInfo(BradescoInternalPanel.class)};
      } catch (IntrospectionException e) {
         // If introspection of the parent class fails, an empty array is returned, so no extra
         // bean info is attached and no error is raised.
         return new BeanInfo[0];
      }
   }

   public PropertyDescriptor[] getPropertyDescriptors() {
      try {
         // Descriptors are added only while getRes() returns null; otherwise the existing property
         // list is returned as it is.
         if (getRes() == null) {
           Class localBean = BradescoButtonGroup.class;
           addPropertyDescriptor("groupId", "GroupID", localBean);
           // outputField is an int on the bean, but its setter accepts only 0 or 1 and throws on
           // any other value, so it is registered through the boolean helper.
           addBooleanPropertyDescriptor("outputField", "OutputField", localBean);
         }
         // Set the property descriptors and event set descriptors
         return listToArray(this.getPropertyList());
      } catch (IntrospectionException e) {
         // Here an introspection failure yields null, unlike getAdditionalBeanInfo, which returns
         // an empty array.
         return null;
      }
   }
}
