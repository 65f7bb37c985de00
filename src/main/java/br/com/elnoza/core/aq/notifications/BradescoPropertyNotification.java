/*
 * Base for property notifications; the name stays null until setPropertyName is called.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoPropertyNotification extends BradescoNotification{

	private String propertyName = null;
	 
	public String getPropertyName(){
		return this.propertyName;
	}
	
	public void setPropertyName(String aName){
		propertyName = aName;
	}
}
