package br.com.elnoza.core.ui.beans.table;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.ui.beans.basic.BradescoTable;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.table.filter.DefaultFilterManager;
import br.com.elnoza.core.ui.beans.table.header.BradescoTableHeader;
import br.com.elnoza.core.ui.beans.table.model.BradescoColumnModel;
import br.com.elnoza.core.ui.beans.table.model.DefaultTableRow;
import br.com.elnoza.core.ui.beans.table.model.DefaultTableRowModel;
import br.com.elnoza.core.ui.beans.table.model.IBradescoTableModel;
import br.com.elnoza.core.ui.beans.table.model.IDefaultTableRowModel;
import br.com.elnoza.core.ui.beans.table.order.OrderManager;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoRendererTable;
import br.com.elnoza.core.ui.beans.table.renderer.PipelineCellRenderer;
import br.com.elnoza.core.ui.beans.table.selection.BradescoTableSelectionModel;

import java.awt.Dimension;
import java.awt.Point;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Classe utilizada para criar uma tabela simples e permitir que seja
 * ordenavel, filtravel, clicavel com comboBox, suportar tipos basicos
 * e outros tipos de colunas. 
 */
@Deprecated
public class BradescoBasicTable extends JTable {
	private static final long serialVersionUID = 1L;
	/**
	 * Backup utilizado para manter a selecao de linhas apos um
	 * tableChanged
	 */
	private Vector selBackup;
	/**
	 * Nao desenha linhas de grid
	 */
	public static final int NO_GRID = 0;
	/**
	 * Desenha linhas verticais no grid
	 */
	public static final int COLUMN_GRID = 1;
	/**
	 * Desenha linhas horizontais no grid
	 */
	public static final int ROW_GRID = 2;
	/**
	 * Desenha linhas horizontais e verticais no grid
	 */
	public static final int COLUMN_ROW_GRID = 3;
	/**
	 * Em uma troca de linha, o cell renderer de cada celula 
	 * de cada linha sera configurado um para cada linha 
	 */
	public static final int ROW_BACKGROUND_SINGLE = 0;
	/**
	 * Em uma troca de linha, o cell renderer de uma linha 
	 * e utilizado para configurar as demais celulas da mesma
	 * linha
	 */
	public static final int ROW_BACKGROUND_DOUBLE = 1;
	/**
	 * Altura de linha padrao
	 */
	public static final int DEFAULT_ROW_HEIGHT = 16;

	/**
	 * tipo de fundo, pode ser
	 * <code>ROW_BACKGROUND_SINGLE</code> ou
	 * <code>ROW_BACKGROUND_DOUBLE</code>
	 */
	private int typeRowBackground = ROW_BACKGROUND_SINGLE;

	/**
	 * permite ordenacao ?
	 */
	private boolean sortable = true;

	/**
	 * permite fixacao de colunas ?
	 */
	private boolean fixable = true;

	/**
	 * Deve ter barra de rolagem pra essa table ? Default e sempre true.
	 */
	private boolean scrollable = true;

	/**
	 * Acesso ao Dialog a qual este componente esta inserido, e util para
	 * apresentacao de dialogs de comboBox e checkbox
	 */
	private IBeansBradescoDialog dialog;

	/**
	 * Modelo de linhas desta tabela
	 */
	private IDefaultTableRowModel rowModel;

	/**
	 * Identificador deste componente na estrutura de dados
	 */
	private String dataTableId;

	/**
	 * Indice inicial da primeira coluna desta tabela
	 */
	private int startColumnIndex = 0;

	/**
	 * Gerenciador da ordenacao de dados desta tabela
	 */
	private OrderManager orderManager = null;

	/**
	 * Filtro de linhas de dados desta tabela
	 */
	private DefaultFilterManager filterManager = null;

	/**
	 * Dados da tabela FLEX correspondente
	 */
	private BradescoTable bradescoTable = null;

	/**
	 * exibi soma das colunas?
	 */
	private boolean showSum = false;

	/**
	 * Construtor basico.
	 * Caso o <code>tableRowModel</code> seja nulo, o padrao de linhas e 
	 * utilizado, caso contrario, utiliza o <code>tableRowModel</code>
	 * @param tcm
	 * @param tableModel
	 * @param tableRowModel
	 */
	public BradescoBasicTable(TableColumnModel tcm, TableModel tableModel,
			IDefaultTableRowModel tableRowModel) {
		// JTable() turns on automatic column creation, so the setModel call below rebuilds the
		// columns of tcm from the model through createDefaultColumnsFromModel.
		super();
		if (tcm != null)
			setColumnModel(tcm);

		if (tableModel != null)
			setModel(tableModel);

		// A row model always exists after construction. The conversion methods call getRowModel()
		// without a null check.
		if (tableRowModel != null)
			setRowModel(tableRowModel);
		else
			createRowModel();

		setShowGrid(true);
		setRowHeight(DEFAULT_ROW_HEIGHT);

		BradescoRendererTable.getInstance().createTableRowConditional(this);
	}

	/**
	 * Define a tabela correspondente
	 * @param principalTable
	 */
	public void setBradescoTable(BradescoTable principalTable) {
		bradescoTable = principalTable;
	}

	/**
	 * Obtem a tabela principal desta tabela
	 * @return a tabela principal
	 */
	public BradescoTable getBradescoTable() {
		return bradescoTable;
	}

	/**
	 * Deve mostrar os totais da colunas?
	 * @return true se deve apresentar o total da coluna, false do contrario
	 */
	public boolean getShowSum() {
		return showSum;
	}

	/**
	 * Deve mostrar os totais da colunas?
	 * @param bShowSum
	 */
	public void setShowSum(boolean bShowSum) {
		showSum = bShowSum;
	}

	/**
	 * Define as linhas de Grid da tabela.
	 * @param showGrid pode ser um dos valores:
	 * <code>NO_GRID</code> 
	 * <code>COLUMN_GRID</code>
	 * <code>ROW_GRID</code>
	 * <code>COLUMN_ROW_GRID</code>
	 */
	public void setShowGrid(int showGrid) {
		// setShowGrid(true) turns both line kinds back on before one is hidden, so a mode never
		// inherits a hidden line kind from an earlier call. The intercell spacing is what leaves
		// room for the lines to be drawn. Any other value throws.
		switch (showGrid) {
		case NO_GRID:
			setShowGrid(false);
			setIntercellSpacing(new Dimension(0, 0));
			break;
		case COLUMN_GRID:
			setShowGrid(true);
			setShowHorizontalLines(false);
			setIntercellSpacing(new Dimension(1, 0));
			break;
		case ROW_GRID:
			setShowGrid(true);
			setShowVerticalLines(false);
			setIntercellSpacing(new Dimension(0, 1));
			break;
		case COLUMN_ROW_GRID:
			setShowGrid(true);
			setIntercellSpacing(new Dimension(1, 1));
			break;
		default:
			throw new IllegalArgumentException("Valor passado \u00e9 inv\u00e1lido");
		}
	}

	/**
	 * Retorna o tipo utilizado para tratar background
	 * 
	 * @return
	 */
	public int getTypeRowBackground() {
		return typeRowBackground;
	}

	/**
	 * Configura o tipo de background
	 * 
	 * @param iTypeRowBackground
	 */
	public void setTypeRowBackground(int iTypeRowBackground) {
		this.typeRowBackground = iTypeRowBackground;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTable#createDefaultTableHeader()
	 */
	protected JTableHeader createDefaultTableHeader() {
		BradescoTableHeader th = new BradescoTableHeader(columnModel);
		th.setTable(this);
		return th;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTable#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int row, int column) {
		// Only columns marked editable with type class 2 accept edits. Any other column type makes
		// the cast fail.
		BradescoTableColumn tc = getColumn(column);
		if (tc.isEditable()
				&& tc.getColumnTypeClass() == BradescoColumnModel.COMBOBOX)
			return true;
		else
			return false;
	}

	/**
	 * Cria uma coluna baseada num nome, numa id de dados e num valor booleano
	 * indicando a editabilidade da coluna.
	 * @param columnId
	 * @param name
	 * @param columnaEditable
	 */
	public BradescoTableColumn addColumn(String columnId, String name,
			String columnDataId, boolean columnaEditable, int typeClass) {
		((BradescoColumnModel) getColumnModel()).addColumn(name, columnDataId,
				columnaEditable, typeClass);
		((DefaultTableModel) getModel()).addColumn(columnId);

		// The column model and the DefaultTableModel get the new column first. The view column's
		// model index is the current view count plus startColumnIndex, so 3 columns with a start
		// of 2 give index 5.
		BradescoTableColumn btc = addColumn(getColumnCount()
				+ getStartColumnIndex());
		btc.setColumnId(columnId);
		btc.setIdentifier(columnId);

		return btc;
	}

	/**
	 * Remove a Coluna por indice realizando um shift nas informacoes de
	 * renderizacao dessas colunas
	 * 
	 * @param column
	 */
	public BradescoTableColumn removeColumn(int column) {
		// Rotates the per-column rendering conf lists one step left from the removed index, so
		// each column keeps the conf of the column that slides into its place. For example, confs
		// [A,B,C,D] with column 1 become [A,C,D,B]. The last column object, now holding B, is the
		// one removed from the view. The column index must be in range and at least one column
		// must exist.
		int lastColumn = getColumnCount() - 1;
		ArrayList tableConfOrig = getColumn(column).getConf();
		int iLast = column;
		for (int i = column + 1; i <= lastColumn; i++) {
			ArrayList tableConfTmp = getColumn(i).getConf();
			getColumn(iLast).setConf(tableConfTmp);
			iLast = i;
		}
		getColumn(lastColumn).setConf(tableConfOrig);

		BradescoTableColumn btc = getColumn(lastColumn);
		removeColumn(btc);
		((BradescoColumnModel) getColumnModel()).removeColumn(column);
		return btc;
	}

	/**
	 * Obtem o indice de uma coluna por seu identificador
	 * 
	 * @param columnName
	 * @return
	 */
	public int getColumnIndexWithName(String columnName) {
		int index = -1;

		int nCols = this.getColumnCount();
		for (int i = 0; i < nCols; i++) {
			BradescoTableColumn stc = (BradescoTableColumn) this
					.getColumnModel().getColumn(i);
			if (columnName.equals(stc.getColumnId())) {
				index = i;
				break;
			}
		}

		return index;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTable#setRowHeight(int)
	 */
	public void setRowHeight(int rowHeight) {
		super.setRowHeight(rowHeight);
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTable#getDefaultEditor(java.lang.Class)
	 */
	public TableCellEditor getDefaultEditor(Class clase) {
		//se for nulo obtem o padrao
		if (clase == null) return getDefaultEditor(String.class);
		
		// The wrapped editor is registered back under the same class, so later calls return that
		// instance through the instanceof check. The data table id is set only when the pipeline
		// is first created.
		TableCellEditor tce = super.getDefaultEditor(clase);
		if (tce instanceof PipelineCellRenderer) return tce;
		
		PipelineCellRenderer pipeline = new PipelineCellRenderer(tce);
		pipeline.setDataTableId(getDataTableId());
		setDefaultEditor(clase, pipeline);
		return pipeline;
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTable#getDefaultRenderer(java.lang.Class)
	 */
	public TableCellRenderer getDefaultRenderer(Class clase) {
		TableCellRenderer tcr = super.getDefaultRenderer(clase);
		if (tcr instanceof PipelineCellRenderer)
			return tcr;
		
		// A class with no renderer, including null, falls back to the String renderer. If that
		// renderer is already a pipeline, it is returned without being registered under the
		// requested class.
		if (tcr == null) {
			//ok, tentando String
			tcr = super.getDefaultRenderer(String.class);
			if (tcr instanceof PipelineCellRenderer)
				return tcr;
		}

		PipelineCellRenderer pipeline = new PipelineCellRenderer(tcr);
		pipeline.setDataTableId(getDataTableId());
		setDefaultRenderer(clase, pipeline);
		return pipeline;
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTable#createDefaultColumnsFromModel()
	 */
	public void createDefaultColumnsFromModel() {
		TableModel m = getModel();
		if (m != null) {
			TableColumnModel cm = getColumnModel();
			// Every column is rebuilt as a BradescoTableColumn, because getColumn and
			// isCellEditable cast to that type. The model index is i, and startColumnIndex is not
			// applied here.
			while (cm.getColumnCount() > 0) {
				cm.removeColumn(cm.getColumn(0));
			}
			for (int i = 0; i < m.getColumnCount(); i++) {
				addColumn(i);
			}
		}
	}

	/**
	 * Obtem a coluna por indice mas tratando como uma BradescoTableColumn
	 * @param column indice
	 * @return a BradescoTableColumn obtida
	 */
	public BradescoTableColumn getColumn(int column) {
		return (BradescoTableColumn) this.getColumnModel().getColumn(column);
	}

	/**
	 * Adiciona uma nova coluna no indice desejado
	 * @param column indice
	 * @return uma BardescoTableColum associada
	 */
	public BradescoTableColumn addColumn(int column) {
		BradescoTableColumn newColumn = new BradescoTableColumn(column);
		addColumn(newColumn);
		return newColumn;
	}

	/**
	 * Define se vai ou nao ser ordenavel
	 * @param bSortable
	 */
	public void setSortable(boolean bSortable) {
		this.sortable = bSortable;
	}

	/** 
	 * Obtem se vai ou nao ser sortable
	 * @return true === tem que ser sortable e false === nao tem q ser sortable
	 */
	public boolean isSortable() {
		return sortable;
	}

	/**
	 * Define se vai ser fixavel as colunas
	 * @param bFixable
	 */
	public void setFixable(boolean bFixable) {
		fixable = bFixable;
		//para fixar/nao fixar visualmente
		getTableHeader().repaint();
	}

	/**
	 * obtem se vai ser fixavel ou nao
	 * @return true se sim, falso do contrario
	 */
	public boolean isFixable() {
		return fixable;
	}

	/**
	 * Define se vai ter barra de rolagem ou nao. Default e sempre true.
	 * @param bScrollable
	 */
	public void setScrollable(boolean bScrollable) {
		scrollable = bScrollable;
	}

	/**
	 * Obtem se vai ter barra de rolagem ou nao. Default e sempre true.
	 * @return true se sim, falso do contrario
	 */
	public boolean isScrollable() {
		return scrollable;
	}

	/**
	 * Define o dialog em que esta tabela esta associada
	 * @param beanDialog
	 */
	public void setDialog(IBeansBradescoDialog beanDialog) {
		dialog = beanDialog;
	}

	/**
	 * Obtem a associacao deste componente com o dialog
	 * @return
	 */
	public IBeansBradescoDialog getDialog() {
		return dialog;
	}

	/**
	 * Obtem o indice do nome da tabela na estrutura de dados
	 * @return id do nome da tabela
	 */
	public String getDataTableId() {
		return dataTableId;
	}

	/**
	 * Define o nome que identifica esta tabela na estrutura de dados
	 * @param dataId
	 */
	public void setDataTableId(String dataId) {
		dataTableId = dataId;
	}

	/**
	 * Obtem o gerenciador de ordenacao
	 * @return
	 */
	public OrderManager getOrderManager() {
		return orderManager;
	}

	/**
	 * Define o gerenciador de ordenacao
	 * @param newOrderManager
	 */
	public void setOrderManager(OrderManager newOrderManager) {
		orderManager = newOrderManager;
	}

	/**
	 * Define o gerenciador de filtragem
	 * @param newFilterManager
	 */
	public void setFilterManager(DefaultFilterManager newFilterManager) {
		filterManager = newFilterManager;
	}

	/**
	 * Obtem o gerenciador de filtragem
	 * @return
	 */
	public DefaultFilterManager getFilterManager() {
		return filterManager;
	}

	/**
	 * Define o indice inicial do indice da primeira coluna
	 * @param value
	 */
	public void setStartColumnIndex(int value) {
		startColumnIndex = value;
	}

	/**
	 * Obtem o indice inicial do indice da primeira coluna
	 * @return
	 */
	public int getStartColumnIndex() {
		return startColumnIndex;
	}

	/**
	 * Obtem as propriedades da celula, convertendo a linha de dados para o
	 * indice do modelo
	 */
	public Map getPropertiesAt(int row, int column) {
		// row is a data index converted to a row-model position. An unknown index becomes the row
		// count.
		int tmpRowModel = convertRowDSNToModel(row);
		return (Map) ((IBradescoTableModel) getModel())
				.getPropertiesAt(tmpRowModel, column);
	}

	/**
	 * Obtem uma propriedade da celula, convertendo a linha de dados para o
	 * indice do modelo
	 */
	public Object getPropertyAt(String propertyName, int row, int column) {
		int tmpRowModel = convertRowDSNToModel(row);
		return ((IBradescoTableModel) getModel()).
			getPropertyAt(propertyName, tmpRowModel, column);
	}

	/**
	 * Define as propriedades da celula, convertendo a linha de dados para o
	 * indice do modelo
	 */
	public void setPropertiesAt(Map aValue, int row, int column) {
		HashMap validProps = new HashMap(aValue);
		int tmpRowModel = convertRowDSNToModel(row);
		((IBradescoTableModel) getModel()).setPropertiesAt(validProps,
				tmpRowModel, column);
	}

	/**
	 * Define uma propriedade da celula, convertendo a linha de dados para o
	 * indice do modelo
	 */
	public void setPropertyAt(String propertyName, Object value, int row,
			int column) {
		int tmpRowModel = convertRowDSNToModel(row);
		((IBradescoTableModel) getModel()).setPropertyAt(propertyName, value,
				tmpRowModel, column);
	}

	/**
	 * Converte o indice da linha de dados para o indice da linha desta
	 * tabela.
	 *
	 * @return o indice da linha de dados convertida.
	 */
	public int convertRowDSNToView(int dsnIndex) {
		int siz = getRowModel().getRowCount();
		int modelIndex = 0;
		// A dsnIndex that is not found leaves modelIndex equal to the row count before the
		// visibility conversion.
		for (int i = 0; i < siz
				&& getRowModel().getRowFromIndex(i).getModelIndex() != dsnIndex; i++)
			modelIndex++;
		return convertRowIndexToVisibilityIndex(modelIndex);
	}

	/**
	 * Obtem o visibilityRowIndex da Row.
	 * 
	 * @param modelRowIndex
	 * @return
	 */
	public int convertRowIndexToVisibilityIndex(int modelRowIndex) {
		int rowIndex = -1;
		int rcount = getRowCount();
		int row = 0;

		// Counts visible rows up to and including modelRowIndex, so a hidden row maps to the view
		// index of the visible row before it. With [true,false,true], model row 1 gives 0 and
		// model row 2 gives 1. If no earlier row is visible, the result is -1.
		for (row = 0; row < rcount; row++) {
			if (((IBradescoTableModel) getModel()).isRowVisible(row)) rowIndex++;
			if (row == modelRowIndex) break;
		}
		return rowIndex;
	}

	/**
	 * Converte o indice da linha de dados para o indice do modelo desta
	 * tabela.
	 * 
	 * @param dsnIndex
	 * @return o indice da linha de dados convertida ou a quantidade de
	 *         linhas caso nao encontre.
	 */
	public int convertRowDSNToModel(int dsnIndex) {
		int siz = getRowModel().getRowCount();
		int modelIndex = 0;
		// Linear scan for the row-model position whose model index equals dsnIndex. For example,
		// model indexes [5,2,7] with dsnIndex 2 give 1, while dsnIndex 9 gives 3, the row count.
		for (int i = 0; i < siz
				&& getRowModel().getRowFromIndex(i).getModelIndex() != dsnIndex; i++)
			modelIndex++;
		return modelIndex;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTable#convertRowIndexToView(int)
	 */
	public int convertRowIndexToView(int modelRowIndex) {
		// Negative indexes are returned unchanged. A row that is found but hidden gives -1.
		int iret = -1;
		if (modelRowIndex < 0)
			iret = modelRowIndex;

		IDefaultTableRowModel trm = getRowModel();
		int rcount = getRowCount();
		int row = 0;
		for (row = 0; row < rcount; row++) {
			if (trm.getRowFromIndex(row).getModelIndex() == modelRowIndex) {
				if (((IBradescoTableModel) getModel()).
					isRowVisible(row))
					iret = row;
				break;
			}
		}
		return iret;
	}

	/**
	 * Converte o indice da linha visual para o indice da linha de dados.
	 * 
	 * @param viewIndex
	 * @return o indice da linha de dados convertida ou -1 caso nao encontre
	 */
	public int convertRowViewToDSN(int viewIndex) {
		int idx = convertRowIndexToModel(viewIndex);
		// -1 from the view conversion is passed through without a row-model lookup.
		if (idx != -1)
			idx = getRowModel().getRowFromIndex(idx).getModelIndex();
		return idx;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTable#convertRowIndexToModel(int)
	 */
	public int convertRowIndexToModel(int viewRowIndex) {
		int iret = -1;
		if (viewRowIndex >= 0) {
			IDefaultTableRowModel rowModel = getRowModel();
			int rc = rowModel.getRowCount();
			boolean b;
			int co = -1;
			for (int i = 0; i < rc; i++) {
				b = ((IBradescoTableModel) getModel()).
					isRowVisible(i);
				// Counts visible rows and returns the first model row whose visible ordinal
				// reaches the view index. For example, visibility [true,false,true] with view
				// index 1 gives 2. Negative indexes pass through unchanged, and an index past the
				// last visible row gives -1.
				if (b && viewRowIndex <= ++co) {
					iret = i;
					return iret;
				}
			}
		}
		else
			iret = viewRowIndex;
		return iret;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTable#tableChanged(javax.swing.event.TableModelEvent)
	 */
	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);
	}

	/**
	 * Remove a linha do modelo da visao
	 * @param rowToRemove
	 */
	public void removeRow(int rowToRemove) {
		try {
			// A DELETE event makes the backup hold the DefaultTableRow objects themselves instead
			// of model indexes, so the selection can still be matched by identity after positions
			// shift. Failures while backing up are ignored so the removal still happens.
			selBackup = this.createSelectionBackupImpl(
								new TableModelEvent(getModel(), 
												    0, 
												    0, 
												    0, 
												    TableModelEvent.DELETE)); 
		}
		catch (Exception e) {}	

		int viewIndex = -1;
		int nRows = getRowModel().getRowCount();
		DefaultTableRow tableRow;
		int modelIndex = -1;
		// rowToRemove is a model index. The same position is then removed from both the row model
		// and the DefaultTableModel, which keeps the two aligned.
		for (int i = 0; i < nRows; i++)
		{
			tableRow = getRowModel().getRowFromIndex(i);
			modelIndex = tableRow.getModelIndex();
			if (modelIndex == rowToRemove)
			{
				viewIndex = i;
				break;
			}
		}
		getRowModel().remove(viewIndex);
		((DefaultTableModel) getModel()).removeRow(viewIndex);
	}

	/**
	 * Remove todas as linhas
	 */
	public void removeAllRows() {
		//remove todas as linhas do modelo
		getRowModel().removeAllRows();
		// The row model is cleared first. The DefaultTableModel is then emptied from the front
		// until no rows remain.
		DefaultTableModel dtm = (DefaultTableModel) getModel();
		while (dtm.getRowCount() > 0)
		{
			try {
				dtm.removeRow(0);
			}
			catch (Exception e) {//try again
			}
		}
	}

	/**
	 * Deve remover todas as linhas
	 */
	public void removeAllData() {
		removeAllRows();
	}

	/**
	 * Insere uma linha que deve respeitar o modelIndex e nao a posicao(index)
	 * proprietaria da linha (modelIndex) na lista de dados
	 * @param row
	 * @param data
	 */
	public void insertRow(int row, Vector data) {
		insertRow(row, row, data);			
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.DefaultTableModel#insertRow(int, java.util.Vector)
	 */
	public void insertRow(int newRowModel, int rowView, Vector data) {
		// The data goes into the DefaultTableModel and a row carrying newRowModel goes into the
		// row model at the same position, keeping both aligned. If the model is not a
		// DefaultTableModel, nothing is inserted.
		try {
			DefaultTableModel dtm = (DefaultTableModel) getModel();
			dtm.insertRow(rowView, data);
			insertRowToRowModel(rowView, newRowModel);
		}
		catch (ClassCastException e) {
		}
	}

	/**
	 * Insere a linha no rowModel no indice do model
	 * @param indexView
	 * @param indexModel
	 */
	protected void insertRowToRowModel(int indexView, int indexModel) {
		getRowModel().insert(indexView, createRow(indexModel));
	}

	public IDefaultTableRowModel createRowModel() {
		rowModel = new DefaultTableRowModel();
		return rowModel;
	}

	public IDefaultTableRowModel getRowModel() {
		return rowModel;
	}

	public void setRowModel(IDefaultTableRowModel value) {
		rowModel = value;
	}

	/**
	 * Cria uma linha da tabela baseado no indice para o modelo
	 * @param index
	 * @return uma linha nova
	 */
	protected DefaultTableRow createRow(int index) {
		DefaultTableRow tr = new DefaultTableRow();
		tr.setModelIndex(index);
		return tr;
	}

	/**
	 * Obtem a quantidade de linhas visiveis
	 * @return o numero de linhas visiveis
	 */
	public int getVisibleRowCount() {
		int ret = 0;
		int rc = getRowCount();
		if (rc < 0) return rc;
		for (int i = 0; i < rc; i++) {
			if (isRowVisible(i)) ret++;
		}
		return ret;
	}

	/**
	 * Verifica se uma linha tem seu conteudo exibido para o usuario
	 * 
	 * @param visualRow
	 * @return
	 */
	public boolean isRowVisible(int visualRow) {
		boolean ret = true;
		// At design time every row counts as visible. At run time the view row is converted first,
		// and a row that cannot be converted counts as hidden.
		if (!Beans.isDesignTime())
		{
			int row = convertRowIndexToModel(visualRow);
			if (row == -1)
				return false;
			ret = ((IBradescoTableModel) getModel()).isRowVisible(row);
		}
		return ret;
	}

	/**
	 * Informa se alguma das linhas com os 3 atributos de visibilidade desta
	 * celula (<code>row</code> <code>column</code>)esta visivel
	 * 
	 * @param row
	 * @param column
	 * @return
	 */
	public boolean isFiltrableVisibleAt(int row, int column) {
		return this.isFiltrableVisibleAt(row, column, true);
	}

	/**
	 * Informa se alguma das linhas com os 3 atributos de visibilidade desta
	 * celula (<code>row</code> <code>column</code>)esta visivel
	 * 
	 * @param row
	 * @param column
	 * @return
	 */
	public boolean isFiltrableVisibleAt(int row, int column,
			boolean convertIndexes) {
		boolean ret = false;
		// With convertIndexes false, the caller must already pass model row and column indexes.
		if (convertIndexes) {
			int cc = convertColumnIndexToModel(column);
			int cr = convertRowIndexToModel(row);
			ret = ((IBradescoTableModel) getModel()).isFiltrableVisibleAt(cr, cc);
		}
		else {
			ret = ((IBradescoTableModel) getModel()).isFiltrableVisibleAt(row, column);
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTable#rowAtPoint(java.awt.Point)
	 */
	public int rowAtPoint(Point point) {
		int ret = -1;
		// With active filter criteria, the row is found by stepping through visible rows at a
		// uniform row height. For example, with height 16 and y=40 the third visible row stops the
		// loop, since 3*16 > 40, giving 2. A point below all rows gives the last visible index.
		if ((!Beans.isDesignTime()) 
				&& (getFilterManager() != null)
				&& (getFilterManager().getFilterCriteris().size() != 0))
		{
			int y = point.y;
			int rc = getRowModel().getRowCount();
			for (int i = 0; i < rc; i++) {
				if (isRowVisible(i)) ret++;
				if ((ret+1)*getRowHeight() > y) break;
			}
		}
		else {
			ret = super.rowAtPoint(point);
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTable#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int column) {
		Object iret = null;
		if (!Beans.isDesignTime()) {
			int colConv = convertColumnIndexToModel(column);
			// A view row that maps to no model row gives null instead of reading the model. Model
			// exceptions also give null.
			int rowConv = convertRowIndexToModel(row);
			try {
				if ((rowConv >= 0) && (colConv >= 0))
					iret = getModel().getValueAt(rowConv, colConv);
			}
			catch (Exception e) {
				//aqui para de dar null Pointer caso table nao tenha
				//dados em certa linha e coluna
			}
		}
		else {
			iret = super.getValueAt(row, column);
		}
		return iret;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTable#setValueAt(java.lang.Object, int, int)
	 */
	public void setValueAt(Object aValue, int row, int column) {
		if (!Beans.isDesignTime()) {
			int colConv = convertColumnIndexToModel(column);
			// There is no range check here, so an unmapped row reaches the model as -1.
			int rowConv = convertRowIndexToModel(row);
			getModel().setValueAt(aValue, rowConv, colConv);
		}
		else {
			super.setValueAt(aValue, row, column);
		}
	}

	/**
	 * Insere a linha do dado <code>row</code> na lista <code>list</code>
	 * na posicao indicada por <code>position</code>, caso na lista, no
	 * modo INITIAL a ordenacao seja por linha inicial, eh feita a
	 * conversao a partir do modelRowIndex ate o indice de posicao na
	 * tabela apresentada ao usuario, isso tambem ocorre no modo ORDENED
	 * com algumas diferencas
	 * 
	 * @param list
	 * @param row obs: row ainda nao foi contabilizada em list
	 * @param position
	 */
	public void insertAt(IDataObject list, IContainerObject row, int position) {
		//ainda nao utiliza posicao pois nao aceitamos insert
		if ((list instanceof IListObject) && (row != null)) {
			// The row key must parse as an int, and it is taken as the row's initial order.
			// bradescoTable must be set before rows arrive.
			Vector r = bradescoTable.createRow(row.getKey(), row);
			int newRowModel = Integer.parseInt(row.getKey());
			int rowView = convertFromInitialOrderToRowModel(newRowModel, r);
			// A negative position from the order manager skips the insert. Filtering is then
			// applied to the new row only.
			if (rowView > -1) {
				insertRow(newRowModel, rowView, r);
				//simples filtragem
				if (getFilterManager() != null) {
					getFilterManager().filterRowByCriteris(rowView);
				}
			}
		}
	}

	/**
	 * Converte a ordem inicial da linha para o indice na tabela conforme a
	 * ordenacao vigente
	 * 
	 * @param initialOrder
	 * @param row
	 */
	private int convertFromInitialOrderToRowModel(int initialOrder, Vector row) {
		// With no order manager, the initial order is used directly as the position.
		int ret = initialOrder;
		if (getOrderManager() != null) {
			ret = getOrderManager().getOrderIndexOfRow(row, initialOrder);
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTable#createDefaultSelectionModel()
	 */
	protected ListSelectionModel createDefaultSelectionModel() {
		return new BradescoTableSelectionModel();
	}

	/**
	 * Backup da selecao de linhas.
	 * @param e TableModelEvent para distincao do model que esta sendo
	 *          atualizado
	 * @return um Vector() dados a serem salvos
	 */
	public Vector createSelectionBackupImpl(TableModelEvent e) {
		Vector ret = null;
		int[] selRows = getSelectedRows();
		if (selRows.length > 0) {
			ret = new Vector();
			int row;
			for (int i = 0; i < selRows.length; i++) {
				row = selRows[i];
				// On DELETE, the row objects are stored. Otherwise the model indexes are stored as
				// Integer. With no selection, the result is null.
				if (e != null && e.getType() == TableModelEvent.DELETE)
					ret.addElement(getRowModel().getRowFromIndex(row));
				else {
					row = getRowModel().getRowFromIndex(row).getModelIndex();
					ret.addElement(new Integer(row));
				}
			}
		}
		else
			return ret;
		return ret;
	}

	/**
	 * Cria uma copia da linhas selecionadas dando o indice de modelo de
	 * cada linha selecionada
	 * 
	 * @return Vector contendo old indices selecionados (por model).
	 */
	public Vector createSelectionBackup() {
		return createSelectionBackupImpl(null);
	}

	/**
	 * Restaura as linhas selecionadas.
	 * @param values backup organizado pelo indice de model da linha
	 * @param e TableModelEvent caso o model esta sendo removido
	 */
	private void restoreSelectionBackupImpl(List values, TableModelEvent e) {
		int siz = values.size();
		int row = -1;
		for (int i = 0; i < siz; i++) {
			int s = getRowModel().getRowCount();
			boolean found = false;

			// DELETE backups are matched by object identity (==), not by equal content.
			if (e != null && e.getType() == TableModelEvent.DELETE) {
				DefaultTableRow tr = (DefaultTableRow) values.get(i);
				for (int j = 0; j < s; j++) {
					DefaultTableRow curtr = getRowModel().getRowFromIndex(j);
					if (curtr == tr) {
						row = j;
						found = true;
						break;
					}
				}
			}
			else {
				row = ((Integer) values.get(i)).intValue();

				for (int j = 0; j < s; j++) {
					DefaultTableRow curtr = getRowModel().getRowFromIndex(j);
					int mi = curtr.getModelIndex();
					if (mi == row) {
						row = j;
						found = true;
						break;
					}
				}
			}

			if (found == true) {

				// Only the first entry replaces the current selection, and only when it is found.
				// Later entries are added to the selection.
				if (i == 0)
					getSelectionModel().setSelectionInterval(row, row);
				else
					getSelectionModel().addSelectionInterval(row, row);
			}
		}
	}

	/**
	 * Restaura as linhas antes de um refresh
	 * @param values
	 */
	public void restoreSelectionBackup(List values) {
		restoreSelectionBackupImpl(values, null);
	}

	/**
	 * Libera os recursos de renderizacao associados a esta tabela
	 */
	public void dispose() {
        // Releases what the renderer singleton keeps for this table.
        BradescoRendererTable.getInstance().dispose(this);
	}

	/**
	 * Obtem a localizacao na tela do parent desta tabela
	 * @return
	 */
	public Point getParentLocation() {
		// The parent must be showing on screen, or getLocationOnScreen throws.
		return getParent().getLocationOnScreen();
	}

	/**
	 * Solicita o nome da fonte correspondente
	 * @return nome da fonte registrada
	 */
	public String getFontName() {
		// The font name lives on the pipeline reached through the null-class fallback of
		// getDefaultRenderer, which is the renderer used for String.
		PipelineCellRenderer renderer = (PipelineCellRenderer) getDefaultRenderer(null);
		return renderer.getFontName();
	}

	/**
	 * Define o nome da fonte a ser utilizado
	 * @param fontName nome da fonte
	 */
	public void setFontName(String fontName) {
		PipelineCellRenderer renderer = (PipelineCellRenderer) getDefaultRenderer(null);
		renderer.setFontName(fontName);
	}
}
