package br.com.elnoza.core.aq.service;

/**
 * Each value is the key a service is looked up by, matched as an exact string. A constant name
 * does not always spell the same as its value, so copy the value and not the name.
 * SERVICE_CON_MANAGER ("serviceConnectionManager") and SERVICE_CONNECTION_MANAGER
 * ("connectionManager") are different keys, and two values must never be the same.
 */
public interface IMultChannelServiceConstants {

	final public static String SERVICE_SECURITY_MANAGER="securityManager";
	final public static String SERVICE_SESSION_MANAGER="sessionManager";
	final public static String SERVICE_ALERT_MANAGER = "alertManager";
	final public static String SERVICE_SERVER_CONFIG_ALERT_MANAGER = "serverConfigurationAlertManager";
	final public static String SERVICE_MENU_MANANGER = "menuManager";
	final public static String SERVICE_CONNECTION_MANAGER="connectionManager";
	final public static String SERVICE_CONFIGURATION_MANAGER="configurationManager";
	final public static String SERVICE_EXEC_OPERATION_MANAGER="executeOperationManager";
	/**
	 * Keep this value exactly as written, since lookups match the string itself.
	 */
	final public static String SERVICE_FAST_NOTICE_MANAGER="fastNoticeMananger";
	final public static String SERVICE_MANAGER="serviceManager";
	final public static String SERVICE_SETTINGS_MANAGER="settingsManager";
	final public static String SERVICE_ARQUITECTURAL_ACTIONS="arquitecturalActions";
	final public static String SERVICE_IMAGE_VIEWER_MANAGER="imageViewerManager";
	final public static String SERVICE_ARQUITECTURAL_FUNCTION = "arquitecturalFunctions";
	final public static String SERVICE_DRIVER_MANAGER= "driverManager";
	final public static String SERVICE_FILE_ACCESS_MANAGER="fileAccessManager";
	/**Define o serviço de gerenciamento de contingência*/
	final public static String GESTOR_CONTINGENCIA="contingencyManager";
	/**Define o serviço de serialização de objetos*/
	final public static String GESTOR_SERIALIZACAO="serializationManager";
	/**Define o serviço de gerenciamento de objeto de sessão*/
	final public static String GESTOR_OBJETO_SESSAO = "userObjectSessionManager";
	/**Define o serviço de gerenciamento de tarefas*/
	final public static String GESTOR_TAREFAS="taskManager";
	/**Define o serviço de gerenciamento de vanguarda*/
	final public static String SERVICE_VANGUARDA_MANAGER = "vanguardaManager";
	/**Define o serviço de gerenciamento de cartão alfanumérico para o Chip Facil*/
	final public static String SERVICE_CARD_CHIP_MANAGER = "cardChipManager";
	/** Define o serviço do Menu SECO */
	final public static String MENU_SECO_SERVICE="menuSECOManager";
	/**Define o serviço de execução de operações SECO*/
	final public static String OPERATIONS_SECO_MANAGER = "operationsSECOManager";
	/**Define o serviço de serviço de conexão*/
	final public static String SERVICE_CON_MANAGER = "serviceConnectionManager";
	/**Define o serviço de captura de BeanInfo*/
	final public static String SERVICE_BEAN_INFO_MANANGER = "beanInfoManager";
	/**Define o serviço de gerencimento de timers de ociosidade*/
	final public static String SERVICE_TIMER_MANAGER = "timerManager";
	/**Define o serviço para gerenciamento de acões a cache*/
	final public static String SERVICE_CACHE_ACTIONS = "cacheActions";
	/**Define o serviço de gerenciamento do IMPD*/
	final public static String SERVICE_IMPD_MANAGER = "impdManager";

}
