package br.com.elnoza.core.ui.beans.table.selection;

import br.com.elnoza.core.ui.beans.basic.BradescoTable;
import br.com.elnoza.core.ui.beans.laf.BradescoTableSelectionColumnUI;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** Barra de ferramentas da tabela para seleção de colunas.
 */
public class BradescoToolBarSelection extends JComponent implements ListSelectionListener, TableModelListener
{

	private static final long serialVersionUID = 1L;

	public static final int COLUMN_SELECTION_WIDTH = 22;
	
	public static final int SIZE_BUTTON_SELECTION = 16;

	
	/** Referência à tabela associada ao objeto.
	 */
	private BradescoTable table = null;
	
	/**
	 * newTable must not be null: the focus and mouse handlers and the listener methods all
	 * dereference it.
	 */
	public BradescoToolBarSelection(BradescoTable newTable) {
		super();
		
		setLayout(new FlowLayout());

	    setDoubleBuffered(true);
	    setOpaque(true);	

	    table = newTable;
	    
		updateUI();
				
		// Focus and clicks on this bar are passed to the right-hand table when it is enabled, so
		// keyboard input goes to that table.
		addFocusListener(new FocusAdapter(){
			  public void focusGained(FocusEvent e){
						// colocar o foco na tabela direita, se estiver habilitada.
						BradescoTable tablePrincipal = getTable();
						boolean c = tablePrincipal.getTableDer().isEnabled(); 
						if ( c )
							tablePrincipal.getTableDer().requestFocus();

			  }
		});

		addMouseListener(new MouseAdapter(){ 
			  public void mouseClicked(MouseEvent e){
						// colocar o foco na tabela direita, se estiver habilitada.
						BradescoTable tablePrincipal = getTable();
						boolean c = tablePrincipal.getTableDer().isEnabled(); 
						if ( c )
							tablePrincipal.getTableDer().requestFocus();

			  }
		});
		
	}
	
	// Ignore any request to change the size of the tool bar.
	@Override
	public void setPreferredSize(Dimension arg0) {
		// não fazer nada.
	}
	
	/**
	 * Replaces the UI with the current one from the <code>UIManager</code>.
	 *
	 * @see JComponent#updateUI
	 */
	@Override
	public void updateUI() {
	    // The cast throws ClassCastException if the look and feel maps this class ID to a delegate
	    // of another type.
	    setUI((BradescoTableSelectionColumnUI) UIManager.getUI(this));
	}

	/**
	 * Sets the UI delegate (look and feel).
	 */
	public void setUI(BradescoTableSelectionColumnUI ui) {
	    super.setUI(ui);
	}

	/**
	 * Gets the UI delegate. (look and feel)
	 */
	public BradescoTableSelectionColumnUI getUI() {
	    return (BradescoTableSelectionColumnUI) ui;
	}
	
	
	/** Retorna a referencia ao objeto BradescoTable.
	 */
	public BradescoTable getTable()
	{
		return table;
	}

	public boolean getShowColumnsChooser()
	{
		return showColChooser;
	}

	private boolean showColChooser = false;
	
	/** Permite mostrar o selecionador de colunas.
	 */
	public void setShowColumnsChooser(boolean bShowColumnsChooser)
	{
		showColChooser = bShowColumnsChooser;
		
		// Adding with true twice still leaves this bar registered only once.
		if (showColChooser)
		{
			// Add a listener for changes in the selection.
			table.getSelectionModel().removeListSelectionListener(this);
			table.getTableIzq().getModel().removeTableModelListener(this);
			table.getSelectionModel().addListSelectionListener(this);
			table.getTableIzq().getModel().addTableModelListener(this);
		}
		else
		{
			// Remove any listeners.
			table.getSelectionModel().removeListSelectionListener(this);
			table.getTableIzq().getModel().removeTableModelListener(this);
		}
	}

	/**
	 * Removing a listener that was never added does nothing, so this may be called even if the
	 * chooser was never shown.
	 */
	public void dispose() {
		table.getSelectionModel().removeListSelectionListener(this);
		table.getTableIzq().getModel().removeTableModelListener(this);
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
	 */
	public void tableChanged(TableModelEvent e) {
		// Model or selection changes can alter what the bar shows, so each one re-lays out and
		// repaints it.
		revalidate();
		repaint();
		
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 */
	public void valueChanged(ListSelectionEvent e) {
		revalidate();
		repaint();
	}

	/**
	 * @see javax.swing.JComponent#getUIClassID()
	 *
	 */
	@Override
	public String getUIClassID() {
		// This is the key the UIManager uses to find the delegate, so it must match the
		// look-and-feel entry.
		return "TableSelectionColumnUI";
	}	

	

}
