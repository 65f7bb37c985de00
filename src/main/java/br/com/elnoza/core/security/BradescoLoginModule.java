package br.com.elnoza.core.security;

import br.com.elnoza.core.aq.exceptions.InvalidLoginException;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.BradescoSetPrincipalsNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IUserSession;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.IOException;
import java.security.Principal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;
import javax.security.sasl.AuthorizeCallback;

/**
 * Defines a method for the authentication of a Subject.
 * The implementation of the authentication process is the only difference between different LoginModules.
 */
public class BradescoLoginModule implements LoginModule, IObserver {

	private static final String VALUE_EMPTY = ""; //$NON-NLS-1$

	private CallbackHandler callbackHandler = null;

	private Subject subject = null;

	private Set<Principal> profiles = null;

	/**
	 * Default constructor, registers this module as observer of principal notifications.
	 */
	public BradescoLoginModule() {
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoSetPrincipalsNotification.class, null);
	}
	
	/**
	 * Method called to abort the login operation.
	 */
	@Override
	public boolean abort() throws LoginException {

		callbackHandler = null;
		subject = null;
		profiles = null;
		return Boolean.TRUE;

	}

	/**
	 * Method called to confirm the login operation, adding the profiles to the subject.
	 */
	@Override
	public boolean commit() throws LoginException {

		if (subject.isReadOnly()) {
			throw new LoginException("Subject.readOnly");
		}

		Set<Principal> principals = subject.getPrincipals();
		for (Principal principal : profiles) {
			principals.add(principal);
		}
		return Boolean.TRUE;

	}

	/**
	 * Method called after the creation of the LoginModule.
	 * @param newSubject The Subject to be authenticated
	 * @param newCallbackHandler An interface for the communication with the System throughout the processo of authentication.
	 *   For instance, a Callback Handler can must to interactive with the User in order to request authentication data.
	 * @param sharedState State information shared between the configured LoginModules.
	 * @param options Option values configured in the configuration of the user.
	 */
	@Override
	public void initialize(Subject newSubject, CallbackHandler newCallbackHandler, Map<String, ?> sharedState, Map<String, ?> options) {

		callbackHandler = newCallbackHandler;
		subject = newSubject;

	}

	/**
	 * Runs the callbacks and validates their results; the profiles are added to the subject by the Commit operation.
	 */
	@Override
	public boolean login() throws LoginException {

		ExceptionCallback ec = new ExceptionCallback();
		ProfileCallback pc = new ProfileCallback();
		AuthorizeCallback ac = new AuthorizeCallback(VALUE_EMPTY, VALUE_EMPTY);

		try {
			callbackHandler.handle(new Callback[] { ec, pc, ac });
		} catch (final IOException e) {
			ServiceProvider.getInstance().getLogManager().write(
							"securityLogger",
							ILogManager.ERROR, getText(ISecurityConstants.ERROR_LOGIN_MODULE),
							e);
			throw (LoginException) new LoginException(getText(ISecurityConstants.ERROR_LOGIN_MODULE)).initCause(e);
		} catch (final UnsupportedCallbackException e) {
			ServiceProvider.getInstance().getLogManager().write(
							"securityLogger",
							ILogManager.ERROR,
							getText(ISecurityConstants.ERROR_CALLBACK_LOGIN_MODULE), e);
			throw (LoginException) new LoginException(getText(ISecurityConstants.ERROR_CALLBACK_LOGIN_MODULE)).initCause(e);
		}

		LoginException exception = ec.getLoginException();
		boolean authorized = ac.isAuthorized();
		profiles = pc.getPrincipals();

		if (exception != null) {
			throw exception;
		}

		if (!authorized) {
			throw new InvalidLoginException(getText(ISecurityConstants.INVALID_LOGIN),
					getText(ISecurityConstants.INVALID_LOGIN_DETAIL));
		}
		
		if ((profiles == null) || (profiles.size() == 0)) {
			throw new br.com.elnoza.core.aq.exceptions.LoginException(getText(ISecurityConstants.ERROR_NO_ROLES_FOR_PROFILES));
		}
		
		IUserSession userSession = ServiceProvider.getInstance().getSessionManager().getUserSession();
		
		final List<String> nameList = userSession.getPropertyNames();
		for(final String prop : nameList) {
			ServiceProvider.getInstance().getLogManager().write("Dados Login", ILogManager.DEBUG, prop + ": " + userSession.getProperty(prop).toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}	
		
		return Boolean.TRUE;
	}

	/**
	 * Performs the operation of removing the Principals added in a previous logon.
	 */
	@Override
	public boolean logout() throws LoginException {

		if (subject.isReadOnly()) {
			throw new br.com.elnoza.core.aq.exceptions.LoginException(
					getText(ISecurityConstants.ERROR_LOGOUT_EXECUTE), getText(ISecurityConstants.ERROR_LOGOUT_EXECUTE_DETAILS));
		}

		Set principals = subject.getPrincipals();

		if (profiles != null) {

			Iterator iter = profiles.iterator();

			while (iter.hasNext()) {
				Object p = iter.next();
				if (principals.contains(p)) {
					principals.remove(p);
				}
			}

		}
		return Boolean.TRUE;
	}

	/**
	 * Returns the text according to the defined locale.
	 * @param constant Identifier of the text.
	 * @return The text according to the user's locale.
	 */
	public String getText(final String constant) {

		String text = VALUE_EMPTY;

		final String fileName = ServiceProvider.getInstance()
				.getConfigurationManager()
				.getLiteBranchTextsResourceBundleName();
		
		text = ServiceProvider.getInstance()
				.getLocaleManager().getFile(fileName).getValue(
						constant);

		return text;
	}

	@Override
	public void processNotification(final BradescoNotification aNotification) {

		if (aNotification instanceof BradescoSetPrincipalsNotification) {
			BradescoSetPrincipalsNotification notif = (BradescoSetPrincipalsNotification) aNotification;
			profiles = notif.getPrincipals();
		}

	}

}
