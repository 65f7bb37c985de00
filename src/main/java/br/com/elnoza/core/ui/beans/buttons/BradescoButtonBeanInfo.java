/*
 * Builds the design-time property descriptors for the button bean: editable properties get display
 * keys, and the style property is offered as a fixed list of choices. Any IntrospectionException
 * makes the method return null.
 */
package br.com.elnoza.core.ui.beans.buttons;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * <b>Herança:</b> BradescoSimpleBeanInfo<br/><br/>
 * 
 * É liberada as configurações das propriedades do componente BradescoButton
 * de acordo com as informações abaixo.
 * 
 */
public class BradescoButtonBeanInfo extends BradescoSimpleBeanInfo {

   /**
    * Libera as propriedades do Button
    */
    public PropertyDescriptor[] getPropertyDescriptors(){
    	try{
    		// Descriptors are added only while getRes() returns null; otherwise the list already
    		// built is converted and returned unchanged.
    		if (getRes() == null){
        		Class localBean=BradescoButton.class; 
        		PropertyDescriptor propDesc;
        		// The bean's activated and componentVisible setters accept only 0 or 1 and throw
        		// IllegalArgumentException for anything else.
        		propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
        		propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
        		propDesc = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
        		propDesc = addPropertyDescriptor("textId", "TextID", localBean);
        		propDesc = addPropertyDescriptor("style", "ButonStyle", localBean);
        		// The array is a flat run of triples (label, stored value, initializer string), so
        		// FreeHeightStyle maps to 4 while listed second; every value falls in the 0 to 4
        		// range that setStyle accepts.
        		propDesc.setValue("enumerationValues", new Object[] {
        				getText("FreeStyle"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.FREE",
        				getText("FreeHeightStyle"), new Integer(4), "br.com.elnoza.core.ui.beans.helper.Constants.HEIGHT_FREE",
        				getText("Style1"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.STYLE1",
        				getText("Style2"), new Integer(2), "br.com.elnoza.core.ui.beans.helper.Constants.STYLE2",
        				getText("Style3"), new Integer(3), "br.com.elnoza.core.ui.beans.helper.Constants.STYLE3",
        				} ); 
        		propDesc = addPropertyDescriptor("iconId", "IconID", localBean);
        		propDesc = addPropertyDescriptor("tooltipId", "ToolTipID", localBean);
				propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
				propDesc = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
				propDesc = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
				propDesc = addPropertyDescriptor("actionEvent", "ActionEvent", localBean);
				propDesc = addPropertyDescriptor("actionDriverAlias", "ActionDriver", localBean);
			}
		return listToArray(getPropertyList());
    	}
    	catch (IntrospectionException e){
			// Callers get null here, not an empty array.
			return null;
    	}
    }
}
