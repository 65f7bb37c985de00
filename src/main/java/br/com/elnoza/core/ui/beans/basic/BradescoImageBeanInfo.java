/*
 * Describes BradescoImage's editable properties to a bean builder. On a call where getRes() is
 * null, getPropertyDescriptors registers the properties through base-class helpers. It attaches
 * enumerationValues to both alignments so the editor offers named choices. It then returns the
 * collected list as an array, or null if introspection fails.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoImageBeanInfo
        extends BradescoSimpleBeanInfo
{
        public BradescoImageBeanInfo()
        {
                super();
        }

        /**
         * Returns the properties
         */
        public PropertyDescriptor[] getPropertyDescriptors()
        {
                try
                {
                        // Registration runs only while getRes() returns null; otherwise the list
                        // is returned as already collected.
                        if (getRes() == null)
                        {
                                Class localBean = BradescoImage.class;
                                // activated and componentVisible use the boolean helper, while the
                                // bean's own setters take the ints 0 and 1.
                                PropertyDescriptor propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
                                propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
                                // Bound to getImage and setImage, so the editor edits the id
                                // string, shown under the label ImageID.
                                propDesc = addPropertyDescriptor("image", "ImageID", localBean);
                                propDesc = addBooleanPropertyDescriptor(
                                                "resizeable",
                                                "Resizeable",
                                                localBean);
                                propDesc = addBooleanPropertyDescriptor(
                                                "maintainAspectRatio",
                                                "MaintainAspectRatio",
                                                localBean);
                                propDesc =
                                        addPropertyDescriptor(
                                                "vAlignment",
                                                "VAlignment",
                                                localBean);
                                // Each choice is a triple of display name, stored value and
                                // initializer string. The values 0, 1 and 2 are the ones
                                // setVAlignment accepts; any other value makes it throw.
                                propDesc.setValue(
                                                "enumerationValues",
                                                new Object [] {
                                                        getText("Top"),
                                                        new Integer(
                                                                0),
                                                        "br.com.elnoza.core.ui.beans.helper.Constants.VTOP",
                                                        getText("Middle"),
                                                        new Integer(
                                                                1),
                                                        "br.com.elnoza.core.ui.beans.helper.Constants.VMIDDLE",
                                                        getText("Bottom"),
                                                        new Integer(
                                                                2),
                                                        "br.com.elnoza.core.ui.beans.helper.Constants.VBOTTOM" });
                                propDesc =
                                        addPropertyDescriptor(
                                                "hAlignment",
                                                "HAlignment",
                                                localBean);
                                // Same triple format for the horizontal choices, matching the 0, 1
                                // and 2 that setHAlignment maps to left, center and right.
                                propDesc.setValue(
                                                "enumerationValues",
                                                new Object [] {
                                                        getText("Left"),
                                                        new Integer(
                                                                0),
                                                        "br.com.elnoza.core.ui.beans.helper.Constants.HLEFT",
                                                        getText("Center"),
                                                        new Integer(
                                                                1),
                                                        "br.com.elnoza.core.ui.beans.helper.Constants.HCENTER",
                                                        getText("Right"),
                                                        new Integer(
                                                                2),
                                                        "br.com.elnoza.core.ui.beans.helper.Constants.HRIGHT" });
                              
                        }
                        // The list is converted on every call, including calls that added nothing.
                        return listToArray(getPropertyList());
                }
                catch (IntrospectionException e)
                {
                        // In the java.beans BeanInfo contract, a null descriptor array tells the
                        // Introspector to fall back to automatic introspection of the class.
                        return null;
                }
        }
}
