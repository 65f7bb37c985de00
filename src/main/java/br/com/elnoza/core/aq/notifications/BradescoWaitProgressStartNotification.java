/*
 * Starts a wait-progress display that is either indeterminate or bounded by a minimum and maximum.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoWaitProgressStartNotification extends BradescoWaitProgressMessageNotification {
	
	private boolean progressIndeterminated = false;
	private int minimum = 0;
	private int maximum = 0;
	
	/**
	 * Minimum and maximum stay 0 whatever the flag is.
	 */
	public BradescoWaitProgressStartNotification(String newMessage, boolean ind) {
		super(newMessage);
		progressIndeterminated = ind;
	}
	
	/**
	 * Always determinate; min and max are stored unchecked, so min may exceed max.
	 */
	public BradescoWaitProgressStartNotification(String newMessage, int min, int max) {
		super(newMessage);
		progressIndeterminated = false;
		minimum = min;
		maximum = max;
	}
	
	public int getMinimum() {
		return minimum;
	}
	
	public int getMaximum() {
		return maximum;
	}
	
	public boolean isIndeterminated(){
		return progressIndeterminated;
	}
}
