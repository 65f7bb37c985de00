/*
 * Keeps a BradescoTable's Swing table in step with its data-service list. As a property-change
 * listener on the list, it turns add, delete and cell-value events into row inserts, removals and
 * cell updates. As an observer of begin and end critical-section notifications, it suspends that
 * live handling. While suspended, each change is recorded in vHistoric as a small Vector entry,
 * and when the outermost section ends those entries are replayed against the table in order. The
 * nesting depth is the size of htCriticalModifNotifHistory, and notificationProcessingEnabled,
 * lastDOSize and the change flag are shared between the listener paths and the begin and end
 * handlers. After a cell-value update it may also start a background thread that scrolls the table
 * to the bean's index to select, and a static map allows one such thread per table at a time.
 */
package br.com.elnoza.core.ui.beans.table.dataservice;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.exceptions.EventException;
import br.com.elnoza.core.aq.notifications.BradescoBeginCriticalSectionNotification;
import br.com.elnoza.core.aq.notifications.BradescoEndCriticalSectionNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.dataserviceImpl.DataObject;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoTable;
import br.com.elnoza.core.ui.beans.interfaces.IDisposableBean;
import br.com.elnoza.core.ui.beans.table.BradescoTableColumn;
import br.com.elnoza.core.ui.beans.table.renderer.BradescoRendererTable;

import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class BradescoTableDataServiceObserver implements IDisposableBean, PropertyChangeListener, IObserver {
    public BradescoTableDataServiceObserver(int i) {
    }

	/**
	 * True while changes go straight to the table. It is false from a processed begin notification
	 * until the matching end empties the nesting map, and during that time changes are only
	 * recorded.
	 */
	private boolean notificationProcessingEnabled = true;

	/**
	 * The list data captured at the outermost begin. The end handler pairs it with the clone taken
	 * at that moment, and replayed inserts pass it to insertAt.
	 */
	private IDataObject dsDataObject = null;

	/**
	 * Ordered record of changes made while processing is off. Each entry is a Vector whose first
	 * element is ADD, REMOVE, REMOVEALL or UPDATE and whose second is a data-service row index;
	 * UPDATE adds a column model index and a value.
	 */
	private ArrayList vHistoric = new ArrayList();

	/**
	 * List size last seen on a recorded change, seeded from the table model's row count at the
	 * outermost begin. A larger current size marks the next change as an added row, otherwise as
	 * an update.
	 */
	private int lastDOSize = 0;

	/**
	 * Maps the cloned before-snapshot to the current list data. It is replaced with a new map at
	 * each outermost end and filled only when data changed.
	 */
	private HashMap dataObjectsModified = new HashMap();

	private IServiceProvider serviceProvider;

	private BradescoTable bean;

    private void addDataObjectsModified(IDataObject dob1, IDataObject dob2) {
        dataObjectsModified.put(dob1, dob2);
    }

    private void addToHistoric(Vector parell) {
        vHistoric.add(parell);
    }

    /**
     * Nesting map keyed by depth as a string. Key 0 holds the clone of the list taken at the
     * outermost begin and deeper levels hold an empty string, so its size is the current depth.
     */
    private HashMap htCriticalModifNotifHistory = new HashMap();

    /**
     * Set by any change seen while processing is off. The outermost end replays the history only
     * when this is set, and it is cleared once the depth returns to zero.
     */
    private boolean dataChangedDuringNotificationsProcessingDisabling = false;

    public BradescoTableDataServiceObserver(BradescoTable newBean) {
        super();
        bean = newBean;
    }

    /**
     * Subscribes to both critical-section notification types through the provider's observer
     * manager. A null provider is still stored, but nothing is subscribed.
     */
    public void register(IServiceProvider srv) {
        this.serviceProvider = srv;
        if (srv != null) {
            srv.getObserverManager().addAsObserver(this, BradescoBeginCriticalSectionNotification.class, null);
            srv.getObserverManager().addAsObserver(this, BradescoEndCriticalSectionNotification.class, null);
        }
    }

    /**
     * Needs an earlier register with a non-null provider, since it reads serviceProvider directly.
     */
    public void deregister() {
        this.serviceProvider.getObserverManager().removeAsObserver(this, BradescoBeginCriticalSectionNotification.class);
        this.serviceProvider.getObserverManager().removeAsObserver(this, BradescoEndCriticalSectionNotification.class);
    }

    /**
     * Locks this observer, so detaching from the bean's list data cannot interleave with addRow or
     * executeNotification.
     */
    public void deRegisterToDataService() {
        synchronized (this) {
            if (bean.getListData() != null) {
                bean.getListData().removePropertyChangeListener(this);
            }
        }
    }

    /**
     * Attaches this observer to whatever list data the bean holds now, under the same lock as
     * addRow, so a later change of list needs a new call.
     */
    public void registerToDataService(IDataServiceNode node) {
        synchronized (this) {
            if (bean.getListData() != null) {
                bean.getListData().addPropertyChangeListener(this);
            }
        }
    }

    /**
     * With processing on, the new container's key is the data-service row index; the bean builds
     * the row, it is placed where the order manager says, and then it is filtered. With processing
     * off the change is only recorded. Any exception, such as a key that is not a number, drops
     * the event silently.
     */
    private synchronized void addRow(PropertyChangeEvent evt) {
        Object value = evt.getNewValue();
        if (value != null) {
            if (isNotificationProcessingEnabled()) {
                try {
                    IDataObject cobj = (IDataObject) value;
                    String key = cobj.getKey();
                    if (key != null) {
                        int rowModel = Integer.parseInt(key);
                        // Rows are inserted only for the main list; an add on the selection list
                        // selects that row instead.
                        if (evt.getSource() == bean.getListData()) {
                            Vector r = bean.createRow(key, (IContainerObject) cobj);
                            int rowView = convertFromInitialOrderToRowModel(rowModel, r);
                            // A position beyond the current row count becomes an append: with 4
                            // rows and a computed position of 7, the row goes in at 4 with model
                            // index 4 as well.
                            if (rowView > -1) {
                                if (rowView <= bean.getTableDer().getRowCount()) {
                                    bean.getTableDer().insertRow(rowModel, rowView, r);
                                }
                                else {
                                    rowView = bean.getTableDer().getRowCount();
                                    bean.getTableDer().insertRow(rowView, rowView, r);
                                }
                                // Each inserted row is checked against the active filter criteria
                                // at its view position. Filter errors are ignored, so the insert
                                // stands.
                                if (bean.getTableDer().getFilterManager() != null) {
                                    try {
                                        bean.getTableDer().getFilterManager().filterRowByCriteris(rowView);
                                    }
                                    catch (Exception e) {
                                    }
                                }
                            }
                        }
                        else if (evt.getSource() == bean.getListDataSelection()) {
                            bean.getTableDer().addRowSelectionInterval(rowModel, rowModel);
                        }
                    }
                }
                catch (Exception e) {
                }
            }
            else {
                // Disabled path: an ADD records only the row index. An UPDATE here records one
                // entry per column, carrying the row's new values.
                try {
                    IContainerObject cobj = null;
                    try {
                        cobj = (IContainerObject) value;
                    }
                    catch (Exception e) {
                    }
                    int index = Integer.parseInt(cobj.getKey());
                    if (evt.getSource() == bean.getListData()) {
                        Vector parell = new Vector();
                        // The list has already changed when the event arrives, so growth since
                        // lastDOSize means a new row. With lastDOSize 10 and the list now at 11 an
                        // ADD is recorded, while at 10 the event counts as a change to an existing
                        // row.
                        int curDOSize = ((IListObject) evt.getSource()).size();
                        if (curDOSize > lastDOSize) {
                            parell.addElement("ADD");
                            parell.addElement(new Integer(index));
                            addToHistoric(parell);
                        }
                        else {
                            // Each cell value of the rebuilt row becomes its own UPDATE, indexed
                            // by its position in the row vector.
                            Vector cells = bean.createRow(cobj.getKey(), cobj);
                            for (int c = 0; c < cells.size(); c++) {
                                Vector upd = new Vector();
                                upd.addElement("UPDATE");
                                upd.addElement(new Integer(index));
                                upd.addElement(new Integer(c));
                                upd.addElement(cells.elementAt(c));
                                addToHistoric(upd);
                            }
                        }
                        // Updated after every recorded main-list event, so the next event is
                        // compared with this size.
                        lastDOSize = curDOSize;
                    }
                }
                catch (Exception e) {
                }
                // Set even when recording threw, so the end handler still replays whatever was
                // recorded.
                dataChangedDuringNotificationsProcessingDisabling = true;
            }
        }
    }

    /**
     * Handles a cell-value change whose source is a simple object two levels below the bean's list
     * data. Its parent container's key gives the row and its own key names the column; events from
     * any other structure are ignored.
     */
    private void updateRow(PropertyChangeEvent evt) {
        if (!(evt.getSource() instanceof ISimpleObject)) {
        	return;  
        }
        ISimpleObject so = (ISimpleObject) evt.getSource();

        if (bean.getListData() == so.getParentDataObject().getParentDataObject()) {
            if (isNotificationProcessingEnabled()) {
                try {
                    IDataObject cobj = so.getParentDataObject();
                    String key = cobj.getKey();
                    if (key != null) {
                        int rowModel = Integer.parseInt(key);
                        String columnKeyId = so.getKey();
                        final BradescoTableColumn col = bean.getColumnByKey(columnKeyId);
                        if (col != null) {
                            int columnModel = col.getModelIndex();
                            // The data-service row index is mapped to the model row, and -1 means
                            // the row is not in the table, so the update is dropped.
                            rowModel = bean.getTableDer().convertRowDSNToModel(rowModel);
                            if (rowModel > -1) {
                                // A row or column outside the model skips the write, and the
                                // refilter below also needs the row to be in range.
                                if (rowModel < bean.getTableModel().getRowCount() && columnModel < bean.getTableModel().getColumnCount()) {
                                    bean.getTableModel().setValueAt(evt.getNewValue(), rowModel, columnModel);
                                    System.err.println(columnKeyId + ": " + evt.getNewValue());
                                }
                                if (bean.getTableDer().getFilterManager() != null) {
                                    try {
                                        if (rowModel < bean.getTableModel().getRowCount()) {
                                            // The row's cached filter value is reset before the
                                            // row is run against the criteria again, so the filter
                                            // sees the new value.
                                            bean.getTableModel().resetFiltrableValue(true, rowModel);
                                            bean.getTableDer().getFilterManager().filterRowByCriteris(rowModel);
                                        }
                                    }
                                    catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                }
                catch (Exception e) {
                }
            }
            else {
                // Records one entry for this cell, keyed by the column's model index. If the list
                // has grown since the last recorded event, the row is recorded as added instead.
                try {
                    IDataObject cobj = so.getParentDataObject();
                    String key = cobj.getKey();
                    if (key == null) {
                    	return;
                    }
                    String columnId = so.getKey();
                    BradescoTableColumn tc = bean.getColumn(columnId);
                    
                    if (tc != null) {
                        int columnModel = tc.getModelIndex();
                        int index = Integer.parseInt(cobj.getKey());
                        Vector parell = new Vector();
                        int curDOSize = bean.getListData().size();
                        
                        if (curDOSize > lastDOSize) {
                            parell.addElement("ADD");
                            parell.addElement(new Integer(index));
                            addToHistoric(parell);
                        }
                        else {
                            parell.addElement("UPDATE");
                            parell.addElement(new Integer(index));
                            parell.addElement(new Integer(columnModel));
                            parell.addElement(evt.getNewValue());
                            addToHistoric(parell);
                        }
                        lastDOSize = curDOSize;
                    }
                }
                catch (Exception e) {
                }
                dataChangedDuringNotificationsProcessingDisabling = true;
            }
        }
    }

    /**
     * The removed object arrives as the new value. With processing on, a main-list row is removed
     * by its data-service index and a selection entry is deselected; any exception drops the
     * event.
     */
    private void removeRow(PropertyChangeEvent evt) {
        Object value = evt.getNewValue();

        if ((value == null) || !(evt.getSource() instanceof IListObject)) {
            return;
        }

        if (isNotificationProcessingEnabled()) {
            try {
                IDataObject cobj = null;
                try {
                    cobj = (IDataObject) value;
                }
                catch (Exception e) {
                }
                int rowModel = Integer.parseInt(cobj.getKey());
                String key = cobj.getKey();
                if (key != null) {
                    if (evt.getSource() == bean.getListData()) {
                        bean.getTableDer().removeRow(rowModel);
                    }
                    else if (evt.getSource() == bean.getListDataSelection()) {
                        // The key is only the entry's place in the selection list. Its value is the
                        // data-service index of the row, converted to the view row as the table
                        // does when it loads the selection. A value that is not a number throws
                        // and is ignored.
                        int oldSel = bean.getTableDer().convertRowDSNToView(Integer.parseInt(((ISimpleObject) cobj).getValue()));
                        bean.getTableDer().removeRowSelectionInterval(oldSel, oldSel);
                    }
                }
            }
            catch (Exception e2) {
            }
        }
        else {
            // Only main-list deletes are recorded; selection deletes while processing is off are
            // dropped.
            if (evt.getSource() == bean.getListData()) {
                int curDOSize = ((IListObject) evt.getSource()).size();
                // An empty list discards the whole history and leaves a single REMOVEALL with row
                // -1, so the REMOVEALL entry is always first. For example, ADD 3, UPDATE 3 and
                // REMOVE 1 followed by an emptying delete leave only REMOVEALL.
                if (curDOSize == 0) {
                    vHistoric.clear();
                    Vector parell = new Vector();
                    parell.addElement("REMOVEALL");
                    parell.addElement(new Integer(-1));
                    addToHistoric(parell);
                }
                else {
                    // The recorded index is the deleted object's key parsed as an integer. The
                    // value must be a DataObject here; no catch surrounds this cast.
                    Vector parell = new Vector();
                    parell.addElement("REMOVE");
                    parell.addElement(new Integer(((DataObject) value).getKey()));
                    addToHistoric(parell);
                }
                lastDOSize = curDOSize;
                dataChangedDuringNotificationsProcessingDisabling = true;
            }
        }
    }

    /**
     * Fills the table from the bean's current list, one row per container in list order, with the
     * same placement, clamping and filtering as a live add. A container that cannot be read or has
     * a non-numeric key is skipped and the loop goes on.
     */
    public void loadData() {
        IListObject list = bean.getListData();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                try {
                    IContainerObject cobj = null;
                    try {
                        cobj = list.getContainerObject(i);
                    }
                    catch (Exception e) {
                    }
                    Vector r = bean.createRow(cobj.getKey(), cobj);
                    int rowModel = Integer.parseInt(cobj.getKey());
                    int rowView = convertFromInitialOrderToRowModel(rowModel, r);
                    if (rowView > -1) {
                        if (rowView <= bean.getTableDer().getRowCount()) {
                            bean.getTableDer().insertRow(rowModel, rowView, r);
                        }
                        else {
                            rowView = bean.getTableDer().getRowCount();
                            bean.getTableDer().insertRow(rowView, rowView, r);
                        }
                        if (bean.getTableDer().getFilterManager() != null) {
                            try {
                                bean.getTableDer().getFilterManager().filterRowByCriteris(rowView);
                            }
                            catch (Exception e) {
                            }
                        }
                    }
                }
                catch (Exception e) {
                }
            }
        }
    }

    public void loadSelectionData() {
    }

    // Tables whose row-positioning thread is currently running
    private static Map<BradescoTable, Thread> mib = Collections.synchronizedMap(new HashMap<BradescoTable, Thread>());
    
    /**
     * Adds are taken only from the main list, while deletes from any source reach removeRow. A
     * structure event wrapping a DObjectValue event becomes a cell update and then starts a
     * positioning thread if none is registered for this table. Any other property only marks data
     * as changed while processing is off.
     */
    public void propertyChange(PropertyChangeEvent evt) {
       if (evt.getPropertyName().equals("DObjectStructAdd")) {
            if (evt.getSource() == bean.getListData()) {
                addRow(evt);
            }
        }
        else if (evt.getPropertyName().equals("DObjectStructDelete")) {
            removeRow(evt);
        }
        else if (evt.getPropertyName().equals("DObjectStruct")) {
            // Wrapped events with any other property name are ignored, and no scroll positioning
            // starts for them.
            if (evt.getNewValue() instanceof PropertyChangeEvent) {
                PropertyChangeEvent newEvent = (PropertyChangeEvent) evt.getNewValue();
                if (!"DObjectValue".equals(newEvent.getPropertyName())) {
                    return;
                }
                this.updateRow(newEvent);
                if (!mib.containsKey(bean)) {
                    executeTableLinePosition();
                }
            }
        }
        else if (!this.isNotificationProcessingEnabled()) {
            this.dataChangedDuringNotificationsProcessingDisabling = true;
        }
    }

    /**
     * Starts a worker that scrolls to the bean's index to select and registers it in mib under
     * that table. A second thread waits for the worker to end, waits 100 ms more, then removes the
     * entry so later updates can start another.
     */
    private void executeTableLinePosition() {
    	synchronized(mib) {
            Runnable thread = new Runnable() {
                public void run() {
        	        try {Thread.sleep(300);} catch (InterruptedException e) {}
        	        // -1 scrolls to the top. Scroll bar and panel changes run on the Swing event
        	        // thread through invokeLater.
        	        if (bean.getIndexToSelect() == -1) {
        	        	SwingUtilities.invokeLater(new Runnable(){
        	        		public void run(){
        	        			bean.getScrTable().getVerticalScrollBar().setValue(0);
        	        			bean.getToolBoxPanelSelection().revalidate();
        	        			bean.getToolBoxPanelSelection().repaint();
        	        		}
        	        	});
        	            ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, "Modificando posição da linha da tabela: 0 - IndexToSelect = -1");
        	        }
        	        else {
        	        	int index = bean.getIndexToSelect();
        	        	
        	        	// Only positive indexes scroll. An index of 0, or any other negative value
        	        	// besides -1, leaves the scroll bar as it is.
        	        	if (index > 0) {
        	        		final int rowHeight = bean.getTableDer().getRowHeight();
                            final JScrollPane jScrollPane = bean.getScrTable();
        	        		final JScrollBar vertBart = jScrollPane.getVerticalScrollBar();
        	        		
        	        		int k = 0;
        	        		// Polls every 10 ms until the bar's maximum exceeds the row's pixel
        	        		// offset, giving up after about 2000 tries. With row height 20 and
        	        		// index 5 it waits for a maximum above 100, then sets the value to
        	        		// 100.
        	        		while (vertBart.getMaximum() <= rowHeight * index) {
        	        			try{Thread.sleep(10);}catch(Exception ee){}
        	        			if (k > 2000){
        	        				break;
        	        			}
        	        			k++;
        	        		}
        	        		
        	        		int sizeRows = bean.getTableDer().getRowCount() -1;
        	        		
        	        		// An index past the last row is logged and thrown as an
        	        		// EventException, which ends this worker thread. The cleanup thread
        	        		// still removes the map entry once the worker is no longer alive.
        	        		if (index <= sizeRows) {
            	        		SwingUtilities.invokeLater(new Runnable(){
            	        			public void run(){
                                        ServiceProvider.getInstance().getLogManager().write(this, ILogManager.DEBUG, "Modificando posição da linha da tabela: " + index);
            	        				vertBart.setValue(rowHeight * index);
            	        			}
            	        		});
        	        		}
        	        		else {
            	        		String msg = "Parâmetro índex invalido! index: " + index + " menor que máximo de linhas: " + sizeRows;
        	        			serviceProvider.getLogManager().write(this, ILogManager.DEBUG, msg);
        	        			throw new EventException(msg);
        	        		}
        	        	}
        	        }
                }
            };
            Thread t = new Thread(thread, "PosicionandoLinhaTabela");
            mib.put(bean, t);
            t.start();
    	}
    	// Copied to a final local so the cleanup thread keeps its table even if dispose clears
    	// bean.
    	final BradescoTable tableBean = bean;
    	new Thread("Remove bean de map"){
    		@Override
    		public void run() {
    			// If no entry is present the loop is skipped, and only the 100 ms wait remains
    			// before removal.
    			Thread positioning = mib.get(tableBean);
    			while(positioning != null && positioning.isAlive()) {
    				try{Thread.sleep(10);}catch(InterruptedException ie){}
    			}
    			try{Thread.sleep(100);}catch(InterruptedException ie){}
    			mib.remove(tableBean);
    		}
    	}.start();
    }
    
    /**
     * Resets the selection list while this observer stays attached to the main list.
     */
    public void removeTableSelection() {
        IListObject sel = bean.getListDataSelection();
        if (sel != null) {
            sel.reset();
        }
    }

    /**
     * The listener is removed around the reset, so any events the reset fires are not seen by this
     * observer. The table rows are not touched here.
     */
    public void removeTableData() {
        IListObject sel = bean.getListData();
        if (sel != null) {
            sel.removePropertyChangeListener(this);
            sel.reset();
            sel.addPropertyChangeListener(this);
        }
    }

    /**
     * Returns the given data-service index unchanged when no order manager is set, otherwise the
     * position the order manager assigns to the row vector. Callers use the result as the view
     * position.
     */
    private int convertFromInitialOrderToRowModel(int initialOrder, Vector row) {
        int ret = initialOrder;
        if (bean.getTableDer().getOrderManager() != null) {
            ret = bean.getTableDer().getOrderManager().getOrderIndexOfRow(row, initialOrder);
        }
        return ret;
    }

    /**
     * A subclass returning false turns both critical-section handlers into no-ops, so processing
     * stays on and nothing is recorded.
     */
    protected boolean useCriticalModifNotifHistory() {
        return true;
    }

    ControllerNotification controller = new ControllerNotification();
    /**
     * Vertical scroll value read right after a begin notification has been processed.
     */
    int scrollPosition = 0;
    
    /**
     * Both notification types go through executeNotification, which holds the observer lock.
     */
    public void processNotification(BradescoNotification aNotification) {
        if (!Beans.isDesignTime()) {
            if (aNotification instanceof BradescoBeginCriticalSectionNotification) {
            	executeNotification(aNotification);
                scrollPosition = this.bean.getScrTable().getVerticalScrollBar().getValue();
            }
            else if (aNotification instanceof BradescoEndCriticalSectionNotification) {
                executeNotification(aNotification);
            }
        }
    }

    /**
     * The depth is the map size before this begin. At depth 0 the list data becomes dsDataObject,
     * its clone is stored under key 0 and the history is reset; deeper begins only add an empty
     * placeholder, so a first begin stores key 0 and a nested one key 1.
     */
    public void processBeginCriticalDataModificationNotification(BradescoBeginCriticalSectionNotification notif) {
        if (useCriticalModifNotifHistory()) {
            try {
                int siz = htCriticalModifNotifHistory.size();
                String szS = String.valueOf(siz);

                if (htCriticalModifNotifHistory.size() == 0) {
                    setDSDataObject(bean.getListData());
                    IDataObject dsDataObject2 = this.getDSDataObject();
                    // Without list data nothing is stored, so the depth stays 0 while processing
                    // is still turned off below. The next end then finds an empty map and turns
                    // processing back on.
                    if (dsDataObject2 != null) {
                        IDataObject dobs = (IDataObject) dsDataObject2.clone();
                        processBeginCriticalDataModificationNotificationImpl(notif);
                        htCriticalModifNotifHistory.put(szS, dobs);
                    }
                }
                else {
                    htCriticalModifNotifHistory.put(szS, "");
                }

                notificationProcessingEnabled = false;
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Clears recorded entries and seeds lastDOSize from the model's row count, so the first
     * recorded change is classified against the rows shown at the section start.
     */
    protected void processBeginCriticalDataModificationNotificationImpl(BradescoBeginCriticalSectionNotification notif) {
        vHistoric.clear();
        lastDOSize = bean.getTableDer().getModel().getRowCount();
    }

    /**
     * Only the end that takes the depth from 1 to 0 replays history, and only if data changed;
     * inner ends just drop their placeholder. At depth 0, as after an unmatched end, nothing is
     * removed and processing is turned back on.
     */
    public void processEndCriticalDataModificationNotification(BradescoEndCriticalSectionNotification notif) {
        if (useCriticalModifNotifHistory()) {
            try {
                int siz = htCriticalModifNotifHistory.size();
                if (siz == 1) {
                    try {
                        dataObjectsModified = new HashMap();
                        // The key for depth 1 is 0, the slot that holds the clone.
                        IDataObject dobBefore = (IDataObject) htCriticalModifNotifHistory.get(String.valueOf(siz - 1));
                        if (dataChangedDuringNotificationsProcessingDisabling) {
                            addDataObjectsModified(dobBefore, this.getDSDataObject());
                            processEndCriticalDataModificationNotificationImpl(notif);
                        }
                    }
                    catch (Exception e) {
                    }
                }
                // Removes the deepest level's key; processing resumes only once no level remains.
                htCriticalModifNotifHistory.remove(String.valueOf(siz - 1));

                if (htCriticalModifNotifHistory.size() == 0) {
                    dataChangedDuringNotificationsProcessingDisabling = false;
                    notificationProcessingEnabled = true;
                }
            }
            catch (Exception e) {
            }
        }
    }

    /**
     * Replays recorded entries in order against the table. Structural changes run with the bean
     * deregistered from its data service, and a finally block re-registers it even if the change
     * throws. An exception outside the per-entry catches ends the replay and skips the repaint.
     */
    protected void processEndCriticalDataModificationNotificationImpl(BradescoEndCriticalSectionNotification notif) {
        List<Integer> removidos = new ArrayList<Integer>();
        try {
            Object type;
            int hisSize = vHistoric.size();

            IListObject li = bean.getListData();
            int lastRow = -1;
            Object lastType = "";
            for (int i = 0; i < hisSize; i++) {
                Vector vc = null;
                try {
                    vc = (Vector) vHistoric.get(i);
                }
                catch (Exception e) {
                }
                type = vc.elementAt(0);
                int row = ((Integer) vc.elementAt(1)).intValue();
                if ("ADD".equals(type)) {
                    // An ADD reads the row's current container from the list, so it carries later
                    // changes to that row; a null container inserts nothing.
                    IContainerObject co = li.getContainerObject(row);
                    if (co != null) {
                        bean.deRegisterToDataService();
                        try {
                            bean.getTableDer().insertAt(getDSDataObject(), co, row);
                        }
                        finally {
                            bean.registerToDataService(bean.getDataServiceNode());
                        }
                    }
                    lastRow = row;
                    lastType = type;
                }
                else if ("REMOVE".equals(type)) {
                    try {
                        // Each row index is removed at most once per replay, even if REMOVE was
                        // recorded for it several times.
                        if (!removidos.contains(row)) {
                            removidos.add(row);
                            bean.deRegisterToDataService();
                            try {
                                bean.getTableDer().removeRow(row);
                            }
                            finally {
                                bean.registerToDataService(bean.getDataServiceNode());
                            }
                        }
                    }
                    catch (Exception e) {
                    }
                    lastRow = row;
                    lastType = type;
                }
                else if ("UPDATE".equals(type)) {
                    // An UPDATE is skipped right after an ADD of the same row, since the insert
                    // already read current values. UPDATE does not change lastRow or lastType, so
                    // ADD 5, UPDATE 5 col 0, UPDATE 5 col 1 applies neither update, while ADD 5,
                    // UPDATE 6 applies it.
                    if (!"ADD".equals(lastType) || lastRow != row) {
                        int column = ((Integer) vc.elementAt(2)).intValue();
                        // The value is passed to the model as recorded, whatever its type. The
                        // update is applied in place on either thread, so it keeps its order
                        // relative to the other entries.
                        Object value = vc.elementAt(3);
                        // Recorded rows are data-service indexes, mapped to model rows at replay
                        // time after earlier inserts and removals have run.
                        int rowIndex = bean.getTableDer().convertRowDSNToModel(row);
                        bean.getTableModel().setValueAt(value, rowIndex, column);
                        if (bean.getTableDer().getFilterManager() != null) {
                            try {
                                bean.getTableModel().resetFiltrableValue(true, rowIndex);
                                bean.getTableDer().getFilterManager().filterRowByCriteris(rowIndex);
                            }
                            catch (Exception e) {
                            }
                        }
                    }
                }
                else if ("REMOVEALL".equals(type)) {
                    bean.deRegisterToDataService();
                    try {
                        bean.getTableDer().removeAllData();
                    }
                    finally {
                        bean.registerToDataService(bean.getDataServiceNode());
                    }
                    lastRow = row;
                    lastType = type;
                }
            }

            bean.repaintTable();

        }
        catch (Exception e) {
        }
    }

    /**
     * Returns the live nesting map, not a copy, so a subclass that changes it alters the depth
     * count.
     */
    protected HashMap getCriticalModifHistory() {
        return htCriticalModifNotifHistory;
    }

    public void setDSDataObject(IDataObject dob) {
        dsDataObject = dob;
    }

    public IDataObject getDSDataObject() {
        return dsDataObject;
    }

    public boolean isNotificationProcessingEnabled() {
        return notificationProcessingEnabled;
    }

    /**
     * Removes no listener or observer registration, so deRegisterToDataService and deregister need
     * to run first while bean is still set.
     */
    public void dispose() {
        bean = null;
        dsDataObject = null;
        if (htCriticalModifNotifHistory != null) {
            htCriticalModifNotifHistory.clear();
            htCriticalModifNotifHistory = null;
        }
        if (vHistoric != null) {
            vHistoric.clear();
            vHistoric = null;
        }
    }

    /**
     * Begin and end handling never overlaps with addRow. After either kind, if the shared renderer
     * formats tree nodes, row conditions are checked again across the left and right tables
     * against the list data.
     */
    public synchronized void executeNotification(BradescoNotification aNotification) {
        if (aNotification instanceof BradescoBeginCriticalSectionNotification) {
            processBeginCriticalDataModificationNotification((BradescoBeginCriticalSectionNotification) aNotification);
        }
        else if (aNotification instanceof BradescoEndCriticalSectionNotification) {
            processEndCriticalDataModificationNotification((BradescoEndCriticalSectionNotification) aNotification);
        }
        boolean isFormatterTreeNode = BradescoRendererTable.getInstance().isFormatterTreeNode();
        if (isFormatterTreeNode) {
            BradescoRendererTable.getInstance().verifyRowsCondition(bean.getTableIzq(), bean.getTableDer(), bean.getListData());
        }
    }
    
    /**
     * Queues begin and end notifications and runs the queued ends as a batch once their count
     * reaches that of the begins. The last observer passed in is the one that executes them.
     */
    private class ControllerNotification {

        private ConcurrentLinkedQueue<BradescoBeginCriticalSectionNotification> beginNotifications;

        private ConcurrentLinkedQueue<BradescoEndCriticalSectionNotification> endNotifications;

        private BradescoTableDataServiceObserver tableData = null;

        private void addBeginNotification(BradescoBeginCriticalSectionNotification notification, BradescoTableDataServiceObserver data) {
            tableData = data;
            if (beginNotifications == null) {
                beginNotifications = new ConcurrentLinkedQueue<BradescoBeginCriticalSectionNotification>();
            }
            if (endNotifications == null) {
                endNotifications = new ConcurrentLinkedQueue<BradescoEndCriticalSectionNotification>();
            }
            // Before a new begin is queued, a missing end for an earlier begin is supplied with a
            // fresh end notification, added without the batch check.
            if (endNotifications.size() < beginNotifications.size()) {
                addEndNotification(new BradescoEndCriticalSectionNotification(), data, false);
            }
            try {
                beginNotifications.add(notification);
                // Executes the head of the begin queue, which is the oldest queued begin and is
                // the new one only when the queue was empty.
                tableData.executeNotification(beginNotifications.peek());
            }
            catch (ArrayIndexOutOfBoundsException aioobe) {
            }
        }

        private void addEndNotification(BradescoEndCriticalSectionNotification notification, BradescoTableDataServiceObserver data) {
            addEndNotification(notification, data, true);
        }

        private void addEndNotification(BradescoEndCriticalSectionNotification notification, BradescoTableDataServiceObserver data, boolean verify) {
            tableData = data;
            if (endNotifications == null) {
                endNotifications = new ConcurrentLinkedQueue<BradescoEndCriticalSectionNotification>();
            }
            if (endNotifications == null) {
                endNotifications = new ConcurrentLinkedQueue<BradescoEndCriticalSectionNotification>();
            }
            // Counts are compared under the end queue's lock. The notification is queued only when
            // ends do not already outnumber begins.
            synchronized (endNotifications) {
                if (endNotifications.size() > beginNotifications.size()) {
                    for (int i = endNotifications.size() - beginNotifications.size(); i > 0; i--) {
                        endNotifications.remove(Integer.valueOf(0));
                    }
                }
                else {
                    try {
                        endNotifications.add(notification);
                    }
                    catch (ArrayIndexOutOfBoundsException aioobe) {
                    }
                }
            }
            if (verify) {
                verifyCount();
            }
        }

        /**
         * Once ends match or exceed begins, each queued end runs in queue order after a 50 ms
         * pause, and then both queues are cleared. With no begins queued, the ends are simply
         * discarded. For example, two begins and two ends queued run both ends 50 ms apart and
         * leave both queues empty.
         */
        private synchronized void verifyCount() {
            if (beginNotifications.size() <= endNotifications.size()) {
                if (beginNotifications.size() <= 0) {
                    endNotifications.clear();
                }
                else {
                    if (tableData != null) {
                        int i = 0;
                        for (BradescoEndCriticalSectionNotification besn : endNotifications) {
                            try {
                                Thread.sleep(50);
                            }
                            catch (InterruptedException ie) {
                            }
                            tableData.executeNotification(besn);
                            i++;  
                        }
                        beginNotifications.clear();
                        endNotifications.clear();
                    }
                }
            }
        }
    }

}
