/*
 * Describes BradescoAgencyAccount's design-time properties to a JavaBeans builder tool, giving
 * each property a label and giving three integer properties a fixed list of choices.
 * getPropertyDescriptors adds the descriptors only while getRes() returns null. It then converts
 * whatever getPropertyList() holds into the array the tool reads. Building each descriptor,
 * looking up labels through getText and converting the list are done by helpers inherited from
 * BradescoSimpleBeanInfo.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoAgencyAccountBeanInfo extends BradescoSimpleBeanInfo
{
    
    @Override
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        try
        {
            // Descriptors are added only when getRes() is null; otherwise nothing is added here
            // and the result is just the list's current contents.
            if(getRes()==null)
            {
                Class localBean = BradescoAgencyAccount.class;
                
                // The first argument is the bean property name and the second is the key for its
                // label. propDesc is reassigned at every call but read only after textPosition,
                // type and formatter, the three properties that get choice lists.
                PropertyDescriptor propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
                propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
                propDesc = addBooleanPropertyDescriptor("editable", "Editable", localBean);
                propDesc = addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);
                propDesc = addBooleanPropertyDescriptor("validable", "Validable", localBean);
                propDesc = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
                propDesc = addBooleanPropertyDescriptor("paintBorder", "PaintBorder", localBean);
                propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
                propDesc = addPropertyDescriptor("maxLabelChars", "MaxLabelCharLength", localBean);
                // Agency data ids come in two pairs, suffixes 1 and 2, each pair having a data id
                // and a control id property.
                propDesc = addPropertyDescriptor("dataIdCampo1", "IDDataCampoAgency1", localBean);
                propDesc = addPropertyDescriptor("dataIdControlCampo1", "IDDataControlCampoAgency1", localBean);
                propDesc = addPropertyDescriptor("dataIdCampo2", "IDDataCampoAgency2", localBean);
                propDesc = addPropertyDescriptor("dataIdControlCampo2", "IDDataControlCampoAgency2", localBean);
                propDesc = addPropertyDescriptor("textPosition", "TextPosition", localBean);
                // enumerationValues is the standard JavaBeans attribute read as triples of display
                // name, stored value and Java initialization string; picking the translated "Top"
                // entry, for example, stores 2 in textPosition and writes Constants.TOP into
                // generated code. Only 0 and 2 are offered.
                propDesc.setValue("enumerationValues", new Object[] {
                        getText("Left"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.LEFT",
                        getText("Top"), new Integer(2), "br.com.elnoza.core.ui.beans.helper.Constants.TOP"});
                propDesc = addPropertyDescriptor("type", "AgencyType", localBean);
                // Five agency/account types map to the consecutive values 0 through 4, each paired
                // with the Constants field that names it in generated code.
                propDesc.setValue("enumerationValues", new Object[] {
                        getText("AgencyAccount"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.AGENCIA_CONTA",
                        getText("Agency"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.AGENCIA",
                        getText("Account"), new Integer(2), "br.com.elnoza.core.ui.beans.helper.Constants.CONTA",
                        getText("AgencyNoDigit"), new Integer(3), "br.com.elnoza.core.ui.beans.helper.Constants.AGENCIA_SEM_DIGITO",
                        getText("AccountAgencyNoDigit"), new Integer(4), "br.com.elnoza.core.ui.beans.helper.Constants.AGENCIA_SEM_DIGITO_CONTA"});
                propDesc = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
                propDesc = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
                propDesc = addBooleanPropertyDescriptor("outputField", "OutputField", localBean);
                propDesc = addPropertyDescriptor("extraValidationEventAgency", "ExtraValidationAgency", localBean);
                propDesc = addPropertyDescriptor("extraValidationEventAccount", "ExtraValidationAccount", localBean);
                propDesc = addBooleanPropertyDescriptor("criptografado", "Criptografado", localBean);
                propDesc = addPropertyDescriptor("formatter", "Formatter", localBean);
                // The formatter list offers only 1 and 2, so 0 cannot be chosen from the tool.
                propDesc.setValue("enumerationValues", new Object[] {
                        getText("OnlyDigitsFillZeroes"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.MASCARA_COMPLETA_COM_ZEROS",
                        getText("NumericNotFormatPositive"), new Integer(2), "br.com.elnoza.core.ui.beans.helper.Constants.MASCARA_SEM_FORMATACAO"});
            }
            // Reached on both branches of the getRes() check, so the array always reflects what
            // getPropertyList() holds at this point.
            return listToArray(getPropertyList());
        }
        catch(IntrospectionException e)
        {
            // Under the java.beans.BeanInfo contract a null result tells the Introspector to
            // analyse the bean automatically instead of using these descriptors.
            return null;
        }
    }
}
