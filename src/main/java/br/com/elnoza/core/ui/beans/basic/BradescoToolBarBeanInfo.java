/*
 * Tells a bean builder which BradescoToolBar properties to show: visibility as a boolean, the XML
 * toolbar text, and bar orientation as a two-choice list. Descriptors are added only when getRes()
 * returns null; in every case the collected property list is returned as an array.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import javax.swing.JToolBar;

public class BradescoToolBarBeanInfo extends BradescoSimpleBeanInfo {


    /**
     * This method returns the descriptors for the displayed properties of the bean.
     * @return array of <code>PropertyDescriptor</code> of the displayed properties.
     */  
    public PropertyDescriptor[] getPropertyDescriptors()
    {
           try 
           {
                  if (getRes() == null)
                 {
                        Class localBean = BradescoToolBar.class;
                        PropertyDescriptor propDesc;
                        
                        propDesc = addBooleanPropertyDescriptor("componentVisible","Visible",localBean);
                        propDesc = addPropertyDescriptor("xMLToolBar","XMLToolBar",localBean);
						propDesc = addPropertyDescriptor("verticalAlignment","BarOrientation",localBean);						
						// Each choice is a triple of display label, stored Integer value and the
						// constant expression to write into generated code.
						propDesc.setValue("enumerationValues", new Object[] {
								getText("Horizontal"), new Integer(JToolBar.HORIZONTAL),
								"br.com.elnoza.core.ui.beans.helper.Constants.HORIZONTAL", 
								getText("Vertical"), new Integer(JToolBar.VERTICAL),
								"br.com.elnoza.core.ui.beans.helper.Constants.VERTICAL"});
                 }
              
             // An IntrospectionException yields null, not an empty array.
             return listToArray(getPropertyList());
               } catch(IntrospectionException e){ return null;}
    }
}
