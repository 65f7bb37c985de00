package br.com.elnoza.core.windowengine;

import br.com.elnoza.core.actionsengine.operationsfactory.IDialogActionTrigger;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;

import java.beans.PropertyChangeListener;

/**
 * Representa uma janela no nível arquitetural, reconhecida pelas bibliotecas que precisam
 * identificar quando uma dialog foi aberta, ativada, fechada, etc.
 */
public interface IArquitecturalWindow {
	
	/**
	 * Activates a dialog at windows hierarchy
	 */
	void activate();

	/**
	 * Retorna o nome do dialog
	 * 
	 * @return nome do dialog
	 */
	public String getDialogAlias();
	
	
	/**
	 * Retorna o id do dialog
	 * @return identificado do windowengine do dialog
	 */
	int getWindowID();
	
	
	/**
	 * Retorna o id da windowengine do dialog pai
	 * @return dialog pai
	 */
	String getWindowParentID();
	
	
	/**
	 * Obter um valor indicando se a dialog em questão encontra-se aberta
	 * 
	 * @return opened Esse valor
	 */
	boolean isOpened();	
	
	
	/**
	 * Indicak se a dialog é modal.
	 * 
	 * @return true se dialog for MODAL, false oc.
	 */
	boolean isModal();
	
	
	/**
	 * Define o estado dessa dialog para a opção ABERTA
	 * @param argOpened aberta
	 */
	void setOpened(boolean argOpened);
	
	
	/**
	 * Obtém o nome da dialog
	 * 
	 * 
	 * @return Nome da dialog
	 */
	public String getDialogTitle();
	
	
	/**
	 * Habilita ou não o glass pane focs manager
	 * 
	 * @param glass esse valor
	 */
	void setGlassPaneFromFocusManager(boolean glass);
	
	/**
	 * Retorna a dialog atrela a essa windows
	 * 
	 * @return dialog referente
	 */
	IBradescoArquitecturalDialog getInternalComponent();
	
	
	/**
	 * Sets dialog's trigger
	 * 
	 * @param trigger dialog trigeer
	 */
	void setDialogActionTrigger(IDialogActionTrigger trigger);
	
	
	/**
	 * Retorna o action trigger dessa dialog
	 * 
	 * @return O action trigger dessa dialog
	 */
	IDialogActionTrigger getDialogActionTrigger();
	
	
	/**
	 * indica se uma tela está disabilitada ou não
	 * 
	 * @return disabilidate
	 */
	boolean isEnabled();
	
	
	/**
	 * Remove o property change listerner
	 * 
	 * @param propListener property change listener
	 */
	void removePropertyChangeListener(PropertyChangeListener propListener);
	
	
	/**
	 * Acrescenta o property change listerner
	 * 
	 * @param propListener property change listener
	 */
	void addPropertyChangeListener(PropertyChangeListener propListener);
	
	
	/** 
	 * Seta o busy da windows
	 * @param busy busy
	 */
	void setBusy(boolean busy);
	
	/**
	 * Desloca o foco para essa janela
	 */
	void requestFocus();
	

	/**
	 * Designa se dever ser mostrado um painer que inpede o usuário 
	 * de clicar em outras janelas do sistema
	 * 
	 * Podemos dizer que é um painel que priva a janela de segundo plano 
	 * 
	 * 
	 * @param value Se vlaor
	 */
	void useGlassPane(boolean value);
	
	/**
	 * Retorna o glass pane associado.
	 * 
	 * @return Mondal window glass pane
	 */
	ModalWindowGlassPane getGlassPane();
}
