package br.com.elnoza.core.ui.beans.table.model;

import br.com.elnoza.core.ui.beans.table.filter.DefaultFilterManager;

import java.util.Map;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * The order manager relies on these rules. compare must return exactly -1, 0 or 1, because sorted
 * and reversed runs are detected by testing for 1 and -1; its third argument is the column type
 * instance that chooses how values compare. getColumnData returns a column's values in current row
 * order, so index i of the array matches table row i. moveRow(start, end, to) moves the block
 * start..end so it begins at to, shifting the rows between. Two such moves swap two rows: a b c d
 * e with moveRow(1,1,4) gives a c d e b, and then moveRow(3,3,1) gives a e c d b. Sorting changes
 * rows only through moveRow and swaps its own copy of the column data to match.
 */
public interface IBradescoTableModel extends TableModel{

	/**
     * Coloca o filtro de correspondencia na tabela model.
     * @param filterManager
     */
	void setFilterManager(DefaultFilterManager filterManager);

	/**
	 * Obtщm o filtro de correspondencia na tabela model.
	 */
	DefaultFilterManager getFilterManager();

	/**
	 * @see javax.swing.table.DefaultTableModel#setDataVector(java.util.Vector,
	 *      java.util.Vector)
	 */
	void setDataVector(Vector dataVector, Vector columnIdentifiers);

	/**
	 * NotificaчЦo de que linhas foram acrecentadas na tabela
	 *
     * @param event
	 */
	void newRowsAdded(TableModelEvent event);

	/**
	 * Coloca a quantidade do modelo em linhas.
	 *
     * @param rowCount
	 */
	void setRowCount(int rowCount);

	/**
	 * Coloca a quantidade do modelo em colunas.
	 *
     * @param columnCount
	 */
	void setColumnCount(int columnCount);

	/**
     * Acrecenta uma coluna para a tabela mds.
     *
     * @param columnName
     * @param columnData
     * @see javax.swing.table.DefaultTableModel#addColumn(java.lang.Object, java.util.Vector)
	 */
	void addColumn(Object columnName, Vector columnData);

	/**
	 * Acrecenta uma linha para a tabela model.
	 *
	 * @param rowData
	 *           o optional especificando os valores da nova linha (optional)
	 */
	void addRow(Vector rowData);

	/**
     * Insere uma linha na posicao da tabela model.
     *
     * @param row
     * @param rowData
     * @see javax.swing.table.DefaultTableModel#insertRow(int, java.util.Vector)
	 */
	void insertRow(int row, Vector rowData);

    /**
     * Move uma linha para uma outra.
     *
     * @param startIndex
     * @param endIndex
     * @param last
     */
    void moveRow(int startIndex, int endIndex, int last);

    /**
     * Remove uma linha na posicao da tabela model.
     *
     * @param row
     */
    void removeRow(int row);

	/**
	 * Obtщm as propriedades de um optional em uma posiчЦo e em um dado nome.
	 *
	 * @param properties
	 * @param row
	 * @param column
     * @return Object object
	 */
	Object getPropertyAt(String properties, int row, int column);

    /**
     * Obtщm uma propriedade em um optional em uma posiчЦo e em um dado nome.
     *
     * @param row
     * @param column
     * @return Map com as property
     */
    Object getPropertiesAt(int row, int column);

	/**
     * Coloca uma propriedade em um optional em uma posiчЦo e em um dado nome.
     *
     * @param properties
     * @param value
     * @param row
     * @param column
     */
    void setPropertyAt(String properties, Object value, int row, int column);

	/**
     * Coloca uma propriedade em um optional em uma posiчЦo e em um dado nome.
     *
     * @param properties
     * @param row
     * @param column
     */
    void setPropertiesAt(Map properties, int row, int column);

	/**
     * Coloca na celula para a formataчЦo correta do campo.
     *
	 * @param isVisible
	 * @param row
	 * @param column
	 */
	void setFiltrableVisibleAt(boolean isVisible, int row, int column);

	/**
     * Certifica que se a celula foi mais do que uma chamada.
     *
     * @param row
     * @param column
     * @return o flag para o isFiltrableVisibleAt
     */
    boolean isFiltrableVisibleAt(int row, int column);

	/**
     * Certifica se a linha еfiltrable visivel.
     *
     * @param row
     * @return o flag para o isFiltrableVisibleAt
     */
    boolean isFiltrableVisibleAt(int row);

	/**
     * Certifica se o row еfiltrable visivel.
	 *
	 * @param row
     * @return o flag para o isFiltrableVisibleAt
	 */
	boolean isRowVisible(int row);

	/**
	 * Deixe o valor para a coluna igual a null.
	 *
     * @param shouldSaveIndex
	 */
	void resetFiltrableValue(boolean shouldSaveIndex);

	/**
     * Deixe o valor para a linha igual a null.
     *
     * @param shouldSaveIndex
     * @param column
     */
    void resetFiltrableValue(boolean shouldSaveIndex, int column);

	/**
     * Acrecente uma linha na posicao escolhida.
     *
     * @param row
     * @param rowData
     */
    void addRow(int row, Object[] rowData);

	/**
	 * Compare duas propriedades e coloque-as para este tipo, e imprima este erro de liКЦo.
	 * @param obj1TOT
	 *            Propriedade 1
	 * @param obj2TOH
	 *            Propriedade 2
	 * @param instaceOF
	 *            Tipo de campo
	 * @return Resultado de uma comparaчЦo igual a 0 se as propriedades sЦo iguais, menor do que 0 se a propriedade 1
	 *         для menor do que A 2 e mais do que 0 se a propriedade 1 вл mais do que a propriedade 2
	 */
    int compare(Object obj1TOT, Object obj2TOH, Object instaceOF);

    /**
     * Obtщm as propriedades de uma coluna.
     *
     * @param modelIndex
     * @return o Vector
     */
    Vector getColumnData(int modelIndex);
}
