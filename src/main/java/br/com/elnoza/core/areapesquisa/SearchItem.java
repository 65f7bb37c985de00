package br.com.elnoza.core.areapesquisa;

import br.com.elnoza.core.areapesquisa.enums.SearchItemType;

/**
 * Item da &aacute;rea de pesquisa: a descri&ccedil;&atilde;o exibida, o tipo (opera&ccedil;&atilde;o ou a&ccedil;&atilde;o), o
 * comando executado e as palavras chave.
 */
public class SearchItem {

	private String description = "";

	private SearchItemType type;

	private String command = "";

	private String keywords = "";

	private String source;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public SearchItemType getType() {
		return type;
	}

	public void setType(SearchItemType type) {
		this.type = type;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * A descri&ccedil;&atilde;o, que &eacute; o texto exibido na lista da pesquisa.
	 */
	@Override
	public String toString() {
		return description;
	}
}
