/*
 * Mutable notification carrying a user string and a cash account string. Both are set by the
 * constructor and can be replaced through setters.
 */
package br.com.elnoza.core.aq.notifications;

public class BradescoCashInformationNotification extends BradescoNotification {
	
	/**
	 * These fields are package-private, so classes in this package can write them directly without
	 * going through the setters.
	 */
	String usuario;
	String contaCaixa;
	
	
	public BradescoCashInformationNotification(String User,String contaCaixa2) {
		super();
		this.usuario = User;
		this.contaCaixa = contaCaixa2;
	}


	public String getContaCaixa() {
		return contaCaixa;
	}


	public void setContaCaixa(String contaCaixa) {
		this.contaCaixa = contaCaixa;
	}


	public String getUsuario() {
		return usuario;
	}


	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	
	
}
