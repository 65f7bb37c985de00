/*
 * Renders each header cell as a button showing the column title, an alignment from the column's
 * configuration, an arrow icon for the column's sort order and the column's tooltip. One instance
 * is reused for every cell, so each call sets all of that state again.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela;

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

public class BradescoTabelaHeaderRenderer
    extends JButton
    implements TableCellRenderer {

  /**
   * Icons are loaded once from resources beside this class; a missing file leaves the icon null,
   * which shows no image.
   */
  private static ImageIcon noOrderArrowsButtonIcon = loadImageIcon("disablearrows.gif");
  private static ImageIcon downButtonIcon = loadImageIcon("downarrow.png");
  private static ImageIcon upButtonIcon = loadImageIcon("uparrow.png");

  private static final long serialVersionUID = 1L;

  public static final int ICON_WIDTH = 16;
  private static final int HEIGHT = 16;

  public BradescoTabelaHeaderRenderer() {
    super();

    setLayout(new BorderLayout());
    setBorder(UIManager.getBorder("TableHeader.cellBorder"));
  }

  protected static ImageIcon loadImageIcon(String filename) {
    ImageIcon icon = null;
    URL iconURL = BradescoTabelaHeaderRenderer.class.getResource(filename);

    if (iconURL != null) {
      icon = new ImageIcon(iconURL);
    }

    return icon;
  }


  /**
   * Height is fixed at 16 pixels whatever the text or icon size.
   */
  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();

    if (d != null) {
      d.height = HEIGHT;
    }

    return d;
  }

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {

    ColumnConfigBean col = ((BradescoTabelaBasica)table).getColumn(column);
    int align = getHAlignPosition(col.getColumnHAlign());

    setHorizontalAlignment(align);
    // Centered headers put the text to the right of the icon; otherwise the text sits on the same
    // side as the alignment.
    setHorizontalTextPosition(align == SwingConstants.CENTER ? SwingConstants.RIGHT : align);

    setText(value + "");
    // Order 0 shows the up arrow, 1 the down arrow, and any other value no icon.
    int typeOrderColumn = col.getOrder();
    if (typeOrderColumn == 0) {
      setIcon(upButtonIcon);
    }
    else {
      if (typeOrderColumn == 1) {
        setIcon(downButtonIcon);
      }
      else {
        setIcon(null);
      }
    }
    setEnabled(table.isEnabled());

    String tooltip = col.getTooltipHeader();
    setToolTipText(tooltip);

    return this;
  }

  public String getUIClassID() {
    return "TableHeaderCellUI";
  }

  /**
   * Maps the column's align code: 0 to left, 1 to center, anything else to right.
   */
  private int getHAlignPosition(int hAlign) {

    switch (hAlign) {

      case 0:
        hAlign = SwingConstants.LEFT;
        break;

      case 1:
        hAlign = SwingConstants.CENTER;
        break;

      default:
        hAlign = SwingConstants.RIGHT;
    }

    return hAlign;
  }

}
