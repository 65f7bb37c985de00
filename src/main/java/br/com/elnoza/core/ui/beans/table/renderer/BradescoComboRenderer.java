package br.com.elnoza.core.ui.beans.table.renderer;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicCombo;
import br.com.elnoza.core.ui.beans.basic.BradescoCombo;
import br.com.elnoza.core.ui.beans.helper.BradescoGenericDialogs;
import br.com.elnoza.core.ui.beans.helper.Constants;
import br.com.elnoza.core.ui.beans.interfaces.IBeanDialog;

import java.awt.Color;

import javax.swing.BorderFactory;

/**
 * 
 * @see    br.com.elnoza.core.ui.beans.basic.BradescoBasicCombo
 */
public class BradescoComboRenderer extends BradescoCombo {
	/**
	 * long serialVersionUID - long
	 */
	private static final long serialVersionUID = 1L;
	
	private BradescoBasicCombo box;

	private static final int MAX_LIST_CHAR = 10;

	/**
	 * Cell defaults limit list text to MAX_LIST_CHAR (10) characters, with no label, no editing
	 * and no border on the box.
	 */
	protected void initialise() {
		super.initialize();
		setMaxListChars(MAX_LIST_CHAR);
		setMaxLabelChars(0);
		setEditable(Constants.FALSE);
		getBox().setBorder(BorderFactory.createEmptyBorder());
	}

	/**
	 * @return BradescoBasicCombo
	 */
	@Override
	public BradescoBasicCombo getBox() {
		// The box is built once and reused. The data table and row accessors cast it to
		// BradescoBasicComboRenderer, so any replacement must keep that type.
		if (box == null) {
			box = new BradescoBasicComboRenderer(this);
			box.setKeySelectionManager(getKeySelectionManager());
			box.setEditor(new BradescoComboEditor(this));
		}
		return box;
	}

	/**
	 * @param bg bg - Color
	 */
	@Override
	public void setBackground( Color bg ) {
		super.setBackground( bg );
		// The editor component and the box are recolored too, so the whole cell shows one
		// background.
		getBox().getEditor().getEditorComponent().setBackground( bg );
		getBox().setBackground( bg );
	}
	/**
	 * @return String
	 */
	public String getDataTableId() {
		return ((BradescoBasicComboRenderer)getBox()).getDataTableId();
	}
	/**
	 * @param id id - String
	 */
	public void setDataTableId(String id) {
		((BradescoBasicComboRenderer)getBox()).setDataTableId(id);
	}
	/**
	 * @return int
	 */
	public int getDataRowId() {
		return ((BradescoBasicComboRenderer)getBox()).getDataRowId();
	}
	/**
	 * @param row row - int
	 */
	public void setDataRowId(int row) {
		((BradescoBasicComboRenderer)getBox()).setDataRowId(row);
	}

	class BradescoBasicComboRenderer extends BradescoBasicCombo {
		/**
		 * long serialVersionUID - long
		 */
		private static final long serialVersionUID = 1L;
		private IListObject listData;
		private String dataTableId; 
		/**
		 * A value of -1 means no row, and getListData then skips the per-row lookup.
		 */
		private int dataRowId = -1;
		/**
		 * @param realParent realParent - IBeanDialog 
		 */
		public BradescoBasicComboRenderer(IBeanDialog realParent){
			super(realParent);
		}
		/**
		 * @return String
		 */
		public String getDataTableId() {
			return dataTableId;
		}
		/**
		 * @param id id - String
		 */
		public void setDataTableId(String id) {
			dataTableId = id;
		}
		/**
		 * @return int
		 */
		public int getDataRowId() {
			return dataRowId;
		}
		/**
		 * @param row row - int
		 */
		public void setDataRowId(int row) {
			dataRowId = row;
		}
		/**
		* Getter da lista dos combos. 
		* @return IListObject contendo o objeto de lista do combo.
		* @see br.com.elnoza.core.aq.dataservice.IListObject
		*/
		@Override
		public IListObject getListData() {			
			// The list is resolved only while nothing is cached and both a non-blank dataId and a
			// data service node exist. Once a list is cached, later changes to dataTableId or
			// dataRowId are ignored.
			if (listData == null && getDataId() != null && 
	        		getDataId().trim().length() > 0 &&
					getDataServiceNode() != null) {
				IListObject lista = null;
    			
				// procura primeiro a lista dentro da linha da tabela associada
            	if (getDataTableId() != null && getDataTableId().trim().length() > 0 && getDataRowId() != -1) {
            		IListObject list = getDataServiceNode().getListObject(getDataTableId());
            		if (list != null) {
                		IContainerObject cont = list.getContainerObject(getDataRowId());
            			if (cont != null) {
            				lista = cont.getListObject(getDataId());
            			}
            		}
            	}
            	
            	// verifica se a lista existe... 
				if (lista == null) {
					// Falls back to the node-level list named by dataId, and creates one only if
					// that is also absent.
					lista = getDataServiceNode().getListObject(getDataId());
				}
            	if (lista == null) {
            		// se nao existe, cria a lista com o dataId do combo
	            	try {
	            		lista = (IListObject)getDataServiceNode().addDataObjectWithName("list", getDataId());
	                }catch (Exception ex) {
		                // On failure the error is logged and lista stays null, so the next call
		                // tries again.
		                BradescoGenericDialogs.logError(ex);
	                }
            	}
            	listData = lista;
			}
			return listData;
		}
	}
}
