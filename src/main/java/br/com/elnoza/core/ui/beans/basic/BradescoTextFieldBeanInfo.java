/*
 * Exposes the design-time properties of BradescoTextField to JavaBeans tools via a BeanInfo on
 * BradescoSimpleBeanInfo. While getRes() returns null, getPropertyDescriptors appends flags,
 * identifiers, event names and enumerated settings through the inherited add helpers. It then
 * always returns listToArray(getPropertyList()). Evaluator and formatter each offer plain text and
 * text without special characters, and textPosition, cursorPosition and labelAlignment carry
 * numeric choice lists read as label, value, source-expression triples.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.formatters.FormatterFactory;
import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;
import br.com.elnoza.core.ui.beans.verifiers.VerifierFactory;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Has no fields; registered descriptors live in the superclass list.
 */
public class BradescoTextFieldBeanInfo extends BradescoSimpleBeanInfo
{
    
    public BradescoTextFieldBeanInfo()
    {
        super();
    }
    
    /**
     * When getRes() is non-null nothing is added and the existing list is returned. Each call made
     * while it is null repeats all the add calls.
     */
    @Override
	public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            if(getRes() == null)
            {
                Class localBean = BradescoTextField.class;
                // Holds the latest descriptor so that the setValue following an add applies to
                // that property. The order of each add and its setValue pair must be kept.
                PropertyDescriptor propDesc;
                
                propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
                propDesc = addBooleanPropertyDescriptor("editable", "Editable", localBean);
                propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
                propDesc = addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);
                propDesc = addBooleanPropertyDescriptor("validable", "Validable", localBean);
                // stretched is paired with the key ContentAdjust, showing that the two names need
                // not match.
                propDesc = addBooleanPropertyDescriptor("stretched", "ContentAdjust", localBean);
                propDesc = addBooleanPropertyDescriptor("criptografado", "Criptografado", localBean);
                propDesc = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
                
                propDesc = addPropertyDescriptor("dataId", "IDData", localBean);
                propDesc = addPropertyDescriptor("evaluator", "Evaluator", localBean);
                // Two evaluator options. The first stores VerifierFactory.TEXT_VERIFIER, and the
                // second stores the literal string BradescoTextVerifierWithoutSpecialChar with a
                // source expression naming
                // VerifierFactory.TEXT_VERIFIER_WITHOUT_SPECIAL_CHARACTERS.
                propDesc.setValue(
                        "enumerationValues",
                        new Object[] {
                            getText("Text"),
                            VerifierFactory.TEXT_VERIFIER, 
                            "br.com.elnoza.core.ui.beans.verifiers.VerifierFactory.TEXT_VERIFIER",
                            getText("TextWithoutSpecialCharacters"),
                            "BradescoTextVerifierWithoutSpecialChar",
                            "br.com.elnoza.core.ui.beans.verifiers.VerifierFactory.TEXT_VERIFIER_WITHOUT_SPECIAL_CHARACTERS"});
                // Both formatter options store FormatterFactory constants, and each source string
                // names the same constant it stores.
                propDesc = addPropertyDescriptor("formatter", "Formatter", localBean);
                propDesc.setValue(
                        "enumerationValues",
                        new Object[] {
                            getText("Text"),
                            FormatterFactory.TEXT_FORMATTER, 
                            "br.com.elnoza.core.ui.beans.formatters.FormatterFactory.TEXT_FORMATTER",
                            getText("TextWithoutSpecialCharacters"),
                            FormatterFactory.TEXT_FORMATTER_WITHOUT_SPECIAL_CHARACTERS,
                            "br.com.elnoza.core.ui.beans.formatters.FormatterFactory.TEXT_FORMATTER_WITHOUT_SPECIAL_CHARACTERS"});
                propDesc = addPropertyDescriptor("textId", "TextID", localBean);
                // maxFieldChars and maxLabelChars have no choice list and accept any value a tool
                // allows for their type.
                propDesc = addPropertyDescriptor("maxFieldChars", "MaxFieldChars", localBean);
                propDesc = addPropertyDescriptor("maxLabelChars", "MaxLabelCharLength", localBean);
                
                // Positions 0 to 3 map to Left, Right, Top and Bottom; choosing Top stores 2 and
                // emits Constants.TOP as source.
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
                // Two choices only: Begin stores 0 (CURSOR_BEGIN) and End stores 1 (CURSOR_END).
                propDesc = addPropertyDescriptor("cursorPosition", "CursorPosition", localBean);
                propDesc.setValue(
                	"enumerationValues",
                	new Object[] {
        	            getText("Begin"),
        	            new Integer(0),
        	            "br.com.elnoza.core.ui.beans.helper.Constants.CURSOR_BEGIN",
        	            getText("End"),
        	            new Integer(1),
        	            "br.com.elnoza.core.ui.beans.helper.Constants.CURSOR_END"
                	});
                // A separate 0 to 2 horizontal scale, so the stored value 2 means Right here but
                // Top for textPosition.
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
                // Event hooks and the popup menu are plain descriptors without enumerations.
                propDesc = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
                propDesc = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
                propDesc = addPropertyDescriptor("extraValidationEvent", "ExtraValidation", localBean);
                propDesc = addPropertyDescriptor("modifyContentEvent", "ModifyContentEvent", localBean);
                propDesc = addPropertyDescriptor("xMLPopupMenu", "XMLPopupMenu", localBean);
                propDesc = addBooleanPropertyDescriptor("outputField", "OutputField", localBean);
                
                // observable and upperCase are appended last, after the event and popup
                // descriptors.
                propDesc = addBooleanPropertyDescriptor("observable", "Observable", localBean);
                                
                propDesc = addBooleanPropertyDescriptor("upperCase", "UpperCase", localBean);
            }
            // Reached on both branches of the getRes() check.
            return listToArray(getPropertyList());
        }
        catch(IntrospectionException exc)
        {
            // On IntrospectionException the method returns null, never a partially filled array.
            return null;
        }
    }
    
}
