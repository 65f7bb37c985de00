/*
 * Declares the security service contract: permission checks by bean or by name, login state and
 * the login dialog, user info and profiles, credential checks, relogin and revalidation. It also
 * declares the doAuthorization family, which returns a String and may throw
 * BradescoBranchException. Every overload taking an IDataServiceNode is deprecated in favour of
 * overloads taking IContextNodeItem and IContainerItem. Login data is pushed in through
 * setLastLoginMechanism, setUserProfiles and setLoginContextPrincipals.
 */
package br.com.elnoza.core.aq.service;

import br.com.elnoza.core.aq.context.items.IContainerItem;
import br.com.elnoza.core.aq.context.items.IContextNodeItem;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.InvalidLoginException;
import br.com.elnoza.core.aq.exceptions.LoginException;
import br.com.elnoza.core.beans.DriverActionBean;
import br.com.elnoza.core.beans.ProjectOperationBean;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.beans.UserProfile;
import br.com.elnoza.core.security.ILoginCallback;

import java.awt.Point;
import java.security.Principal;
import java.util.Set;

public interface ISecurityManager extends IMultiChannelService{

    /**
     * Four distinct int codes from 0 to 3, named for which user is meant to act; they are plain
     * ints, so the compiler does not check them.
     */
    int SAME_USER = 0;

    int OTHER_USER = 1;

    int ANY_USER = 2;

    int SPECIFY_USER = 3;

    /**
     * Shares value 1 with OTHER_USER, so an int holding 1 cannot say which of the two sets it came
     * from.
     */
    int PASSWORD_AUTHENTICATION = 1;

    String LOGGER_NAME = "securityLogger";

    /**
     * Three permitted overloads check an operation bean, a driver action bean or a permission
     * name.
     */
    boolean permitted( ProjectOperationBean oper);

    boolean permitted(DriverActionBean operation);

    boolean permitted( String permName);

    ILoginMechanism[] getLoginMechanisms();

    boolean isLogged();

    void showLoginDialog( IServiceProvider componentIn, boolean isRelogon, ILoginCallback callback);

    UserInfoBean getUserInfo();

    /**
     * Raw Set with no element type, while setUserProfiles takes Set<UserProfile>, so readers cast
     * elements themselves.
     */
    Set getUserProfiles();

    boolean logoff(boolean closeConnection);

    boolean checkLocalCredentials(UserInfoBean userInfo);

    ILoginMechanism getLastLoginMechanism();

    void setLastLoginMechanism( ILoginMechanism mechanism);

    @Deprecated
    boolean checkCredentials(IDataServiceNode accessData, UserInfoBean userInfo) throws LoginException, InvalidLoginException;

    /**
     * Replaces the deprecated IDataServiceNode form and declares the same two exceptions for a
     * failed check.
     */
    boolean checkCredentials(IContextNodeItem context, UserInfoBean value) throws LoginException, InvalidLoginException;

    int loadAuthorizationPreferences();

    /**
     * Deprecated overloads are told apart only by arity and by where a String or a Point appears,
     * so argument order must match exactly.
     */
    @Deprecated
    String doAuthorization(IDataServiceNode context, int currentUserId, int authUserId, boolean isSameUser, IContainerObject dados, boolean s, int level, Point windowPosition) throws BradescoBranchException;

    @Deprecated
    String doAuthorization(IDataServiceNode context, int currentUserId, int authUserId, boolean isSameUser, IContainerObject dados, boolean s, Point windowPosition) throws BradescoBranchException;

    @Deprecated
    String doAuthorization(IDataServiceNode context, int intwsSetting,String senha_cx_nu_usuario, int id_operateur, boolean sameUser, IContainerObject dados, boolean s, int authLevel, Point windowPosition) throws BradescoBranchException;

    /**
     * Same parameter types as the first deprecated overload without the Point, so its trailing int
     * fills the slot that overload calls level.
     */
    @Deprecated
    String doAuthorization(IDataServiceNode context, int intwsSetting, int nrContadorOperacao, boolean ilIdentificoUsuario, IContainerObject dados, boolean s, int identificaSupervisor) throws BradescoBranchException;

    @Deprecated
    String doAuthorization(IDataServiceNode context, int intwsSetting, int nrContadorOperacao, boolean ilIdentificoUsuario, IContainerObject dados, boolean s) throws BradescoBranchException;

    @Deprecated
    String doAuthorization(IDataServiceNode context, int intwsSetting,String senha_cx_nu_usuario, int id_operateur, boolean sameUser, IContainerObject dados, boolean s, int grauSeguranca) throws BradescoBranchException;

    void setUserProfiles( Set<UserProfile> profiles);

    void setLoginContextPrincipals( Set<Principal> loginPrincipals);

    /**
     * Declared to throw LoginException when principals cannot be produced for the profile.
     */
    Set<Principal> getPrincipalFromProfile( UserProfile profile) throws LoginException;

    /**
     * Names its fourth argument authorizedByAnyUser, while the overloads below put a boolean
     * called remoteAuth in the same slot; rely on the implementation, not the names.
     */
    String doAuthorization(IContextNodeItem context, int currentUserId, int authUserId, boolean authorizedByAnyUser, IContainerItem driverData, boolean usingPassword, int reasonCode) throws BradescoBranchException;

    String doAuthorization(IContextNodeItem context, int intwsSetting, String senha_cx_nu_usuario, int id_operateur, boolean sameUser, IContainerItem dados, boolean s, int grauSeguranca) throws BradescoBranchException;

    /**
     * Same as the previous overload plus a Point for the window position.
     */
    String doAuthorization(IContextNodeItem context, int intwsSetting, String senha_cx_nu_usuario, int id_operateur, boolean sameUser, IContainerItem dados, boolean s, int authLevel, Point windowPosition) throws BradescoBranchException;

    String doAuthorization(IContextNodeItem context, int currentUserId, int authUserId, boolean remoteAuth, IContainerItem driverData, boolean usingPassword, int reasonCode, Point windowPosition) throws BradescoBranchException;

    String doAuthorization(IContextNodeItem context, int currentUserId, int authUserId, boolean remoteAuth, IContainerItem driverData, boolean usingPassword, Point windowPosition) throws BradescoBranchException;

    /**
     * Shortest IContextNodeItem overload: no reason code and no window position.
     */
    String doAuthorization(IContextNodeItem context, int currentUserId, int authUserId, boolean remoteAuth, IContainerItem driverData, boolean usingPassword) throws BradescoBranchException;

    /**
     * Declares InvalidLoginException and LoginException, so callers must handle a relogin that
     * fails.
     */
    void executeRelogin() throws InvalidLoginException, LoginException;

    void executeRevalidate();

}
