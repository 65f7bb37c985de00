package br.com.elnoza.core.aq.persistence;

import java.lang.reflect.Method;
import java.util.Collection;

/**
 * Describes one mapped attribute through its reflective setter and getter. It adds collection
 * details when the attribute is a collection.
 */
public interface MappingAccessibilityAttributesMethod{
	
	// retorna .setName();
	public Method getSetterMethod();
	
	// retorna .getName();
	public Method getGetterMethod(); 
	
	// for example, Array, Set o List
	public Class<?> getCollectionType(); 
	
	// Colecction of kind bradesco mapping
	public Collection<BradescoMappingBean> getCollectionMappingBean();
	
	// Colecction or attribute
	public boolean isCollectionAttribute();

}
