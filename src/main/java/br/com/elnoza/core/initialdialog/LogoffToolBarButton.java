/*
 * Provides one shared toolbar button that logs off by closing and then reopening the application,
 * triggered by a click or by Ctrl+F anywhere in the focused window. Both triggers take the same
 * path: a class-wide busy flag blocks a second run, ToolBarLocking keeps out other toolbar
 * actions, and a new thread closes the application, releases the lock and reopens it, posting
 * status messages through the observer manager. Operation-count events from the operations factory
 * provider disable the button while any operation runs, and updateEngineState shows or hides it
 * and registers or removes its shortcut. setSystemStartup must be called before either trigger
 * fires.
 */
package br.com.elnoza.core.initialdialog;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.actionsengine.IOperationsFactoryProvider;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.BradescoLogoffException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;
import br.com.elnoza.core.aq.notifications.BradescoConnectingStatusNotification;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.notifications.BradescoShortCutKeyNotification;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.startup.ISystemStartup;
import br.com.elnoza.core.ui.beans.buttons.BradescoToolbarButton;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 *
 * Descrição: Classe relacionada ao botão responsável pelo desligamento do sistema
 */
public final class LogoffToolBarButton extends BradescoToolbarButton implements PropertyChangeListener, ActionListener {

  //~ Static fields/initializers ===============================================
  
  /** <i>Serial Version UID</i>. */
  private static final long serialVersionUID = -3706242050119442768L;
  
  /** Instância eterna. */
  private static LogoffToolBarButton instanceOfExit;

  //~ Instance fields ==========================================================
  
  /** Referência para o systemStartup. */
  private ISystemStartup systemStartup;
  
  /** engine que encaminha as operacoes para aexecução  */
  private IOperationsFactoryProvider opFactoryProvider;
  
  /** Flag padrão de execução do Exit. */
  private static volatile Boolean isExecuting = Boolean.FALSE;
  
  /** Provedor de Serviços. */
  private IServiceProvider serviceProvider = null;
  
  /** Habilitado somente quando nenhuma operation está executando */
  private boolean enabledByOperations = true;

  //~ Methods ==================================================================
  
  /**
   * Recupera a instância da classe.
   * 
   * @return seu istância
   */
  public static LogoffToolBarButton getInstance() {
    // Delegates to the global ServiceProvider, which only takes effect on the first call because
    // later calls return the existing instance.
    return getInstance(ServiceProvider.getInstance());
  }

  /**
   * Recupera a instância da classe.
   * 
   * @param srvProv Provedor
   * @return seu istância
   */
  public static LogoffToolBarButton getInstance(final IServiceProvider srvProv) {
		// Lazy creation is unsynchronized, and the provider passed on the first call is kept; any
		// provider passed later is ignored.
		if (instanceOfExit == null) {
			instanceOfExit = new LogoffToolBarButton(srvProv);
		} // end if
		return instanceOfExit;
  }

  /**
   * Cria um botão responsável pelo desligamento do sistema.
   * 
   * @param srvProv Provedor
   */
  protected LogoffToolBarButton(final IServiceProvider srvProv) {
    super();
    serviceProvider = srvProv;
    addActionListener(this);
    setTooltipId("Logoff");
    
    // The same 25x20 size is set as preferred, minimum and maximum, so toolbar layouts neither
    // stretch nor shrink the button.
    Dimension d = new Dimension(25, 20);
    setPreferredSize(d);
    setMaximumSize(d);
    setMinimumSize(d);
    setFocusPainted(false);
    setBorder(null);
    
    ActionMap am = this.getActionMap();
    
    // Action bound below to Ctrl+F; it repeats the button's actionPerformed except that it sends
    // no connecting-status notification after closeApplication.
    am.put("logoff", new AbstractAction() {
    	
      /** <i>Serial Version UID</i>. */
      private static final long serialVersionUID = 1L;

      /**
       * {@inheritDoc}
       */
      public void actionPerformed(final ActionEvent e) {
    	// The check and set happen together under the class lock, so two triggers arriving at once
    	// cannot both start a logoff; the flag is static and shared by both trigger paths. A
    	// second attempt while one runs only shows message 307.
    	synchronized (LogoffToolBarButton.class) {
          if (isExecuting) {
            throwMessage(307);
            return;
          } else {
            isExecuting = Boolean.TRUE;
          }  // end if
    	} // end block synchronized
    	
    	// tenta alguem já dono do lock
        if (ToolBarLocking.tryAndLock() == ToolBarLocking.LOCK_UNSUCCESSFULL) {
          // Another toolbar action holds the shared lock, so the busy flag is cleared again to let
          // a later attempt proceed, and message 306 is shown.
          serviceProvider.getLogManager().write(LogoffToolBarButton.class, ILogManager.DEBUG, "[Action Map] LOCK_UNSUCCESSFULL");
          isExecuting = Boolean.FALSE;
          throwMessage(306);
          return;
        } else {
          // The close and reopen work runs on its own thread, so the thread that delivered the key
          // event is not held up by it.
          Thread t = new Thread() {
            public void run() {
              try {
            	serviceProvider.getLogManager().write(LogoffToolBarButton.class,
                      ILogManager.DEBUG,
          		      "[Action Map] Call closeApplication e openApplication.");
            	
                // When setFocusCredentials returns true, the logoff is abandoned by throwing
                // BradescoBranchException, which is unchecked because run declares nothing.
                // Neither catch below handles it, so the finally clears the flag and lock and the
                // exception leaves the thread.
                if (ServiceProvider.getInstance().getFocusManager().setFocusCredentials()) {
					serviceProvider.getLogManager().write(
							LogoffToolBarButton.class, ILogManager.DEBUG,
							"Processo cancelado, autorizante aberto.");

					throw new BradescoBranchException(
							"Processo cancelado, autorizante aberto.");
				}//if
                throwMessage(300);
               	systemStartup.closeApplication();
               	
              	serviceProvider.getLogManager().write(LogoffToolBarButton.class, ILogManager.DEBUG, "[Action Map] Lock Free.");
                // The lock is released and the status text cleared before openApplication, so the
                // toolbar lock is not held while the application reopens.
                ToolBarLocking.freeLock();
                throwMessage(0);
              	
              	systemStartup.openApplication();
            	
                ServiceProvider.getInstance().getArchitecturalDesktop().requestFocus();

              } catch (BradescoLogoffException e) {
            	  // A logoff refusal is shown as a message on the root data node and the flag and
            	  // lock are reset here; the finally block still runs after this return.
            	  ServiceProvider.getInstance().getArquitecturalActions().showMessage(ServiceProvider.getInstance().getDataService().getRootDataServiceNode(), 0, "", e.getMessage());
            	  isExecuting = Boolean.FALSE;
                  ToolBarLocking.freeLock();
                  throwMessage(0);
            	  return;
              } catch (final DriverIllegalStateNotResumableException e) {
                serviceProvider.getLogManager()
                .write(LogoffToolBarButton.class, ILogManager.ERROR, "Erro ao executar logoff.", e);
                throwMessage(301);
              } finally {

              	serviceProvider.getLogManager().write(LogoffToolBarButton.class, ILogManager.DEBUG, "[Action Map] Lock Free.");
                // Runs on every exit from run, including the return above, so the logoff can be
                // triggered again afterwards.
                isExecuting = Boolean.FALSE;
                ToolBarLocking.freeLock();
              } // end try-catch
            } // end run
          }; // end Thread t
          
          t.start();
        }  // end if-else
      } // end actionPerformed
    });
    
    setActionMap(am);
    
    // WHEN_IN_FOCUSED_WINDOW lets Ctrl+F fire while any component in the window has focus, and the
    // true argument binds it to key release.
    InputMap map = getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
    
    if(map != null) {
    	map.put(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK, true), "logoff");
    } // end if
    
  } // end constructor

  /**
   * Sets the system startup adapter.
   * 
   * @param systemStartup system startup adapter
   */
  public void setSystemStartup(final ISystemStartup systemStartup) {
    this.systemStartup = systemStartup;
  } // end method setSystemStartup
  
  /**
   * Recupera e adiciona o listener
   * no fatory de operations count
   * 
   * @param newFactoryProvider The opFactoryProvider to set.
   */
  public void setOpFactoryProvider(final IOperationsFactoryProvider newFactoryProvider) {
    opFactoryProvider = newFactoryProvider;
    // Registers this button for operation-count events; a null provider throws here.
    opFactoryProvider.addOperationNumberChangeListener(this);
  }

  /* (non-Javadoc)
   * @see javax.swing.AbstractButton#isEnabled()
   */
  public boolean isEnabled(){
    
    // Ignores setEnabled: the value comes only from the operation count last reported to
    // propertyChange.
    return enabledByOperations;
  }

  /**
   * @param evt
   * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
   */
  public void propertyChange(final PropertyChangeEvent evt) {
    String property = evt.getPropertyName();
    // Only the OperationsRunning event is handled, and its new value is read as an Integer count.
    if ("OperationsRunning" == property) {
      Integer newNumber = (Integer)evt.getNewValue();
      // A count of 2 gives false and a count of 0 gives true, so the button is enabled only when
      // no operation is running.
      enabledByOperations = newNumber.intValue() > 0? false:true;
    }
  }
  
  
  /**
   * {@inheritDoc}
   */
  public void actionPerformed(final ActionEvent e) {
    // Uses the same guard as the Ctrl+F action, which allows only one logoff at a time across both
    // triggers.
    synchronized (LogoffToolBarButton.class) {
      if (isExecuting) {
        throwMessage(307);
        return;
      } else {
        isExecuting = Boolean.TRUE;
      }  // end if
	} // end block synchronized
	
	// tenta alguem já dono do lock
    if (ToolBarLocking.tryAndLock() == ToolBarLocking.LOCK_UNSUCCESSFULL) {
      serviceProvider.getLogManager().write(LogoffToolBarButton.class, ILogManager.DEBUG, "[Action Map] LOCK_UNSUCCESSFULL");
      isExecuting = Boolean.FALSE;
      throwMessage(306);
      return;
    } else {
      Thread t = new Thread() {
        public void run() {
        	

          try {
        	  
        	if (ServiceProvider.getInstance().getFocusManager().setFocusCredentials()) {
		    	serviceProvider.getLogManager().write(
						LogoffToolBarButton.class, ILogManager.DEBUG,
						"Processo cancelado, autorizante aberto.");

				throw new BradescoBranchException(
						"Processo cancelado, autorizante aberto.");
			}//if
        	
        	serviceProvider.getLogManager().write(LogoffToolBarButton.class,
              ILogManager.DEBUG,
  		      "[Action Map] Call closeApplication e openApplication.");
        	
            throwMessage(300);
            
           	systemStartup.closeApplication();

           	// Unlike the Ctrl+F path, this path sends a not-connected status notification once the
           	// application has closed.
           	BradescoConnectingStatusNotification  notif = new BradescoConnectingStatusNotification(false);
			ServiceProvider.getInstance().getObserverManager().throwNotification(notif);				
			
          	serviceProvider.getLogManager().write(LogoffToolBarButton.class, ILogManager.DEBUG, "[Action Map] Lock Free.");
            ToolBarLocking.freeLock();
            throwMessage(0);
          	
          	systemStartup.openApplication();
        	
            ServiceProvider.getInstance().getArchitecturalDesktop().requestFocus();

          }catch (BradescoLogoffException e) {
        	  ServiceProvider.getInstance().getArquitecturalActions().showMessage(ServiceProvider.getInstance().getDataService().getRootDataServiceNode(), 0, "", e.getMessage());
        	  isExecuting = Boolean.FALSE;
              ToolBarLocking.freeLock();
              throwMessage(0);
        	  return;
          } catch (final DriverIllegalStateNotResumableException e) {

            serviceProvider.getLogManager()
            .write(ActionsEngine.class, ILogManager.ERROR, "Erro ao realizar o logoff.", e);

            throwMessage(301);

        } finally {

        	serviceProvider.getLogManager().write(LogoffToolBarButton.class, ILogManager.DEBUG, "[Action Map] Lock Free.");
            isExecuting = Boolean.FALSE;
            ToolBarLocking.freeLock();
          } // end try-catch
        } // end method run
      }; // end Thread t

      t.start();
    } // end if-else
  } // end method actionPerformed
	
  public void updateEngineState(String state) {
    
    // OPN shows the button and sends an INSERT notification for Ctrl+F, with this button as widget
    // and listener. Any other state hides it and sends REMOVE; that includes null, because equals
    // is called on the literal.
    if ("OPN".equals(state)) {
      this.setVisible(true);

      BradescoShortCutKeyNotification notification = new BradescoShortCutKeyNotification(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK, true),
                 "Logoff",
                 BradescoShortCutKeyNotification.INSERT);
      notification.setWidget(this);
      notification.setListener(this);
      ServiceProvider.getInstance().getObserverManager().throwNotification(notification);
    } else {
      this.setVisible(false);
      BradescoShortCutKeyNotification notification = new BradescoShortCutKeyNotification(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK, true),
          "Logoff",
          BradescoShortCutKeyNotification.REMOVE);
      notification.setWidget(this);
      notification.setListener(this);
      ServiceProvider.getInstance().getObserverManager().throwNotification(notification);
    } // end if-else
  }
  
  
  /**
   * @param msg do arquivo de mensagens
   */
  private void throwMessage(int msg) {
    String texto;
    // A positive number is looked up as a key in the architecture texts, so 307 becomes key "307";
    // 0 skips the lookup and sends an empty text.
    if(msg > 0) {
      texto = serviceProvider.getLocaleManager().getArchText(String.valueOf(msg));    
    } else 
      texto = "";
    
    BradescoMessageNotification message = new BradescoMessageNotification(texto);
    serviceProvider.getObserverManager().throwNotification(message);
  } // end throwMessage
  
} // end class LogoffToolBarButton
