package br.com.elnoza.core.ui.beans.laf;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 *
 * classe responsável pela formatacao do botao para nao exibir o foco
 *
 */
public class BradescoEmptyButtonUI extends MetalButtonUI{
    
    /**
     * BranchButtonUI default
     */
    private final static BradescoEmptyButtonUI BRANCH_BUTTON_UI = new BradescoEmptyButtonUI();
    
    /**
     * Prefixo padrao de todas as propriedades associadas ao BranchButton. Todas as
     * propriedades devem receber como prefixo: Button.
     *
     */
    private final static String PROPERTY_PREFIX = "Button.";
    
    /**
     * Descricao: Metodo resposavel por criar o button UI .
     * @param b
     * @return     
     */
    public static ComponentUI createUI(JComponent b) {
        // One shared instance serves every button, so no per-button state may be kept in fields.
        return BRANCH_BUTTON_UI;
    }
    
    /**
     * Descricao: Metodo resposavel por retorno o Property Prefix .
     * @return     
     */
    public String getPropertyPrefix(){
        return PROPERTY_PREFIX;
    }
	/**
	 * Sets up the <code>b</code> button to have its default properties.
	 * Changed so that by default the button has focus disabled.
	 * 
	 * @param      b the button to set defaults for.
	 */
	public void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		b.setOpaque(false);
		b.setFocusable(false);
        // Left inset 1 and right inset -1 shift the content one pixel right while the horizontal
        // insets still total 0.
        b.setBorder(new EmptyBorder(0, 1, 0, -1));
		b.setContentAreaFilled(false);
	}


}
