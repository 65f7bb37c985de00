package br.com.elnoza.core.ui.beans.laf;

import br.com.elnoza.core.ui.beans.buttons.BradescoIconButton;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 *
 * classe responsável pela formatacao do icon button
 *
 */
public class BradescoIconButtonUI  extends BradescoBasicButtonUI {
    
    /**
     * Colours are read when each instance is created, so later UIManager changes are not seen.
     * pressedLineColor may stay null.
     */
    private Color pressedLineColor = UIManager.getColor( getPropertyPrefix() + "pressedLine" );
    private Color focusedLineColor = UIManager.getColor( getPropertyPrefix() + "focusedLine" );
    
    private Color rolloverBackgroundColor;
    private Color rolloverBackgroundColor2;
    private Color rolloverForeground;
    
    /**
    * Descricao: Metodo responsavel por validar a propriedade focusedLineColor
    */
    public BradescoIconButtonUI(){
        // Falls back to black so the focus line always has a colour.
        if ( focusedLineColor == null )  {
            focusedLineColor = Color.BLACK;
        }
    }
    
    /**
	 * Descricao: Metodo responsavel por gerenciar a formatacao do icon button
	 * @param b Componente que sera aplicado a formatacao
	 */
    public static ComponentUI createUI( JComponent b ) {
        
        // Any component that is not an AbstractButton throws here.
        AbstractButton button = (AbstractButton) b;
        if ( b instanceof BradescoIconButton )   {
            // Icon buttons get rollover and their border set on the component itself, before the
            // UI is installed.
            button.setRolloverEnabled( true );
            button.setBorder(new br.com.elnoza.core.ui.beans.laf.BradescoBasicBorder.ButtonBorder());
        }
        return new BradescoIconButtonUI();
    }
    
}
