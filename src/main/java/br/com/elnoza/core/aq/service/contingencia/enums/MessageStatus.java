package br.com.elnoza.core.aq.service.contingencia.enums;

/**
 * Enum com os status da tb_messages_local_transactions
 */
public enum MessageStatus {

	/**
	 * Quando a mensagem é inserido no banco de dados.
	 */
	RECEIVED, 
	/**
	 * Quando a mensagem foi excluída do banco de dados sem ser enviada.
	 */
	EXCLUDED, 
	/**
	 * Mensagem foi sincronizada para a aplicação de banker. 
	 */
	SYNCHRONIZED,
	/**
	 * Mensagem não pode ser sincronizada para o backend após o limite de tentativas determinado ser atingido.
	 */
	ERROR_SYNCHRONIZED, 
	/**
	 * Mensagem devido a regras de negócio precisa ser exportada, mas a API não conseguiu garantir que ela foi enviada.
	 */
	ERROR_EXPORT, 
	/**
	 * Mensagem foi exportada.
	 */
	EXPORTED;


}
