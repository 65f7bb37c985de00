package br.com.elnoza.core.ui.beans.basic.bradescotabela;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;

import java.io.Serializable;

/**
*
* <p>Description: Dado de uma celula da Tabela</p>
*
*/
public class CellDataConfigBean implements Serializable
{
	/**
	 * Serializing succeeds only if the objects behind the interface-typed fields are serializable
	 * too.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Container Pai ao simple da Celular 
	 */
	private IContainerObject parentContainer;
	
	/**
	 * SimpleObject - Valor da celula através do Container 
	 */
	private ISimpleObject simpleData;
	
	/**
	 * Objeto do tipo TableCellValue - Valor da celula através do Model da Tabela
	 */
	private Object tableCellValue;

	
	/**
	 * Instancia uma nova classe de 'CellDataConfigBean'
	 */
    public CellDataConfigBean()
    {
    
    }

    /**
	 * @return the simpleData
	 */
	public ISimpleObject getSimpleData() 
	{
		return simpleData;
	}

	/**
	 * @param simpleData the simpleData to set
	 */
	public void setSimpleData(ISimpleObject simpleData) 
	{
		// Null means the container had no simple object for this column.
		this.simpleData = simpleData;
	}

	/**
	 * @return the tableCellValue
	 */
	public Object getTableCellValue()
	{
		return tableCellValue;
	}

	/**
	 * @param tableCellValue tableCellValue to set
	 */
	public void setTableCellValue(Object tableCellValue) 
	{
		
		// Shown only while simpleData is null; once simpleData is set, the model reads from it
		// instead.
		this.tableCellValue = tableCellValue;
	}

	public IContainerObject getParentContainer() 
	{
		return parentContainer;
	}

	public void setParentContainer(IContainerObject parentContainer) 
	{
		// Used by the model to find a simple object later, when a value is set on a cell that had
		// none.
		this.parentContainer = parentContainer;
	}

	
}
