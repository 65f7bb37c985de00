/*
 * Draws each header cell of a BradescoTabelaBasica as a button showing the column's label,
 * alignment, tooltip and an arrow for its sort order. One instance serves every cell:
 * getTableCellRendererComponent resets it from the column's ColumnConfigBean and returns itself.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class TabelaHeaderRenderer extends JButton
    implements TableCellRenderer {

	 
	private static final long serialVersionUID = 1L;
	
	/**
	 * Icons load once from resources beside this class; a missing file leaves a null icon.
	 */
	private static ImageIcon noOrderArrowsButtonIcon = loadImageIcon( "disablearrows.gif" );
	private static ImageIcon downButtonIcon = loadImageIcon( "downarrow.png" );
	private static ImageIcon upButtonIcon = loadImageIcon( "uparrow.png" );
	
	public static final int ICON_WIDTH = 16;
	/**
	 * Header height forced by getPreferredSize.
	 */
	private static final int HEIGHT = 16;
	
	public TabelaHeaderRenderer() {
		super();

		setLayout(new BorderLayout());
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}
	
	/**
	 * Resolves filename relative to this class's package and returns null when the resource is not
	 * found.
	 */
	protected static ImageIcon loadImageIcon(String filename) {
		ImageIcon icon = null;
		URL iconURL = TabelaHeaderRenderer.class.getResource( filename );
		if( iconURL != null ){
			icon = new ImageIcon( iconURL );
		}
		
        return icon;
    }
	
    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (d!= null) {
            d.height = HEIGHT;
        }
        return d;
    }
    
    @Override
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
    	
    	// The table must be a BradescoTabelaBasica; the view column index picks its
    	// ColumnConfigBean.
    	ColumnConfigBean col = ((BradescoTabelaBasica)table).getColumn( column );

		int align = col.getColumnHAlign();
		    	
		switch( align ){
		
			// Centered text sits to the right of the icon; other alignments put the text on the
			// side they align to.
			case CENTER:
				setHorizontalAlignment(align);
				setHorizontalTextPosition(RIGHT);					
				break;
				
			default:
				setHorizontalAlignment(align);
				setHorizontalTextPosition(align);					
				break;	
		}
				
		// A null value shows as the text null.
		setText( String.valueOf(value) );
               	
    	int typeOrderColumn = col.getOrder();
    	
    	// 0 = ascending, 1 = descending, anything else = unordered
    	if ( typeOrderColumn == 0 ) {
    		setIcon(upButtonIcon);
    	} else if ( typeOrderColumn == 1 ) {
    		setIcon(downButtonIcon);
    	} else {
    		setIcon(null);
    	}
    	// The header greys out with a disabled table.
    	setEnabled( table.isEnabled() );
    	String tooltip = col.getTooltipHeader();
    	setToolTipText ( tooltip );
    	
        return this;
    }
    
	@Override
	public String getUIClassID() {
		// UI class id that UIManager uses to pick this component's look-and-feel delegate.
		return "TableHeaderCellUI";
	}

}
