/*
 * Publishes BradescoBarcode's editable properties to a JavaBeans builder tool, with a choice list
 * for its type. Descriptors are added only when getRes() returns null, and the inherited property
 * list is then returned as an array.
 */
package br.com.elnoza.core.ui.beans.bancarios;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.PropertyDescriptor;

public class BradescoBarcodeBeanInfo extends BradescoSimpleBeanInfo
{
	
	public PropertyDescriptor [] getPropertyDescriptors()
	{
		try
		{
			if( getRes()==null )
			{
				Class < ? > localBean = BradescoBarcode.class;
				
				PropertyDescriptor propDesc = addBooleanPropertyDescriptor("activated", "Activated", localBean);
				propDesc = addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
				propDesc = addBooleanPropertyDescriptor("editable", "Editable", localBean);
				propDesc = addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);
				propDesc = addBooleanPropertyDescriptor("validable", "Validable", localBean);
				propDesc = addPropertyDescriptor("nextFocusableElementId", "NextFocusableElementID", localBean);
				propDesc = addPropertyDescriptor("dataId", "IDData", localBean);
				// dataIdTipo names the data field into which BradescoBarcode writes "A" or "C" for
				// the detected code type, or "" when it goes back to the default view.
				propDesc = addPropertyDescriptor("dataIdTipo", "IDDataTipo", localBean);
				propDesc = addPropertyDescriptor("infoTextId", "InfoTextID", localBean);
				propDesc = addPropertyDescriptor("gainFocusEvent", "GainFocusEvent", localBean);
				propDesc = addPropertyDescriptor("loseFocusEvent", "LostFocusEvent", localBean);
				propDesc = addPropertyDescriptor("extraValidationEvent", "ExtraValidation", localBean);
				propDesc = addBooleanPropertyDescriptor("criptografado", "Criptografado", localBean);
				propDesc = addPropertyDescriptor("type", "Type", localBean);
				// The choices 0, 1 and 2 match BradescoBarcode.setType: 1 switches to the
				// arrecadação view, 2 to the cobrança view, and any other value, 0 included,
				// resets to the generic barcode view only at design time.
				propDesc.setValue("enumerationValues", new Object[] {
                                                                    getText(  "Codigo_de_Barras" ),               new Integer( 0 ),               "br.com.elnoza.core.ui.beans.helper.Constants.CODIGO_DE_BARRAS",
                                                                    getText(  "Arrecada\u00e7\u00e3o" ),          new Integer( 1 ), 				   "br.com.elnoza.core.ui.beans.helper.Constants.ARRECADACAO",
                                                                    getText(  "Cobran\u00e7a" ),      			  new Integer( 2 ), 				   "br.com.elnoza.core.ui.beans.helper.Constants.COBRANCA"} );
			}

			return listToArray(getPropertyList());
		}
		catch(Exception e)
		{
			// Unlike the neighbouring bean infos this catches every Exception, so runtime failures
			// while adding descriptors also yield null, which BeanInfo callers treat as a request
			// for automatic introspection.
			return null;
		}
	}
	
}
