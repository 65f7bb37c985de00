package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.beans.UserProfile;

import java.util.List;
import java.util.Set;

/**
 * Interface do Servico de Sessoes HTTP
 * @see ISession
 */
public interface IUserSession extends ISession 
{
	/**
	 * These are property key names; renaming one orphans any value stored under the old string.
	 */
	public static final String USER_PASSWORD_PROP = "UserPassword";
	/**
	 * Key named ExpireDays; this interface does not fix the type of the value stored under it.
	 */
	public static final String USER_QTDE_DIAS_EXPIR_PROP = "ExpireDays";
	/**
	 * Key for the PEAU type; keep it a constant so every channel reads and writes the same
	 * property name.
	 */
	public static final String TYPE_PEAU_PROP = "TypePEAU";
	
	/**
	 *	Cria uma sessao temporaria para um cliente especifico da conta conjunta
	 */
	public abstract IClientSession createClientSession(String clientUserId);
	
	/**
	 *  Recupera a sessao temporaria de um cliente especifico da conjunta
	 */
	public abstract IClientSession getClientSession();
	
	/**
	 *  Recupera a sessao temporaria de um cliente especifico da conjunta
	 *	@param clientUserId id do cliente sobre o qual se pretende obter informacao de sessao
	 */
	public abstract IClientSession getClientSession(String clientUserId);

	/**
	 * Deleta a sessao associada em memoria de um cliente da conta conjunta para o canal de acesso corrente
	 */
	public abstract void deleteClientSession();
	
	/**
	 * Deleta a sessao associada em memoria de um cliente da conta conjunta para o canal de acesso corrente
	 * @param clientUserId id do cliente sobre o qual se pretende remover informacao de sessao
	 */	
	public abstract void deleteClientSession(String clientUserId);
	
	/**
	 * Deleta a todas as sessoes associadas em memoria de um usuario(cliente da conta conjunta), liberando a memoria alocada.
	 * Para os canais que suportam sessoes em storages persistentes (caso do WebSphere), remove ainda a chave associada a
	 * usuario especifico, liberando os recursos deste tipo de storage
	 */	
	public abstract void deleteAllClientSession();
	
	/**
	 * Retorna a lista codigos identificadores de sessoes de todos os clientes da sessao do usuario
	 * @return List<String> lista com os codigos das sessoes
	 */
	public abstract List<String> getClientSessionIds();

	/**
	 * Indica se o perfil especificado está incluído na sessão
	 * 
	 * @param profileName
	 * @return boolean [true] se o perfil especificado está incluído na sessão
	 */
	public abstract boolean isProfileActive(String profileName);
	
	/**
	 * Adicionar perfil do usuário
	 * @param profileName String
	 */
	public abstract void addProfile(String profileName);
	
	/**
	 * Adiciona uma lista de Perfis do usuario
	 * @param profileList Set
	 */
	public abstract void addProfiles(Set<UserProfile> profileList);
	
	/**
	 * Remove um perfil
	 * @param profileName String
	 */
	public abstract void removeProfile(String profileName);
	
	/**
	 * Remove todos os perfis
	 *
	 */
	public abstract void removeAllProfiles();
	
	/**
	 * Retorna a lista de Perfis do usuario.
	 * @return List<String> Lista de Perfis do usuario
	 */
	public abstract List<String> getProfiles();
	
	/**
	 * Metodo utilizado para limpar todas as informacoes de sessao do usuario quando realizar o logoff do canal.
	 * Este método não deverá ser chamado pelo integrador da conta conjunta.
	 */
	public abstract void delete();

}
