/*
 * Linux variant of CopyOfSystemOSAntigo in which every shutdown, restart, screen saver and window
 * override passes an empty string to the inherited execute, leaving the delay, message and window
 * arguments unused.
 */
package br.com.elnoza.core.util;

final class LinuxSystemOperation extends CopyOfSystemOSAntigo {

    @Override
    public void shutdown() {
        execute("");
    }
    
    @Override
    public void shutdown(final int delay) {
        execute(""); 
    }
    
    @Override
    public void shutdown(final int delay, final String message) {
        execute("");
    }
    
    @Override
    public void restart() {
        execute("");
    }
    
    @Override
    public void restart(final int delay) {
        execute("");
    }
    
    @Override
    public void restart(final int delay, final String message) {
        execute("");
    }
    
    @Override
    public boolean isScreenSaverRunning() {
        execute("");
        // Reports the screen saver as not running whatever execute does.
        return false;
    }
    
    @Override
    public void disableForegroundLock() {
        execute("");
    }
    
    @Override
    public void restoreForegroundLock() {
        execute("");
    }
    
    @Override
    public void setForegroundWindow(final long wnd) {
        execute("");
    }
    
}
