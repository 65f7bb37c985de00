/* Stand-in (stubs/): small replacement for the Windows-only JDK class com.sun.java.swing.plaf.windows.WindowsMenuBarUI, which no registry serves and this JDK lacks; written from this project's callers. It adds nothing to the basic menu bar UI. */
package com.sun.java.swing.plaf.windows;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuBarUI;

public class WindowsMenuBarUI extends BasicMenuBarUI {

	public static ComponentUI createUI(JComponent c) {
		return new WindowsMenuBarUI();
	}
}
