package br.com.elnoza.core.ui.beans.table.model;

/**
 * getModelIndex of each row is read as the model row it belongs at. Restoring source order moves
 * row i there and moves the displaced row back to i, for i from 0 to getRowCount() - 1.
 */
public interface IDefaultTableRowModel {

	/**
	 * Acrecenta uma linha para o modelo.
	 *
	 * @param data
	 */
	void add(DefaultTableRow data);

	/**
	 * Obtщm a quantidade de linhas.
	 *
	 * @return retorno Quantidade de linhas
	 */
	int getRowCount();

	/**
	 * Obtщm a celula para o optional em um dado index.
	 *
	 * @param rowIndex
	 * @return retorno A celula para o optional em um dado index.
	 */
	DefaultTableRow getRowFromIndex(int rowIndex);

	/**
	 * Remover todas as linhas no modelo.
	 */
	void removeAllRows();

	/**
	 * Relocar as linhas para uma faixa dada (inclusive).
	 *
	 * @param start
	 * @param end
	 * @param newIndex
	 */
	void reallocateRows(int start, int end, int newIndex);

    /**
     * Insere uma linha no modelo.
     *
     * @param index
     * @param data
     */
    void insert(int index, DefaultTableRow data);

    /**
     * Remove uma linha do modelo.
     *
     * @param index
     */
    void remove(int index);
}
