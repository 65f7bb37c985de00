/*
 * Notification with an optional ignore-state flag. The no-argument constructor leaves it false,
 * and the other constructor sets it from its argument.
 */
package br.com.elnoza.core.aq.notifications;


public class BradescoExecuteContingencyNotification extends BradescoNotification {
	
	private boolean ignoreState = false;
	
	public BradescoExecuteContingencyNotification() {
		super();
	}
	
    public BradescoExecuteContingencyNotification(boolean ignoreState) {
        super();
        this.ignoreState = ignoreState;
    }

    public boolean getIgnoreState(){
        return ignoreState;
    }
}
