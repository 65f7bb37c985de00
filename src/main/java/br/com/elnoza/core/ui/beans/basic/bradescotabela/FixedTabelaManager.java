/*
 * Splits a BradescoTabela into a frozen left part and a scrolling main part, and merges them back.
 * fixColumnsTabela takes a snapshot of the main table's columns and builds a second table over the
 * same model. It gives both tables a clone of every column with opposite visibility, so a position
 * names the same column in each. It also shares the row sorter, selection model and selected-row
 * list between the two. resizeTables sizes the two scroll panes against a width cap held here, and
 * unfixColumnsTabela walks both tables in step to restore the main table, relying on the layout
 * fixColumnsTabela built.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.ui.beans.helper.Constants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class FixedTabelaManager {
	
	/**
	 * Owning table; every step reads and changes state through it.
	 */
	private BradescoTabela bradescoTabela = null;
	
	/**
	 * Cap on the frozen pane width; zero until fixColumnsTabela computes it from the panel width,
	 * and read by resizeTables.
	 */
	private int fixedTableMaximumWidth = 0;

	
	public FixedTabelaManager(BradescoTabela bradescoTabela) {
		this.bradescoTabela = bradescoTabela;
	}

    /**
     * Splits only when fix-columns is TRUE, the table is not groupable and at least one column is
     * flagged fixed. With no fixed column only the selection trim happens; with the flag off or
     * grouping on, the flag is reset to FALSE.
     */
    public void fixColumnsTabela() {
       // Restarted empty and filled below with the data ids of the columns that stay visible in
       // the main table.
       getBradescoTabela().setSetBasicTable( new HashSet<>() );

       // Keeps only the last selected row: with 3 entries, index 0 is removed twice and the former
       // third entry remains. The original count is kept for the checkbox update near the end.
       int sizeSelectedRows = getBradescoTabela().getTabela().selectedRowsInDsn.size();
       if( sizeSelectedRows > 1 ){
          for( int i = 0; i < sizeSelectedRows - 1; ++i ){
             getBradescoTabela().getTabela().selectedRowsInDsn.remove( 0 );
          }
       }
       
       if( (getBradescoTabela().getFixColumns() == Constants.TRUE) && !getBradescoTabela().isGroupable() ){
          int sizeColumns = 0;

          getBradescoTabela().setListColumnConfig( new ArrayList<>() );

          // Every column up to the last one flagged fixed is frozen, flagged or not: with columns
          // 0 to 5 and only column 2 fixed, columns 0, 1 and 2 freeze.
          int lastColumnFixed = -1;
          for( int i = 0; i < getBradescoTabela().getTabela().getColumnCount(); ++i ){
             ColumnConfigBean column = getBradescoTabela().getTabela().getColumn( i );
             if( column.isFixed() ){
                lastColumnFixed = i;
             }

             // The snapshot keeps the original column order; both tables are rebuilt from it once
             // their columns are cleared.
             getBradescoTabela().getListColumnConfigure().add( column );
          }

          if( lastColumnFixed != -1 ){
             // The frozen table wraps the same model, so both tables show the same rows.
             getBradescoTabela().setTabelaCongelada( new BradescoTabelaBasica( new BradescoFixedTable( getBradescoTabela().getModelTabela() ) ) );
             getBradescoTabela().getTabelaCongelada().addFocusListener( getBradescoTabela() );
             getBradescoTabela().getTabelaCongelada().setBradescoTabela(getBradescoTabela());
             getBradescoTabela().getTabelaCongelada().setInstanceOfFixedTable( true );
             
             getBradescoTabela().getTabelaCongelada().setAutoResizeMode( JTable.AUTO_RESIZE_OFF );

             // Clears both tables back to front so the clones can be added afresh in snapshot
             // order; the guard skips indexes past the main table's current column count.
             for( int j = getBradescoTabela().getTabela().getColumnCount() - 1; j >= 0; --j ){
                if( j < getBradescoTabela().getTabela().getColumnCount() ){
                   getBradescoTabela().getTabela().removeColumn( getBradescoTabela().getTabela().getColumn( j ) );
                   getBradescoTabela().getTabelaCongelada().removeColumn( getBradescoTabela().getTabelaCongelada().getColumn( j ) );
                }
             }

             for( int k = 0; k < getBradescoTabela().getListColumnConfigure().size(); ++k ){
                ColumnConfigBean column = getBradescoTabela().getListColumnConfigure().get( k );

                // A separate clone for each table lets visibility and flags differ for the same
                // column.
                ColumnConfigBean columnTable = column.clone();
                ColumnConfigBean columnFixed = column.clone();
                
                getBradescoTabela().createHeaderRenderer( getBradescoTabela().getTabela().getTableHeader(), columnTable );
                getBradescoTabela().createHeaderRenderer( getBradescoTabela().getTabelaCongelada().getTableHeader(), columnFixed );

                // Frozen columns stay in the main table but hidden, marked invisibleFixed if they
                // were visible so unfixColumnsTabela can show them again with the frozen widths.
                if( k <= lastColumnFixed ){
                   if( columnTable.isVisible() ){
                      columnTable.setInvisibleFixed( true );
                   }
                   columnTable.setFixed( true );
                   columnTable.setVisible( false );
                   columnTable.setAlreadyInFixedTable( true );
                   getBradescoTabela().getTabela().addColumn( columnTable );

                   getBradescoTabela().getTabelaCongelada().addColumn( columnFixed );

                   // Only frozen widths are summed; resizeTables compares this total with the cap.
                   sizeColumns += columnFixed.getWidth();
                } 
                else{
                   // Non-frozen columns mirror this: present but hidden in the frozen table, so
                   // index k names the same column in both tables.
                   columnFixed.setVisible( false );
                   columnFixed.setInvisibleFixed( true );
                   getBradescoTabela().getTabelaCongelada().addColumn( columnFixed );

                   getBradescoTabela().getTabela().addColumn( columnTable );
                   
                   getBradescoTabela().getSetBasicTable().add( columnTable.getColumnDataId() );
                }
             }

             // Sharing the sorter and the row selection model keeps sorting and selected rows in
             // step across both tables.
             getBradescoTabela().getTabelaCongelada().setRowSorter( getBradescoTabela().getTabela().getRowSorter() );
             getBradescoTabela().getTabelaCongelada().setSelectionModel( getBradescoTabela().getTabela().getSelectionModel() );

             getBradescoTabela().getTabelaCongelada().getTableHeader().setResizingAllowed( getBradescoTabela().getTabela().getTableHeader().getResizingAllowed() );
             // Reordering is off so frozen column positions keep matching the main table.
             getBradescoTabela().getTabelaCongelada().getTableHeader().setReorderingAllowed( false );

             getBradescoTabela().installHeaderListener( getBradescoTabela().getTabelaCongelada() );

             // The main pane is removed here and added back after the frozen pane, so it follows
             // it in the panel's component order.
             getBradescoTabela().getTabelaPanel().remove( getBradescoTabela().getScrollPaneTabela() );

             // the frozen part may take at most the panel width minus three eighths of it
             setFixedTableMaximumWidth( getBradescoTabela().getTabelaPanel().getWidth() - ((getBradescoTabela().getTabelaPanel().getWidth() / 2) / 4) * 3 );

             // The cap must be set before this call; with a panel 800 wide it is 800 -
             // ((800/2)/4)*3 = 800 - 300 = 500, and integer division makes 810 give 810 - 303 =
             // 507.
             resizeTables( sizeColumns );

             getBradescoTabela().getTabelaPanel().add( getBradescoTabela().getScrollPaneTabelaCongelada() );
             getBradescoTabela().getTabelaPanel().add( getBradescoTabela().getScrollPaneTabela() );
             
             // The current selection mode is saved so unfixColumnsTabela can restore it; single
             // selection holds while columns are frozen.
             getBradescoTabela().setModelSelectionController( getBradescoTabela().getModoSelecMultiple() );

             getBradescoTabela().setModoSelecMultiple( ListSelectionModel.SINGLE_SELECTION );
             getBradescoTabela().getTabelaCongelada().getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );

             // Copies each cell's background, foreground and font into the frozen table's maps,
             // keyed by model row and model column, so the frozen part renders the same cell
             // styling.
             for( int row = 0; row < getBradescoTabela().getTabela().getRowCount(); ++row ){
                for( int col = 0; col < getBradescoTabela().getTabela().getColumnCount(); ++col ){
                   CellPointBradescoTabela cell = new CellPointBradescoTabela( getBradescoTabela().getSorterRowTabela().convertRowIndexToModel( row ), 
                			getBradescoTabela().getTabela().getColumnModel().getColumn( col ).getModelIndex() );
                   getBradescoTabela().getTabelaCongelada().getBackgroundColors().put( cell, getBradescoTabela().getTabela().getBackgroundColors().get( cell ) );
                   getBradescoTabela().getTabelaCongelada().getForegroundCell().put( cell, getBradescoTabela().getTabela().getForegroundCell().get( cell ) );
                   getBradescoTabela().getTabelaCongelada().getFontCell().put( cell, getBradescoTabela().getTabela().getFontCell().get( cell ) );

                }
             }

             // Key and mouse selection handlers are attached to the frozen table only for the two
             // commanded selection modes.
             if( getBradescoTabela().getTabela().isCommandedSelection() == Constants.COMMANDED_SELECTION ||
                   getBradescoTabela().getTabela().isCommandedSelection() == Constants.COMMANDED_SINGLE ){
                getBradescoTabela().getTabelaCongelada().setCommandedSelection( getBradescoTabela().getTabela().isCommandedSelection() );

                getBradescoTabela().getTabelaCongelada().addKeyListener( getBradescoTabela().getKeySelection() );
                getBradescoTabela().getTabelaCongelada().addMouseListener( getBradescoTabela().getMouseSelection() );
             }

             getBradescoTabela().getTabelaCongelada().setFrozenTable( true );
             
             ((BradescoFixedTable)getBradescoTabela().getTabelaCongelada().getModel()).setTable(getBradescoTabela().getTabelaCongelada());
             
             getBradescoTabela().getTabela().setFrozenTable( true );

             // Same list object, not a copy: selected rows recorded through either table are seen
             // by both.
             getBradescoTabela().getTabelaCongelada().selectedRowsInDsn = getBradescoTabela().getTabela().selectedRowsInDsn;

             getBradescoTabela().setFixedTable(true);
             getBradescoTabela().focusFixedTable();
             getBradescoTabela().refreshFixedTable();
          }
       }
       else{
          // Fix-columns is turned off when grouping is on or the flag was not TRUE.
          getBradescoTabela().setFixColumns(Constants.FALSE);

       }
       
       // Runs whenever a frozen table exists, including one left from an earlier call;
       // unfixColumnsTabela removes the listeners added here.
       if( getBradescoTabela().getTabelaCongelada() != null ){
            if( getBradescoTabela().getTabelaCongelada().getColumnCount() > 0 ){
                getBradescoTabela().getTabelaCongelada().getSelectionModel().addListSelectionListener( getBradescoTabela().getListSelection() );
                ListSelectionModel colSM = getBradescoTabela().getTabelaCongelada().getColumnModel().getSelectionModel();
                colSM.addListSelectionListener( getBradescoTabela().getListSelection() );
             }  
       
       	// When several rows were selected before the trim and a checkbox column is set, the one
       	// remaining row is marked checked in that column.
       	if( sizeSelectedRows > 1 && getBradescoTabela().getColumnSelection() != -1 ){
       		getBradescoTabela().saveCheckBoxSelectionToList( getBradescoTabela().getTabela().selectedRowsInDsn.get( 0 ).intValue(), Boolean.TRUE, getBradescoTabela().getColumnSelection() );
       	}
       
       	// Each table keeps a reference to the other.
       	getBradescoTabela().getTabelaCongelada().setTabelaBasica( getBradescoTabela().getTabela() );
       	getBradescoTabela().getTabela().setTabelaBasica(getBradescoTabela().getTabelaCongelada() );
       }          
    }
    
	/**
	 * Gives the frozen pane the frozen columns' total width when it is below the cap, otherwise
	 * the cap, and gives the main pane the rest of the panel width; both take the panel height.
	 * With a panel 800 wide and a cap of 500, a total of 300 gives 300 and 500, and a total of 600
	 * gives 500 and 300. While the cap is still zero, any nonnegative total gives the frozen pane
	 * zero width.
	 */
	public void resizeTables(int sizeColumns) {
		if (sizeColumns < getFixedTableMaximumWidth()) {
			getBradescoTabela().getScrollPaneTabelaCongelada()
		      		                 .setPreferredSize(new Dimension(sizeColumns, getBradescoTabela().getTabelaPanel().getHeight()));
		 	getBradescoTabela().getScrollPaneTabela()
			         		 .setPreferredSize(new Dimension(getBradescoTabela().getTabelaPanel().getWidth() - sizeColumns,
			        				 getBradescoTabela().getTabelaPanel().getHeight()));
		} 
		else {
			
			getBradescoTabela().getScrollPaneTabelaCongelada()
	                 .setPreferredSize(new Dimension(getFixedTableMaximumWidth(),
	                		 	getBradescoTabela().getTabelaPanel().getHeight()));
	                 getBradescoTabela().getScrollPaneTabela()
	                 .setPreferredSize(new Dimension(getBradescoTabela().getTabelaPanel().getWidth() - getFixedTableMaximumWidth(),
										getBradescoTabela().getTabelaPanel().getHeight()));
		}
	}
	
    /**
     * Changes columns only when a frozen table with columns exists. In every case the main table's
     * selection is cleared, and if its first column is hidden the first visible column is
     * selected.
     */
    public void unfixColumnsTabela() {
       getBradescoTabela().setFixedTable( false );
       if( getBradescoTabela().getTabelaCongelada() != null ){
          if( getBradescoTabela().getTabelaCongelada().getColumnCount() > 0 ){
             // j walks the main table in step with the frozen table's columns, relying on both
             // holding the same columns in the same order.
             int j = 0;

             List<ColumnConfigBean> configBeansUnfixed = new ArrayList<ColumnConfigBean>();
             List<Integer> widthColumnUnfixedList = new ArrayList<Integer>();
             List<Integer> preferredWidthUnfixedList = new ArrayList<Integer>();
             List<Integer> minWidthUnfixedList = new ArrayList<Integer>();

             List<Integer> widthColumnFixedList = new ArrayList<Integer>();
             List<Integer> preferredWidthFixedList = new ArrayList<Integer>();
             List<Integer> minWidthFixedList = new ArrayList<Integer>();
             List<Integer> positionFixedList = new ArrayList<Integer>();

             // Counts the frozen columns recorded below.
             int index = 0;
             // Always takes column 0 and removes it, so the loop drains the frozen table.
             while( getBradescoTabela().getTabelaCongelada().getColumnCount() > 0 ){
                ColumnConfigBean column = getBradescoTabela().getTabelaCongelada().getColumn( 0 );

                // Widths are read before removal; they go to the main-table column at the same
                // position if it was hidden only by freezing.
                int widthColumn = column.getWidth();
                int preferredWidth = column.getPreferredWidth();
                int minWidth = column.getMinWidth();

                getBradescoTabela().getTabelaCongelada().removeColumn( column );

                // A column visible in the frozen table was a frozen one. Its widths and position
                // are recorded and later applied to the same position in the main table.
                if( column.isVisible() ){
                   ++index;
                   column.setFixed( false );
                   column.setAlreadyInFixedTable( false );
                   widthColumnFixedList.add( column.getWidth() );
                   preferredWidthFixedList.add( column.getPreferredWidth() );
                   minWidthFixedList.add( column.getMinWidth() );
                   positionFixedList.add( j );
                }

                ColumnConfigBean columnTable = getBradescoTabela().getTabela().getColumn( j++ );
                columnTable.setAlreadyInFixedTable( false );

                // Main-table columns not flagged fixed are the scrolling ones; they and their
                // widths are collected to be removed and appended again.
                if( !columnTable.isFixed() ){
                   configBeansUnfixed.add( columnTable );

                   widthColumnUnfixedList.add( columnTable.getWidth() );
                   preferredWidthUnfixedList.add( columnTable.getPreferredWidth() );
                   minWidthUnfixedList.add( columnTable.getMinWidth() );
                }

                columnTable.setFixed( false );

                // A column hidden only because it was frozen is shown again with the frozen
                // column's widths.
                if( columnTable.isInvisibleFixed() ){
                   columnTable.setVisible( true );
                   columnTable.setWidth( widthColumn );
                   columnTable.setPreferredWidth( preferredWidth );
                   columnTable.setMinWidth( minWidth );
                }
             }


             // Removing and appending the scrolling columns keeps them after the frozen ones,
             // which hold the first positions; their widths are saved first and set back before
             // each add.
             List<ColumnConfigBean> tmpList = new ArrayList<ColumnConfigBean>();
             while( !configBeansUnfixed.isEmpty() ){
                tmpList.add( configBeansUnfixed.get( 0 ) );
                getBradescoTabela().getTabela().removeColumn( configBeansUnfixed.remove( 0 ) );
             }

             while( !tmpList.isEmpty() ){
                ColumnConfigBean columnUnfixed = tmpList.remove( 0 );

                columnUnfixed.setWidth( widthColumnUnfixedList.remove( 0 ).intValue() );
                columnUnfixed.setPreferredWidth( preferredWidthUnfixedList.remove( 0 ).intValue() );
                columnUnfixed.setMinWidth( minWidthUnfixedList.remove( 0 ).intValue() );

                getBradescoTabela().getTabela().addColumn( columnUnfixed );
             }

             // All frozen positions come before the re-appended columns, so the recorded indexes
             // still reach the same columns.
             for( int k = 0; k < index; ++k ){
                getBradescoTabela().getTabela().getColumn( positionFixedList.get( k ).intValue() ).setWidth( widthColumnFixedList.get( k ).intValue() );
                getBradescoTabela().getTabela().getColumn( positionFixedList.get( k ).intValue() ).setPreferredWidth( preferredWidthFixedList.get( k ).intValue() );
                getBradescoTabela().getTabela().getColumn( positionFixedList.get( k ).intValue() ).setMinWidth( minWidthFixedList.get( k ).intValue() );
             }

             // Restores the selection mode saved when the columns were frozen.
             getBradescoTabela().setModoSelecMultiple( getBradescoTabela().getModelSelectionController() );

             getBradescoTabela().uninstallHeaderListener( getBradescoTabela().getTabelaCongelada() );


             getBradescoTabela().getTabelaCongelada().setFrozenTable( false );
             
             getBradescoTabela().getTabela().setFrozenTable( false );

             // Only the frozen pane leaves the panel; the main pane stays.
             getBradescoTabela().getTabelaPanel().remove( getBradescoTabela().getScrollPaneTabelaCongelada() );
             
             // Empties the column snapshot for the next fixColumnsTabela call.
             getBradescoTabela().getListColumnConfigure().clear();
             
          if( getBradescoTabela().getTabelaCongelada() != null ){
                // Undoes the listeners added at the end of fixColumnsTabela.
                getBradescoTabela().getTabelaCongelada().getSelectionModel().removeListSelectionListener( getBradescoTabela().getListSelection() );
                ListSelectionModel colSM = getBradescoTabela().getTabelaCongelada().getColumnModel().getSelectionModel();
                colSM.removeListSelectionListener( getBradescoTabela().getListSelection() );
   }
             // References to the frozen pane and table are dropped last, after their listeners are
             // removed.
             getBradescoTabela().setScrollPaneTabelaCongelada( null );
             getBradescoTabela().getTabelaCongelada().removeFocusListener( getBradescoTabela() );
             getBradescoTabela().setTabelaCongelada( null );
          }          
       }
       
	        getBradescoTabela().getTabela().clearSelection();
	       
	       // If column 0 is hidden, the first visible column is found and cell (0, that column) is
	       // selected; with no visible column nextStep stays 0. If column 0 is visible, nothing is
	       // selected.
	       int nextStep = 0;
	       if( nextStep < getBradescoTabela().getTabela().getColumnCount() && !getBradescoTabela().getTabela().getColumn( nextStep ).isVisible() ){
	          for( int i = nextStep + 1; i < getBradescoTabela().getTabela().getColumnCount(); ++i ){
	             if( getBradescoTabela().getTabela().getColumn( i ).isVisible() ){
	                nextStep = i;
	                break;
	             }
	          }
	          // The focus-change-selection flag is off only during this programmatic selection.
	          getBradescoTabela().setFocusChangeSelection( false );
	          getBradescoTabela().getTabela().changeSelection( 0, nextStep, false, false );
	          // Moves the table back to its origin.
	          getBradescoTabela().getTabela().setLocation( 0, 0 );
	          getBradescoTabela().setFocusChangeSelection( true );
	       }
    }
    
    public BradescoTabela getBradescoTabela() {
		return bradescoTabela;
	}

	public int getFixedTableMaximumWidth() {
		return fixedTableMaximumWidth;
	}

	public void setFixedTableMaximumWidth(int fixedTableMaximumWidth) {
		this.fixedTableMaximumWidth = fixedTableMaximumWidth;
	}
	
}
