/*
 * Authenticates the user through an ordered chain of configured login mechanisms run inside JAAS,
 * turns the returned user profiles into Principal objects, and answers permission checks against
 * the resulting Subject. The constructor installs the JAAS policy and configuration and then reads
 * the mechanism, dialog and role preferences. A login starts in showLoginDialog, which uses either
 * a logon window or an ILoginDialog. The window loop or executeLogin fills userInfo and calls
 * connectJaas, whose LoginContext calls back into handle to run the mechanisms and set
 * userProfiles and lastLoginMechanism. logoff, executeRelogin and the doAuthorization overloads
 * reuse that shared state, and msgDetails must be a fresh buffer before each JAAS login.
 */
package br.com.elnoza.core.security;

import br.com.elnoza.core.actionsengine.operationsfactory.OperationStatistics;
import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.ContingencyLoginException;
import br.com.elnoza.core.aq.exceptions.InvalidLoginException;
import br.com.elnoza.core.aq.exceptions.LoginException;
import br.com.elnoza.core.aq.notifications.BradescoContingencyStatusNotification;
import br.com.elnoza.core.aq.notifications.BradescoKillContingencyTaskNotification;
import br.com.elnoza.core.aq.notifications.BradescoSetPrincipalsNotification;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.ILoginMechanism;
import br.com.elnoza.core.aq.service.ISecurityManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.IUserSession;
import br.com.elnoza.core.aq.util.ReflectionUtils;
import br.com.elnoza.core.beans.DriverActionBean;
import br.com.elnoza.core.beans.ProjectOperationBean;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.beans.UserProfile;
import br.com.elnoza.core.contextImpl.items.ContainerItem;
import br.com.elnoza.core.contextImpl.items.ContextNodeItem;
import br.com.elnoza.core.initialdialog.ILiteBranchLogonWindow;
import br.com.elnoza.core.initialdialog.ILiteBranchLogonWindowListener;
import br.com.elnoza.core.security.cachelogon.CacheLogin;
import br.com.elnoza.core.security.permissions.DriverActionPermission;
import br.com.elnoza.core.security.permissions.OperationPermission;
import br.com.elnoza.core.security.permissions.SimplePermission;
import br.com.elnoza.core.serviceImpl.ContingencyServiceBranchBridge;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.serviceImpl.TaskService;
import br.com.elnoza.core.systemservice.ServerSystem;
import br.com.elnoza.core.systemservice.util.Cancel;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.dialogs.AuthorizationDialog;
import br.com.elnoza.core.util.LogUtils;

import java.awt.Frame;
import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.security.AccessControlException;
import java.security.Permission;
import java.security.Policy;
import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginContext;
import javax.security.sasl.AuthorizeCallback;

import org.jdom.Element;

/**
 * Serves as its own JAAS CallbackHandler, so the login modules of the LoginContext built in
 * prepareLoginContext reach handle(). It is also the listener given to the login dialogs and to
 * the logon window, which hand the typed credentials back to this manager.
 */
@SuppressWarnings({"unchecked", "WeakerAccess"})
public class SecurityManager extends LegacySecurityManager
    implements ISecurityManager, LoginExecutor, CallbackHandler, ISecurityConstants, ILiteBranchLogonWindowListener {

    // Every permitted check returns this value when no JVM SecurityManager is installed, so in
    // that setup all permissions are granted.
    private static final boolean DEFAULT_IF_NOT_SECURITY_MANAGER = Boolean.TRUE;
    // Entry name looked up in the JAAS login configuration (java.security.auth.login.config) each
    // time a LoginContext is created.
    private static String NAME_LOGIN_CONTEXT = "Bradesco";
    // Mechanisms in the order that handle(), checkCredentials and checkLocalCredentials try them.
    // Stays null when the preferences yield no loadable mechanism.
    private ILoginMechanism[] loginMechanisms = null;
    // Mechanism whose login last succeeded, set by setLoginVars or setLastLoginMechanism. logoff,
    // executeRelogin and the success log all depend on it.
    private ILoginMechanism lastLoginMechanism = null;
    // A non-null value means logged in for isLogged(). handle() overwrites it with each
    // mechanism's result, and logoff sets it back to null.
    private Set<UserProfile> userProfiles = null;
    private ILoginDialog reloginDialog = null;
    private ILoginDialog loginDialog = null;
    // Fully qualified class names read from the security preferences. createLoginDialog
    // instantiates them through a public no-argument constructor, and showLogonWindow first tries
    // loginDialogClass as a logon window.
    private String reloginDialogClass = null;
    private String loginDialogClass = null;
    // Whether each dialog may offer a password change, taken from the canUpdatePassword attribute.
    private boolean reloginDialogUpdatePass = Boolean.FALSE;
    private boolean loginDialogUpdatePass = Boolean.FALSE;
    // Created anew by every connectJaas call. It is null until the first login attempt, and
    // permitted() treats that state as allow-everything.
    private LoginContext loginContext = null;
    // Credentials of the current attempt. They come from the dialog (executeLogin) or from the
    // logon window (executeLogon), and handle() passes them to every mechanism.
    private UserInfoBean userInfo = null;
    // Consecutive invalid logins allowed before the application restarts. It is set by the
    // maximumAttemptLogin attribute, and a value of 0 or below turns the counting off.
    private int Maximum_Login_Attempt = 3;
    // Counts consecutive InvalidLoginException failures in executeLogin and is reset to 0 by any
    // successful login.
    private int loginAttempt = 0;
    // Receives the login success, cancel and error notifications. It is replaced on every
    // showLoginDialog call.
    private ILoginCallback callBack = null;
    // Maps a legacy profile name to its list of role aliases. loadParserRoles fills it once, and
    // getPrincipalFromProfile turns each alias into a Principal class under the roles package.
    Map<String, List<String>> mapProfile = new HashMap<String, List<String>>();
    // Readable trail of mechanism failures for the current attempt. It must be a fresh
    // StringBuilder before connectJaas runs, because handle() and createPrincipalClass append to
    // it without creating it.
    private StringBuilder msgDetails = null;
    private static final String SELECTED_NO = "Selecionado a opção [NÃO].";
    private static final String SELECTED_YES = "Selecionado a opção [SIM].";
    // Shared by getValue and the login-configuration reader below. Both load into it without
    // clearing, so a key read from one file stays visible through the other until it is
    // overwritten.
    private Properties currentConf = new Properties();

    // Sets up the JAAS policy and login configuration from the system class path before the
    // preferences are read, so they are in place before any LoginContext is created.
    public SecurityManager(IServiceProvider srvProv) {
        super(srvProv);
        String jaasFileName = "jaas.policy";
        URL jaasPolicy = ClassLoader.getSystemResource(jaasFileName);
        if (jaasPolicy != null) {
            String fullPathFile = null;
            fullPathFile = jaasPolicy.getPath();
            // URL.getPath yields a leading slash before a drive letter on Windows, for example
            // /C:/app/jaas.policy. Dropping that slash when the separator is a backslash gives a
            // usable file path.
            if (fullPathFile != null && fullPathFile.startsWith("/") && File.separatorChar == '\\') {
                fullPathFile = fullPathFile.substring(1);
            }
            try {
                System.setProperty("java.security.policy", fullPathFile);
                // An installed policy does not see the new property until it is refreshed. Without
                // a JVM SecurityManager, no refresh is needed.
                if (System.getSecurityManager() != null) Policy.getPolicy().refresh();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        URL jaasConfig = ClassLoader.getSystemResource("jaas.config");
        // A login configuration set explicitly on the command line takes precedence; the
        // class-path file is used only when none is set.
        if (jaasConfig != null && System.getProperty("java.security.auth.login.config") == null) {
            System.setProperty("java.security.auth.login.config", jaasConfig.toExternalForm());
        }
        // Loads the mechanisms and dialog classes first, then the profile-to-role map that
        // getPrincipalFromProfile uses later.
        loadPreferences();
        loadParserRoles();
    }

    @Override
    public ILoginMechanism[] getLoginMechanisms() {
        // Returns the field itself, not a copy, in the order the mechanisms are tried.
        return this.loginMechanisms;
    }

    // Runs a single permission check as the given subject. Any AccessControlException or
    // PrivilegedActionException is reported as false.
    private boolean permitted(final Subject subj, final Permission p) {
        // Tested before the subject, so without a JVM SecurityManager even a null subject passes.
        if (System.getSecurityManager() == null) return DEFAULT_IF_NOT_SECURITY_MANAGER;
        if (subj == null) return false;
        final java.lang.SecurityManager sm = System.getSecurityManager();
        try {
            // With a null AccessControlContext the caller's stack frames take no part, so the
            // outcome rests on the policy grants for the subject's principals.
            Subject.doAsPrivileged(subj, new PrivilegedExceptionAction<Object>() {
                public Object run() {
                    sm.checkPermission(p);
                    return null;
                }
            }, null);
            return true;
        }
        catch (AccessControlException ace) {
            return false;
        }
        catch (PrivilegedActionException pae) {
            return false;
        }
    }



    // Operation check. Every operation is allowed before any login (no LoginContext), in pilot
    // mode, or when development actions are visible. Otherwise the current subject must hold an
    // OperationPermission for the bean.
    public boolean permitted(ProjectOperationBean beanOperation) {
        if (loginContext == null) return Boolean.TRUE;
        if (getServiceProvider().getConfigurationManager().isPilotoMode()) return Boolean.TRUE;
        if (getServiceProvider().getConfigurationManager().viewDevActions()) return Boolean.TRUE;
        OperationPermission operationPermission = new OperationPermission(beanOperation);
        return permitted(loginContext.getSubject(), operationPermission);
    }

    // Driver actions skip the check when there is no LoginContext, in pilot mode, or when the
    // owning driver is not marked as secured. An action with no owning driver goes to the policy
    // check. Unlike operations, the development-actions setting has no effect here.
    public boolean permitted(DriverActionBean actionBean) {
        if (loginContext == null) return true;
        if (getServiceProvider().getConfigurationManager ().isPilotoMode ())return true;
        if (actionBean.getOwnerDriver() != null && !actionBean.getOwnerDriver().isSecurity()) return true;
        DriverActionPermission driverActionPermission = new DriverActionPermission(actionBean);
        return permitted(loginContext.getSubject(), driverActionPermission);
    }

    // For a named permission, only the no-LoginContext case skips the policy check.
    public boolean permitted(String permissionRequired) {
        if (loginContext == null) return Boolean.TRUE;
        SimplePermission permission = new SimplePermission(permissionRequired);
        return permitted(loginContext.getSubject(), permission);
    }

    // True whenever userProfiles is non-null, including an empty set.
    public boolean isLogged() {
        if (userProfiles != null) return true;
        return false;
    }

    // Opens the login flow. A first logon tries the configured logon window and returns at once
    // when that window handled the login. Otherwise a fresh dialog of the configured class is
    // built and configured under the lock, then opened through the window engine.
    public void showLoginDialog(IServiceProvider srvProvider, boolean isRelogon, ILoginCallback newCallBack) {
        if (!isRelogon && showLogonWindow(newCallBack)) return;
        // Data node the dialog reads and writes through setDataToDataService.
        IDataServiceNode node = srvProvider.getDataService().createDataServiceNode("Logon");
        synchronized (this) {
            this.callBack = newCallBack;
            if (isRelogon) {
                // A new dialog instance is built on each call. A class that cannot be instantiated
                // yields null and the RuntimeException below.
                this.reloginDialog = createLoginDialog(this.reloginDialogClass);
                if (this.reloginDialog == null) throw new RuntimeException(getText("SM0004"));
                this.reloginDialog.setCanChangePassword(this.reloginDialogUpdatePass);
                this.reloginDialog.setRelogon(true);
                this.reloginDialog.setLoginListener(this);
                this.reloginDialog.setDataToDataService(node);
                this.reloginDialog.initialize();
            }
            else {
                this.loginDialog = createLoginDialog(this.loginDialogClass);
                if (this.loginDialog == null) throw new RuntimeException(getText("SM0005"));
                this.loginDialog.setCanChangePassword(this.loginDialogUpdatePass);
                this.loginDialog.setRelogon(false);
                this.loginDialog.setLoginListener(this);
                this.loginDialog.setDataToDataService(node);
                this.loginDialog.initialize();
            }
        }
        // Runs after the lock is released, so executeLogin, which takes the same lock, is not held
        // back by this call.
        srvProvider.getWindowEngine().openDialog(node, isRelogon ? this.reloginDialog : this.loginDialog);
    }

    /**
     * Janela de logon do LiteBranch: quando a classe de LoginDialog das preferencias de seguranca e
     * uma ILiteBranchLogonWindow, ela (modal) pede usuario e senha ate um logon aceito; um logon
     * recusado mostra o motivo e a janela volta. Retorna false para as outras classes.
     */
    private boolean showLogonWindow(ILoginCallback newCallBack) {
        ILiteBranchLogonWindow window;
        try {
            // Reflection doubles as the type test. A class without an (IServiceProvider, Frame)
            // constructor, or one that is not a logon-window type, ends in the catch and sends the
            // caller to the ILoginDialog path.
            window = (ILiteBranchLogonWindow) Class.forName(this.loginDialogClass)
                .getConstructor(IServiceProvider.class, Frame.class)
                .newInstance(getServiceProvider(), getServiceProvider().getArchitecturalDesktop());
        }
        catch (Exception notALogonWindow) {
            return false;
        }
        // Stored before the loop because the success path calls loginPerformed on it.
        this.callBack = newCallBack;
        // Only a successful login leaves this loop. Every Throwable, including a refusal from
        // runLogonServices, is logged and shown, and the window is shown again.
        while (true) {
            // Passing this manager lets the window deliver credentials through executeLogon, which
            // sets userInfo before connectJaas reads it.
            window.initialize(this);
            try {
                // Reset per attempt so failure details from an earlier attempt do not appear in
                // the next message.
                this.msgDetails = new StringBuilder();
                connectJaas();
                runLogonServices();
                callBack.loginPerformed();
                return true;
            }
            catch (Throwable t) {
                this.getServiceProvider().getLogManager().write("securityLogger", ILogManager.ERROR, getText("SM0011"), t);
                this.getServiceProvider().getArquitecturalActions().showMessage(null, 0, getText("SM0027"), t.getMessage());
            }
        }
    }

    /**
     * Servicos de logon; recusado por um deles (Cancel), a sessao aberta pelo mecanismo e encerrada.
     */
    private void runLogonServices() throws LoginException {
        // A non-null Cancel means one of the logon services refused the login.
        Cancel cancel = ServerSystem.logon();
        if (cancel != null) {
            // A forced logoff clears the profiles and the user session even when a mechanism
            // logoff fails, so the refused user is not left logged in.
            logoff(true);
            throw new LoginException(getText("SM0023"), cancel.getReason());
        }
    }

    /**
     * Usuario e senha entregues pela janela de logon do LiteBranch.
     */
    public void executeLogon(IDataServiceNode sessionUserNode) {
        // The user name is upper-cased before any mechanism sees it. The node must carry all four
        // simple objects read here.
        UserInfoBean user = new UserInfoBean();
        user.setUserName(sessionUserNode.getSimpleObject("UserName").getValue().toUpperCase());
        user.setPassword(sessionUserNode.getSimpleObject("UserPassword").getValue());
        user.setNewPassword(sessionUserNode.getSimpleObject("newUserPassword").getValue());
        user.setConfirmPassword(sessionUserNode.getSimpleObject("confNewUserPassword").getValue());
        this.userInfo = user;
    }

    public UserInfoBean getUserInfo() {
        return this.userInfo;
    }

    // Dialog path of a login. A relogon only checks credentials against the relogon mechanisms
    // (checkLocalCredentials), while a first login goes through JAAS and handle(). Success runs
    // the logon services, logs the user's levels and profiles, then either prompts about password
    // expiry or finishes the login. Failures are reported through the callback and send the dialog
    // back to retry.
    public void executeLogin(boolean isRelogon) {
        boolean result = false;
        try {
            synchronized (this) {
                this.msgDetails = new StringBuilder();
                // The same isRelogon flag picks the dialog here and again when closing or
                // retrying, so both uses refer to the dialog that called in.
                this.userInfo = (isRelogon ? this.reloginDialog : this.loginDialog).getUserInfo();
            }
            // connectJaas either returns true or throws, so result is false only when no relogon
            // mechanism accepted the credentials.
            if (isRelogon) result = checkLocalCredentials(this.userInfo);
            else result = connectJaas();
            synchronized (this) {
                // The else branch runs only after a refused relogon and puts that same dialog back
                // into retry mode.
                if (result) {
                    runLogonServices();
                    StringBuffer logMessage = new StringBuffer();
                    // On a relogon, checkLocalCredentials sets neither lastLoginMechanism nor
                    // userProfiles, so this log shows the values kept from the earlier login.
                    logMessage.append(getText("SM0007") + this.lastLoginMechanism.getName() + ".");
                    logMessage.append("\nNivel Real do Usuario: " + this.userInfo.getNivelReal());
                    logMessage.append("\nNivel Credenciado do Usuario: " + this.userInfo.getNivelCredenciado());
                    logMessage.append("\nNivel Atual do Usuario: " + this.userInfo.getNivelAtual());
                    logMessage.append("\nLista de perfis retornados para o usuario '" + this.userInfo.getUserName() + "':");
                    for (UserProfile profile : this.userProfiles) {
                        logMessage.append("\n\t" + profile);
                    }
                    this
                        .getServiceProvider()
                        .getLogManager()
                        .write("securityLogger", ILogManager.INFO, logMessage, null);
                    // Any successful login clears the invalid-attempt count.
                    loginAttempt = 0;
                    // -1 stands for no ExpireDays property in the user session and falls through
                    // to the normal finish below.
                    int iExpireDays = -1;
                    Object property = this
                        .getServiceProvider()
                        .getSessionManager()
                        .getUserSession()
                        .getProperty("ExpireDays");
                    if (property != null) {
                        String sExpireDays = property.toString();
                        // A non-numeric value throws NumberFormatException, which ends in the
                        // Throwable handler as a generic login error.
                        iExpireDays = Integer.parseInt(sExpireDays);
                    }
                    this.getServiceProvider().getLogManager().write(
                        this.getClass(),
                        ILogManager.INFO,
                        iExpireDays + " dias para a expiração da senha.");
                    // Example: with expirationDays=10 in the login configuration, ExpireDays=5
                    // prompts about the coming expiry, 0 forces a password change, and -1 or 15
                    // finish the login directly. The threshold is parsed only when the day count
                    // is positive.
                    if (iExpireDays > 0 && iExpireDays <= Integer.parseInt(this.getValueNovell("expirationDays"))) {
                        this.showMessageExpireDays(iExpireDays);
                    }
                    else if (iExpireDays == 0) {
                        this.showMessageExpirePassword(null);
                    }
                    else {
                        // Without a callback, the dialog stays open and nobody is notified.
                        if (callBack != null) {
                            (isRelogon ? this.reloginDialog : this.loginDialog).closeDialog();
                            callBack.loginPerformed();
                        }
                    }
                }
                else {
                    (isRelogon ? this.reloginDialog : this.loginDialog).retryLogin(Boolean.TRUE);
                }
            }
        }
        catch (InvalidLoginException ex) {
            // Invalid credentials count against Maximum_Login_Attempt. With the default of 3, the
            // first and second failures show the error and re-enable the dialog; the third raises
            // the count to 3 and restarts the application after the message.
            this
                .getServiceProvider()
                .getLogManager()
                .write("securityLogger", ILogManager.ERROR, getText("SM0001"), ex);
            // The increment stops once the count exceeds the maximum. With a maximum of 0 or
            // below, nothing is counted and the restart branch is not taken.
            if (Maximum_Login_Attempt > 0 && loginAttempt <= Maximum_Login_Attempt) loginAttempt++;
            if (Maximum_Login_Attempt > 0 && loginAttempt >= Maximum_Login_Attempt) {
                if (callBack != null) {
                    // Details that handle() collected in msgDetails are preferred over the
                    // exception's own details.
                    if (msgDetails != null && msgDetails.length() > 0) callBack.showLoginErrorMessage(
                        getText("SM0002"),
                        msgDetails.toString() + getText("SM0002"),
                        loginDialog);
                    else
                        callBack.showLoginErrorMessage(
                            getText("SM0002"),
                            ex.getDetails() + getText("SM0002"),
                            loginDialog);
                    // The restart happens only when a callback exists to show the message first.
                    ServiceProvider.getInstance().getSystemStartup().restartApplication();
                }
            }
            else {
                if (callBack != null) {
                    if (msgDetails != null && msgDetails.length() > 0) {
                        // This framework code is routed to the password-change flow instead of a
                        // plain error, and the exception's short message is used as its text.
                        if (ex.getFwCode().equals("GSEG0045")) {
                            this.showMessageExpirePassword(ex.getShortMessage());
                        }
                        else {
                            // An empty short message falls back to the SM0001 text.
                            callBack.showLoginErrorMessage(
                                !ex.getShortMessage().equals("") ? ex.getShortMessage() : getText("SM0001"),
                                msgDetails.toString(),
                                loginDialog);
                        }
                    }
                    else
                        callBack.showLoginErrorMessage(
                            !ex.getShortMessage().equals("") ? ex.getShortMessage() : getText("SM0001"),
                            ex.getDetails(),
                            loginDialog);
                }
                this.loginDialog.retryLogin(ex);
            }
        }
        catch (LoginException e) {
            // Other login failures, including a refusal from runLogonServices, do not count
            // towards the attempt limit.
            this
                .getServiceProvider()
                .getLogManager()
                .write("securityLogger", ILogManager.ERROR, getText("SM0011"), e);
            if (callBack != null) {
                if (msgDetails != null && msgDetails.length() > 0) callBack.showLoginErrorMessage(
                    e.getMessage(),
                    msgDetails.toString(),
                    loginDialog);
                else
                    callBack.showLoginErrorMessage(e.getMessage(), e.getDetails(), loginDialog);
            }
            this.loginDialog.retryLogin(e);
        }
        catch (Throwable t) {
            // Any other failure, such as a non-numeric ExpireDays value, gets a fixed message and
            // a retry.
            this
                .getServiceProvider()
                .getLogManager()
                .write("securityLogger", ILogManager.ERROR, "Falha ao executar o mecanismo de login.", t);
            callBack.showLoginErrorMessage(
                "Erro no processo de login.",
                "Falha ao executar o mecanismo de login.",
                this.loginDialog);
            this.loginDialog.retryLogin(true);
        }
    }

    // Reads the message properties file (config path plus getConfMessage) on every call and
    // returns the key's value. A missing or unreadable file is only logged; the lookup then
    // answers from whatever earlier loads left in currentConf, possibly null.
    public String getValue(String key) {
        try {
            File file = new File(
                ServiceProvider.getInstance().getConfigurationManager().getConfigPath()
                    + File.separatorChar
                    + ServiceProvider.getInstance().getConfigurationManager().getConfMessage());
            InputStream is = new FileInputStream(file);
            try {
                currentConf.load(is);
            }
            finally {
                // Closed in finally so that a failed load does not leave the file handle open.
                is.close();
            }
        }
        catch (FileNotFoundException e) {
            String msg = "Arquivo de propriedades não encontrado.";
            ServiceProvider.getInstance().getLogManager().write(
                getClass(),
                ILogManager.WARNING,
                "Arquivo de propriedades não encontrado.",
                e);
        }
        catch (IOException e) {
            String msg = "Erro ao abrir o arquivo de propriedades";
            ServiceProvider.getInstance().getLogManager().write(
                getClass(),
                ILogManager.WARNING,
                "Erro ao abrir o arquivo de propriedades",
                e);
        }
        return currentConf.getProperty(key);
    }

    // Same as getValue but reads the login configuration file named by getConfLogin. That file
    // supplies the expirationDays threshold and the boolean that chooses the password dialog.
    public String getValueNovell(String key) {
        try {
            File file = new File(
                ServiceProvider.getInstance().getConfigurationManager().getConfigPath()
                    + File.separatorChar
                    + ServiceProvider.getInstance().getConfigurationManager().getConfLogin());
            InputStream is = new FileInputStream(file);
            try {
                currentConf.load(is);
            }
            finally {
                is.close();
            }
        }
        catch (FileNotFoundException e) {
            String msg = "Arquivo de propriedades não encontrado.";
            ServiceProvider.getInstance().getLogManager().write(
                getClass(),
                ILogManager.WARNING,
                "Arquivo de propriedades não encontrado.",
                e);
        }
        catch (IOException e) {
            String msg = "Erro ao abrir o arquivo de propriedades";
            ServiceProvider.getInstance().getLogManager().write(
                getClass(),
                ILogManager.WARNING,
                "Erro ao abrir o arquivo de propriedades",
                e);
        }
        return currentConf.getProperty(key);
    }

    // Forces a password change. It shows the message (the text of property 3 when msg is null or
    // empty), flags the user info for a password change, and opens the password dialog variant
    // picked by the login configuration's boolean. A missing key parses as false, which selects
    // openNewPasswordDialog.
    public void showMessageExpirePassword(String msg) {
        if (msg == null || "".equals(msg)) msg = getValue("3");
        ServiceProvider
            .getInstance()
            .getArquitecturalActions()
            .showMessage(null, 0, getValue("1"), msg);
        // Goes through the singleton's security manager, so the flag lands on that manager's
        // userInfo.
        this.getServiceProvider().getSecurityManager().getUserInfo().setChangePassword(Boolean.TRUE);
        this.loginDialog.setSenhaNova(Boolean.TRUE);
        if (Boolean.parseBoolean(this.getValueNovell("novell")))
            this.loginDialog.openNewPasswordNovell();
        else
            this.loginDialog.openNewPasswordDialog();
    }

    // Warns that the password expires in expireDays days and lets the user choose. A result of 0
    // is logged with SELECTED_YES and leads to the password-change flow; any other result finishes
    // the login like the normal success path.
    public void showMessageExpireDays(int expireDays) throws Throwable {
        int res = -2;
        List<String> list = new ArrayList<String>();
        list.add(String.valueOf(expireDays));
        // Example: if property 2 reads "expires in *1* days", an expireDays of 5 gives "expires in
        // 5 days".
        String msg = this.replaceParameters(getValue("2"), list);
        res = ServiceProvider
            .getInstance()
            .getArquitecturalActions()
            .showMessage(
                null,
                2,
                getValue("1"),
                msg);
        if (res == 0) {
            this.getServiceProvider().getLogManager().write(
                this.getClass(),
                ILogManager.DEBUG,
                SELECTED_YES);
            this.getServiceProvider().getSecurityManager().getUserInfo().setChangePassword(Boolean.TRUE);
            this.loginDialog.setSenhaNova(Boolean.TRUE);
            if (Boolean.parseBoolean(this.getValueNovell("novell"))) {
                // In this variant the mechanism session is ended before the password dialog opens.
                this.lastLoginMechanism.executeLogoff(this.userInfo);
                this.loginDialog.openNewPasswordNovell();
            }
            else
                this.loginDialog.openNewPasswordDialog();
        }
        else {
            this.getServiceProvider().getLogManager().write(
                this.getClass(),
                ILogManager.DEBUG,
                SELECTED_NO);
            if (callBack != null) {
                loginDialog.closeDialog();
                callBack.loginPerformed();
            }
        }
    }

    // Notifies the callback before closing, then drops both dialogs so the next showLoginDialog
    // builds fresh ones. The dialog that matches isRelogon must exist for closeDialog to succeed.
    public void cancelLogin(boolean isRelogon) {
        if (callBack != null) {
            callBack.loginCancelled();
        }
        if (isRelogon) this.reloginDialog.closeDialog();
        else this.loginDialog.closeDialog();
        this.reloginDialog = null;
        this.loginDialog = null;
    }

    // Ends the session of lastLoginMechanism and the JAAS login. With forceFlag false, a failure
    // is shown to the user and false is returned with the login state kept. With forceFlag true,
    // the JAAS logout is retried, the profiles and user session are discarded, and true is
    // returned.
    public boolean logoff(boolean forceFlag) {
        try {
            if (lastLoginMechanism != null) {
                try {
                    // The contingency bridge stays locked while tasks are stopped and mechanisms
                    // log off. The finally block releases it even if a logoff throws.
                    ContingencyServiceBranchBridge.getInstance().lock();
                    BradescoKillContingencyTaskNotification killNotif =
                        new BradescoKillContingencyTaskNotification(true);
                    this.getServiceProvider().getObserverManager().throwNotification(killNotif);
                    this.getServiceProvider().getLogManager().write(
                        "securityLogger",
                        ILogManager.INFO,
                        getText("SM0031") + lastLoginMechanism.getName());
                    ServiceProvider.getInstance().getFastNoticeMananger().cleanFastNotice();
                    TaskService.getInstance().shutdown();
                    boolean useContingency =
                        ServiceProvider.getInstance().getConfigurationManager().useContingency();
                    if (useContingency) {
                        // When contingency is enabled, its mechanism logs off before the main one,
                        // and a status notification reports contingency as off.
                        if (lastLoginMechanism.getContingencyMechanism() != null) {
                            lastLoginMechanism.getContingencyMechanism().executeLogoff(getUserInfo());
                        }
                        BradescoContingencyStatusNotification contStatus =
                            new BradescoContingencyStatusNotification(false, false);
                        this.getServiceProvider().getObserverManager().throwNotification(contStatus);
                    }
                    lastLoginMechanism.executeLogoff(getUserInfo());
                }
                finally {
                    ContingencyServiceBranchBridge.getInstance().unlock();
                }
            }
            // Reached only if every mechanism step succeeded. Clearing userProfiles makes isLogged
            // false, while lastLoginMechanism and loginContext keep their values.
            if (loginContext != null) loginContext.logout();
            userProfiles = null;
            return true;
        }
        catch (LoginException loginEx) {
            if (lastLoginMechanism != null)
                this
                    .getServiceProvider()
                    .getLogManager()
                    .write(
                        "securityLogger",
                        ILogManager.ERROR,
                        getText("SM0030") + lastLoginMechanism.getName(),
                        loginEx);
            else
                this.getServiceProvider().getLogManager().write("securityLogger", ILogManager.ERROR, "SM0021", loginEx);
            if (!forceFlag) {
                // Contingency failures are logged but never shown to the user.
                if (!(loginEx instanceof ContingencyLoginException) && callBack != null)
                    callBack.showLogoffErrorMessage(getText("SM0029"), loginEx.getDetails());
            }
            else {
                if (loginContext != null) {
                    try {
                        loginContext.logout();
                    }
                    catch (javax.security.auth.login.LoginException lEx) {
                        lEx.getMessage();
                    }
                }
                userProfiles = null;
                // Only the forced path deletes the user session.
                this.getServiceProvider().getSessionManager().deleteUserSession();
            }
            return forceFlag;
        }
        catch (javax.security.auth.login.LoginException e) {
            // JAAS logout failures follow the same forced and non-forced rules as mechanism
            // failures.
            this.getServiceProvider().getLogManager().write("securityLogger", ILogManager.ERROR, "SM0021", e);
            if (!forceFlag) {
                if (callBack != null)
                    callBack.showLogoffErrorMessage(getText("SM0029"), e.getMessage());
            }
            else {
                if (loginContext != null) {
                    try {
                        loginContext.logout();
                    }
                    catch (javax.security.auth.login.LoginException lEx) {
                        lEx.getMessage();
                    }
                }
                userProfiles = null;
                this.getServiceProvider().getSessionManager().deleteUserSession();
            }
            return forceFlag;
        }
    }

    // Builds a new LoginContext and logs in, and the login modules call handle(), which runs the
    // mechanism chain with userInfo. An exception already of the application's LoginException type
    // is rethrown as is; any other JAAS failure is wrapped with the SM0012 text. The method either
    // returns true or throws.
    private boolean connectJaas() throws LoginException {
        prepareLoginContext();
        try {
            loginContext.login();
            return true;
        }
        catch (LoginException le) {
            throw le;
        }
        catch (javax.security.auth.login.LoginException e) {
            throw new LoginException(getText("SM0012"), e);
        }
    }

    // Creates the context for the configured entry with this manager as callback handler. A
    // missing entry or a refused security check is logged with SM0003 and rethrown as the
    // application's LoginException, and loginContext then keeps its previous value.
    private void prepareLoginContext() throws LoginException {
        try {
            loginContext = new LoginContext(NAME_LOGIN_CONTEXT, this);
        }
        catch (LoginException le) {
            this
                .getServiceProvider()
                .getLogManager()
                .write("securityLogger", ILogManager.ERROR, getText("SM0003"), le);
            throw le;
        }
        catch (SecurityException se) {
            this
                .getServiceProvider()
                .getLogManager()
                .write("securityLogger", ILogManager.ERROR, getText("SM0003"), se);
            throw new LoginException(getText("SM0003"), se);
        }
        catch (javax.security.auth.login.LoginException e) {
            this
                .getServiceProvider()
                .getLogManager()
                .write("securityLogger", ILogManager.ERROR, getText("SM0003"), e);
            throw new LoginException(getText("SM0003"), e);
        }
    }

    // JAAS callback handler. It tries each mechanism in order with userInfo, and the first one
    // returning profiles wins. An empty result logs that mechanism off and tries the next one; an
    // invalid-credential error stops the chain; any other error tries that mechanism's contingency
    // mechanism and then moves on. It then answers the callbacks, and the recorded exception stays
    // null when no failure was recorded.
    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        Set<Principal> principals = new HashSet<Principal>();
        LoginException exception = null;
        // Requires loginMechanisms to be non-null. The order is the order of the preferences file.
        for (int i = 0; i < loginMechanisms.length; i++) {
            try {
                this.userProfiles = loginMechanisms[i].executeLogin(this.userInfo);
                // Null or empty profiles count as a refusal by this mechanism. Its session is
                // logged off and the next mechanism is tried, and an empty set stays in
                // userProfiles.
                if (this.userProfiles == null || this.userProfiles.size() <= 0) {
                    this
                        .getServiceProvider()
                        .getLogManager()
                        .write(
                            "securityLogger",
                            ILogManager.ERROR,
                            getText("SM0015"),
                            new LoginException(getText("SM0015")));
                    loginMechanisms[i].executeLogoff(this.userInfo);
                }
                else {
                    setLoginVars(loginMechanisms[i], principals);
                    // Profiles that map to no Principal are logged with details, yet the loop
                    // still stops on this mechanism.
                    if (principals.isEmpty()) {
                        this.msgDetails.append("\n " + getText("SM0010") + loginMechanisms[i].getName() + " retornou:");
                        this.msgDetails.append("\n  - Lista de Perfis sem papeis associados:");
                        for (UserProfile profile : userProfiles) {
                            this.msgDetails.append("\n\t" + profile);
                        }
                        this
                            .getServiceProvider()
                            .getLogManager()
                            .write(
                                "securityLogger",
                                ILogManager.ERROR,
                                getText("SM0016") + ":\n" + this.msgDetails, new LoginException(
                                    getText("SM0016")));
                    }
                    break;
                }
            }
            catch (InvalidLoginException invalidLoginEx) {
                this.getServiceProvider().getLogManager().write(
                    "securityLogger",
                    ILogManager.INFO,
                    getText("SM0009") + loginMechanisms[i].getName() + ": " + getText("SM0013"),
                    invalidLoginEx);
                this.msgDetails.append("\n " + getText("SM0009") + loginMechanisms[i].getName() + ":");
                this.msgDetails.append("\n " + invalidLoginEx.getMessage());
                this.msgDetails.append(
                    "\n Detalhes: \n" + (invalidLoginEx.getDetails() != null ? invalidLoginEx.getDetails() : "") + "\n");
                // Invalid credentials are final, so later mechanisms are not tried.
                exception = invalidLoginEx;
                this.userProfiles = null;
                break;
            }
            catch (LoginException loginEx) {
                // Mecanismo de contingencia
                try {
                    // Contingency fallback: non-null profiles from it end the loop, and
                    // setLoginVars records the main mechanism as lastLoginMechanism.
                    if (loginMechanisms[i].getContingencyMechanism() != null) {
                        this.userProfiles = loginMechanisms[i].getContingencyMechanism().executeLogin(this.userInfo);
                        if (this.userProfiles != null) {
                            setLoginVars(loginMechanisms[i], principals);
                            if (userProfiles != null) break;
                        }
                    }
                }
                catch (LoginException e) {
                    // A contingency failure records an exception only on the last mechanism; on
                    // earlier ones the loop goes on to the next mechanism.
                    if ((loginMechanisms.length - 1) <= i) {
                        exception = new LoginException(getText("SM0012"), loginEx.getDetails());
                    }
                }
                // Fim do mecanismo de contingencia
                this.getServiceProvider().getLogManager().write(
                    "securityLogger",
                    ILogManager.INFO,
                    getText("SM0009") + loginMechanisms[i].getName(),
                    loginEx);
                this.msgDetails.append("\n " + getText("SM0009") + loginMechanisms[i].getName() + ":");
                // The time-out message is rewritten with an added label; other messages are copied
                // unchanged.
                this.msgDetails.append(
                    "\n " + (loginEx.getMessage().equalsIgnoreCase("Tempo limite de execução excedido.") ? "Tempo limite de execução excedido (time-out)." : loginEx.getMessage()));
                this.msgDetails.append(
                    "\n Detalhes: \n" + (loginEx.getDetails() != null ? loginEx.getDetails() : "") + "\n");
                // Cleared so that a failed mechanism leaves no profiles behind for isLogged.
                this.userProfiles = null;
                // Only a failure of the last mechanism becomes the reported exception. With three
                // mechanisms, failures of the first two are just logged and added to msgDetails.
                if ((loginMechanisms.length - 1) <= i) {
                    exception = new LoginException(getText("SM0012"), loginEx.getDetails());
                    LogUtils.info(this, getText("SM0033"));
                    LogUtils.info(this, loginEx.getDetails());
                }
            }
        }
        // Any callback type other than the three handled ones aborts with
        // UnsupportedCallbackException, after the mechanisms have already run.
        for (int i = 0; i < callbacks.length; i++) {
            if (callbacks[i] instanceof ProfileCallback) {
                ProfileCallback pc = (ProfileCallback) callbacks[i];
                pc.setPrincipals(principals);
            }
            else if (callbacks[i] instanceof AuthorizeCallback) {
                AuthorizeCallback ac = (AuthorizeCallback) callbacks[i];
                ac.setAuthorized(isLogged());
            }
            else if (callbacks[i] instanceof ExceptionCallback) {
                ExceptionCallback ec = (ExceptionCallback) callbacks[i];
                ec.setLoginException(exception);
            }
            else {
                throw new UnsupportedCallbackException(callbacks[i]);
            }
        }
    }

    // Records the winning mechanism and refreshes the login cache with userInfo and the profiles,
    // but only for non-relogon mechanisms. It then adds the principals of every profile to the
    // shared set. userProfiles must be non-null, and getPrincipalFromProfile may throw
    // LoginException for an unknown profile type.
    private void setLoginVars(ILoginMechanism mech, Set<Principal> principals) throws LoginException {
        lastLoginMechanism = mech;
        if (!mech.getRelogon()) {
            CacheLogin cl = new CacheLogin();
            cl.updateCache(userInfo, this.userProfiles, false);
        }
        for (UserProfile profile : userProfiles) {
            Set<Principal> principal = getPrincipalFromProfile(profile);
            principals.addAll(principal);
        }
    }

    // Raw Set of the current profiles, null when logged out.
    public Set getUserProfiles() {
        return this.userProfiles;
    }

    // Reads the security preferences file named by the multichannel configuration. Mechanisms are
    // loaded first, then both dialog sections, then the login-attempt limit.
    private void loadPreferences() {
        Element preferences = this
            .getServiceProvider()
            .getConfigurationManager()
            .loadDOMFile(
                this
                    .getServiceProvider()
                    .getMultChannelConfigurationManager()
                    .getFileConfigName("securityPreferences"));
        List<Element> mechanisms = preferences.getChildren("LoginMechanisms");
        List<Element> loginDialogs = preferences.getChildren("LoginDialog");
        List<Element> reloginDialogs = preferences.getChildren("ReLoginDialog");
        Element securityConfiguration = preferences.getChild("SecurityConfiguration");
        this.loadPreferencesLoginMechanisms(mechanisms);
        this.loadPreferencesDialog(loginDialogs);
        this.loadPreferencesReloginDialog(reloginDialogs);
        this.loadSecurityConfiguration(securityConfiguration);
    }

    // Reads the authorization preferences file and walks its mechanism entries, returning 0 in
    // every case.
    public int loadAuthorizationPreferences() {
        Element preferences = this.getServiceProvider().getConfigurationManager().loadDOMFile("BradescoAuthorizationPreferences.xml");
        List<Element> authorizationMechanisms = preferences.getChildren("AuthorizationMechanisms");
        for (int i = 0; i < authorizationMechanisms.size(); i++) {
            List<Element> mechanisms = authorizationMechanisms.get(i).getChildren("Mechanism");
            for (int x = 0; x < mechanisms.size(); x++) {
                mechanisms.get(x).getAttribute("name");
                mechanisms.get(x).getAttribute("class");
                mechanisms.get(x).getAttribute("level");
            }
        }
        return 0;
    }

    // A missing element or attribute keeps the current limit, 3 by default. An unparsable value
    // resets it to 3 and is logged.
    private void loadSecurityConfiguration(Element securityConfiguration) {
        if (securityConfiguration != null) {
            String maxLogin = securityConfiguration.getAttributeValue("maximumAttemptLogin");
            if (maxLogin != null) {
                try {
                    this.Maximum_Login_Attempt = Integer.parseInt(maxLogin);
                }
                catch (NumberFormatException nfe) {
                    this.Maximum_Login_Attempt = 3;
                    this
                        .getServiceProvider()
                        .getLogManager()
                        .write(
                            "securityLogger",
                            ILogManager.INFO,
                            getText("SM0008") + "maximumAttemptLogin",
                            null);
                }
            }
        }
    }

    // With several LoginDialog elements, the last one wins. The canUpdatePassword attribute must
    // be present, and only "true", in any letter case, enables a password change.
    private void loadPreferencesDialog(List<Element> loginDialogs) {
        for (Element e : loginDialogs) {
            loginDialogClass = e.getAttributeValue("class");
            loginDialogUpdatePass = e.getAttributeValue("canUpdatePassword").equalsIgnoreCase("true");
        }
    }

    // Applies the same rules as loadPreferencesDialog to the ReLoginDialog elements.
    private void loadPreferencesReloginDialog(List<Element> reloginDialogs) {
        for (Element e : reloginDialogs) {
            this.reloginDialogClass = e.getAttributeValue("class");
            this.reloginDialogUpdatePass = e.getAttributeValue("canUpdatePassword").equalsIgnoreCase("true");
        }
    }

    // Returns the process-wide ServiceProvider singleton; the provider passed to the constructor
    // goes only to the superclass.
    protected IServiceProvider getServiceProvider() {
        return ServiceProvider.getInstance();
    }

    // Reads each LoginMechanisms element in turn. A group with at least one loadable mechanism
    // replaces the array, so the last such group wins. Mechanisms that fail to load are skipped,
    // and the others keep their file order.
    private void loadPreferencesLoginMechanisms(List mechanisms) {
        for (Iterator itMechanisms = mechanisms.iterator(); itMechanisms.hasNext();) {
            List mechanism = ((Element) itMechanisms.next()).getChildren("Mechanism");
            Iterator itMechanism;
            ILoginMechanism temp;
            List<ILoginMechanism> ListloginMechanisms = new ArrayList<ILoginMechanism>(10);
            for (itMechanism = mechanism.iterator(); itMechanism.hasNext();) {
                Element m = (Element) itMechanism.next();
                m.getAttributeValue("name");
                if ((temp = loadMechanism(m)) != null) ListloginMechanisms.add(temp);
            }
            if (ListloginMechanisms.size() > 0) {
                int i = 0;
                loginMechanisms = new ILoginMechanism[ListloginMechanisms.size()];
                for (ILoginMechanism il : ListloginMechanisms) {
                    loginMechanisms[i] = il;
                    i++;
                }
            }
        }
    }

    // Instantiates one mechanism by reflection. constructorParams is split on ';' and each piece
    // is passed as a String, so "a;b" calls a (String, String) constructor. An absent or empty
    // value uses the no-argument constructor. String.split drops trailing empty pieces, so "a;;"
    // passes just "a". Any failure is logged with the mechanism name and yields null.
    private ILoginMechanism loadMechanism(Element node) {
        String nameMechanism = node.getAttributeValue("name");
        try {
            String className = node.getAttributeValue("class");
            String isRologon =
                node.getAttributeValue("isRelogon") != null ? node.getAttributeValue("isRelogon") : "false";
            String constructorParams = node.getAttributeValue("constructorParams");
            Class dlgLoginClass = Class.forName(className);
            // A null parameter-type array makes getConstructor look up the no-argument
            // constructor.
            Class[] argsClass = (Class[]) null;
            Object[] args = (Object[]) null;
            if (constructorParams != null && !"".equals(constructorParams)) {
                args = constructorParams.split(";");
            }
            else {
                args = new Object[0];
            }
            if (args.length > 0) {
                argsClass = new Class[args.length];
                for (int i = 0; i < args.length; i++) {
                    argsClass[i] = String.class;
                }
            }
            Constructor dlgLoginConstructor = dlgLoginClass.getConstructor(argsClass);
            // The class must implement ILoginMechanism; otherwise the cast fails and the catch
            // returns null.
            ILoginMechanism iloginMachanism = (ILoginMechanism) dlgLoginConstructor.newInstance(args);
            iloginMachanism.setName(nameMechanism);
            // isRelogon defaults to false when the attribute is absent.
            iloginMachanism.setRelogon(isRologon.equalsIgnoreCase("true"));
            return iloginMachanism;
        }
        catch (Throwable ignore) {
            this
                .getServiceProvider()
                .getLogManager()
                .write("securityLogger", ILogManager.ERROR, getText("SM0017") + nameMechanism, ignore);
        }
        return null;
    }

    // Maps one profile to Principal instances. Type 0 looks up the legacy name's role aliases in
    // mapProfile and turns each into a class under the roles package. Type 1 instantiates the
    // profile's own principal class, and any other type throws LoginException. Classes that cannot
    // be created are left out, so the result may be empty.
    public Set<Principal> getPrincipalFromProfile(UserProfile profile) throws LoginException {
        List<String> validCallers = new ArrayList<String>();
        validCallers.add("br.com.elnoza.branch.serviceImpl.contingencia.fw.FWSynchronizationExecutor");
        validCallers.add("br.com.elnoza.core.security.SecurityManager");
        // Continues only when one of these class names appears somewhere up the call stack;
        // otherwise a SecurityException is thrown.
        checkForInnerMethods(validCallers);

        Set<Principal> principals = new HashSet<Principal>();
        Principal principal = null;
        if (profile.getType() == 0) {
            List<String> jaasClasses = getJaasProfileFromLegacy(profile.getName());
            if (jaasClasses != null) {
                for (String jaasClass : jaasClasses) {
                    // Example: a legacy profile mapped to aliases A and B yields instances of the
                    // classes A and B under this package prefix.
                    principal = createPrincipalClass("br.com.elnoza.core.security.roles." + jaasClass);
                    if (principal != null) principals.add(principal);
                }
                return principals;
            }
            else {
                // A legacy profile without a role mapping is logged, and an empty set is returned.
                ServiceProvider.getInstance().getLogManager().write(
                    "securityLogger",
                    ILogManager.INFO,
                    getText("SM0006") + profile.getName());
            }
        }
        else if (profile.getType() == 1) {
            principal = createPrincipalClass(profile.getPrincipalClass());
            if (principal != null) principals.add(principal);
        }
        else {
            this
                .getServiceProvider()
                .getLogManager()
                .write("securityLogger", ILogManager.INFO, getText("SM0018"), null);
            throw new LoginException(getText("SM0018"), profile.toString());
        }
        return principals;
    }

    private List<String> getJaasProfileFromLegacy(String name) {
        return mapProfile.get(name);
    }

    // Builds mapProfile from the roles file. Each root child gives an alias plus a profiles child
    // whose entries name legacy profiles. Example: alias R1 listing P1 and P2, and alias R2
    // listing P1, give P1 -> [R1, R2] and P2 -> [R1]. An alias is not added twice to the same
    // profile. Any failure is logged, and the map keeps the entries parsed so far.
    private void loadParserRoles() {
        try {
            Element roles = getServiceProvider().getConfigurationManager().loadDOMFile("BradescoRoles.xml");
            List<Element> role = roles.getChildren();
            for (Element propertiesRoles : role) {
                String idRole = propertiesRoles.getAttributeValue("alias");
                List<Element> profiles = propertiesRoles.getChild("profiles").getChildren();
                for (Element profile : profiles) {
                    String nameProfile = profile.getValue();
                    List listRoles = mapProfile.get(nameProfile);
                    if (listRoles == null) {
                        List listaRoles = new ArrayList<String>(15);
                        listaRoles.add(idRole);
                        mapProfile.put(nameProfile, listaRoles);
                    }
                    else if (!listRoles.contains(idRole)) {
                        listRoles.add(idRole);
                        mapProfile.put(nameProfile, listRoles);
                    }
                }
            }
        }
        catch (Exception e) {
            getServiceProvider().getLogManager().write(
                "securityLogger",
                ILogManager.ERROR,
                "SM0019" + "BradescoRoles.xml",
                e);
        }
    }

    // A null result or a non-Principal object is logged and added to msgDetails, which must
    // already exist, as it does during a login. An exception is only logged. Both cases return
    // null, and the caller skips the entry.
    private Principal createPrincipalClass(String principalClass) throws LoginException {
        try {
            final Object principalObj = ReflectionUtils.newInstance(principalClass);
            if (principalObj == null || !(principalObj instanceof Principal)) {
                ServiceProvider.getInstance().getLogManager().write(
                    this,
                    ILogManager.ERROR,
                    "Não foi possivel localizar a classe do perfil: "
                        + principalClass
                        + " - Favor verificar a distribuição.");
                this.msgDetails.append("\n " + getText("SM0020"));
                this.msgDetails.append("\n ClassNotFound: " + principalClass);
                return null;
            }
            else return (Principal) principalObj;
        }
        catch (Exception ex) {
            ServiceProvider.getInstance().getLogManager().write(
                this,
                ILogManager.ERROR,
                "Não foi possivel localizar a classe do perfil: "
                    + principalClass
                    + " - Favor verificar a distribuição.");
            return null;
        }
    }

    // Requires a public no-argument constructor. Any failure is logged and null is returned, which
    // showLoginDialog turns into a RuntimeException.
    private ILoginDialog createLoginDialog(String className) {
        ILoginDialog loginDialogInstance = null;
        try {
            Class dlgLoginClass = Class.forName(className);
            Class[] argsClass = (Class[]) null;

            Constructor dlgLoginConstructor = dlgLoginClass.getConstructor(argsClass);
            Object[] args = new Object[0];
            loginDialogInstance = (ILoginDialog) dlgLoginConstructor.newInstance(args);
        }
        catch (Throwable ignore) {
            this
                .getServiceProvider()
                .getLogManager()
                .write("securityLogger", ILogManager.ERROR, "Erro ao inicializar tela de login (ILoginDialog) ", ignore);
        }
        return loginDialogInstance;
    }

    // Relogon check. Only mechanisms flagged as relogon are asked, and the first true result wins.
    // An invalid-credential error stops the search with false; other errors are logged and the
    // next mechanism is tried.
    public boolean checkLocalCredentials(UserInfoBean user) {
        boolean result = false;
        IDataServiceNode node = null;
        for (int i = 0; i < loginMechanisms.length; i++) {
            try {
                if (loginMechanisms[i].getRelogon()) {
                    this
                        .getServiceProvider()
                        .getLogManager()
                        .write(
                            "securityLogger",
                            ILogManager.INFO,
                            "checkLocalCredentials no mecanismo " + loginMechanisms[i].getName());
                    // The node argument is null on this path.
                    result = this.loginMechanisms[i].checkCredentials(node, user);
                    if (result) return result;
                }
            }
            catch (InvalidLoginException invalidLoginEx) {
                this
                    .getServiceProvider()
                    .getLogManager()
                    .write(
                        "securityLogger",
                        ILogManager.INFO,
                        getText("SM0009") + loginMechanisms[i].getName() + ": " + getText("SM0013"),
                        invalidLoginEx);
                return result;
            }
            catch (LoginException loginEx) {
                this
                    .getServiceProvider()
                    .getLogManager()
                    .write(
                        "securityLogger",
                        ILogManager.INFO,
                        getText("SM0009") + loginMechanisms[i].getName(),
                        loginEx);
            }
        }
        return result;
    }

    // Looks up the constant in the locale file named by the configuration. Any failure prints the
    // stack trace and returns an empty string, so messages built from it lose that part.
    public String getText(String constant) {
        String text = "";

        try {
            String fileName =
                this
                    .getServiceProvider()
                    .getConfigurationManager()
                    .getLiteBranchTextsResourceBundleName();
            text =
                this
                    .getServiceProvider()
                    .getLocaleManager()
                    .getFile(fileName)
                    .getValue(constant);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    // Replacing this mechanism changes which one logoff and executeRelogin use.
    public ILoginMechanism getLastLoginMechanism() {
        return this.lastLoginMechanism;
    }

    public void setLastLoginMechanism(ILoginMechanism lm) {
        this.lastLoginMechanism = lm;
    }

    // Unlike checkLocalCredentials, every mechanism is asked. A true result from a non-relogon
    // mechanism refreshes the login cache for the user without profiles. Invalid credentials are
    // rethrown at once, while other errors are skipped except on the last mechanism, where they
    // are rethrown. Returns false when no mechanism accepts and the last one did not throw.
    public boolean checkCredentials(IDataServiceNode node, UserInfoBean user) throws LoginException,
        InvalidLoginException {
        this
            .getServiceProvider()
            .getLogManager()
            .write(
                "securityLogger",
                ILogManager.DEBUG,
                "Chamada ao SecurityManager.checkCredentials. User = " + user.getUserName());
        for (int i = 0; i < loginMechanisms.length; i++) {
            try {
                this
                    .getServiceProvider()
                    .getLogManager()
                    .write(
                        "securityLogger",
                        ILogManager.DEBUG,
                        "Chamada ao checkCredentials no mecanismo: " + loginMechanisms[i].getName());
                boolean result = loginMechanisms[i].checkCredentials(node, user);
                this
                    .getServiceProvider()
                    .getLogManager()
                    .write(
                        "securityLogger",
                        ILogManager.DEBUG,
                        "Chamada ao checkCredentials retornou: " + result);
                if (result) {
                    if (!loginMechanisms[i].getRelogon()) {
                        this
                            .getServiceProvider()
                            .getLogManager()
                            .write(
                                "securityLogger",
                                ILogManager.DEBUG,
                                "Mecanismo de não relogon. Vai atualizar o cache para o user = "
                                    + user.getUserName());
                        CacheLogin cl = new CacheLogin();
                        cl.updateCache(user, null, true);
                    }
                    return result;
                }
            }
            catch (InvalidLoginException invalidLoginEx) {
                this
                    .getServiceProvider()
                    .getLogManager()
                    .write(
                        "securityLogger",
                        ILogManager.INFO,
                        getText("SM0009")
                            + loginMechanisms[i].getName()
                            + ": "
                            + getText("SM0013")
                            + ", DETALHES: \n" + invalidLoginEx.getDetails(),
                        invalidLoginEx);
                throw invalidLoginEx;
            }
            catch (LoginException loginEx) {
                this
                    .getServiceProvider()
                    .getLogManager()
                    .write(
                        "securityLogger",
                        ILogManager.INFO,
                        getText("SM0009") + loginMechanisms[i].getName(),
                        loginEx);
                // With a single mechanism, any LoginException it throws is rethrown.
                if (i == (loginMechanisms.length - 1)) throw loginEx;
            }
        }
        return false;
    }

    // Replaces the first *1* with the first parameter, *2* with the second, and so on.
    // Substitution stops at the first missing placeholder: with parameters [5, 7] and the text
    // "*1* of *3*", the result is "5 of *3*". A null text or list returns the text unchanged.
    private String replaceParameters(String szOrigin, List<String> vParameters) {
        String szText = szOrigin;
        if (vParameters == null || szText == null) return szText;
        int iParams = vParameters.size();
        for (int i = 0; i < iParams; i++) {
            String szKey = "*" + (i + 1) + "*";
            int index = szText.indexOf(szKey);
            if (index == -1) return szText;
            String prev = szText.substring(0, index);
            String next = szText.substring(index + szKey.length());
            szText = prev + vParameters.get(i) + next;
        }
        return szText;
    }

    // Overloads without userId or level default to a null userId, level 1 and a null position, and
    // all of them end in the full doAuthorization below.
    public String doAuthorization(
        IDataServiceNode argNode, 
        int userToAuthenticateType, 
        int authenticationType,
        boolean newUseCard, 
        IContainerObject output, 
        boolean enterPermitted, 
        Point position) throws BradescoBranchException {
        return doAuthorization(argNode, userToAuthenticateType, null, authenticationType, newUseCard, output, enterPermitted, 1, position);
    }    

    public String doAuthorization(IDataServiceNode argNode, int userToAuthenticateType, int authenticationType,
        boolean newUseCard, IContainerObject output, boolean enterPermitted) throws BradescoBranchException {
        return doAuthorization(argNode, userToAuthenticateType, null, authenticationType, newUseCard, output, enterPermitted, 1, null);
    }

    public String doAuthorization(
        IDataServiceNode argNode, 
        int userToAuthenticateType, 
        int authenticationType,
        boolean newUseCard, 
        IContainerObject output, 
        boolean enterPermitted, 
        int newLevelAuthentication, 
        Point position) throws BradescoBranchException {
        return doAuthorization(argNode, userToAuthenticateType, null, authenticationType, newUseCard,
            output, enterPermitted, newLevelAuthentication, position);
    }    

    public String doAuthorization(IDataServiceNode argNode, int userToAuthenticateType, int authenticationType,
        boolean newUseCard, IContainerObject output, boolean enterPermitted, int newLevelAuthentication)
            throws BradescoBranchException {
        return doAuthorization(argNode, userToAuthenticateType, null, authenticationType, newUseCard, output, enterPermitted, newLevelAuthentication, null);
    }

    public String doAuthorization(IDataServiceNode argNode, int userToAuthenticateType, String userId,
        int authenticationType, boolean newUseCard, IContainerObject output, boolean enterPermitted,
        int newLevelAuthentication) throws BradescoBranchException {
        return doAuthorization(argNode, userToAuthenticateType, userId, authenticationType,
            newUseCard, output, enterPermitted, newLevelAuthentication, null);
    }

    // Opens the authorization dialog and reads the user's choice from output afterwards. After the
    // dialog, the cancel flag wins, then Enter, then TAB; otherwise a non-empty CodFunc is
    // returned, or else null. output must be non-null whenever the level is 1.
    public String doAuthorization(IDataServiceNode argNode, int userToAuthenticateType, String userId,
        int authenticationType, boolean newUseCard, IContainerObject output, boolean enterPermitted,
        int newLevelAuthentication, Point position) throws BradescoBranchException {
        int controlStatistics = 0;
        try {
            // The handle from startRes is closed in the finally block, so the statistics end even
            // on early returns or exceptions.
            controlStatistics =
                OperationStatistics.startRes(argNode, "Autorizar", "Autorizante");
            LogUtils.info(this, "Inicio doAuthorization()");
            String infoLog =
                "- nodeName" + (argNode != null ? argNode.getNodeName() : null);
            infoLog = infoLog + ",  userToAuthenticateType " + userToAuthenticateType;
            infoLog = infoLog + ", userId " + userId;
            infoLog = infoLog + ", authenticationType " + authenticationType;
            infoLog = infoLog + ", newUseCard " + newUseCard;
            infoLog = infoLog + ", output " + output;
            infoLog = infoLog + ", enterPermitted " + enterPermitted;
            infoLog = infoLog + ", newLevelAuthentication " + newLevelAuthentication;
            infoLog = infoLog + ", position " + position;
            LogUtils.info(this, "Parametros: " + infoLog);
            IBradescoArquitecturalDialog dlg = null;
            // Runs before the level test, so it also executes when no dialog opens.
            this
                .getServiceProvider()
                .getSecurityManager()
                .loadAuthorizationPreferences();
            // Any level other than 1 returns null without opening a dialog.
            if (newLevelAuthentication != 1) return null;
            dlg =
                new AuthorizationDialog(argNode, getServiceProvider(), userToAuthenticateType,
                    userId, authenticationType, newUseCard, output, enterPermitted, position);
            LogUtils.info(this, "Abrindo AuthorizationDialog");
            this.getServiceProvider().getWindowEngine().openDialog(argNode, dlg);
            LogUtils.info(this, "Fechou AuthorizationDialog");
            // The flags are looked up after openDialog returns, and absent flags count as false.
            ISimpleObject cancel = output.getSimpleObject("cancel");
            ISimpleObject enter = output.getSimpleObject("Enter");
            ISimpleObject codFunc = output.getSimpleObject("CodFunc");
            ISimpleObject tab = output.getSimpleObject("TAB");
            if (cancel != null && cancel.getBooleanValue()) {
                LogUtils.info(this, "cancel");
                // A cancel blanks CodFunc in output, so the caller finds no code there.
                output.addSimpleObject("CodFunc").setValue("");
                return "cancel";
            }
            else if (enter != null && enter.getBooleanValue()) {
                return "enter";
            }
            else if (tab != null && tab.getBooleanValue()) {
                return "Tab";
            }
            // CodFunc is returned only when non-empty; an empty value gives null.
            if (codFunc != null && !"".equals(codFunc.getValue()))
                return codFunc.getValue();
            return null;
        }
        finally {
            OperationStatistics.endRes(controlStatistics);
        }
    }

    // Accepted only when one of the listed classes is on the call stack. It then replaces the
    // profiles that isLogged and logoff use.
    public void setUserProfiles(Set<UserProfile> profiles) {
        List<String> validCallers = new ArrayList<String>();
        validCallers.add("br.com.elnoza.branch.serviceImpl.contingencia.fw.FWSynchronizationExecutor");
        validCallers.add("br.com.elnoza.branch.aq.driver.fw.FwDriver");
        checkForInnerMethods(validCallers);
        userProfiles = profiles;
    }

    // Uses the same caller check. The principals are not stored here but published as a
    // notification for observers.
    public void setLoginContextPrincipals(Set<Principal> principals) {
        List<String> validCallers = new ArrayList<String>();
        validCallers.add("br.com.elnoza.branch.serviceImpl.contingencia.fw.FWSynchronizationExecutor");
        validCallers.add("br.com.elnoza.branch.aq.driver.fw.FwDriver");
        checkForInnerMethods(validCallers);
        BradescoSetPrincipalsNotification notif = new BradescoSetPrincipalsNotification(principals);
        ServiceProvider.getInstance().getObserverManager().throwNotification(notif);
    }

    // Scans every frame above the checked method, not only the direct caller, for a listed class
    // name. A match anywhere returns normally, and no match throws SecurityException.
    private void checkForInnerMethods(List<String> validCallers) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace () ;
        // frames 0 to 2 are getStackTrace, this check and the checked method of this class
        for (int i = 3; i < stackTrace.length; i++) {
            for (String validCaller : validCallers) {
                if (validCaller.equals(stackTrace[i].getClassName())) return;
            }
        }
        throw new SecurityException ("Invalid Caller");
    }

    // Unwraps the context item into its data-service node and delegates, with null staying null. A
    // node that is not a ContextNodeItem causes a ClassCastException.
    public boolean checkCredentials(IContextNodeItem node, UserInfoBean user) throws LoginException,
        InvalidLoginException {
        ContextNodeItem item = (ContextNodeItem) node;
        IDataServiceNode nodeItem = null;
        if (item != null) nodeItem = item.getWrapperNode();
        return this.checkCredentials(nodeItem, user);
    }

    // These context-item overloads unwrap node and output in the same way and delegate to the
    // matching data-service overload, with null staying null. Items of other implementations cause
    // a ClassCastException.
    public String doAuthorization(IContextNodeItem node, int userToAuthenticateType, int authenticationType,
        boolean newUseCard, IContainerItem output, boolean enterPermitted) throws BradescoBranchException {
        ContextNodeItem item = (ContextNodeItem) node;
        ContainerItem containerItem = (ContainerItem) output;
        IDataServiceNode nodeItem = null;
        if (item != null) nodeItem = item.getWrapperNode();
        IContainerObject outputItem = null;
        if (containerItem != null) outputItem = containerItem.getWrappedObject();
        return doAuthorization(nodeItem, userToAuthenticateType, authenticationType, newUseCard,
            outputItem, enterPermitted);
    }

    public String doAuthorization(IContextNodeItem node, int userToAuthenticateType, int authenticationType,
        boolean newUseCard, IContainerItem output, boolean enterPermitted, int newLevelAuthentication)
            throws BradescoBranchException {
        ContextNodeItem item = (ContextNodeItem) node;
        ContainerItem containerItem = (ContainerItem) output;
        IDataServiceNode nodeItem = null;
        if (item != null) nodeItem = item.getWrapperNode();
        IContainerObject outputItem = null;
        if (containerItem != null) outputItem = containerItem.getWrappedObject();
        return doAuthorization(nodeItem, userToAuthenticateType, authenticationType, newUseCard,
            outputItem, enterPermitted, newLevelAuthentication);
    }

    public String doAuthorization(IContextNodeItem node, int userToAuthenticateType, int authenticationType,
        boolean newUseCard, IContainerItem output, boolean enterPermitted, int newLevelAuthentication, Point position)
            throws BradescoBranchException {
        ContextNodeItem item = (ContextNodeItem) node;
        ContainerItem containerOutput = (ContainerItem) output;
        IDataServiceNode nodeItem = null;
        if (item != null) nodeItem = item.getWrapperNode();
        IContainerObject outputItem = null;
        if (containerOutput != null) outputItem = containerOutput.getWrappedObject();
        return doAuthorization(nodeItem, userToAuthenticateType, authenticationType, newUseCard,
            outputItem, enterPermitted, newLevelAuthentication, position);
    }

    public String doAuthorization(IContextNodeItem node, int userToAuthenticateType, int authenticationType,
        boolean newUseCard, IContainerItem output, boolean enterPermitted, Point position)
            throws BradescoBranchException {
        ContextNodeItem item = (ContextNodeItem) node;
        ContainerItem containerItem = (ContainerItem) output;
        IDataServiceNode nodeItem = null;
        if (item != null) nodeItem = item.getWrapperNode();
        IContainerObject outputItem = null;
        if (containerItem != null) outputItem = containerItem.getWrappedObject();
        return doAuthorization(nodeItem, userToAuthenticateType, authenticationType, newUseCard,
            outputItem, enterPermitted, position);
    }

    public String doAuthorization(IContextNodeItem node, int userToAuthenticateType, String userId,
        int authenticationType, boolean newUseCard, IContainerItem output, boolean enterPermitted,
        int newLevelAuthentication) throws BradescoBranchException {
        ContextNodeItem item = (ContextNodeItem) node;
        ContainerItem containerItem = (ContainerItem) output;
        IDataServiceNode nodeItem = null;
        if (item != null) nodeItem = item.getWrapperNode();
        IContainerObject outputItem = null;
        if (containerItem != null) outputItem = containerItem.getWrappedObject();
        return doAuthorization(nodeItem, userToAuthenticateType, userId, authenticationType,
            newUseCard, outputItem, enterPermitted, newLevelAuthentication);
    }

    public String doAuthorization(IContextNodeItem node, int userToAuthenticateType, String userId,
        int authenticationType, boolean newUseCard, IContainerItem output, boolean enterPermitted,
        int newLevelAuthentication, Point position) throws BradescoBranchException {
        ContextNodeItem item = (ContextNodeItem) node;
        ContainerItem containerItem = (ContainerItem) output;
        IDataServiceNode nodeItem = null;
        if (item != null) nodeItem = item.getWrapperNode();
        IContainerObject outputItem = null;
        if (containerItem != null) outputItem = containerItem.getWrappedObject();
        return doAuthorization(nodeItem, userToAuthenticateType, userId, authenticationType,
            newUseCard, outputItem, enterPermitted, newLevelAuthentication, position);
    }

    // Logs in again with the stored userInfo through lastLoginMechanism while keeping the session
    // attributes. The attributes are copied before the mechanism login and written back to the
    // session fetched afterwards, so they reach whichever session is current at that point.
    public void executeRelogin() throws InvalidLoginException, LoginException {
        LogUtils.info(this, "Executando relogin");
        IUserSession us = this.getServiceProvider().getSessionManager().getUserSession();
        Map<Object, Object> attributesCopy = new HashMap<Object, Object>();
        for (Object key : us.getAttributesKey()) {
            attributesCopy.put(key, us.getAttribute(key));
        }
        // Read through the singleton's security manager rather than this instance's fields.
        UserInfoBean userInfo = ServiceProvider.getInstance().getSecurityManager().getUserInfo();
        ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism().executeLogin(userInfo);
        us = this.getServiceProvider().getSessionManager().getUserSession();
        for (Object key : attributesCopy.keySet()) {
            us.setAttribute(key, attributesCopy.get(key));
        }
    }

    // Asks every configured mechanism to revalidate, in order. The try surrounds the whole loop,
    // so a failure is logged and the remaining mechanisms are skipped.
    public void executeRevalidate() {
        try {
            LogUtils.info(this, "Executando revalidação de ticket");
            ILoginMechanism[] mechanisms =
                ServiceProvider.getInstance().getSecurityManager().getLoginMechanisms();
            for (ILoginMechanism mechanism : mechanisms) {
                LogUtils.info(this, "Executando o mecanismo: " + mechanism.getName());
                mechanism.revalidate();
            }
        }
        catch (Throwable ex) {
            LogUtils.error(this, "Erro na revalidação", ex);
        }
    }

}
