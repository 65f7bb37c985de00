package br.com.elnoza.core.ui.beans.laf;

import br.com.elnoza.core.ui.beans.basic.BradescoBasicCombo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;

import sun.swing.DefaultLookup;

/**
 *
 * Classe responsável pela formatação do ComboBox
 *
 */
public class BradescoComboBoxUI extends BasicComboBoxUI implements
		PropertyChangeListener, FocusListener{
	
	/**
	 * This field hides the inherited comboBox. It is set in installUI and is the one
	 * paintCurrentValue reads.
	 */
	protected JComboBox comboBox;
  
    /**
     * Current values are always painted with this renderer, not with the renderer set on the
     * combo.
     */
    private ListCellRenderer renderer = new BradescoComboBoxRenderer.UIResource( );
    
    /**
     * Kept so output-field mode can remove the arrow button and later add the same instance back.
     */
    JButton arrowButton = null;
    
    /**
     * The saved values below are written when output-field mode turns on and restored when it
     * turns off. Until it has been on once, turning it off applies false and null.
     */
    private boolean oldFocusableValue = false;
    
    private Border oldBorderValue;
    
    private Color oldColorValue;
    
    private MouseListener[] listeners;
    
    /**
     * While false, focusGained and focusLost do nothing and setComponentBorder never picks
     * .focusBorder.
     */
    private boolean borderOn = false;
	
	
	/**
	 * Descricao: Método responsável pela instanciação da classe.
	 * @param c     parametro do tipo <code>JComponent</code>.
	 * @return retorna resultado do tipo <code>ComponentUI</code>.
	 */
	public static ComponentUI createUI(JComponent c) {
		// Each combo gets its own instance because this UI keeps per-combo state in fields.
		return new BradescoComboBoxUI();
	}
	
    /**
	 * Descricao: Método responsável por instalar a formatação do combo.
	 * @param c     parametro do tipo <code>JComponent</code>.
	 */	
	public void installUI( JComponent c )  {
		comboBox = (JComboBox) c;
	    super.installUI(c);
	    // Only these two property names are observed. propertyChange relies on that.
	    c.addPropertyChangeListener("mandatory", this);
	    c.addPropertyChangeListener("OutputField", this);
	    c.addFocusListener(this);
	    if (c instanceof BradescoBasicCombo) {
	      BradescoBasicCombo bbc = (BradescoBasicCombo) c;
	      // The listeners only react to later changes, so the initial border and background are
	      // applied here once.
	      mandatoryChanged(c, bbc.isCompulsory());
	    }
	}
	
	/**
	 * Descricao: Método responsável por desinstalar a formatação do combo.
	 * @param c     parametro do tipo <code>JComponent</code>.
	 */	
	public void uninstallUI( JComponent c )  {
	    c.removePropertyChangeListener("mandatory", this);
	    c.removePropertyChangeListener("OutputField", this);
	    c.removeFocusListener(this);
	    super.uninstallUI(c);
	}
	
	/**
	 * Descricao: Metodo responsavel por validar a criticidade do combo.
	 * @param c     parametro do tipo <code>JComponent</code>.
	 * @param mandatory     parametro do tipo <code>boolean</code>.
	 */	
	protected void mandatoryChanged(JComponent c, boolean mandatory) {
	    if (c instanceof BradescoBasicCombo) {
	      BradescoBasicCombo ctrl = (BradescoBasicCombo) c;
	      setComponentBorder(c, ctrl.isEditable(), mandatory, ctrl.isOutputField());
	      setComponentBackground(c);
	    }
	}
	

	/**
	 * Descricao: Metodo sobrescrito para customizar o botao do combo.
	 * @return retorna o botao do tipo <code>JButton</code>.
	 */	
	protected JButton createArrowButton() {
		arrowButton = new BradescoBasicArrowButton(5, 1);
		
		// Fixed preferred size of 21x20, whatever the arrow's own preference.
		arrowButton.setPreferredSize(new Dimension(21, 20));
		
		// Not focusable, so clicking the arrow leaves focus on the combo itself.
		arrowButton.setFocusable(false);
		return arrowButton;
		
	}
	  /**
	   * Descricao: Metodo responsavel por setar a cor de fundo do combo.
	   * @param c parametro do tipo <code>JComponent</code>.
	   */
	protected void setComponentBackground(JComponent c) {
	    Color color;
	    String suffix;
	    // Background key by state: enabled and compulsory gives .mandatory.background; any other
	    // enabled combo gives .editableBackground; disabled gives .noEditableBackground; a
	    // non-combo gives .background. The key depends on isEnabled, not isEditable.
	    if (c instanceof JComboBox) {
	      if (((JComboBox) c).isEnabled()) {
	        if (c instanceof BradescoBasicCombo) {
	          if (((BradescoBasicCombo) c).isCompulsory()) {
	            suffix = ".mandatory.background";
	          } else {
	            suffix = ".editableBackground";
	          }
	        } else {
	          suffix = ".editableBackground";
	        }
	      } else {
	        suffix = ".noEditableBackground";
	      }
	    } else {
	      suffix = ".background";
	    }
	    color = UIManager.getColor(getPropertyPrefix() + suffix);
	    // A missing key leaves the current background unchanged.
	    if (color != null) {
	      c.setBackground(color);
	    }
	}
	
	  /**
	   * Descricao: Metodo responsavel por retornar o prefixo das propriedades do look and feel do combo.
	   * @return  retorna o prefixo <code>ComboBox</code>.
	   */
	private String getPropertyPrefix() {
	    return "ComboBox";
	}
	
	/**
	 * Descricao: Metodo responsavel por pintar o valor selecionado do combo.
	 * @param g parametro do tipo <code>Graphics</code>.
	 * @param bounds parametro do tipo <code>Rectangle</code>.
	 * @param hasFocus parametro do tipo <code>boolean</code>.
	 */
	 public void paintCurrentValue(Graphics g,Rectangle bounds,boolean hasFocus) {
		    Component c;
		    // The value is drawn as selected only while focused with the popup closed.
		    if ( hasFocus && !isPopupVisible(comboBox) ) {
		        c = renderer.getListCellRendererComponent( listBox, comboBox.getSelectedItem(), -1, true, false );
		    }
		    else {
		       c = renderer.getListCellRendererComponent( listBox, comboBox.getSelectedItem(), -1, false, false );
		       c.setBackground( UIManager.getColor( "ComboBox.background" ) );
		    }
		    c.setFont( comboBox.getFont() );
		
		    // The editor border is reset from UIManager on every paint.
		    if ( comboBox.getEditor() != null ) {
		        ( (JComponent) comboBox.getEditor().getEditorComponent() ).setBorder( UIManager.getBorder( "ComboBox.editorBorder" ) );
		    }
		
		    // Colour rules: focused with popup closed uses the list selection colours; enabled
		    // uses the combo's colours; disabled uses the disabledForeground and
		    // disabledBackground defaults, which may be null.
		    if (  hasFocus && !isPopupVisible(comboBox) ) {
		        c.setForeground(listBox.getSelectionForeground());
		        c.setBackground(listBox.getSelectionBackground());
		    }else {
		        if ( comboBox.isEnabled() ) {
		            c.setForeground(comboBox.getForeground());
		            c.setBackground(comboBox.getBackground());
		        }else {
		            c.setForeground( DefaultLookup.getColor( comboBox, this, "ComboBox.disabledForeground", null ) );
		            c.setBackground( DefaultLookup.getColor( comboBox, this, "ComboBox.disabledBackground", null ) );
		        }
		    }
		    boolean shouldValidate = false;
		    // Panel renderers are validated before painting so their children are laid out.
		    if ( c instanceof JPanel )  {
		        shouldValidate = true;
		    }
		    int x = bounds.x;
		    int y = bounds.y;
		    int w = bounds.width;
		    int h = bounds.height;
		 currentValuePane.paintComponent( g, c, comboBox, x, y, w, h, shouldValidate );
	 }

	/**
	 * Descricao: Metodo responsavel por observar a mudanca de propriedades do combo.
	 * @param e     parametro do tipo <code>PropertyChangeEvent</code>.
	 */	
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getPropertyName().equals("mandatory")) {
		      // The new value must be a non-null Boolean. Anything else throws here.
		      boolean mandatory = ((Boolean) e.getNewValue()).booleanValue();
		      mandatoryChanged((JComponent) e.getSource(), mandatory);
		    }
		    else if (e.getPropertyName().equals("OutputField")) {
		      boolean outputFieldMode = ((Boolean) e.getNewValue()).booleanValue();
		      outputFieldModeChanged((JComponent) e.getSource(), outputFieldMode);
		    }
		
	}
	  /**
	   * Descricao: Metodo responsavel por atualizar o foco do campo e exibir o OutputField.
	   * @param c parametro do tipo <code>JComponent</code>.
	   * @param outputField parametro do tipo <code>boolean</code>.
	   */
	protected void outputFieldModeChanged(JComponent c, boolean outputField) {
	      if (c instanceof BradescoBasicCombo) {
	        BradescoBasicCombo ctrl = (BradescoBasicCombo) c;
	        setComponentFont(c, null, outputField);
	        if(outputField){
	        		oldBorderValue = ctrl.getBorder();
	        }
	        setComponentBorder(c, ctrl.isEditable(), ctrl.isCompulsory(), outputField);
	        if(outputField){
	        		// Output mode gives a read-only look: no arrow, the parent's background, an
	        		// empty border, no focus and no mouse listeners. The combo must have a parent,
	        		// or the next line throws.
	        		ctrl.remove(arrowButton);
		            oldColorValue = ctrl.getBackground();
		            ctrl.setBackground(ctrl.getParent().getBackground());
		            // Insets of -1 let the content extend one pixel past each edge.
		            ctrl.setBorder(BorderFactory.createEmptyBorder(-1, -1, -1, -1));
		            oldFocusableValue = ctrl.isFocusable();
		            ctrl.setFocusable(false);
		            // Turning output mode on twice in a row saves the output-mode values, so the
		            // values saved the first time are lost.
		            listeners = ctrl.getMouseListeners();
		            if(listeners != null && listeners.length > 0){
		            	for(MouseListener listener : listeners){
		            		ctrl.removeMouseListener(listener);
		            	}
		            }
	        }else{
		            // Undoes each step of output mode with the values saved when it was turned on.
		            ctrl.add(arrowButton);
		    	    ctrl.setFocusable(oldFocusableValue);
		            ctrl.setBorder(oldBorderValue);
		            ctrl.setBackground(oldColorValue);
		            if(listeners != null && listeners.length > 0){
		            	for(MouseListener listener : listeners){
		            		ctrl.addMouseListener(listener);
		            	}
		            }
	        }
	      }
	    }
	
	/**
	 * Descricao: Metodo responsavel por atualizar a borda do campo.
	 * @param c parametro do tipo <code>JComponent</code>.
	 * @param editable parametro do tipo <code>boolean</code>.
	 * @param mandatory parametro do tipo <code>boolean</code>.
	 * @param outputField parametro do tipo <code>boolean</code>.
	 */	
	  protected void setComponentBorder(JComponent c, boolean editable, boolean mandatory, boolean outputField) {
		    Border border = null;
		    String suffix;
		    // Border priority: output field, then mandatory, then focus (only with borderOn), then
		    // editable or not.
		    if (!outputField) {
		      if (mandatory) {
		        suffix = ".mandatoryBorder";
		      } else {
		        if (borderOn && c.isFocusOwner()) {
		          suffix = ".focusBorder";
		        } else {
		          if (editable) {
		            suffix = ".editableBorder";
		          }else {
		            suffix = ".noEditableBorder";
		          }
		        }
		      }
		      border = UIManager.getBorder(getPropertyPrefix() + suffix);
		    } else {
		      suffix = ".noBorder";
		      border = UIManager.getBorder(getPropertyPrefix() + suffix);
		    }
		    // A missing key leaves the current border in place.
		    if (border != null) {
		      c.setBorder(border);
		    }
		  }
	  /**
	   * Descricao: Metodo responsavel por atualizar a fonte do componente.
	   * @param c parametro do tipo <code>JComponent</code>.
	   * @param defaultAction parametro do tipo <code>String</code>.
	   * @param outputField parametro do tipo <code>boolean</code>.
	   */
	  protected void setComponentFont(JComponent c, String defaultAction, boolean outputField) {
		    // A non-null defaultAction takes precedence, and outputField is then ignored.
		    if (defaultAction != null) {
		      Font defaultActionFont = UIManager.getFont(getPropertyPrefix() + ".defaultActionFont");
		      if (defaultActionFont != null) {
		        c.setFont(defaultActionFont);
		      }
		    }else {
		      Font font = null;
		      if (outputField) {
		        font = UIManager.getFont(getPropertyPrefix() + ".output.font");
		      } else {
		        font = UIManager.getFont(getPropertyPrefix() + ".font");
		      }
		
		      // If the key is missing, the font is set to null, which in Swing makes the component
		      // inherit its parent's font.
		      c.setFont(font);
		      if (c instanceof JComboBox) {
		        JComboBox tc = (JComboBox) c;
		        tc.setFont(font);
		      }
		    }
		}
	
	/**
	 * Descricao: Metodo responsavel por atualiza o focus gained.
	 * @param e parametro do tipo <code>FocusEvent</code>.
	 */	
	public void focusGained(FocusEvent e) {
		if(borderOn){
		    if (e.getSource() instanceof BradescoBasicCombo) {
		        BradescoBasicCombo ctrl = (BradescoBasicCombo) e.getSource();
		        setComponentBorder(ctrl, ctrl.isEditable(), ctrl.isCompulsory(), ctrl.isOutputField());
		    }
		}
	}
	/**
	 * Descricao: Metodo responsavel por atualiza o focus lost.
	 * @param e parametro do tipo <code>FocusEvent</code>.
	 */		
	public void focusLost(FocusEvent e) {
		if(borderOn){
		    if (e.getSource() instanceof BradescoBasicCombo) {
		        BradescoBasicCombo ctrl = (BradescoBasicCombo) e.getSource();
		        setComponentBorder(ctrl, ctrl.isEditable(), ctrl.isCompulsory(), ctrl.isOutputField());
		    }
		}
	}

}
