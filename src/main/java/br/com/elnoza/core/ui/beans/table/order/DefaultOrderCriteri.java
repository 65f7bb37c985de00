package br.com.elnoza.core.ui.beans.table.order;

/**
 * The type is ORDER_ASC, ORDER_DESC or ORDEN_NONE. Any other value is shown as no order and leaves
 * the rows unsorted.
 */
public class DefaultOrderCriteri implements IDefaultOrderCriteri {

	//The id column for the criteri.
	private String idColumn = null;

	//The type of the criteri.
	private int typeOrder = ORDER_ASC;

	/**
	 * Cria um DefaultOrderCriteri.
	 *
	 * @param newIdColumn
     *           the column identification for the criteri to be construct.
	 * @param type
	 *           the type of the criteri.
	 */
	public DefaultOrderCriteri(String newIdColumn, int type) {
		super();
		// Lookups call compareTo on this id, so it must not be null.
		this.idColumn = newIdColumn;
		this.typeOrder = type;
	}

	@Override
    public void setIdColumn(String identifier) {
		this.idColumn = identifier;
	}

	@Override
    public String getIdColumn() {
		return idColumn;
	}

	@Override
    public void setTypeOrder(int type) {
		typeOrder = type;
	}

	@Override
    public int getTypeOrder() {
		return typeOrder;
	}
}
