/*
 * Notification carrying a functional-error flag from its constructor. The field is
 * package-private, so code in the same package can change it.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoFunctionalErrorNotification extends BradescoNotification {
    boolean functionalError;

	public BradescoFunctionalErrorNotification( boolean fe ) {
		super();
		
		functionalError = fe;
	}
	
	public boolean isFunctionalError() {
		
		return functionalError;
	}
	
}
