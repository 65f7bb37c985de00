/*
 * Fallback variant that SystemOS picks when os.name matches neither Windows nor Linux. Every
 * operation here only writes the same warning through the inherited log and does nothing else, and
 * isScreenSaverRunning returns false. Callers get no exception and no other sign that the request
 * was ignored.
 */
package br.com.elnoza.branch.util;

import br.com.elnoza.core.aq.service.ILogManager;

final class DefaultSystemOperation extends SystemOS {
    
    /**
     * Shared warning text. The overloads that take a message parameter must write
     * DefaultSystemOperation.message, because their parameter hides this field.
     */
    private static final String message = "Operação não implementada para essa plataforma.";
    
    @Override
    public void restart() {
        log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);    
    }
    
    @Override
    public void restart(int delay) {
        log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);    
    }
    
    @Override
    public void restart(int delay, String message) {
        // The caller's message is not logged: the qualified name picks the static field, not the
        // parameter.
        log.write(DefaultSystemOperation.class, ILogManager.WARNING, DefaultSystemOperation.message);    
    }
    
    @Override
    public void shutdown() {
        log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);    
    }
    
    @Override
    public void shutdown(int delay) {
        log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);
    }
    
    @Override
    public void shutdown(int delay, String message) {
        log.write(DefaultSystemOperation.class, ILogManager.WARNING, DefaultSystemOperation.message);    
    }
    
    @Override
    public boolean isScreenSaverRunning() {
        log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);
        // Returns false, the same answer the Linux variant gives.
        return false;
    }

    @Override
    public void disableForegroundLock() {
        log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);
    }
    
    @Override
    public void restoreForegroundLock() {
        log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);
    }
    
    @Override
    public void setForegroundWindow(long wnd) {
        log.write(DefaultSystemOperation.class, ILogManager.WARNING, message);
    }
}
