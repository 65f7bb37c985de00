/*
 * Tells a visual bean builder which properties of the list bean to expose. It follows the same
 * pattern as the label's descriptor class: display names looked up by text ID, and choice lists of
 * display name, value and Java expression triples for the integer-coded properties. Besides layout
 * and text properties, it registers validation flags, focus chaining, a data ID, selection
 * settings and four event properties.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoListBeanInfo extends BradescoSimpleBeanInfo {

	/**
	 * Descriptors are added only while getRes() returns null; otherwise whatever getPropertyList
	 * holds is returned. An IntrospectionException returns null, which java.beans treats as a
	 * request to analyse the class by reflection.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			if (getRes() == null) {
				Class beanClass = BradescoList.class;
				PropertyDescriptor propDesc = addBooleanPropertyDescriptor(
					"activated", // property name
					"Activated", // propertyTextId
					beanClass); // beanName

				propDesc = addBooleanPropertyDescriptor(
					"componentVisible", // property name
					"Visible", // propertyTextId
					beanClass); // beanName

				// compulsory, stretched and validable, like criptografado further down, are
				// boolean-style descriptors.
				propDesc = addBooleanPropertyDescriptor(
					"compulsory", // property name
					"Mandatory", // propertyTextId
					beanClass); // beanName
		        
				// stretched is shown under the same "ContentAdjust" text ID as the label's adjust
				// property, but here it is a boolean rather than a three-way choice.
				propDesc = addBooleanPropertyDescriptor(
					"stretched", // property name
					"ContentAdjust", // propertyTextId
					beanClass); // beanName
		        
				propDesc = addBooleanPropertyDescriptor(
					"validable", // property name
					"Validable", // propertyTextId
					beanClass); // beanName
		        
				propDesc = addPropertyDescriptor(
					"nextFocusableElementId", // property name
					"NextFocusableElementID", // propertyTextId
					beanClass); // beanName

				propDesc = addPropertyDescriptor(
					"dataId", // property name
					"IDData", // propertyTextId
					beanClass); // beanName
                
				propDesc = addPropertyDescriptor(
					"maxListChars", // property name
					"MaxCharLength", // propertyTextId
					beanClass); // beanName
		        
				propDesc = addPropertyDescriptor(
					"textId", // property name
					"TextID", // propertyTextId
					beanClass); // beanName
		        
				propDesc = addPropertyDescriptor(
					"maxLabelChars", // property name
					"MaxLabelCharLength", // propertyTextId
					beanClass); // beanName
                
				// Offers four positions, adding top and bottom to left and right.
				propDesc = addPropertyDescriptor(
					"textPosition", // property name
					"TextPosition", // propertyTextId
					beanClass); // beanName
				propDesc.setValue("enumerationValues", new Object[] { 
				  getText("Left"), new Integer(Constants.LEFT), "br.com.elnoza.core.ui.beans.helper.Constants.LEFT",
				  getText("Right"), new Integer(Constants.RIGHT), "br.com.elnoza.core.ui.beans.helper.Constants.RIGHT",
				  getText("Top"), new Integer(Constants.TOP), "br.com.elnoza.core.ui.beans.helper.Constants.TOP",
				  getText("Bottom"), new Integer(Constants.BOTTOM), "br.com.elnoza.core.ui.beans.helper.Constants.BOTTOM" });
		        
				// Uses the same horizontal alignment constants as the label's alignment property.
				propDesc = addPropertyDescriptor(
					"labelAlignment", // property name
					"TextAlignment", // propertyTextId
					beanClass); // beanName
				propDesc.setValue("enumerationValues", new Object[] { 
				  getText("Left"), new Integer(Constants.HLEFT), "br.com.elnoza.core.ui.beans.helper.Constants.HLEFT",
				  getText("Center"), new Integer(Constants.HCENTER), "br.com.elnoza.core.ui.beans.helper.Constants.HCENTER",
				  getText("Right"), new Integer(Constants.HRIGHT), "br.com.elnoza.core.ui.beans.helper.Constants.HRIGHT" });
		        
				propDesc = addPropertyDescriptor(
					"infoTextId", // property name
					"InfoTextID", // propertyTextId
					beanClass); // beanName
		        
				// Single or multiple selection, chosen by the SINGLE and MULTIPLE constants.
				propDesc = addPropertyDescriptor(
					"selectionType", // property name
					"SelectionType", // propertyTextId
					beanClass); // beanName
				propDesc.setValue("enumerationValues", new Object[] { 
				  getText("Simple"), new Integer(Constants.SINGLE), "br.com.elnoza.core.ui.beans.helper.Constants.SINGLE",
				  getText("Multiple"), new Integer(Constants.MULTIPLE), "br.com.elnoza.core.ui.beans.helper.Constants.MULTIPLE" });
		        
				propDesc = addPropertyDescriptor(
					"selectedIndexesIds", // property name
					"SelectedIndexesIds", // propertyTextId
					beanClass); // beanName
                
				// The four event properties are plain descriptors without a choice list.
				// loseFocusEvent is displayed under the "LostFocusEvent" text ID.
				propDesc = addPropertyDescriptor(
					"gainFocusEvent", // property name
					"GainFocusEvent", // propertyTextId
					beanClass); // beanName
		        
				propDesc = addPropertyDescriptor(
					"loseFocusEvent",  // property name
					"LostFocusEvent", // propertyTextId
					beanClass); // beanName
                
				propDesc = addPropertyDescriptor(
					"changeSelectionEvent", // property name
					"ChangeSelectionEvent", // propertyTextId
					beanClass); // beanName
		        
				propDesc = addPropertyDescriptor(
					"extraValidationEvent", // property name
					"ExtraValidation", // propertyTextId
					beanClass); // beanName
	                
				// Registered as a boolean-style descriptor, with its own name as the text ID.
				propDesc = addBooleanPropertyDescriptor(
					"criptografado", // property name
					"Criptografado", // propertyTextId
					beanClass); // beanName
	                
			}
			return listToArray(getPropertyList());
		} catch (IntrospectionException e) {
			return null;
		}
	}

}
