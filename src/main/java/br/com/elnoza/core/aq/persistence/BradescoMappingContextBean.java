package br.com.elnoza.core.aq.persistence;

import br.com.elnoza.core.aq.service.IConfigurationManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.TransferBean;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Classe mapeadora para uso da camada DAO na utilizacao do persistence. Seu uso é baseado no
 * BradescoMappingBean
 * 
 * @see BradescoMappingBean
 * 
 */
public final class BradescoMappingContextBean
{

	/**************************************************************************
	 * ATRIBUTOS 
	 **************************************************************************/

	/**
	 * mensagem de excecao
	 */
	private static final String INVALID_MAPPING_MESSAGE = "Mapeamento invalido. Verificar se as informações de SQLMAPPING, CLASS, TYPE, INSTRUCTION ou ATTRIBUTES-MAPPING estão corretamente informadas.";

	/**
	 * Colunas
	 */
	private static final String COLUMNS = "COLUMNS";

	/**
	 * Parametros
	 */
	private static final String PARAMETERS = "PARAMETERS";

	/**
	 * Child element names read from the mapping file's root. CLASS_TYPE and VALUE are attribute
	 * names on those elements.
	 */
	private static final String ATTRIBUTES_MAPPING = "ATTRIBUTES-MAPPING";

	private static final String TYPE = "TYPE";

	private static final String CLASS = "CLASS";

	private static final String INSTRUCTION = "INSTRUCTION";

	private static final String CLASS_TYPE = "classType";

	private static final String VALUE = "value";

	private String instructionType;

	private String className;

	private String instruction;

	/**
	 * Loaded once per instance and reused by every extractElement call.
	 */
	private Element root;

	/**
	 * Sufixo do arquivo de mapeamento
	 */
	private static final String MAPPING_XML = "Mapping.xml";

	/** 
	 * Parametros que serao usados na instrucao SQL. 
	 * */
	private List<BradescoMappingBean> parameters = new ArrayList<>();

	/**
	 * Atributos a serem utilizados no mapeamento do retorno (Colunas utilizadas no retorno da instrucao SQL). 
	 * */
	private List<BradescoMappingBean> returnColumns = new ArrayList<>();

	/**
	 * The only values addAttributeMapping accepts; they choose the target list.
	 */
	public static final String PARAMETER = "PARAMETER";

	public static final String COLUMN = "COLUMN";

	/**
	 * Instruction type values, read from TYPE or passed to the bean constructor.
	 */
	public static final String PREPARED_STATEMENT = "preparedStatement";

	public static final String PROCEDURE = "procedure";

	/**************************************************************************
	 * CONSTRUTOR
	 **************************************************************************/

	/**
	 * construtor para montar o objeto a partir do bean, utilizado quando a configuracao
	 * for baseada em objetos.
	 * 
	 * @param bean
	 *            instancia do objeto que esta sendo utilizado para persistencia
	 * @param type
	 *            tipo de instrucao, por exemplo preparedStatement ou procedure
	 */
	public BradescoMappingContextBean(final TransferBean bean, final String type){
		// No file is read here, so the instruction and both lists stay empty until setInstruction
		// and addAttributeMapping fill them.
		this.instructionType = type;
		this.className = bean.getClass().getCanonicalName();
	}// BradescoMappingContextBean

	/**
	 * construtor que monta o objeto a partir do arquivo de mapeamento xmlMapping + "Mapping.xml".
	 * 
	 * @param xmlMapping prefixo do nome do arquivo de mapeamento
	 */
	public BradescoMappingContextBean(final String xmlMapping){
		// For example, "Customer" reads "CustomerMapping.xml".
		final String fileName = xmlMapping + MAPPING_XML;
		// This local hides the parameters list field inside the constructor. populateAttributes
		// still adds to the field.
		Element parameters;
		Element columns;
		Element attributesMapping;
		List<Element> parametersElement;
		List<Element> columnsElement;

		// A missing CLASS, TYPE, INSTRUCTION or ATTRIBUTES-MAPPING element surfaces as a
		// NullPointerException and is rewrapped with the generic mapping message.
		try{
			// Dados da classe
			className = extractElement(fileName, CLASS).getAttributeValue(VALUE);

			// Tipo de instrucao
			instructionType = extractElement(fileName, TYPE).getAttributeValue(VALUE);

			// Instrucao
			instruction = extractElement(fileName, INSTRUCTION).getAttributeValue(VALUE);

			// O tipo do objeto para metodos set
			final Class<?> classType = getClassType(className);

			// Obtem os atributos da classe.
			attributesMapping = extractElement(fileName, ATTRIBUTES_MAPPING);

			// Parametros.
			parameters = attributesMapping.getChild(PARAMETERS);

			// PARAMETERS and COLUMNS are optional. An absent or empty section leaves the matching
			// list empty.
			if (parameters != null){
				parametersElement = parameters.getChildren();

				if (parametersElement != null && parametersElement.size() > 0){
					for (final Element parameter : parametersElement){
						populateAttributes(classType, parameter, PARAMETER);
					}// for
				}// if
			}// if

			// Colunas
			columns = attributesMapping.getChild(COLUMNS);

			if (columns != null){

				columnsElement = columns.getChildren();

				if (columnsElement != null && columnsElement.size() > 0){
					for (final Element parameter : columnsElement){
						populateAttributes(classType, parameter, COLUMN);
					}// for
				}// if
			}// if
		}// try
		catch (final BradescoMappingPersistenceException e){
			// Must stay ahead of the RuntimeException catch, so mapping exceptions keep their own
			// message instead of being rewrapped.
			throw e;
		}// catch
		catch (final RuntimeException e){
			throw new BradescoMappingPersistenceException(INVALID_MAPPING_MESSAGE, e);
		}// catch
	}// BradescoMappingContextBean

	/***************************************************************************
	 * FUNCOES DE ACESSO 
	 ***************************************************************************/

	/**
	 * @return the instructionType
	 */
	public String getInstructionType(){
		return instructionType;
	}// getInstructionType

	/**
	 * @return the className
	 */
	public String getClassName(){
		return className;
	}// getClassName

	/**
	 * 
	 * @param instruction
	 */
	public void setInstruction(final String instruction){
		this.instruction = instruction;
	}// setInstruction

	/***************************************************************************
	 * OPERACOES 
	 ***************************************************************************/

	/**
	 * 
	 * @param parent
	 * @param element
	 * @param type PARAMETER ou COLUMN
	 */
	private void populateAttributes(final Class<?> parent, final Element element, final String type){

		// Each entry needs a value (the attribute name) and a classType. A missing classType fails
		// when the setter type is resolved.
		final String attributeName = element.getAttributeValue(VALUE);
		final String attributeClass = element.getAttributeValue(CLASS_TYPE);

		final BradescoMappingBean mappingBean = new BradescoMappingBean(parent, attributeName, attributeClass);

		// Accessors of a COLLECTION's ATTRIBUTE children are looked up on the element class, not
		// on the parent.
		final Element collection = element.getChild("COLLECTION");
		if (collection != null){
			final String collectionType = collection.getAttributeValue(CLASS_TYPE);
			final List<Element> collectionAttributes = collection.getChildren("ATTRIBUTE");
			final Class<?> collectionClassType = getClassType(collectionType);

			// A COLLECTION without ATTRIBUTE children leaves the attribute a non-collection, but
			// its element class must still resolve.
			if (collectionAttributes != null && collectionAttributes.size() > 0){
				List<BradescoMappingBean> collectionMappingBean = new ArrayList<>();
				for (final Element collectionElement : collectionAttributes){
					final String colAttributeName = collectionElement.getAttributeValue(VALUE);
					final String colAttributeClass = collectionElement.getAttributeValue(CLASS_TYPE);
					final BradescoMappingBean mappingBeanItem = new BradescoMappingBean(collectionClassType, colAttributeName, colAttributeClass);
					collectionMappingBean.add(mappingBeanItem);
				}// for
				mappingBean.defineCollection(collectionClassType, collectionMappingBean);
			}// if
		}// if

		// Added only after any collection has been defined on the bean.
		addAttributeMapping(mappingBean, type);
	}// populateAttributes

	/**
	 * @param className
	 * @return
	 */
	private Class<?> getClassType(final String className){
		Class<?> classType = null;
		try{
			classType = Class.forName(className);
		}// try
		catch (final ClassNotFoundException cnfEx){
			throw new BradescoMappingPersistenceException("ClassNotFound", cnfEx);
		}// catch
		return classType;
	}// getClassType

	/**
	 * @return the instruction
	 */
	String getInstruction(){
		return instruction;
	}// getInstruction

	/**
	 * @param mapping
	 * @param attributeMappingType PARAMETER ou COLUMN
	 * @return
	 */
	public BradescoMappingContextBean addAttributeMapping(final BradescoMappingBean mapping, final String attributeMappingType){
		// The type must equal PARAMETER or COLUMN exactly, with case. Any other value throws.
		// Returns this so calls can be chained.
		if (PARAMETER.equals(attributeMappingType)){
			parameters.add(mapping);
		}// if
		else if (COLUMN.equals(attributeMappingType)){
			returnColumns.add(mapping);
		}// else if
		else{
			throw new BradescoMappingPersistenceException("Attribute is not parameter or column");
		}// else
		
		return this;
	}// addAttributeMapping

	/**
	 * @return the parameterList
	 */
	public List<BradescoMappingBean> getParameterList(){
		// Returns the field itself, so the caller's changes affect this mapping.
		return parameters;
	}// getParameterList

	/**
	 * @return the columnList
	 */
	public List<BradescoMappingBean> getColumnList(){
		return returnColumns;
	}// getColumnList

	/***************************************************************************
	 * METODOS INTERNOS (PRIVATE)
	 ***************************************************************************/

	/**
	 * @param fileName
	 * @param rootChild
	 * @return
	 */
	private Element extractElement(final String fileName, final String rootChild){
		final IServiceProvider provider = ServiceProvider.getInstance();
		final IConfigurationManager configurationManager = provider.getConfigurationManager();

		// fileName only matters on the first call. Later calls reuse the loaded root even with a
		// different name.
		defineRoot(fileName, configurationManager);

		return root.getChild(rootChild);
	}// extractElement

	/**
	 * @param fileName
	 * @param configurationManager
	 * @return
	 */
	private Element defineRoot(final String fileName, final IConfigurationManager configurationManager){
		if (root == null){
			root = configurationManager.loadDOMFile(fileName);
		}// if

		return root;
	}// defineRoot

}// BradescoMappingContextBean
