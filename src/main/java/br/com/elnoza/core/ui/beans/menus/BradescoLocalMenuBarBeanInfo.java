/*
 * Describes the local menu bar's editable properties to bean builders, in the same way as the
 * floating bar's bean info. When getRes() returns null, it registers xMLMenuBar, verticalAlignment
 * and horizontalAlignment, reusing the BarOrientation and MenuAlignment display names. It then
 * converts the inherited property list to an array, or returns null on an IntrospectionException.
 */
package br.com.elnoza.core.ui.beans.menus;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Provides application builders with information about the event set, methods,
 * properties and the visual icon used by the bean enviroment.
 */
public class BradescoLocalMenuBarBeanInfo extends BradescoSimpleBeanInfo {

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] aux = null;
        PropertyDescriptor propDesc = null;

        try {
            if (getRes() == null) {
                Class<?> localBean = BradescoLocalMenuBar.class;

                //first property
                propDesc = addPropertyDescriptor("xMLMenuBar",   "XMLMenuBar", localBean);

                //second property
                propDesc = addPropertyDescriptor("verticalAlignment", "BarOrientation", localBean);
                // The values 0 and 1 line up with isHorizontalVAlignment and isVerticalVAlignment.
                // While the menu type is a toggle type, setVerticalAlignment keeps the old value
                // but still fires a menuLayout change.
                propDesc.setValue("enumerationValues", new Object[] {
                        getText("Horizontal"),
                        new Integer(0),
                        "br.com.elnoza.core.ui.beans.helper.Constants.HORIZONTAL",

                        getText("Vertical"),
                        new Integer(1),
                        "br.com.elnoza.core.ui.beans.helper.Constants.VERTICAL"});

                //third property
                propDesc = addPropertyDescriptor("horizontalAlignment", "MenuAlignment", localBean);
                // The values 0 and 1 match isLeftHAlignment and isRightHAlignment.
                // setHorizontalAlignment ignores the new value whenever the menu type is not
                // LOCAL.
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
