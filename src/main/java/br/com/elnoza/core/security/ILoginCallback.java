package br.com.elnoza.core.security;

/**
 * Interface providing a stardization of returning the events that happens during the processo of Login from the views to the Security Manager.
 * Using this Interface, the security manager will be able to handle the results from the login dialog and others dialogs showed to the user that
 * requires something iniciated by the login
 */
public interface ILoginCallback {
    /** Constants for messages */
    String TITLE_LOGIN_ERROR_MESSAGE = "SM0027";
    String TITLE_LOGOFF_ERROR_MESSAGE = "SM0031";
    String RETRY_ERROR_MESSAGE = "SM0028";
    String LOGOFF_ERROR_MESSAGE = "SM0032";
	
	void loginPerformed() throws Throwable;

	void loginCancelled();

	/**
	 * Shows a message error about the login error
	 * 
	 * @param title - the title of the error message
	 * @param message - the text of the error
	 * @param dlg - the dialog where the message will be shown
	 */
	void showLoginErrorMessage(String title, String message,
			ILoginDialog dlg);

	/**
	 * Shows a message error about the logoff error
	 * 
	 * @param title - the title of the error message
	 * @param message - the text of the error
	 */
	void showLogoffErrorMessage(String title, String message);
	
}
