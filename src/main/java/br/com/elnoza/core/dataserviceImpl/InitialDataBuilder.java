package br.com.elnoza.core.dataserviceImpl;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.lang.reflect.Method;
import java.util.List;

import org.jdom.Element;

/**
 * Builds the data service tree from the configuration file. Each "nodo" tag becomes a data service
 * node, and each "value" tag becomes a simple object under the innermost enclosing node.
 */
@Deprecated
public class InitialDataBuilder {
	//Tag do aqxml que define um nó de ISimpleObject
	private static final String NODE_ELEMENT = "nodo";
	
	//Tag do aqxml que define um atributo do nó(desde que a tag do aqxml seja um nó, simpleObject)
	private static final String NODE_NAME_ATTR = "name";
	
	//Tag do aqxml que define uma folha(ISimpleObject) no arquivo de configuração
	private static final String LEAF_ELEMENT = "value";
	
	//Tag do aqxml que define o nome do simpleObject
	private static final String LEAF_NAME_ATTR = "name";
	
	//Tag do aqxml que define o valor defualt de uma folha(ISimpleObject). 
	private static final String DEFAULT_ATTR = "default";
	
	//Tag do aqxml de carregamento , deve conter o nome da classe a ser utilizada para ser executado o método definido na tag method
	private static final String CLASS_ATTR = "class";
	
	//Tag do aqxml de carregamento , deve conter o nome do método a ser executado
	private static final String METHOD_ATTR = "method";
	
	//Tag do aqxml de carregamento, deve conter o nome da propriedade do Java a ser recuperada.
	private static final String JAVA_PROP_ATTR = "javaPropName";

	private IServiceProvider srvProvider = null;
	private DataService dataService = null;
	
	public InitialDataBuilder(IServiceProvider newSrvProvider, DataService newDataService){
		srvProvider = newSrvProvider;
		dataService = newDataService;
	}
	
	public boolean loadInitialData(String nodeRootName){
		boolean isLoadSuccessful = false;
		try {
			//Obtenho a String que define o aquivo de configuração do nó dataServiceConfiguration.
			String initialDataFileName = srvProvider.getConfigurationManager().getDataServiceConfigurationFileName();
			if (initialDataFileName != null){
				//Obtenho a estrutura genérica do arquivo de configuração de serviços.
				Element root = srvProvider.getConfigurationManager().loadDOMFile(initialDataFileName);
				if (root != null){
					//Obtenho todas as tags filhas
					List l = root.getChildren();
					//Defino o total de tags para trabalhar com o caso de l ser nulo.
					int total = 0;
					//Se existe algum elemento dentro de l, o total é atualizado.
					if (l != null){
						total = l.size();						
					}
					//Fica buscando nos filhos, até encontrar a tag contendo as informações para o nó dataService.
					for (int i=0; i<total; i++){
						//Recupero o elemento.
						Element temp = (Element)l.get(i);
						//Recupero o atributo name para compará-lo com o valor definido no parâmetro 
						//nodeRootName.
						String nodeName = this.getAttribute(temp, InitialDataBuilder.NODE_NAME_ATTR);
						// Only the first top-level tag whose name attribute matches nodeRootName,
						// ignoring case, is loaded. The result is true only after that tag has
						// been fully handled.
						if (nodeName != null && nodeName.equalsIgnoreCase(nodeRootName)){
							handleNode(dataService.getRootDataServiceNode(), temp);
							isLoadSuccessful = true;							
							break;
						}						
					}
				}				
			}
		} catch (Exception e) {
			// Any exception ends the load with false, including one thrown midway through
			// building. Nodes already created stay in the tree.
			srvProvider.getLogManager().write(this.getClass(), ILogManager.ERROR, 
					"InitialDataBuilder - loadInitialData, nó "+nodeRootName+" falhou.", e);
		}
		return isLoadSuccessful;
	}
	
	//Trata o nó		
	private void handleNode(IDataServiceNode parent, Element nodeElement){
		// Each created node becomes the default parent in turn. After loading, the default parent
		// is therefore the last node created, not the root of this call.
		String alias = getAttribute(nodeElement, InitialDataBuilder.NODE_NAME_ATTR);
		//O atributo name do nodeElement deve ser obrigatoriamente configurado
		if (alias != null){
			//Crio a estrutura genérica simpleData na raiz do parent
			IDataServiceNode root = dataService.createDataServiceNode(parent, alias);			
			//O nó criado passa a ser o pai padrão dos próximos nós.
			dataService.setDefaultParentDataServiceNode(root);
			//Recupero todos os elementos filhos da tag nodeElement corrente.
			List l = nodeElement.getChildren();
			//Inicializo o total de filhos com zero, para o caso do if que trata se a lista veio nula.
			int total = 0;
			//Se a lista não veio nula.
			if (l != null){
				total = l.size();
			}
			//Fica passando pelos filhos, identificando-os, e chamando tratadores específicos para cada um.
			for (int i=0; i<total; i++){
				//Recupero o i-ésimo filho da lista.
				Element temp = (Element)l.get(i);
				//Recupero a tag do elemento temp.
				String nodeName = temp.getName();
				//Se a tag for um nó (simpleData)
				if (InitialDataBuilder.NODE_ELEMENT.equalsIgnoreCase(nodeName)){
					// Nested nodes recurse. Tag names are compared ignoring case, and tags other
					// than "nodo" and "value" are skipped.
					handleNode(root, temp); 
				}//senão, se a tag for uma folha (SimpleObject)
				else if (InitialDataBuilder.LEAF_ELEMENT.equalsIgnoreCase(nodeName)){
					handleValue(root, temp);
				}
			}
		}
		else{
			srvProvider.getLogManager().write(this.getClass(), ILogManager.ERROR, "Elemento do nó não possui um nome definido");
		}
	}
	
	//Trata a folha (value)
	private void handleValue(IDataServiceNode parent, Element valueElement){
		String key = getAttribute(valueElement, InitialDataBuilder.LEAF_NAME_ATTR);
		//O atributo name deve ser obrigatoriamente configurado
		if (key != null){
			//Crio o simple object com a chave recuperada.
			ISimpleObject data = parent.addSimpleObject(key);
			//Defino o valor default para o caso das tags que seriam configuradas para recuperar o valor de 
			//outra forma.
			String value = getAttribute(valueElement, InitialDataBuilder.DEFAULT_ATTR);
			//Tentarei obter o nome da classe que recuperará o valor
			String className = getAttribute(valueElement, InitialDataBuilder.CLASS_ATTR);
			// The value comes from class plus method first, then javaPropName, then the default
			// attribute. An empty string counts as absent. With a class but no method, the default
			// stays and javaPropName is never read.
			if (className != null && !"".equals(className)){
				//Tentarei obter o método
				String methodName = getAttribute(valueElement, InitialDataBuilder.METHOD_ATTR);
				if (methodName != null && !"".equals(methodName)){
					// A failed call yields null, and that null replaces the default.
					value = getValueOfClass(className, methodName);
				}
			}
			else{
				//Tentarei obter o nome do atributo
				String javaPropName = getAttribute(valueElement, InitialDataBuilder.JAVA_PROP_ATTR);
				if (javaPropName != null && !"".equals(javaPropName)){
					//Tentarei obter a propriedade
					value = System.getProperty(javaPropName, value);
				}
			}
			//Atualizo o valor.
			data.setValue(value);
		}
		else{
			srvProvider.getLogManager().write(this.getClass(), ILogManager.ERROR, "Elemento do nó não possui um nome definido");
		}
	}
	
	//Executa o método da classe especificada, sem passagens de parâmetro.
	private String getValueOfClass(String classOfInfoClass, String szMethod){
		String ret = null;
		try {
			Class dataClass = Class.forName(classOfInfoClass);
			Class[] args = new Class[0];
			// The method must be declared on that class itself, take no arguments and return a
			// String. The Class object is passed as the target, so only a static method can
			// succeed. Any failure is logged and gives null.
			Method method = dataClass.getDeclaredMethod(szMethod, args);
			Object[] params = new Object[0];
			ret = (String)method.invoke(dataClass, params);
		} catch (Exception ex) {
			srvProvider.getLogManager().write(this.getClass(), ILogManager.ERROR, 
					"InitialDataBuilder - getValueOfClass, classe "+classOfInfoClass+", método "+szMethod+"falhou.", ex);
		}
		return ret;
	}
		
	//Recupera o atributo de uma tag.	
	private String getAttribute(Element element, String attrName){
		String ret = null;
		try{
			// A missing attribute makes getAttribute return null. The resulting exception is
			// caught, so callers just get null.
			ret = element.getAttribute(attrName).getValue();
		}
		catch(Exception aliasNotFound){
			ret = null;
		}
		return ret;
	}
}
