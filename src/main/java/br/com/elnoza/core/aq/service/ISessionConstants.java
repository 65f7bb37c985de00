/*
 * Holds session property keys for the security ticket and the user profiles.
 */
package br.com.elnoza.core.aq.service;

public interface ISessionConstants {

    public static final String SECURITY_TICKET_PROP = "ticket";

    public static final String USER_PROFILES = "PROFILES";
    
}
