/*
 * Paints table header cells with this single button, reconfigured on each call from the column's
 * alignment, the header value, the sort order, the table's enabled state and the header tooltip.
 * The icons are loaded once into static fields from resources next to the class. The preferred
 * height is pinned to 16.
 */
package br.com.elnoza.core.ui.beans.table.renderer;

import br.com.elnoza.core.ui.beans.table.BradescoBasicTable;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer that shows the sort direction of the column as an icon.
 */
public class SortedHeaderRenderer extends JButton implements TableCellRenderer {

	/**
	 * Static fields load at class initialization. A missing resource leaves the icon null.
	 */
	private static ImageIcon noOrderArrowsButtonIcon = loadImageIcon("disablearrows.gif");
	private static ImageIcon downButtonIcon = loadImageIcon("downarrow.png");

	private static ImageIcon upButtonIcon = loadImageIcon("uparrow.png");

	private static final long serialVersionUID = 1L;

	public static final int ICON_WIDTH = 16;

	private static final int HEIGHT = 16;

	public SortedHeaderRenderer() {
		setLayout(new BorderLayout());
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	protected static ImageIcon loadImageIcon(String filename) {
		ImageIcon icon = null;
		// A relative name resolves against this class's package.
		URL iconURL = SortedHeaderRenderer.class.getResource(filename);
		if (iconURL != null) {
			icon = new ImageIcon(iconURL);
		}
		return icon;
	}

	/**
	 * Keeps the computed width but forces the height to 16, whatever the font or icon size.
	 */
	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		if (d != null) {
			d.height = HEIGHT;
		}
		return d;
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		BradescoTableColumn col = ((BradescoBasicTable) table).getColumn(column);

		int align = col.getHAlign();

		// CENTER puts the text to the right of the icon. Other alignments place the text on the
		// side named by the alignment, so LEFT puts the icon after the text.
		switch (align) {
		case SwingConstants.CENTER:
			this.setHorizontalAlignment(align);
			this.setHorizontalTextPosition(SwingConstants.RIGHT);
			break;
		default:
			this.setHorizontalAlignment(align);
			this.setHorizontalTextPosition(align);
			break;
		}

		this.setText(value + "");

		int typeOrderColumn = col.getOrder();

		// An order of 0 shows the up arrow and 1 shows the down arrow. Any other order clears the
		// icon, which the shared button would otherwise keep from the previous header.
		if (typeOrderColumn == 0)
			setIcon(upButtonIcon);
		else if (typeOrderColumn == 1)
			setIcon(downButtonIcon);
		else
			setIcon(null);

		this.setEnabled(table.isEnabled());

		String tooltip = col.getColumnTooltipHeader();
		this.setToolTipText(tooltip);

		return this;
	}

	/**
	 * UIManager uses this id to pick the delegate when the UI is installed, so a delegate
	 * registered under this key paints the button instead of the standard button UI.
	 */
	public String getUIClassID() {
		return "TableHeaderCellUI";
	}

}
