/*
 * A CellRendererPane subclass that adds only a serial version id.
 */
package br.com.elnoza.core.ui.beans.table.header;

import javax.swing.CellRendererPane;

public class BradescoCellRendererPane extends CellRendererPane {

  private static final long serialVersionUID = 1L;
}
