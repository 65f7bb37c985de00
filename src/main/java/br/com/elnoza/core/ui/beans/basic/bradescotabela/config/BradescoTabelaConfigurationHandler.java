/*
 * Connects a table's configuration, reset, Excel and PDF buttons and its basic table's model to
 * this handler, and applies the configuration dialog's changes back to the table. A config click
 * rebuilds the column map and opens the dialog on a new thread, with this object listening to the
 * dialog pane's property changes. Those changes (VisColumns, OrderColumns, FilColumns) set column
 * visibility and sort keys and raise the table's modified flag. A reset click, or deleting every
 * row, runs restoreConfigurationTable, which undoes order, visibility and filtering and drops the
 * persisted XML. dispose detaches the listeners that the constructor attached.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.config;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabelaBasica;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabelaModel;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.order.DefaultOrderCriteriTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.report.BradescoTabelaReportManager;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.sorter.TabelaSorter;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.table.report.ReportManager;

import com.lowagie.text.Document;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.RowSorter;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Trata os botões de configuração e as alterações feitas na tela de
 * configuração, aplicando-as na tabela.
 */
public class BradescoTabelaConfigurationHandler implements ActionListener, PropertyChangeListener, TableModelListener {

    /**
     * Referencia do Bean BradescoTabela.
     */
    private BradescoTabela tabela = null;

    /** Backup da ordenacao das colunas. */
    private Vector backupOrderColumns = new Vector();

    /** Armazena as colunas que podem ter visibilidade alterada pelo usuário. */
    private Vector backupChangeVisibleColumns = new Vector();

    /** Backup da visibilidade das colunas. */
    private Set<String> backupVisibleColumns = new HashSet<String>();

    /**
     * Map da configuração das colunas.
     */
    private HashMap<Integer, ColumnConfigBean> hColumnConfig = null;

    /** Guarda a visibilidade inicial das colunas da tabela. */
    private Map<Integer, Boolean> initVisibleColumns = new HashMap<Integer, Boolean>();

    /**
     * Construtor
     * 
     * @param table
     *            A referecia do Bean BradescoTabela
     */
    public BradescoTabelaConfigurationHandler(BradescoTabela table) {

	// tabela must be assigned first because getTabela() delegates to tabela.getTabela(); every
	// listener added here is removed again in dispose.
	tabela = table;
	tabela.getConfigButton().getButtonConfig().addActionListener(this);
	tabela.getConfigButton().getButResetConfig().addActionListener(this);
	tabela.getConfigButton().getButExcel().addActionListener(this);
	tabela.getConfigButton().getButPdf().addActionListener(this);
	getTabela().getModel().addTableModelListener(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {

	// Buttons are told apart by identity, using the same getters the constructor used to register
	// them.
	if (e.getSource() == tabela.getConfigButton().getButtonConfig()) {
	    openConfigurationDialog();
	}
	else if (e.getSource() == tabela.getConfigButton().getButResetConfig()) {
	    restoreConfigurationTable();
	}
	else if (e.getSource() == tabela.getConfigButton().getButExcel()) {
	    try {
		// Writes the table to a temporary .xls file: the report manager builds a workbook from the
		// table, and ReportManager.createXLS writes it to the file. Failures are logged at ERROR
		// and not rethrown, so the click handler returns normally.
		File f = File.createTempFile("PrintTable", ".xls");
		boolean isXsl = true;
		if (f != null) {
		    try {
			BradescoTabelaReportManager rm = new BradescoTabelaReportManager(tabela);

			HSSFWorkbook book = rm.createExcelReport();

			ReportManager.createXLS(book, f);
		    }
		    catch (Exception ex) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, ex);
		    };
		}
	    }
	    catch (Exception ex) {
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, ex);
	    }
	}
	else if (e.getSource() == tabela.getConfigButton().getButPdf()) {
	    try {

		// The PDF document is first created over the temp file, then filled from the table, and
		// only then handed on through ReportManager.createPDF; that order matters because each
		// step uses the previous result. Any failure is logged at ERROR.
		File f = File.createTempFile("PrintTable", ".pdf");
		if (f != null) {
		    BradescoTabelaReportManager rm = new BradescoTabelaReportManager(tabela);
		    Document pdfDoc = rm.createPDFReport(f);
		    rm.createPDFReportDocument(pdfDoc, tabela);
		    ReportManager.createPDF(f);
		}

	    }
	    catch (Exception ex) {
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, ex);
	    }
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent evt) {

	// For VisColumns, both old and new values are Vectors whose element 0 holds column ids and
	// element 1 holds Booleans aligned by position. Only entries whose flag changed are applied.
	// Example: ids [A,B], old [true,true], new [true,false] leaves A alone, hides B and marks the
	// configuration modified. A null new value is ignored.
	if (evt.getPropertyName().compareTo("VisColumns") == 0) {
	    Vector newV = (Vector) evt.getNewValue();
	    Vector oldV = (Vector) evt.getOldValue();
	    if (newV != null) {
		Vector newValues = (Vector) newV.get(1);
		Vector oldValues = (Vector) oldV.get(1);
		Vector vNames = (Vector) oldV.get(0);
		for (int i = 0; i < vNames.size(); i++) {
		    Boolean newVis = (Boolean) newValues.get(i);
		    Boolean oldVis = (Boolean) oldValues.get(i);
		    if (!newVis.equals(oldVis)) {
			// The id is turned into a view position by getIndexColumnById, which matches on the
			// column's data id.
			getTabela().getColumn(getIndexColumnById(vNames.get(i).toString())).setVisible(newVis);
			tabela.setConfigurationModified(true);
		    }
		}
	    }
	}
	else {// OrderColumns

	    if (evt.getPropertyName().compareTo("OrderColumns") == 0) {

		// The new value is a Vector of ordering criteria. Each column name is resolved to a model
		// index with findColumn and paired with its ordering, keeping the vector's order so the
		// first criterion is the primary key. Example: criteria [B asc, A desc] give keys
		// [(1,asc),(0,desc)] when the model columns are A,B.
		Vector newV = (Vector) evt.getNewValue();
		BradescoTabelaModel model = (BradescoTabelaModel) getTabela().getModel();

		TabelaSorter<BradescoTabelaModel> sorter = tabela.getSorterRowTabela();
		List<RowSorter.SortKey> sortKey = new ArrayList<RowSorter.SortKey>();

		for (int x = 0; x < newV.size(); x++) {

		    DefaultOrderCriteriTabela orderCriterio = (DefaultOrderCriteriTabela) newV.get(x);
		    int indexColumn = model.findColumn(orderCriterio.getNameColumn());

		    if (sorter != null) {
			sortKey.add(new RowSorter.SortKey(indexColumn, orderCriterio.getOrdering()));
		    }
		}

		// The list replaces all of the sorter's keys, so an empty vector clears sorting without
		// marking the configuration modified.
		sorter.setSortKeys(sortKey);

		if (newV.size() != 0)
		    tabela.setConfigurationModified(true);

	    }
	    else if (evt.getPropertyName().compareTo("FilColumns") == 0) {
		// Only the modified flag is handled for filters here; an empty vector leaves the flag
		// alone.
		Vector newV = (Vector) evt.getNewValue();
		if (newV.size() != 0)
		    tabela.setConfigurationModified(true);
	    }
	    
	}
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
     */
    public void tableChanged(TableModelEvent e) {

	// Only events from the basic table's own model count. A delete that leaves zero rows triggers
	// a full reset, and the config button is then enabled only while rows exist, except at design
	// time, where it stays enabled.
	if (e.getSource() == getTabela().getModel()) {
	    int rows = getTabela().getModel().getRowCount();
	    if (e.getType() == TableModelEvent.DELETE && rows == 0) {
		restoreConfigurationTable();

	    }

	    if (Beans.isDesignTime())
		tabela.getConfigButton().getButtonConfig().setEnabled(true);
	    else
		tabela.getConfigButton().getButtonConfig().setEnabled(tabela.getTabela().getModel().getRowCount() > 0);
	}
    }

    /**
     * Retorna referencia da BradescoTabelaBasica.
     * 
     * @return Referencia da BradescoTabelaBasica
     */
    public BradescoTabelaBasica getTabela() {

	return tabela.getTabela();
    }

    /**
     * Salva o backup da visibilidade das colunas.
     */
    public void saveDefaults() {

	// Snapshots which columns are visible and which may have their visibility changed;
	// restoreDefaultsChangeVisibleColumns later reapplies the second set.
	saveDefaultsVisibleColumns();
    }

    /**
     * Salva o backup das colunas que podem ter a visibilidade alterada.
     */
    private void saveDefaultsChangeVisibleColumns() {

	// A new Vector each time drops ids from an earlier snapshot. Columns are read by view
	// position; if the scan throws, the error is logged and the partial set is kept.
	backupChangeVisibleColumns = new Vector();
	if (getTabela() != null && getTabela() != null) {
	    try {
		for (int i = 0; i < getTabela().getColumnModel().getColumnCount(); i++) {

		    if (getTabela().getColumn(i).isColumnChangingVisible()) {

			backupChangeVisibleColumns.add(getTabela().getColumn(i).getColumnId());
		    }
		}
	    }
	    catch (Exception ign) {
		ServiceProvider.getInstance().getLogManager().write(
			this,
			ILogManager.ERROR,
			"Erro ao obter as informações sobre a visibilidade das colunas da tabela",
			ign);
	    }
	}
    }

    /**
     * Salva o backup da visibilidade das colunas.
     */
    private void saveDefaultsVisibleColumns() {

	saveDefaultsChangeVisibleColumns();
	// The changeable set is taken first, then visible column ids are collected by view position
	// into a fresh set.
	backupVisibleColumns = new HashSet<String>();
	if (getTabela() != null) {
	    try {
		for (int i = 0; i < getTabela().getColumnModel().getColumnCount(); i++) {

		    if (getTabela().getColumn(i).isVisible()) {
			backupVisibleColumns.add(getTabela().getColumn(i).getColumnId());
		    }
		}
	    }
	    catch (Exception ign) {
		ServiceProvider.getInstance().getLogManager().write(
			this,
			ILogManager.ERROR,
			"Erro ao obter as informações sobre a visibilidade das colunas da tabela",
			ign);
	    }
	}
    }

    /**
     * Restaura ordenacao das colunas.
     */
    private void restoreDefaultsOrderColumns() {

	// Clears all sort keys and empties the ordering criteria list by repeatedly removing its first
	// element.
	RowSorter< ? extends TableModel> rowSorter = getTabela().getRowSorter();
	if (rowSorter != null)
	    rowSorter.setSortKeys(null);
	if (tabela.getLstCriteriosOrdenacao().size() > 0) {

	    while (tabela.getLstCriteriosOrdenacao().size() > 0) {
		tabela.getLstCriteriosOrdenacao().remove(0);
	    }

	}

	boolean ordenado = false;

	ArrayList<ColumnConfigBean> columnsOld = new ArrayList<ColumnConfigBean>();

	// columnsOld holds the model's column order, which is the target order for the view.
	for (int i = 0; i < getTabela().getModel().getColumnCount(); i++) {
	    columnsOld.add(((BradescoTabelaModel) getTabela().getModel()).getConfigColumn(i));
	}

	// Columns are moved back only when the model has rows. Each pass compares view ids with the
	// model order and, on a mismatch, moves each view column from the position equal to its model
	// index to its current position. Example: model [A,B,C], view [B,A,C]: at position 0, B has
	// model index 1, so moveColumn(1,0) brings A to the front and gives [A,B,C]; the next
	// comparison matches and the loop ends. The comparison indexes the view list by model
	// position, so it relies on the view holding every model column.
	if (getTabela().getModel().getRowCount() > 0) {

	    // Move as colunas de volta até que a ordem da view seja a do modelo
	    while (!ordenado) {

		ArrayList<ColumnConfigBean> columnsNew = new ArrayList<ColumnConfigBean>();

		for (int j = 0; j < getTabela().getColumnCount(); j++) {
		    columnsNew.add(getTabela().getColumn(j));
		}

		for (int k = 0; k < columnsOld.size(); k++) {

		    if (!columnsOld.get(k).getColumnId().equals(columnsNew.get(k).getColumnId())) {
			ordenado = false;
			break;
		    }

		    ordenado = true;

		}

		if (!ordenado) {

		    for (int column = 0; column < getTabela().getColumnModel().getColumnCount(); column++) {

			int index = getTabela().getColumnModel().getColumn(column).getModelIndex();
			getTabela().getColumnModel().moveColumn(index, column);

		    }
		}
	    }
	}
    }

    /**
     * Restaura a visibilidade das colunas.
     */
    private void restoreDefaultsVisibleColumns() {

	if (getTabela() != null) {
	    try {
		for (int i = 0; i < getTabela().getColumnModel().getColumnCount(); i++) {
		    // initVisibleColumns is keyed by view position and supplied through
		    // setInitVisibleColumns. Errors are logged, and the changeable flags are restored
		    // either way.
		    getTabela().getColumn(i).setVisible(initVisibleColumns.get(i));
		}

	    }
	    catch (Exception ign) {
		ServiceProvider.getInstance().getLogManager().write(
			this,
			ILogManager.ERROR,
			"Erro na restauração de visibilidade das colunas da tabela",
			ign);
	    }

	    restoreDefaultsChangeVisibleColumns();
	}
    }

    /**
     * Restaura o backup da visibilidade das colunas da tabela. Ou seja, quais
     * colunas poderiam ter a visibilidade alterada.
     */
    private void restoreDefaultsChangeVisibleColumns() {

	if (getTabela() != null) {
	    try {
		for (int i = 0; i < getTabela().getColumnModel().getColumnCount(); i++) {

		    // Every column gets an explicit flag: true when its id is in the last snapshot, false
		    // otherwise, so a column missing from the snapshot loses the ability to change
		    // visibility.
		    if (backupChangeVisibleColumns.contains(getTabela().getColumn(i).getColumnId())) {
			getTabela().getColumn(i).setColumnChangingVisible(true);
		    }
		    else {
			getTabela().getColumn(i).setColumnChangingVisible(false);
		    }
		}
	    }
	    catch (Exception ign) {
		ServiceProvider.getInstance().getLogManager().write(
			this,
			ILogManager.ERROR,
			"Erro na restauração da visibilidade das colunas",
			ign);
	    }
	}
    }

    /**
     * Restaura a filtragem das colunas da tabela.
     */
    private void restoreDefaultsFilterColumns() {

	// Empties the filter configuration list and removes the sorter's row filter, so all rows show
	// again.
	tabela.getVConfigColumnFilter().removeAllElements();
	tabela.getSorterRowTabela().setRowFilter(null);
	
    }
    
    private void restoreDefaultsOrderManager() {

    }

    private void restoreValuesFromDataservice() {

    }

    /**
     * Restaura ordenacao, visibilidade e filtragem das colunas e remove a
     * configuracao persistida.
     */
    public void restoreConfigurationTable() {

	// Fixed columns are released first so the column model holds every column before the snapshot
	// and reordering. saveDefaults runs before the restores, so the changeable flags put back are
	// the ones current at reset time.
	if (tabela.isFixedTable()) {
	    tabela.getFixedTabelaManager().unfixColumnsTabela();
	    tabela.revalidate();
	    tabela.repaint();
	}

	saveDefaults();
	restoreDefaultsOrderColumns();
	restoreDefaultsVisibleColumns();
	restoreDefaultsFilterColumns();
	tabela.clearSelection();
	tabela.getScrollPaneTabela().getVerticalScrollBar().setValue(0);
	tabela.getScrollPaneTabela().getHorizontalScrollBar().setValue(0);
	tabela.setConfigurationModified(false);
	// The persisted XML is removed only when persistence equals Constants.TRUE, so the reset also
	// survives a reload.
	if(tabela.getPersistConfiguration() == Constants.TRUE){
	    BradescoTabelaXMLConfig bradescoTabelaXMLConfig = new BradescoTabelaXMLConfig(tabela);
	    bradescoTabelaXMLConfig.removeXML();
	}
    }

    /**
     * Retira referência das actionsListeners
     */
    public void dispose() {
	
	// The model listener is removed from whatever model getTabela() returns now; if the model was
	// replaced after construction, the original model keeps this listener.
	getTabela().getModel().removeTableModelListener(this);
	tabela.getConfigButton().getButtonConfig().removeActionListener(this);
	tabela.getConfigButton().getButResetConfig().removeActionListener(this);
	tabela.getConfigButton().getButExcel().removeActionListener(this);
	tabela.getConfigButton().getButPdf().removeActionListener(this);	
    }
    
    
    /**
     * Abre o dialogo de configuracao.
     */
    private void openConfigurationDialog() {

	// Work happens on a new named thread, so the calling event handler returns at once. The
	// handler listens to the pane only for the duration of the window engine's openDialog call.
	// The catch covers creating and starting the thread, not exceptions thrown inside run.
	try {
	    final BradescoTabelaConfigurationHandler finalInstance = this;
	    Thread th = new Thread() {
		public void run() {
		    getColumnsConfig();

		    BradescoConfigureTabelaPane panelInst = BradescoConfigureTabelaPane.open(tabela, hColumnConfig);
		    panelInst.addPropertyChangeListener(finalInstance);
		    BradescoConfigurationDialogTabela dlg = new BradescoConfigurationDialogTabela(tabela.getDataServiceNode(), tabela.getDialog()
			    .getServiceProvider(), panelInst);				
		    tabela.getDialog().getServiceProvider().getWindowEngine().openDialog(tabela.getDataServiceNode(), dlg);
		    panelInst.removePropertyChangeListener(finalInstance);

		}
	    };
	    th.setName("Diálogo de Configuração do BradescoTabela");
	    th.start();
	}
	catch (Throwable th) {
	    ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR,
		    "Erro ao abrir o diálogo de configuração", th);
	}
    }

    /**
     * Obtem a configuração das colunas.
     * 
     */
    public void getColumnsConfig() {

	// Builds a map from view position to column bean, finding the position through the column's
	// data id. Columns sharing a data id collapse onto the first match's position. Errors are
	// logged at DEBUG with the class as source.
	if (getTabela() != null) {
	    hColumnConfig = new HashMap<Integer, ColumnConfigBean>();

	    try {

		int size = getTabela().getColumnModel().getColumnCount();

		for (int i = 0; i < size; i++) {

		    ColumnConfigBean column = getTabela().getColumn(i);
		    int indice = getIndexColumnById(column.getColumnDataId());
		    hColumnConfig.put(indice, column);
		}
	    }
	    catch (Exception excep) {
		ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.DEBUG,
			"Erro ao obter as colunas que podem ter a visibilidade alterada.", excep);
	    }
	}
    }

    /**
     * Obtem a posicao da coluna na tabela atraves do seu DataIdentifier.
     * 
     * @param columnDataId
     *            DataIdentifier da coluna.
     */
    public int getIndexColumnById(String columnDataId) {

	// Scans view columns in order; cont always equals i, so the result is the view position of the
	// first column whose data id equals the argument, or -1 if none does. Example: data ids
	// [x,y,y] and argument y give 1.
	int indexColumn = -1;
	int cont = 0;
	for(int i = 0; i < getTabela().getColumnCount(); i++){
	    ColumnConfigBean columnConfig = getTabela().getColumn(i);
	    if(columnConfig.getColumnDataId().equals(columnDataId)){
		indexColumn = cont;
		break;
	    }
	    cont++;
	}

	return indexColumn;
    }

    /**
     * Retorna a visibilidade das colunas.
     * 
     * @return retorna a visibilidade das colunas.
     */
    public Map<Integer, Boolean> getInitVisibleColumns() {

	return initVisibleColumns;
    }

    /**
     * Seta a visibilidade das colunas.
     * 
     * @param visibleColumns
     *            visibilidade das colunas.
     */
    public void setInitVisibleColumns(Map<Integer, Boolean> visibleColumns) {

	// Stores the given map itself; later changes made by the caller are seen by
	// restoreDefaultsVisibleColumns.
	this.initVisibleColumns = visibleColumns;
    }

}
