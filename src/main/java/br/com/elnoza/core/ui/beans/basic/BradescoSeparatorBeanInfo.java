package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Informações sobre as propriedades do separador
 */

public class BradescoSeparatorBeanInfo extends BradescoSimpleBeanInfo {

	public BradescoSeparatorBeanInfo() {
		super();
	}

	/**
	 * Acrescenta os descritores de propriedade para BradescoSeparator.
	 * 
	 * @return PropertyDescriptor[] Descritores das propriedades esporadicas
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {

		try {

			// Verifica se já foi feito algum descritor
			if (getRes() == null) {

				Class localBean = BradescoSeparator.class;

				// The only property exposed for the separator. Descriptors are added just once,
				// while getRes() is null.
				addBooleanPropertyDescriptor("componentVisible",
						"Visible", localBean);

			}

			// The same list is returned on every later call.
			return listToArray(getPropertyList());
			
		} catch (IntrospectionException e) {

			// falha na introspecção: retorna null
		}
		// Null, not an empty array, on IntrospectionException.
		return null;
	}
}
