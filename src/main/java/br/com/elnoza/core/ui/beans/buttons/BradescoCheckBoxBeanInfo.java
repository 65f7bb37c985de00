/*
 * Supplies bean builders with the design-time properties of BradescoCheckBox through the
 * descriptor list kept by BradescoSimpleBeanInfo. getPropertyDescriptors adds one descriptor per
 * editable property and attaches enumerationValues to the adjust and labelPosition descriptors so
 * that editors offer named choices. It then returns the accumulated list as an array.
 */
package br.com.elnoza.core.ui.beans.buttons;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/** 
 *	Classe gerenciadora das propriedades da classe BradescoCheckBox
 *
 */
public class BradescoCheckBoxBeanInfo extends BradescoSimpleBeanInfo {
	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo#getPropertyDescriptors()
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// Descriptors are added only while getRes() returns null; otherwise the list already
			// held is returned as it stands.
			if (getRes() == null) {
				
				PropertyDescriptor propDesc;
				Class<BradescoCheckBox> localBean = BradescoCheckBox.class;
				// propDesc is kept only so that enumeration values can be attached to the
				// descriptor just added.
				propDesc = addBooleanPropertyDescriptor(
					"activated", "Activated", localBean);
				propDesc = addBooleanPropertyDescriptor(
					"componentVisible", "Visible", localBean);
				propDesc = addPropertyDescriptor(
					"nextFocusableElementId", "NextFocusableElementID", localBean);
				propDesc = addPropertyDescriptor(
					"dataId", "DataID", localBean);
				propDesc = addPropertyDescriptor(
					"textId", "TextID", localBean);
				propDesc = addPropertyDescriptor(
					"adjust", "Ajuste ao conteúdo", localBean);
				// Triples of display name, stored value and Java initializer text; the values 0, 1
				// and 2 match the cases in BradescoCheckBox.setBounds.
				propDesc.setValue("enumerationValues", new Object[] { 
					"Ajusta tamanho", new Integer(0), 
					"br.com.elnoza.core.ui.beans.helper.Constants.ADJUST_TO_CONTENT_SIZE", 
					"Ajusta altura", new Integer(1), 
					"br.com.elnoza.core.ui.beans.helper.Constants.ADJUST_TO_CONTENT_HEIGHT", 
					"Sem ajuste", new Integer(2), 
					"br.com.elnoza.core.ui.beans.helper.Constants.NO_ADJUST" });
				propDesc = addPropertyDescriptor(
					"labelPosition", "LabelPosition", localBean);
				// Display names come from getText, while 0 and 1 match the cases in
				// setLabelPosition.
				propDesc.setValue("enumerationValues", new Object[] { 
					getText("Left"), new Integer(0), 
					"br.com.elnoza.core.ui.beans.helper.Constants.LEFT", 
					getText("Right"), new Integer(1), 
					"br.com.elnoza.core.ui.beans.helper.Constants.RIGHT" });
				propDesc = addPropertyDescriptor(
					"infoTextId", "InfoTextID", localBean);		
				propDesc = addPropertyDescriptor(
					"gainFocusEvent", "GainFocusEvent", localBean);
				propDesc = addPropertyDescriptor(
					"loseFocusEvent", "LostFocusEvent", localBean);
				propDesc = addPropertyDescriptor(
					"stateChangeEvent", "StateChangeEvent", localBean);
				propDesc = addPropertyDescriptor(
					"selectionEvent", "SelectionEvent", localBean);
			}
			
			return listToArray(getPropertyList());
		}
		catch (IntrospectionException e) {
		}
    	
		// An IntrospectionException yields null instead of an array.
		return null;  	
	}
}
