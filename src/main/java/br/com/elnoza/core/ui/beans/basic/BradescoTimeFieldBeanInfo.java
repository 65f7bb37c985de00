/*
 * Lists the design-time properties of BradescoTimeField for JavaBeans tools through a BeanInfo on
 * BradescoSimpleBeanInfo. getPropertyDescriptors registers flags, identifiers, events and
 * enumerated settings through the inherited add helpers only while getRes() returns null. It
 * always finishes with listToArray(getPropertyList()). Evaluator and formatter choices store time
 * pattern strings, while textPosition, labelAlignment and spinnerInterval store integers, each
 * list read in triples of label, value and source expression.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Owns no fields; the descriptors it registers are kept by the superclass.
 */
public class BradescoTimeFieldBeanInfo extends BradescoSimpleBeanInfo
{
    
    public BradescoTimeFieldBeanInfo()
    {
        super();
    }
    
    /**
     * A non-null getRes() skips registration and returns the existing list. While getRes() stays
     * null, each call adds every property again.
     */
    @Override
	public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            if(getRes() == null)
            {
                Class localBean = BradescoTimeField.class;
                // Each setValue below must follow the add whose descriptor it decorates, because
                // propDesc is overwritten by every add.
                PropertyDescriptor propDesc;
                
                propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
                propDesc = addBooleanPropertyDescriptor("observable", "Observable", localBean);
                propDesc = addBooleanPropertyDescriptor("editable", "Editable", localBean);
                propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
                propDesc = addBooleanPropertyDescriptor("criptografado", "Criptografado", localBean);
                
                propDesc = addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);
                // stretched is paired with the ContentAdjust key.
                propDesc = addBooleanPropertyDescriptor("stretched", "ContentAdjust", localBean);
                propDesc = addBooleanPropertyDescriptor("validable", "Validable", localBean);
                propDesc = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
                propDesc = addPropertyDescriptor("dataId", "IDData", localBean);
                // Each evaluator option stores the pattern string itself, so choosing the HH_mm
                // label stores "HH:mm". Three patterns carry colon separators and three are the
                // same layouts without them, such as HHmmss.
                propDesc = addPropertyDescriptor("evaluator", "Evaluator", localBean);
                propDesc.setValue(
                        "enumerationValues",
                        new Object[] {
                        	getText("HH_mm_ss"),
                            "HH:mm:ss",
                            "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_TIME_VERIFIER_WITH_SEPARATORS",
                            getText("HH_mm"),
                            "HH:mm",
                            "br.com.elnoza.core.ui.beans.helper.Constants.SIMPLE_TIME_VERIFIER_WITH_SEPARATORS",
                            getText("HH_mm_ss_SSS"),
                            "HH:mm:ss:SSS",
                            "br.com.elnoza.core.ui.beans.helper.Constants.MILISEC_TIME_VERIFIER_WITH_SEPARATORS",
                            getText("HHmmss"),
                            "HHmmss",
                            "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_TIME_VERIFIER",
                            getText("HHmm"),
                            "HHmm",
                            "br.com.elnoza.core.ui.beans.helper.Constants.SIMPLE_TIME_VERIFIER",
                            getText("HHmmssSSS"),
                            "HHmmssSSS",
                            "br.com.elnoza.core.ui.beans.helper.Constants.MILISEC_TIME_VERIFIER"});
                
                // Offers only the three colon-separated patterns, listed as seconds, milliseconds,
                // then minutes. Picking a separator-free evaluator such as HHmm leaves no
                // formatter entry with the same pattern.
                propDesc = addPropertyDescriptor("formatter", "Formatter", localBean);
                propDesc.setValue(
                        "enumerationValues",
                        new Object[] {
                        	getText("HH_mm_ss"),
                            "HH:mm:ss",
                            "br.com.elnoza.core.ui.beans.helper.Constants.DEFAULT_TIME_FORMATTER",
                            getText("HH_mm_ss_SSS"),
                            "HH:mm:ss:SSS",
                            "br.com.elnoza.core.ui.beans.helper.Constants.MILISEC_TIME_FORMATTER",
                            getText("HH_mm"),
                            "HH:mm",
                            "br.com.elnoza.core.ui.beans.helper.Constants.SIMPLE_TIME_FORMATTER"});
                
                propDesc = addPropertyDescriptor("textId", "TextID", localBean);
                // This field registers maxLabelChars but no maxFieldChars.
                propDesc = addPropertyDescriptor("maxLabelChars", "MaxLabelCharLength", localBean);
                // Positions 0 to 3 in Left, Right, Top, Bottom order.
                propDesc = addPropertyDescriptor("textPosition", "TextPosition", localBean);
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
                            "br.com.elnoza.core.ui.beans.helper.Constants.BOTTOM"});

                // Horizontal scale 0 to 2 for Left, Center and Right, where Center is stored as 1.
                propDesc = addPropertyDescriptor("labelAlignment", "TextAlignment", localBean);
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
                            "br.com.elnoza.core.ui.beans.helper.Constants.HRIGHT"});

                
                
                propDesc = addPropertyDescriptor("iconId", "IconID", localBean);
                propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
                propDesc = addBooleanPropertyDescriptor("paintBorder", "PaintBorder", localBean);
                // showSpinner is a boolean flag; spinnerInterval, registered next, receives the
                // choice list below.
                propDesc = addBooleanPropertyDescriptor("showSpinner", "ShowSpinner", localBean);
                propDesc = addPropertyDescriptor("spinnerInterval", "SpinnerInterval", localBean);
                
                // Values are java.util.Calendar field numbers
                propDesc.setValue(
                        "enumerationValues",
                        new Object[] {
                            getText("Hour"),
                            new Integer(11),
                            "br.com.elnoza.core.ui.beans.helper.Constants.CALENDAR_FIELD_HOUR",
                            getText("Minute"),
                            new Integer(12),
                            "br.com.elnoza.core.ui.beans.helper.Constants.CALENDAR_FIELD_MINUTE",
                            getText("Second"),
                            new Integer(13),
                            "br.com.elnoza.core.ui.beans.helper.Constants.CALENDAR_FIELD_SECOND",
                            getText("Millisecond"),
                            new Integer(14),
                            "br.com.elnoza.core.ui.beans.helper.Constants.CALENDAR_FIELD_MILLISEC"});

                // Event hooks and the popup menu are plain descriptors with no enumeration
                // attached.
                propDesc = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
                propDesc = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
                propDesc = addPropertyDescriptor("modifyContentEvent", "ModifyContentEvent", localBean);
                propDesc = addPropertyDescriptor("xMLPopupMenu", "XMLPopupMenu", localBean);
                propDesc = addBooleanPropertyDescriptor("outputField", "OutputField", localBean);
                propDesc = addPropertyDescriptor("extraValidationEvent", "ExtraValidation", localBean);
            }
            // Returned whether or not the registration block ran.
            return listToArray(getPropertyList());
        }
        catch(IntrospectionException exc)
        {
            // Any IntrospectionException makes the method return null instead of the descriptors
            // gathered so far.
            return null;
        }
    }
    
}
