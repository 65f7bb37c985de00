/*
 * Windows variant. Shutdown uses native calls in the WindowsNative library, and restart runs
 * shutdown.exe. The screen-saver and foreground-window operations delegate directly to native
 * functions. The timed shutdown overloads block the calling thread for the whole delay and then
 * shut down, while the restart overloads pass the delay to shutdown.exe and return immediately.
 */
package br.com.elnoza.branch.util;

import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.notifications.IObserverManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

final class WindowsSystemOperation extends SystemOS {

	/**
	 * The native library is loaded when this nested class is first initialized, which is at the
	 * first native call rather than when the outer class is selected.
	 */
	static class JNIBridge {
		static {
			System.loadLibrary("WindowsNative");
		}

		private native static int shutdown(String s);

		private native static int restart();

		private native static int setTraceFile(String traceFileName);
		
		private native static boolean isScreenSaverRunning();
		
		private native static void disableForegroundLock();
		
		private native static void restoreForegroundLock();
		
		private native static void setForegroundWindow(long wnd);
	}

	@Override
	public void shutdown() {
	   log.write( SystemOS.class, ILogManager.DEBUG, 
	              "Desligando o terminal via WindowsNative.dll - método shutdown()");
		JNIBridge.shutdown( "" );
	}

	@Override
	public void shutdown(int delay) {
	   log.write( SystemOS.class, ILogManager.DEBUG, 
	              "Desligando o terminal via WindowsNative.dll - método shutdown, parâmetro delay: "+delay);
		try { 
			// The delay is in seconds: for example, 30 sleeps for 30000 ms. An interrupt ends the
			// wait early and the shutdown still runs.
			Thread.sleep(delay * 1000); 
		} catch (InterruptedException ie) { }
		
		JNIBridge.shutdown( "" );
	}

	@Override
	public void shutdown(int delay, String message) {
	   log.write( SystemOS.class, ILogManager.DEBUG, 
         "Desligando o terminal via WindowsNative.dll - método shutdown, parâmetro delay: "+delay+" , parâmetro message: "+message);
		
		// The message is raised as an info notification through the observer manager before the
		// wait starts, not after it.
		IObserverManager observer = ServiceProvider.getInstance().getObserverManager();
		BradescoMessageNotification notif = new BradescoMessageNotification(
				message, BradescoMessageNotification.MESSAGE_INFO_TYPE);
		observer.throwNotification(notif);
		
		try { 
			Thread.sleep(delay * 1000); 
		} catch (InterruptedException ie) { }
		
		JNIBridge.shutdown( "" );
	}

	@Override
	public void restart() {
		execute("shutdown.exe -r -t 0");
	}

	@Override
	public void restart(int delay) {
		// shutdown.exe receives the delay in seconds and schedules the restart itself, so this
		// call does not block.
		execute("shutdown.exe -r -t " + delay);
	}

	@Override
	public void restart(int delay, String message) {
		// The message is placed in double quotes after the -c option. Because Runtime.exec splits
		// on whitespace, each word still becomes its own argument.
		execute("shutdown.exe -r -t " + delay + " -c \"" + message + "\"");
	}

	@Override
	public boolean isScreenSaverRunning() {
		
		return JNIBridge.isScreenSaverRunning();
	}

    @Override
    public void disableForegroundLock() {
        JNIBridge.disableForegroundLock();
    }

    @Override
    public void restoreForegroundLock() {
        JNIBridge.restoreForegroundLock();
    }
    
    @Override
    public void setForegroundWindow(long wnd) {
        JNIBridge.setForegroundWindow(wnd);
    }
}
