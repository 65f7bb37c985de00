package br.com.elnoza.core.ui.beans.basic.bradescotabela.order;

/**
 * 
 * Contrato de uma classe que defina os critérios para ordenação default.
 * 
 */
public interface IDefaultOrderCriteriTabela {

    /**
     * Values for setTypeOrder. Only 0 and 1 sort. DefaultOrderCriteriTabela treats ORDEN_NONE and
     * any other value as unsorted.
     */
    public static final int ORDER_ASC = 0;

    public static final int ORDER_DESC = 1;

    public static final int ORDEN_NONE = 2;

    /**
     * Método setTypeOrder.
     * 
     * @param type
     *            type.
     */
    void setTypeOrder(int type);

    /**
     * Método getTypeOrder.
     * 
     * @return int.
     */
    int getTypeOrder();

    /**
     * Método setIdColumn.
     *
     * @param identificador
     *            id da coluna.
     */
    void setIdColumn(String identificador);

    /**
     * Método getIdColumn.
     * 
     * @return String.
     */
    String getIdColumn();
    public void setNameColumn(String nome);
    
    public String getNameColumn();
}
