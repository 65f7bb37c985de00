package br.com.elnoza.core.aq.context.contants;

/**
 * Enumeration com os tipos de contextos oferecidos pela aplicação.
 * 
 */
public enum ContextType {
    /**
     * Scope of a context, as returned by IContext.getContextType.
     */
    APPLICATION, SESSION, OPERATION, DIALOG, CUSTOM_PANEL, SERVICE
}
