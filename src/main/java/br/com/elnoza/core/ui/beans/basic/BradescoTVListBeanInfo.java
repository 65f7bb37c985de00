/*
 * Describes BradescoTVList to a JavaBeans builder tool. It chains in BradescoList's introspected
 * bean info and, while getRes() returns null, adds tableId, an enumerated viewType, a hidden
 * dataId and extraValidationEvent.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public class BradescoTVListBeanInfo extends BradescoSimpleBeanInfo 
{
	public BradescoTVListBeanInfo() 
	{
		super();
	}
	
	
	public BeanInfo[] getAdditionalBeanInfo()
	{
		try
		{
			return (new BeanInfo[] { Introspector.getBeanInfo(BradescoList.class) });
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
				Class localBean = BradescoTVList.class;

				PropertyDescriptor propDesc = addPropertyDescriptor("tableId", "IDTable", localBean);
				
				// Label, value and Java-expression triples; 0 and 1 match initData, where 1 loads
				// descriptions and any other value loads keys.
				propDesc = addPropertyDescriptor("viewType", "DisplayMode", localBean);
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
				// Still described, but kept off the property sheet.
				propDesc.setHidden(true);
	            
				propDesc = addPropertyDescriptor("extraValidationEvent", "ExtraValidation", localBean);
				
			}
			return listToArray(getPropertyList());
		}
		catch (IntrospectionException e)
		{
			// A null result makes the Introspector fall back to reflection.
			return null;
		}
	}
}
