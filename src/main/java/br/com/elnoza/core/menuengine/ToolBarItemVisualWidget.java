/*
 * Builds a fixed-size, non-focusable Swing toolbar button for an ActionView and runs the parent
 * MenuItemActionView's execute when the button is clicked or its keyboard accelerator is pressed.
 * The constructor sizes the button, picks a tooltip, sets an icon or a text fallback, and
 * registers the button through setVisualWidget. Only after that does it parse the accelerator
 * line, because the key binding is installed on getVisualComponent(). The parsed accelerator is
 * kept in acceleratorKey, and setWidgetState broadcasts it as a shortcut notification whenever the
 * button is enabled or disabled. Virtual key names resolve through a static map shared by all
 * instances and filled on first use.
 */
package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.notifications.BradescoShortCutKeyNotification;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.buttons.BradescoToolbarButton;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class ToolBarItemVisualWidget extends VisualWidget implements ActionListener {
	private static final long serialVersionUID = 1L;

	private static final String TOOLBAR_SIZE_LARGE = "L";

	private static final int TOOLBAR_LARGE_ICON_SIZE = 32;
	public static final int TOOLBAR_BUTTON_H = 20;
	public static final int TOOLBAR_BUTTON_W = 25;
	public static final int TOOLBAR_LARGE_BUTTON_H = 36;
	public static final int TOOLBAR_LARGE_BUTTON_W = 40;
	
	/**
	 * Shared by every instance; stays null until the first accelerator that needs a named key,
	 * then filled by fillVirtualKey with upper-case names mapped to KeyEvent codes.
	 */
	private static Map<String,Integer> htVKKeys = null ;

	/**
	 * Set only when setAcceleratorKey builds a stroke; while null, setWidgetState sends no
	 * shortcut notifications.
	 */
	private KeyStroke acceleratorKey = null;


	public ToolBarItemVisualWidget(ActionView parent, String szAcceleratorLine) {
		super(parent);

		AbstractButton newWidget = new BradescoToolbarButton();
		Dimension d = null;
		// Preferred, maximum and minimum sizes all get the same dimension, so toolbar layouts
		// cannot stretch or shrink the button.
		if (isLargeToolbar()) {
			d = new Dimension(TOOLBAR_LARGE_BUTTON_W, TOOLBAR_LARGE_BUTTON_H);
		} else {
			d = new Dimension(TOOLBAR_BUTTON_W, TOOLBAR_BUTTON_H);
		}
		newWidget.setPreferredSize(d);
		newWidget.setMaximumSize(d);
		newWidget.setMinimumSize(d);
		newWidget.setFocusPainted(false);
		newWidget.setBorder(null);

		// Without an explicit tooltip, the label text with its mnemonic marker removed is used
		// instead.
		if (parent.getToolTip() != null) {
			newWidget.setToolTipText(parent.getToolTip());
		} else {
			String szText = parent.getServiceProvider().getLocaleManager().extractMnemonic(parent.getText());
			newWidget.setToolTipText(szText);
		}

		ImageIcon icon = getIconImage();
		if (icon != null) {
			if (isLargeToolbar()) {
				icon = new ImageIcon(icon.getImage().getScaledInstance(TOOLBAR_LARGE_ICON_SIZE, TOOLBAR_LARGE_ICON_SIZE,
						Image.SCALE_DEFAULT));
			}
			newWidget.setIcon(icon);
		} else {
			// A button with no icon shows the parent text, or "??" when that is null, so it is
			// never blank.
			String newText = "??";
			if (parent.getText() != null) {
				newText = parent.getText();
			}
			newWidget.setText(newText);
		}
		// Must come before setAcceleratorKey, which reads the ActionMap and InputMap from
		// getVisualComponent(). Without a registered widget that call would throw, and the error
		// would only be logged.
		setVisualWidget(newWidget);
		if (null != szAcceleratorLine && szAcceleratorLine.trim().length()>0) {
			setAcceleratorKey((BradescoToolbarButton)newWidget, szAcceleratorLine);
		}
		newWidget.addActionListener(this);
		// The button never takes focus, so its accelerator depends on the WHEN_IN_FOCUSED_WINDOW
		// binding rather than on the button having focus.
		newWidget.setFocusable(false);
	}


	/**
	 * Overloads the two-flag base method but always makes the button visible. When an accelerator
	 * exists, it first broadcasts INSERT on enable or DISABLE on disable, with the tooltip as the
	 * shortcut's text.
	 */
	protected final void setWidgetState(boolean enabledFlag) {
		if(this.getVisualComponent() instanceof JButton && acceleratorKey != null){
			int action = enabledFlag ? BradescoShortCutKeyNotification.INSERT: BradescoShortCutKeyNotification.DISABLE;
			BradescoShortCutKeyNotification notification = new BradescoShortCutKeyNotification(acceleratorKey, ((JButton)getVisualComponent()).getToolTipText(),action);
			ServiceProvider.getInstance().getObserverManager().throwNotification(notification);
		}
		this.getVisualComponent().setVisible(true);
		this.getVisualComponent().setEnabled(enabledFlag);
	}

	/**
	 * check if the toolbar should be large
	 *
	 * @return boolean isLarge
	 */
	public static boolean isLargeToolbar() {
		boolean bRet = false;
		String size = null;

		if ((size != null) && (size.equalsIgnoreCase(TOOLBAR_SIZE_LARGE))) {
		}

		return (bRet);
	}

	/**
	 * Relies on super.refresh having reloaded the localized text. If that text carries a mnemonic,
	 * the marker is stripped from the label and the character becomes the button's mnemonic; a
	 * zero character means none was found and the text is left as it is.
	 */
	public void refresh() {
		// Atualiza texto do componente
		// caso o idioma tenha sido modificado.

		super.refresh();
		String text = ((JButton) this.getVisualComponent()).getText();
		char mnemonic = this.getActionViewParent().getServiceProvider().getLocaleManager().getMnemonic(text);
		if (mnemonic != '\0') {
			
			((JButton)this.getVisualComponent()).setText(this.getActionViewParent().getServiceProvider().getLocaleManager().extractMnemonic(text));
			((JButton)this.getVisualComponent()).setMnemonic(mnemonic);
		}
	}

	/**
	 * The parent must be a MenuItemActionView; any other ActionView type fails the cast with
	 * ClassCastException.
	 */
	public void actionPerformed(ActionEvent e) {
		ActionView parent = this.getActionViewParent();
		if (parent != null) {
			((MenuItemActionView) parent).execute();
		}
	}
	


	/**
	 * Parses an accelerator line of the form flags,key[,virtualKey], where each of the first three
	 * flag characters switches on Ctrl, Alt and Shift respectively when it equals '1'. Example:
	 * "101,s" gives Ctrl+Shift with key 'S'; "010, ,F5" has a blank key, so it falls back to
	 * Alt+F5. Any exception, such as a flag token shorter than three characters, is caught and
	 * logged, and no accelerator is set.
	 */
	private void setAcceleratorKey(BradescoToolbarButton item,String accel) {
		if (accel == null)
			return;
		
		try {
			
			String combination = null;
			int modifiers = 0 ;
			String key= null;
			String virtual = null;
			KeyStroke accelerator = null;

			// A line without a comma yields one token and is dropped by the length check below
			// without logging.
			String[] token = accel.split("[,]");

			if (token.length >= 2) {

				combination = token[0];
				
				if (combination.charAt(0) == '1') {
					modifiers += KeyEvent.CTRL_MASK; 
				} 
				if (combination.charAt(1)== '1') {
					modifiers += KeyEvent.ALT_MASK; 
				}
				if (combination.charAt(2) == '1') { 
					modifiers = (modifiers + KeyEvent.SHIFT_MASK); 
				}

				key = token[1];

				if (key != null && !"".equals(key.trim())) {
					// The upper-cased char widens to int, so the getKeyStroke(int keyCode, int
					// modifiers) overload is chosen. For letters and digits the character value
					// equals the VK_ code; for example, 'S' is 83, which is VK_S.
					accelerator = KeyStroke.getKeyStroke(Character.toUpperCase(key.charAt(0)), modifiers);					
				}

				if (token.length > 2) {
					virtual = token[2];

					// The virtual key name is used only when the key token produced no stroke. It
					// is upper-cased before lookup, so "f5" and "F5" both match.
					if (accelerator == null && virtual != null && !"".equals(virtual.trim())) {
						if (htVKKeys == null) {
							fillVirtualKey();
						}
						if (htVKKeys.containsKey(virtual.toUpperCase())) {
							final Integer virt = htVKKeys.get(virtual.toUpperCase());
							accelerator = KeyStroke.getKeyStroke(virt.intValue(), modifiers);
						} else {
							Logger.getLogger(getClass().getName()).log(Level.INFO,"Chave Virtual " + virtual + " n\u00e3o reconhecida");
						}
					}
				}
				
				if(accelerator!= null){
					ActionMap am = this.getVisualComponent().getActionMap();

					// The action and the input-map entry share this widget's hashCode as their
					// key, which links the stroke to this button's action within its maps.
					am.put(hashCode(), new AbstractAction() {
						private static final long serialVersionUID = 1L;
						public void actionPerformed(ActionEvent e) {
							ActionView parent = ToolBarItemVisualWidget.this.getActionViewParent();
							if (parent != null) {
								((MenuItemActionView) parent).execute();
							}
						}
					});
					this.getVisualComponent().setActionMap(am);
					
					// WHEN_IN_FOCUSED_WINDOW makes the stroke fire while any component in the
					// button's window has focus.
					InputMap map= this.getVisualComponent().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
					if (map != null) {
						map.put(accelerator, hashCode());
					}
					acceleratorKey = accelerator;
					
				}

			}

		} catch (Exception e) {
			Logger.getLogger(this.getClass().getName()).log(Level.INFO,"Erro ajustando chave aceleradora " + accel + "(" + e.getMessage()+ ")");
		}
	}

	private void fillVirtualKey() {
		// Keys are upper-case names because setAcceleratorKey upper-cases its token before lookup,
		// so any new entry must also be upper case.
		htVKKeys = Collections.synchronizedMap(new HashMap());
		htVKKeys.put("F1", new Integer(java.awt.event.KeyEvent.VK_F1));
		htVKKeys.put("F2", new Integer(java.awt.event.KeyEvent.VK_F2));
		htVKKeys.put("F3", new Integer(java.awt.event.KeyEvent.VK_F3));
		htVKKeys.put("F4", new Integer(java.awt.event.KeyEvent.VK_F4));
		htVKKeys.put("F5", new Integer(java.awt.event.KeyEvent.VK_F5));
		htVKKeys.put("F6", new Integer(java.awt.event.KeyEvent.VK_F6));
		htVKKeys.put("F7", new Integer(java.awt.event.KeyEvent.VK_F7));
		htVKKeys.put("F8", new Integer(java.awt.event.KeyEvent.VK_F8));
		htVKKeys.put("F9", new Integer(java.awt.event.KeyEvent.VK_F9));
		htVKKeys.put("F10", new Integer(java.awt.event.KeyEvent.VK_F10));
		htVKKeys.put("F11", new Integer(java.awt.event.KeyEvent.VK_F11));
		htVKKeys.put("F12", new Integer(java.awt.event.KeyEvent.VK_F12));
		htVKKeys.put("F13", new Integer(java.awt.event.KeyEvent.VK_F13));
		htVKKeys.put("F14", new Integer(java.awt.event.KeyEvent.VK_F14));
		htVKKeys.put("F15", new Integer(java.awt.event.KeyEvent.VK_F15));
		htVKKeys.put("F16", new Integer(java.awt.event.KeyEvent.VK_F16));
		htVKKeys.put("F17", new Integer(java.awt.event.KeyEvent.VK_F17));
		htVKKeys.put("F18", new Integer(java.awt.event.KeyEvent.VK_F18));
		htVKKeys.put("F19", new Integer(java.awt.event.KeyEvent.VK_F19));
		htVKKeys.put("F20", new Integer(java.awt.event.KeyEvent.VK_F20));
		htVKKeys.put("F21", new Integer(java.awt.event.KeyEvent.VK_F21));
		htVKKeys.put("F22", new Integer(java.awt.event.KeyEvent.VK_F22));
		htVKKeys.put("F23", new Integer(java.awt.event.KeyEvent.VK_F23));
		htVKKeys.put("F24", new Integer(java.awt.event.KeyEvent.VK_F24));
		htVKKeys.put("DELETE", new Integer(java.awt.event.KeyEvent.VK_DELETE));
		htVKKeys.put("HOME", new Integer(java.awt.event.KeyEvent.VK_HOME));
		htVKKeys.put("SPACE", new Integer(java.awt.event.KeyEvent.VK_SPACE));
		htVKKeys.put("END", new Integer(java.awt.event.KeyEvent.VK_END));
		htVKKeys.put("INSERT", new Integer(java.awt.event.KeyEvent.VK_INSERT));
		htVKKeys.put("DOWN", new Integer(java.awt.event.KeyEvent.VK_DOWN));
		htVKKeys.put("UP", new Integer(java.awt.event.KeyEvent.VK_UP));
		htVKKeys.put("LEFT", new Integer(java.awt.event.KeyEvent.VK_LEFT));
		htVKKeys.put("RIGHT", new Integer(java.awt.event.KeyEvent.VK_RIGHT));
		htVKKeys.put("ENTER", new Integer(java.awt.event.KeyEvent.VK_ENTER));
		htVKKeys.put("PAGE_DOWN", new Integer(java.awt.event.KeyEvent.VK_PAGE_DOWN));
		htVKKeys.put("PAGE_UP", new Integer(java.awt.event.KeyEvent.VK_PAGE_UP));
		htVKKeys.put("PAUSE", new Integer(java.awt.event.KeyEvent.VK_PAUSE));
		htVKKeys.put("CAPS_LOCK", new Integer(java.awt.event.KeyEvent.VK_CAPS_LOCK));
		htVKKeys.put("ESCAPE", new Integer(java.awt.event.KeyEvent.VK_ESCAPE));
	}
	
	/**
	 * Detaches the click listener added in the constructor, so later clicks no longer reach
	 * execute.
	 */
	public void dispose(){
		((JButton)this.getVisualComponent()).removeActionListener(this);
	}


}
