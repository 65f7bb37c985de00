/*
 * Describes the editable properties of BradescoRazaoField for a bean builder, using helpers
 * inherited from BradescoSimpleBeanInfo. getPropertyDescriptors adds boolean and plain descriptors
 * only when getRes() returns null, attaches enumeration choices to four of them, and returns
 * getPropertyList() converted to an array. An IntrospectionException from any helper makes the
 * method return null instead of an array.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Estabelece as propriedades do BradescoRazaoField para o BeanBuilder.
 */
public class BradescoRazaoFieldBeanInfo extends BradescoSimpleBeanInfo {

	/**
	 * Construtor padrão
	 */
	public BradescoRazaoFieldBeanInfo() {
		super();
	}

	/**
	 * Acrescenta os descritores de propriedade para BradescoRazaoField,
	 * incluindo os valores de enumeração para evaluator, formatter,
	 * textPosition e labelAlignment.
	 * 
	 * @return PropertyDescriptor[] Descritores das propriedades de capitura.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			// propDesc holds whatever the last helper call returned, so each setValue below
			// applies to the descriptor added just before it; reordering the calls would attach
			// choices to the wrong property.
			PropertyDescriptor propDesc;

			// Verifica se já foi feito algum descritor
			if (getRes() == null) {

				// Reached only when getRes() returns null; otherwise no descriptor is added and
				// the method goes straight to converting the current list.
				Class localBean = BradescoRazaoField.class;

				propDesc = addBooleanPropertyDescriptor("activated",
						"Activated", localBean);

				propDesc = addBooleanPropertyDescriptor("observable",
						"Observable", localBean);

				propDesc = addBooleanPropertyDescriptor("criptografado",
						"Criptografado", localBean);

				propDesc = addBooleanPropertyDescriptor("editable", "Editable",
						localBean);

				propDesc = addBooleanPropertyDescriptor("componentVisible",
						"Visible", localBean);

				propDesc = addBooleanPropertyDescriptor("compulsory",
						"Mandatory", localBean);

				propDesc = addBooleanPropertyDescriptor("validable",
						"Validable", localBean);

				propDesc = addBooleanPropertyDescriptor("stretched",
						"ContentAdjust", localBean);

				propDesc = addBooleanPropertyDescriptor(
						"showButtonSearchVisible", "ShowButttonSearch",
						localBean);

				propDesc = addPropertyDescriptor("nextFocusableElementId",
						"NextFocusableElementID", localBean);

				propDesc = addPropertyDescriptor("maxLabelChars",
						"MaxLabelCharLength", localBean);

				propDesc = addPropertyDescriptor("dataId", "IDData", localBean);

				propDesc = addPropertyDescriptor("evaluator", "Evaluator",
						localBean);

				// Each enumeration entry is a triple in the java.beans enumerationValues
				// convention: display text, stored value and the Java initialization string. Here
				// the display text comes from getText("evaluatorRazao") and the stored value is
				// the string "DefaultRazaoVerifier".
				propDesc
						.setValue("enumerationValues", new Object[] {
								getText("evaluatorRazao"),
								"DefaultRazaoVerifier",
								"br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_RAZAO_VERIFIER", });

				propDesc = addPropertyDescriptor("formatter", "Formatter",
						localBean);

				propDesc
						.setValue("enumerationValues", new Object[] {
								getText("formatterRazao"),
								"DefaultRazaoFormatter",
								"br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_RAZAO_FORMATTER", });

				propDesc = addPropertyDescriptor("textPosition",
						"TextPosition", localBean);
				// Four triples map Left, Right, Top and Bottom to Integer 0 to 3; choosing Top,
				// for example, stores 2 and generates Constants.TOP.
				propDesc.setValue("enumerationValues", new Object[] {
						getText("Left"), new Integer(0),
						"br.com.elnoza.core.ui.beans.helper.Constants.LEFT",
						getText("Right"), new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.RIGHT",
						getText("Top"), new Integer(2),
						"br.com.elnoza.core.ui.beans.helper.Constants.TOP",
						getText("Bottom"), new Integer(3),
						"br.com.elnoza.core.ui.beans.helper.Constants.BOTTOM", });

				propDesc = addPropertyDescriptor("labelAlignment",
						"TextAlignment", localBean);
				// Alignment has its own codes, 0 to 2 for Left, Center and Right, so Right stores
				// 2 here but 1 in textPosition.
				propDesc.setValue("enumerationValues", new Object[] {
						getText("Left"), new Integer(0),
						"br.com.elnoza.core.ui.beans.helper.Constants.HLEFT",
						getText("Center"), new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.HCENTER",
						getText("Right"), new Integer(2),
						"br.com.elnoza.core.ui.beans.helper.Constants.HRIGHT", });

				propDesc = addPropertyDescriptor("iconId", "IconID", localBean);
				propDesc = addPropertyDescriptor("infoTextId", "InfoTextID",
						localBean);

				propDesc = addBooleanPropertyDescriptor("paintBorder",
						"PaintBorder", localBean);

				propDesc = addPropertyDescriptor("gainFocusEvent",
						"GainFocusEvent", localBean);

				propDesc = addPropertyDescriptor("loseFocusEvent",
						"LostFocusEvent", localBean);

				propDesc = addPropertyDescriptor("modifyContentEvent",
						"ModifyContentEvent", localBean);

				propDesc = addPropertyDescriptor("actionEvent", "ActionEvent",
						localBean);

				propDesc = addPropertyDescriptor("xMLPopupMenu",
						"XMLPopupMenu", localBean);

				propDesc = addBooleanPropertyDescriptor("outputField",
						"OutputField", localBean);
				
				propDesc = addPropertyDescriptor("extraValidationEvent",
						"ExtraValidation", localBean);
			}
			return listToArray(getPropertyList());
		} catch (IntrospectionException e) {

			// falha na introspecção: retorna null
		}
		// Reached only after a helper threw IntrospectionException, so callers must handle a null
		// result.
		return null;
	}
}
