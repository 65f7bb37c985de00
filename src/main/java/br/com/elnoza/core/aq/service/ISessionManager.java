/*
 * Declares creation, lookup and deletion of the user session, listeners for its property changes,
 * and a map from role names to string lists.
 */
package br.com.elnoza.core.aq.service;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Map;

public interface ISessionManager extends IMultiChannelService {

    /**
     * A property name constant that can be matched against the property name of a
     * PropertyChangeEvent.
     */
    public static final String USER_SESSION_STATUS_PROPERTY = "UserSessionStatus";

    public IUserSession createUserSession();
    
    /**
     * Overload that lets the caller choose the session id instead of leaving it to the
     * implementation.
     */
    public IUserSession createUserSession( String sessionId);
    public IUserSession getUserSession();

    public void deleteUserSession();

    public void addUserPropertyChangeListener( PropertyChangeListener listener);

    public void removeUserPropertyChangeListener( PropertyChangeListener listener);

    public Map<String, ArrayList<String>> getRoles();

}
