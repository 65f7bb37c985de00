package br.com.elnoza.core.event.impl;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.BradescoException;
import br.com.elnoza.core.aq.exceptions.InvalidLoginException;
import br.com.elnoza.core.aq.exceptions.LoginException;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.notifications.BradescoShortCutKeyNotification;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.ISecurityManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.enums.Message;
import br.com.elnoza.core.event.Event;
import br.com.elnoza.core.event.EventParameters;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.event.notificator.impl.ScreenSaverEventNotificator;
import br.com.elnoza.core.serviceImpl.ContingencyServiceBranchBridge;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.dialogs.ModalMessageDialog;

import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Trata dos eventos de bloqueio.
 */

public class WorkstationLockEvent extends Event implements ITypeBlockedConstants {

	/** Nome do parâmetro 'channel'. */
	private static final String CHANNEL_ATTRIBUTE_NAME = "channel";

	/** Nome da propriedade 'screensaver'. */
	public static final String SCREENSAVER_ATTRIBUTE_NAME = "screensaver";

	/** Nome do parâmetro 'pontoEletronicoIntervalo'. */
	public static final String PONTO_ELETRONICO_ATTRIBUTE_NAME = "pontoEletronicoIntervalo";

	/** Operação para log de bloqueio via hotkey. */
	private static final String LOG_OPERATION_HOTKEY_LOCK = "HotKey Lock";

	/** Operação para log de bloqueio via esgotamento de tempo de inatividade. */
	private static final String LOG_OPERATION_IDLE_TIMEOUT_LOCK = "IdleTimeout Lock";

	/** Operação para log de bloqueio por evento externo de segurança. */
	private static final String LOG_OPERATION_EXTERNAL_SECURITY_LOCK = "External Security Lock";

	/** Lista de código de erros para exibir mensagem. */
	String invalidBlockCode[] = { "FRWK0096","FRWK0097","FRWK0098","FRWK0099","FRWK0100","FRWK0101"};
	
	/** Operação para log de bloqueio por proteção de tela. */
	private static final String LOG_OPERATION_SCREEN_SAVER_LOCK = "Screen Saver Lock";

	/** Operação para log de desbloqueio. */
	private static final String LOG_OPERATION_UNLOCK = "Unlock";
	
    /** Chave do texto do atalho de bloqueio. */
    private static final String SHORTCUT_OPERATION_LOCK ="ShortCutLock";

    /**
     * Shown when a lock fails with a LoginException whose code is null or not in invalidBlockCode.
     */
    private static final String GENERAL_LOCK_ERROR_MSG = "ERRO AO BLOQUEAR ESTAÇÃO. NÃO FOI POSSÍVEL ACESSAR O FRAMEWORK ONLINE.";
	
	/** UserName de usuário que está logado no sitema. */
	private String username;

	/** janela de bloqueio de esatação. */
	private WorkstationLockWindow workstationLockWindow;

	/** Flag que indica se é um bloqueio ou não. */
	private boolean isSessionBlock;

	/** Status de conexão conexão com Framework ON ou OFF */
	private static boolean statusBloq;
	
	/** Logger para gravar LOG. */
	private ILogManager logger = ServiceProvider.getInstance().getLogManager();

	/** Identificação do tipo de bloqueio. */
	private static int typeBloked;
	
	/**
	 * Set at the start of workstationLock and cleared when it ends or stops early.
	 */
	private boolean processingBlockFlag = false;
	/**
	 * Construtor.
	 * 
	 * @param name
	 *            nome do evento
	 * @param parameters
	 *            parâmetros
	 */
	public WorkstationLockEvent(String name, EventParameters parameters) {
		super(name, parameters);
	}

	/**
	 * Retorna o username de usuário que está logado no sitema.
	 * 
	 * @return o username de usuário que está logado no sitema
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * Registra-se com os notificadores de eventos apropriados.
	 * 
	 * @param parameters
	 *            the parameters
	 */
	public void init(EventParameters parameters) {
		String channel = ServiceProvider.getInstance()
				.getMultChannelConfigurationManager().getChannel();
		String expectedChannel = parameters.getParameterValue(CHANNEL_ATTRIBUTE_NAME);
		// If the channel parameter is missing, equalsIgnoreCase returns false and nothing is
		// registered.
		if (channel.equalsIgnoreCase(expectedChannel)) {
			EventNotificator.getLogonEventNotificator().register(this);
			EventNotificator.getLogoffEventNotificator().register(this);
		}
	}

	/**
	 * Trata a notificação recebida conforme o notificador emissor.
	 * 
	 * @param notificator
	 *            emissor da notificação
	 * @param parameters
	 *            <p>
	 *            the parameters
	 */
	public void execute(EventNotificator notificator, EventParameters parameters) {
		if (notificator == EventNotificator.getPinpadExchangeEventNotificator()) {
			ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.DEBUG, "Notificação de troca do dispositivo Pinpad.");
			// Lock types: 1 pinpad exchange, 0 ponto eletrônico, -1 idle timeout, external
			// security, screen saver and hotkey, -2 framework error, -3 user limit exceeded.
			workstationLock(parameters, true, BLOQUEIO_PINPAD);
		} else if (notificator == EventNotificator.getLogonEventNotificator()) {
			username = EventNotificator.getLogonEventNotificator().getUsername();
			
		    // atalho de bloqueio (tecla T com modificadores)
			BradescoShortCutKeyNotification shortCutLockNotification = 
			    new BradescoShortCutKeyNotification(KeyStroke.getKeyStroke(KeyEvent.VK_T, 514, true), 
			            getText(SHORTCUT_OPERATION_LOCK),BradescoShortCutKeyNotification.INSERT);
			ServiceProvider.getInstance().getObserverManager().throwNotification(shortCutLockNotification);
			
			// The other notifications reach this event only after logon and stop again at logoff.
			registerAtLogon();
		} else if (notificator == EventNotificator.getLogoffEventNotificator()) {
			unregisterAtLogoff();
		} else if (notificator == EventNotificator.getIdleTimeoutEventNotificator()) {
			logIdleTimeoutEvent(parameters);
			workstationLock(parameters, true);
		} else if (notificator == EventNotificator.getExternalSecurityEventNotificator()) {
			logExternalSecurityEvent(parameters);
			workstationLock(parameters, true);
		} else if (notificator == EventNotificator.getScreenSaverEventNotificator()
				&& !isProcessingBlockFlag()) {
			logScreenSaverEvent(parameters);
			// The screen saver starting locks without a window; the window appears only when the
			// screen saver ends, or is brought to the front if it already exists.
			if(ScreenSaverEventNotificator.isRunning) {
				ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.DEBUG, "Entrou a proteção de tela.");
				
				if (workstationLockWindow == null)
					workstationLock( parameters, false);
				
			} else {
				ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.DEBUG, "Saiu da proteção de tela.");
				
				if (workstationLockWindow == null) {
					ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.DEBUG, "WorkstationLockWindow criado em EventNotificator");
					workstationLockWindow = new WorkstationLockWindow(this, !isSessionBlock);
					workstationLockWindow.repaint();
					
				} else {
					workstationLockWindow.requestFocusInWindow();
					workstationLockWindow.repaint();
				}
			}
		} else if (notificator == EventNotificator.getHotKeyEventNotificator()
				&& !isProcessingBlockFlag()) {
			logHotKeyEvent(parameters);
			workstationLock(parameters, true);
		} else if (notificator == EventNotificator.getPontoEletronicoEventNotificator()){
			logger.write(this, ILogManager.INFO, "Bloqueio por ponto eletrônico");
			workstationLock( parameters, true, BLOQUEIO_PONTO);
		} else if (notificator == EventNotificator.getFrameworkExceptionNotificator()){
			logger.write(this, ILogManager.INFO, "Bloqueio por erro no framework.");
			workstationLock( parameters, true, BLOQUEIO_FW_EXCEPTION);
		} else if (notificator == EventNotificator.getUserLimitExceededNotificator()){
			logger.write(this, ILogManager.INFO, "Limite de usuários excedido.");
			workstationLock( parameters, true, BLOQUEIO_USER_LIMIT_EXCEED);
		}
		
	}

	/**
	 * Inscreve-se nos eventos apropriados.
	 */
	private void registerAtLogon() {
		EventNotificator.getHotKeyEventNotificator().register(this);
		EventNotificator.getIdleTimeoutEventNotificator().register(this);
		EventNotificator.getScreenSaverEventNotificator().register(this);
		EventNotificator.getPontoEletronicoEventNotificator().register(this);
		EventNotificator.getPinpadExchangeEventNotificator().register(this);
		EventNotificator.getFrameworkExceptionNotificator().register(this);
		EventNotificator.getUserLimitExceededNotificator().register(this);
	}

	/**
	 * Used to remove this listener from the eventNotificator queue.
	 */
	private void unregisterAtLogoff() {
		EventNotificator.getHotKeyEventNotificator().unregister(this);
		EventNotificator.getIdleTimeoutEventNotificator().unregister(this);
		EventNotificator.getScreenSaverEventNotificator().unregister(this);
		EventNotificator.getPontoEletronicoEventNotificator().unregister(this);
		EventNotificator.getPinpadExchangeEventNotificator().unregister(this);
		EventNotificator.getFrameworkExceptionNotificator().unregister(this);
		EventNotificator.getUserLimitExceededNotificator().unregister(this);
	}

	/**
	 * Log idle timeout event.
	 * 
	 * @param parameters
	 *            parâmetros.
	 */
	private void logIdleTimeoutEvent(EventParameters parameters) {
		debug(LOG_OPERATION_IDLE_TIMEOUT_LOCK);
		info("A sessão do usuário " + username + " no Terminal Financeiro foi bloqueada por inatividade. ("
				+ parameters.getParameterValue("timeout") + " segundos)");
	}

	/**
	 * Log external security event.
	 * 
	 * @param parameters
	 *            parâmetros.
	 */
	private void logExternalSecurityEvent(EventParameters parameters) {
		debug(LOG_OPERATION_EXTERNAL_SECURITY_LOCK);
		info("A sessão do usuário " + username
				+ " no Terminal Financeiro foi bloqueada por um evento externo" + " de segurança.");
	}

	/**
	 * Log screen saver event.
	 * 
	 * @param parameters
	 *            parâmetros.
	 */
	private void logScreenSaverEvent(EventParameters parameters) {
		debug(LOG_OPERATION_SCREEN_SAVER_LOCK);
		info("A sessão do usuário " + username
				+ " no Terminal Financeiro foi bloqueada por um evento de" + " proteção de tela.");
	}

	/**
	 * Log hot key event.
	 * 
	 * @param parameters
	 *            parâmetros.
	 */
	private void logHotKeyEvent(EventParameters parameters) {
		debug(LOG_OPERATION_HOTKEY_LOCK);
		info("A sessão do usuário " + username
				+ " no Terminal Financeiro foi bloqueada por um evento" + " do usuário. ("
				+ parameters.getParameterValue("hotkey") + ")");
	}

	/**
	 * Executa o bloqueio de estação.
	 * 
	 * @param showLockScreen
	 *            show lock screen
	 * @param parameters
	 *            parâmetros
	 */
	private void workstationLock(EventParameters parameters, boolean showLockScreen) {
		workstationLock(parameters, showLockScreen, BLOQUEIO_PADRAO);
	}

	/**
	 * Executa o bloqueio de estação.
	 * 
	 * @param showLockScreen
	 *            show lock screen
	 * @param typeBloked
	 * 		  tipo de bloqueio.			  
	 * @param parameters
	 *            parâmetros
	 */
	private void workstationLock(EventParameters parameters, boolean showLockScreen, int typeBloked) {

        /*
        * Registro de recebimento de eventos indicando que está processando um ponto eletrônico,
        * hot key ou proteção de tela.
        * 
        */
       setProcessingBlockFlag(Boolean.TRUE);
       // Arrays.binarySearch in the LoginException handler needs a sorted array, so the codes are
       // sorted before any lookup; sorting again on later calls changes nothing.
       Arrays.sort(invalidBlockCode);

		// Bloqueio por limite de usuários excedido.
		if (typeBloked == BLOQUEIO_USER_LIMIT_EXCEED) {
			
			// -3 (user limit exceeded) and -2 (framework error) skip the backend completely and
			// always mark the session as blocked.
			isSessionBlock = true;
			setTypeBloked(BLOQUEIO_USER_LIMIT_EXCEED);
			
		} else if (typeBloked != BLOQUEIO_FW_EXCEPTION) {

			 setTypeBloked(typeBloked);
			 
			try {
				// The backend state is read once and decides the path: online unlocks the session
				// through the last login mechanism, offline uses its contingency mechanism.
				boolean on = ContingencyServiceBranchBridge.getInstance().isBackendOnline();
				try {
					if (on) {
						// With no last login mechanism, isSessionBlock keeps whatever value it
						// held before this call.
						if(ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism() != null)
							isSessionBlock = ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism().unlockSession(Boolean.TRUE);
					} else {
						// Offline, the contingency mechanism is called only when it exists;
						// otherwise isSessionBlock ends up false.
						isSessionBlock = ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism() != null
								&& ServiceProvider.getInstance().getSecurityManager().
								getLastLoginMechanism().getContingencyMechanism() != null;
						if(isSessionBlock) {
							isSessionBlock = ServiceProvider.getInstance().getSecurityManager().
							getLastLoginMechanism().getContingencyMechanism().unlockSession(Boolean.TRUE);							
							logger.write(this.getClass(), ILogManager.DEBUG, "Utilizou a contingencia. isSessionBlock = " + isSessionBlock);							
						}
					}	
					setStatusBloq(on);		
				} catch (Exception e) {
					
		            // typeBloked is static and was just set to a value other than -2, so it reads
		            // -2 here only if a framework-error lock set it in the meantime; that lock
		            // then takes precedence and this one stops.
		            if(getTypeBloked() == BLOQUEIO_FW_EXCEPTION) {
		                logger.write(this.getClass(), ILogManager.ERROR, "Bloqueio cancelado para execução do bloqueio de erro no FW.", e);
		                setProcessingBlockFlag(Boolean.FALSE);
		                return;
		            }
				    
					/*
					 * Falha ao bloquear: com o framework off-line usa a contingência;
					 * com o framework on-line tenta relogar conforme o código do erro.
					 */				    
					logger.write(this.getClass(), ILogManager.ERROR, "Erro ao travar terminal.");
					// statusBloq is refreshed from a second backend check, because the state may
					// have changed since the one that failed.
					setStatusBloq(ContingencyServiceBranchBridge.getInstance().isBackendOnline());
					
					// Sempre que o framework estiver off-line, vai usar contingência.
					if (!ContingencyServiceBranchBridge.getInstance().isBackendOnline()) {
						isSessionBlock = ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism() != null
											&& ServiceProvider.getInstance().getSecurityManager().
											getLastLoginMechanism().getContingencyMechanism() != null;
						
						if(isSessionBlock) {
							isSessionBlock = ServiceProvider.getInstance().getSecurityManager().
							getLastLoginMechanism().getContingencyMechanism().unlockSession(Boolean.TRUE);							
							logger.write(this.getClass(), ILogManager.DEBUG, "Utilizou a contingencia. isSessionBlock = " + isSessionBlock);							
						}
						
					} else {
						
						/*
						 * Aqui controla uma forma de relogar no sistema. Somente se o framework estiver on-line.
						 * 
						 */
						boolean exceptionControl = false;
						// A relogin is tried only when the backend is online and the error is
						// NO_SESSION, GSEG0073, FRWK0100 or FRWK0003; any other error leaves
						// isSessionBlock as it was.
						if(e instanceof BradescoBranchException) {
							String errorCode = ((BradescoBranchException)e).getErrorCode();
							logger.write(this.getClass(), ILogManager.ERROR, "Código do erro = " + errorCode, e);
			                if ("NO_SESSION".equals(errorCode))
			                    exceptionControl = true;
						}						
						
						if(e instanceof LoginException) {
				            String fwCode = ((LoginException)e).getFwCode();
				            logger.write(this.getClass(), ILogManager.INFO, "Exception cause: " + ((LoginException)e).getCause());
				            logger.write(this.getClass(), ILogManager.INFO, "Exception details: " + ((LoginException)e).getDetails());
				            logger.write(this.getClass(), ILogManager.INFO, "Exception initial cause: " + ((LoginException)e).getInitialCause());
				            logger.write(this.getClass(), ILogManager.INFO, "Exception localized message: " + ((LoginException)e).getLocalizedMessage());
				            logger.write(this.getClass(), ILogManager.INFO, "Exception message: " + ((LoginException)e).getMessage());
				            logger.write(this.getClass(), ILogManager.INFO, "Exception short message: " + ((LoginException)e).getShortMessage());
				            
				            logger.write(this.getClass(), ILogManager.ERROR, "Código do erro = " + fwCode, e);
			                
			                if ("GSEG0073".equals(fwCode))
			                    exceptionControl = true;
			                
			                if ("FRWK0100".equals(fwCode))
			                	exceptionControl = true;
			                
    		                if ("FRWK0003".equals(fwCode))
    		                	exceptionControl = true;
			            }
						
						if(exceptionControl) {
							
							try {
								logger.write(this.getClass(), ILogManager.DEBUG, "Executando login.");
								((br.com.elnoza.core.security.SecurityManager) ServiceProvider.getInstance().getSecurityManager()).executeRelogin();
								logger.write(this.getClass(), ILogManager.DEBUG, "Executando fluxo de bloqueio após login. isSessionBlock = " + isSessionBlock);
								isSessionBlock = ServiceProvider.getInstance().getSecurityManager().
										getLastLoginMechanism().unlockSession(Boolean.TRUE);
							} catch (LoginException le) {
					            // The same static check as above: a framework-error lock that
					            // arrived meanwhile cancels the restart.
					            if(getTypeBloked() == BLOQUEIO_FW_EXCEPTION) {
					                logger.write(this.getClass(), ILogManager.INFO, "Reinicio cancelado para execução do bloqueio de erro no FW.");
					                setProcessingBlockFlag(Boolean.FALSE);
					                return;
					            }
					            				                   
								logger.write(this.getClass(), ILogManager.ERROR, "Reiniciando a estação.", le);
								// A failed relogin restarts the whole client instead of leaving
								// the station locked with no session.
								callRestart(); 
							} 
						}
					}
				}				
				
			} catch (LoginException e2) {
				isSessionBlock = false;
				
				// The inner try catches every exception from its own body, so this handler only
				// sees a LoginException raised by the first backend check or from inside the inner
				// handler. A code in invalidBlockCode shows the exception's own message; a null or
				// unlisted code shows the general one.
				if (e2.getFwCode() != null) {
					if (Arrays.binarySearch(invalidBlockCode, e2.getFwCode()) >= 0) {

						BradescoMessageNotification msg = new BradescoMessageNotification(e2.getMessage());
						ServiceProvider.getInstance().getObserverManager().throwNotification(msg);
						
					} else {

						BradescoMessageNotification msg = new BradescoMessageNotification(GENERAL_LOCK_ERROR_MSG);
						ServiceProvider.getInstance().getObserverManager().throwNotification(msg);	
					}
					
				} else {					
					
					BradescoMessageNotification msg = new BradescoMessageNotification(GENERAL_LOCK_ERROR_MSG);
					ServiceProvider.getInstance().getObserverManager().throwNotification(msg);						
				}
				// The station is unlocked right away and no lock window is shown.
				setProcessingBlockFlag(Boolean.FALSE);
				workstationUnlock();
				return;
			
			} catch (Exception e) {
				ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.ERROR,
						"Erro ao travar terminal.", e);
				// Any other failure is logged and rethrown to the caller as a BradescoException.
				setProcessingBlockFlag(Boolean.FALSE);
				throw new BradescoException(e.getMessage(), e);
			}
		} else {
			
			isSessionBlock = true;
			setTypeBloked(BLOQUEIO_FW_EXCEPTION);
		}

		/*
		 * Registro de recebimento de eventos indicando que o processamento da hot key,
		 * ponto eletrônico ou proteção de tela foi completado.
		 */        
        setProcessingBlockFlag(Boolean.FALSE);		
		
		// Notifications stay suspended while locked; workstationUnlock resumes them.
		EventNotificator.suspendAll();

		if (showLockScreen)
			if (workstationLockWindow == null) {
				ServiceProvider.getInstance().getLogManager().write(this.getClass(), ILogManager.DEBUG, "WorkstationLockWindow criado em WorkstationLockEvent");
				// The window receives the negation of isSessionBlock as set above.
				workstationLockWindow = new WorkstationLockWindow(this, !isSessionBlock);
				workstationLockWindow.repaint();
			} else {
				workstationLockWindow.requestFocusInWindow();
				workstationLockWindow.repaint();
			}
	}
	 
	/**
	 * Executa o reinicio da estação.
	 */
	private void callRestart() {
		// Runs on the event dispatch thread because it disposes the window and opens a dialog; the
		// restart happens after openDialog returns.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if(workstationLockWindow != null) {					
					workstationLockWindow.dispose();
					workstationLockWindow = null;
				}
				
				ModalMessageDialog modal = new ModalMessageDialog(Message.ERROR, "Erro grave.", "A estação será reiniciada.");
				modal.openDialog();
				
				try {
					restart();
				} catch (Exception e) {
					logger.write(this, ILogManager.ERROR, e);
				}
			}
		});
	}
	
	/**
     * Reinicio da estação.
     * @throws Exception 
     */
    private void restart() throws Exception {
        // The helper processes are killed before the new client is launched.
        readProcess();
        IServiceProvider srvProvider = ServiceProvider.getInstance();
        // This is cleared before exitApplication so that closing for the restart does not also
        // shut the computer down.
        srvProvider.getConfigurationManager().setShutDownComputerWhenClose(false);
        // The relative path is resolved against the process working directory. The new client is
        // started before this one exits.
        Runtime.getRuntime().exec("../../client.bat -a " + srvProvider.getEnvironmentManager().getCodAmbiente() + " -p TerminalFinanceiro");
        srvProvider.getSystemStartup().exitApplication();
    }
    
    /**
     * Encerra os processos ntvdm, AB2SOCKS e GETHANDLE.
     * @throws IOException 
     */
    private void readProcess() throws IOException {            
        BufferedReader tkNtvdm = null;
        BufferedReader tkAB2Socks = null;
        BufferedReader tkGetHandle = null;
        
        try {
            
            tkNtvdm = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("taskkill /IM ntvdm.exe /F").getInputStream()));
            tkAB2Socks = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("taskkill /IM AB2SOCKS.EXE /F").getInputStream()));
            tkGetHandle = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("taskkill /IM GETHANDLE.EXE /F").getInputStream()));
            
            // Reading one line waits until each taskkill has produced some output.
            tkNtvdm.readLine();
            tkAB2Socks.readLine();
            tkGetHandle.readLine();
        } finally {
            // The empty catches also absorb the NullPointerException when an earlier exec failed
            // and the later readers are still null.
            try {tkNtvdm.close();} catch (Exception e) { }
            try {tkAB2Socks.close();} catch (Exception e) {}
            try {tkGetHandle.close(); } catch (Exception e) {}
        }
    }
    
	/**
	 * Checks local credentials to see if the entered password is the defined one.
	 * 
	 * @param password
	 *            the password
	 * 
	 * @return true, if valid
	 */
	public boolean checkLocalCredentials(char[] password) {
		ISecurityManager manager = ServiceProvider.getInstance().getSecurityManager();
		UserInfoBean infoBean = new UserInfoBean();
		// username comes from the last logon notification and is null before any logon.
		infoBean.setUserName(username);

		infoBean.setPassword(new String(password));
		return manager.checkLocalCredentials(infoBean);
	}

	/**
	 * Checks credentials to see if the entered password is the defined one.
	 * 
	 * @param userName
	 *            the user name
	 * @param password
	 *            the password
	 * @return true, if successful
	 * @throws InvalidLoginException
	 *             the invalid login exception
	 * @throws LoginException
	 *             the login exception
	 */
	public boolean checkCredentials(String userName, char[] password) throws InvalidLoginException, LoginException {
		ISecurityManager manager = ServiceProvider.getInstance().getSecurityManager();
		UserInfoBean infoBean = new UserInfoBean();
		infoBean.setUserName(userName);
		infoBean.setPassword(new String(password));
		IDataServiceNode node = ServiceProvider.getInstance().getDataService().getDefaultParentDataServiceNode();
		return manager.checkCredentials(node, infoBean);
	}

	public boolean CheckPerfil(String userName, char[] password, String perfil)
			throws InvalidLoginException, LoginException {
		ISecurityManager manager = ServiceProvider.getInstance().getSecurityManager();
		UserInfoBean infoBean = new UserInfoBean();
		infoBean.setUserName(userName);
		infoBean.setPassword(new String(password));
		IDataServiceNode node = ServiceProvider.getInstance().getDataService().getDefaultParentDataServiceNode();

		List<String> perfis = manager.getLastLoginMechanism().getProfiles(node, infoBean);
		// A null profile list counts as "profile not found".
		if (perfis == null)
			return false;

		return perfis.contains(perfil);
	}

	/**
	 * Executes the unlock proccess by closing the locking screen.
	 */
	public void workstationUnlock() {
		// This also runs when a lock fails, and it undoes suspendAll.
		isSessionBlock = false;
		debug(LOG_OPERATION_UNLOCK);
		info("A sessão do usuário " + username + " no Terminal Financeiro" + " foi desbloqueada.");
		ServiceProvider.getInstance().getFocusManager().setFocusCredentials();
		EventNotificator.resumeAll();
		WorkstationLockWindow.setVisivel(false);
		if (workstationLockWindow != null)
			workstationLockWindow.dispose();
		workstationLockWindow = null;
	}

	public void destroy(EventParameters parameters) {
	}

	/**
     * Retorna o texto do bundle de textos para a chave informada.
     * @param constant chave do texto
     * @return texto
     */
	public String getText(String constant) {
		String fileName = ServiceProvider.getInstance().getConfigurationManager().getLiteBranchTextsResourceBundleName();
		// Returns whatever value the locale file holds for the key.
		return ServiceProvider.getInstance().getLocaleManager().getFile(fileName).getValue(constant);
	}
	
	public static boolean getStatusBloq() {
	    return statusBloq;
	}

	public static void setStatusBloq(boolean statusBloq) {
	    WorkstationLockEvent.statusBloq = statusBloq;
	}

	public static int getTypeBloked() {
		return typeBloked;
	}

	public static void setTypeBloked(int typeBloked) {
		WorkstationLockEvent.typeBloked = typeBloked;
	}

	public boolean isProcessingBlockFlag() {
		return processingBlockFlag;
	}

	public void setProcessingBlockFlag(boolean processingBlockFlag) {
		this.processingBlockFlag = processingBlockFlag;
	}

}
