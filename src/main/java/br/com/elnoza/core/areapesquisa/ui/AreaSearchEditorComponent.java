package br.com.elnoza.core.areapesquisa.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

/**
 * Campo de texto editor do combo da &aacute;rea de pesquisa; o seu documento (SearchDocument)
 * executa a pesquisa a cada altera&ccedil;&atilde;o do texto.
 */
public class AreaSearchEditorComponent extends JTextField {

	private static final long serialVersionUID = 1L;

	private final AreaSearchComboBox areaSearchComboBox;

	private final List dataList;

	private final SearchDocument searchDocument;

	public AreaSearchEditorComponent(final AreaSearchComboBox comboBox) {
		this(new ArrayList(), comboBox);
	}

	public AreaSearchEditorComponent(final List list, final AreaSearchComboBox comboBox) {
		super();
		this.areaSearchComboBox = comboBox;
		this.dataList = list;
		this.searchDocument = new SearchDocument(this);
		setDocument(this.searchDocument);
	}

	public AreaSearchComboBox getAreaSearchComboBox() {
		return areaSearchComboBox;
	}

	public List getDataList() {
		return dataList;
	}

	/**
	 * Define o texto do campo; com search false o documento fica marcado como j&aacute; pesquisado, e
	 * as edi&ccedil;&otilde;es seguintes n&atilde;o executam nova pesquisa.
	 */
	public void setTextAreaPesquisa(final String text, final boolean search) {
		searchDocument.setResearched(false);
		if (!text.equals(getText())) {
			setText(text);
		}
		searchDocument.setResearched(!search);
	}
}
