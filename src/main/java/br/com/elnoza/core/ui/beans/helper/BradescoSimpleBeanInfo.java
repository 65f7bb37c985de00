package br.com.elnoza.core.ui.beans.helper;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * BeanInfo base com textos internacionalizados dos atributos; 
 * trata o MissingResourceException para caso não exista o arquivo.
 **/
public class BradescoSimpleBeanInfo extends SimpleBeanInfo {
	
	/**
	 * Bundle de internacionalização dos atributos do bean.
	 */
	private static ResourceBundle bundle = null;
	
	private List<PropertyDescriptor> res;

	/**
	 * Coleta o bundle.
	 * 
	 * @return bundle
	 */
	private ResourceBundle getBundle()
	{
		if (bundle == null)
		{
			try
			{
				// The bundle name is this class's package plus ".beanAttrTexts"; the static field
				// is shared by all subclasses. When the bundle is missing, the field stays null
				// and the lookup is retried on every call.
				String name = BradescoSimpleBeanInfo.class.getPackage().getName() + ".beanAttrTexts"; // NOPMD - Separador de pacotes
				bundle = ResourceBundle.getBundle(name);
			}
			catch (MissingResourceException x)
			{
				// Caso não exista o arquivo, considere o bundle como inexistente.
				bundle = null;
			}
		}
		
		return bundle;
	}
	
	/**
	 * Retorna o valor traduzido para a key informada.
	 * 
	 * @param textKey textKey
	 * @return valor traduzido
	 */
	protected String getText(final String textKey)
	{
		String ret = textKey;
		try 
		{
			// With no bundle, getBundle() returns null. The resulting exception, like a missing
			// key, is caught and the key itself is returned.
			ret = getBundle().getString(textKey);
		}
		catch (Exception e) 
		{
			// Sem tradução: retorna a própria key
		}
		
		return ret;
	}

	/**
	 * Converte list em array.
	 * 
	 * @param list list
	 * @return result
	 */
	public PropertyDescriptor[] listToArray(final List list) 
	{
		// The array is sized exactly, so toArray fills and returns it; elements that are not
		// PropertyDescriptor throw ArrayStoreException.
		PropertyDescriptor[] result = new PropertyDescriptor[list.size()];
		result = (PropertyDescriptor[]) list.toArray(result);
		
		return result;
	}
	
	public PropertyDescriptor addPropertyDescriptor(final String strInternalName, final String strTextName, final Class className) throws IntrospectionException
	{
		// Throws IntrospectionException if className lacks the accessors for strInternalName.
		PropertyDescriptor propDesc = new PropertyDescriptor(strInternalName, className);
		propDesc.setDisplayName(getText(strTextName));
		getPropertyList().add(propDesc);
		return propDesc;
	}
	
	public PropertyDescriptor addBooleanPropertyDescriptor(final String strInternalName, final String strTextName, final Class className) throws IntrospectionException
	{
		PropertyDescriptor propDesc = new PropertyDescriptor(strInternalName, className);
		// Entries come in triples of label, value and Java initializer string; the labels use the
		// "True" and "False" keys.
		propDesc.setValue("enumerationValues", new Object[] {getText("True"), new Integer(1), "br.com.elnoza.core.ui.beans.helper.Constants.TRUE",
				getText("False"), new Integer(0), "br.com.elnoza.core.ui.beans.helper.Constants.FALSE"});
		propDesc.setDisplayName(getText(strTextName));
		getPropertyList().add(propDesc);
		return propDesc;
	}
	
	protected List<PropertyDescriptor> getPropertyList()
	{
		// Created on first use as a synchronized list; getRes returns null until a descriptor is
		// added or setRes is called.
		if(res == null)
		{
			res = Collections.synchronizedList(new ArrayList<PropertyDescriptor>());
		}
		return res;
	}

	/**
	 * @return the res
	 */
	public List<PropertyDescriptor> getRes()
	{
		return res;
	}

	/**
	 * @param newRes the res to set
	 */
	public void setRes(final List<PropertyDescriptor> newRes)
	{
		res = newRes;
	}
	
}
