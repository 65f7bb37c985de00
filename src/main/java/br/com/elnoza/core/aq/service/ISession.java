/*
 * Declares a session with an id, named properties set along with an extra object, and a separate
 * attribute store keyed by any object.
 */
package br.com.elnoza.core.aq.service;

import java.util.List;
import java.util.Set;

public interface ISession {

    public String getSessionId();

    public void setSessionId( String name);

    public Object getProperty( String name);

    /**
     * Takes an extra object beyond name and value; its meaning is left to the implementation.
     */
    public void setProperty( String name, Object value, Object extra);

    public void removeProperty( String name);

    public void removeAllProperties();

    /**
     * Raw List with no element type, so readers cast the names themselves.
     */
    public List getPropertyNames();

    public void setAttribute( Object id, Object sessionBean);

    public Object getAttribute( Object id);

    public Set<Object> getAttributesKey();

}
