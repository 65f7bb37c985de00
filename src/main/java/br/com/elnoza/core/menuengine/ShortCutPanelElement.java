package br.com.elnoza.core.menuengine;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * Classe que representa um elemento do ShortCutPanel. Utilizado para manter a atualizacao do shortcutPanel de acordo com o ActionViep do menu.
 *
 */
public class ShortCutPanelElement extends JPanel implements Comparable<ShortCutPanelElement> {

	private static final long serialVersionUID = -3025764045939619756L;
	
	private static Font FONT = new Font("Arial", Font.PLAIN, 12);
    
	private static Font SHORT_CUT_FONT = new Font("Arial", Font.BOLD, 12);
	
    private KeyStroke keyStroke = null;
    
    private String text = null;
    
    private ShortCutKeyPanel.PanelInterno parentPanel;
    
    private JLabel labelAccelerator = null;
    
    private JLabel labelText = null;
    
	/**
	 * 
	 * @param parent - PanelInterno. Utilizado para dimensionar o elemento. 
	 * @param enabled - boolean. Se falso, o elemento eh exibido desabilitado.
	 */
	public ShortCutPanelElement(ShortCutKeyPanel.PanelInterno parent, boolean enabled) {
		super();
		parentPanel = parent;
		setBorder(new EmptyBorder(0,0,0,0));
		this.setOpaque(false);
		// The width is a quarter of the parent's preferred width, which ShortCutLayout overrides
		// anyway. The height of 16 is what the layout uses.
		this.setMaximumSize(new Dimension(parentPanel.getPreferredSize().width/4, 16));
		this.setMinimumSize(new Dimension(parentPanel.getPreferredSize().width/4, 16));
		this.setPreferredSize(new Dimension(parentPanel.getPreferredSize().width/4, 16));
		this.setLayout(new BorderLayout(0,0));
		
		labelAccelerator = new JLabel();
		labelAccelerator.setOpaque(false);
		labelAccelerator.setFont(SHORT_CUT_FONT);		
		this.add(labelAccelerator, BorderLayout.WEST);
		
		labelText = new JLabel();
		labelText.setOpaque(false);
		labelText.setFont(FONT);		
		this.add(labelText, BorderLayout.CENTER);
		
		if (!enabled) {
			// Only the colours change; the element itself stays enabled.
			labelAccelerator.setForeground(UIManager.getColor("Menu.disabledForeground"));
			labelText.setForeground(UIManager.getColor("Menu.disabledForeground"));
		}
		
	}	

	/**
	 * Compara se o ShortCutPanelElement e maior, menor ou igual a outro ShortCutPanelElement.
	 */
	public int compareTo(ShortCutPanelElement o){
		// Both key strokes must be non-null. The order is key code, then modifiers, then text.
		int thisKeyCode = getKeyStroke().getKeyCode();
		int otherKeyCode = o.getKeyStroke().getKeyCode();		
		
		if (thisKeyCode < otherKeyCode)
			return -1;
		else if (thisKeyCode > otherKeyCode)
			return 1;
		else {
			if (getKeyStroke().getModifiers() < o.getKeyStroke().getModifiers())
				return -1;
			else if (getKeyStroke().getModifiers() > o.getKeyStroke().getModifiers())
				return 1;
			else if (getText() != null) {				
				// If this text is non-null, the other text must be too.
				return getText().compareTo(o.getText());
			} 
			else if (o.getText() != null) {				
				// A null text sorts after any non-null text.
				return 1;
			} 
			else {				
				return 0;
			}
		}		
	}
	
	/**
	 * Verifica se o ShortCutPanelElement eh igual a outro ShortCutPanelElement.
	 */
	public boolean equals(Object o) {
		// Used by hardList.contains. Keys are matched by their displayed key text, not by the raw
		// key code.
		if (o instanceof ShortCutPanelElement) {
			String thisKeyText = KeyEvent.getKeyText(getKeyStroke().getKeyCode());
			String otherKeyText = KeyEvent.getKeyText(((ShortCutPanelElement)o).getKeyStroke().getKeyCode());			
			
			if (thisKeyText.compareTo(otherKeyText) == 0)
				; //Ok continuar
			else
				return false;		
		
			
			if (getKeyStroke().getKeyChar() != ((ShortCutPanelElement)o).getKeyStroke().getKeyChar())
				return false;
		
			if (getKeyStroke().getModifiers() < ((ShortCutPanelElement)o).getKeyStroke().getModifiers())
				return false;
			else if (getKeyStroke().getModifiers() > ((ShortCutPanelElement)o).getKeyStroke().getModifiers())
				return false;
			
			if (getText() != null) {				
				if (getText().equals(((ShortCutPanelElement)o).getText()))
					return true;
				else
					return false;
			} 
			else if (((ShortCutPanelElement)o).getText() != null) {				
				return false;
			} 
			else {				
				return true;
			}		
		}
		
		return false;
	}

	public KeyStroke getKeyStroke() {
		return keyStroke;
	}

	/**
	 * Método para setar o KeyStroke para acessar o ShorcutKeyPanel.
	 * 
	 * @param keyStroke - KeyStroke 
	 */
	public void setKeyStroke(KeyStroke keyStroke) {
		this.keyStroke = keyStroke;
		
		// The delimiter comes from the look and feel and falls back to "-". Ctrl with F5 then
		// gives "Ctrl-F5 - ".
		String acceleratorDelimiter = UIManager.getString("MenuItem.acceleratorDelimiter");
	    String acceleratorText = "";
	    
	      if (acceleratorDelimiter == null) { acceleratorDelimiter = "-"; }

	      if (keyStroke != null) {	        
	        int modifiers = keyStroke.getModifiers();
	        if (modifiers > 0) {
	          acceleratorText = KeyEvent.getKeyModifiersText(modifiers);
	          acceleratorText += acceleratorDelimiter;
	        }

	        int keyCode = keyStroke.getKeyCode();
	        // A key code of 0 means a typed-character stroke, so the character itself is shown.
	        if (keyCode != KeyEvent.VK_UNDEFINED) {
	          acceleratorText += KeyEvent.getKeyText(keyCode);
	        } else {
	          acceleratorText += keyStroke.getKeyChar();
	        }
	        //Coloca um separador para dividir a tecla de acesso rapido dos demais textos.
	        acceleratorText +=" - ";
	        
	        labelAccelerator.setText(acceleratorText);
	        
	      } else {
	    	  labelAccelerator.setText("");
	      }
	      
	      labelAccelerator.setMaximumSize(labelAccelerator.getPreferredSize());
	}

	public String getText() {
		return text;
	}

	/**
	 * Método para setar o Texto dasAction as quais serão executadas ao receber o evento para acessar 
	 * o ShortcuKeyPanel.
	 * 
	 * @param text - String 
	 */
	public void setText(String text) {
		this.text = text;
		labelText.setText(text);
		labelText.setMaximumSize(labelText.getPreferredSize());		
	}
	
}
