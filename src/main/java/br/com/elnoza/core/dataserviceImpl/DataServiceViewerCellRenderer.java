/*
 * Draws each row of the data service viewer tree from the DefaultMutableTreeNode's user object.
 * Service nodes show their node name, with one icon when expanded and another when collapsed; data
 * objects show their key, with an icon chosen by their type string. The icons are loaded once in
 * the constructor through the image manager and reused on every paint.
 */
package br.com.elnoza.core.dataserviceImpl;

import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Classe que implementa o render das celulas do data service da árvore
 */
public class DataServiceViewerCellRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 1L;

	/**
	 * Imagens de tipos de celulas da árvore
	 */
	private ImageIcon dataServiceNodeIcon = null;
	private ImageIcon dataServiceNodeIcon2 = null;
	private ImageIcon simpleNodeIcon = null;
	private ImageIcon listNodeIcon = null;
	private ImageIcon containerNodeIcon = null;

	/**
	 * Construtor
	 */
	public DataServiceViewerCellRenderer(IServiceProvider srvProvider, Font font) {
		super();
		setFont(font);
		dataServiceNodeIcon = srvProvider.getImageManager().getSharedImage("dataNode.gif");
		dataServiceNodeIcon2 = srvProvider.getImageManager().getSharedImage("dataNode2.gif");
		simpleNodeIcon = srvProvider.getImageManager().getSharedImage("simpleObject.gif");
		listNodeIcon = srvProvider.getImageManager().getSharedImage("listObject.gif");
		containerNodeIcon = srvProvider.getImageManager().getSharedImage("containerObject.gif");
	}

	/**
	 * Renderiza o componente dos nodos
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// The superclass call sets selection colours and default text first; the lines below then
		// replace only the text and the icon.
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		if (value != null) {
			// The cast relies on each row value being a DefaultMutableTreeNode, as
			// DataServiceViewer builds them.
			Object userObj = ((DefaultMutableTreeNode) value).getUserObject();
			if (userObj != null) {
				if (userObj instanceof IDataServiceNode) {
					setText(((IDataServiceNode) userObj).getNodeName());
					if (expanded) {
						setIcon(dataServiceNodeIcon2);
					} else {
						setIcon(dataServiceNodeIcon);
					}
				}
				// This is a separate if, not an else, so an object that is both kinds ends with
				// the data object text and icon.
				if (userObj instanceof IDataObject) {
					String text = ((IDataObject) userObj).getKey();
					String type = ((IDataObject) userObj).getType();
					if ("container".equals(type)) {
						setIcon(containerNodeIcon);
					} else if ("list".equals(type)) {
						setIcon(listNodeIcon);
					} else if ("simple".equals(type)) {
						// For example, key "port" with value 8080 reads "port : 8080". Any unknown
						// type keeps the superclass icon.
						text += " : " + ((ISimpleObject) userObj).getValue();
						setIcon(simpleNodeIcon);
					}
					setText(text);
				}
			}
		}
		return this;
	}
}
