/*
 * Loads two header images when the inherited defaultsInitialized flag is still false, then paints
 * one of them behind the tab strip before the superclass draws the tabs over it.
 */
package br.com.elnoza.core.ui.beans.laf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 *
 * classe responsável pela formatacao do TabbedPane
 *
 */
public class BradescoDesktopBasicTabbedPaneUI extends BradescoBasicTabbedPaneUI {
      
    private Color borderContentColor; 
    private Image bgImageLogo = null;
    private Image bgImage = null;
    
    public static ComponentUI createUI(JComponent b) {
        return new BradescoDesktopBasicTabbedPaneUI();
    }
    
    public String getPropertyPrefix(){
        return  "TabbedPane.";
    }
    
    protected void installDefaults() {
        if (!defaultsInitialized) {            
            // Any failure while building the URL or reading an image is swallowed, so the affected
            // image stays null.
            try{
            	bgImageLogo = ImageIO.read(new URL(getClass().getResource("fundocabecalho.png"), "fundocabecalho.png"));
        		bgImage = ImageIO.read(new URL(getClass().getResource("fundocabecalhodown.png"),"fundocabecalhodown.png"));
            }catch(Exception exception){
            }
        }
        super.installDefaults();
    }
    
    protected void paintTabArea(Graphics g, int tabPlacement, int selectedIndex) {    	
    	// A null bgImage means loading failed, and only the standard tab area is painted.
    	if(bgImage != null){
    		// The image is always stretched to 800 by 18 pixels from the top-left corner, whatever
    		// the pane's size.
    		g.drawImage(bgImage,0,0,800,18,tabPane);
    	}
    	
    	super.paintTabArea(g, tabPlacement, selectedIndex);    	
  }   
    
}
