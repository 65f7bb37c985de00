/*
 * Shows a table column as clickable icon links. The icon id comes from the row's data in the
 * table's data service node, falling back to the column's configured icon. One instance is
 * registered as the column's renderer and editor. Clicking an editor link runs a two-press
 * sequence: the first press stops editing and schedules a synthetic left click, and the following
 * press runs the link's action event in the table's dialog.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.renderers;

import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.BradescoTabela;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.ColumnConfigBean;
import br.com.elnoza.core.ui.beans.basic.tabela.BradescoImageIconCell;
import br.com.elnoza.core.ui.beans.buttons.BradescoLink;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Classe responsável pela renderização dos links
 * Classe utilizada pelo componente BradescoTabela.
 */
public class RendererIcon extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {
	
	private static final long serialVersionUID = 1L;
	
	private BradescoTabela table = null;
	
	private ColumnConfigBean columnConfig = null;
	
	private String text;
	
	private BradescoImageIconCell render; 

	private BradescoImageIconCell edit;
	
	/**
	 * Static, so the first-press/second-press state is shared by every RendererIcon instance
	 * rather than kept per column.
	 */
	private static boolean validation = true;
	
	private RendererComposite rendererComposite = new RendererComposite();
	
	/**
     * Construtor
     * @param table
     * @param column
     */
	public RendererIcon(BradescoTabela table, int column) {
		this.table = table;	
		columnConfig = this.table.getModelTabela().getConfigColumn(column);
		
		// Forces the column's enabled value on before the instance registers itself.
		columnConfig.setEnabledValue(true);
		columnConfig.setCellRenderer(this);
		columnConfig.setCellEditor(this);
	}

	/**
	 * Método de renderização.
	 */
	public BradescoLink getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		// Converts the view row to the model row so the icon follows its data after sorting.
		final int rowE = this.table.getSorterRowTabela().convertRowIndexToModel(row);
		
		final int columnE = this.table.getModelTabela().findColumn(columnConfig.getColumnDataId());
		
		render = new BradescoImageIconCell(); 
		render.setDialog(this.table.getDialog());
		render.setActionEvent(columnConfig.getEventName());
			
		// A null or empty data value falls back to the column icon; for example, a row whose value
		// is "" shows the configured column icon.
		if(((getDsnValue(rowE, columnE) == null))||(getDsnValue(rowE, columnE).equals(""))){
			render.setIconId(columnConfig.getColumnIconId());
		}else{
			render.setIconId(getDsnValue(rowE, columnE));
		}
		
		render.setToolTipText(columnConfig.getColumnTooltipId());
		
		rendererComposite.setHAlign(columnConfig.getColumnHAlign(), render.getFieldBean());
		
		return render;
	}
	
	/**
	 * Método de edição
	 */
	public BradescoLink getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		
		final int rowE = this.table.getSorterRowTabela().convertRowIndexToModel(row);
		final int columnE = this.table.getModelTabela().findColumn(columnConfig.getColumnDataId());
		
		edit = new BradescoImageIconCell();	
		edit.setFocusable(false);
		edit.setDialog(this.table.getDialog());
		
		if(((getDsnValue(rowE, columnE) == null))||(getDsnValue(rowE, columnE).equals(""))){
			edit.setIconId(columnConfig.getColumnIconId());
		}else{
			edit.setIconId(getDsnValue(rowE, columnE));
		}
		
		edit.setActionEvent(columnConfig.getEventName());
		// Only the editor gets the mouse listener, so clicks are handled once a cell has entered
		// editing.
		edit.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				mousePressedEvent(e);
			}           
		});
		
		rendererComposite.setHAlign(columnConfig.getColumnHAlign(), edit.getFieldBean());

		return edit;
	}
	
	/**
	 * Método getDsnValue
	 * @param row
	 * @param column
	 * @return
	 */
	private String getDsnValue(int row, int column){
		
		// Reads the list stored under the table's data id; the row picks the container and the
		// model column name picks the field.
		IListObject listObjectDsn = table.getDataServiceNode().getListObject(table.getDataId());
		
		String iconId = "";
		
		// An empty list yields "", and so does a missing field, so callers fall back to the column
		// icon.
		if(listObjectDsn.getAllDataObjects().size() > 0){
			ISimpleObject objectIcon = listObjectDsn.getContainerObject(row).getSimpleObject(table.getModelTabela().getColumnName(column));
			if(objectIcon != null){
				iconId = objectIcon.getValue();
			}
		}
		
		return iconId;
	}
	
	/**
	 * Método getCellEditorValue
	 */
	public Object getCellEditorValue() {
		return text;
	}
	
	/**
	 * No primeiro clique encerra a edição e simula um novo clique;
	 * no clique seguinte executa o evento do link.
	 */
	private void mousePressedEvent(MouseEvent e) {
		
		// Presses from any other source are ignored and leave the flag unchanged.
		if(!(e.getSource() instanceof BradescoLink))
			return;

		if(validation){
			
			// The flag is cleared before the click is simulated, so the synthetic press takes the
			// other branch.
			validation = false;
			
			Robot robo;
			
			try {
				
				robo = new Robot();

				// The 300 ms delay lets editing stop before the robot presses and releases the
				// left button at the current pointer position.
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(300);
							robo.mousePress(InputEvent.BUTTON1_MASK);
							robo.mouseRelease(InputEvent.BUTTON1_MASK);

						} catch (Exception e2) {
						}
					}
				}).start();
	
			} catch (AWTException e1) {}
			
			// Editing stops on the first press whether or not the Robot was created. If creation
			// failed, the flag stays false, so the next real press runs the event.
			fireEditingStopped();

		}else{
			// Resets the flag so the next press starts the cycle again, then runs the link's event
			// in the editor's dialog.
			validation = true;
			BeansHelper.ejecutaEvento(((BradescoLink)e.getSource()).getActionEvent(), edit.getDialog());
		}

	} 
}
