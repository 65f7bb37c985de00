package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;

/**
 * Manager responsavel pela interacao do framework com serviço de registro do produto Vanguarda
 */
public interface IVanguardaManager extends IMultiChannelService {

	/**
	 * Configura uma variavel do registro do Vanguarda para o conteudo de um campo
	 * @param vanguardaNode nó do contexto de dados do frmawork que representa o campo
	 * que teve seu conteudo diretamente alterado ou modificado para o qual deseja-se o envio
	 * do conteudo gerado
	 * @param adpVariableName nome da variavel do registro do Vanguarda
	 * @param appendWhenExists flag indicando se a configuracao deve ser feita como append
	 * quando a variavel especfica ja existe no registro ou substituir
	 * @deprecated
	 */
	public abstract void setADPVariable(IDataServiceNode vanguardaNode, String adpVariableName, String appendWhenExists);

	/**
	 * Obtem o conteudo de uma variavel do registro do Vanguarda configurada para o conteudo de um campo
	 * @param adpVariableName nome da variavel do registro do Vanguarda
	 * @param vanguardaNode nó do contexto de dados do frmawork que representa o campo
	 * que teve seu conteudo diretamente alterado ou modificado para o qual deseja-se o envio
	 * do conteudo gerado
	 * @deprecated
	 */
	public abstract String getADPVariable(IDataServiceNode vanguardaNode, String adpVariableName);

	
	/**
	 * Configura uma variavel do registro do Vanguarda para o conteudo de um campo
	 * @param vanguardaNode nó do contexto de dados do frmawork que representa o campo
	 * que teve seu conteudo diretamente alterado ou modificado para o qual deseja-se o envio
	 * do conteudo gerado
	 * @param adpVariableName nome da variavel do registro do Vanguarda
	 * @param appendWhenExists flag indicando se a configuracao deve ser feita como append
	 * quando a variavel especfica ja existe no registro ou substituir
	 */
	public abstract void setADPVariable(IContextNodeItem vanguardaNode, String adpVariableName, String appendWhenExists);

	/**
	 * Obtem o conteúdo de uma variavel do registro do Vanguarda configura para o conteudo de um campo
	 * @param adpVariableName nome da variavel do registro do Vanguarda
	 * @param vanguardaNode nó do contexto de dados do frmawork que representa o campo
	 * que teve seu conteudo diretamente alterado ou modificado para o qual deseja-se o envio
	 * do conteudo gerado
	 */
	public abstract String getADPVariable(IContextNodeItem vanguardaNode, String adpVariableName);
	
	
	/**
	 * Executa uma atividade do Automation Anywhere
	 * @param activityName nome da atividade do Automation Anywhere
	 * @param adpParams parametros da atividade passados na forma de argumentos de conversao
	 * A ordem dos parametros deve ser definida na forma em que se encontra definida na acao do
	 * Automation Anywhere. Cada argumento é separado pelo sinal ";"
	 * Exemplo de passagem de parametros
	 * @example "40000.0;contaCorrente;CC" --> utilizar tipo numerico, string e char
	 * 
	 */
	public abstract void executeActivity(String activityName, String adpParams);

	/**
	 * Executa uma atividade do Automation Anywhere
	 * @param activityName nome da atividade do Automation Anywhere
	 * @param adpParams parametros da atividade passados na forma de argumentos de conversao
	 * A ordem dos parametros deve ser definida na forma em que se encontra definida na acao do
	 * Automation Anywhere. Cada argumento é separado pelo sinal ";"
	 * Exemplo de passagem de parametros
	 * @example "40000.0;contaCorrente;CC" --> utilizar tipo numerico, string e char
	 * @param useLibMode define se a atividade é da biblioteca Grid. Caso seja, a conexão com o AB2
	 * é realizada utilizando o protocolo IPC do Automation Anywhere e tornando o uso da atividade
	 * ThinkMinder desnecessário, uma melhor performance é obtida pela comunicação direta com o AB2
	 */
	public abstract void executeActivity(String activityName, String adpParams, boolean useLibMode);

	/**
	 * Aguarda o fim da execução de uma atividade do Automation Anywhere
	 */
	public abstract void waitEndAB2Activity();
	
}
