package br.com.elnoza.core.ui.beans.laf;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.DefaultDesktopManager;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

/**
 *
 * Classe responsável pela criacao do desktopManager.
 * 
 */
public class BradescoDefaultDesktopManager extends DefaultDesktopManager implements VetoableChangeListener {
	
	 /**
	 * Variavel responsavel pelo serial version uid  
	 */
	private static final long serialVersionUID = 1L;

	/**
     * Descricao: Metodo responsavel por determinar se uma ativacao especifica do internal frame informado deve ser valida.
     * @param f parametro do tipo <code>JInternalFrame</code>.
     * @param e parametro do tipo <code>MouseEvent</code>.
     * @return retorna resultado do tipo <code>boolean</code>.
     */	    
   public boolean isValidActivation(JInternalFrame f, MouseEvent e) {
        // Activation is refused when the click lands inside the currently selected frame. With no
        // desktop pane or no selected frame it is always allowed.
        boolean activate = true;
        JDesktopPane d = f.getDesktopPane();
        if (d != null) {
            JInternalFrame currentlyActiveFrame = d.getSelectedFrame();
            if (currentlyActiveFrame != null) {
                Rectangle boundsCurAct = currentlyActiveFrame.getBounds();
                Point curPoint = e.getPoint();
                // The event point is relative to f and the bounds are relative to the desktop.
                // Both are converted to screen coordinates so they can be compared.
                SwingUtilities.convertPointToScreen(curPoint, f);
                Rectangle r = new Rectangle(boundsCurAct);
                Point p = new Point(r.x, r.y);
                SwingUtilities.convertPointToScreen(p, d);
                r.x = p.x;
                r.y = p.y;
                activate = !r.contains(curPoint);
            }
        }
        return activate;
    }

   /**
     * Descricao: Recusa a selecao, pelo clique do mouse, de uma janela que nao e a ativa do desktop
     * quando isValidActivation nao aceita a ativacao.
     * @param evt parametro do tipo <code>PropertyChangeEvent</code>.
     */
   public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        AWTEvent e = EventQueue.getCurrentEvent();
        JInternalFrame f = (JInternalFrame) evt.getSource();
        if (JInternalFrame.IS_SELECTED_PROPERTY.equals(evt.getPropertyName()) && Boolean.TRUE.equals(evt.getNewValue())
                && e instanceof MouseEvent && e.getID() == MouseEvent.MOUSE_PRESSED && f.getDesktopPane().getSelectedFrame() != f
                && !isValidActivation(f, SwingUtilities.convertMouseEvent((Component) e.getSource(), (MouseEvent) e, f))) {
            throw new PropertyVetoException("", evt);
        }
    }
}
