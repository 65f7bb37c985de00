/*
 * Describes the editable properties of BradescoModulo10 to JavaBeans introspection, so that a
 * visual builder can list and edit them. getPropertyDescriptors fills the property list through
 * helper calls inherited from BradescoSimpleBeanInfo, but only while getRes() returns null. It
 * then converts the list returned by getPropertyList() into an array. Two of the properties carry
 * enumeration values, so a builder offers named choices for them instead of raw numbers.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoModulo10BeanInfo extends BradescoSimpleBeanInfo {

	public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // When getRes() is non-null, all the add calls are skipped and only the existing
            // property list is converted and returned.
            if (getRes() == null){
				Class localBean = BradescoModulo10.class;

				// Each helper returns the descriptor it added. propDesc keeps it only so the
				// enumerated properties below can get extra attributes. For the other calls it is
				// simply overwritten.
				PropertyDescriptor propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
				
				propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);

				propDesc = addBooleanPropertyDescriptor("editable", "Editable", localBean);

				propDesc = addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);

				propDesc = addBooleanPropertyDescriptor("validable", "Validable", localBean);

				propDesc = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);

				propDesc = addPropertyDescriptor("dataIdCampo1", "IDData", localBean);

				propDesc = addPropertyDescriptor("dataIdControlCampo1", "IDDataControlDigit", localBean);

				propDesc = addPropertyDescriptor("textId", "TextID", localBean);
				
				propDesc = addPropertyDescriptor("maxFieldChars", "MaxFieldChars", localBean);

				propDesc = addPropertyDescriptor("maxLabelChars", "MaxLabelCharLength", localBean);

				propDesc = addPropertyDescriptor("labelAlignment", "TextAlignment", localBean);
				// The enumerationValues array holds groups of three: a localized label, the stored
				// value, and the Java expression a builder writes into generated code. For
				// example, picking the Center label stores 1 and emits Constants.HCENTER.
				propDesc.setValue("enumerationValues", new Object[] {
						getText("Left"), new Integer(0),
						"br.com.elnoza.core.ui.beans.helper.Constants.HLEFT",
						getText("Center"), new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.HCENTER",
						getText("Right"), new Integer(2),
						"br.com.elnoza.core.ui.beans.helper.Constants.HRIGHT" });

				propDesc = addPropertyDescriptor("iconId", "IconID", localBean);

				propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);

				propDesc = addBooleanPropertyDescriptor("paintBorder", "PaintBorder", localBean);

				propDesc = addPropertyDescriptor("intWeights", "Weights", localBean);
				// These values come straight from Constants rather than literals, so they match
				// the constants named in the third element of each group. There are eleven
				// choices, from WEIGHTS_2_TO_1 to WEIGHTS_2_TO_11.
				propDesc.setValue("enumerationValues", new Object[] {
						getText("Weights_2_TO_1"), Constants.WEIGHTS_2_TO_1,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_1",
						getText("Weights_2_TO_2"), Constants.WEIGHTS_2_TO_2,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_2",
						getText("Weights_2_TO_3"), Constants.WEIGHTS_2_TO_3,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_3",
						getText("Weights_2_TO_4"), Constants.WEIGHTS_2_TO_4,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_4",
						getText("Weights_2_TO_5"), Constants.WEIGHTS_2_TO_5,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_5",
						getText("Weights_2_TO_6"), Constants.WEIGHTS_2_TO_6,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_6",
						getText("Weights_2_TO_7"), Constants.WEIGHTS_2_TO_7,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_7",
						getText("Weights_2_TO_8"), Constants.WEIGHTS_2_TO_8,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_8",
						getText("Weights_2_TO_9"), Constants.WEIGHTS_2_TO_9,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_9",
						getText("Weights_2_TO_10"), Constants.WEIGHTS_2_TO_10,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_10",
						getText("Weights_2_TO_11"), Constants.WEIGHTS_2_TO_11,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_11" });

				propDesc = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);

				propDesc = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);

				propDesc = addPropertyDescriptor("extraValidationEvent", "ExtraValidation", localBean);

				propDesc = addBooleanPropertyDescriptor("criptografado", "Criptografado", localBean);

            }
            return listToArray(getPropertyList());
        } catch (IntrospectionException e) {
            // For a BeanInfo, a null descriptor array makes java.beans.Introspector fall back to
            // reflection-based analysis of the bean class.
            return null;
        }
    }
}
