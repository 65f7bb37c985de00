package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Grupo de colunas do cabeçalho da tabela. Contém colunas (ColumnConfigBean) e outros grupos, e
 * é pintado acima delas pelo GroupableTabelaHeaderUI.
 */
public class BradescoGrupoColunas {

	// colunas e subgrupos, na ordem em que foram adicionados.
	private Vector columns = new Vector();
	private String text;
	private String columnId;
	private boolean visible = true;
	private int textAlign = 0;
	private int margin = 0;

	public BradescoGrupoColunas(String text) {
		this.text = text;
	}

	/**
	 * @param obj
	 *            TableColumn ou BradescoGrupoColunas
	 */
	public void add(Object obj) {
		if (obj != null) {
			columns.addElement(obj);
		}
	}

	public Vector getColumns() {
		return columns;
	}

	/**
	 * Caminho de grupos, a partir deste, até o grupo que contém a coluna; null se ela não está
	 * neste grupo.
	 */
	public Vector getColumnGroups(TableColumn c, Vector g) {
		g.addElement(this);
		if (columns.contains(c)) {
			return g;
		}
		for (Object obj : columns) {
			if (obj instanceof BradescoGrupoColunas) {
				Vector groups = ((BradescoGrupoColunas) obj).getColumnGroups(c, (Vector) g.clone());
				if (groups != null) {
					return groups;
				}
			}
		}
		return null;
	}

	public Object getHeaderValue() {
		return text;
	}

	/**
	 * Tamanho do grupo: a altura do cabeçalho para o seu texto e a soma das larguras das suas
	 * colunas.
	 */
	public Dimension getSize(JTable table) {
		Component comp = getHeaderRenderer(table).getTableCellRendererComponent(table, getHeaderValue(),
				false, false, -1, -1);
		int height = comp.getPreferredSize().height;
		int width = 0;
		for (Object obj : columns) {
			if (obj instanceof TableColumn) {
				width += ((TableColumn) obj).getWidth();
			} else {
				width += ((BradescoGrupoColunas) obj).getSize(table).width;
			}
		}
		return new Dimension(width, height);
	}

	/**
	 * O renderer padrão do cabeçalho da tabela.
	 */
	public TableCellRenderer getHeaderRenderer(JTable table) {
		JTableHeader header = table.getTableHeader();
		return header.getDefaultRenderer();
	}

	public void setColumnMargin(int margin) {
		this.margin = margin;
		for (Object obj : columns) {
			if (obj instanceof BradescoGrupoColunas) {
				((BradescoGrupoColunas) obj).setColumnMargin(margin);
			}
		}
	}

	public int getColumnMargin() {
		return margin;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public int getTextAlign() {
		return textAlign;
	}

	public void setTextAlign(int textAlign) {
		this.textAlign = textAlign;
	}
}
