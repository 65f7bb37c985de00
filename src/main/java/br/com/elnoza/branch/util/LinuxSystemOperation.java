package br.com.elnoza.branch.util;

/**
 * Linux variant. Shutdown and restart go to the system shutdown command (the delay, given in
 * seconds, is rounded up to whole minutes); the screen saver is reported as not running and the
 * foreground-window operations have no equivalent here.
 */
final class LinuxSystemOperation extends SystemOS {
    
    @Override
    public void shutdown() {
        execute("shutdown -h now");
    }
    
    @Override
    public void shutdown(int delay) {
        execute("shutdown -h " + minutes(delay));
    }
    
    @Override
    public void shutdown(int delay, String message) {
        execute("shutdown -h " + minutes(delay) + " " + message);
    }
    
    @Override
    public void restart() {
        execute("shutdown -r now");
    }
    
    @Override
    public void restart(int delay) {
        execute("shutdown -r " + minutes(delay));
    }
    
    @Override
    public void restart(int delay, String message) {
        execute("shutdown -r " + minutes(delay) + " " + message);
    }
    
    @Override
    public boolean isScreenSaverRunning() {
        return false;
    }

    @Override
    public void disableForegroundLock() {
    }
    
    @Override
    public void restoreForegroundLock() {
    }
    
    @Override
    public void setForegroundWindow(long wnd) {
    }

    private static String minutes(int delaySeconds) {
        return "+" + ((delaySeconds + 59) / 60);
    }
}
