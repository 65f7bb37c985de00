package br.com.elnoza.core.areapesquisa;

import java.util.List;

/**
 * Permite a implanta&ccedil;&atilde;o de adaptadores que iram carregar listas de
 * itens &agrave; serem pesquisados.
 */
public interface ISearchSource {

	/**
	 * Carrega a lista de Itens para pesquisa.
	 * 
	 * @return List
	 */
	public List<SearchItem> getSource();

}
