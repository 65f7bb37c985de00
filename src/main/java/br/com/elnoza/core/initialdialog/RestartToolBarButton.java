package br.com.elnoza.core.initialdialog;

import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.notifications.BradescoShortCutKeyNotification;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.buttons.BradescoToolbarButton;
import br.com.elnoza.core.util.LogMonitorUtils;
import br.com.elnoza.core.util.LogUtils;
import br.com.elnoza.core.util.ThreadUtils;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;

/**
 * Botao da barra de ferramentas que reinicia o terminal.
 *
 */
@SuppressWarnings("serial")
public final class RestartToolBarButton extends BradescoToolbarButton implements ActionListener {

	/** Condicao do mapa de teclas (janela em foco). */
	final int NO_BUTTON_FOCUS = 2;

	/**
	 * Identificador da classe.
	 */
	private static final long serialVersionUID = 8922695359969513702L;
	
	/** Instancia unica desta classe. */
	private static RestartToolBarButton instanceOfExit;
	
	/** Interface usada para ter acesso aos servicos. */
	private IServiceProvider serviceProvider = null;
	
	/** Estado do bouton. */
	private static Boolean isExecuting = Boolean.FALSE; 
	
	/**
	 * Retorna uma instancia deste objeto.
	 * 
	 * @return Uma instancia deste objeto.
	 */
	public static RestartToolBarButton getInstance() {
		// Uses the global service provider. Once an instance exists, the provider passed on any
		// later call is ignored.
		return RestartToolBarButton.getInstance(ServiceProvider.getInstance());
	}
	
	/**
	 * Retorna uma instancia deste objeto.
	 * 
	 * @param srvProv Service Provider
	 * @return Uma instancia deste objeto.
	 */
	public static RestartToolBarButton getInstance(final IServiceProvider srvProv) {
		// Lazy single instance. Only the first caller's provider is kept.
		if (instanceOfExit == null) {
			instanceOfExit = new RestartToolBarButton(srvProv);
		}
		return instanceOfExit;
	}
	
	/**
	 * Construtor Protected.
	 * @param srvProv Services provider.
	 */
	protected RestartToolBarButton(final IServiceProvider srvProv) {
		super();
		
		serviceProvider = srvProv;
		
		// Passa para o botao o listener.
		addActionListener(this);
		
		// Tooltip do botao.
		setToolTipText("Reiniciar");
		
		// preferred, maximum e minimum size.
		Dimension d =  new Dimension(25, 20);
		
		// The same Dimension for preferred, maximum and minimum size keeps the button at 25x20 in
		// any layout.
		setPreferredSize(d);
		setMaximumSize(d);
		setMinimumSize(d);
		
		setFocusPainted(false);
		setBorder(null);
		
		final ActionMap am = this.getActionMap();
		
		// Action reached through Ctrl+R (input map below). It runs the same flow as
		// actionPerformed, except for the screen log.
		am.put("reiniciar", new AbstractAction() {
			private static final long serialVersionUID = 1L;
			@Override
			public void actionPerformed(final java.awt.event.ActionEvent e) {
				// First guard. While a restart is pending, a second request only shows message
				// 307. The flag is set before the shared lock is tried.
				synchronized (isExecuting) {
					if (isExecuting) {
						throwMessage(307);
						return;
					} else {
						isExecuting = Boolean.TRUE;
					}
				}
				
				// ToolBarLocking is shared with the other toolbar buttons. The flag is reset here
				// because the finally below is never reached on this path.
				if(ToolBarLocking.tryAndLock() == ToolBarLocking.LOCK_UNSUCCESSFULL) {
					serviceProvider.getLogManager().write(RestartToolBarButton.class, ILogManager.DEBUG, "[Action Map] LOCK_UNSUCCESSFULL");
					isExecuting = Boolean.FALSE;
					//Lock falhou. Botao esta ocupado.
					throwMessage(315);
					return;
				}
				
				// The dialog and the restart run on a new thread, so the caller (the key or button
				// event) returns at once.
				final Thread t = new Thread() {
					public void run() {
						
						try {		
							int res = -2;
							serviceProvider.getLogManager().write(RestartToolBarButton.class, ILogManager.DEBUG, "[Action Map] Calling show message.");
							res = serviceProvider.getArquitecturalActions().showMessage(
									null,
									2,
									"Aviso",
									 new String[] { "Sim", "Não" },
									 "Deseja que o aplicativo do Terminal Financeiro seja finalizado e reiniciado?",
									 2);
							while (res == -2) {
								//Aguardar enquanto nao houver resposta.
							}
							// 0 is the first option, "Sim". Any other answer clears the message
							// bar with an empty text.
							if (res == 0) {

								// Logged before restarting, so the log records which blocked
								// windows were open when restart was confirmed.
								logarJanelasAbertas();
								
								serviceProvider.getLogManager().write(RestartToolBarButton.class, ILogManager.DEBUG, "[Action Map] YES Pressed.");
								throwMessage(304);
								forceRestart();
							} else {
								throwMessage(0);
							}
						} finally {
							// Runs on every exit from run(), including exceptions, so both the
							// flag and the shared lock are released.
							serviceProvider.getLogManager().write(RestartToolBarButton.class, ILogManager.DEBUG, "[Action Map] Lock Free.");
							isExecuting = Boolean.FALSE;
							ToolBarLocking.freeLock();
						}
					}
				};
				t.start();
			}
		}
		);
		this.setActionMap(am);
		// Adicionar um listener de teclado. No caso Ctrl+R
		
		final InputMap map = getInputMap(NO_BUTTON_FOCUS);
		if (map != null) {
			// The last argument true makes the stroke fire on key release, not on press.
			map.put(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK, true), "reiniciar");
			this.setInputMap(NO_BUTTON_FOCUS, map);
		}  
		
	}

	/**
	 * Chamado quando o botao for pressionado.
	 * @param event Evento da acao.
	 */
	public void actionPerformed(final java.awt.event.ActionEvent event) {
		
		synchronized (isExecuting) {
			if (isExecuting) {
				// Mensagem "A saida ja esta em andamento. Aguarde..."
				throwMessage(307);
				return;
			} else {
				isExecuting = new Boolean(true);
			}
		}
	
		if (ToolBarLocking.tryAndLock() == ToolBarLocking.LOCK_UNSUCCESSFULL) {
			serviceProvider.getLogManager().write(RestartToolBarButton.class, ILogManager.DEBUG, "[Action Map] LOCK_UNSUCCESSFULL");
			// Lock falhou. Botao esta ocupado.
			isExecuting = Boolean.FALSE;
			throwMessage(315);
			return;
		}
			
		final Thread t = new Thread("Thread_RestarButton") {
			public void run() {
				try {
					// Screen log taken only when the button itself is used, not on Ctrl+R.
					LogMonitorUtils.screenLog();

					int res = -2;
					serviceProvider.getLogManager().write(RestartToolBarButton.class, ILogManager.DEBUG, "[Action Map] Calling show message.");
					res = serviceProvider.getArquitecturalActions().showMessage(
									null,
									2,
									"Aviso",
									new String[] { "Sim", "Não" },
									"Deseja que o aplicativo do Terminal Financeiro seja finalizado e reiniciado?",
									2);
					while (res == -2) {
						// Aguardar enquanto nao houver resposta.
					}					
					if (res == 0) {

						logarJanelasAbertas();
						
						serviceProvider.getLogManager().write(RestartToolBarButton.class, ILogManager.DEBUG, "[Action Map] YES Pressed.");
						throwMessage(304);
						forceRestart();
						
					} else {
						throwMessage(0);
					}
				} finally {
					serviceProvider.getLogManager().write(RestartToolBarButton.class, ILogManager.DEBUG, "[Action Map] Lock Free.");
					isExecuting = Boolean.FALSE;
					ToolBarLocking.freeLock();
				}
			}
		};
		t.start();

	}
	
	/**
	 * Metodo implementado pelo observer
	 * quando uma atualizacao de Estado acorrer.
	 * Este trata a atualizacao do estado do buttao
	 * @param state Estado no qual o driverIsCarregado
	 */
	public void updateEngineState(final String state) {
		// "STP" hides the button and asks for Ctrl+R to be removed. Any other state, null
		// included, shows it and inserts the shortcut.
		if ("STP".equals(state)) {
			// Desabilitar.
			setVisible(false);
			BradescoShortCutKeyNotification notification = new BradescoShortCutKeyNotification(
					KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK, true),  
					"Reiniciar", BradescoShortCutKeyNotification.REMOVE);
			notification.setWidget(this);
			notification.setListener(this);
			ServiceProvider.getInstance().getObserverManager().throwNotification(
					notification);
		} else {
			// Habilitar.
			setVisible(true);
			BradescoShortCutKeyNotification notification = new BradescoShortCutKeyNotification(
					KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_DOWN_MASK, true),
					"Reiniciar", BradescoShortCutKeyNotification.INSERT);
			notification.setWidget(this);
			notification.setListener(this);
			ServiceProvider.getInstance().getObserverManager().throwNotification(
					notification);
		}
	}
	
	/**
	 * Notifica uma mensagem ao usuario.
	 * 
	 * @param msg
	 * Identificador da mensagem (EX:401).
	 */
	private void throwMessage(final int msg) {
		String texto;
		// Positive ids are looked up by their decimal text (307 -> "307"). Zero or negative gives
		// an empty text, which clears the message.
		if (msg>0) {
			texto = serviceProvider.getLocaleManager().getArchText(msg + "");
		} else {
			texto = "";
		}
		
		BradescoMessageNotification message = new BradescoMessageNotification(texto);
		serviceProvider.getObserverManager().throwNotification(message);
	}
	
	/**
     * Reinicio forcado do Terminal Financeiro.
     */
	public void forceRestart() {
		ServiceProvider srvProvider = (ServiceProvider) ServiceProvider.getInstance();
		
		srvProvider.getLogManager().write(this, ILogManager.INFO, "Reiniciando Terminal.");
		
		try {
			// The new client is launched before this one exits, using a path relative to the
			// working directory. If exec throws, the method returns without exiting and the
			// current application stays up.
			Runtime.getRuntime().exec("../../client.bat -a " + srvProvider.getEnvironmentManager().getDataCodAmbiente() + " -p TerminalFinanceiro -x");
		} catch (IOException e1) {
			srvProvider.getLogManager().write(this, ILogManager.ERROR, "Erro ao executar o Client do terminal.", e1);
			throwMessage(316);
			return;
		}
		
		srvProvider.getLogManager().write(this, ILogManager.INFO, "Fechando Sistema para Reinicio do terminal");
		// Turned off so that closing for restart does not also shut down the computer.
		srvProvider.getConfigurationManager().setShutDownComputerWhenClose(false);
		srvProvider.getSystemStartup().exitApplication();
		
		throwMessage(0);
	}

	/**
	 * Metodo responsavel por gerar e gravar uma imagem
	 * da tela da maquina onde o TermFin esta instalado.
	 * */
	public void takeAPrint() {
		
		try {
			// Obtem o tamanho da tela em pixels
			final Toolkit toolkit = Toolkit.getDefaultToolkit();
			final Dimension screenSize = toolkit.getScreenSize();
			final Rectangle screenRect = new Rectangle(screenSize);
		
			// Prepara a impressao de tela
			final Robot robot = new Robot();
		
			// Captura a imagem da tela
		
			final BufferedImage screenCapturedImage = robot.createScreenCapture(screenRect);
		
			// Grava a imagem capturada
		
			final String data = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			
			LogUtils.info(this, "ScreenLog " + data);
		
			// PNG data written under a ".log" file name in the configured path.
			ImageIO.write(screenCapturedImage, "png", new File(ServiceProvider.getInstance().
					getConfigurationManager().getPath()+"/Screen"+data+".log"));
		} catch (Exception e) {
			LogUtils.error(this, "erro ao fazer ScreenLog", e);
		} finally {
			
			// The stack trace dump runs whether or not the capture succeeded.
			ThreadUtils.generateStackTraceDump();
			
		}
	}

	/**
	 * Loga, se houver, janelas abertas e com GlassPane (bloqueadas).
	 * Logar nome das classes.
	 */
	private void logarJanelasAbertas() {

		final ArrayList<String> janelasAbertas = ServiceProvider.getInstance().getWindowEngine().getListOpenedWindowsWhithGlassPane();

		// Existe janela aberta?
		if (janelasAbertas.size() > 0) {

			String strJanelas = "";

			Iterator<String> iterator = janelasAbertas.iterator();

			// Concatena os nomes das janelas abertas.
			while (iterator.hasNext()) {
				// Every name gets ", " after it, including the last: two windows give "A, B, ".
				strJanelas = strJanelas + iterator.next() + ", ";
			}

			ServiceProvider.getInstance().getLogManager().write(RestartToolBarButton.class, ILogManager.DEBUG,
					"Botao reiniciar acionado - [" + String.valueOf(janelasAbertas.size()) + "] janelas abertas: "
							+ strJanelas);

		} else {
			ServiceProvider.getInstance().getLogManager().write(RestartToolBarButton.class, ILogManager.DEBUG,
				"Botao reiniciar acionado - sem janelas abertas.");
		}

	}

}
