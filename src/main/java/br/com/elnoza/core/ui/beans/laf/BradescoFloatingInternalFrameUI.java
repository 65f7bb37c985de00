package br.com.elnoza.core.ui.beans.laf;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicInternalFrameUI;

/**
 *
 * Classe responsável por formatar as Janelas flutuantes
 * 
 *
 */
public class BradescoFloatingInternalFrameUI extends BasicInternalFrameUI{
	
    /**
     * Holds the most recent title pane created by createNorthPane. It is declared with the basic
     * title pane type.
     */
    protected BradescoBasicInternalFrameTitlePane  titlePane;
    
    public static ComponentUI createUI(JComponent b) {
        return new BradescoFloatingInternalFrameUI((JInternalFrame)b);
    }
    
	/**
	 * Constructor.
	 * 
	 * @param b the internal frame this UI is installed on.
	 */
   public BradescoFloatingInternalFrameUI(JInternalFrame b) {
        super(b);
    }
    
	/**
	 * Installs the default properties and the floating internal frame border.
	 */
    protected void installDefaults() {
        super.installDefaults();
        LookAndFeel.installBorder(frame, "FloatingInternalFrame.border");
    }
  
  /**
     * Descricao: Method responsible for install floating internal frame title pane
     * @param c The new title pane to use for this <code>JInternalFrame</code>.
     * if non-<code>null</code>, otherwise remove the old title pane.
     */
    public void setNorthPane(JComponent c) {
        // Delegates unchanged. A null argument removes the current title pane.
        super.setNorthPane(c);
    }
    
    /**
	 * Creates the north pane of the internal frame using the
	 * floating internal frame title pane.
	 * 
	 * @param w The frame to create the title bar for.
	 * @return an instance of the north pane of internal frame.
	 */
    protected JComponent createNorthPane(JInternalFrame w) {
        // A new title pane is built on each call, and the field keeps only the latest.
        titlePane= new BradescoInternalFrameTitlePane(w);  
        return titlePane;      
    }    
        
}
