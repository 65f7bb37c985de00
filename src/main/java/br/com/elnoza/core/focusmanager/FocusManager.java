/*
 * Tracks chains of stacked windows for each listener process, and sends focus and glass-pane
 * commands back to those processes over local sockets. Events arrive as '|'-separated lines on a
 * loopback server thread (RequestListener). ProcessRequestMessage parses each line and dispatches
 * it to the notify methods, which grow or shrink the chains in rootWindows. Each registered
 * listener owns a SocketListener client connection, and every command to it is a line answered by
 * a single character. A focus event re-runs the cascade that acts on the window above the focused
 * one. The static alreadyNotifiedWindow list lets the manager swallow the focus echo of its own
 * requests.
 */
package br.com.elnoza.core.focusmanager;

import br.com.elnoza.core.aq.service.IFocusManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.util.LogUtils;

import com.db.communication.jtcp.javaTCP;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FocusManager implements IFocusManager {
	
	// LOCALIZAÇÃO DA JANELA:
	//     rootWindows[CONTADOR_ROOT_WINDOW].get[0] = ROOT_WINDOW do FocusListenerId
	//     rootWindows[CONTADOR_ROOT_WINDOW].get[1] = WINDOW (ou CHILD)
	
	private static final String FOCUSMANAGER_LOGGER = "focusmanager";
	/**
	 * Fixed port of the javaTCP server that addListener starts when simulation is enabled; a bind
	 * failure there is only logged.
	 */
	private static final int SIMULATION_TCP_PORT = 10980;
	/**
	 * Each inner list is one chain. Index 0 is a window created without a known parent, and each
	 * later entry was appended on top, so the last entry is the topmost window.
	 */
	private ArrayList<List<WindowWrapper>> rootWindows = new ArrayList<List<WindowWrapper>>();
	private ArrayList cascadeStates = new ArrayList();

	/**
	 * Registered listeners by id. Only listeners whose socket connected are stored, and
	 * registering an id again replaces and closes the old one.
	 */
	private HashMap<String, FocusManagerListener> listeners = new HashMap<String, FocusManagerListener>();
	private IServiceProvider serviceProvider = null;

	/**
	 * Read once from configuration; decides whether the first addListener call starts the
	 * simulation.
	 */
	private boolean focusSimulationActive = false;
	private FocusManagerSimulation focusManagerSimulation = null;

	
	public FocusManager(IServiceProvider sp) {
		super();
		this.serviceProvider = sp;
		this.focusSimulationActive = sp.getConfigurationManager().isFocusManagerSimulation();
		// The request listener thread starts itself in its constructor, so messages can be
		// dispatched on that thread as soon as it is created.
		new RequestListener(FOCUSMANAGER_HANDLER_PORT);
	}

	public String addListener(String listenerID, int port) {
		
		// Se a simulação do FocusManager estiver ativada, cria a simulação uma única vez.
		if (this.focusSimulationActive && this.focusManagerSimulation == null) {
			// Once set, this field stays non-null even if the server start below fails, so the
			// start is attempted at most once.
			this.focusManagerSimulation = new FocusManagerSimulation(this, this.serviceProvider);
			// Os pedidos da simulação e dos FocusManagerClient chegam por javaTCP nesta porta.
			try {
				javaTCP.startServer(SIMULATION_TCP_PORT, this, this.focusManagerSimulation);
			} catch (IOException e) {
				this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.ERROR, "Porta " + SIMULATION_TCP_PORT + " da simulação indisponível", e);
			}
		}
		
		this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "FocusManager.addListener, listenerID="+listenerID+", port="+port);
		// The constructor connects synchronously to the client's port, retrying up to 10 times 300
		// ms apart (about three seconds) before giving up.
		FocusManagerListener tmp = new FocusManagerListener(listenerID,port);
		if (tmp.getStatus().equals(SocketListener.RET_OK)) {
			// Only a successful connection is registered. put returns the previous listener for
			// this id, whose socket is then closed; a failed attempt leaves any existing
			// registration untouched.
			closeListener(listeners.put(listenerID,tmp));
		}
		// Returns SocketListener.RET_OK or SOCKET_KO, telling the caller whether the client port
		// was reachable.
		return tmp.getStatus();
	}

	public String removeListener(String listenerID) {
		this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "FocusManager.removeListener, listenerID="+listenerID);
		// Unknown ids are accepted: remove yields null, closeListener ignores it, and RET_OK is
		// returned either way.
		closeListener(listeners.remove(listenerID));
		return SocketListener.RET_OK;
	}

	private void closeListener(FocusManagerListener listener) {
		// Checks every level for null so it can take the raw result of put or remove; close errors
		// are ignored because the listener is being dropped.
		if (listener != null && listener.sListener != null && listener.sListener.socket != null) {
			try {
				listener.sListener.socket.close();
			} catch (IOException e) {
			}
		}
	}

	public void notifyCreateWindowEvent(String listenerID, String windowId, String parentWindowId) {
		this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "FocusManager.notifyCreateWindowEvent, listenerID="+listenerID+", windowId="+windowId+", parentWindowId="+parentWindowId);
		addWindow(listenerID, windowId, parentWindowId);
	}

	public void notifyFocusGainedWindowEvent(String listenerID, String windowId) {
		this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "FocusManager.notifyFocusGainedWindowEvent, listenerID="+listenerID+", windowId="+windowId);
		// true marks a cascade started by a focus gain; the removal path passes false.
		redoWindowCascade(listenerID,windowId,true);
	}
	
	public void notifyFocusGainedForcedWindowEvent(String listenerID, String windowId) {
	}
	

	public void notifyDestroyWindowEvent(String listenerID, String windowId) {
		this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "FocusManager.notifyDestroyWindowEvent, listenerID="+listenerID+", windowId="+windowId);
		removeWindow(windowId);
	}

	// ==============================================================================================================
	public FocusManagerListener getFocusManagerListener(String listenerId) {
		return (listeners.get(listenerId));
	}

	// ==============================================================================================================
	private List<WindowWrapper> getListWindows(String windowId) {
		// Linear scan of every chain that returns the first chain holding windowId, or null. If an
		// id occurs in several chains, only the first of them is ever found.
		int size = rootWindows.size();
		for(int i = 0; i < size; i = i + 1) {
			List<WindowWrapper> list = rootWindows.get(i);
			int internalSize = list.size();
			for(int j = 0; j < internalSize; j = j + 1) {
				WindowWrapper window = list.get(j);
				if (window.getWindowId().equals(windowId)) {
					return (list);
				}
			}
		}
		return (null);
	}
	// ***************************************************************************************************
	// --------------------------------------------------------------------------------------------------
	private void addWindow(String listenerId, String windowId, String parentWindowId) {
		// A null or empty parent starts a new chain. A known parent's chain gets the new window
		// appended at its end, even when the parent is not its last entry. Example: [[A, B]] plus
		// C with parent A gives [[A, B, C]], and glass pane ON for A is sent through B's listener.
		if (parentWindowId != null && (!parentWindowId.equals(""))) {
			List<WindowWrapper> list = getListWindows(parentWindowId);
			if (list != null) {
				WindowWrapper fwrapper = list.get(0);
				if (cascadeStates.contains(fwrapper)) {
					cascadeStates.remove(fwrapper);
				}
				// The chain's last entry; its listener receives the glass-pane request, although
				// the request names parentWindowId.
				WindowWrapper parent = list.get(list.size() - 1);

				// Neste ponto atualiza a lista
				list.add(new WindowWrapper(listenerId, windowId));
				// Ativa o glasspane da janela pai
				FocusManagerListener listener = getFocusManagerListener(parent.getListenerId());
				// Only done when the chain's last window belongs to a registered listener.
				if (listener != null) {
					listener.setGlassPaneToWindow(true, parentWindowId);
				}

				listener = getFocusManagerListener(listenerId);
			} else { 
				/* cada uma em uma root */
				LogUtils.error(this, "", null);
				// When the parent is unknown, the window starts its own chain, just as if it had
				// no parent.
				LogUtils.error(this, "LISTA NÃO ENCONTRADA - SERÁ CONSIDERADA COMO PAI", null);
				LogUtils.error(this, "", null);
				list = new ArrayList();
				list.add(new WindowWrapper(listenerId, windowId));
				rootWindows.add(list);
			}
		} else {

			List<WindowWrapper> list = new ArrayList<WindowWrapper>();
			list.add(new WindowWrapper(listenerId, windowId));
			rootWindows.add(list);
		}
	}

	// --------------------------------------------------------------------------------------------------
	private void removeWindow(String windowId) {

		// Only the topmost entry of a chain is removed; destroying a window lower in its chain
		// changes nothing. Example: in chain [A, B], destroying B leaves [A], turns A's glass pane
		// off and re-runs the cascade from A. Destroying a chain's only entry drops the whole
		// chain.
		List list = getListWindows(windowId);
		if (list != null) {
			int size = list.size();
			WindowWrapper window = (WindowWrapper) list.get(size - 1);
			if (window.getWindowId().equals(windowId)) {
				list.remove(size - 1 );
				if (size > 1) {
					WindowWrapper parentWindow = (WindowWrapper) list.get(size - 2);
					FocusManagerListener listener = getFocusManagerListener(parentWindow.getListenerId());
					// Uses the listener registered for the newly exposed top window and expects it
					// to still be registered.
					listener.setGlassPaneToWindow(false, parentWindow.getWindowId());
					// The exposed window is now last in its chain, so the cascade loop finds no
					// entry after it; only the early checks of redoWindowCascade can act here.
					redoWindowCascade(parentWindow.getListenerId(),parentWindow.getWindowId(),false);
				} else {
					rootWindows.remove(list);
				}

			}
		}
	}

	// ***************************************************************************************************

	private static List<String> alreadyNotifiedWindow = new ArrayList<String>();
	
	/**
	 * alreadyNotifiedWindow is static, so pending marks are shared by every FocusManager instance.
	 * Only the chain entry immediately after the focused window is handled, and the incoming
	 * event's listenerID, not that entry's listener, picks the branch. Example: chain [10
	 * (WindowsEngine), 11 (WindowsEngine)] with focus on 10 from WindowsEngine: i=0 sets found,
	 * and i=1 focuses the desktop, then sends focus for 11 synchronously. Focus on 11, the last
	 * entry, does nothing.
	 */
	private void redoWindowCascade(String listenerID, String windowId, boolean focusToChildWindows) {

		this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "FocusManager.alreadyNotifiedWindow="+alreadyNotifiedWindow);

		// Notificação de foco já esperada: consome a marca e ignora.
		if (alreadyNotifiedWindow.contains(windowId)) {
			this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "FocusManager recebeu uma notificação de foco já esperada (ignorar), windowId="+windowId);
			// Removes one occurrence only, so an id added twice swallows two notifications.
			int index = alreadyNotifiedWindow.indexOf(windowId);
			alreadyNotifiedWindow.remove(index);
			return;
		}

		// FOCUS REDO COM WORKAROUND
		if (windowId != null && windowId.trim().equals("1")) { /* PEAUDialog */
			// Window id 1 bypasses the chains: window 2 is activated through the window engine if
			// it is open, and the method returns in either case.
			if (serviceProvider.getWindowEngine().isWindowOpened(2)) {
				serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "[SIMPLE_FOCUS] Janela encontrada PEAUDialog (Hardcoded): setFocusToWindow, windowId=2");
				serviceProvider.getWindowEngine().getWindow(2).activate();
			}
			return;
		}

		// ----------------------------------------------------------------------------------------------
		List list = getListWindows(windowId);

		boolean found = false;
		// A single-entry chain has no window above any entry, so it is skipped.
		if (list != null && list.size() > 1) {
			int size = list.size();
			for(int i = 0; i < size; i = i + 1) {
				WindowWrapper window = (WindowWrapper) list.get(i);

				// Trata a janela imediatamente acima da janela que recebeu o foco
				if (found) {
					FocusManagerListener listener = getFocusManagerListener(window.getListenerId());

					this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "[redoWindowsCascade] Encontrou - FocusManagerListener: " + listener.getId());

					// A listenerID other than WindowsEngine or AB2 only logs and stops the loop.
					if (listenerID.equals("WindowsEngine")) {

						if ("WindowsEngine".equals(listener.getId())) {
							// When the entry above also belongs to WindowsEngine, the desktop is
							// focused before the window itself.
							ServiceProvider.getInstance().getArchitecturalDesktop().setFocusToDesktop(); 
						}
						
						this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "[NOT SIMPLE_FOCUS] FocusManager.FocusManagerListener.setFocusToWindow, windowId=" + window.getWindowId());
						// Synchronous: returns after the client acknowledges, and holds that
						// listener's putMessage lock meanwhile.
						listener.setFocusToWindow(window.getWindowId(), true);
						break;
					} else if (listenerID.equals("AB2")) {
						
						// Policy entries are handled in list order. Special markers trigger
						// desktop focus or the AB2 request, and any other entry must be a numeric
						// window id.
						List<String> windowList = SimpleFocusManager.getInstance().getWindowList();

						this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "SimpleFocusManager vai aplicar política de foco. windowList="+windowList);
						for (String topWindow : windowList) {

							// [TFW]: foca a janela do desktop.
							if (SimpleFocusManager.TF_WINDOWS.equals(topWindow)) {

								this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "[SIMPLE_FOCUS] Janela especial TF: setFocusToDesktop");
								ServiceProvider.getInstance().getArchitecturalDesktop().setFocusToDesktop(); 
								// Pauses after the desktop focus before the next entry; an
								// interrupt only shortens the pause.
								try { Thread.sleep(250); } catch (InterruptedException e) {}
								continue;
							}
							
							if (SimpleFocusManager.AB2_WINDOWS.equals(topWindow)) {
								
								this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "[SIMPLE_FOCUS] Janela especial AB2: setFocusToWindow, windowId="+windowId);

								// The id is recorded before focus is requested, so the focus
								// notification this request causes is swallowed by the check at
								// the top instead of starting another cascade. Off the request
								// listener thread, the lock is held until every expected
								// notification has been consumed.
								synchronized (alreadyNotifiedWindow) {
									alreadyNotifiedWindow.add(windowId);
									// Sends the event's own windowId, not the entry above, through
									// that entry's listener, asynchronously on a new thread.
									listener.setFocusToWindow(windowId, false);
									// On the RequestListener thread, messages are handled inline,
									// so waiting there would stop that thread from reading further
									// messages.
									if (!(Thread.currentThread() instanceof RequestListener)) {
										waitFocusNotificationResponse();
									}
								}
								continue;
							}
							
							try {
								// A non-numeric entry is logged and skipped, and the loop goes on
								// with the next entry.
								int idWindow = Integer.parseInt(topWindow);
								if (serviceProvider.getWindowEngine().isWindowOpened(idWindow)) {
									
									this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "[SIMPLE_FOCUS] Janela encontrada: setFocusToWindow, windowId="+topWindow);
									serviceProvider.getWindowEngine().getWindow(idWindow).activate();
								}
							} catch (NumberFormatException nfe) {
								this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.ERROR, "Arquivo de política de focu inválido. ID da janela deve ser númerico. Ignorando: " + topWindow);
							}
						}
						// The AB2 policy runs once, for the first entry above the focused window;
						// the outer loop stops here.
						break;
					} else {
						this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "[A janela não está marcada como WindowsEngine nem AB2. Deve ser analisado!]");
						break;
					}
				}
				
				if (window.getWindowId().equals(windowId)) found = true;
			}
		}
	}

	// --------------------------------------------------------------------------------------------------
	private void waitFocusNotificationResponse() {
		// Espera até que a notificação de foco esperada seja recebida e removida da lista
		while (!alreadyNotifiedWindow.isEmpty()) {
			// Waits until every pending mark has been consumed, not only the one just added,
			// checking every 5 seconds.
			try { Thread.sleep(5000); } catch (InterruptedException e) {}
		}
	}		
	// --------------------------------------------------------------------------------------------------
	public boolean setFocusCredentials() {
		// Returns true when at least one numeric policy entry was open and activated; markers and
		// non-numeric entries never count. Example: for a list of the TF marker, '7' and 'x' with
		// window 7 open, 7 is activated, 'x' is logged and the result is true.
		this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "setFocusCredentials");

		// Ativa as janelas de topo abertas da política de foco, ignorando as especiais TF e AB2.
		boolean windowOpened = false;
		List<String> windowList = SimpleFocusManager.getInstance().getWindowList();
		for (String topWindow : windowList) {
			if (SimpleFocusManager.TF_WINDOWS.equals(topWindow) || SimpleFocusManager.AB2_WINDOWS.equals(topWindow))
				continue;
			
			try {
				int idWindow = Integer.parseInt(topWindow);
				if (serviceProvider.getWindowEngine().isWindowOpened(idWindow)) {

					windowOpened = true;
					this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "[FocusCredentials] Janela encontrada: windowId = " + topWindow);
					serviceProvider.getWindowEngine().getWindow(idWindow).activate();
				}
			} catch (NumberFormatException nfe) {
				this.serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.ERROR, "[FocusCredentials] ID da janela deve ser númerico. Ignorando: " + topWindow);
			}
		}
		return windowOpened;
	}
	

	// ***************************************************************************************************
	// *                                                                                                                *
	// ***************************************************************************************************
	public class RequestListener extends Thread {
		/**
		 * Both streams are reassigned for each accepted connection, so only one client is served
		 * at a time.
		 */
		private BufferedOutputStream outStream = null;
		private BufferedInputStream inStream = null;
		private ServerSocket server;

		public RequestListener(int port) {
			this.setName("Focus Manager - Requested Listener");
			try {
				// Binds only to the loopback interface with a backlog of 50; a bind failure is
				// swallowed and server stays null.
				server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
			} catch (IOException e) {
			}
			this.start();
		}


		public void run() {
			try {
				while (true) {
					// Connections are handled one after another; the next accept waits until the
					// current client's loop ends.
					Socket socket = server.accept();
					connectSocket(socket);
					BufferedReader in = null;
					try {
						in = new BufferedReader(new InputStreamReader(inStream));
						String response = "";
						// Each line is processed on this thread before 'OK' is written back
						// without a line terminator. The loop has no normal exit: it ends only
						// through an exception, for example when readLine returns null at end of
						// stream and that null is parsed. The reader is then closed and the next
						// connection accepted.
						for (;;) {
							response = in.readLine();
							new ProcessRequestMessage(response);
							BufferedWriter out = new BufferedWriter(new OutputStreamWriter(outStream));
							out.write("OK");
							out.flush();
							outStream.flush();
						}
					} catch (Exception e) {
						in.close();
					} finally {
						in.close();
					}
				}
			} catch (IOException ioe) {
				ioe.toString();
			} catch (Exception ex) {
				ex.toString();
			}
		}


		private boolean connectSocket(Socket socket) {
			if (socket != null) {
				try {
					// Buffers of 1000 bytes; on failure the fields keep the previous connection's
					// streams.
					inStream = new BufferedInputStream(socket.getInputStream(), 1000);
					outStream = new BufferedOutputStream(socket.getOutputStream(), 1000);
					return (true);
				} catch (Exception sock) {
					return (false);
				}
			} else {
				return (false);
			}
		}
	}

	// ================================================================================================
	public class ProcessRequestMessage {

		/**
		 * event is the leading integer, and par1 to par3 are the '|'-separated fields after it.
		 */
		private int event;
		private String par1;
		private String par2;
		private String par3;

		// ----------------------------------------------------------------------
		public ProcessRequestMessage(String msg) {

			serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "FocusManager.ProcessRequestMessage, msg="+msg);

			// A message needs at least three '|' separators even when its event uses fewer
			// parameters, because idx3 must be found; par2 is first set to the whole tail, then
			// narrowed. Example: '1|WindowsEngine|7|3' gives event 1, par1 'WindowsEngine', par2
			// '7' and par3 '3'. For event 0, par2 must be the numeric port.
			int idx = msg.indexOf("|");
			par1 = msg.substring(0, idx);
			event = Integer.parseInt(par1);
			idx = idx + 1;
			int idx2 = msg.indexOf("|", idx);
			par1 = msg.substring(idx, idx2);
			par2 = msg.substring(idx2 + 1);
			idx2 = idx2 + 1;
			int idx3 = msg.indexOf("|", idx2);
			par2 = msg.substring(idx2, idx3);
			par3 = msg.substring(idx3 + 1);

			// Event 0 registers listener par1 on port par2, 1 creates window par2 under parent
			// par3, 2 is a focus gain and 3 a destroy; any other code is parsed and ignored.
			if (event == 0) {
				addListener(par1, Integer.parseInt(par2));
			} else if (event == 1) {
				notifyCreateWindowEvent(par1, par2, par3);
			} else if (event == 2) {
				notifyFocusGainedWindowEvent(par1, par2);	
			} else if (event == 3) {
				notifyDestroyWindowEvent(par1, par2);
			}
		}
	}
	

	// ==============================================================================================
	public class FocusManagerListener {

		/**
		 * Each listener keeps its own client socket to the process that registered it, and all
		 * commands to that process go through sListener.
		 */
		private String clientId;
		private int port;
		private SocketListener sListener = null;


		public String getStatus() {
			if (sListener != null) {
				return (sListener.getStatus());
			} else {
				return (SocketListener.SOCKET_KO);
			}
		}


		public FocusManagerListener(String idClient, int puerto) {
			this.clientId = idClient;
			this.port = puerto;
			this.sListener = new SocketListener(puerto);
		}


		public String getId() {
			return (this.clientId);
		}


		public int getPort() {
			return (this.port);
		}


		// ------------------------------------------------------------------------------
		public void setFocusToWindow(final String windowId, boolean syncCall) {
			// A synchronous call blocks the caller until the client's one-character
			// acknowledgement. An asynchronous call waits the same way on a new thread, and both
			// are serialized by putMessage's lock.
			if (syncCall) {
				// Sincrono
				serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "{Chamada síncrona] FocusManager.FocusManagerListener.setFocusToWindow, windowId="+windowId);
				// Event code 5 with an empty second field; for window 11 the line is '5|11|' plus
				// a newline.
				sListener.putMessage(5, windowId, "");
			} else {
				// Assíncrono
				new Thread(new Runnable() {
					public void run() {
						serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "{Chamada assíncrona] FocusManager.FocusManagerListener.setFocusToWindow, windowId="+windowId);
						sListener.putMessage(5, windowId, "");				
					}
				}).start();
			}
		}


		// -------------------------------------------------------------------------------
		public void setGlassPaneToWindow(boolean glasspane, String windowId) {
			serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "FocusManager.FocusManagerListener.setGlassPaneToWindow, windowId="+windowId+", glasspane="+glasspane);
			if (glasspane) {
				// Event code 4 with ON or OFF; for window 10 the line is '4|10|ON' plus a newline.
				sListener.putMessage(4, windowId, "ON");
			} else {
				sListener.putMessage(4, windowId, "OFF");
			}
		}
	}

	// ************************************************************************************************
	public class SocketListener {

		/**
		 * Status strings that addListener returns: '0' when connected, '-8' after every retry
		 * failed.
		 */
		public static final String RET_OK = "0";
		public static final String SOCKET_KO = "-8";

		/**
		 * At most 10 attempts, 300 ms apart, so an absent client costs about 3 seconds.
		 */
		private static final int MAX_RETRY = 10;
		private static final int SLEEP_TIME = 300;

		private Socket socket = null;
		private BufferedOutputStream outStream = null;
		private BufferedInputStream inStream = null;
		private int port = -1;
		/**
		 * Set once by connectSocket in the constructor and not changed afterwards.
		 */
		private String status = RET_OK;

		public SocketListener(int puerto) {
			this.port = puerto;
			this.status = connectSocket();
			serviceProvider.getLogManager().write(this.getClass(), ILogManager.DEBUG, "Conexão Socket Cliente com porta "+puerto+" "+this.status);
		}

		public String getStatus() {
			return (status);
		}

		private String connectSocket() {
			int retries = 0;
			// Stops at the first successful connection. A failure while opening the streams also
			// counts as a failed attempt and drops the socket reference.
			while ((socket == null) && (retries < MAX_RETRY)) {
				try {
					socket = new Socket("localhost",port);
					inStream = new BufferedInputStream(socket.getInputStream(), 1000);
					outStream = new BufferedOutputStream(socket.getOutputStream(), 1000);
				} catch (Exception sock) {
					socket = null;
					retries = retries + 1;
					try {
						Thread.sleep(SLEEP_TIME);
					} catch (Exception ex) {
						ex.toString();
					}
					serviceProvider.getLogManager().write(this.getClass(), ILogManager.DEBUG, "Erro conectando o Gestor de Foco. Restam "+(MAX_RETRY-retries));
				}
			}
			// retries reaches MAX_RETRY only when every attempt failed; a success on the tenth try
			// leaves it at 9.
			if (retries >= MAX_RETRY) {
				serviceProvider.getLogManager().write(this.getClass(), ILogManager.DEBUG, "Excedido num de intentos");
				return (SOCKET_KO);
			} else {
				return (RET_OK);
			}
		}


		/**
		 * Synchronized so concurrent synchronous and asynchronous senders cannot interleave lines
		 * or read each other's acknowledgements. Writes one line, then blocks reading a single
		 * character as the acknowledgement; any I/O error is swallowed and the message is dropped.
		 */
		public synchronized void putMessage(int event, String parm1, String parm2) {
			String sending = getMessageToSend(event,parm1,parm2);
			try {
				serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "Porta "+this.port+" Message Send "+sending);
				long t = System.currentTimeMillis();
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(outStream));
				out.write(sending);
				out.flush();
				outStream.flush();
				BufferedReader in = new BufferedReader(new InputStreamReader(inStream));
				char[] inchar = new char[1];
				in.read(inchar);
				long t2 = System.currentTimeMillis();
				serviceProvider.getLogManager().write(FOCUSMANAGER_LOGGER, ILogManager.DEBUG, "Porta "+this.port+" Message Sended "+sending+" em "+(t2-t)+" milisegundos.");
			} catch (Exception ex) {
			}
		}

		// ==============================================================================================================
		private String getMessageToSend(int event, String parm1, String parm2) {
			// Builds 'event|parm1|parm2' plus a newline; a null parameter is written as the text
			// null.
			StringBuffer buffer = new StringBuffer(1000);
			buffer.append(event);
			buffer.append("|");
			buffer.append(parm1);
			buffer.append("|");
			buffer.append(parm2);
			buffer.append("\n");
			return ( buffer.toString());
		}
	}

	// ***************************************************************************************************

	public class WindowWrapper {

		/**
		 * Pairs a window with the listener that reported it, so commands about that window go to
		 * that listener's process.
		 */
		private String listenerId;
		private String windowId;

		public WindowWrapper(String idListener, String idWindow) {
			this.listenerId = idListener;
			this.windowId = idWindow;
		}


		public String getListenerId() {
			return (this.listenerId);
		}


		public String getWindowId() {
			return (this.windowId);
		}
	}

	/**
	 * Devolve o foco ao TF através do desktop arquitetural.
	 */
	@Override
	public void recoverFocusToTF() {
		ServiceProvider.getInstance().getArchitecturalDesktop().recoverFocusToTF();
	}
}
