package br.com.elnoza.core.ui.beans.basic.bradescotabela.report;

/**
 * Informações para montar o CABEÇALHO da TABELA.
 * Armazenará essas informações: Merge, Rows, GrupoColuna Raiz.
 */
public class BradescoReportTabelaGrupoColuna {

	/** Grupo raiz */
	private BradescoReportTabelaColuna root;
	
	/** numero de linhas */
	private int rows;
	
	/** numero de colunas para o merge */
	private int mergeColumns;
	
	/**
	 * Set by getTreeStructure to the number of non-group entries under the root minus one. A group
	 * over three columns holds 2, and an ungrouped column holds 0.
	 */
	public int getMergeColumns() {
		return mergeColumns;
	}
	
	public void setMergeColumns(int mergeColumns) {
		this.mergeColumns = mergeColumns;
	}
	
	public BradescoReportTabelaColuna getRoot() {
		return root;
	}
	
	public void setRoot(BradescoReportTabelaColuna root) {
		this.root = root;
	}
	
	/**
	 * Numero de linhas do Header da Tabela
	 * @return
	 */
	public int getRows() {
		// 1 for an ungrouped column. Each visible, non-empty group visited while building the tree
		// adds one.
		return rows;
	}
	
	/**
	 * Numero de linhas do Header da Tabela
	 * @param rows
	 */
	public void setRows(int rows) {
		this.rows = rows;
	}
}
