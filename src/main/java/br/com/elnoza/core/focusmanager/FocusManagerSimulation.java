package br.com.elnoza.core.focusmanager;

import br.com.elnoza.core.aq.service.IFocusManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.windowengine.IArquitecturalWindow;
import br.com.elnoza.core.windowengine.ModalWindowGlassPane;
import br.com.elnoza.standin.WinTCPInWStandIn;

import com.db.communication.jtcp.javaTCP;
import com.db.communication.jtcp.serverListener;
import com.db.communication.jtcp.serverTCP;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A simple class that does nothing but manager handshake between native and java code
 */
public class FocusManagerSimulation extends JFrame implements WindowListener, IFocusManagerClient, ActionListener, serverListener {
  /**
   * ID is the client id given to the focus manager and sent in notifications, while ID_WIN is both
   * the frame title and the window id passed to the bridges.
   */
  public static final String ID = "FOCUS_SIM";
  public static final String ID_WIN = "WIN_FOCUS_SIM";
  
	/**
	 * The static constant is a compile-time constant, so this forward reference still yields
	 * 20000.
	 */
	private int clientFocusManagerPort = DEFAUL_CLIENT_FOCUS_MANAGER_PORT;
	private static final int DEFAUL_CLIENT_FOCUS_MANAGER_PORT = 20000;

  private IFocusManager focusManager;
  private IServiceProvider serviceProvider;

  private static final long serialVersionUID = 1L;
 
    
  private JPanel panel = new JPanel();  
  /**
   * Prefixed once to each output trace file at Init, and to the input trace file names on every
   * getTraceFile call.
   */
  private String traceDir = "C:\\test";
	
  private String tcpFocusOutputFile = "outFocusTeste.trc";
	private String tcpFocusInputFile = "inFocusTeste.trc";	
	private String tcpDoUserOutputFile = "outUserTeste.trc";
	private String tcpDoUserInputFile = "inUserTeste.trc";	
	/**
	 * Talk ports are where this JVM's javaTCP servers listen; listen ports are where the bridges
	 * listen and where commands and pings go. For focus, the server runs on 20001 and commands are
	 * sent to 20002.
	 */
	private int talkFocusRemotePort = 20001;
	private int listenFocusRemotePort = 20002;
  private int talkUserRemotePort = 20003;
  private int listenUserRemotePort = 20004;
  private String tcpFocusLibrary = "FocusTeste.dll";
  private String tcpUserLibrary = "DoUserTeste.dll";

  
  /**
   * Incremented by each launch attempt on either channel and reset to 0 when a relaunch returns
   * without throwing; the remote*Closed methods stop relaunching once it reaches 10.
   */
  private int retries = 0;

 	private serverTCP serverFoco;
	private serverTCP serverUser;
  
  /**
   * Watchdog threads, replaced by a new instance on every successful launch of their channel.
   */
  private CheckFocusTcpInterface checkingFocus = null;
  private CheckUserTcpInterface checkingUser = null;

  /**
   * Lets setBusy ignore a repeated ON or a repeated OFF.
   */
  private boolean busy = false;
	private ModalWindowGlassPane glassPane = null;
  
  private JButton init = new JButton("Init Frame"); 
  private JButton open = new JButton("Open Frame"); 
  

  /**
   * Only builds and shows the window; no sockets or bridges are started until Init is pressed.
   */
  public FocusManagerSimulation(IFocusManager fManager, IServiceProvider srvProvider) {
    super(ID_WIN);
    this.focusManager = fManager;
    this.serviceProvider = srvProvider;
    init = new JButton("Init Frame"); 
    init.setBounds(10,10,80,21);
    init.addActionListener(this);
    open = new JButton("DoUserAuth");
    open.setBounds(10,36,80,21);
    open.addActionListener(this);
    // A null layout makes the setBounds positions of the two buttons take effect.
    panel.setLayout(null);
    panel.add(init,null);
    panel.add(open,null);
    panel.setPreferredSize(new Dimension(300,300));
    setContentPane(panel);
    pack();
    setVisible(true);
 	
  }

  public String getFocusManagerClientId() {
    return ID;
  }

  /********************************************************************************************************
   * Called by the Focus Manager to get my port
   * When the Focus Manager initializes it gathers information about each client. Calling below method is
   * the way he knows about the client.
   *******************************************************************************************************/
  public int getFocusManagerClientPort() {
    return clientFocusManagerPort;
  }

  /********************************************************************************************************
   * Called by the FM so that the client creates a listener to be waken up when my turn does come
   * Inner class SocketListener listens to this socket and hands each received message to ProcessMessage
   *******************************************************************************************************/
  public void createSocketListener() {
    // The listener binds and starts its own thread in its constructor; registration with the focus
    // manager happens only when the bind succeeded, so a busy port leaves this client
    // unregistered.
    SocketListener listener = new SocketListener(getFocusManagerClientPort());
    if (listener.server != null) {
      this.focusManager.addListener(getFocusManagerClientId(), getFocusManagerClientPort());
    }
  }

  public void windowDeactivated(IArquitecturalWindow window) {
	}

  /********************************************************************************************************
   *  Listener on the socket interface
   *  Methods from the OS to Java server
   *******************************************************************************************************/
  public class SocketListener extends Thread {
    /**
     * Replaced on each accepted connection, so one peer is served at a time.
     */
    private BufferedOutputStream outStream = null;
    private BufferedInputStream inStream = null;
    private ServerSocket server;

    public SocketListener(int argPort) {
      try {
        // Bound to loopback only, with a backlog of 50; on failure server stays null and the
        // thread is never started.
        this.server = new ServerSocket(argPort, 50, InetAddress.getByName("localhost"));
      } catch (IOException e) {
        serviceProvider.getLogManager().write(getClass(), ILogManager.ERROR, "Erro ao abrir o socket com o Gestor de Foco", e);
      }
      if (this.server != null) {
        this.start();
      }
    }

    /**
     * Wraps both socket streams in 1000-byte buffers; returns false for a null socket or when a
     * stream cannot be obtained.
     */
    private boolean connectSocket(Socket socket) {
      if (socket != null) {
        try {
          inStream = new BufferedInputStream(socket.getInputStream(), 1000);
          outStream = new BufferedOutputStream(socket.getOutputStream(), 1000);
        } catch (Exception sock) {
          return false;
        }
      } else {
        return false;
      }
      return true;
    }

    /**
     * Loops forever accepting one connection, reading newline-terminated lines until the peer
     * closes, and replying to each line. Errors inside a connection are swallowed and the next
     * accept follows; an IOException from accept ends the thread after logging.
     */
    public void run() {
      try {
        while (true) {
          Socket socket = this.server.accept();
          this.connectSocket(socket);
          BufferedReader in = null;
          try {
            in = new BufferedReader(new InputStreamReader(inStream));
            String response = "";
            while ((response = in.readLine()) != null) {
            	// The message is fully handled inside the constructor, before the acknowledgement
            	// below is written.
            	new ProcessMessage(response);
            	//O retorno é apenas uma confirmação da atividade bem sucedida
            	BufferedWriter out = new BufferedWriter(new OutputStreamWriter(outStream));
            	// No line terminator is sent; SocketSender.putMessage reads exactly these two
            	// characters.
            	out.write("OK");
            	out.flush();
            	outStream.flush();
            }
          } catch (Exception e) {
          } finally {
            in.close();
          }
        }
      } catch (IOException ioe) {
        serviceProvider.getLogManager().write(getClass(), ILogManager.ERROR, "Erro na comunicação com sockets com o Gestor de Foco", ioe);
      } catch (Exception ex) {
        serviceProvider.getLogManager().write(getClass(), ILogManager.ERROR, "Erro na comunicação com sockets com o Gestor de Foco", ex);
      }
    }
  }

  public class ProcessMessage {
  	private int event;
  	private String par1;
  	private String par2;
  	
  	/**
  	 * Expects "event|par1|par2". For "4|x|ON" the first bar is at 1, event=4, par1="x", par2="ON",
  	 * and the window is blocked. Input without two bars or with a non-numeric event is dropped
  	 * silently, and event codes other than 4 and 5 do nothing.
  	 */
  	public ProcessMessage(String msg) {
  		int index = msg.indexOf("|");
  		if (index < 0) {
  			return;
  		}
  		this.par1 = msg.substring(0, index);
  		try {
  			// trim lets spaces surround the event number, as in " 5 |a|b".
  			event = Integer.parseInt(par1.trim());
  		} catch (NumberFormatException nfe) {
  			return;
  		}
			index ++;
			int nextIndex = msg.indexOf("|", index);
			if (nextIndex < 0) {
				return;
			}
			// The middle field replaces par1, which until now held the event text.
			par1 = msg.substring(index, nextIndex);
			// Everything after the second bar, including any further bars, lands in par2.
			this.par2 = msg.substring(nextIndex+1);

			if (event == 5) {  //Foco no gerenciador de foco
        activateWindow();
      } else if (event == 4) {
      	boolean bActive;
        // Case-sensitive; any value other than exactly "ON" or "OFF" leaves the glass pane
        // unchanged.
        if ("ON".equals(par2)) {
          bActive = true;
        } else
        	if ("OFF".equals(par2))
        		bActive = false;
        	else
        		return;
        setGlassPaneToWindow(bActive);
      }
  	}
  }
  
  /**
   * Connects in its constructor, then putMessage writes one line and waits for the two-character
   * acknowledgement.
   */
  public class SocketSender {
  	/**
  	 * 200 attempts spaced 300 ms apart give up after roughly 60 seconds.
  	 */
  	private static final int MAX_RETRY = 200;
  	private static final int MAX_MS = 300;
  	private Socket socket = null;
    private BufferedOutputStream outStream = null;
    private BufferedInputStream inStream = null;
    private int port = IFocusManager.FOCUSMANAGER_HANDLER_PORT;

    public SocketSender(int argPort) {
      port = argPort;
      connectSocket();
    }

    private boolean connectSocket() {
    	// A local counter, separate from the enclosing class's retries field.
    	int retries = 0;
    	while (this.socket == null && retries < MAX_RETRY) {
	      try {
	      	this.socket = new Socket("localhost", port);
	        inStream = new BufferedInputStream(socket.getInputStream(), 1000);
	        outStream = new BufferedOutputStream(socket.getOutputStream(), 1000);
	      } catch (Exception sock) {
	      	this.socket = null;
	      	retries ++;
	        serviceProvider.getLogManager().write(getClass(), ILogManager.DEBUG, "connectSocket: socket busy. Waiting 0.3s to new attempting.");
	        try {
	        	// Wait a while to try again
	        	Thread.sleep(MAX_MS);
	        } catch (Exception e) {}
	      }
    	}
    	if (retries >= MAX_RETRY)
    		return false;
    	else
        return true;
    }

    /**
     * Sends one line, then blocks reading two characters to match the "OK" written by
     * SocketListener; any exception is swallowed.
     */
    public void putMessage(int event, String parm1, String parm2, String parm3) {
      String sending = getMessageToSend(event, parm1, parm2, parm3);
      try {
      	// Aqui enviamos a mensagem
      	BufferedWriter out = new BufferedWriter(new OutputStreamWriter(outStream));
      	out.write(sending);
      	out.flush();
      	outStream.flush();
      	// Aqui recebemos a validação
      	BufferedReader in = new BufferedReader(new InputStreamReader(inStream));
      	char[] inchar = new char[1];
      	in.read(inchar);
        in.read(inchar);
      } catch (Exception e) {
      }
    }

    /**
     * For example, event 4 with "a", "b", "c" gives "4|a|b|c\n", which ProcessMessage would split
     * into par1 "a" and par2 "b|c".
     */
    private String getMessageToSend(int event, String parm1, String parm2, String parm3) {
      StringBuffer buffer = new StringBuffer(1000);
      buffer.append(event);
      buffer.append("|");
      buffer.append(parm1);
      buffer.append("|");
      buffer.append(parm2);
      buffer.append("|");
      buffer.append(parm3);
      buffer.append("\n");
      return buffer.toString();
    }
  }

  /**
   * Runs on the event thread. The window listener is removed so that restoring and focusing here
   * does not trigger windowActivated and send a focus-gained notification back. It is re-added in
   * a separate later task, so events already queued behind this one are delivered while it is
   * detached.
   */
  public void activateWindow() {
		final FocusManagerSimulation finalFms = this;		
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				finalFms.removeWindowListener(finalFms);
				serviceProvider.getLogManager().write(getClass(), ILogManager.DEBUG, "activateWindow");
				setState(Frame.NORMAL);
				requestFocus();
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						finalFms.addWindowListener(finalFms);
					}
				});
			}
		});
  }

  
  /**
	 * Sets the glass pane for this window
   * @param glasspane
   */ 
  public void setGlassPaneToWindow(boolean glasspane) {
    setBusy(glasspane);
  }

  /**
   * Marks [blocks/unblocks] for use
   * @param value boolean for blocking the window
   */
  public void setBusy(boolean value) {
    if (value != this.busy) {
      this.busy = value;
      if (value) {
        // Created once and reused on every later block.
        if (this.glassPane == null) {
          glassPane = new ModalWindowGlassPane();
        }
        // Sizing happens on the calling thread, usually the socket listener; installing the pane
        // is deferred to the event thread.
        glassPane.setSize(this.getSize());
        glassPane.setPreferredSize(this.getSize());
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            setGlassPane(glassPane);
            getGlassPane().setVisible(true);
            // Reports enabled going from true to false so listeners see the window as blocked.
            firePropertyChange("enabled", Boolean.valueOf(true), Boolean.valueOf(false));
          }
        });
      } else {
        if (this.glassPane != null) {
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              // Unblocking installs a fresh empty panel instead of the modal pane, which stays in
              // glassPane for the next block.
              setGlassPane(new JPanel());
              getGlassPane().setVisible(false);
              firePropertyChange("enabled", Boolean.valueOf(false), Boolean.valueOf(true));
            }
          });
        }
      }
    }
  }
    

  /**
   * An action has ocurred
   * @param e an action event
   */
  public void actionPerformed(ActionEvent e) {
    // Init branch. Each channel is set up in its own try, so a failure on one does not stop the
    // other, the listener or the notification.
    if (e.getSource().equals(init)) {
      // The startsWith check keeps repeated Init clicks from prefixing the directory twice.
      if (!tcpFocusOutputFile.startsWith(this.traceDir)) {
        tcpFocusOutputFile = this.traceDir+File.separator+tcpFocusOutputFile;
      }
      try {
        // The server on the talk port is started before the bridge is launched with /T pointing at
        // that port.
        this.serverFoco = javaTCP.startServer(this.talkFocusRemotePort,new TCPFocusMethods(),this);
        initRemoteFocusTCP();
      } catch (Exception e1) {
      }
      if (!tcpDoUserOutputFile.startsWith(this.traceDir)) {
        tcpDoUserOutputFile = this.traceDir+File.separator+this.tcpDoUserOutputFile;
      }
      try {
        this.serverUser = javaTCP.startServer(this.talkUserRemotePort,new TCPUserMethods(),this);
        initRemoteUserTCP();
      } catch (Exception e1) {
      }
      // Registers with the focus manager only after both channels have been attempted.
      createSocketListener();
      // The window listener is attached only here, so windowActivated sends nothing before Init.
      addWindowListener(this);
      try {
        Vector<String> v = new Vector<String>();
        v.add(FocusManagerSimulation.ID);
        v.add(FocusManagerSimulation.ID_WIN);
        v.add("");
        javaTCP.execute(10980,"notifyCreateWindowEvent",v);
      } catch (Exception e1) {
      }
    } else
      if (e.getSource().equals(open)) {
        // The command waits for the bridge's reply, so it runs on its own thread rather than the
        // event thread.
        Thread tr = new Thread() {
          public void run() {
            try {
              serviceProvider.getLogManager().write(getClass(), ILogManager.DEBUG, "doUserAuthorization INICIO ");
              Vector<String> params = new Vector<String>();
              params.add("1");  //Sequencial do usuário
              params.add(FocusManagerSimulation.ID_WIN); //ID da janela
              executeUserCommand("doUserAuthorization",params);
              serviceProvider.getLogManager().write(getClass(), ILogManager.DEBUG, "doUserAuthorization FIM ");
            } catch (Exception e) {
            }
          }
        };
        tr.start();
      }
  }

  /**
   * Runs on the event thread after every activation once Init has attached the listener, and waits
   * for the focus bridge's reply; failures are swallowed.
   */
  public void windowActivated(WindowEvent e) {
    try {
      serviceProvider.getLogManager().write(this.getClass(), ILogManager.DEBUG, "windowActivated INICIO " + e);
      Vector<String> params = new Vector<String>();
      params.add(FocusManagerSimulation.ID);
      params.add(FocusManagerSimulation.ID_WIN);
      String ret = executeFocusCommand("notifyFocusGainedWindowEvent", params);
      serviceProvider.getLogManager().write(this.getClass(), ILogManager.DEBUG, "windowActivated FIM " + ret);
    } catch (Exception e1) {
    }
  }

	public void windowClosed(WindowEvent e) {
	}

	public void windowClosing(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}
  
  /**
   * Methods the user channel's javaTCP server exposes on the talk port: ping answers "0", and
   * getTraceFile returns, for example, C:\test\inUserTeste.trc on Windows.
   */
  public class TCPUserMethods {
    public String ping(Vector params) {
      return "0";
    }
    
    public String getTraceFile(Vector parameters) {
      return FocusManagerSimulation.this.traceDir+File.separator+FocusManagerSimulation.this.tcpDoUserInputFile;
    }
    
  }

  /**
   * Same as TCPUserMethods but served on the focus talk port and naming inFocusTeste.trc.
   */
  public class TCPFocusMethods {
    public String ping(Vector params) {
      return "0";
    }
    
    public String getTraceFile(Vector parameters) {
      return FocusManagerSimulation.this.traceDir+File.separator+FocusManagerSimulation.this.tcpFocusInputFile;
    }
    
  }

  /**
   * Both serverListener callbacks are accepted and ignored.
   */
  public void trace(String text) {
  }
 
  public void interrupted(String text) {
  }
    

  /**
   * Launches the external bridge for the focus channel. After Init on Windows, with the defaults,
   * the command is "WinTCPInW.exe /L20002 /T20001 /MFocusTeste.dll /OC:\test\outFocusTeste.trc".
   * Runtime.exec splits on whitespace, so the paths must not contain spaces. Elsewhere the
   * bridge's stand-in listens on the same port and relays to the focus manager.
   */
  private void initRemoteFocusTCP() throws Exception {
    try {
      StringBuffer buffer = null;
      
      String os = System.getProperty("os.name","UNKNOWN");
      if (os == null) os = "Win";
	      
      if (os.startsWith("Win")) {
        buffer = new StringBuffer();
        buffer.append("WinTCPInW.exe").append(" ").append("/L").append(this.listenFocusRemotePort);
        buffer.append(" ").append("/T").append(this.talkFocusRemotePort).append(" ");
        buffer.append("/M").append(this.tcpFocusLibrary).append(" ");
        buffer.append("/O").append(this.tcpFocusOutputFile);
        
        serviceProvider.getLogManager().write(this.getClass(),ILogManager.DEBUG,"initRemoteFocusTCP() "+buffer.toString());
      }
      
      // Counted before launching, so a launch that throws leaves the counter raised.
      retries = retries + 1;
       
      if (buffer != null) {
        Runtime.getRuntime().exec(buffer.toString());
      } else {
        WinTCPInWStandIn.start(this.listenFocusRemotePort, 10980);
      }
      
      // The first ping is sent 5 seconds after launch.
      this.checkingFocus = new CheckFocusTcpInterface(5000);
       
    } catch (Exception e) {
      throw e;
    }
  }

  private void initRemoteUserTCP() throws Exception {
    try {
      StringBuffer buffer = null;
      
      String os = System.getProperty("os.name","UNKNOWN");
      if (os == null) os = "Win";
	      
      if (os.startsWith("Win")) {
        buffer = new StringBuffer();
        buffer.append("WinTCPInW.exe").append(" ").append("/L").append(this.listenUserRemotePort);
        buffer.append(" ").append("/T").append(this.talkUserRemotePort).append(" ");
        buffer.append("/M").append(this.tcpUserLibrary).append(" ");
        buffer.append("/O").append(this.tcpDoUserOutputFile);
        
        serviceProvider.getLogManager().write(this.getClass(),ILogManager.DEBUG,"initRemoteUserTCP() "+buffer.toString());
      }
      
      if (buffer == null) {
        throw new Exception("initRemoteUserTCP(): NO EXECUTION for OS "+os);
      }
      
      retries = retries + 1;
    
      Runtime.getRuntime().exec(buffer.toString());
      
      this.checkingUser = new CheckUserTcpInterface(5000);
       
    } catch (Exception e) {
      throw e;
    }
  }
  
  
  /**
   * Called on the focus watchdog thread when pings stop succeeding; the relaunch runs on that
   * thread and starts a new watchdog.
   */
  public void remoteFocusTCPClosed() {
    if (retries < 10) {
      try {
        this.initRemoteFocusTCP();
        // Reached only when the relaunch did not throw, which lets later failures be retried
        // again.
        retries = 0;
      } catch (Exception e) {
        serviceProvider.getLogManager().write(this.getClass(),ILogManager.DEBUG,"remoteFocusTCPClosed() Unable to open Remote OS TCP Server.");
      }
    } else {
      serviceProvider.getLogManager().write(this.getClass(),ILogManager.DEBUG,"remoteFocusTCPClosed() Unable to open remote TCP server on 10 retries.");
    }
  }

  public void remoteUserTCPClosed() {
    if (retries < 10) {
      try {
        this.initRemoteUserTCP();
        retries = 0;
      } catch (Exception e) {
        serviceProvider.getLogManager().write(this.getClass(),ILogManager.DEBUG,"remoteUserTCPClosed() Unable to open Remote OS TCP Server.");
      }
    } else {
      serviceProvider.getLogManager().write(this.getClass(),ILogManager.DEBUG,"remoteUserTCPClosed() Unable to open remote TCP server on 10 retries.");
    }     
  }

  /**
   * Sends the command to the focus bridge's listen port and returns its reply, blocking until one
   * arrives.
   */
  protected String executeFocusCommand(String command, Vector<String> params) {
    serviceProvider.getLogManager().write(this.getClass(), ILogManager.DEBUG, "executeFocusCommand "+command+":"+params);
    String ret = javaTCP.execute(this.listenFocusRemotePort, command, params);
    serviceProvider.getLogManager().write(this.getClass(), ILogManager.DEBUG, "fin executeFocusCommand "+command+":"+ret);
    return(ret);
  }  

  protected String executeUserCommand(String command, Vector<String> params) {
    serviceProvider.getLogManager().write(this.getClass(), ILogManager.DEBUG, "executeUserCommand "+command+":"+params);
    String ret = javaTCP.execute(this.listenUserRemotePort, command, params);
    serviceProvider.getLogManager().write(this.getClass(), ILogManager.DEBUG, "fin executeUserCommand "+command+":"+ret);
    return(ret);
  }  


  /**
   * Watchdog for the focus bridge: pings its listen port every 5 seconds and, once a ping fails,
   * relaunches the bridge unless stopClient was called.
   */
  private class CheckFocusTcpInterface extends Thread {
    private boolean bFollow = true;
    private long lDelay;

    public CheckFocusTcpInterface(long delay) {
      lDelay = delay;
      this.start();
    }
    
    public void setDelay(int delay) {
      lDelay = delay;
    }
    
    public void stopClient() {
      bFollow = false;
    }
    
    public void run() {
      boolean bContinue = true;
      String szResult = null;
      
      // Every cycle sleeps 5000 ms, because run resets lDelay here and again after each good ping.
      this.lDelay = 5000;
    	
      Vector<String> v = new Vector<String>();
      
      while (bContinue && bFollow) {
        try {
          sleep(this.lDelay);
          
          szResult = javaTCP.execute(listenFocusRemotePort,"ping",v);
          // Only an exact "0" counts as alive; null or any other reply ends the loop.
          bContinue = (szResult != null && szResult.equals("0"));
          
          if (bContinue) {
          	
            this.lDelay = 5000;
            
          }
          
        } catch (Exception e) {
          bContinue = false;
          szResult = e.getMessage();
          serviceProvider.getLogManager().write(getClass(),ILogManager.DEBUG," @@@@@@@@@@@@ PING CRASH ! "+szResult);
        }
      }
      
      // A false bFollow means the watcher was stopped on purpose, so no relaunch follows.
      if (bFollow) {
        remoteFocusTCPClosed();
      }
    }
  }

  /**
   * Same loop as CheckFocusTcpInterface, but it pings the user bridge's listen port and calls
   * remoteUserTCPClosed.
   */
  private class CheckUserTcpInterface extends Thread {
    private boolean bFollow = true;
    private long lDelay;

    public CheckUserTcpInterface(long delay) {
      lDelay = delay;
      this.start();
    }
    
    public void setDelay(int delay) {
      lDelay = delay;
    }
    
    public void stopClient() {
      bFollow = false;
    }
    
    public void run() {
      boolean bContinue = true;
      String szResult = null;
      
    	this.lDelay = 5000;
    	
      Vector<String> v = new Vector<String>();
      
      while (bContinue && bFollow) {
        try {
          sleep(this.lDelay);
          
          szResult = javaTCP.execute(listenUserRemotePort,"ping",v);
          bContinue = (szResult != null && szResult.equals("0"));
          
          if (bContinue) {
          	
            this.lDelay = 5000;
            
          }

        } catch (Exception e) {
          bContinue = false;
          szResult = e.getMessage();
          serviceProvider.getLogManager().write(getClass(),ILogManager.DEBUG," @@@@@@@@@@@@ PING CRASH ! "+szResult);
        }
      }
      
      if (bFollow) {
        remoteUserTCPClosed();
      }
    }
  }
  
  

}
