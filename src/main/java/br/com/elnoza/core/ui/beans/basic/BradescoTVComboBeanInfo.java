/*
 * Describes BradescoTVCombo to a JavaBeans builder tool. It chains in the introspected bean info
 * of BradescoCombo and registers the combo's own editable properties, some as booleans and
 * displayMode as an enumeration. Properties are added only while getRes() returns null, and the
 * accumulated list is returned as an array.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public class BradescoTVComboBeanInfo extends BradescoSimpleBeanInfo 
{
	public BradescoTVComboBeanInfo() {
		super();
	}
	
	/**
	 * If introspecting BradescoCombo fails, the empty array means no inherited descriptors are
	 * merged in.
	 */
	public BeanInfo[] getAdditionalBeanInfo()
	{
		try
		{
			return (new BeanInfo[] { Introspector.getBeanInfo(BradescoCombo.class) });
		}
		catch (IntrospectionException e)
		{
			return new BeanInfo[] {};
		}
	}

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		try
		{	
			if (getRes() == null)
			{
				Class localBean = BradescoTVCombo.class;

				PropertyDescriptor propDesc = addPropertyDescriptor("valueTable", "IDTable", localBean);
				
				propDesc = addPropertyDescriptor("displayMode", "DisplayMode", localBean);
				// Entries come in triples of label, stored value and the Java expression written
				// into generated code, so 0 is offered as Code and 1 as Description.
				propDesc.setValue("enumerationValues", 
							new Object [] 
				             { 
				                getText("Code"), 
				                new Integer(0),
				                "br.com.elnoza.core.ui.beans.helper.Constants.CODE_DISPLAY_MODE",
								getText("Description"), 
								new Integer(1),
								"br.com.elnoza.core.ui.beans.helper.Constants.DESC_DISPLAY_MODE"
							});				
				                
				propDesc = addPropertyDescriptor("dataId", "IDData", localBean);
				
				propDesc = addPropertyDescriptor("valueId", "IDValue", localBean);
				
				propDesc = addBooleanPropertyDescriptor("visualizerFirstLine", "VisualizerFirstLine", localBean);
				
				propDesc = addPropertyDescriptor("descriptionFirstLine", "DescriptionFirstLine", localBean);
				
				propDesc = addPropertyDescriptor("extraValidationEvent", "ExtraValidation", localBean);
				
				propDesc = addBooleanPropertyDescriptor("criptografado", "Criptografado", localBean);
	
	            propDesc = addBooleanPropertyDescriptor("ordenar", "Ordenar", localBean);
	            
			}
			return listToArray(getPropertyList());
		}
		catch (IntrospectionException e)
		{
			// A null result tells the Introspector to fall back to reflection for this class.
			return null;
		}
	}
}
