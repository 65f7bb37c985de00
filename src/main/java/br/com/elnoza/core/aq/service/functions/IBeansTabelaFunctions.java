package br.com.elnoza.core.aq.service.functions;

import br.com.elnoza.core.aq.context.IContext;

/**
 * Classe que a qual deve ter todas funções relacionadas a manipulação de colunas da tabela.
 * Obtém todas as informações para conseguir visualizar os filtros aplicados.
 * 
 * 
 */
public interface IBeansTabelaFunctions{
	
	/**
	 * Verifica se a tabela possui pelo menos uma coluna, se a quantidade for insuficiente para a fixação ele não executa este método.
	 * 
	 * @param projetoInformacao Context de classe que identifica a página que deve inserir o JS.
	 * @param idTabela Id da tabela que está sendo utilizado página.
	 * @param qtdeColunasFixar Quantidade de colunas a serem fixadas.
	 * 
	 */
	public void fixColumnsByColumnIndex(IContext projetoInformacao, String idTabela, int qtdeColunasFixar);

	/**
	 * Verifica se a tabela possui pelo menos uma coluna, se a quantidade for insuficiente para a fixação ele não executa este método.
	 * 
	 * @param projetoInformacao Context de classe que identifica a página que deve inserir o JS.
	 * @param idTabela Id da tabela que está sendo utilizado página.
	 * @param id
	 * 
	 */
	public void fixColumnsByColumnId(IContext projetoInformacao, String idTabela, String id);
	
	/**
	 * Atributo que da a qual toda a tabela treinada perde as suas propriedades de campo fixo.
	 * 
	 * @param projetoInformacao Context de classe que identifica a página que deve inserir o JS.
	 * @param idTabela Id da tabela que está sendo utilizado página.
	 * 
	 */
	public void unfixColumns(IContext projetoInformacao, String idTabela);
	
	/**
	 * Atributo que adiciona a propriedade para tornar a coluna invisivel.
	 * 
	 * @param projetoInformacao Context de classe que identifica a página que deve inserir o JS.
	 * @param idTabela Id da tabela que está sendo utilizado página.
	 * @param colunaId Número do índice da coluna a qual será realizado o treinamento.
	 * 
	 */
	public void setColumnAsInvisible(IContext projetoInformacao, String idTabela, int colunaId);
	
	/**
	 * Atributo que reverte a propriedade para tornar a coluna inivisivel da tabela.
	 * 
	 * @param projetoInformacao Context de classe que identifica a página que deve inserir o JS.
	 * @param idTabela Id da tabela que está sendo utilizado página.
	 * @param colunaId Número do índice da coluna a qual será realizado o treinamento.
	 * 
	 */
	public void setColumnAsVisible(IContext projetoInformacao, String idTabela, int colunaId);
	
	/**
	 * Atributo que adiciona a propriedade para tornar a coluna escalavel.
	 * 
	 * @param projetoInformacao Context de classe que identifica a página que deve inserir o JS.
	 * @param idTabela Id da tabela que está sendo utilizado página.
	 * @param colunaId Número do índice da coluna a qual será realizado o treinamento.
	 * 
	 */
	public void orderColumn(IContext projetoInformacao, String idTabela, int colunaId);
	
	/**
	 * Atributo que adiciona a propriedade para seleção de uma determinada linha.
	 * 
	 * @param projetoInformacao Context de classe que identifica a página que deve inserir o JS.
	 * @param idTabela Id da tabela que está sendo utilizado página.
	 * @param colunaId Número do índice da coluna a qual será realizado o treinamento.
	 * 
	 */
	public void selectionColumn(IContext projetoInformacao, String idTabela, int colunaId);
	
	/**
	 * Atributo que adiciona a propriedade para não permitir seleção em uma determinada linha.
	 * 
	 * @param projetoInformacao Context de classe que identifica a página que deve inserir o JS.
	 * @param idTabela Id da tabela que está sendo utilizado página.
	 * @param colunaId Número do índice da coluna a qual será realizado o treinamento.
	 * @param selecao
	 * 
	 */
	public void selectionColumn(IContext projetoInformacao, String idTabela, int colunaId, boolean selecao);
}
