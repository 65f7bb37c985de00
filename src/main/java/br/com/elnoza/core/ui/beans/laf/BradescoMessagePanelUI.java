package br.com.elnoza.core.ui.beans.laf;

import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.initialdialog.BradescoMessageLine;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 *Descricao: Classe responsável pela formatacao do painel de mensagens
 *
 */



public class BradescoMessagePanelUI extends BasicPanelUI{
	
	/**
	 * One shared instance serves every panel. Each install overwrites messageLine, so painting
	 * uses the message state of the last installed panel.
	 */
	private static PanelUI panelUI;
	
	private BradescoMessageLine messageLine;
	
	/**
     * Prefixo padrao de todas as propriedades associadas ao MessagePanel. 
     * Todas as propriedades devem receber como prefixo: Messageline.
     *
     */
    private final static String PROPERTY_PREFIX = "Messageline.";
    
    private Color backgroundColor1;
    
    private Color backgroundColor2;    
    
    private Color backgroundColorInfo1;
    
    private Color backgroundColorInfo2;
    
    private Color backgroundColorError1;
    
    private Color backgroundColorError2;

    private Color withoutMessagebackgroundColor1;
    
    private Color withoutMessagebackgroundColor2;

    
	/**
	 * Defines the creation of the component.
	 * 
	 * @param c Component for which the PLAF should be installed.
	 * @return the shared message panel PLAF.
	 */
    public static ComponentUI createUI(JComponent c) {
    	
    	if(panelUI == null)
    		panelUI = new BradescoMessagePanelUI();
        return panelUI;
    }
    
    /**
     * <p>Prefix added to every property key of the message panel.</p>
     * 
     * @return Prefix used to look up the message panel properties.
     */
    public String getPropertyPrefix(){
        return PROPERTY_PREFIX;
    }
    
	/**
	 * Sets up the <code>panel</code> to have its default properties
	 * and loads the background colors of the message panel.
	 * 
	 * @param      p The message line panel.
	 */
    protected void installDefaults(JPanel p)
	{
    	// The panel must be a message line, or this cast throws.
    	messageLine = (BradescoMessageLine)p;
		
		super.installDefaults(p);
		backgroundColor1 = UIManager.getColor(getPropertyPrefix() +"background");
		backgroundColor2 = UIManager.getColor(getPropertyPrefix()+"background2");
		backgroundColorError1 = UIManager.getColor(getPropertyPrefix() +"backgroundError");
		backgroundColorError2 = UIManager.getColor(getPropertyPrefix()+"backgroundError2");
		backgroundColorInfo1 = UIManager.getColor(getPropertyPrefix() +"backgroundInfo");
		backgroundColorInfo2 = UIManager.getColor(getPropertyPrefix()+"backgroundInfo2");
		
		withoutMessagebackgroundColor1 = UIManager.getColor(getPropertyPrefix() +"withoutMessageBackground");
		withoutMessagebackgroundColor2 = UIManager.getColor(getPropertyPrefix()+"withoutMessageBackground2");

	}
    
    /**
     * Descricao: Metodo responsavel Por Pintar o painel de mensagens.
     * @param g Contexto grafico usado na pintura.
     * @param c Componente que sera pintado.
     */
    @Override
	public void update(Graphics g, JComponent c)
	{
    	if (c.isOpaque()) {
    		// A height of exactly 7 is resized to 632 during painting.
    		if (c.getHeight()==7){
    			c.setSize(new Dimension(c.getWidth(), 632));
    		}

    		// The top 7 pixels are not painted. A height of 632 paints a 625-pixel-high area.
    		Rectangle rec = new Rectangle(0,7,c.getWidth(), c.getHeight()-7);
    		
    		Color a = backgroundColor1;
    		Color b = backgroundColor2;

    		// messageType is static, so the same type applies to every panel. 98 selects the info
    		// colours, 99 the error colours, and any other value the normal ones.
    		switch (BradescoMessageLine.messageType){
			case BradescoMessageNotification.MESSAGE_INFO_TYPE:
				a = backgroundColorInfo1;
				b = backgroundColorInfo2;
				break;
			case BradescoMessageNotification.MESSAGE_ERROR_TYPE:
				a = backgroundColorError1;
				b = backgroundColorError2;
				break;
			default:
				a = backgroundColor1;
				b = backgroundColor2;
				break;
			}
    		
    		// With no message, this overrides the type, and the two colours are applied in
    		// reversed order.
    		if (!messageLine.haveMessage()){
    			a = withoutMessagebackgroundColor2;
    			b = withoutMessagebackgroundColor1;
    		}

    		BradescoBackgroundPainter.paintBackground((Graphics2D)g, rec, 1, a, b, a);
    	}
    	
		// Runs even for non-opaque panels, which skip the gradient. No default fill is ever done
		// here.
		paint(g,c);
		c.validate();
		
		
	}
    

}
