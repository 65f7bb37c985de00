/*
 * Shows a lock window that covers the main desktop frame, always on top and without decorations,
 * and that hands control to an unlock window when a configured hot key is pressed. The constructor
 * does all the setup: it subscribes to visibility notifications, sends notifications that close
 * modal panes and message dialogs, lays out labels over a background image, binds the hot key to
 * an "unlock" action, shows the window and starts a 10 ms Swing timer. While the window is visible
 * and unfocused, each tick of that timer repaints it and pulls it to the foreground through its
 * native Windows handle. Losing focus restarts the timer; gaining focus, hiding the window or a
 * running screen saver lets it stop.
 */
package br.com.elnoza.core.event.impl;

import br.com.elnoza.branch.util.SystemOS;
import br.com.elnoza.core.aq.notifications.BradescoMessageDialogNotification;
import br.com.elnoza.core.aq.notifications.BradescoModalPaneNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.BradescoVisibleLockWindowNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.contextImpl.utils.LogUtils;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoLabel;
import br.com.elnoza.core.util.LogMonitorUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import sun.awt.windows.WWindowPeer;

public class WorkstationLockWindow extends JFrame implements java.awt.event.FocusListener, IObserver{
  private static final long serialVersionUID = 1L;

  private IServiceProvider srvProvider;

  private JLabel janela = new JLabel("");

  private BradescoLabel lbTitulo;

  private BradescoLabel lbSubTitulo;

  private BradescoLabel lbUser;

  private BradescoLabel lbUserName;

  private BradescoLabel lbTerminal;

  private BradescoLabel lbTerminalName;

  private BradescoLabel lbData;

  private BradescoLabel lbHora;

  private JLabel lbMessage;

  /**
   * Formatted lock timestamp, reset in the constructor; its last five characters are the hour
   * (pattern HH'h'mm, e.g. "09h30"). It is passed unchanged to the unlock window.
   */
  private String dataHora = getCurrentTime();

  private WorkstationLockEvent event;

  private KeyStroke hotKeyStroke;

  /**
   * Shared by all instances; the constructor relies on the pattern ending in exactly five hour
   * characters to split date from time.
   */
  private static final SimpleDateFormat HEADER_TIMEFORMAT = new SimpleDateFormat(
      "EEEE, dd 'de' MMMMM 'de' yyyy HH'h'mm");

  private JLabel backgroundImage;

  private JLabel clockLabel;

  /**
   * Static, so every getCurrentTime call on any instance overwrites it; the constructor's local
   * variable data shadows it.
   */
  private static Date data;

  private WorkstationLockWindow workstationLockWindow;

  public Timer timer = null;
  
  /**
   * Written by focusGained/focusLost and read on each timer tick to decide whether to keep forcing
   * the window forward.
   */
  private boolean inFocus;

  /**
   * Created lazily on the first setVisible(true) so the window and state listeners are registered
   * only once.
   */
  private WindowFocusHandler focusHandler;
  
  private boolean isContingencia;
  
  /**
   * Static flag the constructor sets to true; nothing in this class sets it back to false.
   */
  private static boolean visivel = false;

  public WorkstationLockWindow(WorkstationLockEvent event,boolean isContingencia) {
	// Registered first, so processNotification can show or hide this window through the observer
	// manager.
	ServiceProvider.getInstance().getObserverManager()
		.addAsObserver(this, BradescoVisibleLockWindowNotification.class, null);
	
	// Both notifications carry false, asking any open modal pane and message dialog to go away
	// before the lock appears.
	ServiceProvider.getInstance().getObserverManager().throwNotification(new BradescoModalPaneNotification(false));
	ServiceProvider.getInstance().getObserverManager().throwNotification(new BradescoMessageDialogNotification(false));
	  
	this.isContingencia = isContingencia;

	boolean pinpadBlock = false;

	// A pinpad driver may be absent; the pinpad block check only runs when one exists.
	if (ServiceProvider.getInstance().getDriverManager().getPinpadDriver() != null) {
	  pinpadBlock = ServiceProvider.getInstance().getDriverManager()
	      .getPinpadDriver().isBlockedPinpad();
	}

	boolean fwExceptionBlock = false;

	if (WorkstationLockEvent.getTypeBloked() == ITypeBlockedConstants.BLOQUEIO_FW_EXCEPTION) {
	  fwExceptionBlock = true;
	}

	// Called before the window is shown and before the timer starts calling setForegroundWindow.
	SystemOS.os.disableForegroundLock();

	// The desktop must be a JFrame; its icon is reused and its size fixes this window's size and
	// position.
	JFrame initialDialog = (JFrame) ServiceProvider.getInstance()
	    .getArchitecturalDesktop();

	setIconImage(initialDialog.getIconImage());

	WorkstationLockWindow.this.addFocusListener(this);

	workstationLockWindow = this;

	srvProvider = ServiceProvider.getInstance();

	// imagem de fundo da janela
	backgroundImage = new JLabel(srvProvider.getImageManager().getSharedImage(
	    srvProvider.getConfigurationManager().getLockBackgroundImageName()));

	String fileName = srvProvider.getConfigurationManager()
	    .getLiteBranchTextsResourceBundleName();

	// icone do relogio
	clockLabel = new JLabel(ServiceProvider.getInstance().getImageManager()
	    .getSharedImage("clock.gif"));
	clockLabel.setBounds(582, 125, 15, 15);
	clockLabel.setBorder(BorderFactory.createEmptyBorder());

	dataHora = getCurrentTime();

	// Everything but the last five characters is the date text and the rest is the hour, e.g. a
	// string ending in "14h05" gives hora "14h05". The string must be at least five characters
	// long.
	String data = dataHora.substring(0, dataHora.length() - 5);
	String hora = dataHora.substring((dataHora.length() - 5), dataHora
	    .length());

	lbData = new BradescoLabel();
	lbData.setTextValue(" " + data);
	lbData.setFont(UIManager
	    .getFont(getPropertyPrefix() + ".clockFont"));
	lbData.setBounds(125, 112, 330, 40);

	lbHora = new BradescoLabel();
	lbHora.setTextValue(" " + hora);
	lbHora.setFont(UIManager
	    .getFont(getPropertyPrefix() + ".clockFont"));
	lbHora.setBounds(570, 112, 100, 40);

	this.event = event;

	hotKeyStroke = event.getEventParameters().getParameterValueKeyStroke(
	    "hotkey");

	setTitle(srvProvider.getLocaleManager().getFile(fileName).getValue(
	    "lockTitle"));

	setAlwaysOnTop(true);

	janela.setOpaque(false);

	janela.setForeground(new Color(165, 5, 66));

	FontMetrics f = janela.getFontMetrics(janela.getFont());

	String safeMode = "";

	// In contingency mode the terminal code gets this suffix, e.g. "T01" becomes "T01 (Modo
	// Seguro)".
	if (isContingencia) {

	  safeMode += " (Modo Seguro)";

	}

	lbTitulo = new BradescoLabel();
	lbTitulo.setTextValue(getTextResource("terminalBloqueado"));
	lbTitulo.setFont(UIManager.getFont(getPropertyPrefix() + ".headingFont"));
	lbTitulo.setBounds(167, 137, 270, 80);
	lbTitulo.setAlignment(SwingConstants.CENTER);

	lbSubTitulo = new BradescoLabel();
	lbSubTitulo.setTextValue(getTextResource("solicitaCtrl"));
	lbSubTitulo.setFont(UIManager.getFont(getPropertyPrefix() + ".subHeadingFont"));
	lbSubTitulo.setBounds(172, 157, 305, 80);
	lbSubTitulo.setAlignment(SwingConstants.CENTER);

	lbTerminal = new BradescoLabel();
	lbTerminal.setTextValue("Terminal:");
	lbTerminal.setFont(UIManager
	    .getFont(getPropertyPrefix() + ".clockFont"));
	lbTerminal.setBounds(284, 247, 247, 40);

	lbTerminalName = new BradescoLabel();
	lbTerminalName.setTextValue(ServiceProvider.getInstance()
	    .getEnvironmentManager().getCodTerminal()
	    + safeMode);
	lbTerminalName.setFont(UIManager
	    .getFont(getPropertyPrefix() + ".clockFont"));
	lbTerminalName.setBounds(393, 247, 247, 40);

	lbUser = new BradescoLabel();
	lbUser.setTextValue(srvProvider.getLocaleManager().getFile(fileName)
	    .getValue("usuario")
	    + ":");
	lbUser.setFont(UIManager
	    .getFont(getPropertyPrefix() + ".clockFont"));
	lbUser.setBounds(374, 275, 200, 40);
	lbUser.setAlignment(SwingConstants.CENTER);

	String user = event.getUsername();

	lbUserName = new BradescoLabel();
	lbUserName.setTextValue(user);
	lbUserName.setFont(UIManager
	    .getFont(getPropertyPrefix() + ".clockFont"));
	lbUserName.setBounds(410, 275, 200, 40);
	lbUser.setAlignment(SwingConstants.CENTER);

	// Only one message label is kept. It shows the pinpad text when the pinpad is blocked,
	// otherwise the other text, visible only when PONTO_ELETRONICO is set.
	if (pinpadBlock) {
	  lbMessage = new JLabel(srvProvider.getLocaleManager().getFile(fileName)
	      .getValue("pinpad"));
	  lbMessage.setFont(UIManager.getFont(getPropertyPrefix()
	      + ".headingFont"));

	  lbMessage.setBounds(413, 137, 250, 80);
	  lbMessage.setVisible(pinpadBlock);
	} else {
	  lbMessage = new JLabel(srvProvider.getLocaleManager().getFile(fileName)
	      .getValue("pontoEletronico"));
	  lbMessage.setFont(UIManager.getFont(getPropertyPrefix()
	      + ".headingFont"));

	  lbMessage.setBounds(413, 137, 250, 80);
	  lbMessage
	      .setVisible(PontoEletronicoImplService.PONTO_ELETRONICO);
	}
	
	// A firmware-exception block replaces whichever label was chosen above, so its message always
	// wins.
	if (fwExceptionBlock) {
	  lbMessage = new JLabel(srvProvider.getLocaleManager().getFile(fileName)
		  .getValue("fwError"));
	  lbMessage.setFont(UIManager.getFont(getPropertyPrefix()
		  + ".headingFont"));
	  lbMessage.setBounds(413, 137, 250, 80);
	  lbMessage.setVisible(fwExceptionBlock);
	}

	Container contentPane = this.getContentPane();

	// A null layout makes every setBounds call above decide where its label sits.
	contentPane.setLayout(null);

	contentPane.add(lbTitulo);
	contentPane.add(lbSubTitulo);
	contentPane.add(lbTerminal);
	contentPane.add(lbTerminalName);
	contentPane.add(lbUser);
	contentPane.add(lbUserName);
	contentPane.add(lbMessage);
	contentPane.add(clockLabel);
	contentPane.add(lbData);
	contentPane.add(lbHora);

	// Added last, so it has the highest index and Swing paints it beneath the labels added before
	// it.
	contentPane.add(backgroundImage);

	// aqui calculamos em qual posicao ela deve ficar
	Dimension imageSize = backgroundImage.getPreferredSize();
	backgroundImage.setBounds(0, 0, imageSize.width, imageSize.height);

	// Must happen before the frame becomes displayable, which is why it comes before any
	// setVisible(true).
	setUndecorated(true);

	setResizable(false);

	Dimension statusSize = new Dimension(getSize().width, f.getHeight());

	janela.setSize(statusSize);
	janela.setHorizontalAlignment(SwingConstants.CENTER);

	Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

	// Centers a window the desktop frame's size, e.g. a 1280x1024 screen and a 1024x768 frame give
	// posX 128 and posY 128.
	int posX = (int) ((d.getWidth() - initialDialog.getSize().width) / 2);
	int posY = (int) ((d.getHeight() - initialDialog.getSize().height) / 2);

	setBounds(posX, posY, initialDialog.getSize().width, initialDialog
	    .getSize().height);

	// The window cannot be closed through the window system; only the unlock action or a
	// notification hides it.
	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

	final ActionMap am = rootPane.getActionMap();

	// The timer is stopped first so this window stops stealing the foreground from the unlock
	// window. That window is shown and its timer started before this one is hidden, so no moment
	// passes with neither window visible.
	am.put("unlock", new AbstractAction() {
		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent e) {
			timer.stop();

			final WorkstationUnlockWindow unlock = createUnlockWindow();

			if (SwingUtilities.isEventDispatchThread()) {
				unlock.setVisible(true);

				unlock.timer.start();

				setVisible(false);
			} else {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						System.err
								.println("1- Nao estava no EVENT_QUEUE");

						unlock.setVisible(true);

						unlock.timer.start();

						setVisible(false);
					}
				});
			}

		}
	});

	rootPane.setActionMap(am);

	// WHEN_IN_FOCUSED_WINDOW lets the hot key fire whichever component inside the window holds
	// focus.
	InputMap map = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

	if (map != null) {
	  map.put(hotKeyStroke, "unlock");
	  rootPane.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, map);
	}
	
	setVisivel(true);

	if (SwingUtilities.isEventDispatchThread()) {
	  setVisible(true);
	} else {
	  SwingUtilities.invokeLater(new Runnable() {
		public void run() {
		  System.err.println("2- Nao estava no EVENT_QUEUE");

		  setVisible(true);
		}
	  });
	}

	// FocusListener here is the inner ActionListener class below, not the AWT interface this
	// window implements. It fires every 10 ms and repeats until stopped.
	timer = new Timer(10, new FocusListener());
	timer.start();

  }

  /**
   * Hiding the window also makes it lose focus, so the isVisible check keeps a hidden lock from
   * restarting the foreground loop.
   */
  public void focusLost(FocusEvent e) {
	inFocus = false;
	
	if (isVisible()) {
		timer.start();
	}
  }

  /**
   * The timer is not stopped here; the next tick sees inFocus and stops it.
   */
  public void focusGained(FocusEvent e) {
	this.inFocus = true;
  }

  private class FocusListener implements ActionListener {

	/**
	 * A tick runs the loop one step. A running screen saver stops it. Otherwise it repaints and
	 * forces the window forward, restarting while the window is visible and unfocused and stopping
	 * as soon as it is focused or hidden.
	 */
	public void actionPerformed(ActionEvent e) {
		try {

			if (SystemOS.os.isScreenSaverRunning()) {

				timer.stop();

			} else {

				repaint();

				setForegroundWindow();

				if ((!workstationLockWindow.inFocus)
						&& (workstationLockWindow.isVisible())) {
					if (timer != null) {
						timer.restart();
					}
				} else {
					timer.stop();
				}

			}

		} catch (Exception e1) {

			// An exception, for example from the native foreground call, only triggers a repaint;
			// the repeating timer keeps its current state and tries again on the next tick.
			if (isVisible()) {
				repaint();
			}

		}
	}
 
  }
  
  /**
   * Passes the same event, contingency flag and lock timestamp so the unlock window can show the
   * same session data and return to this window.
   */
  private WorkstationUnlockWindow createUnlockWindow() {
    return new WorkstationUnlockWindow(this, event, isContingencia, dataHora);
  }
  
  private class WindowFocusHandler extends WindowAdapter {

    /**
     * Registers itself for focus, window and state events; of these, only state changes are acted
     * upon.
     */
    public WindowFocusHandler(JFrame frame) {
      frame.addWindowFocusListener(this);
      frame.addWindowListener(this);
      frame.addWindowStateListener(this);
    }

    public void windowGainedFocus(WindowEvent e) {
      
    }
    
    /**
     * Iconifying restores the window to maximized, and a maximized state is applied again. A
     * combined state such as ICONIFIED|MAXIMIZED_BOTH (1|6 = 7) fails the exact equality but
     * matches the bit test.
     */
    public void windowStateChanged(WindowEvent e) {
      if (e.getNewState() == Frame.ICONIFIED) {
        setExtendedState(Frame.MAXIMIZED_BOTH);
      } else if ((e.getNewState() & Frame.MAXIMIZED_BOTH) != 0) {
        setExtendedState(Frame.MAXIMIZED_BOTH);
      }
    }
  }

  @Override
  public void setVisible(boolean b) {
    LogUtils.log(WorkstationLockWindow.class, "Mudando o estado do Lock para Visivel "+b);
    
    if(b){
      synchronized (this) {
        if(focusHandler == null){
          focusHandler = new WindowFocusHandler(this);
        }
      }
    }
    
    super.setVisible(b);
    LogUtils.log(WorkstationLockWindow.class, "Repaint do LockWindow.");
    
    try{
      if (SwingUtilities.isEventDispatchThread()) {
        invalidate();
      } else {
        SwingUtilities.invokeLater(new Runnable() {

          public void run() {
            System.err.println("3- Nao estava no EVENT_QUEUE");
            invalidate();
          }
        });
      }
    }catch(Exception e){
      LogUtils.log(WorkstationLockWindow.class, "Erro no repaint.");
    }finally{
      if(b){
        LogUtils.log(WorkstationLockWindow.class, "O estado do Lock foi alterado para Visivel "+b);
        LogMonitorUtils.screenLog();
      }
    }
  }


  /**
   * Lets the runnable in repaint reach JFrame's repaint without calling the override again and
   * recursing.
   */
  private void superRepaint() {
    super.repaint();
  }
  
  /**
   * Timer ticks and other threads may call this; the real repaint always runs on the event
   * dispatch thread, queued when the caller is elsewhere.
   */
  public void repaint() {
    Runnable doRun = new Runnable() {
      public void run() {
        WorkstationLockWindow.this.superRepaint();
      }
    };
    
    if (SwingUtilities.isEventDispatchThread()) {
      doRun.run();
    } else {
      System.err.println("4- Nao estava no EVENT_QUEUE");
      SwingUtilities.invokeLater(doRun);
    }
  }
  
  /**
   * Needs a native Windows peer, meaning the window must be displayable. When called from a timer
   * tick, any exception is caught there.
   */
  public void setForegroundWindow() {
	Component component = (Component) WorkstationLockWindow.this.workstationLockWindow;
	SystemOS.os.setForegroundWindow(
			WWindowPeer.getPeerForTarget(component).getHWnd());
  }
    
  /**
   * Prefix for the UIManager font keys, e.g. "PontoEletronico.clockFont".
   */
  private String getPropertyPrefix() {
    return "PontoEletronico";
  }
  
  private String getCurrentTime() {
    data = new Date(System.currentTimeMillis());
    
    return HEADER_TIMEFORMAT.format(data);
  }
  
  /**
   * Looks up the bundle name on every call, so a changed configuration is picked up without
   * rebuilding the window.
   */
  private String getTextResource(String id) {
    String fileName = srvProvider.getConfigurationManager().getLiteBranchTextsResourceBundleName();
    
    return srvProvider.getLocaleManager().getFile(fileName).getValue(id);
  }
  
  /**
   * Only visibility notifications are handled; their flag is forwarded to setVisible, which keeps
   * the lazy handler setup and logging.
   */
  public void processNotification(BradescoNotification aNotification) {
    if (aNotification instanceof BradescoVisibleLockWindowNotification) {
      LogUtils.log(WorkstationLockWindow.class, "Recebido notificação do LockWindow.");

      setVisible(((BradescoVisibleLockWindowNotification) aNotification)
	      .isVisible());
    } 
  }

  public static boolean isVisivel() {
  	return visivel;
  }

  /**
   * Only writer of the static flag; the constructor calls it with true.
   */
  public static void setVisivel(boolean visivel) {
  	WorkstationLockWindow.visivel = visivel;
  }
}
