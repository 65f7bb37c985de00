package br.com.elnoza.core.aq.service.functions;

/**
 * VO Objeto de transporte das colunas e tabelas concatenadas
 * 
 *
 */
public interface IColumnTable {

	
	/**
	 * Pairs a book description with the id of its data table.
	 */
	public String getDescricaoBook();

	public void setDescricaoBook(String descricaoBook);

	public String getIdDataTable();

	public void setIdDataTable(String idDataTable);	

	
	
}
