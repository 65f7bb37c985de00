package br.com.elnoza.core.aq.actions;

/**
 * Exposes an action's run state together with its trigger and listener.
 */
public interface IActionAdapter {
    
	/**
	 * @return A ação já aconteceu?
	 */
	boolean hasActionExecuted();
	
	/**
	 * @return A ação está sendo executada?
	 */
    boolean isActionExecuting();
    
    void executeAction();

    /**
     * @return Quem sou eu?
     */
    IActionTrigger getActionTrigger();
    
    IActionListener getActionListener();
    
    void dispose();

    boolean hasExecutedOK();
}
