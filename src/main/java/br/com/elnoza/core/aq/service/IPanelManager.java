package br.com.elnoza.core.aq.service;

/**
 * <h1>Serviço IPanelManager</h1>
 * <img src="{@docRoot}/../doc-files/IPanelManager.png" title="IPanelManager"></img>
 * <p>
 * Este serviço é responsável pela manipulação do IUtilityPanel de um {@link AbstractAction Action}. Ele visa atualizar as informações de um {@literal Panel}, fornecendo todos os meios apropriados para manipulação de um {@literal Panel}.
 * </p>
 */
public interface IPanelManager {
	/*
	 * Constante para mensagem
	 */
	String KILL_AB2_FOCUS  = "KILL_AB2_FOCUS";
	
	/*
	 * Valor definido para não tratamento de erros. 
	 */
	String RET_OK  = "0";
	
	/**
	 * Shares the AB2 prefix with KILL_AB2_FOCUS. Interface fields are implicitly public static
	 * final, and string constants like these are inlined into callers, so a changed value reaches
	 * callers only after they are recompiled.
	 */
	String MENU_ACTIVE = "AB2MenuActive";
	
	/**
	 * Paired with END_UPDATES_MENUS below; the two literals differ only in their first word.
	 */
	String BEGIN_UPDATES_MENUS = "BEGIN_UPDATES_MENUS";
	String END_UPDATES_MENUS   = "END_UPDATES_MENUS";
	String TRACE_SEPARATOR     = "-";
	String TEXT_EMPTY          = "";
	/**
	 * Inicializa o Painel de Menu dinâmico, com seu IDMenu e IDMenuRaiz.
	 *
	 * @param printOut the print out
	 */
	void beginPanelDinamico(final String printOut);

	/**
	 * Utilizado para atualização dos valores do Painel.
	 *
	 * @param printOut the print out
	 */
	void valoresPanel(final String printOut);

	/**
	 * Encerra a atualização do Painel Dinâmico.
	 */
	void endPanelDinamico();

	
	/**
	 * Inicializa o Painel 3290, indicando o IDMenu.
	 *
	 * @param printOut the print out
	 */
	void begin3290(final String printOut);

	/**
	 * Utilizado para encerrar o Painel 3290.
	 */
	void end3290();

	/**
	 * Inicializa a marcação do painel 3290, no campo valor DEB.
	 *
	 * @param printOut the print out
	 */
	void valorDebito(final String printOut);
	
	/**
	 * É a marcação do painel 3290, no campo valor CRED.
	 *
	 * @param printOut the print out
	 */
	void valorCredito(final String printOut);
	
	
	/**
	 * É a marcação do painel 3290, no campo valor EspC.
	 * @param printOut the print out
	 */
	void valorEspecie(final String printOut);
	
	/**
	 * Marcação do painel OP_02 no campo de MenuId.
	 * Sendo que esse Menu não possui campo via Panel OP_03 (Acao do Menu).
	 *
	 * @param printOut the print out
	 */
	void beginOp02(final String printOut);
	
	/**
	 * Encerra o Painel OP_02.
	 */
	void endOp02();
	
	/**
	 * Inicia o Recursos do Painel Dinâmico.
	 */
	void beginRecursos();
	
	/**
	 * Encerra o Recurso do Painel Dinâmico.
	 */
	void endRecursos();
	
	/**
	 * Valor de Recursos da {@link AbstractAction Action}
	 *
	 * @param printOut the print out
	 */
	void valorRecursos(final String printOut);

}
