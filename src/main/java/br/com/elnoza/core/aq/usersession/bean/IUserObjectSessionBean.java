package br.com.elnoza.core.aq.usersession.bean;

/**
 * Read-only view of one session object: its int id, type name and the object itself.
 */
public interface IUserObjectSessionBean 
{
	/**
	 * O identificador do objeto da sessao
	 * @return o id do objeto da sessao
	 */
	int getIdObjetoSessaoUsuario();
	
	
	/**
	 * Retorna o nome base do objeto da sessao
	 * @return A String com o nome do objeto da sessao
	 */
	String getUserObjectType();
	
	/**
	 * Retorna o objeto da sessao
	 * @return o objeto da sessao
	 */
	Object getUserObject();
	
	
}
