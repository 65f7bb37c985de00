package br.com.elnoza.core.beans;

/**
 * Representa um Objeto que armazena um determinando dados relacionados para
 * o perfil do usuario
 * 
 */
public class UserProfile {
	
	/**
	 * Identifica o tipo de legado
	 */
	public static final int LEGACY_PROFILE = 0;
	
	/**
	 * Identifica o tipo de Jaas
	 */
	public static final int JAAS_PROFILE = 1;
	
	/**
	 * Representa o tipo de seguranca
	 */
	private int type;
	
	/**
	 * Representa o nome do perfil
	 */
	private String name;

	/**
	 * Identificador da classe do principal do perfil do usuario
	 */
	private String principalClass;	
	
	/**
	 * Retorna o valor da configuracao do nome 
	 * 
	 * <p>Este m&eacute;todo o valor do nome do perfil do usuario</p>.
	 * 
	 * @return retorna a variave name (nome do perfil)
	 */
	public String getName() {
		// An unset type is 0, which equals LEGACY_PROFILE, so a new profile reads as legacy until
		// setType is called.
		return name;
	}
	
	/**
	 * Seta o valor da configuracao do nome 
	 * <p>Este m&eacute;todo recebe o valor do nome do perfil do usuario e 
	 * coloca o valor do mesmo no name</p>.
	 * 
	 * @param name nome do perfil do usuario
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Retorna o valor da configuracao do nome da Classe
	 * 
	 * <p>Este m&eacute;todo retorna o valor do nome da classe do perfil do usuario</p>.
	 * 
	 * @return retorna a variave principalClass (classe do perfil)
	 */
	public String getPrincipalClass() {
		return principalClass;
	}
	
	/**
	* Seta o valor do nome da classe
	 * <p>Este m&eacute;todo recebe o valor da classe do perfil do usuario e 
	 * coloca o valor do mesmo no principalClass</p>.
	 * 
	 * @param principalClass nome da classe do perfil
	 */
	public void setPrincipalClass(String principalClass) {
		this.principalClass = principalClass;
	}

	/**
	 * Retorna o valor do tipo de um perfil
	 * 
	 * <p>Este m&eacute;todo retorna o valor do tipo do perfil</p>.
	 * 
	 * @return retorna a variave type (tipo do perfil)
	 */
	public int getType() {
		return type;
	}
	
	/**
	 * Coloca o valor passado como parametro para um perfil
	 * 
	 * <p>Este m&eacute;todo recebe o valor do tipo do perfil e coloca ele 
	 * dentro da varaivel type (tipo do perfil)</p>.
	 * 
	 * @param type tipo do perfil
	 */
	public void setType(int type) {
		// Any int is accepted. Nothing limits it to LEGACY_PROFILE or JAAS_PROFILE.
		this.type = type;
	}
	
	/**
	 * Retorna o conteudo de um perfil (tipo, nome, classe)
	 * 
	 * <p>Este m&eacute;todo retorna o conteudo do perfil, no formaro
	 * Profile type: x, name: x, class: x</p>.
	 * 
	 * @return retorna o nome da classe, tipo e nome
	 */
	@Override
	public String toString() {
		// The type prints as its number, for example "Profile type: 1, name: null, class: null"
		// when only the type is set.
		return "Profile type: "+ type + ", name: "+ name + ", class: " + principalClass;
	}
	
}
