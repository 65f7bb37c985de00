package br.com.elnoza.core.ui.beans.laf;

import br.com.elnoza.core.ui.beans.basedialog.BradescoDialog;
import br.com.elnoza.core.ui.beans.helper.Constants;

import com.sun.java.swing.plaf.windows.WindowsInternalFrameUI;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;

/**
 * Descricao: Classe responsavel por formatar a visualizacao das janelas de operacao
 * @see WindowsInternalFrameUI
 */

public class BradescoOperationInternalFrameUI extends WindowsInternalFrameUI{
    
    public static ComponentUI createUI(JComponent b) {
        return new BradescoOperationInternalFrameUI((JInternalFrame)b);
    }
    
	/**
	 * Constructor.
	 * 
	 * @param b the internal frame this UI is installed on.
	 */
    public BradescoOperationInternalFrameUI(JInternalFrame b) {
        super(b);
        
    }

	/**
	 * Installs the default properties and, except for full size dialogs,
	 * the floating internal frame border.
	 */
    public void installDefaults() {
        super.installDefaults();
        if (frame instanceof BradescoDialog) {
            int sizeType = ((BradescoDialog) frame).getDialogSize();
            // Dialogs whose size type is 3 do not get the floating border. All other frames do.
            if (sizeType != Constants.LARGE)
            {
                LookAndFeel.installBorder(frame, "FloatingInternalFrame.border");
            }
        }else{
            LookAndFeel.installBorder(frame, "FloatingInternalFrame.border");
        }
    }
    
    /**
     *Descricao: Installs the north pane, except for dialogs, which have none.
     * @param c the new north pane.
     * 
     */
    public void setNorthPane(JComponent c) {
    	// Any exception while installing the pane is discarded, leaving the frame without it.
    	try {
    		// Dialogs never receive a north pane.
    		if (!(frame instanceof BradescoDialog)) {
    			super.setNorthPane(c);
    		}
    	} catch (Exception e) {
    	}
    }     

    
}
