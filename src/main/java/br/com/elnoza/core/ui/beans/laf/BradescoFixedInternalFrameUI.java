package br.com.elnoza.core.ui.beans.laf;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 * Descricao: Classe responsavel por ser a UI de internal frames fixos,nao flutuantes
 * e sem barra de titulo
 *
 */
public class BradescoFixedInternalFrameUI extends BasicInternalFrameUI{
    
    public static ComponentUI createUI(JComponent b) {
        return new BradescoFixedInternalFrameUI((JInternalFrame)b);
    }
    
	/**
	 * Constructor.
	 * 
	 * @param b the internal frame this UI is installed on.
	 */
    public BradescoFixedInternalFrameUI(JInternalFrame b) {
        super(b);
    }
    
	/**
	 * Installs the default properties and the floating internal frame border.
	 */
    protected void installDefaults() {
        super.installDefaults();
        // Fixed frames use the same border key as floating frames.
        LookAndFeel.installBorder(frame, "FloatingInternalFrame.border");
    }
    
    /**
     * Overridden to do nothing.
     * @param c the title pane that is ignored.
     * 
     */
    public void setNorthPane(JComponent c) {
    	//Fixed window does not have north pane
    }      
    
    /**
	 * Creates the north pane of the internal frame without
	 * any title or right/left components.
     * 
	 * @param w The frame to create the title bar for.
	 * @return an instance of the north pane of internal frame.
	 */
    protected JComponent createNorthPane(JInternalFrame w) {
        // Returns null, so no title pane is created.
        return null;      
    }    
    
}
