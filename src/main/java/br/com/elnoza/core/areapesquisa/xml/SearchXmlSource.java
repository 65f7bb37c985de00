package br.com.elnoza.core.areapesquisa.xml;

import br.com.elnoza.core.areapesquisa.ISearchSource;
import br.com.elnoza.core.areapesquisa.SearchItem;
import br.com.elnoza.core.areapesquisa.enums.SearchItemType;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Representa resultado da Busca para a Area de Pesquisa usando configura&ccedil;&atilde;o em XML
 *
 */
public class SearchXmlSource implements ISearchSource {
	
	/**
	 * Retorna o valor da configuração.
	 * 
	 * <p>Este m&eacute;todo pega todos os dados do XML preenche o 
	 * objeto tipo {@link SearchItem}</p>.
	 * 
	 * @return lista preenchida com as configurações.
	 */
	@Override
	public List<SearchItem> getSource() {
		// Never null. On a missing file or any exception, the caller gets the items read so far,
		// possibly none.
		List<SearchItem> lista = new ArrayList<SearchItem>();
		try {
			List<Element> listchildren = new ArrayList<Element>();
			List<Element> list = new ArrayList<Element>();
			Element root = ServiceProvider.getInstance().
				getConfigurationManager().loadDOMFile("BradescoSearchArea.xml");
			String description = "";
			String type = "";
			String command = "";
			String keywords = "";
			if (null != root) {
				listchildren = root.getChildren();
				for (Element tmpChildren : listchildren) {
					// Each direct child of the root becomes one SearchItem, even if it holds none
					// of the expected tags. Unknown tags are ignored.
					SearchItem itemBusca = new SearchItem();
					list = tmpChildren.getChildren();					
					for (Element tmpNode : list) {
						String tag = tmpNode.getName();
						if (tag.equals("description")){
							description = tmpNode.getText();
							itemBusca.setDescription(description);
						} else if (tag.equals("type")){
							type = tmpNode.getText();
							// The text is upper-cased before the enum lookup. A name with no
							// matching constant throws, and the list is returned holding only the
							// items completed before this one.
							itemBusca.setType(SearchItemType.valueOf(type.toUpperCase()));
						} else if (tag.equals("command")){
							command = tmpNode.getText();
							itemBusca.setCommand(command);
						} else if (tag.equals("keywords")){
							keywords = tmpNode.getText();
							itemBusca.setKeywords(keywords);
						}
					}				
					lista.add(itemBusca);
				}
				return lista;
			}				
		} catch (Exception e) {
		}
		return lista;
	}	
}
