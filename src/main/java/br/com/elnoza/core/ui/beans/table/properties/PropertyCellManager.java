package br.com.elnoza.core.ui.beans.table.properties;

import br.com.elnoza.core.ui.beans.basic.BradescoTable;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Routes cell property reads and writes to the right-hand table of the BradescoTable given to the
 * constructor or to setPanelTable.
 */
public class PropertyCellManager {
	
	private BradescoTable table = null;
	public PropertyCellManager(BradescoTable newTable) {
		setPanelTable( newTable );
	}

	public void setPanelTable( BradescoTable newTable ) {
		table = newTable;
	}
	
	public BradescoTable getPanelTable() {
		return table;
	}
	/**
	 * Recupera as propriedades de uma celula
	 * 
	 * @param row linha
	 * @param column coluna
	 * @return Map
	 */
	public Map getPropertiesAt( int row, int column ) {
		// Delegates to getTableDer, so row and column refer to that table's cells.
		return getPanelTable().getTableDer().getPropertiesAt(row, column);
	}
	/**
	 * Recupera um valor de uma propriedade de uma celula especifica
	 * 
	 * @param propertyName Nome da propriedade
	 * @param row Linha
	 * @param column Coluna
	 * @return Object - objeto associado a propriedade, caso nao exista
	 * retorna nulo
	 */	
	public Object getPropertyAt( String propertyName, int row, int column ) {
		return getPanelTable().getTableDer().getPropertyAt(propertyName, row, column );
	}
	
	/**
	 * Recupera uma propriedade especifica de toda uma linha
	 * e os retorna como Vector.
	 * @param propertyName
	 * @param row
	 * @return Vector
	 */
	public Vector getPropertyAt( String propertyName, int row ) {
		// Holds one entry per column of the right-hand table, in column order. Cells without the
		// property add null, and zero columns give an empty Vector.
		Vector vProps = new Vector();
		int numCols = getPanelTable().getTableDer().getColumnCount();
		Object value = null;
		
		for( int i = 0; i < numCols; i++ ) {
			value = getPanelTable().getTableDer().getPropertyAt(propertyName, row, i );
			vProps.addElement(value);
		}
		
		return vProps;
	}
	/**
	 * Altera o conjunto de propriedades de uma celula especifica
	 * 
	 * @param aValue Um hashtable na qual so pode ser usado um Map
	 * @param row Linha
	 * @param column Coluna
	 * 
	 * @see Map
	 */
	public void setPropertiesAt( Hashtable aValue, int row, int column ) {
		getPanelTable().getTableDer().setPropertiesAt( aValue, row, column );
	}
	/**
	 * Altera o valor de uma propriedade associada a uma celula
	 * 
	 * @param propertyName Nome da propriedade
	 * @param value Valor associado a propriedade
	 * @param row Linha
	 * @param column Coluna
	 */
	public void setPropertyAt( String propertyName, Object value, int row, int column ) {
		getPanelTable().getTableDer().setPropertyAt(propertyName, value, row, column );
	}
	/**
	 * @param aValue
	 * @param row
	 */
	public void setPropertiesAt( Hashtable aValue, int row ) {
		int numCols = getPanelTable().getTableDer().getColumnCount();
		for( int i = 0; i < numCols; i ++ ) {
			// The same Hashtable instance is passed for every column of the row.
			getPanelTable().getTableDer().setPropertiesAt( aValue, row, i );
		}
	}
	/**
	 * @param propertyName
	 * @param value
	 * @param row
	 */
	public void setPropertyAt( String propertyName, Object value, int row ) {
		// Sets the value on every column of the row; with zero columns nothing changes.
		int numCols = getPanelTable().getTableDer().getColumnCount();
		for( int i = 0; i < numCols; i ++ ) {
			getPanelTable().getTableDer().setPropertyAt(propertyName, value, row, i );
		}
		
	}
}
