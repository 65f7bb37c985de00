/*
 * Describes the properties of BradescoCombo to a JavaBeans builder tool by overriding
 * getPropertyDescriptors. The method registers boolean and general descriptors through inherited
 * helpers, attaches enumerationValues lists to the three properties that take fixed choices, and
 * then returns the inherited property list as an array.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Classe responsável por definir a interface BEANS do componente Combo.
 */
public class BradescoComboBeanInfo extends BradescoSimpleBeanInfo {

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {

		try {

			// Descriptors are added only while getRes() returns null. When it returns anything
			// else, the additions are skipped and the method returns whatever getPropertyList()
			// already holds.
			if (getRes() == null) {

				Class localBean = BradescoCombo.class;
				// Every add call reassigns this, so each setValue below acts on the descriptor
				// added just before it. Moving a setValue away from its add would attach the
				// choices to the wrong property.
				PropertyDescriptor propDesc;

				propDesc = addBooleanPropertyDescriptor("syncron", "Syncron", localBean);
				propDesc = addBooleanPropertyDescriptor("editable", "Editable", localBean);
				propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
				propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
				propDesc = addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);
				propDesc = addBooleanPropertyDescriptor("validable", "Validable", localBean);
				propDesc = addBooleanPropertyDescriptor("stretched", "ContentAdjust", localBean);
				propDesc =
					addPropertyDescriptor(
						"nextFocusableElementId",
						"NextFocusableElementID",
						localBean);
				propDesc = addPropertyDescriptor("dataId", "IDData", localBean);
				propDesc = addPropertyDescriptor("valueId", "IDValue", localBean);
				propDesc = addPropertyDescriptor("maxListChars", "MaxCharLength", localBean);
				propDesc = addPropertyDescriptor("textId", "TextID", localBean);
				propDesc =
					addPropertyDescriptor(
						"maxLabelChars",
						"MaxLabelCharLength",
						localBean);
				propDesc =
					addPropertyDescriptor("textPosition", "TextPosition", localBean);
				
				// The enumerationValues array is read in triples: a label from getText, the stored
				// Integer value and the Java source text naming the constant. For example, Right
				// stores 1 and is written as Constants.RIGHT. The three entries of a choice must
				// stay together, because only their positions show where one choice ends and the
				// next begins.
				propDesc.setValue(
					"enumerationValues",
					new Object[] {
						getText("Left"),
						new Integer(0),
						"br.com.elnoza.core.ui.beans.helper.Constants.LEFT",
						getText("Right"),
						new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.RIGHT",
						getText("Top"),
						new Integer(2),
						"br.com.elnoza.core.ui.beans.helper.Constants.TOP",
						getText("Bottom"),
						new Integer(3),
						"br.com.elnoza.core.ui.beans.helper.Constants.BOTTOM" });
				propDesc =
					addPropertyDescriptor(
						"labelAlignment",
						"TextAlignment",
						localBean);
				
				// Uses the same triple layout with three choices stored as 0 to 2, named by the
				// H-prefixed constants rather than the four TextPosition ones.
				propDesc.setValue(
					"enumerationValues",
					new Object[] {
						getText("Left"),
						new Integer(0),
						"br.com.elnoza.core.ui.beans.helper.Constants.HLEFT",
						getText("Center"),
						new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.HCENTER",
						getText("Right"),
						new Integer(2),
						"br.com.elnoza.core.ui.beans.helper.Constants.HRIGHT" });
				propDesc = addPropertyDescriptor("iconId", "IconID", localBean);
				propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
				propDesc =
					addPropertyDescriptor(
						"selectedIndexId",
						"SelectedIndexID",
						localBean);
				propDesc =
					addPropertyDescriptor(
						"selectedObjectId",
						"SelectionDataID",
						localBean);
				propDesc = addPropertyDescriptor("selectedValue", "SelectedValue", localBean);
				propDesc = addPropertyDescriptor("searchMode", "SearchType", localBean);
				
				// The search choices run from NoSearch, stored as 0, to LetterSearch, stored as 2,
				// and each is tied to a Constants query name.
				propDesc.setValue(
					"enumerationValues",
					new Object[] {
						getText("NoSearch"),
						new Integer(0),
						"br.com.elnoza.core.ui.beans.helper.Constants.NO_QUERY",
						getText("FirstLetterSearch"),
						new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.QUERY_BY_CHAR",
						getText("LetterSearch"),
						new Integer(2),
						"br.com.elnoza.core.ui.beans.helper.Constants.QUERY_BY_WORD" });
				propDesc =
					addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
				propDesc =
					addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
				propDesc =
					addPropertyDescriptor(
						"changeSelectionEvent",
						"ChangeSelectionEvent",
						localBean);
				propDesc = addBooleanPropertyDescriptor("observable", "Observable", localBean);
				propDesc =
					addBooleanPropertyDescriptor("outputField", "OutputField", localBean);
				propDesc =
					addPropertyDescriptor(
						"extraValidationEvent",
						"ExtraValidation",
						localBean);
                propDesc =
                    addBooleanPropertyDescriptor(
                        "criptografado",
                        "Criptografado",
                        localBean);
                propDesc =
                    addBooleanPropertyDescriptor(
                        "ordenar",
                        "Ordenar",
                        localBean);
				
			}

			// Reached on both branches of the getRes() check, so the returned array is built from
			// the inherited list either way.
			return listToArray(getPropertyList());

		} catch (IntrospectionException e) {
			// Any IntrospectionException raised while adding descriptors ends the method with null
			// instead of an array, so callers get no partial list from this call.
			return null;
		}
	}

}
