package br.com.elnoza.core.aq.notifications;

import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.KeyStroke;

/**
 * Notificação de gerênciamento de atalhos na aplicação.
 */
public class BradescoShortCutKeyNotification extends BradescoNotification {

	private KeyStroke keyStroke;
	private String title;
	private String tooltip;
	/**
	 * -1 means no command; both constructors always overwrite it with comm.
	 */
	private int command = -1;
	private AbstractButton widget;
	private ActionListener listener;
	
	/**
	 * Command codes 1 to 5 for getCommand; the constructors accept any int without checking.
	 */
	public static int INSERT = 1;
	public static int REMOVE = 2;
	public static int REMOVE_ALL = 3;
	public static int DISABLE = 4;
	public static int REPAINT = 5;

	/** Instancia uma nova notification do gerenciador de atalhos
	 * @param elem - tecla que é usada como atalho 
	 * @param text - título do menu item associado a esse atalho
	 * @param comm - qual é o comando a ser executado 
	 */
	public BradescoShortCutKeyNotification(KeyStroke elem,String text, int comm) {
		// Neither constructor sets widget or listener; they stay null until their setters run.
		this.command = comm;
		this.keyStroke=elem;
		this.title = text;
	}
	
	/** Instancia uma nova notification do gerenciador de atalhos
	 * @param elem - tecla que é usada como atalho 
	 * @param text - título do menu item associado a esse atalho
	 * @param comm - qual é o comando a ser executado 
	 * @param tooltip - tooltip associado ao menu item
	 */
	public BradescoShortCutKeyNotification(KeyStroke elem, String text, int comm, String tooltip) {
		this.command = comm;
		this.keyStroke=elem;
		this.title = text;
		this.tooltip= tooltip;
	}

	public KeyStroke getKeyStroke() {
		return keyStroke;
	}

	public void setKeyStroke(KeyStroke keyStroke) {
		this.keyStroke = keyStroke;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCommand() {
		return command;
	}

	public void setCommand(int command) {
		this.command = command;
	}

	public String getToolTip() {
		return tooltip;
	}

	public void setToolTip(String tooltip) {
		this.tooltip = tooltip;
	}

	public AbstractButton getWidget() {
		return widget;
	}

	public void setWidget(AbstractButton widget) {
		this.widget = widget;
	}

	public ActionListener getListener() {
		return listener;
	}

	public void setListener(ActionListener listener) {
		this.listener = listener;
	}	
}
