package br.com.elnoza.core.ui.beans.basic.bradescotabela.order;

import javax.swing.SortOrder;

/**
 * 
 * Classe que define os critérios para ordenação default da tabela.
 * 
 */
public class DefaultOrderCriteriTabela implements IDefaultOrderCriteriTabela {
	
    // id da coluna que definirá o critério de ordenacao.
    private String idColumn = null;
    // nome da coluna.
    private String nameColumn = null;
    // tipo de ordenacao: 0 ascendente, 1 descendente, outro sem ordenacao.
    private int typeOrder = 0;

    /**
     * Holds the last result of getOrdering. It is recomputed on every call, so it follows later
     * setTypeOrder calls.
     */
    private SortOrder ordering = null;
	
   
    /**
     * DefaultOrderCriteriTabela Construtor da classe.
     * 
     * @param newIdColumn
     *            id da coluna.
     * @param nome
     *            nome da coluna.
     * @param type
     *            tipo de ordenacao.
     */
    public DefaultOrderCriteriTabela(String newIdColumn,String nome, int type) {
	// id da coluna.
	idColumn = newIdColumn;
	nameColumn = nome;
	// The type is stored without checks. An out-of-range value only shows up in getOrdering, where
	// it means unsorted.
	typeOrder = type;
    }
    
    
   
    /**
     * @param identificador
     *            identificador a ser atribuido a variavel idColumn.
     */
    @Override
    public void setIdColumn(String identificador) {
	idColumn = identificador;
    }

    /**
     * Método getIdColumn.
     * 
     * @return String;
     */
    @Override
    public String getIdColumn() {
	return idColumn;
    }

    /**
     * Método setTypeOrder.
     * 
     * @param type.
     */
    //aqui eu informo o tipo de ordem desejada
    @Override
    public void setTypeOrder(int type) {
	typeOrder = type;
    }

    /**
     * Método getTypeOrder.
     * 
     * @return int.
     */
    @Override
    public int getTypeOrder() {
	//devolve o tipo da ordenação
	return typeOrder;
    }


	@Override
	public String getNameColumn() {
		return nameColumn;
	}

	@Override
	public void setNameColumn(String nameColumn) {
	
		this.nameColumn = nameColumn;
	}
	
	/**
	 * Maps typeOrder to a SortOrder: 0 ascending, 1 descending, anything else (ORDEN_NONE
	 * included) unsorted. IDefaultOrderCriteriTabela does not declare this method, so callers need
	 * the concrete class.
	 */
	public SortOrder getOrdering(){
		//verificar qual o tipo de ordenação
		switch (getTypeOrder()) {
		case 0:
			ordering = SortOrder.ASCENDING;
			break;
		case 1:
			ordering = SortOrder.DESCENDING;
			break;
		default:
			ordering = SortOrder.UNSORTED; 
			break;

		}
		return ordering;
	}
	
	
}
