/*
 * Describes the properties of BradescoGenericMaskField to a JavaBeans builder tool.
 * getPropertyDescriptors registers boolean and general descriptors through inherited helpers. It
 * attaches enumerationValues choices to the evaluator, formatter, text position, cursor position
 * and label alignment properties, then returns the inherited property list as an array. Evaluator
 * and formatter choices take their stored values from VerifierFactory and FormatterFactory
 * constants rather than literals.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Classe responsável por definir a interface BEANS do componente
 * MáscaraGenerica.
 */
public class BradescoGenericMaskFieldBeanInfo extends BradescoSimpleBeanInfo {

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {

		try {

			// The add calls run only while getRes() returns null; in any other case the list from
			// getPropertyList() is returned without additions.
			if (getRes() == null) {

				Class localBean = BradescoGenericMaskField.class;
				// Each add call replaces this reference, so a setValue always decorates the
				// property registered immediately before it.
				PropertyDescriptor propDesc;

				propDesc =
					addBooleanPropertyDescriptor(
						"activated",
						"Activated",
						localBean);
				propDesc =
					addBooleanPropertyDescriptor(
						"editable",
						"Editable",
						localBean);
				propDesc =
					addBooleanPropertyDescriptor(
						"componentVisible",
						"Visible",
						localBean);
				propDesc =
					addBooleanPropertyDescriptor(
						"compulsory",
						"Mandatory",
						localBean);
				propDesc =
					addBooleanPropertyDescriptor(
						"validable",
						"Validable",
						localBean);
				propDesc =
					addBooleanPropertyDescriptor(
						"stretched",
						"ContentAdjust",
						localBean);
		            propDesc =
		                    addBooleanPropertyDescriptor(
		                        "criptografado",
		                        "Criptografado",
		                        localBean);
				propDesc =
					addPropertyDescriptor(
						"nextFocusableElementId",
						"NextFocusableElementID",
						localBean);
				propDesc =
					addPropertyDescriptor("dataId", "IDData", localBean);
				propDesc = addPropertyDescriptor("evaluator", "Evaluator", localBean);
				
				// Each choice is a triple of label, stored value and source text. The stored value
				// is the VerifierFactory constant itself and the source text names that same
				// constant, so the two cannot drift apart when the constant's value changes. Three
				// evaluators are offered: free format plus the two ReceitaJudiciaria verifiers.
				propDesc.setValue(
					"enumerationValues",
					new Object[] {
						getText("Freeformat"),
						VerifierFactory.FREE_FORMAT_VERIFIER,
						"br.com.elnoza.core.ui.beans.verifiers.VerifierFactory.FREE_FORMAT_VERIFIER",
						getText("evaluatorNumeroGuiaReceitaJudiciaria"),
						VerifierFactory.NUMERO_GUIA_RECEITA_JUDICIARIA_VERIFIER,
						"br.com.elnoza.core.ui.beans.verifiers.VerifierFactory.NUMERO_GUIA_RECEITA_JUDICIARIA_VERIFIER",
						getText("evaluatorCodigoReceitaJudiciaria"),
						VerifierFactory.CODIGO_RECEITA_JUDICIARIA_VERIFIER,
						"br.com.elnoza.core.ui.beans.verifiers.VerifierFactory.CODIGO_RECEITA_JUDICIARIA_VERIFIER" });
				propDesc =
					addPropertyDescriptor("formatter", "Formatter", localBean);
				
				// Mirrors the evaluator list with FormatterFactory constants; the two
				// ReceitaJudiciaria choices use the _EDIT formatter constants.
				propDesc.setValue(
					"enumerationValues",
					new Object[] {
						getText("Freeformat"),
						FormatterFactory.FREE_FORMAT_FORMATTER,
						"br.com.elnoza.core.ui.beans.formatters.FormatterFactory.FREE_FORMAT_FORMATTER",
						getText("formatterNumeroGuiaReceitaJudiciaria"),
						FormatterFactory.NUMERO_GUIA_RECEITA_JUDICIARIA_FORMATTER_EDIT,
						"br.com.elnoza.core.ui.beans.formatters.FormatterFactory.NUMERO_GUIA_RECEITA_JUDICIARIA_FORMATTER_EDIT",
						getText("formatterCodigoReceitaJudiciaria"),
						FormatterFactory.CODIGO_RECEITA_JUDICIARIA_FORMATTER_EDIT,
						"br.com.elnoza.core.ui.beans.formatters.FormatterFactory.CODIGO_RECEITA_JUDICIARIA_FORMATTER_EDIT" });
				propDesc = addPropertyDescriptor("textId", "TextID", localBean);
				// maxFieldChars is described only for this bean; the combo and date descriptors
				// have no such property.
				propDesc =
					addPropertyDescriptor(
						"maxFieldChars",
						"MaxFieldChars",
						localBean);
				propDesc =
					addPropertyDescriptor(
						"maxLabelChars",
						"MaxLabelCharLength",
						localBean);
				propDesc =
					addPropertyDescriptor(
						"textPosition",
						"TextPosition",
						localBean);
				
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
						"cursorPosition",
						"CursorPosition",
						localBean);
				
				// Cursor position has two choices, Begin stored as 0 and End as 1, named by the
				// CURSOR_BEGIN and CURSOR_END constants.
				propDesc.setValue(
					"enumerationValues",
					new Object[] {
						getText("Begin"),
						new Integer(0),
						"br.com.elnoza.core.ui.beans.helper.Constants.CURSOR_BEGIN",
						getText("End"),
						new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.CURSOR_END" });
				propDesc =
					addPropertyDescriptor(
						"labelAlignment",
						"TextAlignment",
						localBean);
				
				// Alignment uses the H-prefixed constants with values 0 to 2, kept separate from
				// the four TextPosition values above even though both lists start with a Left
				// label.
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
					addBooleanPropertyDescriptor(
						"paintBorder",
						"PaintBorder",
						localBean);
				propDesc =
					addPropertyDescriptor(
						"gainFocusEvent",
						"GainFocusEvent",
						localBean);
				propDesc =
					addPropertyDescriptor(
						"loseFocusEvent",
						"LostFocusEvent",
						localBean);
				propDesc =
					addPropertyDescriptor(
						"extraValidationEvent",
						"ExtraValidation",
						localBean);
				propDesc =
					addPropertyDescriptor(
						"modifyContentEvent",
						"ModifyContentEvent",
						localBean);
				propDesc =
					addPropertyDescriptor(
						"xMLPopupMenu",
						"XMLPopupMenu",
						localBean);
				propDesc =
					addBooleanPropertyDescriptor(
						"outputField",
						"OutputField",
						localBean);
				propDesc =
					addBooleanPropertyDescriptor(
						"observable",
						"Observable",
						localBean);
				// upperCase is the last descriptor added, and only this bean among the three
				// describes it.
				propDesc =
					addBooleanPropertyDescriptor(
						"upperCase",
						"UpperCase",
						localBean);
				
			}

			// Converts the inherited list whether or not descriptors were just added.
			return listToArray(getPropertyList());

		} catch (IntrospectionException e) {

			// Any IntrospectionException stops the remaining additions and yields null in place of
			// an array.
			return null;

		}

	}

}
