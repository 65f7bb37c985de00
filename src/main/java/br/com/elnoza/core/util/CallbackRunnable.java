/*
 * Holds a BradescoRunnable together with an IRunnableCallback, both set once in the constructor;
 * the class only stores and returns them and runs nothing.
 */
package br.com.elnoza.core.util;

public class CallbackRunnable {
    
    private BradescoRunnable runnable;
    private IRunnableCallback runnableCallback;        
    
    public CallbackRunnable(BradescoRunnable runnable,
                            IRunnableCallback runnableCallback) {
        this.runnable = runnable;
        this.runnableCallback = runnableCallback;
    }
    
    public BradescoRunnable getRunnable() {
        return runnable;
    }

    public IRunnableCallback getRunnableCallback() {
        return runnableCallback;
    }
}
