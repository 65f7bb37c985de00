/*
 * Carries one visibility flag, set at construction and read through isVisible.
 */
package br.com.elnoza.core.aq.notifications;

/**
 * Notificador de desbloqueio da aplicação
 */
public class BradescoVisibleLockWindowNotification extends BradescoNotification {

	boolean visible;
	
	 public BradescoVisibleLockWindowNotification(boolean visible) {
	  super();
	  this.visible=visible;
	 }
	 
	 public boolean isVisible(){
	  return visible;
	 }
}
