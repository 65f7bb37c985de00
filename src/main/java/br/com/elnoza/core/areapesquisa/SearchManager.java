package br.com.elnoza.core.areapesquisa;

import br.com.elnoza.core.areapesquisa.enums.SearchItemType;
import br.com.elnoza.core.systemservice.SystemService;
import br.com.elnoza.core.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Gerenciador de itens para pesquisa.
 * 
 */
public class SearchManager implements ISearchMechanism {

	/**
	 * inst&acirc;ncia para controle de singleton.
	 */
	private static SearchManager instance = new SearchManager();

	/**
	 * Cont&eacute;m a lista de itens a serem pesquisados.
	 */
	Map<String, SearchItem> hmSearchItens = new HashMap<String, SearchItem>();

	/**
	 * Tabela de itens ativos.
	 */
	Map<String, Boolean> actives = new HashMap<String, Boolean>();

	/**
	 * Cole&ccedil;&atilde;o de palavras a serem pesquisadas.
	 */
	Set<String> words = new TreeSet<String>();

	/**
	 * Recupera a instancia desta classe.
	 * 
	 * @return SearchManager
	 */
	public static SearchManager getInstance() {
		return instance;
	}

	/**
	 * Construtor padr&atilde;o de para implementar o singleton.
	 */
	private SearchManager() {
		// Built when the class is first loaded and reads the sources only once, so
		// AreaSearchService must have finished loading them first; sources added later are never
		// seen.
		AreaSearchService arm = SystemService.getSearchService();

		List<ISearchSource> sources = arm.getSearchSources();
		String newDesc = "";

		for (ISearchSource source : sources) {
			List<SearchItem> list = source.getSource();

			for (SearchItem searchItem : list) {

				newDesc = searchItem.getDescription().toUpperCase();
				// Keys are upper-cased descriptions, so items whose descriptions differ only in
				// case collapse into one entry, the last one read winning.
				hmSearchItens.put(newDesc, searchItem);
				// Every item starts inactive; search returns nothing for it until enabledItem is
				// called with its command.
				actives.put(newDesc, Boolean.FALSE);

			}
		}
	}

	/**
	 * Inclui as descri&ccedil;&otilde;es de todos os itens na cole&ccedil;&atilde;o de palavras.
	 */
	public void addWord() {

		Set<String> keySet = hmSearchItens.keySet();
		SearchItem itemBusca;
		String newDesc;
		for (String key : keySet) {
			// Keys are already upper case, so this finds the same entry; the TreeSet keeps the
			// words sorted and drops duplicates.
			itemBusca = hmSearchItens.get(key.toUpperCase());
			newDesc = itemBusca.getDescription().toUpperCase();
			words.add(newDesc);
		}
	}

	/**
	 * Recupera as chaves do HM deste objeto.
	 * 
	 * @return Set
	 */
	public Set<String> getWords() {
		return words;
	}

	/**
	 * Remove uma palavra da cole&ccedil;&atilde;o de palavras.
	 * 
	 * @param word
	 *            String
	 */
	public void removeWord(String word) {

		if (word != null) {
			System.err.println("removing " + word); //$NON-NLS-1$
			// Removal is case-sensitive and the stored words are upper case, so a lower-case
			// argument removes nothing.
			words.remove(word);
		}
	}

	/**
	 * Efetiva a pesquisa.
	 * 
	 * @see br.com.elnoza.core.areapesquisa.ISearchMechanism#search(java.lang.String)
	 */
	public List<SearchItem> search(String text) {

		List<SearchItem> list = new ArrayList<SearchItem>();
		try {
			String newKey = "";
			String newText = "";

			String type = "";
			Boolean searchItemB = null;
			SearchItem searchItem = null;

			Set<String> chaves = actives.keySet();
			StringBuilder sb = null;

			for (String chave : chaves) {
				sb = new StringBuilder();

				// Normaliza para maiusculo.
				newKey = chave.toUpperCase();
				// Recupera o item.
				searchItem = hmSearchItens.get(newKey);

				// Verifica se existe algum item.
				if (searchItem == null
						|| searchItem.getDescription().equals("")) {
					continue;
				}

				// Recupera se o item esta ativo.
				searchItemB = actives.get(newKey);

				// Normaliza o texto para maiuculo.
				newText = text.toUpperCase();
				type = searchItem.getType().toString();

				// Inclui a descricao do item.
				sb.append(chave.toUpperCase() + ";"); //$NON-NLS-1$
				// Contatena ao texto todas as palavras chaves.
				sb.append(searchItem.getKeywords().toUpperCase());

				// Se o texto estiver contido, se for operacao e estiver ativa,
				// inclui na resposta.
				if (sb.toString().contains(newText)
						&& type.equalsIgnoreCase(SearchItemType.OPERATION
								.toString()) && searchItemB) {
					list.add(searchItem);
					continue;
				}

				// Se o texto estiver contido, se for acao e estiver ativa,
				// inclui na resposta.
				if (sb.toString().contains(newText)
						&& type.equalsIgnoreCase(SearchItemType.ACTION
								.toString()) && searchItemB) {
					list.add(searchItem);
				}
			}
		} catch (Exception e) {
			// Any exception, such as a null text or null keywords, is logged and the items matched
			// so far are returned.
			LogUtils.error(this, "Erro ao recuperar itens da area de pesquisa.", e);
		}
		return list;
	}

	/**
	 * Ativa a exibi&ccedil;&atilde;o do item na pesquisa.
	 * 
	 * @see br.com.elnoza.core.areapesquisa.ISearchMechanism#enabledItem(br.com.elnoza
	 *      .core.areapesquisa.enums.SearchItemType, java.lang.String)
	 */
	public void enabledItem(SearchItemType type, String item) {

		Set<String> chaves = hmSearchItens.keySet();
		Object searchItem = null;
		SearchItem itemPesquisa = null;
		String descricao;
		for (String chave : chaves) {
			searchItem = hmSearchItens.get(chave);

			itemPesquisa = (SearchItem) searchItem;
			// Only the command is compared, ignoring case; the type argument is not consulted, so
			// every item with that command is enabled.
			if (itemPesquisa.getCommand().equalsIgnoreCase(item)) {
				descricao = itemPesquisa.getDescription().toUpperCase();
				actives.put(descricao, Boolean.TRUE);
			}
		}

	}

	/**
	 * Desativa a exibi&ccedil;&atilde;o do item na pesquisa.
	 * 
	 * @see br.com.elnoza.core.areapesquisa.ISearchMechanism#disableItem(br.com.elnoza
	 *      .core.areapesquisa.enums.SearchItemType, java.lang.String)
	 */
	public void disableItem(SearchItemType type, String item) {

		Set<String> chaves = hmSearchItens.keySet();
		Object searchItem = null;
		SearchItem itemPesquisa = null;
		String descricao;
		for (String chave : chaves) {
			searchItem = hmSearchItens.get(chave);

			itemPesquisa = (SearchItem) searchItem;

			// Same rule as enabledItem: every item whose command matches, ignoring case, is
			// disabled.
			if (itemPesquisa.getCommand().equalsIgnoreCase(item)) {
				descricao = itemPesquisa.getDescription().toUpperCase();
				actives.put(descricao, Boolean.FALSE);
			}

		}

	}

}
