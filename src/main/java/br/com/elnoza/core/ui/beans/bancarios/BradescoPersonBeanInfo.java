/*
 * Describes the editable properties of BradescoPerson to bean introspection and visual editors. It
 * registers properties through helpers inherited from BradescoSimpleBeanInfo, attaches choice
 * lists to the text position, person type and formatter properties, and returns the helper's list
 * as an array. As in the other bean infos, registration runs only while getRes() returns null.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoPersonBeanInfo extends BradescoSimpleBeanInfo{
	
	public BradescoPersonBeanInfo(){
		super();
	}
	
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		PropertyDescriptor prop = null;
		Class localBean = null;
        try {
            // With a non-null getRes() nothing is added here, and the existing list is returned
            // unchanged.
            if (getRes() == null) {
                localBean = BradescoPerson.class;
				prop = addBooleanPropertyDescriptor("activated", "Activated", localBean);
				prop = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
				prop = addBooleanPropertyDescriptor("editable", "Editable", localBean);
				prop = addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);
				prop = addBooleanPropertyDescriptor("validable", "Validable", localBean);
				prop = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
				prop = addPropertyDescriptor("maxLabelChars", "MaxLabelCharLength", localBean);
				// Two data fields, each with its own control field, are registered under separate
				// names.
				prop = addPropertyDescriptor("dataIdCampo1", "IDDataCampoPerson1", localBean);//tag
				prop = addPropertyDescriptor("dataIdCampo2", "IDDataCampoPerson2", localBean);//tag
				prop = addPropertyDescriptor("dataIdControlCampo1", "IDDataControlCampoPerson1", localBean);//tag
				prop = addPropertyDescriptor("dataIdControlCampo2", "IDDataControlCampoPerson2", localBean);//tag
				prop = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);//tag
				prop = addPropertyDescriptor("textPosition", "TextPosition", localBean);//tag
				// The triples are label, stored value and generated expression. Left stores 0 and
				// Top stores 2; value 1 is not offered, so only those two codes can be picked in
				// an editor.
				prop.setValue("enumerationValues",
						new Object[]{getText("Left"), new Integer(0),
						"br.com.elnoza.core.ui.beans.helper.Constants.LEFT", getText("Top"), new Integer(2),
						"br.com.elnoza.core.ui.beans.helper.Constants.TOP"});
				prop = addBooleanPropertyDescriptor("paintBorder", "PaintBorder", localBean);
				prop = addPropertyDescriptor("personType", "Type", localBean);
				// There are three choices, and the third stores 2 for a field that accepts either
				// kind of document, generating Constants.CPF_CNPJ.
				prop.setValue("enumerationValues",
						new Object[]{getText("CPF"), new Integer(0),
						"br.com.elnoza.core.ui.beans.helper.Constants.CPF", getText("CNPJ"), new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.CNPJ", getText("CPF/CNPJ"), new Integer(2),
						"br.com.elnoza.core.ui.beans.helper.Constants.CPF_CNPJ"});
				prop = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
				prop = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
				prop = addBooleanPropertyDescriptor("outputField", "OutputField", localBean);
				prop = addPropertyDescriptor("extraValidationEvent", "ExtraValidation", localBean);
				prop = addBooleanPropertyDescriptor("criptografado", "Criptografado", localBean);
				prop = addPropertyDescriptor("formatter", "Formatter", localBean);
				// Unlike the other lists, these values start at 1. OnlyDigitsFillZeroes stores 1
				// and NumericNotFormatPositive stores 2.
				prop.setValue("enumerationValues",
						new Object[]{getText("OnlyDigitsFillZeroes"), new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.MASCARA_COMPLETA_COM_ZEROS",
						getText("NumericNotFormatPositive"), new Integer(2),
						"br.com.elnoza.core.ui.beans.helper.Constants.MASCARA_SEM_FORMATACAO"});
            }
            return listToArray(getPropertyList());
        } catch (IntrospectionException exception) {
            return null;
        }
    }


}
