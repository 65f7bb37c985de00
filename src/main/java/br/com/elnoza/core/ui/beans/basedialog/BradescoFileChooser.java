package br.com.elnoza.core.ui.beans.basedialog;

import br.com.elnoza.branch.util.SystemOS;

import javax.swing.JFileChooser;

/**
 * Es un bean de JFileChooser que utiliza un UI propio cuando se ejecuta
 * en windows.
 * 
 */
public class BradescoFileChooser extends JFileChooser {

	/**
	 * El UUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Retorna el ID de la clase
	 */
	public String getUIClassID() {
		// On Windows the UI is looked up under its own key, which must exist in the UIManager
		// defaults.
		if (SystemOS.isWindowsOS()) {
			return "FileChooserUIWin";
		}
		return "FileChooserUI";
	}
	
}
