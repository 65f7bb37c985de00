package br.com.elnoza.core.ui.beans.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JInternalFrame;
import javax.swing.UIManager;

/**
 *
 * Classe responsável pela criacao do painel de titulo de janelas flutuantes
 *
 */
public class BradescoInternalFrameTitlePane extends BradescoBasicInternalFrameTitlePane {
	/**
	 * Variavel responsavel pelo serial version uid  
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Gradient colours are read once, when the pane is constructed.
	 */
	private Color firstBackground = UIManager.getColor( "FloatingInternalFrame.first.background" );
    
    private Color secondBackground = UIManager.getColor( "FloatingInternalFrame.second.background" );
    
    private Color firstActiveBackground = UIManager.getColor( "FloatingInternalFrame.first.active.background" );
    
    private Color secondActiveBackground= UIManager.getColor("FloatingInternalFrame.second.active.background");
	
    private static final int MARCO_TITLE = 5;
	
	/**
     * Descricao: Metodo resposavel por instanciar a classe.
     * @param f     parametro do Tipo <code>JInternalFrame</code>.
     */
	public BradescoInternalFrameTitlePane(JInternalFrame f){
        super(f);
		// Preferred size is fixed at 24x24.
		setPreferredSize(new Dimension(24, 24));	
	}
	

	/**
     * Descricao: Metodo responsavel por efetuar a pintura do componente.
     * @param g     parametro do Tipo <code>Graphics</code>.
     */
    public void paintComponent(Graphics g) {
    	paintTitleBackground(g);
        
        if (frame.getTitle() != null){
            boolean isSelected = frame.isSelected();
            Font f = g.getFont();
            g.setFont(getFont());
            if (isSelected){
                g.setColor(selectedTextColor);
            }else{
                g.setColor(notSelectedTextColor);
            }
            FontMetrics fm = g.getFontMetrics();
            // Centres the text vertically. For example, height 24, ascent 12, leading 0 and
            // descent 3 give (24+12-0-3)/2 = 16.
            int baseline = (getHeight() + fm.getAscent() - fm.getLeading() - fm.getDescent()) / 2;
            
            String title = frame.getTitle();         
            
            // The title starts 5 pixels to the right of the menu bar's x.
            int titleX = menuBar.getX() + MARCO_TITLE;
            
            g.drawString(title, titleX, baseline);
            // Restores the caller's font so later painting is unaffected.
            g.setFont(f);
        }
        
    }

    /**
     * Descricao: Method responsible for paint title background
     * @param g parametro do tipo <code>Graphics</code>
     */ 
	protected void paintTitleBackground(Graphics g) {
		
        boolean isSelected = frame.isSelected();
        int w = getWidth();
        int h = getHeight();
        if ( isSelected ){
            // The gradient runs first, second, first, using the active pair when the frame is
            // selected.
            BradescoBackgroundPainter.paintBackground((Graphics2D) g, new Rectangle(w, h), 1, firstActiveBackground, secondActiveBackground, firstActiveBackground);
        }else{
            BradescoBackgroundPainter.paintBackground((Graphics2D) g, new Rectangle(w, h), 1, firstBackground, secondBackground, firstBackground);
        }
    }
}
