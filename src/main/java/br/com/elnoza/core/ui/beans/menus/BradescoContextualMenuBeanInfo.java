package br.com.elnoza.core.ui.beans.menus;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Provides application builders with information about the event set, methods,
 * properties and the visual icon used by the bean enviroment.
 */
public class BradescoContextualMenuBeanInfo extends BradescoSimpleBeanInfo {

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] aux = null;
        PropertyDescriptor propDesc = null;

        try {
            // Descriptors are registered only when getRes() is null; the list from
            // getPropertyList() is returned either way.
            if (getRes() == null) {
                final Class<?> localBean = BradescoContextualMenu.class;

                propDesc = addPropertyDescriptor("contentTree",   "ContentTree", localBean);
            }

            aux = listToArray(getPropertyList());
        }
        catch (IntrospectionException e) {
            // A null array tells the Introspector to find the properties by reflection instead.
            aux = null;
        }
        return aux;
    }

}
