package br.com.elnoza.core.ui.beans.treetable;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicTreeUI;
import br.com.elnoza.core.ui.beans.table.model.BradescoTableModelEvent;
import br.com.elnoza.core.ui.beans.table.model.IBradescoTableModel;
import br.com.elnoza.core.ui.beans.treetable.model.BradescoDefaultTreeModel;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class BradescoTreeTableCellRenderer extends JTree implements TableCellRenderer, TableModelListener {

	private static final long serialVersionUID = 1L;
	
	public static final ImageIcon EXPANDED_ICON = loadImageIcon("images/treenodeexpanded.gif");

	public static final ImageIcon NOT_EXPANDED_ICON = loadImageIcon("images/treenodenotexpanded.gif");
	public static final ImageIcon LEAF_ICON = null;
	public static final String INDICDESP_DEF = "INDICDESP";
	public static final String NIVDESP_DEF = "NIVDESP";
	

	private int visibleRow;
	private BradescoBasicTreeTable table = null;
    private TableModelEvent lastTableModelEventProcessed = null;
    private int lastvisibleRowPressed;
	
	/**
	 * dsn attribute provide the association between BradescoBasicTreeNode(s) 
	 */	
	private IDataServiceNode dsn = null; 

	/**
	 * BradescoTreeTableCellRenderer construct
	 */
	public BradescoTreeTableCellRenderer() {
	    super();
	    init();
	}

	/**
	 * BradescoTreeTableCellRenderer construct
	 * 
	 * @param model - TreeModel model
	 * @param tableHost - table hosting this renderer
	 */
	public BradescoTreeTableCellRenderer(TreeModel model, BradescoBasicTreeTable tableHost) {
	    super(model);
	    this.table = tableHost;
	    init();
	}

	/**
	 * Initialize attributes. 
	 */	
	protected void init() {
		// The root is hidden, which matches the row helpers where row 0 is the root's first child.
		setToggleClickCount(1);
	    setRootVisible(false);
	    setCellRenderer(new BradescoTreeCellRenderer());
	}
	
	/**
	 * Define table host 
	 * 
	 * @param value the table to set
	 */
	public void setTable(BradescoBasicTreeTable value) {
		table = value;
	}
	
	/**
	 * Get table host
	 * 
	 * @return the table
	 */
	public BradescoBasicTreeTable getTable() {
		return table;
	}

	private TreeModelListener treeModelListener;

	/*
	 * Define the model for this renderer 
	 * @see javax.swing.JTree#setModel(javax.swing.tree.TreeModel)
	 */
	public void setModel(TreeModel newModel) {
		TreeModel oldModel = getModel();
		if(oldModel != null && treeModelListener != null) {
			oldModel.removeTreeModelListener(treeModelListener);
		}
		super.setModel(newModel);
		
		if(treeModelListener == null) {
			treeModelListener = new BradescoTreeModelListener();
		}
		getModel().addTreeModelListener(treeModelListener);		
	}	
	
	/**
	 * Set the width of nodes to fit the given number of characters 
	 * 
	 * @param value number of characters to be displayed
	 */
	public void setMaxNumCharacters(String value) {
		if(getCellRenderer() instanceof BradescoTreeCellRenderer) {
			((BradescoTreeCellRenderer)getCellRenderer()).setMaxNumCharacters(value);
		}	
	}

	/*
	 * Control undesired mouse events
	 * @see javax.swing.JTree#processMouseEvent(java.awt.event.MouseEvent)
	 */
	protected void processMouseEvent(MouseEvent ev) {
		// Only single clicks reach the tree; together with setToggleClickCount(1), one click
		// toggles a node.
		if(ev.getClickCount() == 1) {
			processMouseEventImpl(ev);
		}
	}

	private void processMouseEventImpl(MouseEvent ev) {
		if(ev.getID() == MouseEvent.MOUSE_PRESSED) {
			int lastRowPainted = lastvisibleRowPressed;
			
			int treePathIndex = getTable().convertTreeIndexToTreeIndexWithFilter(lastRowPainted);
			
			TreePath treePath = getPathForRow(treePathIndex);
			int y = treePathIndex * getRowHeight();
			

			// The press is re-issued with y at the top of the tree row for the last pressed table
			// row, because the tree spans the whole table while the click came from a single cell.
			// x is kept so the UI can tell the expand handle from the label.
			MouseEvent newME = new MouseEvent(ev.getComponent(), 
					ev.getID(), 
					ev.getWhen(), 
					ev.getModifiers(), 
					ev.getX(), 
					y, 
					ev.getClickCount(), 
					ev.isPopupTrigger());
			
			if(treePath != null) {
				// getUI() must be a BradescoBasicTreeUI, so the UIManager entry for "BasicTreeUI"
				// has to map to that class.
				if(((BradescoBasicTreeUI)getUI()).permitClick(treePath, ev.getX(), y)) {
					if (((DefaultMutableTreeNode)treePath.getLastPathComponent()).getChildCount() > 0) {
						String treePathString = treePath.toString();
						// The state is keyed by the path's text, so paths that print the same
						// share one entry. The first press on a node with children records it as
						// expanded.
						if(!htDespl.containsKey(treePathString)) {
							htDespl.put(treePathString, new Boolean(true));
						} else {
							htDespl.put(treePathString, new Boolean(!((Boolean)htDespl.get(treePathString)).booleanValue()));
						}
					}				
					
					boolean isDesplegued = false;
					Object o = htDespl.get(treePath.toString());
					if(o != null) {
						isDesplegued = ((Boolean)o).booleanValue();
					} else {
						htDespl.put(treePath.toString(), new Boolean(false));
					}									
					super.processMouseEvent(newME);							
				}
			}		
		}
	}

	/**
	 * Get the value of 'INDIC DESPLEGUE' column (the second to last column)
	 * 
	 * @param row
	 * @return boolean 
	 */
	private boolean getIndicDesp(int row) {
		
		boolean ret = false;
		
		try {						
			// recupera o modelo de tabela
			int columnCount = table.getModel().getColumnCount();
			int rowCount = table.getModel().getRowCount();
			if(columnCount == 0 || row < 0 || rowCount == 0 || row >= rowCount) {
				return ret;
			}
			// The indicator is the second to last column. Only "true" in any case gives true; any
			// failure gives false.
			columnCount = columnCount - 2;
			// obtem Indic
			String szValue =(String)table.getModel().getValueAt(row, columnCount);
			// extrai o valor de indicador
			ret = Boolean.valueOf(szValue).booleanValue();
			
		} catch (Exception e) {
	  	}
		return ret;
	}


	/**
	 * Get the value of 'Nivel Despleg' column (the last column)
	 * 
	 * @param tableModel - table model will lookup for 'Nivel Despleg' column value 
	 * @param row where level information resides   
	 * @return int level
	 */
	public static int getNivDesp(TableModel tableModel, int row) {
		
		int ret = -1;
		
		try {
			// recupera o modelo de tabela
			int columnCount = tableModel.getColumnCount();
			int rowCount = tableModel.getRowCount();
			if(columnCount == 0 || row < 0 || rowCount == 0 || row >= rowCount) {
				return ret;
			}
			// The level is read from the last column; with 5 columns, that is column 4. "?" counts
			// as level 1. A non-numeric or non-String value, or an out-of-range row, gives -1.
			columnCount = columnCount - 1;
			// obtem Nivel
			String szValue =(String)tableModel.getValueAt(row, columnCount);
			// extrai o valor de nivel
			if("?".equals(szValue)) {
				return 1;
			}
			ret = Integer.parseInt(szValue);
			
		} catch (Exception e) {
	  	}
		return ret;
	}
	
	/**
	 * Get the value of 'Nivel Despleg' column 
	 * 
	 * @param row
	 * @return int
	 */
	private int getNivDesp(int row) {
		return getNivDesp(table.getModel(), row);
	}

    /*
     * Change base color
     * @see javax.swing.JComponent#updateUI()
     */
    public void updateUI() {
    	super.updateUI();
    	TreeCellRenderer tcr = getCellRenderer();
    	if(tcr instanceof DefaultTreeCellRenderer) {
    		DefaultTreeCellRenderer dtcr = (DefaultTreeCellRenderer)tcr;
    		// Selection colours come from the table keys, so the tree cell looks like the other
    		// selected cells.
    		dtcr.setTextSelectionColor(UIManager.getColor("Table.selectionForeground"));
    		dtcr.setBackgroundSelectionColor(UIManager.getColor("Table.selectionBackground"));
    	}
    }
    
    /*
     * Redefine bounds
     * @see javax.swing.JComponent#setBounds(int, int, int, int)
     */
    public void setBounds(int x, int y, int w, int h) {
        // y is forced to 0 and the height to the table's full height, so every tree row is laid
        // out and paint can pick one by translating.
        int nh = h;
        if(table != null) {
            nh = table.getHeight();
        }
		super.setBounds(x, 0, w, nh);
    }
        
    private Hashtable htDespl = new Hashtable();

    /*
     * Control node's expansion
     * @see javax.swing.JComponent#paint(java.awt.Graphics)
     */
    public void paint(Graphics g) {

        // visibleRow is the table row last passed to getTableCellRendererComponent.
        int index = getTable().convertTreeIndexToTreeIndexWithFilter(visibleRow);
        
        // Shifts the whole tree up so the tree row for the cell being painted lands at the cell's
        // origin. With a row height of 20 and index 3, it draws from y = -60. The second translate
        // undoes this, because the Graphics is shared with the table.
        g.translate(0, -index * getRowHeight());
    	TreePath tp = getPathForRow(index);
    	Object o = null;
    	if(tp != null)
    		o = htDespl.get(tp.toString());
    	boolean b = false;
    	// Paths with no entry in htDespl keep whatever state the tree already has.
    	if(o != null) {
    		b = ((Boolean)o).booleanValue();
    		if(b) {
    			expandPath(tp);
    		} else {
    			collapsePath(tp);
    		}    		
    	}
        super.paint(g);
        g.translate(0, index * getRowHeight());
	}
    
	public Component getTableCellRendererComponent(JTable tableV, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		// The row is stored only for the paint call that follows.
		visibleRow = row;
		if (visibleRow==1) {
			visibleRow = row;
		}
		return this;
	}

	/**
	 * The idea of this method is provide the association between BradescoBasicTreeNode(s) 
	 * 
	 * @param iDataServiceNode - IDataServiceNode object
	 */
	public void setDataServiceNode(IDataServiceNode iDataServiceNode) {
		dsn = iDataServiceNode;
	}

	/**
	 * Return IDataServiceNode object 
	 * 
	 * @return The iDataServiceNode
	 */
	public IDataServiceNode getDataServiceNode() {
		return dsn;
	}

	/**
	 * Remove a node from tree 
	 * 
	 * @param row where node is located, counting collapsed nodes as the table model does
	 */
	public void removeNodeImpl(int row) {
		Object node = getLastPathComponentForRow(row);
		if(getModel() instanceof DefaultTreeModel && node instanceof MutableTreeNode && ((TreeNode)node).getParent() != null) {
			((DefaultTreeModel)getModel()).removeNodeFromParent((MutableTreeNode)node);
		}
	}

	/**
	 * Insert a node at given row, appending it to its father   
	 * 
	 * @param row - row where the node will be inserted 
	 * @param value - an object which contains BradescoBasicTreeNode information
	 */
	public void insertNodeImpl(int row, Object value) {
		int curNiv = getNivDesp(row);
		int parentRow = -1;
		int numChild = 0;
    	// Scans upward for the nearest row one level higher, which becomes the parent, and counts
    	// the same-level rows passed on the way as the insert index. With levels 1,2,2 above a new
    	// level-2 row 3, the parent is row 0 and the index is 2. If no parent is found, the node
    	// goes under the root.
    	for (int i = row-1; i >= 0; i--) {
			int nd = getNivDesp(i);
			if (curNiv == nd+1) {
				parentRow = i;
				break;
			}
			else if (curNiv == nd) {
				numChild++;
			}
		}		
		DefaultMutableTreeNode parentNode = null;
		if (parentRow != -1) {
			parentNode = (DefaultMutableTreeNode)getLastPathComponentForRow(parentRow);
		} else {
			parentNode = (DefaultMutableTreeNode)getModel().getRoot();
		}
		if (getModel() instanceof DefaultTreeModel) {
			if (value instanceof MutableTreeNode) {
				((DefaultTreeModel)getModel()).insertNodeInto((MutableTreeNode)value, parentNode, numChild);
			} else {
				((DefaultTreeModel)getModel()).insertNodeInto(new DefaultMutableTreeNode(value), parentNode, numChild);
			}
		}
	}

	/**
	 * Insert the user objects of <value> and all its descendants into the tree,
	 * starting at the given row
	 *  
	 * @param rowFrom - row where <value> structure is located
	 * @param row - row where <value> structure will be inserted
	 * @param value - structure which contains BradescoBasicTreeNode(s)
	 * @return int - number of inserted items  (rows)
	 */
	public int insertCompleteNode(int rowFrom, int row, DefaultMutableTreeNode value) {
		// Inserts the node and its descendants in preorder and returns the count. A node with two
		// leaf children returns 3.
		int ret = 0;
		insertNodeImpl(row, value.getUserObject());
		ret++;
		row++;
		rowFrom ++;
		int siz = value.getChildCount();
		for(int i=0; i<siz; i++) {
			int numC = insertCompleteNode(rowFrom, row, (DefaultMutableTreeNode)value.getChildAt(i));
			rowFrom += numC;
			ret += numC;
			row += numC;
		}
		return ret;
	}

	/**
	 * Clean up node to provide a better GC
	 */
	public void dispose() {
		// After this, paint and mouse presses must not run, since both read getTable().
		dsn = null;
		table = null;
	}

	/**
	 * Return the row number of a given object where a TreePath is the last component. 
	 * 
	 * @param component - a component to identify a TreePath	
	 * @return int
	 */
	public int getRowForLastPathComponent(Object component) {
		int ret = -1;
		if(getModel() instanceof BradescoDefaultTreeModel) {
			BradescoDefaultTreeModel ebttm = (BradescoDefaultTreeModel) getModel();
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) ebttm.getRoot();
			
			// The recursive search unwinds by throwing InterruptedException with the found row as
			// its message. The row stays -1 when the node is not found or the model is not a
			// BradescoDefaultTreeModel.
			try {
				getRowForLastPathComponentImpl(component, root, -1);			
			} catch(InterruptedException iex) {
				// the found row is carried in the exception message
				try {
					ret = Integer.parseInt(iex.getMessage());
				} catch(Exception ee) {
				}
				
			}
		}

        return ret;
	}

	/**
	 * Rows count all nodes in preorder, ignoring expansion. The root is -1 and its first child is
	 * 0. The return value is the last row used in this subtree, so the caller continues numbering
	 * after it.
	 */
	public int getRowForLastPathComponentImpl(Object component, DefaultMutableTreeNode node, int row) throws InterruptedException {
		if(node == component) {
			throw new InterruptedException(String.valueOf(row));
		} else {
			int ch = node.getChildCount();
			for(int i=0; i<ch; i++) {
				row++;
				int dn = getRowForLastPathComponentImpl(component, (DefaultMutableTreeNode)node.getChildAt(i), row);
				row = dn;
			}
		}
		
		return row;
	}
	
	/**
	 * Return the DefaultMutableTreeNode for a row  
	 * 
	 * @param row - related row to be observed  
	 * @return Object 
	 */
	public Object getLastPathComponentForRow(int row) {
		Object ret = null;
		
		if(getModel() instanceof BradescoDefaultTreeModel) {
			BradescoDefaultTreeModel ebttm = (BradescoDefaultTreeModel) getModel();
			
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) ebttm.getRoot();
			
			DefaultMutableTreeNode curnode = root;
			
			// Walks row + 1 steps in preorder from the hidden root, ignoring expansion. Row 0 is
			// the root's first child, and row -1 returns the root. Past the last node, the walk
			// stays on that node.
			for(int i=0; i<=row; i++) {
				if(curnode.getChildCount()>0) {
					curnode = (DefaultMutableTreeNode)curnode.getFirstChild();
				} else {
					DefaultMutableTreeNode nextSib = curnode.getNextSibling();
					if(nextSib == null) {
						DefaultMutableTreeNode parent = (DefaultMutableTreeNode) curnode.getParent();
						while(parent != null && parent != root) {
							nextSib = parent.getNextSibling();
							if(nextSib != null) {
								curnode = nextSib;
								break;
							}
							parent = (DefaultMutableTreeNode) parent.getParent();						
						}
					} else {
						curnode = nextSib;
					}					
				}
			}			
			
			ret = curnode;
			
			
			return ret;
			
			
		}
		return ret;
	}
	
	/**
	 * This is a factory method for tree node images  
	 * 
	 * @param filename - image file name (relative position)
	 * @return ImageIcon
	 */	
	protected static ImageIcon loadImageIcon(String filename) {
		ImageIcon icon = null;
		// the icon is loaded from the same path as this class
		URL	iconURL = BradescoTreeTableCellRenderer.class.getResource(filename);
		if(iconURL != null) {
			icon = new ImageIcon(iconURL);
		}
		return icon;
	}

	/*
	 * Control BradescoTreeTable updates
	 * @see javax.swing.event.TableModelListener#tableChanged(javax.swing.event.TableModelEvent)
	 */
	public void tableChanged(TableModelEvent e) {
	    processFill(e);
	}
	
	/**
	 * Keep the tree in step with the changes of the table model 
	 * 
	 * @param e - TableModelEvent
	 */
	public synchronized void processFill(TableModelEvent e) {
		// Only events from an IBradescoTableModel that touch all columns or the tree column change
		// the tree; everything else leaves it and lastTableModelEventProcessed untouched.
		if(e.getSource() instanceof IBradescoTableModel) {
		    IBradescoTableModel tableModel = (IBradescoTableModel)e.getSource();
		    int column = e.getColumn();
		    int posLevel = ((BradescoDefaultTreeModel)getModel()).getPositionLevel();
		    int posDesp = ((BradescoDefaultTreeModel)getModel()).getPositionDesp();
	
		    if(column == TableModelEvent.ALL_COLUMNS || column == ((BradescoDefaultTreeModel)getModel()).getPositionTree()) {
		        
		        if(TableModelEvent.DELETE == e.getType()) {
				    int row = e.getFirstRow();
					removeNodeImpl(row);	
		        } else if(2 == e.getType()) {
		        	// row moved to the position given by getToIndex()
					BradescoTableModelEvent dbtme = (BradescoTableModelEvent)e;
					
					// Only the first row of the event's range is moved, because numRows is forced
					// to 1 on the next line.
					int numRows = dbtme.getLastRow() - dbtme.getFirstRow() + 1;
					numRows = 1;
					for(int i=0; i<numRows; i++) {
						int firstRow = dbtme.getFirstRow() + i;
						
						Object value = getLastPathComponentForRow(firstRow);
						
						// The subtree is copied to the destination before the original is
						// detached, so firstRow still points at the original while the copy is
						// built. insertCompleteNode's return value is ignored here.
						insertCompleteNode(firstRow, dbtme.getToIndex() + i, (DefaultMutableTreeNode)value);
		
						// The parent is read before removeFromParent, which clears it. That parent
						// is the branch reloaded afterwards.
						TreeNode pn = ((DefaultMutableTreeNode)value).getParent();
						
						((DefaultMutableTreeNode)value).removeFromParent();
						
						((BradescoDefaultTreeModel)getModel()).reload(pn);
						
						revalidate();
						repaint();
					}
					
				} else if(3 != e.getType() &&
					   5 != e.getType() &&
					   TableModelEvent.INSERT == e.getType() &&
					   lastTableModelEventProcessed != null &&
					   5 == lastTableModelEventProcessed.getType() &&
					   (6 == e.getType() || TableModelEvent.INSERT == e.getType())) {
					int row = e.getFirstRow();
					// This writes default level and expansion values back into the table model
					// before the node is inserted, so getNivDesp sees a level for the new row.
					boolean checked = checkNivAndIndDesp(row, row, tableModel, posLevel, posDesp, e);
					if(checked) {
						Object value = tableModel.getValueAt(row, ((BradescoDefaultTreeModel)getModel()).getPositionTree());
						
						if(e.getType() == TableModelEvent.UPDATE) {
							removeNodeImpl(row);
							insertNodeImpl(row, value);
						} else {
							insertNodeImpl(row, value);
						}
						
						// traz o No inserido para a visao de forma expandida
						Object insertedNode = getLastPathComponentForRow(row);
						TreePath pathForRow = insertedNode instanceof DefaultMutableTreeNode ? new TreePath(((DefaultMutableTreeNode)insertedNode).getPath()) : null;
						if(pathForRow != null) {
					    	expandPath(pathForRow);
					    	// The entry is recorded as expanded so that setExpandedState and paint
					    	// keep the new node open.
					    	htDespl.put(pathForRow.toString(), new Boolean(true));
						}
					}
				}
	
				// Recorded for deletes and moves as well, so the INSERT test above looks only at
				// the event handled just before it.
				lastTableModelEventProcessed = e;
		    }
		}
	}

    /**
     * Fill empty level and 'INDIC DESPLEGUE' values of the given rows with defaults
     * and force level 1 on the first row
     */
    private boolean checkNivAndIndDesp(int firstRow, int lastRow, IBradescoTableModel tableModel, int posLevel,
            int posDesp, TableModelEvent e) {
        boolean ret = true;
        
        try {
	        // Row 0 is always forced to level 1. An empty level copies the row above, and an empty
	        // indicator becomes "false". An exception stops the filling silently, and the result
	        // is always true.
	        String firstRowNiv = (String)tableModel.getValueAt(0, posLevel);
	        if(!"1".equals(firstRowNiv)) {
	            this.setValueAt("1", 0, posLevel, tableModel, NIVDESP_DEF);
	        }
	
	        for(int i=firstRow; i<=lastRow && i<tableModel.getRowCount(); i++) {
	            String nivValue = "1";
	            String despValue = "false";
	            
	            if(i>0) {
	                nivValue = (String)tableModel.getValueAt(i-1, posLevel);
	            } else {
	                nivValue = "1";
	            }
	
	            String realLevelValue = (String)tableModel.getValueAt(i, posLevel);
	            if(realLevelValue == null || realLevelValue.compareTo("") == 0) {
	                realLevelValue = nivValue;
	                this.setValueAt(realLevelValue, i, posLevel, tableModel, NIVDESP_DEF);
	            }
	            
	            String realDespValue = (String)tableModel.getValueAt(i, posDesp);
	            if(realDespValue == null || realDespValue.compareTo("") == 0) {
	                realDespValue = despValue;
	                this.setValueAt(realDespValue, i, posDesp, tableModel, INDICDESP_DEF);
	            }
	        }
        } catch(Exception e1) {
            
        }
        return ret;
    }
    
	private void setValueAt(Object value, int row, int column, IBradescoTableModel tableModel, String colKey) {
		tableModel.setValueAt(value, row, column);
	}

    /**
     * Take out false positive visible childs (tree items which don't satisfy searching criterias)    
     */
    public void checkVisibleChilds() {
        
        IBradescoTableModel tableModel = (IBradescoTableModel)getTable().getModel();
        if(tableModel.getRowCount() > 0) {
	        BradescoDefaultTreeModel ebttm = (BradescoDefaultTreeModel) getModel();
	        DefaultMutableTreeNode root = (DefaultMutableTreeNode) ebttm.getRoot();
	        checkVisibleChilds(root, false);
        }
        
    }
        
    /**
     * A branch counts as visible if its own row or any descendant row is visible. Visible branches
     * other than the root are marked again through resetFiltrableValue.
     */
    private boolean checkVisibleChilds(DefaultMutableTreeNode parent, boolean changeVisibilityParent) {
        IBradescoTableModel tableModel = (IBradescoTableModel)getTable().getModel();
        boolean vis = false;
        int firstRowModel = getRowForLastPathComponent(parent);
        DefaultTreeModel dtm = (DefaultTreeModel)getModel();
        int cc = parent.getChildCount();
                
        vis = tableModel.isRowVisible(firstRowModel);
        for(int i=0; i<cc; i++) {
            DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)dtm.getChild(parent, i);
            if(!dmtn.isLeaf()) {
                // The recursive call comes before "|| vis" so it runs even when vis is already
                // true; swapping the operands would skip subtrees.
                vis = checkVisibleChilds(dmtn, true) || vis; 
            } else {
                int row = getRowForLastPathComponent(dmtn);
                // check here involved row
                
                vis = vis || tableModel.isRowVisible(row);
            }
        }
        if(vis && changeVisibilityParent) {	        	
            tableModel.resetFiltrableValue(true, firstRowModel);	        		                        
        }
        
        return vis;
    }
    
    private class BradescoTreeModelListener implements TreeModelListener {
		public void treeNodesChanged(TreeModelEvent e) {
		}

		public void treeNodesInserted(TreeModelEvent e) {
		}

		public void treeNodesRemoved(TreeModelEvent e) {
		}

		public void treeStructureChanged(TreeModelEvent e) {
		}
    }
    
    public class BradescoTreeCellRenderer extends JLabel implements TreeCellRenderer {
		private static final long	serialVersionUID	= 1L;
		private boolean expanded = false;
		private boolean hasParent = false;
		private boolean leaf = false;
    	
    	public BradescoTreeCellRenderer() {
    		super();
            this.setOpaque(false);
            this.setBorder(new EmptyBorder(3, 3, 3, 3));
            this.setIconTextGap(0);
            this.setVerticalTextPosition(SwingConstants.CENTER);
    	}
    	
    	/**
    	 * 
    	 * @return true or false
    	 */
    	public boolean isExpanded() {
    		return expanded;
    	}

    	/**
    	 * 
    	 * @return true or false
    	 */    	
    	public boolean hasParent() {
    		return hasParent;
    	}

    	/**
    	 * 
    	 * @return true or false
    	 */    	
    	public boolean isLeaf() {
    		return leaf;
    	}
    	
    	/**
    	 * Set the width of nodes to fit the given number of characters 
    	 * 
    	 * @param value number of characters to be displayed
    	 */
    	public void setMaxNumCharacters(String value) {
    		setMaxNumCharacters(Integer.parseInt(value));
    	}

    	/**
    	 * Set the width of nodes to fit the given number of characters 
    	 * 
    	 * @param value number of characters to be displayed   	           
    	 */
    	private void setMaxNumCharacters(int value) {
    		// Width is the insets plus value times the width of "W". With insets 3 and 3, "W" 10
    		// px wide and 20 characters, that is 206. The String overload throws
    		// NumberFormatException on non-numeric input.
    		int beanWidth = getInsets().left + getInsets().right;

    		try {
    			FontMetrics fm = getFontMetrics(getFont());
    			int charWidth = fm.stringWidth("W");
    			beanWidth += (charWidth * value);

    			Rectangle r = getBounds();
    			super.setBounds(r.x, r.y, beanWidth, getHeight());
    		} catch(Exception e) {}   
    	}

    	/* (non-Javadoc)
    	 * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
    	 */
    	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
    			boolean newExpanded, boolean newLeaf, int row, boolean hasFocus) {

    		setText(value.toString());

    		if(table instanceof BradescoBasicTreeTable) {
    			try {
    				row = table.convertTreeIndexWithFilterToTreeIndex(row);
    				row = table.convertRowIndexToModel(row);
    			} catch(Exception e) {}
    		}
        	
    		// The row is converted from the filtered tree index to the model index first, because
    		// levels are read from the table model.
    		int nivDesp = getNivDesp(row);
    		int lowerNivDesp = getNivDesp(row+1);
    		// A row is drawn as a leaf when the next row is not deeper or either level is
    		// unreadable. Levels 2 then 3 give a branch; 2 then 2 give a leaf.
    		leaf = -1 == nivDesp || 
    			   -1 == lowerNivDesp || 
    			   lowerNivDesp <= nivDesp;
    		
    		hasParent = nivDesp != 1;
    		expanded = newExpanded;
    		
    		setText(" " + getText());

    		if(leaf) {
    			expanded = false;
    			// LEAF_ICON is null, so a wider left inset takes the place of the icon.
    			setBorder(new EmptyBorder(3, 11, 3, 3));
    			setIcon(LEAF_ICON);
    		} else {
    			setBorder(new EmptyBorder(3, 3, 3, 3));            	
    			if(expanded) {
    				setIcon(EXPANDED_ICON);
    			} else {
    				setIcon(NOT_EXPANDED_ICON);
    			}            	
    		}
    		
    		return this;
    	}

    	public String getUIClassID() {
    	    return "TableCellRendererTreeUI"; 
    	}
    }
    
    /**
     * This ID must resolve to BradescoBasicTreeUI, because processMouseEventImpl casts getUI() to
     * it.
     */
    public String getUIClassID() {
	    return "BasicTreeUI"; //$NON-NLS-1$
    }
    
    /**
     * A state stored in htDespl always wins over the requested one. expandPath, collapsePath and
     * the UI cannot change such a path; only the map can.
     */
    protected void setExpandedState(TreePath path, boolean state) {
    	String path2String = path.toString();
    	if(htDespl.containsKey(path2String)) {
    		boolean value = ((Boolean)htDespl.get(path2String)).booleanValue();
    		state = value;
    	}
    	super.setExpandedState(path, state);
    }

	public void setlastRowPressed(int visibleRow) {
		this.lastvisibleRowPressed = visibleRow;
		
	}
}
