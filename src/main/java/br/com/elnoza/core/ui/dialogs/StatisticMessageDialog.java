/*
 * Shows an information dialog whose body is a one-row, read-only table of four message counts:
 * received, exported, failed synchronization and synchronized. The constructor turns the counts
 * into strings before calling initialize. createGenericDialog builds the table from those strings
 * and hands the panel to the inherited overload of the same name.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.enums.Message;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Diálogo com a estatística das mensagens.
 *
 */
public class StatisticMessageDialog extends BradescoAbstractDialog
{

	private static final long serialVersionUID = 1L;
	
	private String messageReceived = null;
	
	private String messageExport = null;
	
	private String messageErroSynch = null;
	
	private JScrollPane scrollPane = null;
	
	private Object[][] data = null; 
	
	private JPanel panelPrincipal = null;
	
	private String messageSynch = null;
	
	public StatisticMessageDialog(String newTitle, String newText, int messageReceived, int messageExport, int messageErroSynch, int messageSynch )throws BradescoBranchException{
	
		super( Message.INFO, newTitle, newText );
		
		// The counts are stored as strings because they become the table's cell values; for
		// example 5, 3, 0, 2 become the row "5", "3", "0", "2".
		this.messageReceived = String.valueOf(messageReceived);
		
		this.messageExport = String.valueOf(messageExport);
		
		this.messageErroSynch = String.valueOf(messageErroSynch);
		
		this.messageSynch = String.valueOf(messageSynch);
		
		this.initialize();
	}

    /** Cria o componente para exibiçao
     * 
     * @see br.com.elnoza.core.ui.dialogs.BradescoAbstractDialog#createGenericDialog()
     */
    protected void createGenericDialog() 
    {
    	panelPrincipal = new JPanel();
    	scrollPane = this.getTable();
    	// JPanel's default FlowLayout sizes and places the scroll pane from its preferred size
    	// when the panel is laid out.
    	scrollPane.setBounds(15, 20, 455, 38);
    	panelPrincipal.add(scrollPane);
    	
    	createGenericDialog(panelPrincipal, null, false, true);
	
    }
    
    private JScrollPane getTable()
    {
    	String[] columnNames = {"Recebidas", "Exportadas", "Erro Sincronização", "Sincronizadas"};

    	// Kept in a field, so each call replaces the previous table data with the current counts.
    	data = new Object[][] { new Object[] {messageReceived, messageExport, messageErroSynch, messageSynch} };
    	
    	final JTable table = new JTable(data, columnNames);

		// Sets the viewport size the scroll pane prefers, 345 by 35, and lets the table fill that
		// height.
		table.setPreferredScrollableViewportSize(new Dimension(345, 35));
		table.setFillsViewportHeight(true);
		table.getAutoResizeMode();
		// Disabling the table stops selection and editing of its cells.
		table.setEnabled(false);
		table.setShowVerticalLines(true);

		// Create the scroll pane and add the table to it.
		return new JScrollPane(table);
    }

}//Fim da classe StatisticMessageDialog
