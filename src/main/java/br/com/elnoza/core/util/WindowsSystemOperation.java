/*
 * Carries out the CopyOfSystemOSAntigo operations on Windows. Shutdown, screen saver and
 * foreground window calls go to native methods in JNIBridge. Restarts run shutdown.exe through
 * execute. The shutdown variants can wait on the calling thread first and can post a message to
 * observers.
 */
package br.com.elnoza.core.util;

import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.notifications.IObserverManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

final class WindowsSystemOperation extends CopyOfSystemOSAntigo {
	static class JNIBridge {

		static {
			// Runs when JNIBridge is first used, so a missing native library fails at the first
			// bridge call rather than when this class loads.
			System.loadLibrary("WindowsNative");
		}

		private static native int shutdown(String bla);

		private static native int restart();

		private static native int setTraceFile(String traceFileName);

		private static native boolean isScreenSaverRunning();

		private static native void disableForegroundLock();

		private static native void restoreForegroundLock();

		private static native void setForegroundWindow(long wnd);
	}

	@Override
	public void shutdown() {
		log.write(CopyOfSystemOSAntigo.class, ILogManager.DEBUG, "Desligando o terminal via WindowsNative.dll - método shutdown()");
		JNIBridge.shutdown("");
	}

	@Override
	public void shutdown(int delay) {
		log.write(CopyOfSystemOSAntigo.class, ILogManager.DEBUG, "Desligando o terminal via WindowsNative.dll - método shutdown, parâmetro delay: " + delay );
		try {
			// delay is in seconds and the wait blocks the caller; a delay of 30 sleeps 30000 ms,
			// and an interrupt cuts the wait short but the shutdown still runs.
			Thread.sleep(delay * 1000);
		} catch (InterruptedException e) {		
		}
		JNIBridge.shutdown("");
		
	}

	@Override
	public void shutdown(int delay, String message) {
		log.write(CopyOfSystemOSAntigo.class, ILogManager.DEBUG, "Desligando o terminal via WindowsNative.dll - método shutdown, parâmetro delay: " + delay + " , parâmetro message: " + message);
		IObserverManager observer = ServiceProvider.getInstance().getObserverManager();
		BradescoMessageNotification notif = new BradescoMessageNotification(message, BradescoMessageNotification.MESSAGE_INFO_TYPE);
		// The notification goes out before the wait, so the message is shown for the whole delay.
		observer.throwNotification(notif);
		
		try {
			Thread.sleep(delay * 1000);
		} catch (InterruptedException e) {		
		}
		
		JNIBridge.shutdown("");
	}

	@Override
	public void restart() {
		execute("shutdown.exe -r -t 0");
	}

	@Override
	public void restart(int delay) {
		// Here the delay goes to shutdown.exe as its -t value in seconds and the method returns
		// without waiting; restart(60) runs shutdown.exe -r -t 60.
		execute("shutdown.exe -r -t " + delay);
	}

	@Override
	public void restart(int delay, String message) {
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
