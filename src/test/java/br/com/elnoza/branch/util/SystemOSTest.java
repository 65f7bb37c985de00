package br.com.elnoza.branch.util;

import static org.junit.Assert.assertFalse;

import org.junit.Assume;
import org.junit.Test;

/**
 * The OS facade the screen-saver poll and the lock windows use must answer on this OS without
 * running an empty command.
 */
public class SystemOSTest {

	@Test
	public void screenSaverAndForegroundCallsAnswerOffWindows() {
		Assume.assumeFalse(SystemOS.isWindowsOS());
		assertFalse(SystemOS.os.isScreenSaverRunning());
		SystemOS.os.disableForegroundLock();
		SystemOS.os.setForegroundWindow(0L);
		SystemOS.os.restoreForegroundLock();
	}
}
