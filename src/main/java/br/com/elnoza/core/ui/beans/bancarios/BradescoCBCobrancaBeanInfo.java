/*
 * Lists BradescoCBCobranca's design-time properties for a JavaBeans builder tool, covering the
 * common state and focus properties plus data ids for banco, moneda, vencimiento, valor, livre and
 * verificador and three control ids. As no property needs a choice list, the add calls' return
 * values are ignored. Descriptors are added only when getRes() returns null, and the inherited
 * list is then returned as an array.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class BradescoCBCobrancaBeanInfo extends BradescoSimpleBeanInfo 
{
	
	public PropertyDescriptor [] getPropertyDescriptors()
	{
		try
		{
			if( getRes()==null )
			{
				Class < ? > localBean = BradescoCBCobranca.class;
								
				addBooleanPropertyDescriptor("activated", "Activated", localBean);
				addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
				addBooleanPropertyDescriptor("editable", "Editable", localBean);
				addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);
				addBooleanPropertyDescriptor("validable", "Validable", localBean);
                addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
                addPropertyDescriptor("dataIdBanco", "IDDataBanco", localBean);
                addPropertyDescriptor("dataIdMoneda", "IDDataMoneda", localBean);
                addPropertyDescriptor("dataIdVencimiento", "IDDataVencimiento", localBean);
				addPropertyDescriptor("dataIdValor", "IDDataValor", localBean);
				addPropertyDescriptor("dataIdLivre", "IDDataLivre", localBean);
				addPropertyDescriptor("dataIdVerificador", "IDDataVerificador", localBean);
				// Only three control id properties exist here, while BradescoCBArrecadacaoBeanInfo
				// declares four.
				addPropertyDescriptor("dataIdControl1", "IDDataControlCampo1", localBean);
				addPropertyDescriptor("dataIdControl2", "IDDataControlCampo2", localBean);
				addPropertyDescriptor("dataIdControl3", "IDDataControlCampo3", localBean);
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
			// Null here means the descriptors above are not used; the Introspector falls back to
			// automatic analysis of BradescoCBCobranca.
			return null;
		}
	}
}
