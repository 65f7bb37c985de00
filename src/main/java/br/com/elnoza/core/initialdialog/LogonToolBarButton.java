/*
 * Provides one shared toolbar button that opens the application on a click or on Ctrl+L anywhere
 * in the focused window, running openApplication on a new thread and then requesting focus for the
 * desktop. It keeps no busy flag and takes no toolbar lock, so each trigger starts its own thread.
 * updateEngineState decides whether the button is visible and whether its shortcut is registered,
 * and setSystemStartup must be called before either trigger fires.
 */
package br.com.elnoza.core.initialdialog;

import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;
import br.com.elnoza.core.aq.notifications.BradescoShortCutKeyNotification;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.startup.ISystemStartup;
import br.com.elnoza.core.ui.beans.buttons.BradescoToolbarButton;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 *
 * Descrição: Classe relacionada ao botão responsável pela inicializacao do sistema
 */
public final class LogonToolBarButton extends BradescoToolbarButton implements ActionListener {

  //~ Static fields/initializers ===============================================
	
  /** <i>Serial Version UID</i>. */
  private static final long serialVersionUID = -3900131634137554349L;

  /** Instância eterna. */
  private static LogonToolBarButton instanceOfExit;

  //~ Instance fields ==========================================================
  
  /** Referência para o systemStartup. */
  private ISystemStartup systemStartup;

  /** Provedor de Serviços. */
  private IServiceProvider serviceProvider = null;
  
  //~ Methods ==================================================================

  /**
   * Recupera a instância da classe.
   * 
   * @return seu istância
   */
  public static LogonToolBarButton getInstance() {
    // Delegates to the global ServiceProvider; the provider from the first call is kept for good.
    return getInstance(ServiceProvider.getInstance());
  }

  /**
   * Recupera a instância da classe.
   * 
   * @param srvProv Provedor
   * @return seu istância
   */
  public static LogonToolBarButton getInstance(final IServiceProvider srvProv) {
		// Lazy creation is unsynchronized, and provider arguments passed after the instance exists
		// are ignored.
		if (instanceOfExit == null) {
			instanceOfExit = new LogonToolBarButton(srvProv);
		} // end if
		return instanceOfExit;
  }

  /**
   * Cria um botão responsável pela inicialização do sistema.
   * 
   * @param srvProv Provedor
   */
  protected LogonToolBarButton(final IServiceProvider srvProv) {
    super();
    serviceProvider = srvProv;
    addActionListener(this);
    setTooltipId("Logon");
    
    // Uses the same fixed 25x20 size as the logoff button, set as preferred, minimum and maximum.
    Dimension d = new Dimension(25, 20);
    setPreferredSize(d);
    setMaximumSize(d);
    setMinimumSize(d);
    setFocusPainted(false);
    setBorder(null);

    ActionMap am = this.getActionMap();
    
    // Action bound below to Ctrl+L; it does the same work as actionPerformed on a separate thread.
    am.put("logon", new AbstractAction() {

		/** <i>Serial Version UID</i>. */
		private static final long serialVersionUID = 1L;

		/**
       * {@inheritDoc}
       */
      public void actionPerformed(final ActionEvent e) {
        Thread t = new Thread() {
          public void run() {
           	systemStartup.openApplication();
           	ServiceProvider.getInstance().getArchitecturalDesktop().requestFocus();
          }
        };
        
        t.start();
      }
    });
    
    setActionMap(am);
    
    // Ctrl+L fires while any component in the window has focus, on key release because of the true
    // argument.
    InputMap map = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
    
    if(map != null) {
    	map.put(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_DOWN_MASK, true), "logon");
    } // end if
    
  }

  /**
   * Sets the system startup adapter.
   * 
   * @param systemStartup system startup adapter
   */
  public void setSystemStartup(final ISystemStartup systemStartup) {
    this.systemStartup = systemStartup;
  } // end method setSystemStartup
  
 /* (non-Javadoc)
  * @see javax.swing.AbstractButton#isEnabled()
  */
 public boolean isEnabled(){
   // Always reports enabled, whatever was passed to setEnabled.
   return true;
 }

  /**
   * @param event
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(final ActionEvent event) {
    // The catch covers only creating and starting the thread; anything openApplication throws is
    // raised on the new thread instead.
    try {
      Thread t = new Thread() {
        public void run() {
        	systemStartup.openApplication();
        	ServiceProvider.getInstance().getArchitecturalDesktop().requestFocus();
        }
      };
      t.start();
    } catch (final DriverIllegalStateNotResumableException e) {
    }
  }
  
  
  public void updateEngineState(String state) {
	    
    // CLS and OPNC both show the button and insert the Ctrl+L shortcut with this button as widget
    // and listener. Any other state, null included, hides the button and sends REMOVE without
    // setting a widget or listener.
    if ("CLS".equals(state)) {
      this.setVisible(true);
      
      BradescoShortCutKeyNotification notification = new BradescoShortCutKeyNotification(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_DOWN_MASK, true),
                 "Logon",
                 BradescoShortCutKeyNotification.INSERT);
      notification.setWidget(this);
      notification.setListener(this);
      
      serviceProvider.getObserverManager().throwNotification(notification);
      
    } else if ("OPNC".equals(state)) {
        this.setVisible(true);
        BradescoShortCutKeyNotification notification = new BradescoShortCutKeyNotification(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_DOWN_MASK, true),
	                   "Logon",
	                   BradescoShortCutKeyNotification.INSERT);
        notification.setWidget(this);
        notification.setListener(this);
        serviceProvider.getObserverManager().throwNotification(notification);
    } else {
      this.setVisible(false);
      BradescoShortCutKeyNotification notification = new BradescoShortCutKeyNotification(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_DOWN_MASK, true),
                  "Logon",
                  BradescoShortCutKeyNotification.REMOVE);
       serviceProvider.getObserverManager().throwNotification(notification);
    } // end if-else
  }
	
} // end class LogonToolBarButton
