package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

/**
 * Informações sobre as propriedades da barra de evolução
 */

public class BradescoProgressBarBeanInfo extends BradescoSimpleBeanInfo {

	public BradescoProgressBarBeanInfo() {
		super();
	}

	/**
	 * Acrescenta os descritores de propriedade para BradescoProgressBar.
	 * 
	 * @return PropertyDescriptor[] Descritores das propriedades esporadicas
	 */
	public PropertyDescriptor[] getPropertyDescriptors() {

		try {

			// Verifica se já foi feito algum descritor
			if (getRes() == null) {

				Class localBean = BradescoProgressBar.class;

				addPropertyDescriptor("dataId", "IDData", localBean);
				addBooleanPropertyDescriptor("showPercentage",
						"ShowPercentage", localBean);

			}

			// Returns the accumulated list whether it was built now or in an earlier call.
			return listToArray(getPropertyList());
			
		} catch (IntrospectionException e) {

			// falha na introspecção: retorna null
		}
		// Callers get null, not an empty array, when introspection fails.
		return null;
	}
}
