package br.com.elnoza.core.ui.beans.basic.bradescotabela.interfaces;

import br.com.elnoza.core.aq.dataservice.IContainerObject;

import java.util.List;

/**
 * Interface para controlar as mudançasd e estados da table.
 * 
 * 
 */
public interface ITableModelChances {

    /**
     * Codes passed as tipo to changeTable. They start at 1, so 0 is not a change type, and each
     * code names one kind of change.
     */
    public static final int CHANGE_TYPE_ADD_ROW = 1;

    public static final int CHANGE_TYPE_UPDATE_ROW = 2;

    public static final int CHANGE_TYPE_DELETE_ROW = 3;

    public static final int CHANGE_TYPE_FIRE_DATA_TABLE = 4;

    public static final int CHANGE_TYPE_REMOVE_ALL_ROWS = 5;
    

    /**
     * Informa a quantidade de coluna de dados que ex do model da table.
     * 
     * 
     * @return
     */
    public int getColumnCount();

    /**
     * Informa a quantidade de linha que ex no model da table.
     * 
     * 
     * @return
     */
    public int getRowCount();

    /**
     * Executa uma alteração no dado da table.
     * 
     * 
     * @param tipo
     * @param dsn
     * @param linha
     */
    public void changeTable(int tipo, IContainerObject dsn, Integer linha);

    /**
     * Devolve um List com os ids de todas as colunas da table.
     * 
     * @return
     */
    public List<String> getDataIdColumns();

}
