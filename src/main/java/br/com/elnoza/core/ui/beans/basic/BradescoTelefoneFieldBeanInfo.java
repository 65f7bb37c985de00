/*
 * Describes the design-time properties of BradescoTelefoneField for JavaBeans tools, as a BeanInfo
 * built on BradescoSimpleBeanInfo. getPropertyDescriptors registers each property through the
 * inherited add helpers only while getRes() returns null, and in every case returns the inherited
 * property list converted by listToArray. Two properties, textPosition and formatter, also get a
 * fixed choice list through the enumerationValues attribute, read in triples of display label,
 * stored value and Java source expression.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Declares no fields, so everything it registers goes into state held by the superclass and read
 * back through getPropertyList.
 */
public class BradescoTelefoneFieldBeanInfo extends BradescoSimpleBeanInfo
{
    
    public BradescoTelefoneFieldBeanInfo()
    {
        super();
    }
    
    /**
     * When getRes() is non-null the registration block is skipped, and the result is whatever the
     * inherited list already holds. Each call made while getRes() stays null runs every add call
     * again.
     */
    @Override
	public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            if(getRes() == null)
            {
                // Every descriptor below is built against this class, which is passed as the third
                // argument of each add call.
                Class localBean = BradescoTelefoneField.class;
                PropertyDescriptor propDesc;
                // For each flag the first argument is the property name and the second a separate
                // key that need not match it. For example, compulsory is paired with Mandatory and
                // componentVisibleDdi with DDIVisible.
                propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
                propDesc = addBooleanPropertyDescriptor("componentVisibleDdi", "DDIVisible", localBean);
                propDesc = addBooleanPropertyDescriptor("componentVisibleDdd", "DDDVisible", localBean);
                propDesc = addBooleanPropertyDescriptor("criptografado", "Criptografado", localBean);
                propDesc = addBooleanPropertyDescriptor("componentVisibleTelefone", "TelefoneVisible", localBean);
                propDesc = addBooleanPropertyDescriptor("componentVisibleRamal", "RamalVisible", localBean);
                propDesc = addBooleanPropertyDescriptor("validable", "Validable", localBean);
                propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
                propDesc = addBooleanPropertyDescriptor("editable", "Editable", localBean);
                propDesc = addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);
                // From here on the plain add helper handles identifiers, event names and the
                // enumerated settings.
                propDesc = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
                propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
                
                propDesc = addPropertyDescriptor("textPosition", "TextPosition", localBean);
                // Only two positions are offered here: Left stores 0 and Top stores 2. No Right or
                // Bottom option exists for this field.
                propDesc.setValue(
                "enumerationValues",
                new Object[] {
                    getText("Left"),
                    new Integer(0),
                    "br.com.elnoza.core.ui.beans.helper.Constants.LEFT", 
                    getText("Top"),
                    new Integer(2),
                    "br.com.elnoza.core.ui.beans.helper.Constants.TOP"
                });
                propDesc = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
                propDesc = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
                // Each of the four parts (DDI, DDD, telefone, ramal) gets its own data id,
                // mirroring the four per-part visibility flags above.
                propDesc = addPropertyDescriptor("dataIdDDI", "IDDataDDI", localBean);
                propDesc = addPropertyDescriptor("dataIdDDD", "IDDataDDD", localBean);
                propDesc = addPropertyDescriptor("dataIdTelefone", "IDDataTelefone", localBean);
                propDesc = addPropertyDescriptor("dataIdRamal", "IDDataRamal", localBean);
                propDesc = addPropertyDescriptor("extraValidationEvent", "ExtraValidation", localBean);
                
                propDesc = addPropertyDescriptor("formatter", "Formatter", localBean);
                // The first formatter choice stores 2 and the second stores 1, so list order does
                // not follow the stored numbers.
                propDesc.setValue(
                        "enumerationValues",
                        new Object[] {
                            getText("NumericNotFormatPositive"),
                            new Integer(2),
                            "br.com.elnoza.core.ui.beans.helper.Constants.MASCARA_SEM_FORMATACAO", 
                            getText("OnlyDigitsFillZeroes"),
                            new Integer(1),
                            "br.com.elnoza.core.ui.beans.helper.Constants.MASCARA_COMPLETA_COM_ZEROS"});

            }
            // Reached whether or not the registration block ran.
            return listToArray(getPropertyList());
        }
        catch(IntrospectionException exc)
        {
            // An IntrospectionException from any helper makes the whole call return null rather
            // than a partial array.
            return null;
        }
    }
    
}
