/* Stand-in (stubs/): small replacement for the Windows-only JDK class com.sun.java.swing.plaf.windows.WindowsInternalFrameUI, which no registry serves and this JDK lacks; written from this project's callers. It adds nothing to the basic internal frame UI. */
package com.sun.java.swing.plaf.windows;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicInternalFrameUI;

public class WindowsInternalFrameUI extends BasicInternalFrameUI {

	public static ComponentUI createUI(JComponent c) {
		return new WindowsInternalFrameUI((JInternalFrame) c);
	}

	public WindowsInternalFrameUI(JInternalFrame frame) {
		super(frame);
	}
}
