/*
 * A transparent panel becomes the glass pane of the desktop frame and, while shown, blocks user
 * input to what lies beneath it. A shared mouse listener absorbs presses, and a shared key
 * listener consumes key presses. Focus events and focus transfer calls are swallowed. Showing or
 * hiding the panel also switches global hot keys off or on and marks each opened window as busy
 * and using its glass pane.
 */
package br.com.elnoza.core.ui.modal;

import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.event.notificator.GlobalHotKeyManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.LogUtils;
import br.com.elnoza.core.windowengine.IArquitecturalWindow;
import br.com.elnoza.core.windowengine.WindowEngine;

import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

public final class BradescoArchitecturalModalPanel extends JPanel {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Shared by every instance. Having any mouse listener registered is what makes Swing deliver
	 * clicks to this pane instead of to the components under it.
	 */
	private static MouseAdapter mouseAdapter = new MouseAdapterExtension();
	/**
	 * Shared by every instance; it consumes each key press it sees.
	 */
	private static KeyAdapter keyAdapter = new KeyAdapterExtension();
	/**
	 * Set only when the desktop is a JFrame. When it stays null, setVisible only toggles and logs
	 * the panel.
	 */
	private JFrame parentFrame;

	public BradescoArchitecturalModalPanel(IArquitecturalDesktop desktop){
		this.setOpaque(false);
		this.addMouseListener(mouseAdapter);
		this.addKeyListener(keyAdapter);
		
		// A desktop that is not a JFrame leaves the panel uninstalled as a glass pane.
		if(desktop != null && desktop instanceof JFrame){
			parentFrame = (JFrame) desktop;
			parentFrame.setGlassPane(this);
			LogUtils.info(this, String.format("Construindo o GlassPane Modal para o seguinte frame: %s", desktop));
		}
	}
	
	/**
	 * Returning true makes Swing give this component Ctrl+Tab traversal keys. Plain Tab then
	 * reaches the key listener instead of moving focus.
	 */
	@Override
	public boolean isManagingFocus() {
		return true;
	}
	
	/**
	 * Empty so that focus gained or lost events are not dispatched to listeners.
	 */
	@Override
	protected void processFocusEvent(FocusEvent e) {
	}
	
	/**
	 * This and the three transfer methods below are empty, so these calls never move focus away
	 * from the pane.
	 */
	@Override
	public void transferFocus() {
	}
	
	@Override
	public void transferFocusBackward() {
	}
	
	@Override
	public void transferFocusDownCycle() {
	}
	
	@Override
	public void transferFocusUpCycle() {
	}
	
	/**
	 * The Swing visibility change happens first, then logging. Only an installed pane goes on to
	 * update hot keys and every opened window with the same flag.
	 */
	@Override
	public void setVisible(boolean visibleFlag) {
		super.setVisible(visibleFlag);
		logVisibility(visibleFlag);
		if(parentFrame != null){
			GlobalHotKeyManager.ignoreKeyAndMouseEvents(visibleFlag);
			IServiceProvider srvProvider = ServiceProvider.getInstance();
			// The cast is needed for getOpenedWindows. It throws ClassCastException if the
			// provider returns another engine type.
			WindowEngine windowEngine = (WindowEngine) srvProvider.getWindowEngine();
			List<IArquitecturalWindow> openedWindows = windowEngine.getOpenedWindows();
			// A null list means there are no windows to update.
			if(openedWindows != null){
				for(IArquitecturalWindow current : openedWindows){
					// An exception from one window is dropped, so the remaining windows are still
					// updated.
					try {
						current.setBusy(visibleFlag);
						current.useGlassPane(visibleFlag);
					} catch (Exception e) {
					}
					
				}
			}
		}
	}
	
	/**
	 * Picks one of two fixed messages by the flag and logs it against this panel.
	 */
	private void logVisibility(boolean visibleFlag){
		String msg = null;
		if(visibleFlag){
			msg = "Setando o GlassPane Modal para Visivel";
		} else {
			msg = "Setando o GlassPane Modal para Invisivel";
		}
		LogUtils.info(this, String.format(msg, visibleFlag));
	}
	
	/**
	 * The empty body is enough, because registration alone keeps presses from reaching lower
	 * components.
	 */
	private static final class MouseAdapterExtension extends MouseAdapter {
		public void mousePressed(MouseEvent e) {
		}
	}
	
	private static final class KeyAdapterExtension extends KeyAdapter {
		public void keyPressed(KeyEvent e) {
			// Consuming marks the press as handled, so default key processing skips it.
			e.consume();
		}
	}
	
}
