package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.actions.IActionsContainerAccessor;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.menus.navigation.BradescoJMenuItem;
import br.com.elnoza.core.util.LogUtils;

import java.awt.AWTException;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Renderizador para a opção de menu. Conforme o padrão de projeto "Decorator" manterá referência
 * para o objeto visual que estiver sendo "envelopado" (decorated).
 * Responsável por informar o evento de acionamento ao commander.
 * 
 */
public class MenuItemVisualWidget extends VisualWidget implements ActionListener  {
	private static final long serialVersionUID = 1L;

	/**
	 * Built once on first use and shared by all instances. It stays null until an accelerator
	 * names a virtual key.
	 */
	private static Map<String, Integer> htVKKeys = null;
    private IActionsContainerAccessor root;
    /**
     * Kept for mapShortcutAction and removeMappedShortcutAction; null when no accelerator was
     * parsed.
     */
    private KeyStroke accelerator;
    private JMenuItem newWidget;
    
   /**
	 * Construtor.
	 * @param parent - item de menu representado
	 */
	public MenuItemVisualWidget(MenuItemActionView parent){
		this(parent, null, null);
	}


	/**
     * Construtor.
     * @param parent - item de menu representado
     * @param szAcceleratorLine - definição da tecla aceleradora
     * @param root - janela onde o atalho é mapeado
     */
	@SuppressWarnings("unchecked")
	public MenuItemVisualWidget(MenuItemActionView parent, String szAcceleratorLine, IActionsContainerAccessor root){
    	
		super(parent);
		this.root = root;
		String szName = "?";
                
		if (parent != null) {
			szName = parent.getText();
		}
		
		
		// The label is the text with the mnemonic marker removed; the marker itself is read below
		// from the original text.
		newWidget = new BradescoJMenuItem(
			parent.getServiceProvider().getLocaleManager().extractMnemonic(szName));		
		
		// A null or blank definition leaves the item without an accelerator.
		if (szAcceleratorLine != null && szAcceleratorLine.trim().length() > 0) {
			setAcceleratorKey(newWidget, szAcceleratorLine);	
		}
		
		char mnemonic = parent.getServiceProvider().getLocaleManager().getMnemonic(szName);
		
		if (mnemonic != (char)0) {
			newWidget.setMnemonic(mnemonic);
		}

		if (parent != null && parent.getToolTip() != null) {
			newWidget.setToolTipText(parent.getToolTip());
		}

		ImageIcon icon = getIconImage();		
		if (icon != null) {
			newWidget.setIcon(icon);
		}
		
		// Ajusta o componente visual como sendo um JMenuItem
		setVisualWidget(newWidget);
		// O controle passa a ser acionado por clique de usuário por meio de um ActionListener
		newWidget.addActionListener(this);	
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.menuengine.VisualWidget#refresh()
	 */
	@Override
	public void refresh(){
		super.refresh();
		String text = ((AbstractButton) getVisualComponent()).getText();
		char mnemonic = getActionViewParent().getServiceProvider().getLocaleManager().getMnemonic(text);
		// getMnemonic returns (char)0 when the text has no marker; the text is then left as is.
		if (mnemonic != (char)0) {
			((AbstractButton) getVisualComponent())
				.setText(getActionViewParent().getServiceProvider().getLocaleManager().extractMnemonic(text));
			((AbstractButton) getVisualComponent()).setMnemonic(mnemonic);
		}
	}
	/**
	 * Analisa e ajusta a chave aceleradora de acordo com as informações veiculadas em <code>accel</code>.<br/>
	 * Erros são tratados internamente (log) mas não são sinalizados para o chamador (não ocorre exceção).
	 * @param item
	 * @param accel
	 */
	private void setAcceleratorKey(JMenuItem item, String accel) {
		if (accel == null) {
			return;
		}
		try {
			String modifs = null;
			int mask=0;
			String lookfor = null;
			String itsvirt = null;
			// Reset so a failed parse leaves no accelerator from an earlier call.
			accelerator = null;
			// formato: <modificadores>,<caractere>[,<tecla virtual>]
			// os modificadores são 3 dígitos [0-1][0-1][0-1]: ctrl, alt, shift
			String[] token = accel.split("[,]");
			if(token.length >= 2){
				modifs = token[0];
				// A first token shorter than three characters throws here. The exception is logged
				// below and no accelerator is set.
				if (modifs.charAt(0) == '1') {
					// tecla ctrl
					mask += InputEvent.CTRL_MASK;
				}				
				if (modifs.charAt(1) == '1') {
					// tecla alt
					mask += InputEvent.ALT_MASK;
				}
				// Adds 1, the value of InputEvent.SHIFT_MASK.
				if (modifs.charAt(2) == '1') {
					// tecla de shift ativo
					++mask;
				}
				lookfor = token[1];
				// Only the first character counts. The char widens to an int key code, and VK_A to
				// VK_Z equal 'A' to 'Z', hence the uppercase.
				if (lookfor != null && !"".equals(lookfor.trim())) { 
					// ajusta a combinação de teclas para forçar uppercase
					accelerator = KeyStroke.getKeyStroke(Character.toUpperCase(lookfor.charAt(0)), mask);
				}
				// se houver um terceiro item então é uma chave virtual
				if (token.length > 2) {
					// The virtual key is used only when the character token is empty or blank.
					itsvirt = token[2];
					// se a tecla anterior não foi reconhecida
					// e houver uma tecla virtual a ser usada
					if (accelerator == null && itsvirt != null && !"".equals(itsvirt.trim())) {
						if (htVKKeys == null) {
							fillVirtualKey();
						}
						// The name lookup ignores case, so "f5" matches "F5". Unknown names are
						// logged and leave no accelerator.
						if (htVKKeys.containsKey(itsvirt.toUpperCase())) {
							Integer virt = htVKKeys.get(itsvirt.toUpperCase());
							accelerator = KeyStroke.getKeyStroke(virt.intValue(), mask);
						}else{
							Logger.getLogger(getClass().getName()).log(Level.INFO, new StringBuilder("Chave Virtual ").append(itsvirt).append(" não reconhecida").toString());
						}
					}	
				}				
				if (accelerator != null) {
					item.setAccelerator(accelerator);
				}
			}
		} catch (Exception e) {
			// Parse errors never reach the caller; the item simply has no accelerator.
			Logger.getLogger(getClass().getName()).log(Level.INFO, new StringBuilder("Erro ajustando chave aceleradora ").append(accel).append("(").append(e.getMessage()).append(")").toString());
		}	
	}
	/**
	 * Carrega mapeamento da tabela de chaves virtuais e ajusta "htVKKeys".
	 */
	private void fillVirtualKey() {			
		// implementa pool de chaves virtuais e valores de virtual key codes
		htVKKeys = Collections.synchronizedMap(new HashMap<String, Integer>());
		// Keys are upper case to match the upper-cased lookup in setAcceleratorKey.
		htVKKeys.put("F1", new Integer(KeyEvent.VK_F1));
		htVKKeys.put("F2", new Integer(KeyEvent.VK_F2));
		htVKKeys.put("F3", new Integer(KeyEvent.VK_F3));
		htVKKeys.put("F4", new Integer(KeyEvent.VK_F4));
		htVKKeys.put("F5", new Integer(KeyEvent.VK_F5));
		htVKKeys.put("F6", new Integer(KeyEvent.VK_F6));
		htVKKeys.put("F7", new Integer(KeyEvent.VK_F7));
		htVKKeys.put("F8", new Integer(KeyEvent.VK_F8));
		htVKKeys.put("F9", new Integer(KeyEvent.VK_F9));
		htVKKeys.put("F10", new Integer(KeyEvent.VK_F10));
		htVKKeys.put("F11", new Integer(KeyEvent.VK_F11));
		htVKKeys.put("F12", new Integer(KeyEvent.VK_F12));
		htVKKeys.put("F13", new Integer(KeyEvent.VK_F13));
		htVKKeys.put("F14", new Integer(KeyEvent.VK_F14));
		htVKKeys.put("F15", new Integer(KeyEvent.VK_F15));
		htVKKeys.put("F16", new Integer(KeyEvent.VK_F16));
		htVKKeys.put("F17", new Integer(KeyEvent.VK_F17));
		htVKKeys.put("F18", new Integer(KeyEvent.VK_F18));
		htVKKeys.put("F19", new Integer(KeyEvent.VK_F19));
		htVKKeys.put("F20", new Integer(KeyEvent.VK_F20));
		htVKKeys.put("F21", new Integer(KeyEvent.VK_F21));
		htVKKeys.put("F22", new Integer(KeyEvent.VK_F22));
		htVKKeys.put("F23", new Integer(KeyEvent.VK_F23));
		htVKKeys.put("F24", new Integer(KeyEvent.VK_F24));
		htVKKeys.put("DELETE", new Integer(KeyEvent.VK_DELETE));
		htVKKeys.put("HOME", new Integer(KeyEvent.VK_HOME));
		htVKKeys.put("SPACE", new Integer(KeyEvent.VK_SPACE));
		htVKKeys.put("END", new Integer(KeyEvent.VK_END));
		htVKKeys.put("INSERT", new Integer(KeyEvent.VK_INSERT));
		htVKKeys.put("DOWN", new Integer(KeyEvent.VK_DOWN));
		htVKKeys.put("UP", new Integer(KeyEvent.VK_UP));
		htVKKeys.put("LEFT", new Integer(KeyEvent.VK_LEFT));
		htVKKeys.put("RIGHT", new Integer(KeyEvent.VK_RIGHT));
		htVKKeys.put("ENTER", new Integer(KeyEvent.VK_ENTER));	
		htVKKeys.put("PAGE_DOWN", new Integer(KeyEvent.VK_PAGE_DOWN));
		htVKKeys.put("PAGE_UP", new Integer(KeyEvent.VK_PAGE_UP));
		htVKKeys.put("PAUSE", new Integer(KeyEvent.VK_PAUSE));	
		htVKKeys.put("CAPS_LOCK", new Integer(KeyEvent.VK_CAPS_LOCK));
		htVKKeys.put("ESCAPE", new Integer(KeyEvent.VK_ESCAPE));	
	}	
	
	/* (non-Javadoc)
	 * <blockquote>Intercepta o evento de acionamento para invocar o commander para executar a ação
	 * associada ao item.</blockquote>
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e){
		//Obtém o invólucro 
		Object parent = getActionViewParent();
		if (parent != null) {
            // Queued on the event thread. It presses and releases the left button 5 pixels inside
            // the desktop frame's top-left corner, then moves the pointer back. The desktop must
            // be a JFrame, and AWTException is ignored.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // Efeito Visual no botao
                    try {
                        Robot r = new Robot();
                        r.setAutoDelay(0);
                        Point old = MouseInfo.getPointerInfo().getLocation();
                        JFrame dlg = (JFrame) ServiceProvider.getInstance().getArchitecturalDesktop();
                        r.mouseMove(dlg.getLocation().x + 5, dlg.getLocation().y + 5);
                        r.mousePress(InputEvent.BUTTON1_MASK);
                        r.mouseRelease(InputEvent.BUTTON1_MASK);
                        r.mouseMove(old.x, old.y);
                    } catch (AWTException ae) {
                    }
                }
            });

			// Logs the shortcut only when an accelerator is set; the action runs either way.
			if (((JMenuItem) getVisualComponent()).getAccelerator() != null) {
				String accelerator = ((JMenuItem) getVisualComponent()).getAccelerator().toString(); 
				LogUtils.debug(this, new StringBuilder("Acionada tecla de atalho: ").append(accelerator).toString()); //$NON-NLS-1$
			}
            ((MenuItemActionView)parent).execute();
        }
	}
    
	/**
	 * Detaches this listener so the menu item no longer triggers the action.
	 */
	public void dispose(){   
		((JMenuItem)getVisualComponent()).removeActionListener(this);
	}
    
    /**
     * Runs the parent's action when the shortcut mapped by mapShortcutAction fires.
     */
    private class MapAction extends AbstractAction {
        private static final long serialVersionUID = 1L;
        
        MapAction(String name) {
            super();
            putValue(NAME, name);
        }
        public void actionPerformed(ActionEvent evt) {
			//Obtém o invólucro 
			Object parent = getActionViewParent();
			if (parent != null) {
				((MenuItemActionView)parent).execute();
			}
        }
    }
    
    @SuppressWarnings("unchecked")
	public void mapShortcutAction(){   
        // root must be a JFrame. The menu text is the key in both the input map and the action
        // map, so items with the same text share one entry.
        InputMap map = ((JFrame)root).getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        map.put(accelerator,newWidget.getText());
        
        ((JFrame)root).getRootPane().setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, map);
        ((JFrame)root).getRootPane().getActionMap().put(newWidget.getText(), new MapAction(newWidget.getText()));
    }
    
    /**
     * Removes the entries under the same accelerator and text keys used in mapShortcutAction.
     */
    public void removeMappedShortcutAction(){   
        InputMap map = ((JFrame)root).getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        map.remove(accelerator);
        
        ((JFrame)root).getRootPane().setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, map);
        ((JFrame)root).getRootPane().getActionMap().remove(newWidget.getText());
    }

}
