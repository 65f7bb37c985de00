package br.com.elnoza.core.dataserviceImpl;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.service.IDataService;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Classe que implementa o visualizador da arvore do data service
 */
public class DataServiceViewer extends JFrame implements ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Constantes para tamanhos default de janela
	 */
	private static final int WIN_WIDTH = 400;
	private static final int WIN_HEIGHT = 300;

	/**
	 * Árvore
	 */
	private JTree tree;

	/**
	 * Scroll para a árvore
	 */
	private JScrollPane pane;

	/**
	 * Data service
	 */
	private IDataService dataService;

	/**
	 * Fonte utilizada
	 */
	private Font font;

	/**
	 * Botao refresh
	 */
	private JButton btRefresh = new JButton("Refresh");

	/**
	 * Construtor
	 */
	public DataServiceViewer(IServiceProvider service, IDataService ds) {
		super("Data Service Viewer");
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		dataService = ds;
		// The frame has a fixed starting size of 400 by 300.
		setSize(WIN_WIDTH, WIN_HEIGHT);
		font = new Font("Time", Font.PLAIN, 11);
		tree = new JTree();
		tree.setFont(font);
		tree.setCellRenderer(new DataServiceViewerCellRenderer(service, font));
		pane = new JScrollPane(tree);
		mainPanel.add(pane, BorderLayout.CENTER);
		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		btRefresh.addActionListener(this);
		btRefresh.setPreferredSize(new Dimension(21, 21));
		btRefresh.setToolTipText("refresh");
		toolBar.add(btRefresh);
		mainPanel.add(toolBar, BorderLayout.NORTH);
		setContentPane(mainPanel);
		// Closing from the window has no effect. The frame goes away only through dispose.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// Calcula posicao na tela
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the frame. On a 1280x1024 screen this gives (440, 362).
		setLocation((d.width - WIN_WIDTH) / 2, (int) (d.getHeight() - WIN_HEIGHT) / 2);
		redrawTree();
		// The frame is shown as soon as it is constructed.
		setVisible(true);
	}

	/**
	 * Trata eventos
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(btRefresh)) {
			redrawTree();
		}
	}

	/**
	 * Reconstroi a arvore conforme os nodos
	 */
	private void redrawTree() {
		// The whole model is rebuilt from the root on each refresh. Nothing in this class listens
		// for changes, so the tree shows a snapshot until Refresh is pressed.
		tree.removeAll();
		((DefaultTreeModel) tree.getModel()).setRoot(addDataNode(dataService.getRootDataServiceNode()));
	}

	/**
	 * Cria o no dentro da arvore a partir da traducao dos nodos do data service
	 * @param node nodo a ser traduzido
	 * @return nodo gerado para o papel
	 */
	private DefaultMutableTreeNode addDataNode(IDataServiceNode node) {
		DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(node);
		if (node != null) {
			// Child nodes are added before data objects, so they appear first under each node.
			List<?> l = node.getChildDataServiceNodes();
			Iterator<?> it = l.iterator();
			while (it.hasNext()) {
				treeNode.add(addDataNode((IDataServiceNode) it.next()));
			}
			l = node.getAllDataObjects();
			it = l.iterator();
			while (it.hasNext()) {
				treeNode.add(addDataObject((IDataObject) it.next()));
			}
		}
		// A null node gives a leaf with a null user object.
		return treeNode;
	}

	/**
	 * Cria o no dentro da arvore a partir da traducao do data object do data
	 * 
	 * @param data
	 *            data object a ser traduzido
	 * @return nodo gerado para o papel
	 */
	private DefaultMutableTreeNode addDataObject(IDataObject data) {
		DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(data);
		if (data != null) {
			// Only lists and containers recurse. Simple objects and other types become leaves.
			String type = data.getType();
			if ("list".equals(type)) {
				List<?> l = ((IListObject) data).getAllDataObjects();
				Iterator<?> it = l.iterator();
				while (it.hasNext()) {
					treeNode.add(addDataObject((IDataObject) it.next()));
				}
			} else if ("container".equals(type)) {
				List<?> l = ((IContainerObject) data).getAllDataObjects();
				Iterator<?> it = l.iterator();
				while (it.hasNext()) {
					treeNode.add(addDataObject((IDataObject) it.next()));
				}
			}
		}
		return treeNode;
	}
}
