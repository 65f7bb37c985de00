package br.com.elnoza.core.security;

/**
 * ISecurityConstants.class, use to get constants on framework
 */
public interface ISecurityConstants {
	    
    /** The default number for maximum login attempt in the login process */
    static final int DEFAUT_MAXIMUM_LOGIN_ATTEMPT = 3;

    /** Constant for log messages */
    public static final String DRIVER_PERMISSION_DEFAULT_PACKAGE = "br.com.elnoza.core.aq.driver"; //$NON-NLS-1$
    public static final String PRINCIPAL_DEFAULT_PACKAGE = "br.com.elnoza.core.security.roles"; //$NON-NLS-1$
    public static final String PACKAGE_SEPARATOR = "."; //$NON-NLS-1$
    public static final String PATHS_PREFERENCE_FILE = "BradescoSecurityPreferences.xml"; //$NON-NLS-1$
    public static final String AUTHORIZATION_PREFERENCES = "BradescoAuthorizationPreferences.xml"; //$NON-NLS-1$
    public static final String PATHS_PROFILES_FILE = "BradescoRoles.xml"; //$NON-NLS-1$
    public static final String ERROR_INVALID_CREDENCIAL = "SM0001"; // Credenciais invalidas //$NON-NLS-1$
    public static final String ERROR_MAXIMUM_LOGIN_ATTEMPT = "SM0002"; // Existe um número limite de tentativas de login. Foi excedido //$NON-NLS-1$
    public static final String ERROR_CONTEXT_LOGIN = "SM0003"; // Erro ao tentar validar o seu nome e senha. //$NON-NLS-1$
    public static final String ERROR_NO_FOUND_RELOGINDIALOG = "SM0004"; // Não encontrou uma classe para um login dialog para o Re-Login. //$NON-NLS-1$
    public static final String ERROR_NO_FOUND_LOGINDIALOG = "SM0005"; // Não encontrou uma classe para um login dialog. //$NON-NLS-1$
    public static final String FAIL_ROLE_NOTFOUND = "SM0006"; // Não possuiu as permissões suficientes para acessar a esta urn. //$NON-NLS-1$
    public static final String SUCCESS_LOGIN_MACHANISM = "SM0007"; // Autenticação com sucesso. //$NON-NLS-1$
    public static final String FAIL_IMPORT_SECURITY_CONFIGURATION = "SM0008"; // Houve uma falha no processo de inicialização da autenticação. //$NON-NLS-1$
    public static final String FAIL_LOGIN_MACHANISM = "SM0009"; // Não foi possível acessar a URN "{0}". Motivo: {1} //$NON-NLS-1$
    public static final String FAIL_LOGOFF_MACHANISM = "SM0030"; // Não foi possível sair do sistema. Por favor tente novamente. //$NON-NLS-1$
    public static final String INIT_LOGOFF_MACHANISM = "SM0031"; // Gostaria de encerrar a aplicação? Deseja salvar o estado atual? //$NON-NLS-1$
    public static final String LOGIN_MACHANISM = "SM0010"; // Login //$NON-NLS-1$
    public static final String FAIL_LOGIN_MESSAGE = "SM0011"; // Não foi possível acessar a URN "{0}" .Motivo: {1} //$NON-NLS-1$
    public static final String FAIL_LOGOFF_MESSAGE = "SM0029"; // Não foi possível sair da URN "{0}" .Motivo: {1} //$NON-NLS-1$
    public static final String UNAVAIABLE_LOGIN_MACHANISM = "SM0012"; // O mecanismo de autenticação não está disponível. //$NON-NLS-1$
    public static final String INVALID_LOGIN = "SM0013"; // Nome e/ou senha inválidos //$NON-NLS-1$
    public static final String INVALID_LOGIN_DETAIL = "SM0014"; // Por favor, verifique o seu nome e senha, e tente o acesso novamente //$NON-NLS-1$
    public static final String ERROR_NO_PROFILE_LIST = "SM0015"; // Erro ao tentar recuperar a lista de profiles. //$NON-NLS-1$
    public static final String ERROR_NO_ROLES_FOR_PROFILES = "SM0016"; // Transaction Not Found. //$NON-NLS-1$
    public static final String ERROR_INITIALIZE_LOGIN_MACHANISM = "SM0017"; // URNContext não esta disponível. //$NON-NLS-1$
    public static final String ERROR_INVALID_LOAD_PROFILE = "SM0018"; // O arquivo de profiles não existe ou é inválido. //$NON-NLS-1$
    public static final String ERROR_LOAD_FILE_PROFILE = "SM0019"; // Erro ao tentar abrir o arquivo de profiles. //$NON-NLS-1$
    public static final String ERROR_CONVERSION_JAAS_PROFILE = "SM0020"; // Erro ao tentar converter um profile mapeado para um profile JAAS. //$NON-NLS-1$
    public static final String ERROR_EXECUTE_LOGOUT = "SM0021"; // Erro ao tentar finalizar a sessão de usuário. //$NON-NLS-1$
    public static final String UNAVAIABLE_LOGIN = "SM0033"; // O sistema está indisponível e não gerou o código MD5 necessário para sua autenticação //$NON-NLS-1$
    public static final String SUCCESS_LOGIN_CACHE = "SM0022"; // Autenticação com o cache de usuarios. //$NON-NLS-1$

    /** Constants for logs */
    public static final String ERROR_LOGIN_MODULE = "SM0023"; // Erro no módulo de login. //$NON-NLS-1$
    public static final String ERROR_CALLBACK_LOGIN_MODULE = "SM0024"; // Erro no callback do módulo de login. //$NON-NLS-1$
    public static final String ERROR_LOGOUT_EXECUTE = "SM0025"; // Erro ao tentar fazer o logout no módulo de login. //$NON-NLS-1$
    public static final String ERROR_LOGOUT_EXECUTE_DETAILS = "SM0026"; // Não foi possivel inicializar a lista de Subject para logout //$NON-NLS-1$

    /** Constant for edge security errors */
    public static final String ERROR_INVALID_PASSWORD = "GSEG0044"; // Senha inválida //$NON-NLS-1$

    /** Constants for Cache Security Mechanism */
    public static final String UNAVAILABLE_USER_CACHE_CREDENTIALS = "TFCACHE001"; //$NON-NLS-1$

	/** Constants for xml navigation */
	public static final String XML_PROFILE_TAG_ROLE_ID = "alias"; //$NON-NLS-1$
	public static final String XML_PROFILE_TAG_PROFILES = "profiles"; //$NON-NLS-1$
	public static final String XML_PREFERENCES_TAG_LOGIN_MECHANISMS = "LoginMechanisms"; //$NON-NLS-1$
	public static final String XML_PREFERENCES_TAG_AUTHORIZATION_MECHANISMS = "AuthorizationMechanisms"; //$NON-NLS-1$
	public static final String XML_PREFERENCES_TAG_LOGIN_DIALOG = "LoginDialog"; //$NON-NLS-1$
	public static final String XML_PREFERENCES_TAG_LOGIN_REDIALOG = "ReLoginDialog"; //$NON-NLS-1$
	public static final String XML_PREFERENCES_TAG_LOGIN_MECHANISM = "Mechanism"; //$NON-NLS-1$
	public static final String XML_PREFERENCES_ATTRIBUTE_NAME_LOGIN_MECHANISM = "name"; //$NON-NLS-1$
	public static final String XML_PREFERENCES_ATTRIBUTE_CLASS_LOGIN_MECHANISM = "class"; //$NON-NLS-1$
	public static final String XML_PREFERENCES_ATTRIBUTE_RELOGON_LOGIN_MECHANISM = "isRelogon"; //$NON-NLS-1$
	public static final String XML_PREFERENCES_ATTRIBUTE_CONSTRUCTOR_PARAMS_LOGIN_MECHANISM = "constructorParams"; //$NON-NLS-1$
	public static final String XML_PREFERENCES_ATTRIBUTE_SHOWMESSAGES_LOGIN_MECHANISM = "showMessages"; //$NON-NLS-1$
	public static final String XML_PREFERENCES_TAG_SECURITY_CONFIGURATION = "SecurityConfiguration"; //$NON-NLS-1$
	public static final String XML_PREFERENCES_ATTRIBUTE_MAXIMUM_ATTEMPT_LOGIN = "maximumAttemptLogin"; //$NON-NLS-1$
}
