package br.com.elnoza.core.areapesquisa;

import br.com.elnoza.core.areapesquisa.enums.SearchItemType;

import java.util.List;

/**
 * Fornece um conjunto de m&eacute;todos para a efetiva&ccedil;&atilde;o da busca.
 */
public interface ISearchMechanism {

	/**
	 * Pesquisa a opera&ccedil;&atilde;o correspondente
	 * 
	 * @param key
	 *            texto digitado.
	 */
	public List<SearchItem> search(String key);

	/**
	 * Ativa a exibi&ccedil;&atilde;o do item na pesquisa.
	 * 
	 * @param type
	 *            SearchItemType
	 * @param item
	 *            C&oacute;digo do item a ser ativado.
	 */
	public void enabledItem(SearchItemType type, String item);

	/**
	 * Desativa a exibi&ccedil;&atilde;o do item na pesquisa.
	 * 
	 * @param type
	 *            SearchItemType
	 * @param item
	 *            C&oacute;digo do item a ser desativado.
	 */
	public void disableItem(SearchItemType type, String item);

}
