/* Stand-in (stubs/): small replacement for the old JDK class com.sun.awt.AWTUtilities, which no registry serves and this JDK lacks; written from this project's callers. It hands on to java.awt.Window.setOpacity. */
package com.sun.awt;

import java.awt.IllegalComponentStateException;
import java.awt.Window;

public final class AWTUtilities {

	private AWTUtilities() {
	}

	/**
	 * Sets the window's opacity (0 to 1). Where the system cannot make windows translucent (for
	 * example an X server without compositor, or a decorated window already shown) the window is
	 * left opaque and nothing is thrown.
	 */
	public static void setWindowOpacity(Window window, float opacity) {
		try {
			window.setOpacity(opacity);
		} catch (UnsupportedOperationException | IllegalComponentStateException e) {
		}
	}
}
