package br.com.elnoza.core.aq.actions;

import java.util.Map;

/**
 * Describes one execution instance of an action: who owns it, where it was defined and how it
 * runs.
 */
public interface IActionTrigger {

    /**
     * Separator constants are part of the alias format, so changing them breaks aliases built with
     * the old values.
     */
    String OP_SEPARATOR = ".";

    /**
     * getExecutionMode is expected to return one of SYNC_MODE (0) or ASSYNC_MODE (1).
     */
    int SYNC_MODE = 0;

    int ASSYNC_MODE = 1;

    String ACTION_ALIAS_SEPARATOR = "|";
 
    /**
     * @return String
     */
    String getActionAlias();

    /**
     * @aq-rfc return Informe o alias do pacote que contenha a classe Uma ação deve ser executada, implementando ou a execute, ou a resume.
     * @return String
     */
    String getActionOwner();

    /**
     * @aq-rfc return Informe o alias da operação onde o script foi definido. Útil para Actions Globais, indicando com este alias o escopo de
     *         execução.
     * @return String
     */
    String getOperationAlias();
    
    /**
     * @return String
     */
    String getOperationParentId();

    /**
     * @aq-rfc return Informe um número exclusivo. Ele identificará a instancia particular de execução (ActionTrigger).
     * @return String
     */
    String getActionID();

    /**
     * @aq-rfc Quando este atributo for verdadeiro, especifica, ao final da operação, O container da operação será fechado e todas as proximas
     *         ActionTriggers, não serão executadas.
     * @return boolean
     */
    boolean isClosingContainer();

    /**
     * Atribui, em tempo de execução, um container da ação, abstraído de um objeto de visão.
     * @param argOpAccessor
     */
    void setContainerAccessor(IActionsContainerAccessor argOpAccessor);

    /**
     * @return IActionsContainerAccessor
     */
    IActionsContainerAccessor getContainerAccessor();

    /**
     * @return int
     */
    int getExecutionMode();

    /**
     * @return IActionListener
     */
    IActionListener getActionListener();
    
    /**
     * @aq-rfc obtém mapa de parâmetros da ação
     * @return Map
     */
    Map<String, String> getActionParams();
    
    /**
     * @aq-rfc Atribuir um mapa de parâmetros
     * @param argActionParams
     */
    void setActionParams(Map<String, String> argActionParams);
    
}
