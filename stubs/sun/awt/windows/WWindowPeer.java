/* Stand-in (stubs/): small replacement for the Windows-only JDK class sun.awt.windows.WWindowPeer, which no registry serves and this JDK lacks; written from this project's callers. There is no native window handle on this system: getHWnd() is always 0, which the callers hand to SystemOS.setForegroundWindow (a logging no-op off Windows). */
package sun.awt.windows;

import java.awt.Component;

/**
 * Stands for the native peer of a window, which this system does not have.
 */
public class WWindowPeer {

	private WWindowPeer() {
	}

	/** A peer for {@code target}, never null. */
	public static WWindowPeer getPeerForTarget(Component target) {
		return new WWindowPeer();
	}

	/** The native window handle: always 0, there being none on this system. */
	public long getHWnd() {
		return 0L;
	}
}
