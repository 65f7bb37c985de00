package br.com.elnoza.core.areapesquisa.xml;

import br.com.elnoza.core.areapesquisa.config.SearchItemConfiguration;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Representa a Busca para a Area de Pesquisa usando configura&ccedil;&atilde;o em XML
 *
 */
public class SearchAreaXmlConfiguration {
	
	
	/**
	 * Retorna a configuração da área de pesquisa, preenchida com o mínimo de caracteres para a busca.
	 * 
	 * @return item {@link SearchItemConfiguration}preenchido com as configurações.
	 */
	public SearchItemConfiguration getSearchItem(){
		// The item is returned even when the file is missing or reading it throws, so callers
		// never get null. In that case the minimum may simply be left unset.
		SearchItemConfiguration item = new SearchItemConfiguration();
		try {
			List<Element> listchildren = new ArrayList<Element>();
			List<Element> list = new ArrayList<Element>();
			Element root = ServiceProvider.getInstance().
				getConfigurationManager().loadDOMFile("BradescoSearchAreaConfiguration.xml");
			String MinCharsToSearch = "";
			if (null != root) {
				listchildren = root.getChildren();
				for (Element tmpChildren : listchildren) {
					list = tmpChildren.getChildren();					
					// Only grandchildren of the root are examined. If several MinCharsToSearch
					// tags appear, the last one read wins.
					for (Element tmpNode : list) {
						String tag = tmpNode.getName();
						if (tag.equals("MinCharsToSearch")){
							MinCharsToSearch = tmpNode.getText();
							item.setMinCharsToSearch(MinCharsToSearch);
						} 
					}
				}
				return item;
			}				
		} catch (Exception e) {
		}
		return item;
	}
}
