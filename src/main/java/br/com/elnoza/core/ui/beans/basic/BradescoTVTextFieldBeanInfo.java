/*
 * Describes BradescoTVTextField to a JavaBeans builder tool. It chains in BradescoTextField's
 * introspected bean info and, while getRes() returns null, registers the table, observable flag,
 * display mode and filter type properties. The two enumerated properties give the builder a fixed
 * list of choices instead of a free number.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.ui.beans.helper.BradescoSimpleBeanInfo;
import br.com.elnoza.core.ui.beans.helper.Constants;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;

public class BradescoTVTextFieldBeanInfo extends BradescoSimpleBeanInfo 
{
	public BradescoTVTextFieldBeanInfo() {
		super();
	}
	
	/**
	 * On introspection failure the empty array adds no inherited descriptors.
	 */
	public BeanInfo[] getAdditionalBeanInfo()
	{
		try
		{
			return (new BeanInfo[] { Introspector.getBeanInfo(BradescoTextField.class) });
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
				Class localBean = BradescoTVTextField.class;

				PropertyDescriptor propDesc = addPropertyDescriptor("valueTable", "IDTable", localBean);
				
				propDesc = addBooleanPropertyDescriptor("observable", "Observable", localBean);
				
				propDesc = addPropertyDescriptor("displayMode", "DisplayMode", localBean);
				// Triples of label, stored value and the Java expression placed in generated code;
				// 0 is Code and 1 is Description.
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
				
				propDesc = addPropertyDescriptor("filterType", "FilterType", localBean);
				// Values here are read from Constants rather than written as literals, so the
				// choices follow those constants.
				propDesc.setValue("enumerationValues", 
							new Object [] 
				             { 
				                getText("NoFilter"), 
				                new Integer(Constants.NO_FILTER),
				                "br.com.elnoza.core.ui.beans.helper.Constants.NO_FILTER",
								getText("FilterByCode"), 
								new Integer(Constants.FILTER_BY_CODE),
				                "br.com.elnoza.core.ui.beans.helper.Constants.FILTER_BY_CODE",
	                            getText("FilterByDescription"), 
	                            new Integer(Constants.FILTER_BY_DESCRIPTION),
	                            "br.com.elnoza.core.ui.beans.helper.Constants.FILTER_BY_DESCRIPTION"
							});
	            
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
