/*
 * Registers the JavaBeans property descriptors that a visual builder shows for BradescoCheque.
 * Eleven boolean or plain properties map bean property names to display names, and
 * getPropertyDescriptors returns them through the helper base class.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoChequeBeanInfo extends BradescoSimpleBeanInfo {
	
	public PropertyDescriptor[] getPropertyDescriptors ()
	{
		try	{
			// Descriptors are added only while getRes() returns null. Otherwise the method
			// converts whatever getPropertyList() already holds and adds nothing.
			if ( getRes() == null ) {
				Class bean = BradescoCheque.class;
				addBooleanPropertyDescriptor ("activated", "Activated", bean);
				addBooleanPropertyDescriptor ("componentVisible", "Visible", bean);
				addBooleanPropertyDescriptor ("editable", "Editable", bean);
				addBooleanPropertyDescriptor ("compulsory", "Mandatory", bean);
				addBooleanPropertyDescriptor ("validable", "Validable", bean);
				addPropertyDescriptor ("nextFocusableElementId", "NextFocusableElementID", bean);
				
				addPropertyDescriptor ("dataIdCampo1", "IDDataCampoCheck1", bean);
				addPropertyDescriptor ("dataIdControlCampo1", "IDDataControlCampoCheck1", bean);
				addPropertyDescriptor ("dataIdCampo2", "IDDataCampoCheck2", bean);
				addPropertyDescriptor ("dataIdControlCampo2", "IDDataControlCampoCheck2", bean);
				addPropertyDescriptor ("dataIdCampo3", "IDDataCampoCheck3", bean);
				addPropertyDescriptor ("dataIdControlCampo3", "IDDataControlCampoCheck3", bean);
				addPropertyDescriptor ("dataIdControl", "IDDataControlCheck", bean);
				addPropertyDescriptor ("infoTextId", "InfoTextID", bean);
				addPropertyDescriptor ("gainFocusEvent", "GainFocusEvent", bean);
				addPropertyDescriptor ("loseFocusEvent", "LostFocusEvent", bean);
				addPropertyDescriptor ("extraValidationEvent", "ExtraValidation", bean);
				addBooleanPropertyDescriptor ("criptografado", "Criptografado", bean);
			}
			
			return listToArray (getPropertyList());
		}
		catch (IntrospectionException ex)
		{
			// If any descriptor fails, an IntrospectionException lands here, and the method
			// returns null rather than a partial array.
			return null;
		}
	}
}
