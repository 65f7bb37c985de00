package br.com.elnoza.core.serviceImpl;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.versions.VersionsFilesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jdom.Element;

public class VersionsManager {

	private static IServiceProvider srvProvider;

	private static final String NAME_ELEMENT = "name";
	private static final String VERSION_ELEMENT = "version";
	private static final String COMPONENTS_ELEMENT = "components";
	private static final String COMPONENT_ELEMENT = "component";

	/**
	 * Set only by loggerVersion, so getVersion needs loggerVersion to have run first.
	 */
	private static Map TFVersion;



	static public class VersionInfo {
		private int major;
		private int minor;
		private int build;

		public int getMajor() {
			return major;
		}

		public int getMinor() {
			return minor;
		}

		public int getBuild() {
			return build;
		}
	}

	public VersionsManager(IServiceProvider newSrvProvider) {

	}
	
	/**
	 * "8.33.6" gives major 8, minor 33 and build 6. Dots and colons both act as separators. Fewer
	 * than three parts throws, and extra parts are ignored.
	 */
	static public VersionInfo getVersion() {

		VersionInfo info = new VersionInfo();
		String version = TFVersion.get("version").toString().trim();

		// subsitituindo o ponto por dois pontos, 8.33.6 - 8:33:6
		version = version.replace( '.', ':');
		// separando os dois pontos
		String[] data = version.split(":");

		// 8:33:6
		info.major = Integer.parseInt(data[0]); // 8
		info.minor = Integer.parseInt(data[1]); // 33
		info.build = Integer.parseInt(data[2]); // 6

		return info;
	}


	/**
	 * Also stores the provider in the static field. Returns null when no versions file is
	 * configured.
	 */
	static public Element readXML(IServiceProvider newSrvProvider) {
		srvProvider = newSrvProvider;

		String fileName = getSrvProvider().getConfigurationManager().getVersionsManagerFileName();
		// Carregando o arquivo de versoes
		Element root = null;

		if (fileName != null) {
			root = getSrvProvider().getConfigurationManager().loadDOMFile(fileName);
		}

		return root;

	}


	static public Map<String, String> loadVersions(Element root) {

		/* Populando as versões carregadas */
		Map versions = new HashMap();
		Element node;

		for (Iterator iterator = root.getChildren().iterator(); iterator.hasNext();) {
			node = (Element) iterator.next();

			// Every direct child other than components becomes an entry keyed by element name,
			// holding its full text content. A repeated name keeps the last value.
			if (!node.getName().equals(COMPONENTS_ELEMENT)) {
				versions.put(node.getName(), node.getValue());
			}

		}

		return versions;
	}


	static public List<HashMap<String,String>> getComponentValues(Element root) {

		// PEGANDO OS VALORES DO MAPA DA PASTA LOG DA TERMINAL
		TreeMap<String,String> componentLogVersion = VersionsFilesUtils.loadVersionFiles(ServiceProvider.getInstance().getConfigurationManager().getLogPath());
		  
		/* Populando os componentes carregados */
		Element node;
		Element values;
		List component;
		HashMap<String,String> compParams;
		List<HashMap<String,String>> lista = null;

		// componentLogVersion holds the versions found in the log folder. Matched
		// entries are removed, so what remains are components absent from the XML.
		for (Iterator iterator = root.getChildren().iterator(); iterator.hasNext();) {
			node = (Element) iterator.next();

			if (node.getName().equals(COMPONENTS_ELEMENT)) {
				// Verificando se o components possui algum component
				values = node.getChild(COMPONENT_ELEMENT);

				// Only checks that at least one component exists; the loop below reads every child
				// of components.
				if (values != null) {

					// Procurando o name e version do componente
					component = node.getChildren();
					Element param;

					lista = new ArrayList<HashMap<String, String>>();

					// POPULANDO UMA LISTA COM O XML
					for (int i = 0; i < component.size(); i++) {

						param = (Element) component.get(i);
						List list = param.getChildren();

						compParams = new HashMap<String,String>();

						String value;
						String comp = "";
						for (int x = 0; x < list.size(); x++) {

							Element teste1 = (Element) list.get(x);

							value = teste1.getValue();

							if (value == null){
								value = "";
							}
							if (teste1.getName().equals(NAME_ELEMENT))
								comp = value;

							// The version comes from the log-folder files, never from the
							// XML, and is "" when nothing matches. name must precede version in
							// the element, or the lookup uses "".
							if (teste1.getName().equals(VERSION_ELEMENT)) {
								// AQUI IRÁ CRUZAR OS DADOS DO XML COM OS DADOS DO MAPA DE ARQUIVOS
								value = componentLogVersion.get(comp);
								
								if (value == null){
									value = "";
								}
								componentLogVersion.remove(comp);
							}
							compParams.put(teste1.getName(), value);

						}
						lista.add(i, compParams);
					}
				}
			}
		}

		// Leftovers are appended in key order, with the name doubling as the description.
		if (!componentLogVersion.isEmpty()){

			if (lista == null){
				lista = new ArrayList<HashMap<String, String>>();
			}
					
			while(!componentLogVersion.isEmpty()){
										
				compParams = new HashMap<String,String>();
				
				//AQUI IRÁ PEGAR OS COMPONENTES QUE NAO CONSTAM NO XML
				compParams.put("name", componentLogVersion.firstKey());
				compParams.put("version", componentLogVersion.get(componentLogVersion.firstKey()));
				compParams.put("description",componentLogVersion.firstKey() );
				 
				componentLogVersion.remove(componentLogVersion.firstKey());
        
				lista.add(compParams );
		         
			}
				
			return lista;
		}
		// null when the XML has no components and no version files were found.
		return lista;
		
	}

	static public void loggerVersion(IServiceProvider newSrvProvider){
		
		//LENDO O XML
	    Element versionElement = readXML(newSrvProvider);
	    if (versionElement == null) {
	    	return;
	    }

	    //RETORNANDO LISTA DA VERSÃO DE COMPONENTES
	    List<HashMap<String, String>> componentsVersion = getComponentValues(versionElement);

	    //RETORNANDO O MAP DA VERSÃO DO TERMINAL FINANCEIRO
	    TFVersion = loadVersions(versionElement);

	    String VersionsLog = "\n Versão do Terminal Financeiro: "+TFVersion.get("version")+"\n";

	    VersionsLog += "Versão de componentes:\n";

	    //LOGGER DA VERSÃO DO TERMINAL FINANCEIRO
	    newSrvProvider.getLogManager().write(VersionsManager.class, ILogManager.INFO, TFVersion);

	    //LOGGER DOS COMPONENTES DA VERSÃO
	    if (componentsVersion != null){
		    for(Map component : componentsVersion){
		    	VersionsLog += component.get("name")+ " : "+component.get("version") + "\n";

		   }
	   }
	   newSrvProvider.getLogManager().write(VersionsManager.class,ILogManager.INFO,VersionsLog );
		
	}

	private static IServiceProvider getSrvProvider() {
		return srvProvider;
	}
}
