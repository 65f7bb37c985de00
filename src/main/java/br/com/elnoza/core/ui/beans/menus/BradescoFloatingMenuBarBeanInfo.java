/*
 * Describes the floating menu bar's editable properties to bean builders. Only when getRes()
 * returns null does it register the contentTree, barOrientation and menuAlignment descriptors
 * through the inherited addPropertyDescriptor, and it tags the two int properties with
 * enumerationValues. Either way, the inherited property list is then turned into an array. An
 * IntrospectionException makes the result null.
 */
package br.com.elnoza.core.ui.beans.menus;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Provides application builders with information about the event set, methods,
 * properties and the visual icon used by the bean enviroment.
 */
public class BradescoFloatingMenuBarBeanInfo extends BradescoSimpleBeanInfo {

    /**
     *
     * @see java.beans.BeanInfo#getPropertyDescriptors()
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] aux = null;
        PropertyDescriptor propDesc = null;

        try {
            if (getRes() == null) {
                final Class<?> localBean = BradescoFloatingMenuBar.class;

                //first property
                propDesc = addPropertyDescriptor("contentTree",   "ContentTree", localBean);

                //second property
                propDesc = addPropertyDescriptor("barOrientation", "BarOrientation", localBean);
                // Entries come in triples of display text, stored value and initializer
                // expression. The values 0 and 1 are the only ones setBarOrientation accepts, and
                // they map to JToolBar HORIZONTAL and VERTICAL; any other value makes it throw
                // IllegalArgumentException.
                propDesc.setValue("enumerationValues", new Object[] {
                    getText("Horizontal"),
                    new Integer(0),
                    "br.com.elnoza.core.ui.beans.helper.Constants.HORIZONTAL",

                    getText("Vertical"),
                    new Integer(1),
                    "br.com.elnoza.core.ui.beans.helper.Constants.VERTICAL"});

                //third property
                propDesc = addPropertyDescriptor("menuAlignment", "MenuAlignment", localBean);
                // setMenuAlignment stores any int without checking, so these two choices only
                // bound what the editor offers. A new bar starts at 1, shown here as RightBottom.
                propDesc.setValue("enumerationValues", new Object[] {
                    getText("LeftTop"),
                    new Integer(0),
                    "br.com.elnoza.core.ui.beans.helper.Constants.LEFT",

                    getText("RightBottom"),
                    new Integer(1),
                    "br.com.elnoza.core.ui.beans.helper.Constants.RIGHT"});
            }

            aux = listToArray(getPropertyList());
        }
        catch (IntrospectionException e) {
            aux = null;
        }
        return aux;
    }

}
