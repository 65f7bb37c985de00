/*
 * Describes the amount field's bean properties for a visual builder. When getRes() is null, the
 * method registers each property through the inherited add helpers and attaches value lists to the
 * properties that offer fixed choices. In both cases it returns the inherited property list as an
 * array. The order of calls matters, because each setValue targets whatever descriptor the most
 * recent add call returned.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoAmountFieldBeanInfo extends BradescoSimpleBeanInfo {
  /* (non-Javadoc)
   * @see java.beans.BeanInfo#getPropertyDescriptors()
   */
  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // When getRes() is not null, nothing is added here and only the existing list is returned.
      if (getRes() == null) {
        Class localBean = BradescoAmountField.class;
        PropertyDescriptor propDesc = this.addBooleanPropertyDescriptor("activated", "Activated",
            localBean);

        propDesc = this.addBooleanPropertyDescriptor("observable", "Observable",
            localBean);

        propDesc = this.addBooleanPropertyDescriptor("editable", "Editable",
            localBean);

        propDesc = this.addBooleanPropertyDescriptor("validable", "Validable",
            localBean);

        propDesc = this.addBooleanPropertyDescriptor("componentVisible", "Visible",
            localBean);

        propDesc = this.addBooleanPropertyDescriptor("compulsory", "Mandatory",
            localBean);

        propDesc = this.addBooleanPropertyDescriptor("criptografado", "Criptografado",
            localBean);

        propDesc = this.addBooleanPropertyDescriptor("stretched", "ContentAdjust",
            localBean);

        // These descriptors are added through the general helper, not the boolean one. Of the next
        // three, only evaluator, the last, gets a value list.
        propDesc = this.addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID",
            localBean);
        propDesc = this.addPropertyDescriptor("dataId", "IDData",
            localBean);
        propDesc = this.addPropertyDescriptor("evaluator", "Evaluator",
            localBean);
        // Each enumerationValues entry is a triple: display text, stored value, and the Java
        // expression a builder writes into generated code. Here the stored values are verifier
        // names held as strings, giving four choices.
        Object list[] = { getText("NumericalWithDecimal"), "DefaultDecimalVerifier", "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_DECIMAL_VERIFIER",
            getText("NumericalWithDecimalDigit"), "DefaultDecimalVerifierWithSeparatorsDigit", "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_DECIMAL_VERIFIER_DIGIT",
            getText("NumericalWithDecimalPositive"), "DefaultDecimalPositiveVerifier", "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_DECIMAL_POSITIVE_VERIFIER",
            getText("NumericalWithDecimalDigitPositive"), "DefaultDecimalVerifierWithSeparatorsDigitPositive", "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_DECIMAL_VERIFIER_DIGIT_POSITIVE"
        };
        // propDesc holds the evaluator descriptor at this point, so inserting another add call
        // before this line would attach the list to the wrong property.
        propDesc.setValue("enumerationValues", list);

        propDesc = this.addPropertyDescriptor("formatter", "Formatter",
            localBean);
        // Uses the same triple layout for the formatter, with six choices. The two clean-on-focus
        // entries have no counterpart in the evaluator list.
        Object list1[] = { getText("NumericalWithDecimal"), "DefaultDecimalFormatter", "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_DECIMAL_FORMATTER",
            getText("NumericalWithDecimalDigit"), "DefaultDecimalFormatterDigit", "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_DECIMAL_FORMATTER_DIGIT",
            getText("NumericalWithDecimalPositive"), "DefaultDecimalPositiveFormatter", "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_DECIMAL_POSITIVE_FORMATTER",
            getText("NumericalWithDecimalDigitPositive"), "DefaultDecimalFormatterDigitPositive", "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_DECIMAL_FORMATTER_DIGIT_POSITIVE",
            getText("NumericalWithDecimalDigitCleanOnFocus"), "DecimalCleanOnFocusFormatter", "br.com.elnoza.core.ui.beans.helper.Constants.DECIMAL_CLEAN_ON_FOCUS_FORMATTER",
            getText("NumericalWithDecimalDigitPositiveCleanOnFocus"), "DecimalCleanOnFocusFormatterPositive", "br.com.elnoza.core.ui.beans.helper.Constants.DECIMAL_CLEAN_ON_FOCUS_FORMATTER_POSITIVE"
        };
        propDesc.setValue("enumerationValues", list1);
        propDesc = this.addPropertyDescriptor("textId", "TextID",
            localBean);
        propDesc = this.addPropertyDescriptor("maxLabelChars", "MaxLabelCharLength",
            localBean);
        propDesc = this.addPropertyDescriptor("maxFieldDigits", "MaxFieldDigits",
            localBean);
        propDesc = this.addPropertyDescriptor("decimalDigits", "DecimalDigits",
            localBean);

        propDesc = this.addPropertyDescriptor("textPosition", "TextPosition",
            localBean);

        // textPosition stores the Integer codes 0 to 3, for left, right, top and bottom in that
        // order.
        Object[] list3 = { getText("Left"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.LEFT",
            getText("Right"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.RIGHT",
            getText("Top"), new Integer(2), "br.com.elnoza.core.ui.beans.helper.Constants.TOP",
            getText("Bottom"), new Integer(3), "br.com.elnoza.core.ui.beans.helper.Constants.BOTTOM"
        };
        propDesc.setValue("enumerationValues", list3);
        propDesc = this.addPropertyDescriptor("iconId", "IconID",
            localBean);
        propDesc = this.addPropertyDescriptor("infoTextId", "InfoTextID",
            localBean);
        propDesc = this.addBooleanPropertyDescriptor("paintBorder", "PaintBorder",
            localBean);
        propDesc = this.addBooleanPropertyDescriptor("redNegatives", "RedNegatives",
            localBean);
        propDesc = this.addBooleanPropertyDescriptor("showSpinner", "ShowSpinner",
            localBean);
        propDesc = this.addPropertyDescriptor("spinnerInterval", "SpinnerInterval",
            localBean);
        
        propDesc = this.addBooleanPropertyDescriptor("showCalculator", "ShowCalculator",
            localBean);

        propDesc = this.addBooleanPropertyDescriptor("showCurrency", "ShowCurrency",
        		localBean);
        
        propDesc = this.addPropertyDescriptor("currencyPosition", "CurrencyPosition",
            localBean);

        // currencyPosition offers only the first two of those codes: left as 0 and right as 1.
        Object[] list4 = { getText("Left"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.LEFT",
            getText("Right"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.RIGHT"
        };
        propDesc.setValue("enumerationValues", list4);
        propDesc = this.addPropertyDescriptor("labelAlignment", "TextAlignment",
            localBean);

        // labelAlignment uses its own codes from the H constants. Here right is 2, while in the
        // position lists right is 1, so the two sets of codes cannot be swapped for each other.
        Object[] list5 = { getText("Left"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.HLEFT",
            getText("Center"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.HCENTER",
            getText("Right"), new Integer(2), "br.com.elnoza.core.ui.beans.helper.Constants.HRIGHT"
        };
        propDesc.setValue("enumerationValues", list5);
        propDesc = this.addPropertyDescriptor("gainFocusEvent", "GainFocusEvent",
            localBean);
        propDesc = this.addPropertyDescriptor("loseFocusEvent", "LostFocusEvent",
            localBean);

        // modifyContentEvent
        propDesc = this.addPropertyDescriptor("modifyContentEvent", "ModifyContentEvent",
            localBean);
        
        // None of the remaining descriptors gets a value list.
        propDesc = this.addPropertyDescriptor("xMLPopupMenu", "XMLPopupMenu", localBean);
        
        propDesc = this.addBooleanPropertyDescriptor("outputField", "OutputField", localBean);
        
        propDesc = this.addPropertyDescriptor("extraValidationEvent", "ExtraValidation", localBean);
        
      }
      // The array comes from the inherited list, so when this call did the registering, its
      // content and order follow the add calls above.
      return this.listToArray(this.getPropertyList());
    } catch (IntrospectionException ex) {
      // Returns null if any add call throws. The java.beans Introspector takes a null result as a
      // request to find the properties by automatic analysis instead.
      return null;
    }
  }
}
