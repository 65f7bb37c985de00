package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.exceptions.InvalidLoginException;

/**
 * Interface com funcionalidades para realizacao das autorizacoes
 */
public interface IAuthorizationManager {

	/**
	 * Authorization types start at 1. Zero is not one of them, so an unset int field matches no
	 * type.
	 */
	public static final int LOGIN_AUTHORIZATION = 1; // Autorizacao por usuario/senha
	public static final int BIOMETRIC_AUTHORIZATION = 2; // Autorizacao por biometria
	public static final int VISUALFACE_AUTHORIZATION = 3; // Autorizacao por foto
	
	/**
	 * Results compared as exact lowercase strings.
	 */
	public static final String RETURN_CANCEL = "cancel";
	public static final String RETURN_ENTER = "enter";
	
	/**
	 * Two names for the two values of one boolean: true means the card is read, false means the
	 * user types the login. Swapping the values reverses every caller.
	 */
	public static final boolean USE_CARD = true;
	public static final boolean ENTER_USER = false;
	
	/**
	 * Error codes are compared as whole strings. Keep the letters and zero padding unchanged.
	 */
	public static final String ERROR_USER_NOT_FOUND   = "GSEG0055";
	public static final String ERROR_USER_INVALID_RACK= "GSEG0056";
	public static final String ERROR_INVALID_PASSWORD = "GSEG0044";
	public static final String ERROR_EXPIRED_PASSWORD = "GSEG0045";
	public static final String ERROR_BLOCKED_PASSWORD = "GSEG0046";
	public static final String ERROR_INVALID_TICKET   = "GSEG0073";
	
	/**
	 * Fixed service identifier, matched as an exact string.
	 */
	public static final String SERVICE_NAME			= "GSEGIAAF";
	/**
	 * Contains an accented letter, so the source file's encoding must keep it intact, or the shown
	 * text changes.
	 */
	public static final String USUARIO_NAO_ENCONTRADO			= "Usuário não encontrado";
		
	/**
	 * Devolve os dados dos inputs com codigo de seguranca
	 */
	public void readCard();
		
	/**
	 * Calcula os dados do CCC e em seguida executa o envio
	 */
	public void calculateSend();

	
	/**
	 * Executa o envio a partir da chamada da feature CICS, passando o cartao para invocacao
	 * 
	 * @param cartao
	 */
	public void enviarCics(String cartao);
	
	
	/**
	 * Executa a validade de senhas e em sequencia executa chamada cics
	 * @param cartao
	 */
	public void validarEEnviarCics(String cartao);
	
	
	/**
	 * Executa a validade de senhas
	 * @param tipoTransacao
	 * @param cartao
	 */
	public int sendToCics(String tipoTransacao, String cartao) throws InvalidLoginException;
	
	/**
	 * Executa foco o campo password
	 */
	public void invokeLaterTfSenha(String campo);
	
	
	/**
	 * Imprime mensagem no log
	 */
	public void writeMessageNotification(String erro);
	
	
	/**
	 * Imprime mensagem no log passando parametro mensagem simples
	 */
	public void writeMessageNotification(String erro,String param);
	
	/**
	 * Imprime mensagem no log passando parametro por ex erro[5201]
	 */
	public void writeMessageNotification(InvalidLoginException erro,String param);
	
	/**
	 * Imprime mensagem no log para o componente do cartao
	 */
	public void writeCardMessageNotification(String erro);
	
	/**
	 * Imprime mensagem no log passando parametro exceptionLogin 
	 */
	public void writeMessageNotification(InvalidLoginException erro);
	
	

}
