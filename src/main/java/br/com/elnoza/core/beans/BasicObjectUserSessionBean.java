package br.com.elnoza.core.beans;

import br.com.elnoza.core.aq.usersession.bean.IUserObjectSessionBean;

/**
 * Representa um Objeto que armazena um determinando dados relacionados para 
 * sessao do usuario
 *
 */
public class BasicObjectUserSessionBean implements IUserObjectSessionBean {
	
	/**
	 * Identificador do objeto da sessao do usuario
	 */
	private int userObjectSessionId;
	
	/**
	 * Identifica um tipo de objeto da sessao do usuario
	 */
	private String userObjectType;
	
	/**
	 * Representa o conteudo do objeto
	 */
	private Object userObject;
	
	/**
	 * Identifica a data e hora de sua criacao
	 */
	private long userObjectTimestamp;
	
	/**
	 * Retorna o identificador do objeto da sessao do usuario
	 * 
	 * @return retorna a variave userObjectSessionId
	 */
	public int getUserObjectSessionId() {
		// Fields keep Java defaults (0, null, 0) until set. No constructor fills or checks them.
		return userObjectSessionId;
	}

	/**
	 * Define o valor para a variavel userObjectSessionId
	 * 
	 * <p>Este metodo modifica o valor fornecido da variavel no objeto que o invocou</p>.
	 * 
	 * @param userObjectSessionId O identificador do que sera setado a variavel da classe basic
	 */
	public void setUserObjectSessionId(int userObjectSessionId) {
		this.userObjectSessionId = userObjectSessionId;
	}

	/**
	 * Retorna o tipo do objeto da sessao do usuario
	 * 
	 * @return retorna a variave userObjectType
	 */
	@Override
	public String getUserObjectType() {
		return userObjectType;
	}
	
	/**
	 * Retorna o conteudo do objeto da sessao do usuario
	 * 
	 * @return retorna a variave userObject
	 */
	@Override
	public Object getUserObject() {
		return userObject;
	}

	
	/**
	 * Define o valor para a variavel userObjectTimestamp
	 * 
	 * <p>Este metodo modifica o valor fornecido da variavel no objeto que o invocou</p>.
	 * 
	 * @param userObjectTimestamp Data e hora que sera setado a variavel da classe basic
	 */
	public void setUserObjectTimeStamp(long userObjectTimestamp) {
		// Stored as given. Nothing here records the creation time, so it stays 0 unless this
		// setter is called.
		this.userObjectTimestamp = userObjectTimestamp;
	}

	/**
	 * Define o valor para a variavel userObjectType
	 * 
	 * <p>Este metodo modifica o valor fornecido da variavel no objeto que o invocou</p>.
	 * 
	 * @param userObjectType tipo do objeto que sera setado a variavel da classe basic
	 */
	public void setUserObjectType(String userObjectType) {
		this.userObjectType = userObjectType;
	}

	/**
	 * Define o valor para a variavel userObject 
	 * 
	 * <p>Este metodo modifica o valor fornecido da variavel no objeto que o invocou</p>.
	 * 
	 * @param userObject Objeto que sera setado a variavel da classe basic
	 */
	public void setUserObject(Object userObject) {
		// Kept by reference, so later changes to that object show through getUserObject and
		// toString.
		this.userObject = userObject;
	}

	/**
	 * Retorna o valor do identificador do objeto que ele retorna somente 
	 * o userObjectSessionId
	 * 
	 * @return retorna o valor do identificador do objeto que ele retorna somente 
	 * o userObjectSessionId
	 */
	@Override
	public int getIdObjetoSessaoUsuario() {
		// Both id accessors read the same field, so setUserObjectSessionId changes both.
		return this.getUserObjectSessionId();
	}
		
	/**
	 * Retorna a data e hora de criacao do objeto
	 * 
	 * @return retorna a data de criacao do objeto
	 */
	public long getUserObjectTimeStamp() {
		return userObjectTimestamp;
	}
	
	
	/**
	 * Retorna o conteudo dos atributos do objeto
	 * 
	 * <p>Este metodo monta com um StringBuilder o valor de todos atributos do objeto
	 * no formato ID: [x], Tipo: [x], Conteudo: [x]</p>.
	 * 
	 * @return retorna o conteudo dos tributos
	 */
	@Override
	public String toString() {
		StringBuilder sBuffer = new StringBuilder();
		// The timestamp is left out. Null values print as "null", for example "ID: [7], Tipo:
		// [null], Conteudo: [null]". The content's own toString is included in full.
		sBuffer.append("ID: [").append(this.userObjectSessionId).append("], ");
		sBuffer.append("Tipo: [").append(this.userObjectType).append("], ");
		sBuffer.append("Conteudo: [").append(this.userObject).append("]");
		return sBuffer.toString();
	}

	/**
	 * Nao cria instancia; sempre retorna null.
	 * 
	 * @return null
	 */
	public IUserObjectSessionBean getInstance() {
		return null;
	}
}
