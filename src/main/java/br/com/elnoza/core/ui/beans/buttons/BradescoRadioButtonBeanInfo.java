/*
 * Describes BradescoRadioButton's properties for JavaBeans introspection. Each add call registers
 * one bean property with a display key, and the accumulated property list becomes the returned
 * array. The descriptors are built only while getRes() returns null.
 */
package br.com.elnoza.core.ui.beans.buttons;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Classe de beaninfo do componente BradescoRadioButton.
 */
public class BradescoRadioButtonBeanInfo extends BradescoSimpleBeanInfo {

	/**
	 * Método getPropertyDescriptors.
	 *
	 * @return PropertyDescriptor[]
	 * @see java.beans.SimpleBeanInfo#getPropertyDescriptors()
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			if (getRes() == null) {
				PropertyDescriptor propDesc;
				Class<BradescoRadioButton> bean = BradescoRadioButton.class;

				// Propriedades
				propDesc = addBooleanPropertyDescriptor("activated","Activated", bean);

				propDesc = addBooleanPropertyDescriptor("componentVisible","Visible", bean);

				propDesc = addPropertyDescriptor("nextFocusableElementId","NextFocusableElementID", bean);

				propDesc = addPropertyDescriptor("dataId", "DataID",bean);
				propDesc = addPropertyDescriptor("textId", "TextID", bean);

				propDesc = addPropertyDescriptor("adjust", "ContentAdjust",
						bean);
				// Each enumerationValues triple holds the display text, the stored integer and the
				// Java expression a design tool writes into generated code, so the editor offers
				// just these three choices for adjust.
				propDesc.setValue("enumerationValues",
					new Object[] {
						getText("SizeAdjust"),
						new Integer(0),
						"br.com.elnoza.core.ui.beans.helper.Constants.ADJUST_TO_CONTENT_SIZE",
						getText("HeightAdjust"),
						new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.ADJUST_TO_CONTENT_HEIGHT",
						getText("NoAdjust"),
						new Integer(2),
						"br.com.elnoza.core.ui.beans.helper.Constants.NO_ADJUST" });

				propDesc = addPropertyDescriptor("labelPosition","LabelPosition", bean);
				// Only two choices are listed because setLabelPosition throws
				// IllegalArgumentException for any value other than Constants.LEFT or
				// Constants.RIGHT.
				propDesc.setValue("enumerationValues",
					new Object[] {
						getText("Left"),
						new Integer(0),
						"br.com.elnoza.core.ui.beans.helper.Constants.LEFT",
						getText("Right"),
						new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.RIGHT" });

				propDesc = addPropertyDescriptor("infoTextId", "InfoTextID",bean);

				propDesc = addPropertyDescriptor("gainFocusEvent","GainFocusEvent", bean);
				propDesc = addPropertyDescriptor("loseFocusEvent","LostFocusEvent", bean);
				propDesc = addPropertyDescriptor("stateChangeEvent","StateChangeEvent", bean);
				propDesc = addPropertyDescriptor("selectionEvent","SelectionEvent", bean);
			}
			// Converts whatever the property list holds, including when the block above was
			// skipped.
			return listToArray(getPropertyList());
		} catch (IntrospectionException e) {
			// Returning null from getPropertyDescriptors makes the Introspector fall back to
			// automatic reflection instead of using a partial array.
			return null;
		}
	}
}
