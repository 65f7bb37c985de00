package br.com.elnoza.core.aq.menu;

import br.com.elnoza.core.menu.MenuInfoBean;

import java.util.List;

/**
 * In MenuSECOService the deprecated begin and end do nothing, and hasTransactionActive always
 * returns false. rollback only runs when PreErrorHandler is on the call stack. The list methods
 * change items one by one, and applyChanges sends the repaint notification.
 */
public interface IMenuSECOService{	
	public static final String TRANSACTION_NOT_STARTED = "TRANSACTION_NOT_STARTED";
	public static final String TRANSACTION_STARTED_MSG = "Uma transação já foi iniciada. Não é possivel iniciar outra sem encerrar a existente"; 
	public static final String TRANSACTION_NOT_STARTED_MSG = "Uma transação não foi iniciada. Não é possivel iniciar outra sem encerrar a existente"; 
	public static final String TRANSACTION_STARTED = "TRANSACTION_STARTED";
	/**
	 * Message of the exception rollback throws when no PreErrorHandler frame is on the call stack.
	 */
	public static final String NOT_ALLOWED_CALLER = "O chamador nao é permitido chamar esse metodo";
	
	/**
	 * Inicia uma nova transação de menu
	 */
	@Deprecated
	public void begin();

	/**
	 * Fim de uma transaçao de menu
	 */	
	@Deprecated
	public void end();

	/**
	 * Faz o rollback das alterações de menu.
	 */	
	@Deprecated
	public void rollback();
	
	
	/**
	 * Verifica se existe uma transação ativa
	 */	
	@Deprecated
	public boolean hasTransactionActive();

	/**
	 * Habilita os menus da lista informada
	 * @param menuInfos 	lista dos itens do menu a serem habilitados
	 */
	public void habilitarItemMenus(List<MenuInfoBean> menuInfos);
	
	/**
	 * Desabilita os menus da lista informada
	 * @param menuInfos 	lista dos itens do menu a serem desabilitados
	 */	
	public void desabilitarItemMenus(List<MenuInfoBean> menuInfos);
	
	/**
	 * Mostra os menus da lista informada
	 * @param menuInfos 	lista dos itens do menu a serem mostrados
	 */	
	public void mostrarItemMenus(List<MenuInfoBean> menuInfos);	
	
	/**
	 * Oculta os menus da lista informada
	 * @param menuInfos 	lista dos itens do menu a serem ocultados
	 */	
	public void ocultarItemMenus(List<MenuInfoBean> menuInfos);
	
	/**
	 * Aplica as alterações feitas no menu
	 */
	public void applyChanges();
}
