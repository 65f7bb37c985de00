package br.com.elnoza.core.aq.service.functions;

import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.EventException;

import java.util.Collection;

/**
 * Classe que a qual deve ter todas funções relacionadas as tabelas utilizadas no projeto.
 * Obtém todas as informações para conseguir pertencer uma linha a uma tabela treinada.
 */
@Deprecated
public interface IBeansTableFunctions{
	
	/**
	 * Recarrega uma linha da Tabela a partir de um ArrayDados no XML.
	 * 
	 * @param dataServiceNode Objeto ManagedBean.
	 * @param idDataTable Id da Matriz que será atualizada.
	 * @param rowIndex Linha da matriz que contém os dados alterados.
	 */
	@Deprecated
	public void loadRowTable(IDataServiceNode dataServiceNode, String idDataTable, int rowIndex);
	
	
	/**
	 * Deleta uma tabela repetitiva.
	 * 
	 * @param dataServiceNode Objeto ManagedBean.
	 * @param idDataTable Id da Tabela que será deletada.
	 * 
	 */
	@Deprecated
	public void deleteTable(IDataServiceNode dataServiceNode, String idDataTable);
	
	/**
	 * Usado para preencher a tabela de listagem de arquivos do contexto.
	 * 
	 * @param dataServiceNode Objeto ManagedBean.
	 * @param idDataTable Id da Matriz que será atualizada.
	 * @param dataServiceTable Instancia da Matriz do Manager.
	 * @param nodeData
	 * @param keyData
	 * @param qtdeRegistros
	 * @param ordem Órdem em que a pesquisa será realizada/manipulada.
	 * @param mapeamentosColunasTabela
	 * @param mapeamentosColunasContexto
	 * 
	 * @param mapeamentoFiltroContexto
	 * @param valorFiltro
	 * 
	 * @param camposFormulario Array de campos de consistência que serão utilizados para verificar itens submetidos ao Manager.
	 * @throws EventException
	 */
	@Deprecated
	public int loadTableWithFrameworkData(IDataServiceNode dataServiceNode, String idDataTable, IContainerObject dataServiceTable,
			String nodeData, String keyData, String qtdeRegistros, boolean ordem,String mapeamentosColunasTabela, String mapeamentosColunasContexto,
			String mapeamentoFiltroContexto, String valorFiltro,Collection camposFormulario) throws EventException ;
	
	
	/**
	 * Usado para preencher a tabela de listagem de arquivos do contexto.
	 * 
	 * @param dataServiceNode Objeto ManagedBean.
	 * @param idDataTable Id da Matriz que será atualizada.
	 * @param dataServiceTable Instancia da Matriz do Manager.
	 * @param nodeData Nó do contexto em que irá buscar o nome do arquivo.
	 * @param keyData Nó do contexto em que irá buscar o codigo do arquivo.
	 * @param qtdeRegistros Quantidades de registros
	 * @param ordem Defini a ordem em que é mostrada a tabela.
	 * @param mapeamentosColunasTabela
	 * @param mapeamentosColunasContexto
	 * @param mapeamentoFiltroContexto
	 * @param valorFiltro 
	 * @param camposFormulario Array de campos de consistência que serão utilizados para verificar itens submetidos ao Manager.
	 * @param colunaPosTela - Define o campo de item do app - para combos
	 * @throws EventException
	 * @deprecated
	 */
	public int loadTableWithFrameworkData(IDataServiceNode dataServiceNode, String idDataTable, IContainerObject dataServiceTable, 
			String nodeData, String keyData, String qtdeRegistros, boolean ordem, String mapeamentosColunasTabela, String mapeamentosColunasContexto,
			String mapeamentoFiltroContexto, String valorFiltro, Collection camposFormulario, boolean colunaPosTela) throws EventException;
	/**
	 * 
	 * Método usado para criar um objeto 
	 * @param descricaoBook - Descrição do book / field de resultado a ser pesquisado
	 * @param idDataTable - ID do Data table que contenha os dados para ser educado na combo.
	 * @return objeto IColumnTable criado
	 */
	public IColumnTable createColunaTable(String descricaoBook, String idDataTable);
	
	/**
	 * Use the method refreshSelection(String idDataTable) at IManagedBean to change the item status
	 * @param dataServiceNode
	 * @param idDataTable
	 */
	@Deprecated
	public void refreshSelected(IDataServiceNode dataServiceNode, String idDataTable);
	
	
	/**
	 * Recarrega uma linha da Tabela a partir de um ArrayDados no XML.
	 * 
	 * @param contextNodeItem Objeto ManagedBean.
	 * @param idDataTable Id da Matriz que será atualizada.
	 * @param rowIndex Linha da matriz que contém os dados alterados.
	 */
	public void loadRowTable(IContextNodeItem contextNodeItem, String idDataTable, int rowIndex);
	
	
	/**
	 * Deleta uma tabela repetitiva.
	 * 
	 * @param contextNodeItem Objeto ManagedBean.
	 * @param idDataTable Id da Tabela que será deletada.
	 * 
	 */
	public void deleteTable(IContextNodeItem contextNodeItem, String idDataTable);
	
	/**
	 * Usado para preencher a tabela de listagem de arquivos do contexto.
	 * 
	 * @param contextNodeItem Objeto ManagedBean.
	 * @param idDataTable Id da Matriz que será atualizada.
	 * @param dataServiceTable Instancia da Matriz do Manager.
	 * @param nodeData
	 * @param keyData
	 * @param qtdeRegistros
	 * @param ordem Órdem em que a pesquisa será realizada/manipulada.
	 * @param mapeamentosColunasTabela
	 * @param mapeamentosColunasContexto
	 * @param mapeamentoFiltroContexto
	 * @param valorFiltro
	 * @param camposFormulario Array de campos de consistência que serão utilizados para verificar itens submetidos ao Manager.
	 * @throws EventException
	 */
	public int loadTableWithFrameworkData(IContextNodeItem contextNodeItem, String idDataTable, IContainerItem dataServiceTable,
			String nodeData, String keyData, String qtdeRegistros, boolean ordem,String mapeamentosColunasTabela, String mapeamentosColunasContexto,
			String mapeamentoFiltroContexto, String valorFiltro,Collection camposFormulario) throws EventException;

	
	
	/**
	 * Usado para preencher a tabela de listagem de arquivos do contexto.
	 * 
	 * @param contextNodeItem Objeto ManagedBean.
	 * @param idDataTable Id da Matriz que será atualizada.
	 * @param dataServiceTable Instancia da Matriz do Manager.
	 * @param nodeData Nó do contexto em que irá buscar o nome do arquivo.
	 * @param keyData Nó do contexto em que irá buscar o codigo do arquivo.
	 * @param qtdeRegistros Quantidades de registros
	 * @param ordem Defini a ordem em que é mostrada a tabela.
	 * @param mapeamentosColunasTabela
	 * @param mapeamentosColunasContexto
	 * @param mapeamentoFiltroContexto
	 * @param valorFiltro
	 * @param colunaPosTela - Define o campo de item do app - para combos
	 * @throws EventException
	 */
	public int loadTableWithFrameworkData(IContextNodeItem contextNodeItem, String idDataTable, IContainerItem dataServiceTable, 
			String nodeData, String keyData, String qtdeRegistros, boolean ordem, String mapeamentosColunasTabela, String mapeamentosColunasContexto,
			String mapeamentoFiltroContexto, String valorFiltro, Collection camposFormulario, boolean colunaPosTela) throws EventException;
	
	
	
	/**
	 * Use the method refreshSelection(String idDataTable) at IManagedBean to change the item status
	 * @param contextNodeItem
	 * @param idDataTable
	 */
	public void refreshSelected(IContextNodeItem contextNodeItem, String idDataTable);
}
