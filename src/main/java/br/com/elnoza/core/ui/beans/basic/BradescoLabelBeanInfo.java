/*
 * Tells a visual bean builder which label properties to expose, with display names looked up by
 * text ID and choice lists for the integer-coded properties. Each "enumerationValues" array holds
 * triples of display name, value and the Java expression the builder writes into generated code.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoLabelBeanInfo extends BradescoSimpleBeanInfo {

	/**
	 * Descriptors are added only while getRes() returns null, and the accumulated list is returned
	 * as an array. An IntrospectionException yields null, which under java.beans asks the
	 * introspector to analyse the class by reflection instead.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			if (getRes() == null) {
				Class beanClass = BradescoLabel.class;
				// activated, componentVisible and iconVisibility are int properties on the label
				// that hold 0 or 1. They are registered as boolean-style descriptors.
				PropertyDescriptor propDesc = addBooleanPropertyDescriptor(
					"activated", // property name
					"Activated", // propertyTextId
					beanClass); // beanName

				propDesc = addBooleanPropertyDescriptor(
					"componentVisible", // property name
					"Visible", // propertyTextId
					beanClass); // beanName
		        
				propDesc = addPropertyDescriptor(
					"textId", // property name
					"TextID", // propertyTextId
					beanClass); // beanName

				// -1 sizes the label to its text, 0 leaves no text room, and a positive value
				// sizes it for that many characters.
				propDesc = addPropertyDescriptor(
					"maxLabelChars", // property name
					"MaxLabelCharLength", // propertyTextId
					beanClass); // beanName

				propDesc = addPropertyDescriptor(
					"style", // property name
					"LabelStyle", // propertyTextId
					beanClass); // beanName
				// Each style maps to a UIManager font key inside the label.
				propDesc.setValue("enumerationValues", new Object[] { 
				  getText("Normal"), new Integer(Constants.NORMAL), "br.com.elnoza.core.ui.beans.helper.Constants.NORMAL",
				  getText("Title1"), new Integer(Constants.TITLE1), "br.com.elnoza.core.ui.beans.helper.Constants.TITLE1",
				  getText("Title2"), new Integer(Constants.TITLE2), "br.com.elnoza.core.ui.beans.helper.Constants.TITLE2",
				  getText("Title3"), new Integer(Constants.TITLE3), "br.com.elnoza.core.ui.beans.helper.Constants.TITLE3" });

				// These three values are the only ones the label's setBounds accepts.
				propDesc = addPropertyDescriptor(
					"adjust", // property name
					"ContentAdjust", // propertyTextId
					beanClass); // beanName
				propDesc.setValue("enumerationValues", new Object[] { 
				  getText("SizeAdjust"), new Integer(Constants.ADJUST_TO_CONTENT_SIZE), "br.com.elnoza.core.ui.beans.helper.Constants.ADJUST_TO_CONTENT_SIZE",
				  getText("HeightAdjust"), new Integer(Constants.ADJUST_TO_CONTENT_HEIGHT), "br.com.elnoza.core.ui.beans.helper.Constants.ADJUST_TO_CONTENT_HEIGHT",
				  getText("NoAdjust"), new Integer(Constants.NO_ADJUST), "br.com.elnoza.core.ui.beans.helper.Constants.NO_ADJUST" });

				propDesc = addPropertyDescriptor(
					"alignment", // property name
					"TextAlignment", // propertyTextId
					beanClass); // beanName
				propDesc.setValue("enumerationValues", new Object[] { 
				  getText("Left"), new Integer(Constants.HLEFT), "br.com.elnoza.core.ui.beans.helper.Constants.HLEFT",
				  getText("Center"), new Integer(Constants.HCENTER), "br.com.elnoza.core.ui.beans.helper.Constants.HCENTER",
				  getText("Right"), new Integer(Constants.HRIGHT), "br.com.elnoza.core.ui.beans.helper.Constants.HRIGHT" });

				propDesc = addPropertyDescriptor(
					"iconId", // property name
					"IconID", // propertyTextId
					beanClass); // beanName
				
				// Chooses the icon side; the label places the text on the other side.
				propDesc = addPropertyDescriptor(
					"iconAlignment", // property name
					"IconAlignment", // propertyTextId
					beanClass); // beanName
				propDesc.setValue("enumerationValues", new Object[] { 
				  getText("Left"), new Integer(Constants.LEFT), "br.com.elnoza.core.ui.beans.helper.Constants.LEFT",
				  getText("Right"), new Integer(Constants.RIGHT), "br.com.elnoza.core.ui.beans.helper.Constants.RIGHT" });

				propDesc = addBooleanPropertyDescriptor(
					"iconVisibility", // property name
					"IconVisibility", // propertyTextId
					beanClass); // bean class

		    }
		    return listToArray(getPropertyList());
		} catch (IntrospectionException e) {
			return null;
		}
	}

}
