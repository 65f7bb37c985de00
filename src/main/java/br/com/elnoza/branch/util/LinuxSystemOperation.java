package br.com.elnoza.branch.util;

/**
 * Linux variant. Every operation hands the same command to SystemOS.execute.
 */
final class LinuxSystemOperation extends SystemOS {
    
    @Override
    public void shutdown() {
        execute("");
    }
    
    @Override
    public void shutdown(int delay) {
        execute("");
    }
    
    @Override
    public void shutdown(int delay, String message) {
        execute("");
    }
    
    @Override
    public void restart() {
        execute("");
    }
    
    @Override
    public void restart(int delay) {
        execute("");
    }
    
    @Override
    public void restart(int delay, String message) {
        execute("");
    }
    
    @Override
    public boolean isScreenSaverRunning() {
        execute("");
        // The screen saver is always reported as not running, whatever the command does.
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
    public void setForegroundWindow(long wnd) {
        execute("");
    }

}
