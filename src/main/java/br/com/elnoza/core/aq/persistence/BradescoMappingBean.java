package br.com.elnoza.core.aq.persistence;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

/**
 * Classe responsável por disponibilizar os métodos de acesso (get/set) de um atributo de uma classe de forma dinâmica.
 * Utilizada para suporte ao mapeamento do arquivo XML para Beans.
 */
public final class BradescoMappingBean implements MappingAccessibilityAttributesMethod
{

	/*******************************************************************************
	 * ATRIBUTOS 
	 ******************************************************************************/

	private Method getterMethod = null;

	/**
	 * The setter is looked up with exactly the declared attribute type as its parameter, so a
	 * setter taking a supertype or a wrapper is not found.
	 */
	private Method setterMethod = null;
	
	/**
	 * Mappings for the attributes of each collection element. This stays null until
	 * defineCollection is called.
	 */
	private List<BradescoMappingBean> collectionMappingBean;

	private Class<?> collectionType;
	
	/*******************************************************************************
	 * CONSTRUTOR 
	 ******************************************************************************/

	/**
	 * 
	 * @param clazz classe que declara o atributo
	 * @param name nome do atributo
	 * @param attributeClass tipo do atributo
	 */
	public BradescoMappingBean(final Class<?> clazz, final String name, final String attributeClass)
	{
		// Declared outside the try so the catch messages can name them. A failure before
		// assignment reports null.
		String getMethodName = null;
		String setMethodName = null;

		try
		{
			getMethodName = getGetMethodName(name, attributeClass, true);
			setMethodName = getSetMethodName(name);
			// getMethod only finds public methods, inherited ones included. A missing or
			// non-public accessor throws NoSuchMethodException.
			getterMethod = clazz.getMethod(getMethodName);
			setterMethod = clazz.getMethod(setMethodName, defineClassAttribute(attributeClass));
		}// try
		catch (final SecurityException secEx)
		{
			throw new BradescoMappingPersistenceException("ERRO NO ACESSO AO METODO " + getMethodName, secEx);
		}// catch
		catch (final NoSuchMethodException nsmEx)
		{
			throw new BradescoMappingPersistenceException("METODO INFORMADO NÃO DECLARADO NA CLASSE: " + getMethodName, nsmEx);
		}// catch
		catch (final ClassNotFoundException cnfEx)
		{
			throw new BradescoMappingPersistenceException("NAO FOI POSSIVEL DEFINIR RETORNO DO METODO " + clazz.getSimpleName() + '.' + setMethodName
					+ ". VERIFICAR SE PACOTE ESTA CORRETO OU SE A CLASSE EXISTE.", cnfEx);
		}// catch
	}// BradescoMappingBean
	

	/**
	 * Primitive type names match the Primitives constants without regard to case, so "int" and
	 * "INT" both match. Anything else must be a fully qualified class name for Class.forName.
	 */
	private Class<?> defineClassAttribute(String attributeClass) throws ClassNotFoundException{
		
		for(Primitives primitive: Primitives.values()){
			if(attributeClass.toUpperCase().equals(primitive.name())){
				return primitive.getClassType();
			}// if
		}// for
		return Class.forName(attributeClass);
	}// defineClassAttribute

	/***************************************************************************
	 * FUNCOES DE ACESSO 
	 ***************************************************************************/

	@Override
	public Method getSetterMethod(){
		return setterMethod;
	}// getSetterMethod

	@Override
	public Method getGetterMethod(){
		return getterMethod;
	}// getGetterMethod

	/**
	 * 
	 * @param name nome do atributo
	 * @return nome do método set do atributo
	 */
	static String getSetMethodName(final String name){
		// Only the first character is capitalised: "name" gives "setName", "x" gives "setX", and
		// "" gives "set".
		final String prefix = "set";
		String firstLetter = "";
		String endWord = "";

		if (name.length() > 0){
			firstLetter = name.substring(0, 1);

			firstLetter = firstLetter.toUpperCase();
		}// if

		if (name.length() > 1){
			endWord = name.substring(1);
		}// if

		return prefix + firstLetter + endWord;
	}// getSetMethodName

	/**
	 * 
	 * @param name nome do atributo
	 * @param attributeClass tipo do atributo
	 * @param isBoolean se true, atributos "boolean" usam o prefixo "is"
	 * @return nome do método get do atributo
	 */
	static String getGetMethodName(final String name, final String attributeClass, final boolean isBoolean){
		String prefix;

		// The "is" prefix applies only to the exact lowercase "boolean", so "active" gives
		// "isActive". A "Boolean" wrapper still gets "get".
		if ("boolean".equals(attributeClass) && isBoolean){
			prefix = "is";
		}//if
		else{
			prefix = "get";
		}//else
		
		String firstLetter = "";
		String endWord = "";

		if (name.length() > 0){
			firstLetter = name.substring(0, 1);

			firstLetter = firstLetter.toUpperCase(); 
		}// if

		if (name.length() > 1){
			endWord = name.substring(1);
		}// if

		return prefix + firstLetter + endWord;
	}// getGetMethodName

	/***************************************************************************
	 * OPERACOES 
	 ***************************************************************************/

	/**
	 * Sempre lança BradescoMappingPersistenceException.
	 * 
	 * @param mappingParameter
	 */
	@Deprecated
	public void setSubAttribute(final BradescoMappingBean mappingParameter){
		// Always throws, whatever the argument.
		throw new BradescoMappingPersistenceException("None subAttribute can be created/added");
	}// setSubAttribute

	public void defineCollection(final Class<?> collectionClassType, final List<BradescoMappingBean> collectionMappingBean){
		// The attribute counts as a collection only when this list is non-empty.
		this.collectionType = collectionClassType;
		this.collectionMappingBean = collectionMappingBean;
	}// defineCollection
	
	@Override
	public Class<?> getCollectionType(){
		return collectionType;
	}// getCollectionType
	
	@Override
	public Collection<BradescoMappingBean> getCollectionMappingBean(){
		return collectionMappingBean;
	}// getCollectionMappingBean
	
	@Override
	public boolean isCollectionAttribute(){
		// A null list and an empty list both mean the attribute is not a collection.
		if(collectionMappingBean!=null && collectionMappingBean.size()>0 ){
			return true;
		}// if
		return false;
	}// isCollectionAttribute

}// BradescoMappingBean
