package br.com.elnoza.core.aq.notifications;

import br.com.elnoza.core.enums.BeanAttribute;

/** Notifica que alguma atributo de um manu item foi modificado.
 */
public class BradescoMenuItemChangeNotification extends BradescoNotification{

	/**
	 * All three fields are set only by the constructor; there are no setters.
	 */
	private boolean value;
	private BeanAttribute property;
	private String transactionId;
	
	
	/** Instancia uma nova notification
	 * @param transactionid - identificador do MenuItem
	 * @param property - qual propriedade foi modificada
	 * @param value - novo valor da propriead. true ou false
	 */
	public BradescoMenuItemChangeNotification(String transactionid, BeanAttribute property, boolean value) {
		super();
		this.transactionId=transactionid;
		this.property=property;
		this.value=value;
	}

	/** retorna o novo valor da proporiedade
	 * @return true ou false
	 */
	public boolean getValue(){
		return value;
	}
	
	/** Identifica qual proporidade foi modifcada
	 * @return o atributo da propriedade
	 */
	public BeanAttribute getProperty(){
		return property;
	}
	
	/**
	 * Same identifier passed as transactionid to the constructor; null is stored as given.
	 */
	public String getTransactionId() {
		return transactionId;
	}
}
