/*
 * Reads one classpath XML and selects the child element whose descricao attribute equals the
 * channel name. From that element it takes codigo as the channel code, its services children as a
 * service-name-to-class map, and its configFiles children as an id-to-file map. The constructor
 * loads the given channel and stores itself as the static instance, so getInstance returns the
 * most recently constructed object. getInstance creates one for DEFAUT_CHANNEL only while no
 * instance exists. The getters just read the fields and maps that setChannel filled.
 */
package br.com.elnoza.core.serviceImpl;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IMultChannelConfigurationManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class MultChannelConfigurationManager implements
		IMultChannelConfigurationManager {
	private static final String CODIGO_ATTR = "codigo";
	private static final String DESCRICAO_ATTR = "descricao";
	private static final String NAME_ATTR = "name";
	private static final String CLASS_NAME_NODE = "className";
	private static final String CONFIG_FILES_NODE = "configFiles";
	private static final String SERVICES_NODE = "services";

	/**
	 * Public and non-final, so reassigning it changes which channel a later first call to
	 * getInstance loads.
	 */
	public static String DEFAUT_CHANNEL = "AGENCIAS";
	
	public static String XML_MULTCHANEL_CONFIG = "BradescoMultChannelConfig.xml";

	/**
	 * The channel, the code and both maps belong to the instance.
	 */
	private String channel = null;
	private String  channelCode = null;
	Map<String, String> serviceMap = new HashMap<String, String>();
	Map<String, String> fileConfigMap = new HashMap<String, String>();

	private static IMultChannelConfigurationManager instance = null;

	public MultChannelConfigurationManager(String newChannel) {
		setChannel(newChannel);
		// Each construction replaces the shared instance, even if one already exists.
		instance = this;
	}

	public static IMultChannelConfigurationManager getInstance() {
		if (instance == null) {
			instance = new MultChannelConfigurationManager(DEFAUT_CHANNEL);
		}
		return instance;
	}

	
	/**
	 * Carrega o XML indicado a partir do classpath e retorna seu elemento raiz.
	 */	
	private Element loadDOMFile(String newName) {
		Element root = null;
		SAXBuilder builder = new SAXBuilder();
		try {
			// Possibilita a busca como se tivesse no classpath.
			if (!newName.startsWith("/")) {
                 newName = "/" + newName;
			}
			// Only JDOMException and IOException are caught; in those cases the failure is logged
			// at SEVERE and null is returned.
			Document doc = builder.build(getClass().getResourceAsStream(
					newName));
			root = doc.getRootElement();
		} catch (JDOMException e) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,
					"Exce\u00e7\u00e3o Dom em " + newName + " porque " + e.getMessage());
		} catch (IOException e) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE,
					"Erro abrindo " + newName + " porque " + e.getMessage());
		}
		return root;
	}

	private Element getRootMultConfig(){
		return loadDOMFile(XML_MULTCHANEL_CONFIG);
	}
	
	/**
	 * Carrega os serviços e arquivos de configuração do canal informado.
	 */
	private void setChannel(String argCanal){
		// Channel names are compared by reference, so an equal but distinct string still reloads.
		// On the first call channelCode is null, so the file is always read then.
		if(argCanal!=channel || channelCode==null){
		
			String channelFileName=XML_MULTCHANEL_CONFIG;
			
			if (channelFileName != null) {
				Element root = loadDOMFile(channelFileName);
	
				if (root != null) {
					List l = root.getChildren();
					// The service map is reset before the search. If no element matches, services
					// end up empty, while fileConfigMap and channelCode keep their earlier
					// contents.
					serviceMap = new HashMap<String, String>();
					Iterator iter = l.iterator();
				    while (iter.hasNext()){
						Element channelElement = (Element)iter.next();
						if (argCanal.equals(getAttribute(channelElement, DESCRICAO_ATTR))){
							channelCode = getAttribute(channelElement, CODIGO_ATTR);
							// captura os services
							Element servicesElement = channelElement.getChild(SERVICES_NODE);
							if (servicesElement!=null){
								List<Element> lservice = servicesElement.getChildren();
								for (Iterator iterator = lservice.iterator(); iterator
										.hasNext();) {
									Element serviceElement = (Element) iterator.next();
									String serviceName = getAttribute(serviceElement,NAME_ATTR);
									// A service without a className child is stored with a null
									// class name.
									String className = serviceElement.getChildText(CLASS_NAME_NODE);
									serviceMap.put(serviceName, className);
								}
				    		}							
							// lista de configuração
							fileConfigMap = new HashMap<String, String>();
							
							Element configFilesElement = channelElement.getChild(CONFIG_FILES_NODE);
							if (configFilesElement!=null){
								List<Element> lConfigFiles = configFilesElement.getChildren();
								for (Iterator iterator = lConfigFiles.iterator(); iterator
										.hasNext();) {
									Element configFileElement = (Element) iterator.next();
									String idFileConfig =  getAttribute(configFileElement,NAME_ATTR); 
									String fileConfigName = configFileElement.getText();							
									fileConfigMap.put(idFileConfig, fileConfigName);
								}
				    		}
						// Only the first matching channel element is used.
						break;
						}
					}
					channel = argCanal;
				}
			}
		}
		// The channel name is recorded even when the file failed to load or no element matched.
		channel = argCanal;
	}

	/**
	 * Retorna o valor do atributo, ou null se não existir.
	 */
	private String getAttribute(Element element, String attrName) {
		String ret = null;
		try {
			ret = element.getAttribute(attrName).getValue();
		} catch (Exception aliasNotFound) {
			ret = null;
		}
		return ret;
	}

	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.service.IMultChannelConfigurationManager#getServiceClass(java.lang.String)
	 */
	@Override
	public String getServiceClass(String serviceName){
		// Returns null for a service absent from the selected channel, or when no channel matched.
		return serviceMap.get(serviceName);
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.service.IMultChannelConfigurationManager#getChannelCode()
	 */
	@Override
	public String getChannelCode(){
		return channelCode;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.service.IMultChannelConfigurationManager#getChannel()
	 */
	@Override
	public String getChannel(){
		return channel;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.service.IMultChannelConfigurationManager#getFileConfigName(java.lang.String)
	 */
	@Override
	public String getFileConfigName(String idFileConfigName) {

		String fileName = fileConfigMap.get(idFileConfigName);
		
		// A missing id is logged as an error through the ServiceProvider singleton, and null is
		// still returned to the caller.
		if (fileName == null) {
			ServiceProvider
					.getInstance()
					.getLogManager()
					.write(this, ILogManager.ERROR,
							"ERRO AO CARREGAR ARQUIVO MULTI-CANAL"
									+ idFileConfigName + " Verifique  "
									+ XML_MULTCHANEL_CONFIG);
		}
		return fileName;

	}
	
}
