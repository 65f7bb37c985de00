/*
 * Base for menu and toolbar widgets: holds the Swing component and its ActionView parent, applies
 * enabled and visible state, reloads localized text and tooltip, and loads icons. Text lookups use
 * a per-widget resource bundle name when one is set; otherwise they use a default read once from
 * the configuration manager by the first widget constructed. Icons go through a static cache
 * shared by all widgets, which also remembers failed lookups.
 */
package br.com.elnoza.core.menuengine;

import br.com.elnoza.core.aq.notifications.BradescoShortCutKeyNotification;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.Image;
import java.io.File;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

public abstract class VisualWidget implements Serializable {
	private static final int DEFAULT_ICON_SIZE = 16;
	/**
	 * Maps each icon name to its ImageIcon, or to Boolean.FALSE when loading failed, so a missing
	 * icon is not looked up again.
	 */
	private static Map<String, Serializable> htIconCache = Collections.synchronizedMap(new HashMap<String, Serializable>());
	private static String defaultTextConfigFile = null;
	private JComponent widget;
	private ActionView parent;
	private String textConfigFile = null;
	public VisualWidget(ActionView newParent) {
		this.parent = newParent;
		// Requires a non-null parent. The default bundle name is read only once and then shared by
		// every later widget.
		if (defaultTextConfigFile == null) {
			defaultTextConfigFile = parent.getServiceProvider().getConfigurationManager().getTextsMenuResourceBundleName();
		}
	}

	protected final ActionView getActionViewParent() {
		return this.parent;
	}

	protected void setWidgetState(boolean visibleFlag, boolean enabledFlag) {
		// Notifications are sent only for visible menu items that have an accelerator; hidden
		// items and toolbar buttons go straight to the enabled and visible updates.
		if(this.getVisualComponent() instanceof JMenuItem &&
				((JMenuItem)this.getVisualComponent()).getAccelerator() != null && visibleFlag){
			int action = enabledFlag? BradescoShortCutKeyNotification.INSERT: BradescoShortCutKeyNotification.DISABLE;
			BradescoShortCutKeyNotification notification = new BradescoShortCutKeyNotification(((JMenuItem)this.getVisualComponent()).getAccelerator(),
																							(((JMenuItem)this.getVisualComponent())).getText(),action,
																							 ((JMenuItem)this.getVisualComponent()).getToolTipText());
			// On INSERT, a MenuItemVisualWidget maps its shortcut action and is attached to the
			// notification as widget and listener. On DISABLE, its mapping is removed before the
			// notification goes out.
			if(action == BradescoShortCutKeyNotification.INSERT){
				JComponent comp = this.getVisualComponent();
				if(comp != null && comp instanceof AbstractButton && this instanceof MenuItemVisualWidget){
					((MenuItemVisualWidget)this).mapShortcutAction();
					notification.setWidget((AbstractButton)comp);
					notification.setListener((MenuItemVisualWidget)this);
				}
			} else {
				JComponent comp = this.getVisualComponent();
				if(comp != null && comp instanceof AbstractButton && this instanceof MenuItemVisualWidget){
					((MenuItemVisualWidget)this).removeMappedShortcutAction();
				}
			}
			ServiceProvider.getInstance().getObserverManager().throwNotification(notification);
		}
		this.getVisualComponent().setEnabled(enabledFlag);
		this.getVisualComponent().setVisible(visibleFlag);
	}

	public final JComponent getVisualComponent() {
		return this.widget;
	}

	protected final void setVisualWidget(JComponent newWidget) {
		this.widget = newWidget;
	}
	
	public void setTextConfigFile(String textFile) {
		this.textConfigFile = textFile;
	}
	
    private String getTextConfigFile(){
        if (this.textConfigFile != null) {
            return this.textConfigFile;
        }else {
            return defaultTextConfigFile;
        }
    }

	/**
	 * Both tooltip and text are treated as keys into the locale file. The tooltip has its mnemonic
	 * marker stripped here, while button text is set unstripped for subclasses to process.
	 */
	protected void refresh() {
		if(parent.getToolTip() != null){		
			String text = parent.getServiceProvider().getLocaleManager().getFile(this.getTextConfigFile()).getValue(parent.getToolTip());						
			widget.setToolTipText(parent.getServiceProvider().getLocaleManager().extractMnemonic(text));
		}
		if(widget instanceof AbstractButton){
			((AbstractButton)widget).setText(parent.getServiceProvider().getLocaleManager().getFile(this.getTextConfigFile()).getValue(parent.getText()));
		}
	}


	protected ImageIcon getIconImage() {
		ImageIcon icon = null;
		if (parent != null) {
			String szIcon = parent.getIcon();

			// A null or blank icon name returns null without touching the cache.
			if (null != szIcon && szIcon.trim().length() > 0) {
				if (htIconCache.containsKey(szIcon)) {
					Object image = htIconCache.get(szIcon);
					if (image.equals(Boolean.FALSE)) {
						return null;
					}

					return (ImageIcon) image;
				}

				try {
					// A name containing the platform path separator is read as a file and scaled
					// to 16x16; any other name is fetched from the image manager's shared images.
					if (szIcon.indexOf(File.separator) != -1) {
								icon = new ImageIcon(new ImageIcon(szIcon).getImage().getScaledInstance(DEFAULT_ICON_SIZE,DEFAULT_ICON_SIZE,Image.SCALE_DEFAULT));
							
					} else {
						icon = ServiceProvider.getInstance().getImageManager().getDevSharedImage(szIcon);
					}
				} catch (Exception ignored) {
					parent.getServiceProvider().getLogManager().write(MenuEngine.class,
						                                            ILogManager.INFO,
										"Error al obtener el icono " + szIcon, (Throwable) ignored);
				}

				// Failures, including those that threw an exception, are cached as Boolean.FALSE,
				// so later calls return null at once.
				if (null == icon) {
					htIconCache.put(szIcon, Boolean.FALSE);
				} else {
					htIconCache.put(szIcon, icon);
				}
			}
		}

		return icon;
	}
}
