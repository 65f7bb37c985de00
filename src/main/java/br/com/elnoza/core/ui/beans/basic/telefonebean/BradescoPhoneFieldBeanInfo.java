/*
 * Describes the phone field's properties to a bean builder through descriptors registered with the
 * inherited BradescoSimpleBeanInfo helpers. Descriptors are added only when getRes returns null,
 * and in every case the current property list is converted to an array. Several properties carry
 * enumerationValues triples of display text, stored integer and Java initializer expression, so a
 * property editor can offer a fixed choice and write the matching constant into generated code. An
 * IntrospectionException is shown in a dialog, and the method then returns null.
 */
package br.com.elnoza.core.ui.beans.basic.telefonebean;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

import javax.swing.JOptionPane;

/**
 * TelefoneField Bean explorer info
 *
 */
public class BradescoPhoneFieldBeanInfo extends BradescoSimpleBeanInfo {
	
	/**
	 * Returns the accumulated descriptors; on failure it returns null, so callers must handle a
	 * missing array.
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {
		try {
			if (getRes() == null) {
				// Every descriptor below names this class as its bean.
				Class localBean = BradescoPhoneField.class;
	
				addBooleanPropertyDescriptor("activated",
						"Activated", localBean);
				
				addBooleanPropertyDescriptor("editable", "Editable",
						localBean);
				
				// One data id property exists per phone part named in the visibleComponent choices
				// below.
				addPropertyDescriptor("dataIdDDI", "IDDataDDI",
						localBean);
				
				addPropertyDescriptor("dataIdDDD", "IDDataDDD",
						localBean);
				
				addPropertyDescriptor("dataIdPhone",
						"IDDataTelefone", localBean);
				
				addPropertyDescriptor("dataIdRamal",
						"IDDataRamal", localBean);
				
				addBooleanPropertyDescriptor("validable",
						"Validable", localBean);
				
				addPropertyDescriptor("nextFocusableElementId",
							  "NextFocusableElementID", localBean);
				
				addBooleanPropertyDescriptor("criptografado", "Criptografado", localBean);
				
				addBooleanPropertyDescriptor("componentVisible", "Visible", localBean);
				addBooleanPropertyDescriptor("compulsory", "Mandatory", localBean);
	
				// The stored values are 0 and 2, not consecutive; the editor writes the named
				// Constants field into code rather than the raw integer.
				addPropertyDescriptor("textPosition", "TextPosition",localBean).
				setValue("enumerationValues",
							 new Object[] {
							    getText("Left"),
							    new Integer(0),
							    "br.com.elnoza.core.ui.beans.helper.Constants.LEFT",
							    getText("Top"),
							    new Integer(2),
							    "br.com.elnoza.core.ui.beans.helper.Constants.TOP"
							    } );
				
				addPropertyDescriptor("extraValidationEvent", "ExtraValidation",localBean);			
				addPropertyDescriptor("loseFocusEvent", "LostFocusEvent",localBean);
				addPropertyDescriptor("gainFocusEvent", "GainFocusEvent",localBean);
	
				// The integers cover 0 to 5 but are listed in a different order from the labels,
				// so the editor's order differs from the numeric order; for example, choosing DDD
				// e Telefone stores 1.
				addPropertyDescriptor("visibleComponent", "PhoneType",localBean).
					setValue("enumerationValues",
							 new Object[] { 
							 "DDI, DDD, Telefone e Ramal",
						     new Integer(3),
						     "br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneField.DDI_DDD_TELEFONE_RAMAL",
						     "Telefone",
						     new Integer(0),
						     "br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneField.TELEFONE",
						     "DDD e Telefone",
						     new Integer(1),
						     "br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneField.DDD_TELEFONE",
						     "Telefone e Ramal",
						     new Integer(5),
						     "br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneField.TELEFONE_RAMAL",
						     "DDI, DDD e Telefone",
						     new Integer(2),
						     "br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneField.DDI_DDD_TELEFONE",
						     "DDD, Telefone e Ramal",
						     new Integer(4),
						     "br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneField.DDD_TELEFONE_RAMAL"
						     } );
	
				
				// Formatter choices 0, 1 and 2 map to the SEM_FORMATACAO, COMPLETAR_COM_ZEROS and
				// COM_SEPARADORES constants.
				addPropertyDescriptor("formatterType", "Formatter",localBean).
				setValue("enumerationValues",
							 new Object[] { 
							 "Sem formata\u00e7\u00e3o",
						     new Integer(0),
						     "br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneField.SEM_FORMATACAO",
						     "Completar com zeros",
						     new Integer(1),
						     "br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneField.COMPLETAR_COM_ZEROS",
						     "Com separadores",
						     new Integer(2),
						     "br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneField.COM_SEPARADORES"
						     } );							
	
				// The stored value equals the width in digits, 4 or 3, so the integer can be used
				// directly as a length.
				addPropertyDescriptor("dddSize", "DDIDDDSize",localBean).
				setValue("enumerationValues",
							 new Object[] { 
							 "4 posi\u00e7\u00f5es",
						     new Integer(4),
						     "br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneField.DDI_DDD_SIZE_4",
						     "3 posi\u00e7\u00f5es",
						     new Integer(3),
						     "br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneField.DDI_DDD_SIZE_3"
						     } );	
	
				// As with dddSize, the stored value is the digit count itself, 8 or 9.
				addPropertyDescriptor("phoneSize", "PhoneSize",localBean).
				setValue("enumerationValues",
							 new Object[] { 
							 "8 posi\u00e7\u00f5es",
						     new Integer(8),
						     "br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneField.PHONE_SIZE_8",
						     "9 posi\u00e7\u00f5es",
						     new Integer(9),
						     "br.com.elnoza.core.ui.beans.basic.telefonebean.BradescoPhoneField.PHONE_SIZE_9"
						     } );
			}
			// Runs even when the block above is skipped, returning whatever the inherited list
			// holds.
			return listToArray(getPropertyList());
		}
		catch (IntrospectionException ex) {
			// A null parent makes Swing place the dialog in a default frame, since no owner
			// component is available here.
			JOptionPane.showMessageDialog(null, ex.getLocalizedMessage());
			return null;
		}
	}

}
