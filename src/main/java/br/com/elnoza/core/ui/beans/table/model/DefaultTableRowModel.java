package br.com.elnoza.core.ui.beans.table.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Modelo de linhas da tabela: para cada linha mostrada, o DefaultTableRow com o índice da linha
 * correspondente no modelo (dataservice).
 */
public class DefaultTableRowModel implements IDefaultTableRowModel, Serializable {

	//Serial ID.
	private static final long serialVersionUID = 1L;

	// linhas, na ordem em que são mostradas.
	private List<DefaultTableRow> rows = new ArrayList<DefaultTableRow>();

	public void add(DefaultTableRow data) {
		rows.add(data);
	}

	public int getRowCount() {
		return rows.size();
	}

	public DefaultTableRow getRowFromIndex(int rowIndex) {
		return rows.get(rowIndex);
	}

	public void removeAllRows() {
		rows.clear();
	}

	/**
	 * Move as linhas de start a end (inclusive) de modo que a linha start fique em newIndex, como
	 * o moveRow do modelo da tabela.
	 */
	public void reallocateRows(int start, int end, int newIndex) {
		if (start <= newIndex && newIndex <= end) {
			return;
		}
		List<DefaultTableRow> block = rows.subList(start, end + 1);
		List<DefaultTableRow> moved = new ArrayList<DefaultTableRow>(block);
		block.clear();
		rows.addAll(newIndex, moved);
	}

	public void insert(int index, DefaultTableRow data) {
		rows.add(index, data);
	}

	public void remove(int index) {
		rows.remove(index);
	}
}
