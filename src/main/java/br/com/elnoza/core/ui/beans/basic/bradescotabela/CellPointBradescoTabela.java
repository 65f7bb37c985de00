package br.com.elnoza.core.ui.beans.basic.bradescotabela;

/**
 * Posição de uma célula da tabela (linha e coluna do modelo), usada como chave dos mapas de
 * estilo por célula.
 */
public class CellPointBradescoTabela {

	// linha do modelo.
	private int row;
	// coluna do modelo.
	private int column;

	public CellPointBradescoTabela(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof CellPointBradescoTabela)) {
			return false;
		}
		CellPointBradescoTabela cell = (CellPointBradescoTabela) obj;
		return row == cell.row && column == cell.column;
	}

	public int hashCode() {
		return 31 * row + column;
	}
}
