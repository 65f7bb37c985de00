/*
 * Describes the password field bean's properties to an IDE's bean introspector.
 * getPropertyDescriptors adds descriptors only while getRes() returns null. Each descriptor pairs
 * a bean property name with a display label. In every case it returns the helper's property list
 * as an array. The two enumerated properties carry value tables, so the IDE offers named choices
 * instead of raw integers.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Customização da visualização do bean para IDE.
 */
public class BradescoPasswordFieldBeanInfo extends BradescoSimpleBeanInfo {

	/**
	 * Customização da visualização das propriedades do bean para IDE.
	 * 
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			if (getRes() == null) {
				Class localBean = BradescoPasswordField.class;

				// PROPERTIES

				PropertyDescriptor propDesc = addBooleanPropertyDescriptor("observable", "Observable", localBean);

				// These flags back int properties that the bean's setters read as 0 or 1.
				// setActivated, setValidable and setPaintBorder throw IllegalArgumentException on
				// any other value, while setEditable and setStretched ignore it.
				propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
				propDesc = addBooleanPropertyDescriptor("editable", "Editable", localBean);
				propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
				propDesc = addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);
				propDesc = addBooleanPropertyDescriptor("validable", "Validable", localBean);
				propDesc = addBooleanPropertyDescriptor("stretched", "ContentAdjust", localBean);
				propDesc = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
				propDesc = addPropertyDescriptor("dataId", "IDData", localBean);
				propDesc = addPropertyDescriptor("maxFieldChars", "MaxFieldChars", localBean);
				propDesc = addPropertyDescriptor("textId", "TextID", localBean);
				propDesc = addPropertyDescriptor("maxLabelChars", "MaxLabelCharLength", localBean);

				propDesc = addPropertyDescriptor("textPosition", "TextPosition", localBean);
				// Each triple is the display text, the stored value and the Java expression an IDE
				// writes into generated code. The values 0 to 3 match setTextPosition's switch, so
				// choosing Top stores 2 and moves the label to BorderLayout.NORTH.
				propDesc.setValue("enumerationValues",
						new Object[] {
							getText("Left"), 		new Integer(0), 	"br.com.elnoza.core.ui.beans.helper.Constants.LEFT",
							getText("Right"),		new Integer(1), 	"br.com.elnoza.core.ui.beans.helper.Constants.RIGHT",
							getText("Top"),			new Integer(2), 	"br.com.elnoza.core.ui.beans.helper.Constants.TOP",
							getText("Bottom"),		new Integer(3), 	"br.com.elnoza.core.ui.beans.helper.Constants.BOTTOM"							   
							}
				);				
				propDesc = addPropertyDescriptor("iconId", "IconID", localBean);
				propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
				propDesc = addBooleanPropertyDescriptor("paintBorder", "PaintBorder", localBean);
				propDesc = addPropertyDescriptor("labelAlignment", "TextAlignment", localBean);
				propDesc.setValue("enumerationValues",
						new Object[]
						{
							getText("Left"), 	   	new Integer(0), 	"br.com.elnoza.core.ui.beans.helper.Constants.HLEFT",
							getText("Center"), 		new Integer(1), 	"br.com.elnoza.core.ui.beans.helper.Constants.HCENTER",
							getText("Right"),		new Integer(2), 	"br.com.elnoza.core.ui.beans.helper.Constants.HRIGHT"
						});
				propDesc = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
				propDesc = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
				propDesc = addPropertyDescriptor("xMLPopupMenu", "XMLPopupMenu", localBean);
				propDesc = addPropertyDescriptor("extraValidationEvent", "ExtraValidation", localBean);
			}

			return listToArray(getPropertyList());
		} catch (IntrospectionException e) {
			// A null result tells the JavaBeans Introspector to fall back to reflection on the
			// bean class.
			return null;
		}
	}
	
	
}
