package br.com.elnoza.core.ui.beans.table.config;

import br.com.elnoza.core.ui.beans.basic.BradescoTable;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;
import br.com.elnoza.core.ui.beans.table.report.ReportManager;

import com.lowagie.text.Document;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Gerencia a configuração (ordem, visibilidade e filtros das colunas) e os relatórios de uma <code>BradescoTable</code>.
 */
public class BradescoConfigurationHandler implements ActionListener, PropertyChangeListener, TableModelListener {

    /** Tabela principal a onde será enganchado a configuração */
    private BradescoTable principalTable = null;

    /** Armazena a ordem inicial das colunas para poder reconfigurar depois */
    private Vector backupOrderColumns = new Vector();

    /** Armazena os nomes das colunas que podem ser configuráveis */
    private Vector backupChangeVisibleColumns = new Vector();

    /** armazena os nomes das colunas que podem ser visiveis */
    private Vector backupVisibleColumns = new Vector();

    /**
     * Símle construtor para esta classe.
     * 
     * @param table
     *            Tabela principal nq eu tem que ser aplicada a configuração.
     */
    public BradescoConfigurationHandler(BradescoTable table) {
        // The table must be non-null and already have its config button and right model. The
        // handler listens to four buttons and the right table's model, and dispose undoes the same
        // five registrations.
        principalTable = table;
        principalTable.getConfigButton().getButtonConfig().addActionListener(this);
        principalTable.getConfigButton().getButResetConfig().addActionListener(this);
        // Reports Services
        principalTable.getConfigButton().getButExcel().addActionListener(this);
        principalTable.getConfigButton().getButPdf().addActionListener(this);
        // Registered on the model current at construction. tableChanged reacts only when the event
        // source is the model current at that moment.
        getTableDer().getModel().addTableModelListener(this);
    }

    /**
     * Faz as ações associadas aos botenes de configuração da tabela.
     * 
     * @param e
     *            O evento de ação produzido pelo objeto.
     */
    public void actionPerformed(ActionEvent e) {
        // boton de configuração
        if (e.getSource() == principalTable.getConfigButton().getButtonConfig()) {
            openConfigurationDialog();
        }
        // boton para reconfigurar
        else if (e.getSource() == principalTable.getConfigButton().getButResetConfig()) {
            restoreConfigurationTable();
        }
        // button EXCEL (hoja de cálculo)
        else if (e.getSource() == principalTable.getConfigButton().getButExcel()) {
            try {
                // createTempFile throws instead of returning null, so a failure goes to the outer
                // catch. The file is created in the default temporary directory, named
                // "PrintTable", then a generated part, then ".xls".
                File f = java.io.File.createTempFile("PrintTable", ".xls");

                boolean isXsl = true;
                if (f != null) {
                    try {
                        // Genera el ReportManager de la tabla
                        ReportManager rm = new ReportManager(principalTable);
                        // Iniciliza el Workbook
                        HSSFWorkbook book = rm.createExcelReport();
                        // Crea el documento XLS
                        ReportManager.createXLS(book, f);
                    } catch (Exception ee) {
                        showReportError(ee);
                    }
                }
            } catch (Exception ee) {
                showReportError(ee);
            }

        }
        // button PDF
        else if (e.getSource() == principalTable.getConfigButton().getButPdf()) {
            try {
                // Same temporary-file rules as the Excel branch, with a ".pdf" suffix.
                File f = java.io.File.createTempFile("PrintTable", ".pdf");
                if (f != null) {
                    // Genera los objetos IText para PDF
                    ReportManager rm = new ReportManager(principalTable);
                    // Inicializa el documento PDF
                    Document pdfDoc = rm.createPDFReport(f);
                    // Crea el Documento PDF
                    rm.createPDFReportDocument(pdfDoc, principalTable);
                    ReportManager.createPDF(f);
                }
            } catch (Exception ee) {
                showReportError(ee);
            }
        }
    }

    /**
     * Informa ao usuário que o relatório não pôde ser gerado.
     */
    private void showReportError(Exception ee) {
        ee.printStackTrace();
        JOptionPane.showMessageDialog(null, "Erro ao gerar o relatório: " + ee, "Relatório", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Escuta as mudanças que aconteçeram dentro do painer de configuração.
     * 
     * @param evt
     *            O evento produzido pela alteração da propiedade em algum elemento de interface.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // Si lo que cambió fueron las columnas visibles
        if (evt.getPropertyName().compareTo("VisColumns") == 0) {
            Vector newV = (Vector) evt.getNewValue();
            Vector oldV = (Vector) evt.getOldValue();

            // A null new value is ignored. When it is set, the old value must be set too, and both
            // flag vectors must be at least as long as the id vector.
            if (newV != null) {
                // Layout comes from getColumnsWithChangeVisible: index 0 holds column ids, 1
                // titles, 2 visibility flags. The new flags at index 1 are compared by position
                // with the old flags at index 2. Example: ids [A, B], old [true, true], new [true,
                // false] hides only B and marks the configuration modified.
                Vector newValues = (Vector) newV.get(1);
                Vector oldValues = ((Vector) oldV.get(2));
                Vector vNames = ((Vector) oldV.get(0));

                for (int i = 0; i < vNames.size(); i++) {
                    Boolean newVis = (Boolean) newValues.get(i);
                    Boolean oldVis = (Boolean) oldValues.get(i);

                    if (!newVis.equals(oldVis)) {
                        String name = (String) vNames.get(i);
                        principalTable.setColumnVisibility(name, newVis);
                        principalTable.setConfigurationModified(true);
                    }
                }

            }
        }
        // si lo que cambió fueron los criterios de ordenación
        else if (evt.getPropertyName().compareTo("OrderColumns") == 0) {
            Vector newV = (Vector) evt.getNewValue();

            // Criteria are replaced and the columns reordered even when the vector is empty. Only
            // a non-empty vector marks the configuration modified.
            principalTable.getOrderManager().setOrderCriteris(newV);
            principalTable.getOrderManager().orderColumnsByCriteris();

            if (newV.size() != 0) {
                principalTable.setConfigurationModified(true);
            }
        }
        // si lo que cambió fueron los criterios de filtro
        else if (evt.getPropertyName().compareTo("FilterColumns") == 0) {
            Vector newV = (Vector) evt.getNewValue();

            // Criteria are replaced and the table filtered even when the vector is empty. Only a
            // non-empty vector marks the configuration modified.
            principalTable.getFilterManager().setFilterCriteris(newV);
            principalTable.getFilterManager().filterTableByCriteris();

            if (newV.size() != 0) {
                principalTable.setConfigurationModified(true);
            }
        }
    }

    /**
     * Ouve mudanças dentro do conteúdo da tabela direita. Se todas as linhas forem removidas, a configuração é restaurada.
     * 
     * <br>
     * O boton de configuração só fica habilitado se a tabela tiver linhas.
     * 
     * @param e
     *            O envento sendo enviado da tabela por causa da mudança.
     */
    public void tableChanged(TableModelEvent e) {
        // si es la tabla con contenido y ha cambiado su tamaño
        if (e.getSource() == getTableDer().getModel()) {
            // This count decides only the restore. The button state below reads the count again,
            // after restoreConfigurationTable has reset the filters.
            int rows = getTableDer().getModel().getRowCount();

            // se la tabla está vacia
            if (e.getType() == TableModelEvent.DELETE && rows == 0) {
                // Only a delete that empties the model restores the configuration. An insert or
                // update into an empty model does not.
                restoreConfigurationTable();
            }

            // habilita o boton de configuração só se houver linhas
            principalTable.getConfigButton().getButtonConfig().setEnabled((principalTable.getTableDer().getModel().getRowCount() > 0));
        }

    }

    /**
     * Recupera a tabela esquerda.
     * 
     * @return a tabela esquerda.
     */
    public BradescoBasicTable getTableIzq() {
        return principalTable.getTableIzq();
    }

    /**
     * Recupera a talbeza direita.
     * 
     * @return a tabela direita.
     */
    public BradescoBasicTable getTableDer() {
        return principalTable.getTableDer();
    }

    /**
     * Salva e organização da tabela (columnas não ordenadas). Ajusta a visibilidade do boton de configuração conforme a tabela seja configurável ou não.
     */
    public void saveDefaults() {
        // Solo para verificar se tiene configuración predeterminado...
        evaluateConfigButtonVisibility();
        // salva a ordem padrão
        saveDefaultsOrderColumns();
        // salva a visibilidade padrão
        saveDefaultsVisibleColumns();
    }

    /**
     * Salva a organização das colunas [<id de coluna, <id de coluna>+]. Se as identifiao não existem não salva no vetor.
     */
    private void saveDefaultsOrderColumns() {
        backupOrderColumns = new Vector();

        if (getTableIzq() != null && getTableDer() != null) {
            try {
                // todos lo vectores de columnas
                for (int i = 0; i < getTableIzq().getColumnModel().getColumnCount(); i++) {
                    // Left ids are stored first, then right ids, so a position in this vector is a
                    // position across both tables. restoreDefaultsOrdercolumns relies on that.
                    backupOrderColumns.add(getTableIzq().getColumn(i).getColumnId());
                }
            } catch (Exception e) {}

            // Each table has its own try, so a failure keeps the ids gathered so far and the other
            // table is still read.
            try {
                for (int i = 0; i < getTableDer().getColumnModel().getColumnCount(); i++) {
                    backupOrderColumns.add(getTableDer().getColumn(i).getColumnId());
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Salva a propriedade <code>change visible</code> para todas as colunas na tabela.
     * 
     * <br>
     * O vetor é [<id de coluna, <id de coluna>+]. Se as identifiao não existem não salva no vetor.
     */
    private void saveDefaultsChangeVisibleColumns() {
        backupChangeVisibleColumns = new Vector();

        if (getTableIzq() != null && getTableDer() != null) {
            try {
                // todos lo vectores de columnas
                for (int i = 0; i < getTableIzq().getColumnModel().getColumnCount(); i++) {
                    if (getTableIzq().getColumn(i).isChangeVisible()) {
                        backupChangeVisibleColumns.add(getTableIzq().getColumn(i).getColumnId());
                    }
                }
            } catch (Exception e) {}

            try {
                for (int i = 0; i < getTableDer().getColumnModel().getColumnCount(); i++) {
                    if (getTableDer().getColumn(i).isChangeVisible()) {
                        backupChangeVisibleColumns.add(getTableDer().getColumn(i).getColumnId());
                    }
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Salva a propiedade de visibilidade (se a coluna está visualiza ou não) de todas as colunas da tabela.<br>
     * 
     * O vetor é [<id de coluna, <id de coluna>+] de columnas visíveis. Se as identifiao não existem não salva no vetor.
     */
    private void saveDefaultsVisibleColumns() {
        // Change-visible ids are saved together with the visible ids, so one call stores both
        // backups.
        saveDefaultsChangeVisibleColumns();
        backupVisibleColumns = new Vector();

        if (getTableIzq() != null && getTableDer() != null) {
            try {
                // todos lo vectores de columnas
                for (int i = 0; i < getTableDer().getColumnModel().getColumnCount(); i++) {
                    if (getTableDer().getColumn(i).isVisible()) {
                        // The right table is read first here. The order does not matter because
                        // restore only tests membership.
                        backupVisibleColumns.add(getTableDer().getColumn(i).getColumnId());
                    }
                }
            } catch (Exception e) {}

            try {
                for (int i = 0; i < getTableIzq().getColumnModel().getColumnCount(); i++) {
                    if (getTableIzq().getColumn(i).isVisible()) {
                        backupVisibleColumns.add(getTableIzq().getColumn(i).getColumnId());
                    }
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Restaura a ordem padrão da tabela conforme o vector ur salvo em backupOrderColumns.
     */
    private void restoreDefaultsOrdercolumns() {
        // ajusta a ordem das colunas voltando a organizar com a ordem
        // salva em backupOrderColumns
        for (int i = 0; i < backupOrderColumns.size(); i++) {
            // An id found in neither table is skipped but still uses up its position i.
            String identifier = (String) backupOrderColumns.get(i);

            if (getTableIzq() != null && getTableDer() != null) {
                int index = getTableIzq().getColumnIndexWithName(identifier);

                // resolve o problema de que a coluna se encontra em outra tabela...
                if (index != -1) {
                    // The loop index is the saved position across both tables and is used as is
                    // for left columns. Left ids must therefore occupy the first positions, as
                    // saveDefaultsOrderColumns stores them.
                    getTableIzq().getColumnModel().moveColumn(index, i);
                } else {
                    index = getTableDer().getColumnIndexWithName(identifier);

                    if (index != -1) {
                        // Turns the shared position into one inside the right table. With a start
                        // column index of 2, the id saved at i = 3 goes to right position 1.
                        getTableDer().getColumnModel().moveColumn(index, i - getTableDer().getStartColumnIndex());
                    }
                }
            }
        }
    }

    /**
     * Restaura a visibilidade das colunas de acordo ao contido na backupVisibleColumns e bcakupChangeVisisbleClumns.
     */
    private void restoreDefaultsVisibleColumns() {
        // todos los vectores de columnas
        if (getTableIzq() != null && getTableDer() != null) {
            try {
                for (int i = 0; i < getTableIzq().getColumnModel().getColumnCount(); i++) {
                    // Each flag is set from membership alone. A column whose id was not saved, for
                    // example one added after saveDefaults, ends up hidden.
                    if (backupVisibleColumns.contains(getTableIzq().getColumn(i).getColumnId())) {
                        getTableIzq().getColumn(i).setVisible(true);
                    }
                    else {
                        getTableIzq().getColumn(i).setVisible(false);
                    }

                }
            } catch (Exception e) {}

            try {
                for (int i = 0; i < getTableDer().getColumnModel().getColumnCount(); i++) {
                    if (backupVisibleColumns.contains(getTableDer().getColumn(i).getColumnId())) {
                        getTableDer().getColumn(i).setVisible(true);
                    }
                    else {
                        getTableDer().getColumn(i).setVisible(false);
                    }
                }
            } catch (Exception e) {}
        }

        restoreDefaultsChangeVisibleColumns();
    }

    /**
     * Guarda as colunas de acordo ao contido na backupChangeVisisbleClumns.
     */
    private void restoreDefaultsChangeVisibleColumns() {
        if (getTableIzq() != null && getTableDer() != null) {
            try {
                // todos los vectores de columnas
                for (int i = 0; i < getTableIzq().getColumnModel().getColumnCount(); i++) {
                    // Set from membership alone, so a column whose id was not saved ends up not
                    // changeable.
                    if (backupChangeVisibleColumns.contains(getTableIzq().getColumn(i).getColumnId())) {
                        getTableIzq().getColumn(i).setChangeVisible(true);
                    }
                    else {
                        getTableIzq().getColumn(i).setChangeVisible(false);
                    }
                }
            } catch (Exception e) {}

            try {
                // todos los vectores de columnas
                for (int i = 0; i < getTableDer().getColumnModel().getColumnCount(); i++) {
                    if (backupChangeVisibleColumns.contains(getTableDer().getColumn(i).getColumnId())) {
                        getTableDer().getColumn(i).setChangeVisible(true);
                    }
                    else {
                        getTableDer().getColumn(i).setChangeVisible(false);
                    }
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Pide ao <code>BradescoOrderManager</code> para que restaure os criterios e volte a ordenar as colunas.
     */
    private void restoreDefaultsOrderManager() {
        // Criteria are restored first, then the columns are reordered by them.
        principalTable.getOrderManager().restore();
        principalTable.getOrderManager().orderColumnsByCriteris();
    }

    /**
     * Restaura os criterios de ordenação com o informado no dataservice com o <code>BradescoOrderManaber</code>.
     */
    private void restoreValuesFromDataservice() {
        principalTable.getOrderManager().restoreValuesFromDataservice();
    }

    /**
     * Resetea a configuração da tabela: filtros, ordem e visibilidade das colunas e criterios de ordenação.
     */
    public void restoreConfigurationTable() {
        /**
         * precisa de um ajuste antes de voltar que o dataservice limpe cualquş soluçãoo anterior como filtro ou ordenação
         */
        principalTable.getTableModel().resetFiltrableValue(true);
        // restaura os filtros
        if (principalTable.getFilterManager() != null) {
            principalTable.getFilterManager().reset();
        }

        // restaura a ordem das colunas de acordo com o save
        restoreDefaultsOrdercolumns();
        // restaure a visibilidade das colunas de acordo com o save
        restoreDefaultsVisibleColumns();

        // se criteirios realiza o reset de acordo ao do dataservice

        if (principalTable.getOrderManager() != null && principalTable.getOrderManager().getAllOrderCriteris().size() == 0) {
            // restaura a ordenação de acordo ao expecificado no dataservice
            restoreValuesFromDataservice();
        } else {
            restoreValuesFromDataservice();
        }

        // precisa de um ajuste depois de voltar....
        restoreDefaultsOrderManager();

        // Selection, scroll position and repaint come after the restore, so the view starts at row
        // 0 of the restored order. The modified flag is cleared last, after every step above has
        // run.
        principalTable.clearSelection();
        principalTable.scrollToRow(0, 0, true);
        principalTable.repaintTable();
        // seta a variável de configuração modificada a False.
        principalTable.setConfigurationModified(false);

    }

    /**
     * Determina se a tabela é configurável de acordo com a propiedade de ordernar, filtrar, ou altera visualização.
     * 
     * 
     */
    public boolean isConfigurable() {
        // vamos a ver si es configurable
        boolean ordenable = (principalTable.getOrderColumns() == Constants.TRUE) && (principalTable.getNumColumnsOrdenables() > 1);

        // Any one option makes the table configurable. Ordering counts only with at least two
        // orderable columns. Example: ordering on with one orderable column and every other option
        // off gives false.
        if ((principalTable.getActivateFilters() == Constants.TRUE) || ordenable || (principalTable.getAllowVisibilityCell() == Constants.TRUE) || (principalTable.getChangeColumns() == Constants.TRUE) || (principalTable.getChangeSizeColumns() == Constants.TRUE)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the five registrations made by the constructor. The two lists must change together.
     */
    public void dispose() {
        getTableDer().getModel().removeTableModelListener(this);
        principalTable.getConfigButton().getButtonConfig().removeActionListener(this);
        principalTable.getConfigButton().getButResetConfig().removeActionListener(this);
        // Reports Services
        principalTable.getConfigButton().getButExcel().removeActionListener(this);
        principalTable.getConfigButton().getButPdf().removeActionListener(this);
    }

    private void openConfigurationDialog() {
        try {
            // Inside the anonymous Thread below, this would mean the thread. The handler is kept
            // here so it can be registered as the panel's listener.
            final BradescoConfigurationHandler finalInstance = this;
            final Thread th = new Thread() {

                // Runs on a new thread, not the caller's. Exceptions thrown in here end this
                // thread and are not reached by the catch around start.
                public void run() {
                    /**
                     * Cria um vector que tem como primeiro elemento om outro vector com os nomes internos das columnas que podem ser configuradas o segundo eh o nome da coluna e o terceiro se é ou nao visível. [ <vector>0:<Nombre colum que se configuran>,1:<alias>,2:<es Visible> ]
                     */
                    Vector vColsToconfigure = getColumnsWithChangeVisible();

                    /**
                     * Cria um vector com os criterios de ordenação atuais.
                     */
                    Vector vOrderColsToconfigure = (Vector) principalTable.getOrderManager().getAllOrderCriteris();

                    /**
                     * Cria um vector com os filtros atuais de todas as columnas.
                     */
                    Vector vFilterColsToConfigure = (Vector) principalTable.getFilterManager().getFilterCriteris();

                    /**
                     * Cria a instancia do painel de configuração.
                     */
                    final BradescoConfigureTablePane panelInst = BradescoConfigureTablePane.open(principalTable, vColsToconfigure, vOrderColsToconfigure, vFilterColsToConfigure);

                    // The handler hears panel changes only between this add and the remove after
                    // openDialog returns. Anything the panel fires later is not applied.
                    panelInst.addPropertyChangeListener(finalInstance);

                    /**
                     * Cria a instância da caixa de diálogo de configuração que é aberta pelo window engine.
                     */
                    final BradescoConfigurationDialog dlg = new BradescoConfigurationDialog(principalTable.getDataServiceNode(), principalTable.getDialog().getServiceProvider(), panelInst);

                    // insert it on the client view
                    principalTable.getDialog().getServiceProvider().getWindowEngine().openDialog(principalTable.getDataServiceNode(), dlg);

                    panelInst.removePropertyChangeListener(finalInstance);
                }
            };
            th.start();
        }
        catch (Throwable e) {}

    }

    /**
     * Avalia a visibilidade do boton de configuração conforme a tabela seja configurável ou não.
     */
    private void evaluateConfigButtonVisibility() {
        // Hides the button when no option is active. saveDefaults calls this before taking the
        // backups.
        boolean configurable = isConfigurable();
        principalTable.getConfigButton().setVisible(configurable);
    }

    /**
     * Recupera as columnas que podem ser configuradas. O vector possui 3 <code>Vector</code> de tamanho N onde N é o número de columnas que podem ser configuradas.
     * 
     * <br>
     * O primeiro vector é o identifier (interno) das colunas, o segundo contem os nomes e o terceiro é se a coluna está visualizada ou não.
     * 
     * @return o vector com as columnas que podem ser configuradas.
     */
    private Vector getColumnsWithChangeVisible() {
        // Returns [ids, titles, visible flags]. The three vectors are index-aligned and hold only
        // columns whose change-visible flag is set, left table first.
        Vector v = new Vector();
        Vector vNames = new Vector();
        Vector vTitles = new Vector();
        Vector vVisibles = new Vector();

        Hashtable ht = new Hashtable();

        if (getTableIzq() != null && getTableDer() != null) {
            try {
                int size = getTableIzq().getColumnModel().getColumnCount();

                for (int i = 0; i < size; i++) {
                    BradescoTableColumn column = getTableIzq().getColumn(i);

                    if (column.isChangeVisible()) {
                        vNames.add(column.getColumnId());
                        // Header values must be non-null Strings. Otherwise the cast or the buffer
                        // throws and the rest of this table's columns are dropped.
                        String title = (String) column.getHeaderValue();
                        StringBuffer titleToSwow = new StringBuffer(title);
                        // Si el título no es único le pone un numero
                        Integer number = (Integer) ht.get(title);
                        if (number == null) {
                            ht.put(title, new Integer(1));
                        } else {
                            int newNumber = number.intValue() + 1;
                            /** ajustar al valor real */
                            if (number.intValue() == 1) {
                                // The earlier entry is renamed only when the second copy arrives.
                                // From the third copy on, it already carries " (1)".
                                int pos = vTitles.indexOf(titleToSwow.toString());
                                if (pos != -1) {
                                    vTitles.setElementAt(new StringBuilder(String.valueOf(titleToSwow.toString())).append(" (1)").toString(), pos);
                                }
                            }
                            titleToSwow.append(" (").append(newNumber).append(')');
                            ht.put(title, new Integer(number.intValue() + 1));
                        }
                        vTitles.add(titleToSwow.toString());
                        vVisibles.add(new Boolean(column.isVisible()));
                    }
                }

            } catch (Exception e) {}

            try {
                // Si es otra colmna también...
                int size = getTableDer().getColumnModel().getColumnCount();

                for (int i = 0; i < size; i++) {
                    BradescoTableColumn column = getTableDer().getColumn(i);

                    if (column.isChangeVisible()) {
                        vNames.add(column.getColumnId());
                        String title = (String) column.getHeaderValue();
                        StringBuffer titleToSwow = new StringBuffer(title);
                        // Si el título no es único le pone un numero
                        Integer number = (Integer) ht.get(title);
                        if (number == null) {
                            ht.put(title, new Integer(1));
                        } else {
                            int newNumber = number.intValue() + 1;
                            /** ajustar al valor real */
                            if (number.intValue() == 1) {
                                int pos = vTitles.indexOf(titleToSwow.toString());
                                if (pos != -1) {
                                    vTitles.setElementAt(new StringBuilder(String.valueOf(titleToSwow.toString())).append(" (1)").toString(), pos);
                                }
                            }
                            titleToSwow.append(" (").append(newNumber).append(')');
                            ht.put(title, new Integer(number.intValue() + 1));
                        }
                        vTitles.add(titleToSwow.toString());
                        vVisibles.add(new Boolean(column.isVisible()));
                    }
                }

            } catch (Exception e) {}
        }

        // vector de posição 0 = nomes de colunas
        // vector de posição 1 = alias das colunas
        // vector de posição 2 = visibilidade das colunas
        v.add(vNames);
        v.add(vTitles);
        v.add(vVisibles);

        return v;
    }

}
