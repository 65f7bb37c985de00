/*
 * Adds the values from before and after a property change. Both start null and are set only
 * through setters.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoPropertyChangedNotification extends BradescoPropertyNotification{
	
	private Object newValue = null;
	private Object oldValue = null;
	
	public Object getPropertyNewValue(){
		return this.newValue;
	}
	
	public Object getPropertyOldValue(){
		return this.oldValue;
	}
	
	public void setPropertyNewValue(Object aValue){
		this.newValue = aValue;
	}
	
	public void setPropertyOldValue(Object aValue){
		this.oldValue = aValue;
	}

}
