package br.com.elnoza.branch.util;

/**
 * The operating system of the tests, put in SystemOS.os: it records the restart it is asked for
 * instead of restarting this machine.
 */
public class RecordingSystemOS extends SystemOS {

	public volatile String restarted;

	public void restart() {
		restarted = "now";
	}

	public void restart(int delay) {
		restarted = String.valueOf(delay);
	}

	public void restart(int delay, String message) {
		restarted = delay + " " + message;
	}

	public void shutdown() {
	}

	public void shutdown(int delay) {
	}

	public void shutdown(int delay, String message) {
	}

	public boolean isScreenSaverRunning() {
		return false;
	}

	public void disableForegroundLock() {
	}

	public void restoreForegroundLock() {
	}

	public void setForegroundWindow(long wnd) {
	}
}
