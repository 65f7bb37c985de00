/*
 * Describes the editable properties of BradescoModulo11 to bean introspection and visual editors.
 * getPropertyDescriptors registers each property through add helpers inherited from
 * BradescoSimpleBeanInfo and attaches pick-list choices to the label alignment and weights
 * properties. It then returns the helper's accumulated property list as an array. Registration
 * runs only while getRes() returns null; otherwise the list is returned as it already stands.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoModulo11BeanInfo extends BradescoSimpleBeanInfo{
	
	public BradescoModulo11BeanInfo(){
		super();
	}
	
	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {
		// Holds the descriptor returned by the latest add call, so that a following setValue can
		// attach choices to that property.
		PropertyDescriptor prop = null;
		Class localBean = null;
        try {
			// "enumerationValues" is the JavaBeans descriptor attribute that editors read to offer
			// a fixed list of choices instead of free input.
			String enumerationString = "enumerationValues";
            // When getRes() is non-null no add call runs, and the method falls straight through to
            // return whatever getPropertyList already holds.
            if (getRes() == null) {
                localBean = BradescoModulo11.class;
				prop = addBooleanPropertyDescriptor("activated", "Activated", localBean);
				prop = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);//FALSE ou TRUE
				prop = addBooleanPropertyDescriptor("editable", "Editable", localBean);//FALSE ou TRUE
				prop = addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);//FALSE ou TRUE
				prop = addBooleanPropertyDescriptor("validable", "Validable", localBean);//FALSE ou TRUE
				prop = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);//tag
				prop = addPropertyDescriptor("dataIdCampo1", "IDData", localBean);//tag
				prop = addPropertyDescriptor("dataIdControlCampo1", "IDDataControlDigit", localBean);//tag
				prop = addPropertyDescriptor("textId", "TextID", localBean);//tag
				prop = addPropertyDescriptor("maxFieldChars", "MaxFieldChars", localBean);
				prop = addPropertyDescriptor("maxLabelChars", "MaxLabelCharLength", localBean);
				prop = addPropertyDescriptor("labelAlignment", "TextAlignment", localBean);
				// The array is read in groups of three: the label shown to the user, the value
				// stored in the property, and the Java expression written into generated code. For
				// example, Center stores 1 and generates Constants.HCENTER. The labels are looked
				// up by key through getText.
				prop.setValue(enumerationString,
						new Object[]{getText("Left"), new Integer(0),
						"br.com.elnoza.core.ui.beans.helper.Constants.HLEFT", getText("Center"), new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.HCENTER", getText("Right"), new Integer(2),
						"br.com.elnoza.core.ui.beans.helper.Constants.HRIGHT"});
				prop = addPropertyDescriptor("iconId", "IconID", localBean);
				prop = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
				prop = addBooleanPropertyDescriptor("paintBorder", "PaintBorder", localBean);
				prop = addPropertyDescriptor("intWeights", "Weights", localBean);
				// Eleven triples, from Weights_2_TO_1 to Weights_2_TO_11. The stored values come
				// from the Constants fields rather than literals, so each stored value and its
				// generated expression name the same constant.
				prop.setValue(enumerationString,
						new Object[]{getText("Weights_2_TO_1"), Constants.WEIGHTS_2_TO_1,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_1", getText("Weights_2_TO_2"),
						Constants.WEIGHTS_2_TO_2, "br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_2",
						getText("Weights_2_TO_3"), Constants.WEIGHTS_2_TO_3,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_3", getText("Weights_2_TO_4"),
						Constants.WEIGHTS_2_TO_4, "br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_4",
						getText("Weights_2_TO_5"), Constants.WEIGHTS_2_TO_5,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_5", getText("Weights_2_TO_6"),
						Constants.WEIGHTS_2_TO_6, "br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_6",
						getText("Weights_2_TO_7"), Constants.WEIGHTS_2_TO_7,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_7", getText("Weights_2_TO_8"),
						Constants.WEIGHTS_2_TO_8, "br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_8",
						getText("Weights_2_TO_9"), Constants.WEIGHTS_2_TO_9,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_9", getText("Weights_2_TO_10"),
						Constants.WEIGHTS_2_TO_10, "br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_10",
						getText("Weights_2_TO_11"), Constants.WEIGHTS_2_TO_11,
						"br.com.elnoza.core.ui.beans.helper.Constants.WEIGHTS_2_TO_11"});
				prop = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
				prop = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
				prop = addBooleanPropertyDescriptor("outputField", "OutputField", localBean);
				prop = addPropertyDescriptor("extraValidationEvent", "ExtraValidation", localBean);
				prop = addBooleanPropertyDescriptor("criptografado", "Criptografado", localBean);
            }
            return listToArray(getPropertyList());
        } catch (IntrospectionException exception) {
            return null;
        }
    }


}
