package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.ui.beans.basic.bradescotabela.filter.FilterManagerTabela;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Componente de tabela de exibição de dados.
 */
public class BradescoTabelaBasica extends JTable {

	private static final long serialVersionUID = 1L;

	private boolean showSum = false;
	
	private IBeansBradescoDialog dialog;
	
    /**
     * Per-cell style maps keyed by CellPointBradescoTabela. The getters return these same map
     * objects, so callers edit them in place.
     */
    private Map<CellPointBradescoTabela,Color> backgroundColors = new HashMap<CellPointBradescoTabela,Color>();

    private Map<CellPointBradescoTabela,Font> fontCell = new HashMap<CellPointBradescoTabela,Font>();  
    
    private Map<CellPointBradescoTabela,Color> foregroundCell = new HashMap<CellPointBradescoTabela,Color>();
    
    // Private reference to the BradescoTabelaHeader, created on first use
    private BradescoTabelaHeader th;
    
    /** 
     * Método getBackgroundColors()
     * Retorna o mapa de cores de fundo por célula.
     * 
     * @return Map<CellPointBradescoTabela,Color> 
     */
    public Map<CellPointBradescoTabela, Color> getBackgroundColors() {
		return backgroundColors;
	}

	// Permite (ou não) fixar colunas
    private boolean allowFixColumns = true;    
    
	/**
	 * Holds 0 for rows or 1 for cells, as listed in BradescoTabelaBeanInfo.
	 */
	private int modeloSelecRow;
    
    /**
     * Holds 0 for single or 1 for multiple selection, as listed in BradescoTabelaBeanInfo.
     */
    private int modoSelecMultiple;
    
    // Var para saber a coluna selecionada anterior
    private int lastColumnSelected = -1;
    
    // Var que guarda a última coluna visivel	
    private int lastVisibleColumn = 0; 
    
    // Var que indica se a tabela é congelada
    private boolean isFrozenTable = false;
    
    // Var que indica o estado de comando de seleção
    private int commandedSelection;
    
  	// ArrayList para guardar o índice das linhas selecionadas
  	public ArrayList<Integer> selectedRowsInDsn = new ArrayList<Integer>();
  	
	// Nome da fonte
	private String fontName = null;
	
	// Indica se a tabela pode ser ordenada
	private boolean sortable = true;
	
	/**
	 * Stays null until setFilterManager is called.
	 */
	private FilterManagerTabela filterManager = null;
	
	// Indica se esta instância é uma tabela congelada
	private boolean isInstanceOfFixedTable = false;
	
	private BradescoTabelaBasica tabelaBasica = null;
	
	private BradescoTabela bradescoTabela;
	
	/**
	 * This is not Swing focus. The flag is set by every changeSelection and cleared by
	 * BradescoFocusPolicyTabela, which uses it to tell which of the two tables moved last.
	 */
	private boolean hasFocus = false;
	
    /**
     * BradescoTabelaBasica com construtor default
     *
     */
    public BradescoTabelaBasica() 
    { 
        super(); 
        // Every constructor ends with initialize, so the key bindings apply whatever the source of
        // the data.
        initialize();
    }

    /**
     * BradescoTabelaBasica para um modelo de tabela com números de
     * linhas e colunas.
     * @param numRows int
     * @param numColumns int
     *
     */
    public BradescoTabelaBasica(int numRows, int numColumns) 
    { 
        super(numRows, numColumns); 
        initialize();
    }

    /**
     * BradescoTabelaBasica
     *
     */
    public BradescoTabelaBasica(Object[][] rowData, Object[] columnNames) 
    { 
        super(rowData, columnNames); 
        initialize();
    }

    /**
     * BradescoTabelaBasica
     *
     */
    public BradescoTabelaBasica(TableModel dm, TableColumnModel cm, ListSelectionModel sm) 
    { 
        super(dm, cm, sm);
        initialize();
    }

    /**
     * BradescoTabelaBasica
     *
     */
    public BradescoTabelaBasica(TableModel dm, TableColumnModel cm) 
    { 
        super(dm, cm); 
        initialize();
    }

    /**
     * BradescoTabelaBasica
     *
     */
    public BradescoTabelaBasica(TableModel dm) 
    { 
        super(dm); 
        initialize();
    }

    /**
     * BradescoTabelaBasica
     *
     */
    public BradescoTabelaBasica(Vector rowData, Vector columnNames) 
    { 
        super(rowData, columnNames); 
        initialize();
    }

    /**
     * initialize
     * Faz setup inicial: TAB e Shift+TAB navegam entre as células.
     */
    private void initialize() {

        // These go into the WHEN_FOCUSED input map. They replace any existing entry for these
        // strokes and act only while the table itself has focus.
        KeyStroke tabStroke = KeyStroke.getKeyStroke("pressed TAB");
        KeyStroke shiftTabStroke = KeyStroke.getKeyStroke("shift pressed TAB");            
        getInputMap().put(tabStroke, "selectNextRowCell");
        getInputMap().put(shiftTabStroke, "selectPreviousRowCell");         
          
    }
    
     
    /**
     * The class is taken from the value in row 0, so this needs at least one row. A null value
     * in that column falls back to the default column class.
     */
    public Class getColumnClass(int column) 
	{
		Object value = getValueAt(0, column);
		return value != null ? value.getClass() : super.getColumnClass(column);
	}

    protected JTableHeader createDefaultTableHeader() 
	{
		// JTable's constructor calls this before this class's field initializers run. th must stay
		// without an initializer, or the header created here would be lost from the field.
		if (th == null) 
		{
			th = new BradescoTabelaHeader(columnModel);
		}
		th.setTable(this);
		return th;
	}
	
	/**
	 * Returns the same instance that createDefaultTableHeader installs. A header created here
	 * first is linked to this table only when createDefaultTableHeader runs.
	 */
	public BradescoTabelaHeader getHeader(){
		if(th == null){
			th = new BradescoTabelaHeader(columnModel);
		}
		return th;
	}

 /** Retorna o mapa de fontes por célula.
  * 
  * @return Map<CellPointBradescoTabela,Font>
  */
    public Map<CellPointBradescoTabela, Font> getFontCell() {
		return fontCell;
	}

	public Map<CellPointBradescoTabela, Color> getForegroundCell() {
		return foregroundCell;
	}

	public IBeansBradescoDialog getDialog() {
		return dialog;
	}

	public void setDialog(IBeansBradescoDialog dialog) {
		this.dialog = dialog;
	}

	public boolean getShowSum()
	{
	   return this.showSum;
	}
	
	public void setShowSum(boolean bShowSum)
	{
	   this.showSum = bShowSum;
	}
 
    /**
	 * getColumn
	 * pega o modelo da Coluna 
	 * @return ColumnConfigBean
	 */
    public ColumnConfigBean getColumn(int column) {    
        // Every column in the column model must be a ColumnConfigBean, or this cast throws
        // ClassCastException.
        return (ColumnConfigBean) getColumnModel().getColumn(column);
    }  
    
	/**
	 * A column without a header value takes the model's column name, as JTable does.
	 */
	public void addColumn(TableColumn aColumn)
	{
		if (aColumn.getHeaderValue() == null)
		{
			int modelColumn = aColumn.getModelIndex();
			String columnName = getModel()
					.getColumnName(modelColumn);
			aColumn.setHeaderValue(columnName);
		}
		this.getColumnModel().addColumn(aColumn);
	}
	
	/**
	 * setSortable
	 * 
	 * Parâmetros: true/false
	 * 
	 * Muda o estado
	 * @return void
	 */
	public void setSortable(boolean bSortable)
	{
		this.sortable = bSortable;
	}
	
	/**
	 * isSortable
	 * 
	 * retorna o estado do booleano
	 * 
	 * @return boolean
	 */
	public boolean isSortable()
	{
		return this.sortable;
	}

	/**
	 * createDefaultColumnsFromModel
	 * Cria as colunas padrão a partir do modelo da tabela
	 */
	public void createDefaultColumnsFromModel()
	{
		TableModel m = getModel();
		if (m != null)
		{
			// Remove any current columns
			TableColumnModel cm = getColumnModel();

			// Columns are always removed at index 0 because each removal shifts the remaining
			// indices down.
			while (cm.getColumnCount() > 0)
			{
				cm.removeColumn(cm.getColumn(0));
			}

			// Create new columns from the data model info
			for (int i = 0; i < m.getColumnCount(); i++)
			{
			    // The model type decides the column type. Only BradescoTabelaModel and
			    // BradescoFixedTable supply configured columns.
			    if(getModel() instanceof BradescoTabelaModel)
			    {
					
					addColumn(((BradescoTabelaModel) getModel())
							.getConfigColumn(i));
				}
			    else if(getModel() instanceof BradescoFixedTable)
			    {
					addColumn(((BradescoFixedTable) getModel())
							.getConfigColumn(i));
				}
			    else
			    {
    				TableColumn newColumn = new TableColumn(i);
    				addColumn(newColumn);
			    }				
			}
		}
	}

    /**
     * @return the allowFixColumns
     */
    public boolean isAllowFixColumns() {
        return allowFixColumns;
    }

    /**
     * @param allowFixColumns the allowFixColumns to set
     */
    public void setAllowFixColumns(boolean allowFixColumns) {
        this.allowFixColumns = allowFixColumns;
        // Redesenha o cabeçalho da tabela
        getTableHeader().repaint();
    }    
    
    public int getModeloSelecRow() {
		return modeloSelecRow;
	}

	public void setModeloSelecRow(int modeloSelecRow) {
		this.modeloSelecRow = modeloSelecRow;
	}

	public int getModoSelecMultiple() {
		return modoSelecMultiple;
	}

	public void setModoSelecMultiple(int modoSelecMultiple) {
		this.modoSelecMultiple = modoSelecMultiple;
	}

	/**
     * Retorna a coluna maxima selecionada
     * @return column
     */
    public int getSelectedColumnMax()
    {    	
    	// Returns -1 when no column is selected.
    	return columnModel.getSelectionModel().getMaxSelectionIndex();     
    }  	
    
    /**
     * Método que sobrepõem o changeSelection, para definir a ultima coluna selecionada.
     * @see javax.swing.JTable#changeSelection(int, int, boolean, boolean)
     * @param rowIndex 
     * @param columnIndex
     * @param toggle
     * @param extend
     */
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
    {
    	// The order matters. The flag is set first, and the previous column must be read before
    	// super.changeSelection, after which getSelectedColumn returns the new one. With nothing
    	// selected the stored value is -1.
    	this.setHasFocus(true); 
        // Seta a ultima coluna selecionada antes de mudar.
        setLastColumnSelected(getSelectedColumn());
        // e agora seleciona a nova coluna clicada.
        super.changeSelection(rowIndex, columnIndex, toggle, extend);
        // setBradescoTabela must be called before the first selection change, or this throws
        // NullPointerException.
        getBradescoTabela().setCurrentRowSelected(rowIndex);
		getBradescoTabela().setCurrentColumnSelected(columnIndex);
    }

    /**
     * @return the lastColumnSelected
     */
    public int getLastColumnSelected() {
        return lastColumnSelected;
    }

    /**
     * @param lastColumnSelected the lastColumnSelected to set
     */
    public void setLastColumnSelected(int lastColumnSelected) {
        this.lastColumnSelected = lastColumnSelected;
    }

    /**
     * @return the lastVisibleColumn
     */
    public int getLastVisibleColumn() {
        return lastVisibleColumn;
    }

    /**
     * @param lastVisibleColumn the lastVisibleColumn to set
     */
    public void setLastVisibleColumn(int lastVisibleColumn) {
        this.lastVisibleColumn = lastVisibleColumn;
    }

    /**
     * @return Returns the isFrozenTable.
     */
    public boolean isFrozenTable() {
        return isFrozenTable;
    }

    /**
     * @param isFixedTable The isFixedTable to set.
     */
    public void setFrozenTable(boolean isFixedTable) {
        this.isFrozenTable = isFixedTable;
    }
    
    /**
     * @return the commandedSelection
     */
    public int isCommandedSelection() {
        // Returns an int despite the "is" prefix: 0 default, 1 Ctrl+Enter, 2 Enter, as listed in
        // BradescoTabelaBeanInfo.
        return commandedSelection;
    }

    /**
     * @param commandedSelection the commandedSelection to set
     */
    public void setCommandedSelection(int commandedSelection) {
        this.commandedSelection = commandedSelection;
    }
    
  	/**
  	 * getSelectedRowsInDsn
  	 * Retorna a lista de índices das linhas selecionadas
  	 * @return selectedRowsInDsn
  	 */    
  	public ArrayList<Integer> getSelectedRowsInDsn()
  	{
  		return this.selectedRowsInDsn;
  	}
  	
    /** 
     * @return o FilterManagerTabela da tabela
     */		
	public FilterManagerTabela getFilterManager() {
		return this.filterManager;
	}
	
    /** 
     * Definir novo FilterManagerTabela para a tabela:  
     * @param newFilterManager novo FilterManagerTabela
     */	
	public void setFilterManager(FilterManagerTabela newFilterManager) {
		this.filterManager = newFilterManager;
	}

	/**
	 * @return bradescoTabela Returns the bradescoTabela.
	 */
	public BradescoTabela getBradescoTabela() {
		return bradescoTabela;
	}

	/**
	 * @param bradescoTabela The bradescoTabela to set.
	 */
	public void setBradescoTabela(BradescoTabela bradescoTabela) {
		this.bradescoTabela = bradescoTabela;
	}

	/**
	 * @return hasFocus
	 */
	public boolean getHasFocus() {
		return hasFocus;
	}

	/**
	 * @param hasFocus the hasFocus to set
	 */
	public void setHasFocus(boolean hasFocus) {
		this.hasFocus = hasFocus;
	}

	/**
	 * @return Returns the isInstanceOfFixedTable.
	 */
	public boolean isInstanceOfFixedTable() {
		return isInstanceOfFixedTable;
	}

	/**
	 * @param isInstanceOfFixedTable The isInstanceOfFixedTable to set.
	 */
	public void setInstanceOfFixedTable(boolean isInstanceOfFixedTable) {
		this.isInstanceOfFixedTable = isInstanceOfFixedTable;
	}

	/**
	 * @return tabelaBasica Returns the tabelaBasica.
	 */
	public BradescoTabelaBasica getTabelaBasica() {
		return tabelaBasica;
	}

	/**
	 * @param tabelaBasica The tabelaBasica to set.
	 */
	public void setTabelaBasica(BradescoTabelaBasica tabelaBasica) {
		this.tabelaBasica = tabelaBasica;
	}

}
