/*
 * Binds a table's model to a list held in a data service node. The node comes either from
 * registerToDataService, which only stores it, or from setDataServiceNode, which stores it and
 * reloads the table. The list is found by the dataId name and cached after the first successful
 * lookup. Reloading sends numeric change codes to the table model: code 5 before loading, code 1
 * per row with that row's container, and code 4 after the last row. Selected row indexes are
 * written back to a second named list on demand.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.IListObject;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.ITableControllers;
import br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces.ITableDSNController;
import br.com.elnoza.core.ui.beans.helper.BradescoGenericDialogs;

public class BradescoTabelaDSNController implements ITableDSNController
{

	private IDataServiceNode	node;
	private ITableControllers	tableControllers;
	private IListObject			listData;
	private String				dataId;
	private String				selectedIndexesIds;
	private IListObject			listSelectedDataIds;

	public BradescoTabelaDSNController(BradescoTabela controllers)
	{
		this.tableControllers = controllers;
		initialise();
	}

	private void initialise()
	{
	}

	public String getDataId()
	{
		return dataId;
	}

	public void setDataId(String dataId)
	{
		this.dataId = dataId;
	}

	@Override
	public void deRegisterToDataService()
	{

	}

	@Override
	public IDataServiceNode getDataServiceNode()
	{
		return this.node;
	}

	@Override
	public int getDataType()
	{
		return 1;
	}

	@Override
	public void registerToDataService(IDataServiceNode node)
	{
		this.node = node;
	}

	@Override
	public void setDataFromDataService(IDataServiceNode node)
	{

	}

	@Override
	public void setDataServiceNode(IDataServiceNode node)
	{
		this.node = node;
		this.refreshData();
	}

	@Override
	public void setDataToDataService(IDataServiceNode node)
	{

	}

	private IServiceProvider getServiceProvider()
	{
		return ServiceProvider.getInstance();
	}

	private ILogManager getLog()
	{
		return getServiceProvider().getLogManager();
	}

	private void setErroLog(String mensagem)
	{
		getLog().write(this, ILogManager.ERROR, mensagem);
	}

	private void setErroLog(String mensagem, Throwable t)
	{
		getLog().write(this, ILogManager.ERROR, mensagem, t);
	}

	private void setInfoLog(String mensagem)
	{
		getLog().write(this, ILogManager.INFO, mensagem);
	}

	/**
	 * Returns early when no list resolves, leaving the model as the code sent by refreshData left
	 * it.
	 */
	private void loadData()
	{
		IListObject listDsnTable = getListData();
		if (listDsnTable == null)
		{
			return;
		}

		int sizeList = listDsnTable.size();

		for (int i = 0; i < sizeList; i++)
		{
			IContainerObject containerLine = listDsnTable.getContainerObject(i);
			tableControllers.getModelTabela().changeTable(
					1, containerLine, null);
		}

		tableControllers.getModelTabela().changeTable(
				4, null, null);
	}

	/**
	 * Synchronized so two reloads can't interleave their start, per-row and finish codes on the
	 * same model.
	 */
	@Override
	public synchronized void refreshData()
	{
		tableControllers.getModelTabela().changeTable(
				5, null, null);
		loadData();
	}

	/**
	 * Resolution order: the cached list, then a list object by name, then any data object of that
	 * name that is a list (returned without caching), else a new list added under that name.
	 * Requires a node and a non-blank dataId, otherwise returns null; if creation fails the error
	 * is logged, null is returned and the lookup is retried on the next call.
	 */
	public IListObject getListData()
	{
		if (this.listData != null)
			return listData;

		if ((getDataServiceNode() != null)
				&& ((getDataId() != null) && (getDataId().trim().length() > 0)))
		{
			IListObject list = getDataServiceNode().getListObject(getDataId());
			if (list == null)
			{
				IDataObject data = getDataServiceNode()
						.getDataObjectFromName(getDataId());
				if (data instanceof IListObject)
					return (IListObject) data;

				else
					try
					{
						list = (IListObject) getDataServiceNode()
								.addDataObjectWithName("list", getDataId());
					} catch (Exception ex)
					{
						BradescoGenericDialogs.logError(ex);
					}
			}
			this.listData = list;
		}

		return this.listData;
	}

	@Override
	public IContainerObject addDsnRow()
	{
		IContainerObject cont;
		// Locks the shared list while adding so concurrent adders don't collide; the list must
		// resolve, since synchronizing on null throws.
		synchronized (getListData())
		{
			cont = getListData().addContainerObject();
		}
		// Each new row gets one simple object per data id column declared by the model, so its
		// fields line up with the columns.
		for (String dataIdcolumn : tableControllers.getModelTabela()
				.getDataIdColumns())
		{
			cont.addSimpleObject(dataIdcolumn);
		}
		return cont;
	}

	@Override
	public String getSelectedIndexesIds()
	{
		return selectedIndexesIds;
	}

	@Override
	public void setSelectedIndexesIds(String selectedIndexesIds)
	{
		this.selectedIndexesIds = selectedIndexesIds;
	}

	/**
	 * Same resolution rules as getListData, keyed by the selected-ids name, but a missing list is
	 * created with addListObject.
	 */
	private IListObject getSelectedIndexesIdsList()
	{
		if (this.listSelectedDataIds != null)
			return listSelectedDataIds;

		if ((getDataServiceNode() != null)
				&& ((getSelectedIndexesIds() != null) && (getSelectedIndexesIds()
						.trim().length() > 0)))
		{
			IListObject list = getDataServiceNode().getListObject(
					getSelectedIndexesIds());
			if (list == null)
			{
				IDataObject data = getDataServiceNode()
						.getDataObjectFromName(getSelectedIndexesIds());
				if (data instanceof IListObject)
					return (IListObject) data;

				else
					try
					{
						list = getDataServiceNode().addListObject(
								getSelectedIndexesIds());
					} catch (Exception ex)
					{
						BradescoGenericDialogs.logError(ex);
					}
			}
			this.listSelectedDataIds = list;
		}

		return this.listSelectedDataIds;
	}

	/**
	 * Replaces the list's content with the view indexes of the selected rows; for example, with
	 * rows 2 and 5 selected the list ends up holding two int entries, 2 then 5.
	 */
	@Override
	public void updateSelectedIndexesIdsToDSN()
	{
		if (getSelectedIndexesIdsList() == null)
		{
			return;
		}
		getSelectedIndexesIdsList().removeAllDataObjects();
		for (int rowSelected : tableControllers.getTabela().getSelectedRows())
		{
			getSelectedIndexesIdsList().addSimpleObject().setIntValue(
					rowSelected);
		}
	}
}
