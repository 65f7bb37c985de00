/*
 * Table data-service controller: adds a data row, refreshes data, and reads, writes and pushes
 * back the string of selected row ids.
 */
package br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.ui.beans.interfaces.IDataService;

public interface ITableDSNController extends IDataService{

    public IContainerObject addDsnRow();

    public void refreshData();

    public String getSelectedIndexesIds();

    public void setSelectedIndexesIds(String selectedIndexesIds);
    
    public void updateSelectedIndexesIdsToDSN();
}
