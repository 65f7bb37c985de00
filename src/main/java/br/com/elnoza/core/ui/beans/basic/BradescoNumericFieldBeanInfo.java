/*
 * Describes the editable properties of BradescoNumericField to JavaBeans tooling.
 * getPropertyDescriptors registers each property through the inherited add helpers and attaches
 * choice lists to the descriptors that accept only fixed values. It then returns whatever list the
 * base class holds. Registration happens only while getRes() is null. Each enumeration must be set
 * right after its own add call, because setValue acts on whichever descriptor the last call
 * returned.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoNumericFieldBeanInfo extends BradescoSimpleBeanInfo {

    /**
     * Builds and returns the numeric field's property descriptors; a null result is the JavaBeans
     * signal for the Introspector to fall back to reflection on the bean class.
     */
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // Registration runs only when getRes() returns null; otherwise nothing is added and
            // the method just returns the list the base class already holds.
            if ( getRes() == null ) {
                // Passed to every add call so each descriptor is resolved against the numeric
                // field class rather than this info class.
                Class beanClass = BradescoNumericField.class;

				// Holds the descriptor from the most recent add call; most assignments are
				// overwritten unused, and it matters only where a setValue call follows.
				PropertyDescriptor propDesc;
				// The first argument is the bean property name and the second a label key; boolean
				// properties go through their own helper.
				propDesc = addBooleanPropertyDescriptor("activated", "Activated", beanClass);
				propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", beanClass);
				propDesc = addBooleanPropertyDescriptor("observable", "Observable", beanClass);
				propDesc = addBooleanPropertyDescriptor("criptografado", "Criptografado", beanClass);
				propDesc = addBooleanPropertyDescriptor("editable", "Editable", beanClass);
				propDesc = addBooleanPropertyDescriptor("compulsory", "Mandatory", beanClass);
				propDesc = addBooleanPropertyDescriptor("validable", "Validable", beanClass);
				propDesc = addBooleanPropertyDescriptor("stretched", "ContentAdjust", beanClass);
				propDesc = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", beanClass);
				propDesc = addPropertyDescriptor("dataId", "IDData", beanClass);
				propDesc = addPropertyDescriptor("evaluator", "Evaluator", beanClass);
				
				// Enumeration entries come in triples of displayed label, stored value and the
				// Java expression a builder writes into generated code, so the eight verifier
				// choices make 24 elements, and a missing element would shift every later triple.
				// Here the stored value is a verifier name string.
				propDesc.setValue("enumerationValues", new Object[] {

					getText("Numerical"),
					"DefaultNumericVerifier",
	                "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_NUMERIC_VERIFIER",

					getText("NumericalWithSeparators"),
					"DefaultNumericVerifierWithSeparators",
	                "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_NUMERIC_VERIFIER_WITH_SEPARATORS",

					getText("OnlyDigits"),
					"NumericTextNoFillZeroVerifier",
	                "br.com.elnoza.core.ui.beans.helper.Constants.NUMERIC_NO_FILL_VERIFIER",

					getText("OnlyDigitsFillZeroes"),
					"NumericTextVerifier",
					"br.com.elnoza.core.ui.beans.helper.Constants.NUMERIC_TEXT_VERIFIER",

					getText("OnlyDigitsDig"),
					"NumericNoFillVerifierDig",
					"br.com.elnoza.core.ui.beans.helper.Constants.NUMERIC_NO_FILL_VERIFIER_DIG",
					
					getText("NumericNotFormat"),
					"NumericNoVerifier",
					"br.com.elnoza.core.ui.beans.helper.Constants.NUMERIC_NOT_VERIFIER",
					
					getText("NumericNotFormatPositive"),
					"NumericNoVerifierPositive",
					"br.com.elnoza.core.ui.beans.helper.Constants.NUMERIC_NOT_VERIFIER_POSITIVE",
					
					getText("NumericalWithSignalDig"),
					"DefaultNumericVerifierDig",
	                "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_NUMERIC_VERIFIER_DIGIT",
				});
				
				propDesc = addPropertyDescriptor("formatter", "Formatter", beanClass);
				
				// Uses the same triple layout for seven formatter choices; each shares its label
				// with a verifier choice above, except NumericalWithSeparators, which has no
				// formatter entry.
				propDesc.setValue("enumerationValues", new Object[] {
					
					getText("Numerical"),
	                "DefaultNumericFormatter",
	                "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_NUMERIC_FORMATTER",

					getText("OnlyDigits"),
	                "NumericTextNoFillZeroFormatter",
	                "br.com.elnoza.core.ui.beans.helper.Constants.NUMERIC_NO_FILL_FORMATTER",

					getText("OnlyDigitsFillZeroes"),
					"NumericTextFormatter",
					"br.com.elnoza.core.ui.beans.helper.Constants.NUMERIC_TEXT_FORMATTER",

					getText("OnlyDigitsDig"),
					"NumericNotFormatterDig",
					"br.com.elnoza.core.ui.beans.helper.Constants.NUMERIC_NO_FILL_FORMATTER_DIG",
					
					getText("NumericNotFormat"),
					"NumericNotFormatter",
					"br.com.elnoza.core.ui.beans.helper.Constants.NUMERIC_NOT_FORMATTER",
					
					getText("NumericNotFormatPositive"),
					"DefaultNumericFormatterPositive",
					"br.com.elnoza.core.ui.beans.helper.Constants.NUMERIC_NOT_FORMATTER_POSITIVE",
					
					getText("NumericalWithSignalDig"),
	                "DefaultNumericFormattereDig",
	                "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_NUMERIC_FORMATTER_DIG",
				});
				propDesc = addPropertyDescriptor("textId", "TextID", beanClass);
				propDesc = addPropertyDescriptor("maxLabelChars", "MaxLabelCharLength", beanClass);
				propDesc = addPropertyDescriptor("maxFieldDigits", "MaxFieldDigits", beanClass);
				propDesc = addPropertyDescriptor("textPosition", "TextPosition", beanClass);
				
				// Only textPosition receives this list; maxLabelChars and maxFieldDigits, added
				// just before, stay free values. Positions are stored as integers 0 to 3, so
				// choosing Top stores 2 and writes Constants.TOP.
				propDesc.setValue("enumerationValues", new Object[] {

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
					"br.com.elnoza.core.ui.beans.helper.Constants.BOTTOM",
				});
				propDesc = addPropertyDescriptor("iconId", "IconID", beanClass);
                propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", beanClass);
                propDesc = addBooleanPropertyDescriptor("paintBorder", "PaintBorder", beanClass);
                propDesc = addBooleanPropertyDescriptor("redNegatives", "RedNegatives", beanClass);
				propDesc = addBooleanPropertyDescriptor("showSpinner", "ShowSpinner", beanClass);
				propDesc = addPropertyDescriptor ("spinnerInterval", "SpinnerInterval" ,beanClass);
				propDesc = addBooleanPropertyDescriptor("showCalculator", "ShowCalculator", beanClass);
				propDesc = addBooleanPropertyDescriptor("showCurrency", "ShowCurrency", beanClass);
				propDesc = addPropertyDescriptor ("currencyPosition", "CurrencyPosition", beanClass);

                // Currency position offers only the first two text positions, Left as 0 and Right
                // as 1, with the same constants.
                propDesc.setValue("enumerationValues", new Object[] {

					getText("Left"),
					new Integer(0),
					"br.com.elnoza.core.ui.beans.helper.Constants.LEFT",

					getText("Right"),
					new Integer(1),
					"br.com.elnoza.core.ui.beans.helper.Constants.RIGHT",
				});

				propDesc = addPropertyDescriptor("labelAlignment", "TextAlignment", beanClass);
				// Label alignment has its own numbering, so Right stores 2 here but 1 for
				// textPosition, and the HLEFT, HCENTER and HRIGHT constants are written instead.
				propDesc.setValue("enumerationValues", new Object[] {

					getText("Left"),
					new Integer(0),
					"br.com.elnoza.core.ui.beans.helper.Constants.HLEFT",

					getText("Center"),
					new Integer(1),
					"br.com.elnoza.core.ui.beans.helper.Constants.HCENTER",

					getText("Right"),
					new Integer(2),
					"br.com.elnoza.core.ui.beans.helper.Constants.HRIGHT",
				});
				// The event, popup menu and validation properties carry no enumeration and are
				// edited as free values.
				propDesc = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", beanClass);
				propDesc = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", beanClass);
				propDesc = addPropertyDescriptor("modifyContentEvent", "ModifyContentEvent", beanClass);
                propDesc = addPropertyDescriptor("xMLPopupMenu", "XMLPopupMenu", beanClass);
                propDesc = addBooleanPropertyDescriptor("outputField", "OutputField", beanClass);
                propDesc = addPropertyDescriptor("extraValidationEvent", "ExtraValidation", beanClass);
            }

            // Runs whether or not registration happened, turning the base class list into the
            // array the Introspector expects.
            return listToArray (getPropertyList ());
        }
        catch ( IntrospectionException e ) {
            // An IntrospectionException raised while building descriptors makes the method return
            // null, so the tool uses default introspection for the bean.
            return null;
        }
    }
}
