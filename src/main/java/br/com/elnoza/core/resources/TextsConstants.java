package br.com.elnoza.core.resources;

import br.com.elnoza.core.security.ISecurityConstants;

/**
 * TextsConstants.class, keys of the texts used by the lock screen and the login dialogs.
 */
public class TextsConstants implements ISecurityConstants {
	
	/** Text for "Exit" button in lock screen. */
	public static final String EXIT = "exit";
	
	/** Text for "Options" button in lock screen. */
	public static final String OPTION = "option";
	
	/** Text for "Logoff" button in lock screen. */
	public static final String LOGOFF = "logoff";
	
	/** Text for "LogON" button in lock screen. */
	public static final String LOGON = "logon";
	
	/** Tooltip for "Exit" button in lock screen. */
	public static final String EXIT_TOOLTIP = "exitTooltip";
	
	/** Tooltip for "Options" button in lock screen. */
	public static final String OPTION_TOOLTIP = "optionTooltip";
	
	/** Tooltip for "LogON" button in lock screen. */
	public static final String LOGON_TOOLTIP = "logonTooltip";
	
	/** Tooltip for "Logoff" button in lock screen. */
	public static final String LOGOFF_TOOLTIP = "logoffTooltip";

	/** Text for "Workstations" field in lock screen. */
	public static final String WINDOWS = "windows";
	
	/** Text for "Information" field in lock screen. */
	public static final String INFO = "info";
	
	/** Title for Workstation in locked status dialog. */
	public static final String WORKSTATION_LOCK_TITLE = "lockTitle";
	
	/** Title for Workstation in locked status dialog. */
	public static final String TERMINAL_BLOQUEADO = "terminalBloqueado";
	
	/** Title for lock reason in locked status dialog. */
	public static final String MOTIVO_BLOQUEIO = "motivoBloqueio";
	
	public static final String TEXTO_MSG_BLOQUEIO = "textoMsgUserNCadastrado";
	
	/** Text for status dialog about system requests password */
	public static final String SOLICITA_SENHA = "solicitaSenha";
	
	/** Text for status dialog about system requests ctrl + alt + del keys */
	public static final String SOLICITA_CTRL = "solicitaCtrl";
	
	/** Text for login error password */
	public static final String SENHA_INCORRETA = "senhaIncorreta";
	
	/** Text for login error Electronic Point */
	public static final String PONTO_ELETRONICO = "pontoEletronico";
	
	/** Text for login error Pinpad */
	public static final String PINPAD = "pinpad";
	
	/** Text for login error autenticator */
	public static final String AUTENTICADOR = "autenticador";
	
	//Erros de dados inválidos
	/** Error Message when user or password aren't correct */
	public static final String USUARIO_SENHA_INCORRETA = "dadosInvalidos";
	
	/** Error Message when user is unregistered */
	public static final String USUARIO_NAO_CADASTRADO = "usuarioNaoCadastrado";
	
	/** Error Message when authenticator is unregistered */
	public static final String AUTORIZANTE_NAO_CADASTRADO = "autorizanteNaoCadastrado";
	
	/** Error Message when user field is empty */
	public static final String USUARIO_OBRIGATORIO = "campoUsuarioObrigatorio";
	
	/** Error Message when authenticator field is empty */
	public static final String AUTORIZADOR_OBRIGATORIO = "campoAutorizadorObrigatorio";	
	
	/** Error Message when password field is empty */
	public static final String SENHA_OBRIGATORIO = "campoSenhaObrigatorio";
	
	/** Error Message when reason field is empty */
	public static final String MOTIVO_OBRIGATORIO = "campoMotivoObrigatorio";
		
	/** Error Message when authenticator doesn't have authorization */
	public static final String AUTORIZANTE_SEM_ALCADA = "autorizanteSemAlcada";
		
	/** Error when electronic point has a problem*/
	public static final String PONTO_IRREGULAR = "pontoIrregular";
		
	/** Error when pinpad has a problem*/
	public static final String PINPAD_IRREGULAR = "pinpadIrregular";	
	
	/** Text for controler's "Usuário" field */
	public static final String USUARIO = "usuario";
	
	/** Text for controler's "Senha" field */
	public static final String SENHA = "senha";
	
	/** Text for controler OK button */
	public static final String BOTAO_OK = "btnOk";
	
	/** Text for controler Cancel button */
	public static final String BOTAO_CANCELAR = "btnCancelar";
	
	/** Text for controler authenticator's "Motivo" field */
	public static final String MOTIVO = "Motivo";
	
	/** Text for controler authenticator's field */
	public static final String AUTORIZADOR = "autorizador";
		
	/** Text for error frame work authenticator field */
	public static final String FW_ERROR = "fwError";
	
	/** Text for error message where ocorred a problem after keyboard update request*/
	public static final String TROCA_NAO_REALIZADA = "trocaNaoRealizada";
	
	/** Text for message error where ocorred a problem after unlock request performed by powewr user*/
	public static final String DESBLOQUEIO_NAO_REALIZADO = "desbloqueioNaoRealizado";
	
	/** Text for message error where ocorred a problem after the SQL session has being expired*/
	public static final String SQL_TIMEOUT = "sqltimeout";	
}
