/*
 * Publishes the design-time properties of BradescoTextArea to JavaBeans tools through a BeanInfo
 * on BradescoSimpleBeanInfo. getPropertyDescriptors adds flags with addBooleanPropertyDescriptor
 * and other values with addPropertyDescriptor, but only while getRes() returns null. It then
 * returns listToArray(getPropertyList()) either way. The choice properties evaluator, formatter,
 * textPosition, labelAlignment and iconAlignment receive an enumerationValues array read in
 * triples of label, stored value and source expression; the rest stay free-form.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Keeps no state of its own; each registered descriptor lands in the superclass list.
 */
public class BradescoTextAreaBeanInfo extends BradescoSimpleBeanInfo
{
    
    public BradescoTextAreaBeanInfo()
    {
        super();
    }
    
    /**
     * Skips registration when getRes() is non-null and returns the inherited list as it stands. A
     * repeat call while getRes() is still null adds every property again.
     */
    @Override
	public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            if(getRes() == null)
            {
                Class localBean = BradescoTextArea.class;
                // propDesc is reassigned by each add call, so each setValue below decorates the
                // descriptor created just before it. Moving a setValue after another add would
                // attach the choice list to the wrong property.
                PropertyDescriptor propDesc;
                
                propDesc = addBooleanPropertyDescriptor("observable", "Observable", localBean);
                propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
                propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
                propDesc = addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);
                propDesc = addBooleanPropertyDescriptor("editable", "Editable", localBean);
                propDesc = addBooleanPropertyDescriptor("validable", "Validable", localBean);
                propDesc = addBooleanPropertyDescriptor("criptografado", "Criptografado", localBean);
                propDesc = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
                
                // A single dataId here, unlike the telephone field's four per-part ids.
                propDesc = addPropertyDescriptor("dataId", "IDData", localBean);
                propDesc = addPropertyDescriptor("evaluator", "Evaluator", localBean);
                // Offers exactly one evaluator option: the label getText("Text"), the value
                // VerifierFactory.TEXT_VERIFIER, and the source string naming that constant.
                propDesc.setValue(
                        "enumerationValues",
                        new Object[] {
                            getText("Text"),
                            VerifierFactory.TEXT_VERIFIER,
                            "br.com.elnoza.core.ui.beans.verifiers.VerifierFactory.TEXT_VERIFIER"});
                
                // Also a single choice, pairing the Text label with
                // FormatterFactory.TEXT_FORMATTER.
                propDesc = addPropertyDescriptor("formatter", "Formatter", localBean);
                propDesc.setValue(
                        "enumerationValues",
                        new Object[] {
                            getText("Text"),
                            FormatterFactory.TEXT_FORMATTER, 
                            "br.com.elnoza.core.ui.beans.formatters.FormatterFactory.TEXT_FORMATTER"
                        });
                
                // Neither character limit gets a choice list, so a tool lets any value of the
                // property's type be entered.
                propDesc = addPropertyDescriptor("maxLabelChars", "MaxLabelCharLength", localBean);
                propDesc = addPropertyDescriptor("maxFieldChars", "MaxFieldChars", localBean);
                
                propDesc = addPropertyDescriptor("textId", "TextID", localBean);
                propDesc = addPropertyDescriptor("textPosition", "TextPosition", localBean);
                // Four positions coded 0 to 3 in Left, Right, Top, Bottom order, each source
                // string naming the Constants field of the same name.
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
                propDesc = addPropertyDescriptor("iconId", "IconID", localBean);
                propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
                propDesc = addBooleanPropertyDescriptor("paintBorder", "PaintBorder", localBean);
                propDesc = addBooleanPropertyDescriptor("wrapText", "WrapText", localBean);
                // Uses a separate 0 to 2 scale whose source strings name HLEFT, HCENTER and
                // HRIGHT. So the stored value 1 means Center here but Right for textPosition.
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

                
                
                // The event hooks are plain descriptors with no enumeration attached.
                propDesc = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
                propDesc = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
                propDesc = addPropertyDescriptor("modifyContentEvent", "ModifyContentEvent", localBean);
                
                // Reuses LEFT and RIGHT with 0 and 1, the same codes as the first two textPosition
                // entries.
                propDesc = addPropertyDescriptor("iconAlignment", "IconAlignment", localBean);
                propDesc.setValue(
                        "enumerationValues",
                        new Object[] {
                            getText("Left"),
                            new Integer(0),
                            "br.com.elnoza.core.ui.beans.helper.Constants.LEFT", 
                            getText("Right"),
                            new Integer(1),
                            "br.com.elnoza.core.ui.beans.helper.Constants.RIGHT" });
                // Registered with the boolean helper, unlike iconAlignment just above.
                propDesc = addBooleanPropertyDescriptor("iconVisibility", "IconVisibility", localBean);
                propDesc = addPropertyDescriptor("xMLPopupMenu", "XMLPopupMenu", localBean);
                propDesc = addPropertyDescriptor("extraValidationEvent", "ExtraValidation", localBean);
                propDesc = addBooleanPropertyDescriptor("outputField", "OutputField", localBean);
            }
            // Runs on both paths, so a non-null getRes() still yields whatever the inherited list
            // holds.
            return listToArray(getPropertyList());
        }
        catch(IntrospectionException exc)
        {
            // Any IntrospectionException turns the result into null instead of a partial array.
            return null;
        }
    }
    
}
