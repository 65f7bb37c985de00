/*
 * Describes the properties of BradescoDateField to a JavaBeans builder tool.
 * getPropertyDescriptors registers boolean and general descriptors through inherited helpers. It
 * attaches enumerationValues choices to the evaluator, formatter, text position, label alignment
 * and spinner interval properties, then returns the inherited property list as an array. The date
 * choices store the pattern text itself, while their source text names a constant.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Classe responsável por definir a interface BEANS do componente Data.
 */
public class BradescoDateFieldBeanInfo extends BradescoSimpleBeanInfo {

	@Override
	public PropertyDescriptor[] getPropertyDescriptors() {

		try {
			// The additions run only while getRes() returns null; otherwise the method only
			// converts the list returned by getPropertyList().
			if (getRes() == null) {

				Class localBean = BradescoDateField.class;
				// Holds the descriptor from the latest add call, which is the one each following
				// setValue decorates.
				PropertyDescriptor propDesc;

				propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
				propDesc = addBooleanPropertyDescriptor("observable", "Observable", localBean);
				propDesc = addBooleanPropertyDescriptor("editable", "Editable", localBean);
				propDesc = addBooleanPropertyDescriptor("validable", "Validable", localBean);
				propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
	            propDesc = addBooleanPropertyDescriptor("criptografado", "Criptografado", localBean);
				propDesc = addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);
				propDesc = addBooleanPropertyDescriptor("stretched", "ContentAdjust", localBean);
				propDesc = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
				propDesc = addPropertyDescriptor("dataId", "IDData", localBean);
				propDesc = addPropertyDescriptor("evaluator", "Evaluator", localBean);
				
				// Each choice is a triple of label, stored value and source text, and here the
				// stored value is the pattern string. For example, picking dd/MM/yy stores
				// "dd/MM/yy" and writes Constants.DATE_VERIFIER_DDMMYY_WITH_SEPARATORS. The list
				// holds eleven patterns: forms with and without separators, plus a dotted
				// day-month-year form.
				propDesc.setValue(
					"enumerationValues",
					new Object[] {
						getText("dd/MM/yyyy"),
						"dd/MM/yyyy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_DATE_VERIFIER_WITH_SEPARATORS",
						getText("dd/MM/yy"),
						"dd/MM/yy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DATE_VERIFIER_DDMMYY_WITH_SEPARATORS",
						getText("MM/yyyy"),
						"MM/yyyy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DATE_VERIFIER_MMYYYY_WITH_SEPARATORS",
						getText("MM/yy"),
						"MM/yy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DATE_VERIFIER_MMYY_WITH_SEPARATORS",
						getText("ddMMyyyy"),
						"ddMMyyyy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_DATE_VERIFIER",
						getText("ddMMyy"),
						"ddMMyy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DATE_VERIFIER_DDMMYY",
						getText("MMyyyy"),
						"MMyyyy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DATE_VERIFIER_MMYYYY",
						getText("MMyy"),
						"MMyy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DATE_VERIFIER_MMYY",
						getText("yyyy"),
						"yyyy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DATE_VERIFIER_YYYY",
						getText("yy"),
						"yy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DATE_VERIFIER_YY",
						getText("dd.MM.yyyy"),
						"dd.MM.yyyy",
					"br.com.elnoza.core.ui.beans.helper.Constants.DATE_WITH_POINTS_VERIFIER"});
				propDesc = addPropertyDescriptor("formatter", "Formatter", localBean);
				
				// The formatter list offers only six patterns, the slash-separated and year-only
				// ones. The separator-less and dotted evaluator patterns have no formatter
				// counterpart here, and nothing in this method ties the two choices together.
				propDesc.setValue(
					"enumerationValues",
					new Object[] {
						getText("dd/MM/yyyy"),
						"dd/MM/yyyy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_DATE_FORMATTER",
						getText("dd/MM/yy"),
						"dd/MM/yy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DATE_FORMATTER_DDMMYY",
						getText("MM/yyyy"),
						"MM/yyyy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DATE_FORMATTER_MMYYYY",
						getText("MM/yy"),
						"MM/yy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DATE_FORMATTER_MMYY",
						getText("yyyy"),
						"yyyy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DATE_FORMATTER_YYYY",
						getText("yy"),
						"yy",
						"br.com.elnoza.core.ui.beans.helper.Constants.DATE_FORMATTER_YY"});				
				propDesc = addPropertyDescriptor("textId", "TextID", localBean);
				propDesc = addPropertyDescriptor("maxLabelChars", "MaxLabelCharLength", localBean);
				propDesc = addPropertyDescriptor("textPosition", "TextPosition", localBean);
				
				// Four positions are stored as Integers 0 to 3, from Left through Bottom, each
				// named by its Constants entry.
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
				propDesc = addPropertyDescriptor("labelAlignment", "TextAlignment", localBean);
				
				// Alignment has its own three H-prefixed choices, 0 to 2, separate from the
				// TextPosition values even though both lists begin with a Left label.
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
					addBooleanPropertyDescriptor("paintBorder", "PaintBorder", localBean);
				propDesc = addBooleanPropertyDescriptor("showSpinner", "ShowSpinner", localBean);
				propDesc = addPropertyDescriptor("spinnerInterval", "SpinnerInterval", localBean);
				
				// Unlike the other lists, the stored Integers here are not 0-based positions: Day
				// stores 5, Month 2 and Year 1, and each is written into source as the matching
				// CALENDAR_FIELD constant. The number and the name are separate entries, so
				// editing one does not update the other.
				propDesc.setValue(
					"enumerationValues",
					new Object[] {
						getText("Day"),
						new Integer(5),
						"br.com.elnoza.core.ui.beans.helper.Constants.CALENDAR_FIELD_DAY",
						getText("Month"),
						new Integer(2),
						"br.com.elnoza.core.ui.beans.helper.Constants.CALENDAR_FIELD_MONTH",
						getText("Year"),
						new Integer(1),
						"br.com.elnoza.core.ui.beans.helper.Constants.CALENDAR_FIELD_YEAR" });
				propDesc = addBooleanPropertyDescriptor("showCalendar", "ShowCalendar", localBean);
				propDesc = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
				propDesc = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
				propDesc =
					addPropertyDescriptor(
						"modifyContentEvent",
						"ModifyContentEvent",
						localBean);
				propDesc = addPropertyDescriptor("xMLPopupMenu", "XMLPopupMenu", localBean);
				propDesc = addBooleanPropertyDescriptor("outputField", "OutputField", localBean);
				propDesc =
					addPropertyDescriptor(
						"extraValidationEvent",
						"ExtraValidation",
						localBean);
				propDesc =
					addBooleanPropertyDescriptor(
						"runTimeFormatter",
						"RunTimeFormatter",
						localBean);
				
			}
			
			// Runs whether or not the additions were made, and converts the inherited list with
			// listToArray.
			return listToArray(getPropertyList());
		} catch (IntrospectionException e) {
			// An IntrospectionException from any add call abandons the remaining additions and
			// returns null.
			return null;
		}

	}

}
