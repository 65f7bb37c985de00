package br.com.elnoza.core.ui.beans.treetable;

import br.com.elnoza.core.ui.beans.table.model.IBradescoTableModel;
import br.com.elnoza.core.ui.beans.treetable.model.IBradescoTreeTableModel;

import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/** Sincroniza as linhas visiveis da treetable com a expansão da arvore.
 */
public class BradescoTreeExpansionListener implements TreeExpansionListener, TreeWillExpandListener
{
	
	private BradescoBasicTreeTable table = null;
	
	public BradescoTreeExpansionListener(BradescoBasicTreeTable tableValue)
	{
		table = tableValue;
	}

	public void treeExpanded(TreeExpansionEvent e) {
		if (e.getSource() instanceof JTree)
		{
			setForceVisibleForPath(e.getPath(), (JTree)e.getSource(), true);
		}
		
	}

	public void treeCollapsed(TreeExpansionEvent e) {
		
	}

	public void treeWillExpand(TreeExpansionEvent e)
			throws ExpandVetoException {
		
	}

	public void treeWillCollapse(TreeExpansionEvent e)
			throws ExpandVetoException {
		if (e.getSource() instanceof JTree)
		{
			setForceVisibleForPath(e.getPath(), (JTree)e.getSource(), false);
		}		
		
	}

	/**
	 * The renderer's row and the JTree's row for the path can differ; their difference shifts the
	 * computed rows into table rows.
	 */
	private void setForceVisibleForPath(TreePath path, JTree tree, boolean visible)
	{
		// a treetable esta vindo como referencia.
		int rowTableIndex = ((BradescoTreeTableCellRenderer)tree).getRowForLastPathComponent(path.getLastPathComponent());
		int firstRowModel = tree.getRowForPath(path);
		
		// enumerar os descendentes.
		DefaultTreeModel dtm = (DefaultTreeModel)tree.getModel();
		Object parent = path.getLastPathComponent();
		
		Vector counter = new Vector();
		
		// passa por todos os filhos adicionando-os ao vetor de rows.
		int cc = dtm.getChildCount(parent);
		int row = firstRowModel;
		row++;
		
		// para cada noh direto do path = parent.
		for (int i = 0; i < cc; i++)
		{
			DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)dtm.getChild(parent, i);
			
			// busca todos os descendentes do filho direto.
			Vector v = getDescendantNodes(dmtn, row, tree);
			counter.addAll(v);
			
			row += v.size(); 
		}
		
		// chamar o método para sincronizar as linhas visiveis.
		syncVisibleRows(rowTableIndex, firstRowModel, counter, visible, tree);
		
	}
	
	private void syncVisibleRows(int firstRowTableModel, int firstRowTreeModel, Vector rows, boolean visible, JTree tree)
	{
		// With any other model type, nothing is marked and the table is not repainted.
		if (table.getModel() instanceof IBradescoTableModel)
		{
			int counter = rows.size();

			// diferenca entre firstRowModel e rowTableIndex, para manter integridade das linhas visiveis/invisiveis.
			int diferenceBeetweenModels = (firstRowTableModel - firstRowTreeModel);
			
			if (!visible)
			{
				// Rows are hidden from the last descendant back to the first.
				for (int i = counter - 1; i >= 0; i--)
				{
					// procurar pelo objeto na treetable e marcar o item em invisivel.
					int currow = ((Integer)rows.elementAt(i)).intValue();
					
					int rowModelTable = currow + diferenceBeetweenModels;
					Object lpc = ((BradescoTreeTableCellRenderer)tree).getLastPathComponentForRow(rowModelTable);
					// A row is changed only if its first-column value equals the node's user
					// object, so an offset mismatch leaves it untouched.
					if (matchData(lpc, rowModelTable)) 
					{
						((IBradescoTreeTableModel)table.getModel()).setForceVisibleRow(visible, rowModelTable);
					}        
				}
			} else
			{
				for (int i = 0; i < counter; i++)
				{
					// procurar pelo objeto na treetable e marcar o item em visivel.
					int currow = ((Integer)rows.elementAt(i)).intValue();

					int rowModelTree = currow;
					int rowModelTable = currow + diferenceBeetweenModels;
					// coleta o lpc para efetuar teste dos caminhos da arvore.
					Object lpc = ((BradescoTreeTableCellRenderer)tree).getLastPathComponentForRow(rowModelTable);
					
					// A row is shown only if every ancestor is expanded, so children of collapsed
					// subnodes stay hidden.
					if (matchData(lpc, rowModelTable) && isAllPathExpanded(rowModelTable, rowModelTree, (BradescoTreeTableCellRenderer)tree)) 
					{
						((IBradescoTreeTableModel)table.getModel()).setForceVisibleRow(visible, rowModelTable);
					}

				}
			}
			
			// faz um repaint para reapresentar a tabela.
			table.getBradescoTable().repaintTable();
		}
	}
	
	/**
	 * Ancestors without a tree row (-1) are skipped and count as expanded. Any other ancestor's
	 * row is converted to a visible index, then to the filtered index, before isExpanded is
	 * checked.
	 */
	private boolean isAllPathExpanded(int rowModelTable, int rowModelTree, BradescoTreeTableCellRenderer tree)
	{
		boolean ret = true;
		Object lpc = tree.getLastPathComponentForRow(rowModelTable);
		
		TreeNode par = ((DefaultMutableTreeNode)lpc).getParent();
		while (par != null)
		{
			int parrow = tree.getRowForLastPathComponent(par);
			
			if (parrow >= 0)
			{
				parrow = tree.getTable().convertRowIndexToVisibilityIndex(parrow);
				parrow = tree.getTable().convertTreeIndexToTreeIndexWithFilter(parrow);
			}
			
			if ((parrow >= 0)&&(tree.isExpanded(parrow) == false))
			{
				ret = false;
				break;
			} else
			{
				par = par.getParent();
			}
		}
		
		return ret;
	}
	
	/** Confere se o objeto do no corresponde ao valor da primeira coluna da linha.
	 */
	private boolean matchData(Object lpc, int row)
	{
		boolean ret = false;
		if (lpc != null)
		{
			try
			{
				if (lpc instanceof DefaultMutableTreeNode)
				{
					// A user object that is not a String, or any other exception, makes the match
					// false.
					String uo = (String)((DefaultMutableTreeNode)lpc).getUserObject();
					Object o = table.getModel().getValueAt(row, 0);
					
					ret = ((uo != null) && (uo.equals(o))); 
				}
			} catch (Exception e)
			{}
		}
		
		return ret;
	}
	
	/** Retorna as linhas do no e de todos os seus descendentes.
	 */
	private Vector getDescendantNodes(DefaultMutableTreeNode node, int row, JTree tree)
	{
		Vector ret = new Vector();
		int curRow = row;
		
		int cc = node.getChildCount();
		boolean exp = cc > 0;
		
		if (exp)
		{
			ret.addElement(new Integer(row));
			for (int i = 0; i < cc; i++)
			{
				curRow++;
				exp = true;
				if (exp)
				{
					Vector v = getDescendantNodes((DefaultMutableTreeNode)node.getChildAt(i), curRow, tree);
					int dn = v.size();
					ret.addAll(v);
					
					// This advances curRow past the rows of the child's subtree.
					curRow += (dn - 1);
				} else
				{
					ret.addElement(new Integer(row));
				}
			}
			return ret;
		} else
		{
			ret.addElement(new Integer(row));
			return ret;
		}
	}	

	
	public void dispose()
	{
		table = null;
	}
	
}
