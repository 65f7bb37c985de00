/*
 * Lists BradescoCBArrecadacao's design-time properties for a JavaBeans builder tool: the common
 * activation, visibility, validation, focus and encryption flags plus a set of data id and control
 * id properties. No property here gets a choice list, so the descriptors returned by the add
 * helpers are not kept. Descriptors are added only when getRes() returns null, after which the
 * inherited list is converted to the returned array.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoCBArrecadacaoBeanInfo extends BradescoSimpleBeanInfo
{
	
	public PropertyDescriptor [] getPropertyDescriptors()
	{
		try
		{
			if( getRes()==null )
			{
				Class < ? > localBean = BradescoCBArrecadacao.class;
				
				addBooleanPropertyDescriptor("activated", "Activated", localBean);
				addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
				addBooleanPropertyDescriptor("editable", "Editable", localBean);
				addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);
				addBooleanPropertyDescriptor("validable", "Validable", localBean);
                addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
                // One data id property for each of produto, segmento, efetivo, valor, cnpj, livre
                // and verificador, in that order.
                addPropertyDescriptor("dataIdProduto", "IDDataProduto", localBean);
                addPropertyDescriptor("dataIdSegmento", "IDDataSegmento", localBean);
                addPropertyDescriptor("dataIdEfetivo", "IDDataEfetivo", localBean);
                addPropertyDescriptor("dataIdValor", "IDDataValor", localBean);
                addPropertyDescriptor("dataIdCnpj", "IDDataCnpj", localBean);
                addPropertyDescriptor("dataIdLivre", "IDDataLivre", localBean);
                addPropertyDescriptor("dataIdVerificador", "IDDataVerificador", localBean);
                // There are four control id properties here, numbered 1 to 4, against three in
                // BradescoCBCobrancaBeanInfo.
                addPropertyDescriptor("dataIdControl1", "IDDataControlCampo1", localBean);
                addPropertyDescriptor("dataIdControl2", "IDDataControlCampo2", localBean);
                addPropertyDescriptor("dataIdControl3", "IDDataControlCampo3", localBean);
                addPropertyDescriptor("dataIdControl4", "IDDataControlCampo4", localBean);
                addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
                addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
                addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
                addPropertyDescriptor("extraValidationEvent", "ExtraValidation", localBean);
                addBooleanPropertyDescriptor("criptografado", "Criptografado", localBean);
				}

			return listToArray(getPropertyList());
		}
		catch(IntrospectionException e)
		{
			// An IntrospectionException from any add call drops the whole list, and the null tells
			// the Introspector to analyse BradescoCBArrecadacao automatically.
			return null;
		}
	}
}
