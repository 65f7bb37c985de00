package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * UI do cabeçalho da BradescoTabela que pinta, acima dos títulos das colunas, as linhas dos
 * grupos de colunas (BradescoGrupoColunas). Sem grupos, pinta como BradescoTabelaHeaderUI.
 */
public class GroupableTabelaHeaderUI extends BradescoTabelaHeaderUI {

	public void paint(Graphics g, JComponent c) {
		if (!hasGroups()) {
			super.paint(g, c);
			return;
		}
		Rectangle clipBounds = g.getClipBounds();
		TableColumnModel cm = header.getColumnModel();
		if (cm.getColumnCount() == 0) {
			return;
		}
		BradescoTabelaHeader groupHeader = (BradescoTabelaHeader) header;
		groupHeader.setColumnMargin();
		int columnMargin = cm.getColumnMargin();
		Hashtable<BradescoGrupoColunas, Rectangle> painted = new Hashtable<BradescoGrupoColunas, Rectangle>();
		Dimension size = header.getSize();
		Rectangle cellRect = new Rectangle(0, 0, size.width, size.height);
		int headerHeight = header.getHeaderRect(0).height;

		for (int column = 0; column < cm.getColumnCount(); column++) {
			TableColumn aColumn = cm.getColumn(column);
			cellRect.y = 0;
			cellRect.width = aColumn.getWidth();
			Enumeration groups = groupHeader.getColumnGroups(aColumn);
			if (groups != null) {
				int groupHeight = 0;
				while (groups.hasMoreElements()) {
					BradescoGrupoColunas group = (BradescoGrupoColunas) groups.nextElement();
					Rectangle groupRect = painted.get(group);
					if (groupRect == null) {
						groupRect = new Rectangle(cellRect);
						Dimension d = group.getSize(header.getTable());
						groupRect.width = d.width - group.getColumnMargin();
						groupRect.height = d.height;
						painted.put(group, groupRect);
					}
					paintGroupCell(g, groupRect, group);
					groupHeight += groupRect.height;
					cellRect.height = headerHeight - groupHeight;
					cellRect.y = groupHeight;
				}
			}
			else {
				cellRect.height = headerHeight;
			}
			cellRect.width = aColumn.getWidth() - columnMargin;
			if (cellRect.intersects(clipBounds)) {
				paintCell(g, cellRect, column);
			}
			cellRect.x += aColumn.getWidth();
		}
		rendererPane.removeAll();
	}

	private boolean hasGroups() {
		return header instanceof BradescoTabelaHeader && ((BradescoTabelaHeader) header).columnGroups != null;
	}

	private void paintCell(Graphics g, Rectangle cellRect, int columnIndex) {
		TableColumn aColumn = header.getColumnModel().getColumn(columnIndex);
		TableCellRenderer renderer = aColumn.getHeaderRenderer();
		if (renderer == null) {
			renderer = header.getDefaultRenderer();
		}
		Component component = renderer.getTableCellRendererComponent(header.getTable(), aColumn.getHeaderValue(),
				false, false, -1, columnIndex);
		rendererPane.paintComponent(g, component, header, cellRect.x, cellRect.y, cellRect.width,
				cellRect.height, true);
	}

	private void paintGroupCell(Graphics g, Rectangle cellRect, BradescoGrupoColunas group) {
		TableCellRenderer renderer = group.getHeaderRenderer(header.getTable());
		Component component = renderer.getTableCellRendererComponent(header.getTable(), group.getHeaderValue(),
				false, false, -1, -1);
		if (component instanceof JLabel) {
			((JLabel) component).setHorizontalAlignment(getHAlignPosition(group.getTextAlign()));
		}
		rendererPane.paintComponent(g, component, header, cellRect.x, cellRect.y, cellRect.width,
				cellRect.height, true);
	}

	// 0 esquerda, 1 centro, 2 direita (boxColumnHAlign).
	private int getHAlignPosition(int hAlign) {
		switch (hAlign) {
			case 1:
				return SwingConstants.CENTER;
			case 2:
				return SwingConstants.RIGHT;
			default:
				return SwingConstants.LEFT;
		}
	}

	/**
	 * Altura do título mais alto somada às alturas dos grupos acima dele.
	 */
	private int getHeaderHeight() {
		int height = 0;
		TableColumnModel columnModel = header.getColumnModel();
		for (int column = 0; column < columnModel.getColumnCount(); column++) {
			TableColumn aColumn = columnModel.getColumn(column);
			TableCellRenderer renderer = aColumn.getHeaderRenderer();
			if (renderer == null) {
				renderer = header.getDefaultRenderer();
			}
			Component comp = renderer.getTableCellRendererComponent(header.getTable(), aColumn.getHeaderValue(),
					false, false, -1, column);
			int cHeight = comp.getPreferredSize().height;
			Enumeration groups = ((BradescoTabelaHeader) header).getColumnGroups(aColumn);
			if (groups != null) {
				while (groups.hasMoreElements()) {
					BradescoGrupoColunas group = (BradescoGrupoColunas) groups.nextElement();
					cHeight += group.getSize(header.getTable()).height;
				}
			}
			height = Math.max(height, cHeight);
		}
		return height;
	}

	public Dimension getPreferredSize(JComponent c) {
		if (!hasGroups()) {
			return super.getPreferredSize(c);
		}
		long width = 0;
		Enumeration<TableColumn> enumeration = header.getColumnModel().getColumns();
		while (enumeration.hasMoreElements()) {
			width = width + enumeration.nextElement().getPreferredWidth();
		}
		return new Dimension((int) width, getHeaderHeight());
	}
}
