package br.com.elnoza.core.ui.beans.table.order;

/**
 * Interace that represent a orderable criteri.
 */
public interface IDefaultOrderCriteri {
	/**
	 * Represents a order type ascendent.
	 */
	int ORDER_ASC = 0;

	/**
	 * Represents a order type descendent.
	 */
	int ORDER_DESC = 1;

	/**
	 * Represents a order type not order applied.
	 */
	int ORDEN_NONE = -1;

	/**
     * Asigna o identi do row.
     *
     * @param identifier - the column identification for the criteri to be construct
     */
    void setIdColumn(String identifier);

	/**
	 * Obtщm a identificiaцao do row.
	 */
	String getIdColumn();

	/**
     * Asigna um tipo de order para o criterio.
     *
     * @param type the type of the criteri.
     */
    void setTypeOrder(int type);

	/**
	 * Obtщm um tipo de order para o criterio.
	 */
	int getTypeOrder();
}
