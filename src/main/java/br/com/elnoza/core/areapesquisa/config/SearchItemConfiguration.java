package br.com.elnoza.core.areapesquisa.config;

/**
 * Classe de configura&ccedil;&atilde;o para o componente dos itens da area de pesquisa.
 */
public class SearchItemConfiguration {

	/**
	 * Quantidades de carateres minimos para realizar a pesquisa.
	 */
	private String MinCharsToSearch = "";

	/**
	 * Recupera a quantidades de carateres minimos para realizar a pesquisa.
	 * 
	 * @return String
	 */
	public String getMinCharsToSearch() {
		// The value is kept as text and defaults to an empty string; callers convert it to a
		// number and must handle that empty value.
		return MinCharsToSearch;
	}

	/**
	 * Define a quantidades de carateres minimos para realizar a pesquisa.
	 * 
	 * @param minCharsToSearch
	 *            String
	 */
	public void setMinCharsToSearch(String minCharsToSearch) {
		MinCharsToSearch = minCharsToSearch;
	}

}
