/*
 * Abstract front for shutdown, restart, screen-saver and foreground-window operations. The
 * platform instance is chosen once, during class initialization, and published in the static os
 * field. Every subclass gets the log manager from the service provider in the package-private
 * constructor, so only classes in this package can extend it. Subclasses use execute to start
 * shell commands.
 */
package br.com.elnoza.branch.util;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.io.IOException;

public abstract class SystemOS {
    public static SystemOS os;
    protected ILogManager log;

    private static final String OS_WINDOWS="WINDOWS";
    
    static {
        // Windows is tested before Linux. An os.name that matches neither selects the variant that
        // only logs warnings. Building the instance here also runs the ServiceProvider lookup
        // during class initialization.
        if( isWindowsOS() ){
            os = new WindowsSystemOperation();
        }
        else if( isLinuxOS() ){
            os = new LinuxSystemOperation();
        }else{
            os = new DefaultSystemOperation();
        }
    }
    
    private static String getSystemOSProperty(){
        // The default value matches neither test, so a missing property selects the fallback
        // variant.
        return System.getProperty("os.name", "Unknow OS!");
    }
    
    public static boolean isWindowsOS(){
        // The match is a case-insensitive substring test: for example "Windows 10" becomes
        // "WINDOWS 10" and matches.
        if (getSystemOSProperty().toUpperCase().indexOf(OS_WINDOWS) != -1) {
            return true;
        }
        return false;
    }
    
    public static boolean isLinuxOS(){
        if (getSystemOSProperty().toUpperCase().indexOf("LINUX") != -1) {
            return true;
        }
        return false;
    }
    
    SystemOS(){
        log=ServiceProvider.getInstance().getLogManager();
    }
    
    public abstract void restart();
    public abstract void restart(int delay);
    public abstract void restart(int delay, String message);

    public abstract void shutdown();
    public abstract void shutdown(int delay);
    public abstract void shutdown(int delay, String message);
    
    public abstract boolean isScreenSaverRunning();

    public abstract void disableForegroundLock();
    public abstract void restoreForegroundLock();
    public abstract void setForegroundWindow(long wnd);
    
    protected void execute(String command){
        try {
            // Runtime.exec(String) splits the command on whitespace and starts the process without
            // waiting for it or reading its output. Only a failure to start the process is logged.
            Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            log.write( SystemOS.class,
                       ILogManager.ERROR,
                       "Falha em executar o comando: "+command, 
                       e);
        }
    }
}
