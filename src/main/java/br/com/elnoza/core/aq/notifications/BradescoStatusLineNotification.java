package br.com.elnoza.core.aq.notifications;

public class BradescoStatusLineNotification extends BradescoNotification {

	private String message = null;
	
	
	/**
	 * Tipos possíveis de informação para a barra inferior da tela aberta.
	 * Qualquer alteração nas constantes, alterar também em "BradescoStatusLine".
	 */
	private int statusLineType = 1;
	public static final int PRINT_AUTENTICATION_TYPE = 1;
	
	
	/**
	 * Defaults to type 1 (PRINT_AUTENTICATION_TYPE). The other constructor and setMessageType
	 * accept any int unchecked.
	 */
	public BradescoStatusLineNotification(String newMessage) {
		super();
		message = newMessage;
		statusLineType = PRINT_AUTENTICATION_TYPE;
	}
	
	public BradescoStatusLineNotification(String newMessage, int type) {
		super();
		message = newMessage;
		statusLineType = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String newMensagem) {
		message = newMensagem;
	}
	
	/**
	 * Returns statusLineType; these codes are separate from the message type codes of
	 * BradescoMessageNotification.
	 */
	public int getMessageType() {
		return statusLineType;
	}
		
	public void setMessageType(int messageType) {
		statusLineType = messageType;
	}

}
