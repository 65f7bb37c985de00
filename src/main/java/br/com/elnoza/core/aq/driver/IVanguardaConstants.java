/*
 * Groups plain int and String constants: separators, submenu event tags, log and error message
 * fragments, begin/end label names and small integer lock codes. All are compile-time constants
 * that any implementing or importing class can read.
 */
package br.com.elnoza.core.aq.driver;

/**
 * DESCRICAO : Constantes brutas da vanguarda
 */
public interface IVanguardaConstants {

	/**
	 * Named int literals for the values 0, 1 and 10.
	 */
	public static final int VALUE_0 = 0;
	public static final int VALUE_1 = 1;
	public static final int VALUE_10 = 10;

	/** CONSTANTE COM STRING VAZIA. */
	public static final String TEXT_EMPTY = "";

	/**
	 * CONSTANTE PARA IDENTIFICAR O PARAMETRO DE MENU EM UM ITENS DE SUBMENU
	 */
	public static final String PARAM_ID_MENU = "IdMenu";
	/** CONSTANTE REFERENCIANDO UM PARAMETRO PRESENTE NOS SUBMENUSES AB2. */
	public static final String PARAM_ACTIVITY_ID = "activityId";

	/** CONSTANTE PARA O SEPARADOR ';'. */
	public static final String SEMICOLON_SEPARATOR = ";";
	/** CONSTANTE PARA O SEPARADOR '-'. */
	public static final String TRACE_SEPARATOR = "-";
	/** CONSTANTE PARA O SEPARADOR ','. */
	public static final String COMMON_SEPARATOR = ",";
	/** CONSTANTE PARA DEFINIR UM ESPACO ' '. */
	public static final String TEXT_SPACE = " ";
	/** CONSTANTE PARA O SEPARADOR TEXTUAL '.'. */
	public static final char CHAR_DOT = '.';

	/** CONSTANTE PARA NOME DO TOPIC SPLITTER NA FLEET. */
	public static final String AB2_S_MENU = "AB2SMENU";
	/** CONSTANTE PARA IDENTIFICAR O TIPO DE EVENTO COMO SUBMENU. */
	public static final String EVENT_SUBMENU = "EVENTO_SUBMENU";

	/**
	 * Joined at compile time, this reads "EVENTO_SUBMENU;". The next constant uses the comma
	 * separator instead and reads "EVENTO_SUBMENU,".
	 */
	public static final String EVENT_SUBMENU_SEMICOLON = EVENT_SUBMENU
			+ SEMICOLON_SEPARATOR;
	public static final String EVENT_SUBMENU_COMMON = EVENT_SUBMENU
			+ COMMON_SEPARATOR;

	/**
	 * Message fragments to be joined with runtime values. Several end in a space, colon or dash,
	 * so a value appended after them stays readable; the others are whole sentences ending in a
	 * period.
	 */
	public static final String LOG_NOTIFICATION_ALLOWED = "[CurrentMenuAllowed] Notificação, habilitar o menu? R. - ";
	public static final String LOG_TRANSACTION_ACTIVE = "[Transaction Active] Atividade - ";
	public static final String LOG_IS_AVAILABLE = ": isAvailable? ";
	public static final String LOG_IS_ALLOWED = " ,isAllowed? ";
	public static final String LOG_STATE_ACTIVITY = "Atividade - ";
	public static final String LOG_PERMISSION_DIFERENTE = "hasPermission retornou valor diferente dos possiveis.";
	public static final String LOG_PERMISSION_NULL = "hasPermission retornou nulo.";
	public static final String LOG_RESPONSE_RUN = "[Transaction Active - Auxiliar] Se cadastrou para receber a resposta.";
	public static final String LOG_END_RUN = "[Transaction Active - Auxiliar] Terminou o run.";
	public static final String LOG_RES_PROCESS_NOTIFICATION = "[Transaction Active - auxiliar] ProcessNotification BradescoAB2VerifyTransactionActiveResponseNotification.";
	public static final String LOG_ANSWER_PROCESS_NOTIFICATION = "[Transaction Active - auxiliar] ProcessNotification BradescoAB2VerifyTransactionActiveResponseNotification.  Answer: ";
	public static final String LOG_LIBERATING_THREAD = "[Transaction Active - auxiliar] Liberando a thread.";
	public static final String LOG_PARAM_RECEIVED = "[BradescoAB2VerifyTransactionActiveResponseNotification] parametro recebido ";
	public static final String LOG_RETURN_VALUE = "[BradescoAB2VerifyTransactionActiveResponseNotification] vai retornar o valor ";
	/**
	 * LOG_MENU_KEY and LOG_KEY_VALUE compose as "PARSE de MENU - Key: " + key + " Value: " +
	 * value. For example, key "a" and value "b" give "PARSE de MENU - Key: a Value: b".
	 */
	public static final String LOG_MENU_KEY = "PARSE de MENU - Key: ";
	public static final String LOG_KEY_VALUE = " Value: ";
	/**
	 * ERROR_KEY_NOT_FOUND ends with "[" and ERROR_IGNORED_PARSE starts with "]". A key placed
	 * between them comes out bracketed, as in "...Key: [x]. PARSE IGNORADO!".
	 */
	public static final String ERROR_KEY_NOT_FOUND = "NÃO ENCONTROU CHAVE PARA PARSE de MENU - Key: [";
	public static final String ERROR_IGNORED_PARSE = "]. PARSE IGNORADO!";
	public static final String ERROR_MENU_PARSE = "Erro no parse de menu";

	/**
	 * Begin/end label pairs for CMC7, PINPAD and MESSAGEBOX. Each value is the same text as its
	 * constant name.
	 */
	public static final String CMC7_INICIO = "CMC7_INICIO";
	public static final String CMC7_FIM = "CMC7_FIM";
	public static final String PINPAD_INICIO = "PINPAD_INICIO";
	public static final String PINPAD_FIM = "PINPAD_FIM";
	public static final String MESSAGEBOX_INICIO = "MESSAGEBOX_INICIO";
	public static final String MESSAGEBOX_FIM = "MESSAGEBOX_FIM";

	/**
	 * Four distinct int codes: LOCK_FREE is 0, and CMC7, PINPAD and MESSAGE_BOX are 1 to 3, with
	 * names matching the begin/end labels above. The values must stay distinct for the four names
	 * to be told apart as ints.
	 */
	public static final int LOCK_FREE = 0;
	public static final int CMC7 = 1;
	public static final int PINPAD = 2;
	public static final int MESSAGE_BOX = 3;
}
