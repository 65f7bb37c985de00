package br.com.elnoza.core.aq.service.functions;

import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.EventException;

/**
 * Operações de combo, realiza treinamento do combo e faz uma tratativa em cima do tagValue.
 */
public interface IBeansComboFunctions{

	/**
	 * Esta rotina é responsável por realizar o disabled ou readonly de uma tabela a qual é definida por um indice.
	 * @param dataServiceNode - 
	 * @param idCampo - Identificador do campo para efetuar o treinamento na tabela.
	 * @param nomeTabela - Qual tabela que será chamada para efetuar o treinamento.
	 * @deprecated
	 */
	public void changeTableValue(IDataServiceNode dataServiceNode,  String idCampo, String nomeTabela);
	
	/**
	 * Esta rotina é responsável por realizar o disabled ou readonly de uma tabela a qual é definida por um indice.
	 * @param contextNodeItem - 
	 * @param idCampo - Identificador do campo para efetuar o treinamento na tabela.
	 * @param nomeTabela - Qual tabela que será chamada para efetuar o treinamento.
	 */
	public void changeTableValue(IContextNodeItem contextNodeItem,  String idCampo, String nomeTabela);

	
	/**
	 * Carrega uma combo a partir da listagem de arquivos do contexto.
	 * A combo é definida na página jsp.
	 * @param dataServiceNode - 
	 * @param dataServiceTable - 
	 * @param idCampo - 
	 * @param nomeNodeData - 
	 * @param nomeCampoData - 
	 * @param idTagValue - 
	 * @param idTextoCombo - 
	 * @param ordenar - 
	 * @param pesquisarContexto - 
	 * @param utilizaIdTagValue - 
	 * @param tipoPesquisa - 
	 * @param valorFiltro - 
	 * @param labelValue - 
	 * 
	 * @throws EventException - 
	 * @deprecated
	 */
	public void fillComboFromFrameworkOnline(IDataServiceNode dataServiceNode, IContainerObject dataServiceTable, String idCampo, String nomeNodeData, String nomeCampoData, String idTagValue, String idTextoCombo,
			String ordenar, String pesquisarContexto, boolean utilizaIdTagValue, boolean valorFiltro, boolean inicializar, String tipoPesquisa, String labelValue) throws EventException ;

	/**
	 * Carrega uma combo a partir da listagem de arquivos do contexto.
	 * A combo é definida na página jsp.
	 * @param dataServiceNode - 
	 * @param dataServiceTable - 
	 * @param idCampo - 
	 * @param nomeNodeData - 
	 * @param nomeCampoData - 
	 * @param idTagValue
	 * @param idTextoCombo
	 * @param ordenar
	 * @param pesquisarContexto
	 * @param utilizaIdTagValue
	 * @param valorFiltro
	 * @param inicializar
	 * @param tipoPesquisa
	 * @param labelValue
	 * @param hasNodeContext Se há contexto no node de data service 
	 * @throws EventException
	 */
	public void fillComboFromFrameworkOnline(IDataServiceNode dataServiceNode, IContainerObject dataServiceTable, String idCampo, String nomeNodeData, String nomeCampoData, String idTagValue, String idTextoCombo,
			String ordenar, String pesquisarContexto, boolean utilizaIdTagValue, boolean valorFiltro, boolean inicializar, String tipoPesquisa, String labelValue, boolean hasNodeContext) throws EventException;
	
	
	/**
	 * Carrega uma combo a partir da listagem de arquivos do contexto.
	 * A combo é definida na página jsp.
	 * @param contextNodeItem - 
	 * @param dataServiceTable - 
	 * @param idCampo - 
	 * @param nomeNodeData - 
	 * @param nomeCampoData - 
	 * @param idTagValue - 
	 * @param idTextoCombo - 
	 * @param ordenar - 
	 * @param pesquisarContexto - 
	 * @param utilizaIdTagValue - 
	 * @param tipoPesquisa - 
	 * @param valorFiltro - 
	 * @param labelValue - 
	 * 
	 * @throws EventException - 
	 */
	public void fillComboFromFrameworkOnline(IContextNodeItem contextNodeItem, IContainerItem dataServiceTable, String idCampo, String nomeNodeData, String nomeCampoData, String idTagValue, String idTextoCombo,
			String ordenar, String pesquisarContexto, boolean utilizaIdTagValue, boolean valorFiltro, boolean inicializar, String tipoPesquisa, String labelValue) throws EventException ;
}
