/*
 * Shows an information dialog whose body is a single-row, read-only table of three counts: read,
 * exported and failed. The constructor turns the counts into strings before calling initialize.
 * createGenericDialog builds the table from them and passes the panel to the base class's
 * createGenericDialog.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.enums.Message;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class MessageDialogExport extends BradescoAbstractDialog {

    private static final long serialVersionUID = 1L;
    private String messageOk = null;
    private String messageExport = null;
    private String messageErro = null;
    private JScrollPane scrollPane = null;
    private Object[][] data = null;
    private JPanel panelPrincipal = null;

    public MessageDialogExport(String newTitle, String newText, int messageOk, int messageErro)
            throws BradescoBranchException {
        super(Message.INFO, newTitle, newText);

        this.messageOk = String.valueOf(messageOk);
        // Exported is read minus errors, so 10 read with 3 errors shows 10, 7 and 3.
        messageExport = String.valueOf(messageOk - messageErro);
        this.messageErro = String.valueOf(messageErro);

        initialize();
    }

    @Override
    protected void createGenericDialog() {

        panelPrincipal = new JPanel();

        scrollPane = getTable();
        scrollPane.setBounds(20, 60, 350, 38);
        panelPrincipal.add(scrollPane);
        createGenericDialog(panelPrincipal, null, false, true);

    }

    private JScrollPane getTable() {

        String[] columnNames = { "Lidas", "Exportadas", "Erro de Exportação" };

        data = new Object[][] { { messageOk, messageExport, messageErro } };

        JTable table = new JTable(data, columnNames);
        table.setPreferredScrollableViewportSize(new Dimension(345, 35));
        table.setFillsViewportHeight(true);

        table.getAutoResizeMode();
        // Disabled so that cells cannot be edited or selected.
        table.setEnabled(false);
        table.setShowVerticalLines(true);

        return new JScrollPane(table);

    }

}
