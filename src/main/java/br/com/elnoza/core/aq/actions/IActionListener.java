package br.com.elnoza.core.aq.actions;

public interface IActionListener {
    
    /**
     * Overload without a cause. The Throwable overload below carries the failure cause.
     */
    void actionClosed();

    /**
     * Este método deverá ser chamado para informar que uma ação foi executada.
     *  
     * Implementar separadamente.
     * Deve ser chamado quando uma Action é executada, 
     * avisando que ela foi executada. 
     * 
     */
    void actionClosed(Throwable th);
    
}
