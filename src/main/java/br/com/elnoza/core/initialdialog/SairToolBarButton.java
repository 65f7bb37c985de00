package br.com.elnoza.core.initialdialog;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.DriverIllegalStateNotResumableException;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.notifications.BradescoShortCutKeyNotification;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.startup.ISystemStartup;
import br.com.elnoza.core.ui.beans.buttons.BradescoToolbarButton;
import br.com.elnoza.core.util.ThreadUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;

/**
 * Botao da barra de ferramentas que desliga o terminal.
 */
@SuppressWarnings("serial")
public final class SairToolBarButton extends BradescoToolbarButton implements ActionListener {
 
	/**
	 * Identificador da classe.
	 */
	private static final long serialVersionUID = 8922695359969513702L;
 
	/** Instancia unica desta classe. */
	private static SairToolBarButton instanceOfExit;
 
	/** IResponsavel pela interacao com o projeto System Startup. */
	private ISystemStartup systemStartup;
 
	/** Interface usada para ter acesso aos servicos. */
	private IServiceProvider serviceProvider = null;
	
	/** Estado do bouton. */
	private static Boolean isExecuting = Boolean.FALSE; 
 
	/**
	 * Retorna uma instancia deste objeto.
	 * 
	 * @return Uma instancia deste objeto.
	 */
	public static SairToolBarButton getInstance() {
		// Uses the global service provider. Once an instance exists, the provider passed on any
		// later call is ignored.
		return SairToolBarButton.getInstance(ServiceProvider.getInstance());
	}
	
	/**
	 * Retorna uma instancia deste objeto.
	 * 
	 * @param srvProv Service Provider
	 * @return Uma instancia deste objeto.
	 */
	public static SairToolBarButton getInstance(final IServiceProvider srvProv) {
		// Lazy single instance. Only the first caller's provider is kept.
		if (instanceOfExit == null) {
			instanceOfExit = new SairToolBarButton(srvProv);
		}
		return instanceOfExit;
	}
	
	/**
	 * Construtor Protected.
	 * @param srvProv Services provider.
	 */
	protected SairToolBarButton(final IServiceProvider srvProv){
		super();
		
		serviceProvider = srvProv;
		
		// Passa para o botao o listener.
		addActionListener(this);
 
		// Tooltip do botao.
		setToolTipText("Desligar");
 
		// preferred, maximum e minimum size.
		Dimension d =  new Dimension(25, 20);
 
		setPreferredSize(d);
		setMaximumSize(d);
		setMinimumSize(d);
		
		setFocusPainted(false);
		setBorder(null);
		
		final ActionMap am = this.getActionMap();
		
	    // Action reached through Ctrl+D (input map below). It repeats the actionPerformed flow.
	    am.put("desligar", 
	    		new AbstractAction(){
	    	        private static final long serialVersionUID = 1L;
					@Override
	    	        public void actionPerformed(final java.awt.event.ActionEvent e) {
						
						// While a shutdown is pending, another request only shows message 307. The
						// flag is set before the shared lock is tried.
						synchronized (isExecuting) {
							if (isExecuting) {
								throwMessage(307);
								return;
							} else {
								isExecuting = Boolean.TRUE;
							}
						}
		    	        
		    	        // The lock is shared with the other toolbar buttons. The flag is reset
		    	        // here because the thread's finally is never reached. Message 305 here,
		    	        // where restart uses 315.
		    	        if(ToolBarLocking.tryAndLock() == ToolBarLocking.LOCK_UNSUCCESSFULL) {
		    	        	serviceProvider.getLogManager().write(SairToolBarButton.class, ILogManager.DEBUG, "[Action Map] LOCK_UNSUCCESSFULL");
		    	        	isExecuting = Boolean.FALSE;
							//Lock falhou. Botao esta ocupado.
		    	        	throwMessage(305);
		    	        	return;
		    	        } 
		    	        final Thread t = new Thread(){
		    	        	public void run() {
		    	        		try {
		    	        			// If this returns true, the thrown exception ends the thread
		    	        			// before any dialog. It is not caught here, so the finally
		    	        			// frees flag and lock and no message is shown.
		    	        			if(ServiceProvider.getInstance().getFocusManager().setFocusCredentials()){
		    	        				serviceProvider.getLogManager().write(getClass(), ILogManager.DEBUG, "Processo cancelado, autorizante aberto.");
		    	        				throw new BradescoBranchException ("Processo cancelado, autorizante aberto.");
		    	        			}
		    	        		
		    	        			int res = -2;
		    	        			serviceProvider.getLogManager().write(SairToolBarButton.class, ILogManager.DEBUG, "[Action Map] Calling show message.");
		    	        			res = serviceProvider.getArquitecturalActions().showMessage(
		    	        					null,
		    	        					2,
		    	        					"Aviso",
		    	        					new String[] { "Sim", "Não"} ,
		    	        					"Deseja desligar o terminal?");
		    	        			while (res == -2) {
											//Aguardar enquanto nao houver resposta.
									}
									if (res == 0) {
										serviceProvider.getLogManager().write(SairToolBarButton.class, ILogManager.DEBUG, "[Action Map] YES Pressed.");
										
										// Stack trace dump recorded before the application exits.
										ThreadUtils.generateStackTraceDump();
										
										throwMessage(302);
										// setSystemStartup must have been called first; that is
										// the only place this field is assigned.
										systemStartup.exitApplication();
										throwMessage(0);
		    	        			} else {
		    	        				throwMessage(0);
		    	        			}
		    	        		} catch (DriverIllegalStateNotResumableException e) {
		    	        			serviceProvider.getLogManager().write(SairToolBarButton.class, ILogManager.ERROR, "Erro ao tentar desligar o terminal.", e);
		    	        			throwMessage(303);
		    	        			return;
	    	        			} finally {
	    	        				serviceProvider.getLogManager().write(SairToolBarButton.class, ILogManager.DEBUG, "[Action Map] Lock Free.");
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
	    // Adicionar um listener de teclado. No caso Ctrl+D
	    
		// Condicao 2: tecla ativa enquanto a janela estiver em foco.
		final InputMap map = getInputMap(WHEN_IN_FOCUSED_WINDOW);
		if (map != null) {
			map.put(KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_DOWN_MASK, true), "desligar");
			this.setInputMap(WHEN_IN_FOCUSED_WINDOW, map);
		}
	    
	}
 
	/**
	 * Seta a Classe que comunica com Projeto SystemStartup.
	 * @param systemStartup Systemstartup
	 */
	public void setSystemStartup(final ISystemStartup systemStartup) {
		this.systemStartup = systemStartup;
	}
 
	/**
	 * Chamado quando o botao for pressionado.
	 * @param event Evento da acao.
	 */
	public void actionPerformed(final java.awt.event.ActionEvent event) {
		
		synchronized (isExecuting) {
			if (isExecuting) {
				throwMessage(307);
				// Mensagem "A saida ja esta em andamento. Aguarde..."
				return;
			} else {
				isExecuting = new Boolean(true);
			}
		}
		if (ToolBarLocking.tryAndLock() == ToolBarLocking.LOCK_UNSUCCESSFULL) {
			serviceProvider.getLogManager().write(SairToolBarButton.class, ILogManager.DEBUG, "[Action Map] LOCK_UNSUCCESSFULL");
			// Lock falhou. Botao esta ocupado.
			isExecuting = Boolean.FALSE;
			throwMessage(305);
			return;
		} 

		final Thread t = new Thread() {
			public void run() {
				try {
					// An open authorizer stops the flow here. The thrown exception is not caught,
					// but the finally still releases flag and lock.
					if(ServiceProvider.getInstance().getFocusManager().setFocusCredentials()){
	    				serviceProvider.getLogManager().write(getClass(), ILogManager.DEBUG, "Processo cancelado, autorizante aberto.");
	    				throw new BradescoBranchException ("Processo cancelado, autorizante aberto.");
	    			}
					int res = -2;
					serviceProvider.getLogManager().write(SairToolBarButton.class, ILogManager.DEBUG, "[Action Map] Calling show message.");
					res = serviceProvider.getArquitecturalActions().showMessage(
							null,
							2,
							"Aviso",
							new String[] { "Sim", "Não"} ,
							"Deseja desligar o terminal?");
					while (res == -2) {
						//Aguardar enquanto nao houver resposta.
					}
					if (res == 0) { 
						serviceProvider.getLogManager().write(SairToolBarButton.class, ILogManager.DEBUG, "[Action Map] YES Pressed.");
						ThreadUtils.generateStackTraceDump();
						throwMessage(302);
						// systemStartup must already be set via setSystemStartup.
						systemStartup.exitApplication();
						throwMessage(0);
					} else {
						throwMessage(0);
					}
				} catch (DriverIllegalStateNotResumableException e) {
					serviceProvider.getLogManager().write(ActionsEngine.class, ILogManager.ERROR, 
						"Erro ao desligar o terminal.", e);
					throwMessage(303);
					return;
		    	} finally {
		    		serviceProvider.getLogManager().write(SairToolBarButton.class, ILogManager.DEBUG, "[Action Map] Lock Free.");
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
		// "STP" hides the button and asks for Ctrl+D to be removed. Any other state, null
		// included, shows it and inserts the shortcut.
		if ("STP".equals(state)) {
			// Desabilitar.
			setVisible(false);
			BradescoShortCutKeyNotification notification = new BradescoShortCutKeyNotification(
					KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_DOWN_MASK, true),
					"Desligar", BradescoShortCutKeyNotification.REMOVE);
			notification.setWidget(this);
			notification.setListener(this);
			ServiceProvider.getInstance().getObserverManager().throwNotification(
					notification);
		} else {
			// Habilitar.
			setVisible(true);
			BradescoShortCutKeyNotification notification = new BradescoShortCutKeyNotification(
					KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_DOWN_MASK, true),
					"Desligar", BradescoShortCutKeyNotification.INSERT);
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
		// Positive ids are looked up by decimal text. Zero or negative sends an empty text,
		// clearing the message.
		if(msg>0){
			texto = serviceProvider.getLocaleManager().getArchText(msg+"");
		} else {
			texto="";
		}
		
		BradescoMessageNotification message = new BradescoMessageNotification(texto);
		serviceProvider.getObserverManager().throwNotification(message);
	}
	
	
}
