package br.com.elnoza.core.ui.beans.laf;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/**
 * UI b&aacute;sica das &aacute;rvores.
 */
public class BradescoBasicTreeUI extends BasicTreeUI {

	public static ComponentUI createUI(JComponent c) {
		return new BradescoBasicTreeUI();
	}

	/**
	 * Verdadeiro quando o clique (x, y) cai na &aacute;rea de expandir/recolher do n&oacute; ou no
	 * seu &iacute;cone.
	 */
	public boolean permitClick(TreePath path, int x, int y) {
		if (isLocationInExpandControl(path, x, y)) {
			return true;
		}
		Rectangle bounds = getPathBounds(tree, path);
		if (bounds == null || y < bounds.y || y >= bounds.y + bounds.height) {
			return false;
		}
		int iconWidth = 0;
		Component renderer = currentCellRenderer == null ? null : currentCellRenderer.getTreeCellRendererComponent(tree,
				path.getLastPathComponent(), tree.isPathSelected(path), tree.isExpanded(path),
				treeModel != null && treeModel.isLeaf(path.getLastPathComponent()), tree.getRowForPath(path), false);
		if (renderer instanceof JLabel && ((JLabel) renderer).getIcon() != null) {
			iconWidth = ((JLabel) renderer).getIcon().getIconWidth();
		}
		return x >= bounds.x && x < bounds.x + iconWidth;
	}
}
