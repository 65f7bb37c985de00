package br.com.elnoza.core.security;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.LoginException;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;

/**
* Interface for the login dialogs used in the login mechanisms.
 */
public interface ILoginDialog extends IBradescoArquitecturalDialog, IBeansBradescoDialog {

    /**
     * Returns the user information associated with this dialog iniciated with a login
     * @return UserInfoBean instance containing user informations
     */
    UserInfoBean getUserInfo();
    
    /**
     * Method to init the ILoginDialog
     */
    void initialize();    

    /**
     * Method to close the dialog
     */
    @Override
    void closeDialog();
    
    /**
     * Sets the LoginExecutor that carries on the login process for the login mechanism
     * @param listener An instance of LoginExecutor 
     */
    void setLoginListener(LoginExecutor listener);
    
    /**
     * Set the field that shows the change password option
     * @param canChangePassword A boolean to indicate the access to this functionality or not
     */
	void setCanChangePassword(boolean canChangePassword);
	
	/**
	 * Sets the ILoginDialog to re open to the user just retake credentials
	 * @param isProfileError Boolean assuming true if is profile error
	 */
	void retryLogin(boolean isProfileError);
	
	/**
	 * Sets the ILoginDialog to re open to the user just retake credentials
	 * 
	 * @param throwable - the exception received from the login
	 */
	void retryLogin(final LoginException throwable);
	
	/**
	 * Sets the field to tell to the login dialog that the user just gave finished a login and now he wants to open him usual profile
	 * @param isRelogon Boolean assuming TRUE if he already has opened his session admin
	 */
	void setRelogon(boolean isRelogon);
	
	/**
	 * Gets the IDataServiceNode instance of this dialog
	 * @return The IDataServiceNode of this dialog
	 */
	IDataServiceNode getNode();
	
	/**
	 * Opens a dialog to get the new password
	 */
	void openNewPasswordDialog();
	
	void openNewPasswordNovell();
    
    void setSenhaNova(boolean senhaNova);
}
