/*
 * Shows the rows of a table fetched through the dialog's service provider TV manager and keeps the
 * user's selection in step with a data-service node. setTableId and setDataFromDataService clear
 * and reload the rows, showing descriptions or keys depending on viewType, and initData also
 * rewrites the node's DataId list with the row keys in the same order. The node's
 * SelectedIndexesIds list holds selected row indices as strings. setDataFromDataService reads
 * these indices into the list's selection. setDataToDataService writes them back between
 * deRegisterToDataService and registerToDataService, so this component does not hear its own
 * edits.
 */
package br.com.elnoza.core.ui.beans.basic;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.tv.TVItem;
import br.com.elnoza.core.ui.beans.helper.BeansHelper;
import br.com.elnoza.core.ui.beans.helper.BradescoObjectToString;

import java.awt.LayoutManager;
import java.beans.Beans;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class BradescoTVList extends BradescoList 
{
    private static final long serialVersionUID = 1L;

	private String tableId;
	private String[] moduleId;
	/**
	 * A value of 1 loads row descriptions, and any other value loads keys, when initData runs;
	 * initialise sets it to 1.
	 */
	private int viewType;
	private String extraValidationEvent;
	
	public BradescoTVList()
	{   
		super();
	    initialise();
	}	
	
	public BradescoTVList(boolean isDoubleBuffered)
	{    
		super(isDoubleBuffered);
		initialise();
	} 
	
	public BradescoTVList(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
		
		initialise();	
	}	
	
	public BradescoTVList(LayoutManager layout)
	{
		super(layout);
		initialise();
		
	}	
		
	/**
	 * viewType starts at 0, so setViewType(1) sees a change and walks whatever data is already
	 * present.
	 */
	protected void initialise() 
	{			
	    super.initialise();		
		
		setViewType(1);
	}
	
	public String getTableId() 
	{
		return tableId;
	}

	public void setTableId(String table) 
	{
		// "T**M1**M2" gives tableId "T" and moduleId {"M1","M2"}, while "T**" gives a one-element
		// array holding an empty string. Input without "**" sets only the table and keeps
		// moduleId.
		if (table != null && table.trim().length() > 0)
		{
			int idx = table.indexOf("**");
			if (idx != -1)
			{
				tableId = table.substring(0,table.indexOf("**"));
				
				if(table.substring(idx + 2) != null)
				    moduleId = table.substring(idx + 2).split("\\*\\*");	
				else
				    moduleId = null;
			}
			else
				tableId = table;
		}
		else
			tableId = table;
		
		// Outside design time the rows are reloaded for the current node, and initData does
		// nothing while no node is set.
		if (!Beans.isDesignTime())
		{
			initData(getDataServiceNode());
		}
	}
	
	public String[] getModuleId()
	{
	    return moduleId;
	}

	/**
	 * Splits on the literal "**", so "A**B" becomes {"A","B"}; null clears the array.
	 */
	public void setModuleId(String value)
	{
	    if (value != null)
	    	moduleId = value.split("\\*\\*");
	    else
	        moduleId = null;
	}


	public int getViewType()
	{
		return viewType;
	}
	

	public void setViewType(int value)
	{
		// Existing items are touched only on a change. Each BradescoObjectToString gets
		// setObjVisible(true) for view type 0 and false otherwise. Rows are not reloaded here; the
		// new type applies at the next initData.
		if (viewType != value )
		{
			Iterator iter = getData().iterator();
			while(iter.hasNext())
			{
				Object obj = iter.next();
				if (obj instanceof BradescoObjectToString)
				{
					BradescoObjectToString bots = (BradescoObjectToString) obj;
					bots.setObjVisible(value == 0);
				}
			}
		}
		viewType = value;
	}
	

	/**
	 * Reloads the rows for the node, then selects the indices stored in the selection list. Values
	 * "0" and "3" select rows 0 and 3, and a non-numeric value throws NumberFormatException.
	 */
	public  void setDataFromDataService(IDataServiceNode node) 
	{
		getList().getAllValues().clear();
		setDataServiceNode(node);
		initData(node);
		IListObject listSelected = getListDataSelection();
		if (listSelected != null)
		{
			int size = listSelected.getAllDataObjects().size();
			int[] sels = new int[size];
			for (int i = 0; i < size; i ++)
			{
				int iSel = Integer.parseInt(listSelected.getSimpleObject(i).getValue());
				sels[i] = iSel;
			}  
			getList().setSelectedIndices(sels);	
		}		
	}
	
	/**
	 * The node argument is used only when re-registering; the lists rewritten here come from the
	 * node already held.
	 */
	public void setDataToDataService(IDataServiceNode node) 
	{
		deRegisterToDataService();			
		getListDataAndFillTV();
		IListObject listSelected = getListDataSelection();
		if (listSelected != null)
		{
			int size = listSelected.getAllDataObjects().size();
			for (int i = 0; i < size; i ++)
			{
				// Removing index 0 size times empties the list.
				listSelected.removeDataObject(0);
			}
			// A selection of {1, 4} is stored as "1" at position 0 and "4" at position 1.
			int[] sels = getList().getSelectedIndices();
			for (int i = 0; i < sels.length; i ++)
			{
				listSelected.addSimpleObject(i, Integer.toString(sels[i]));
			}  
		}				
		
		registerToDataService(node);	
	}
	
	/**
	 * Listeners are attached only when a selection list exists. The initial value is captured
	 * once, while getInitialValue is null, as the stored indices converted to Integers.
	 */
	public void registerToDataService(IDataServiceNode node)
	{
		setDataServiceNode(node);						
		
		if (getListDataSelection() != null)
		{
			getListDataSelection().addPropertyChangeListener(this);
			getList().addListSelectionListener(super.getListSelectionListener());
		}

		if (getInitialValue() == null && getListDataSelection() != null)
		{
			IListObject simple = getListDataSelection();
			List<Integer> listSelected = new ArrayList<Integer>();    			
			for (int i = 0; i < simple.size(); i ++)
			{
				listSelected.add(new Integer(simple.getSimpleObject(i).getValue()));
			}
			setInitialValue(listSelected);
		}		
		
	}
	public void deRegisterToDataService()
	{
		if (getListDataSelection() != null)
		{
			getListDataSelection().removePropertyChangeListener(this);
			getList().removeListSelectionListener(super.getListSelectionListener());
		}
	}
	
	/**
	 * A null node leaves everything untouched. Otherwise both the data and the list's values are
	 * cleared, and they are refilled only when the table exists in the TV manager, so an unknown
	 * table leaves the list empty.
	 */
	private void initData(IDataServiceNode node)
	{
		if (node == null)
			return;
		
		getData().removeAllElements();
		getList().getAllValues().clear();
		if (getTableId() != null && getTableId().trim().length() > 0 &&
				getDialog() != null && getDialog().getServiceProvider() != null &&
				getDialog().getServiceProvider().getTVManager() != null && 
				getDialog().getServiceProvider().getTVManager().existsTV(getTableId()))
		{
			// Each row is later cast to TVItem; moduleId is passed as currently set, possibly
			// null.
			List alRows = getDialog().getServiceProvider().getTVManager().getRowsColumns(getTableId(), getModuleId());		
			
			Vector<String> vListData = new Vector<String>();
			
			if(getViewType() == 1)
			{
				Iterator iter = alRows.iterator();
				while(iter.hasNext())
				{
					TVItem item = (TVItem) iter.next();
					vListData.add(item.getDescription());
					getList().getAllValues().add(item.getDescription());
				}
			}
			else
			{
				Iterator iter =  alRows.iterator();
				while(iter.hasNext())
				{
					TVItem item = (TVItem) iter.next();
					vListData.add(item.getKey());
					getList().getAllValues().add(item.getKey());
				}
			}
			
			alRows = null;
			setData(vListData);
			
			// Rewrites the DataId list with the same rows' keys, so entry i there matches row i
			// shown.
			getListDataAndFillTV();
		}
		
		// Re-applies the current criptografado setting once the rows have been replaced.
		setCriptografado(getCriptografado());		
	}

    public IListObject getListData()
	{
		return BeansHelper.getListFromDataServiceNode(getDataServiceNode(), getDataId(), true , "DataId=", getClass());
	}

	/**
	 * Empties the DataId list whenever it exists. It then refills the list with row keys only if
	 * the table is set, the dialog and provider exist and the table exists; otherwise the emptied
	 * list is returned. Returns null when no list is found.
	 */
	private IListObject getListDataAndFillTV()
	{
		IListObject list = getListData();
		if (list != null)
		{
			while (list.getAllDataObjects().size() > 0)
				list.removeDataObject(0);
			
			if (getTableId() == null ||
				getTableId().trim().length() <= 0 ||
				getDialog() == null || 
				getDialog().getServiceProvider() == null)
				return list;
	
			if (getDialog().getServiceProvider().getTVManager() != null && 
				getDialog().getServiceProvider().getTVManager().existsTV(getTableId()) &&
				getDialog().getServiceProvider().getTVManager().existsTV(getTableId()))
			{
				List alRows = getDialog().getServiceProvider().getTVManager().getRowsColumns(getTableId(), getModuleId());
				Iterator iter = alRows.iterator();
				while(iter.hasNext())
				{
					TVItem item = (TVItem) iter.next();
					list.addSimpleObject().setValue(item.getKey());
				}	 
				alRows = null;
				return list;
			}
		}
		
		return list;
	}
	
	public IListObject getListDataSelection()
	{
		// Same lookup as getListData, but keyed by selectedIndexesIds.
		return BeansHelper.getListFromDataServiceNode(getDataServiceNode(), getSelectedIndexesIds(), true , "SelectedIndexesIds=", getClass());
	}
	
	public void setExtraValidationEvent(String newExtraValidationEvent)
	{
		extraValidationEvent = newExtraValidationEvent;
		getList().setExtraValidationEvent(newExtraValidationEvent);
	}
	
	public String getExtraValidationEvent()
	{
		return extraValidationEvent;
	}	
}
