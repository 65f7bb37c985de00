/*
 * Notification with no data beyond its type, built through the implicit no-argument constructor.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoCleanMenuNotification extends BradescoNotification {

    private String instanceId;

    
}
