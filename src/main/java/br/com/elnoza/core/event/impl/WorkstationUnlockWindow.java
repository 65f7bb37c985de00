/*
 * Implements the always-on-top, undecorated Swing frame that unlocks a locked terminal, in one or
 * two stages. On ENTER or OK the typed password is first checked locally. A blocked pinpad, or a
 * time-clock check that refuses the user, then reveals extra fields for a second person's user id,
 * password and reason, and records that authorization through a service. The actual unlock goes
 * through the security manager's last login mechanism, falling back to its contingency mechanism,
 * a relogin or an application restart. The flags controller, control and tipoBloqueio carry the
 * stage and outcome between the key, button and unlock methods. A 10 ms timer keeps pulling the
 * window to the foreground, and ESC or Cancel hands control back to the lock frame given to the
 * constructor.
 */
package br.com.elnoza.core.event.impl;

import br.com.elnoza.branch.util.SystemOS;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.BradescoException;
import br.com.elnoza.core.aq.exceptions.LoginException;
import br.com.elnoza.core.aq.notifications.BradescoFunctionalErrorNotification;
import br.com.elnoza.core.aq.notifications.BradescoMessageDialogNotification;
import br.com.elnoza.core.aq.notifications.BradescoModalPaneNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.BradescoVisibleLockWindowNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.enums.Message;
import br.com.elnoza.core.serviceImpl.ContingencyServiceBranchBridge;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basic.BradescoBasicPasswordField;
import br.com.elnoza.core.ui.beans.basic.BradescoLabel;
import br.com.elnoza.core.ui.beans.basic.BradescoTextArea;
import br.com.elnoza.core.ui.beans.basic.BradescoTextField;
import br.com.elnoza.core.ui.dialogs.ModalMessageDialog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import sun.awt.windows.WWindowPeer;

/**
 * Tela de desbloqueio da workstation.
 */

public class WorkstationUnlockWindow extends JFrame implements KeyListener,
		ActionListener, java.awt.event.FocusListener, ITypeBlockedConstants, IObserver {

    /**
     * Profile code passed unchanged to event.CheckPerfil when checking the authorizer's profile.
     */
    private final static String PERFIL_INSPETOR = "TFAG0151";
	/** Fornecedor de servicos. */
    private IServiceProvider srvProvider;

    /** Titulo. */
    private BradescoLabel lbTitulo;

    /** Sub-titulo. */
    private BradescoLabel lbSubTitulo;

    /** Mensagem "Usuario". */
    private BradescoLabel lbUser;

    /** Usuario. */
    private BradescoLabel lbUserName;
    
    /**
     * Authorizer user id, hidden until doAuthenticationLock shows it; its text is upper-cased
     * before every credential check and service call.
     */
    private BradescoTextField userTextField;
    
    /**
     * Caption for the authorizer field; hidden in the first stage and moved beside the field by
     * doAuthenticationLock.
     */
    private BradescoLabel lbAutenticName;
    
    /**
     * Red, read-only, word-wrapped area where showMessage writes every error; its setVisible
     * override keeps the scroll pane in step.
     */
    private JTextArea lbMessage;

    /**
     * Holds lbMessage; because the text area's setVisible mirrors onto it, only lbMessage
     * visibility needs to be changed.
     */
    JScrollPane scroll;

    /** Mensagem "Senha". */
    private BradescoLabel lbSenha;
    
    /**
     * Caption for the reason area, hidden until the authorizer stage.
     */
    private BradescoLabel lbMotivo;

    /** Campo de preenchimento da Senha. */
    private BradescoBasicPasswordField senhaTextField = null;
    
    /**
     * Reason typed by the authorizer; its length limit comes from configuration, and ENTER pressed
     * inside it never starts an unlock.
     */
    private BradescoTextArea motivoTextArea;

    /** String para exibição. */
    private BradescoLabel lbTerminal;
    
    /**
     * Which authorization flow is active (pinpad or time clock); set by doAuthenticationLock and
     * passed to processAuthentication while controller is true.
     */
    private int tipoBloqueio = BLOQUEIO_PADRAO;

    /** String para exibicao. */
    private BradescoLabel lbTerminalName;

    /** String para exibicao. */
    private BradescoLabel lbData;

    /** String para exibicao. */
    private BradescoLabel lbHora;
    
    /**
     * Configuration key whose numeric value caps the reason text length.
     */
    private static final String TEXTAREA_MAX_LENGHT = "AuthenticReasonMaxLength";

    /** Texto para o botao de OK. */
    private JButton okButton = new JButton();

    /** Título para o botão de Cancelar Operacao. */
    private JButton cancelButton = new JButton();

    /** Moldura externa. */
    private JFrame lockWindow;

    /** Evento disparado que bloqueou a workstation. */
    private WorkstationLockEvent event;

    /** Imagem com o logo do Bradesco. */
    private JLabel backgroundImage;

    /** Imagem do relógio. */
    private JLabel clockLabel;
    
    /**
     * False in the first stage (local password only); true once the authorizer fields are shown,
     * which sends ENTER and OK to processAuthentication instead.
     */
    private boolean controller;

	/**
	 * Self reference for inner classes; callRestart sets it to null after disposing so the window
	 * is disposed only once.
	 */
	private WorkstationUnlockWindow workstationUnlockWindow;

	/**
	 * Repeating 10 ms timer driving the inner FocusListener; focusLost restarts it and doLock and
	 * doUnlock stop it.
	 */
	public Timer timer = null;

	/**
	 * Written by focusGained/focusLost and read on each timer tick to decide whether to keep
	 * forcing focus.
	 */
	private boolean inFocus;

	/**
	 * Created once, on the first setVisible(true), so window listeners are not registered twice.
	 */
	private WindowFocusHandler focusHandler;

	/**
	 * When true, an unlock that returned false still proceeds unless control is set, and the
	 * terminal caption gets a safe-mode suffix.
	 */
	private boolean isContingencia;

	/**
	 * Static, so it is shared by every instance; set true only when the contingency mechanism
	 * unlocked the session in the locked-status offline path.
	 */
	private static boolean wasUnlock = false;
	
	/**
	 * Set when the unlock must not complete; it forces the error message in doUnlockSession and
	 * stops processAuthentication from calling doUnlock. Reset at the start of each
	 * doUnlockSession.
	 */
	private boolean control = false;

	/**
	 * Raised by a functional-error notification and consumed by the next failed online unlock in
	 * the locked-status path, which then shows the exception text instead of relogging in.
	 */
	private boolean isFunctionalError = false;

    /**
     * Construtor da Classe.
     * 
     * @param frame
     *            Referência para a moldura principal.
     * @param event
     *            Evento que disparou o bloqueio.
     */
    public WorkstationUnlockWindow(JFrame frame, WorkstationLockEvent event, boolean isContingencia, String dataHora) {
	super();
	
	// Subscribes to the two notification types that processNotification reacts to: show/hide
	// requests and functional errors.
	ServiceProvider.getInstance().getObserverManager().addAsObserver(this,
			BradescoVisibleLockWindowNotification.class, null);
	ServiceProvider.getInstance().getObserverManager().addAsObserver(this,
			BradescoFunctionalErrorNotification.class, null);
	
	tipoBloqueio = BLOQUEIO_PADRAO;
    // The frame itself listens for keys and focus so ESC/ENTER and focus changes work before any
    // field is focused.
    this.addKeyListener(this);
    this.addFocusListener(this);
	this.workstationUnlockWindow = this;
	srvProvider = ServiceProvider.getInstance();
	
	backgroundImage = new JLabel(srvProvider.getImageManager()
	    .getSharedImage(srvProvider.getConfigurationManager().getUnLockBackgroundImageName()));

	// lockWindow must really be a WorkstationLockWindow: doLock and doUnlock cast it to reach its
	// timer.
	lockWindow = frame;
	this.event = event;
	
	setTitle(getTextResource("lockTitle"));
	
	setIconImage(frame.getIconImage());
	
	// Keeps the unlock screen above every other application window.
	setAlwaysOnTop(true);

	this.isContingencia = isContingencia;
	
	String safeMode = "";
	
	// Only in contingency mode does the terminal code shown on screen carry the safe-mode suffix.
	if (isContingencia) {
		safeMode = safeMode + " (Modo Seguro)";
	}
	
	clockLabel = new JLabel(ServiceProvider.getInstance().getImageManager().getSharedImage("clock.gif"));
	
	// Absolute positions are needed because the content pane has a null layout.
	clockLabel.setBounds(582, 125, 15, 15);
	clockLabel.setBorder(BorderFactory.createEmptyBorder());

	// Separando data e hora (os 5 ultimos caracteres sao a hora)
	String data = dataHora.substring(0, dataHora.length() - 5);
	// The last five characters are taken as the time and the rest as the date; a 16-character
	// input gives an 11-character date and a 5-character time. Input shorter than five characters
	// makes substring throw.
	String hora = dataHora.substring(dataHora.length() - 5, dataHora.length());

	// Data
	lbData = new BradescoLabel();
	// The leading space offsets the text slightly from the label edge.
	lbData.setTextValue(" " + data);

	// Fonts are read from UIManager keys built from the fixed "PontoEletronico" prefix.
	lbData.setFont(UIManager.getFont(getPropertyPrefix() + ".clockFont"));

	lbData.setBounds(125, 112, 330, 40);

	// Hora
	lbHora = new BradescoLabel();
	lbHora.setTextValue(" " + hora);

	lbHora.setFont(UIManager.getFont(getPropertyPrefix() + ".clockFont"));

	lbHora.setBounds(570, 112, 100, 40);

	lbTitulo = new BradescoLabel();

	lbTitulo.setTextValue(getTextResource("terminalBloqueado"));

	lbTitulo.setFont(UIManager.getFont(getPropertyPrefix() + ".headingFont"));

	lbTitulo.setBounds(167, 137, 270, 80);
	
	lbTitulo.setAlignment(SwingConstants.CENTER);
	
	lbSubTitulo = new BradescoLabel();

	lbSubTitulo.setTextValue(getTextResource("solicitaSenha"));

	lbSubTitulo.setFont(UIManager.getFont(getPropertyPrefix() + ".subHeadingFont"));

	lbSubTitulo.setBounds(172, 157, 305, 80);

	lbSubTitulo.setAlignment(SwingConstants.CENTER);

	// String "Terminal"
	lbTerminal = new BradescoLabel();

	lbTerminal.setTextValue("Terminal:");

	lbTerminal.setFont(UIManager.getFont(getPropertyPrefix() + ".clockFont"));

	lbTerminal.setBounds(284, 230, 247, 40);

	// Mensagem Terminal
	lbTerminalName = new BradescoLabel();
	
	lbTerminalName.setAlignment(SwingConstants.CENTER);
	
	// Terminal code from the environment, plus the safe-mode suffix when in contingency.
	lbTerminalName.setTextValue(ServiceProvider.getInstance().getEnvironmentManager()
	    .getCodTerminal()+safeMode);

	lbTerminalName.setFont(UIManager.getFont(getPropertyPrefix() + ".clockFont"));

	lbTerminalName.setBounds(472, 230, 247, 40);

	// Mensagem Usuario
	lbUser = new BradescoLabel();

	lbUser.setTextValue(getTextResource("usuario") + ": ");

	lbUser.setFont(UIManager.getFont(getPropertyPrefix() + ".clockFont"));

	lbUser.setBounds(305, 252, 200, 40);

    lbMessage = new JTextArea() {

        // The null check is required: lbMessage.setVisible(false) runs below before scroll is
        // created.
        public void setVisible(boolean aFlag) {
        	super.setVisible(aFlag);
        	if (scroll != null) {
        		scroll.setVisible(aFlag);
			}
        }
        
    };
    
    lbMessage.setFont(UIManager
	    .getFont(getPropertyPrefix() + ".clockFont"));

    lbMessage.setForeground(Color.RED);

    lbMessage.setVisible(false);
    
    lbMessage.setEditable(false);
    
    lbMessage.setWrapStyleWord(true);

    lbMessage.setLineWrap(true);
    
    lbMessage.setBackground(new Color(215,215,215));
    
    lbMessage.setOpaque(true);
    
    // Vertical bar always shown and horizontal never, so long messages wrap and scroll downward.
    scroll = new JScrollPane(lbMessage,
    		JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
			JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    
    scroll.setBackground(new Color(215,215,215));
    
    scroll.setBorder(BorderFactory.createEmptyBorder());
    
    scroll.setBounds(158, 457, 490, 100);
    
    // Stays hidden until showMessage makes lbMessage, and with it this pane, visible.
    scroll.setVisible(false);
    
    userTextField = new BradescoTextField();
    
    userTextField.setFont(UIManager.getFont(getPropertyPrefix()+".clockFont"));
    
    userTextField.setBounds(450, 252, 190, 21);
    
    userTextField.setMaxLabelChars(0);
    
    userTextField.setVisible(false);
    
    // Listeners go on the inner field because key and focus events are delivered there, not to the
    // wrapper bean.
    userTextField.getField().addKeyListener(this);
    
    userTextField.getField().addFocusListener(this);
    
	// Mensagem Usuario
	String user = event.getUsername();

		lbUserName = new BradescoLabel();

	lbUserName.setTextValue(user);

	lbUserName.setFont(UIManager.getFont(getPropertyPrefix() + ".clockFont"));

	lbUserName.setAlignment(SwingConstants.CENTER);

	lbUserName.setBounds(472, 253, 200, 40);
	
	lbAutenticName = new BradescoLabel();
	
	lbAutenticName.setTextValue(getTextResource("autorizador"));
	
	lbAutenticName.setFont(UIManager.getFont(getPropertyPrefix() + ".clockFont"));
	
	lbAutenticName.setBounds(374, 275, 300, 40);
	
	lbAutenticName.setVisible(false);
	
	lbMotivo = new BradescoLabel();
	
	lbMotivo.setTextValue(getTextResource("Motivo")+": ");
	
    lbMotivo.setVisible(false);
	
	lbMotivo.setBounds(372, 331, 60, 21);
	
	lbMotivo.setFont(UIManager.getFont(getPropertyPrefix() + ".clockFont"));
	
	motivoTextArea = new BradescoTextArea();
	
	motivoTextArea.setBounds(375, 356, 260, 70);

	motivoTextArea.setMaxLabelChars(0);
	
	motivoTextArea.setVisible(false);
	
	// Integer.parseInt makes construction fail if the configured length is missing or not numeric.
	motivoTextArea.setMaxFieldChars(Integer.parseInt(ServiceProvider.getInstance()
		.getPontoEletronicoConfiguration().getValue(TEXTAREA_MAX_LENGHT)));

	// Registered so keyReleased sees this source and can ignore ENTER typed in the reason.
	motivoTextArea.getFieldBean().addKeyListener(this);
   
	// Mensagem Password
	lbSenha = new BradescoLabel();
	
	lbSenha.setTextValue(getTextResource("senha") + ": ");
    
	lbSenha.setBounds(370, 285, 60, 21);
	
	lbSenha.setFont(UIManager.getFont(getPropertyPrefix() + ".clockFont"));
	
	// Senha
	senhaTextField = new BradescoBasicPasswordField();
	
	senhaTextField.setBounds(472, 285, 162, 21);
	
	senhaTextField.setPaintBorder(true);

    // The password field accepts at most 8 characters.
    senhaTextField.setMaxFieldChars(8);
    
    senhaTextField.setVisible(true);
    
    // ENTER or ESC in the password field reaches keyReleased; focus changes reach
    // focusGained/focusLost.
    senhaTextField.addKeyListener(this);

    senhaTextField.addFocusListener(this);

	// Botao de OK
    okButton.setText(getTextResource("btnOk"));

	okButton.setBounds(460, 430, 80, 21);

	okButton.setFont(UIManager.getFont(getPropertyPrefix() + ".buttonFont"));

    okButton.addActionListener(this);

    okButton.addFocusListener(this);
	
    // The OK button gets its own key listener handling only ESC, so ENTER on the focused OK button
    // does not run the keyReleased unlock path.
    okButton.addKeyListener(new KeyListener() {
    		
			public void keyPressed(KeyEvent e) {}
			
			public void keyReleased(KeyEvent keyEvent) {
					int keyCode = keyEvent.getKeyCode();
					
					if(keyCode==KeyEvent.VK_ESCAPE) {
						
						doLock();
					}
				
			}
			
			public void keyTyped(KeyEvent e) {}
		});
	
    
	// Botao de Cancelar Operacao
    cancelButton.setText(getTextResource("btnCancelar"));

	cancelButton.setBounds(555, 430, 80, 21);

	cancelButton
	    .setFont(UIManager.getFont(getPropertyPrefix() + ".buttonFont"));

    // Cancel clicks reach actionPerformed, where any source other than OK returns to the lock
    // screen.
    cancelButton.addActionListener(this);

    cancelButton.addKeyListener(this);

    cancelButton.addFocusListener(this);

	// Cria um container para os componentes da janela
		Container contentPane = getContentPane();

	// Layout do container
	contentPane.setLayout(null);

	// Adiciona os componentes graficos ao Container
	contentPane.add(scroll);

	contentPane.add(lbUser);

	contentPane.add(clockLabel);

	contentPane.add(lbData);

	contentPane.add(lbHora);

	contentPane.add(lbTitulo);

	contentPane.add(lbSubTitulo);

	contentPane.add(lbUserName);
	
	contentPane.add(userTextField);

	contentPane.add(lbSenha);
	
	contentPane.add(lbAutenticName);
	
	contentPane.add(lbMotivo);

	contentPane.add(senhaTextField);

	contentPane.add(motivoTextArea);

	contentPane.add(lbTerminal);

	contentPane.add(lbTerminalName);

	contentPane.add(okButton);

	contentPane.add(cancelButton);

	// Added last, so it gets the lowest z-order and is painted behind all the other components.
	contentPane.add(backgroundImage);
	

	// Obtém as dimensões do fundo
	Dimension imageSize = backgroundImage.getPreferredSize();

	// Posiciona e dimensiona a imagem com o logo
	backgroundImage.setBounds(0, 0, imageSize.width, imageSize.height);
	
	// Define como undecorated
	setUndecorated(true);

	// Não redimensionável
	setResizable(false);

		// Recupera o tamanho da tela
	Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

	// Centraliza a janela na tela
	int posX = (int) ((d.getWidth() - frame.getSize().width) / 2.0);
	int posY = (int) ((d.getHeight() - frame.getSize().height) / 2.0);
	
	// The window takes the lock frame's size, centred on screen; a 1280x1024 screen with an
	// 800x600 frame gives posX 240 and posY 212.
	setBounds(posX, posY, frame.getSize().width, frame.getSize().height);
	
	// Define a forma de fechar
	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

	// The inner FocusListener class named here is the timer action, not
	// java.awt.event.FocusListener.
	this.requestFocus();
	
	timer = new Timer(10, new FocusListener());
    timer.start();
}

    /**
     * Prefix shared by every UIManager font key used in this window.
     */
    private String getPropertyPrefix() {
		return "PontoEletronico";
}

private Point findScreenCenter() {
    return new Point(0, 0);
	
}

/**
 * Making the area visible also shows its scroll pane; an empty string still shows an empty red
 * area.
 */
private void showMessage(String message) {
	lbMessage.setVisible(true);
    lbMessage.setText(message);
}

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent keyEvent) {
    }

    /**
     * Método responsável por validar senha do autenticador.
     */
private boolean validaSenhaAutenticador() {
    // Starts true, so it ends false only when checkCredentials returns false or throws one of the
    // two login exceptions.
    boolean retorno = true;
    try {
		// The authorizer's user id is upper-cased before checking, so lower-case input is
		// accepted.
		if (!event.checkCredentials(userTextField.getTextValue().toUpperCase(), senhaTextField.getPassword())) {
			return false;
		}
    } catch (br.com.elnoza.core.aq.exceptions.InvalidLoginException e) {
    	retorno = false;
    } catch (br.com.elnoza.core.aq.exceptions.LoginException e) {
    	retorno = false;
    }
    return retorno;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
	public void keyReleased(KeyEvent keyEvent) {
		
		// Handled on release. ESC always returns to the lock screen; ENTER runs the same two-stage
		// flow as the OK button.
		int keyCode = keyEvent.getKeyCode();
		
		if (keyCode == KeyEvent.VK_ESCAPE) {
			doLock();
		} else if (keyCode == KeyEvent.VK_ENTER) {
            // ENTER inside the reason area is skipped so it does not trigger an unlock.
            if (!keyEvent.getSource().equals(motivoTextArea.getFieldBean())) {
			    logger.write(this, ILogManager.INFO, "Iniciando processo de desbloqueio pela tecla ENTER.");
			    // The second stage is already showing, so the authorizer's data is processed with
			    // the type chosen earlier.
			    if (controller) {
				    processAuthentication(tipoBloqueio);
			    } else {
				    // The first stage needs the correct local password before any pinpad or
				    // time-clock check.
				    if (!validaSenha()) {
					    return;
				    }
				    boolean pinpadBlock = false;
				    // With no pinpad driver, pinpadBlock stays false and the time-clock check
				    // runs.
				    if (ServiceProvider.getInstance().getDriverManager().getPinpadDriver() != null) {
					    pinpadBlock = ServiceProvider.getInstance()
						    .getDriverManager()
						    .getPinpadDriver()
						    .isBlockedPinpad();
				    }
				    if (pinpadBlock) {
					    logger.write(this, ILogManager.INFO, "Mostrando campos para autorização Pinpad");
					    // Switches to the authorizer stage for the pinpad; the next ENTER goes to
					    // processAuthentication.
					    doAuthenticationLock(BLOQUEIO_PINPAD);
					    controller = true;
					    logger.write(getClass(), ILogManager.INFO, "Atributo controller alterado para true por bloqueio do pinpad.");
				    } else {
        				// Asks the time-clock service about this terminal and user, using the
        				// interval between clock-ins and the work start hour from configuration.
        				int retorno = PontoEletronicoImplService
					        .verificaAutorizacaoPontoEletronico(srvProvider
							        .getEnvironmentManager().getCodTerminal(),
						        event.getUsername(), ServiceProvider
							        .getInstance()
							        .getPontoEletronicoConfiguration()
							        .getValue("tempoEntreMarcacoes"),
						        ServiceProvider
							        .getInstance()
							        .getPontoEletronicoConfiguration()
							        .getValue("horaInicioTrabalho"));
				    // A refused clock-in needs an authorizer; doAuthenticationLock already shows
				    // the same message, which is set again here.
				    if (retorno == PontoEletronicoImplService.PONTO_NAO_AUTORIZADO) {
					    doAuthenticationLock(BLOQUEIO_PONTO);
					    showMessage(getTextResource("pontoIrregular"));
					    controller = true;
					    logger.write(getClass(), ILogManager.INFO, "Atributo controller alterado para true por bloqueio de ponto não autorizado.");
					} else if (retorno == PontoEletronicoImplService.USUARIO_NAO_CADASTRADO) {
        				showMessage(getTextResource("usuarioNaoCadastrado"));
						return;
				    } else {
					    // Called while controller is false, so doUnlockSession itself calls
					    // doUnlock when it succeeds.
					    doUnlockSession();
					    logger.write(getClass(), ILogManager.INFO, "Atributo controller alterado para false após desbloqueio.");
					    controller = false;
				    }
        }
    }
		}
	}
	}
    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Método responsável por validar a senha informada, retornando false
     * se houver inconsistências.
     */
    private boolean validaSenha() {
		// An empty password is rejected before any credential check.
		if (senhaTextField.getPassword().length == 0) {
	    showMessage(getTextResource("campoSenhaObrigatorio"));
	    senhaTextField.requestFocus();
	    return false;
		}

		// On a wrong password the field is cleared and refocused so the user can retype it.
		if (!event.checkLocalCredentials(senhaTextField.getPassword())) {
	    showMessage(getTextResource("senhaIncorreta"));
	    senhaTextField.setText("");
	    senhaTextField.requestFocus();
	    return false;
		}
	
	return true;
    }

    /**
     * Chooses an unlock path by lock type, lock status and backend state, then leaves its outcome
     * in returnUnblock, mensagem and control. The final check either shows mensagem or calls
     * doUnlock, the latter only while controller is false.
     */
    private void doUnlockSession() {		
		boolean returnUnblock = false;
		String mensagem = "";
		
		// Cleared so an earlier refusal does not block this attempt.
		control = false;
		
		ContingencyServiceBranchBridge bridge = ContingencyServiceBranchBridge.getInstance();
		// Snapshot of backend state used by the outer branches; the catch below re-queries it,
		// because the backend may have dropped during the call.
		boolean on = bridge.isBackendOnline();
	
		// After a framework-exception lock, unlocking means relogging in. With no last login
		// mechanism, returnUnblock stays false and the error area is shown with an empty message.
		if (WorkstationLockEvent.getTypeBloked() == BLOQUEIO_FW_EXCEPTION) {
			try {
				if(ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism() != null){
		    		logger.write(this.getClass(), ILogManager.DEBUG, "Executando login.");
		    		((br.com.elnoza.core.security.SecurityManager)ServiceProvider.getInstance().getSecurityManager()).executeRelogin();
		    		// A successful relogin counts as an unlock.
		    		returnUnblock = true; //aqui forço true para realizar o login
				}
			} catch (LoginException e) {
		    	logger.write(this.getClass(), ILogManager.ERROR,
		    	"Reiniciando a estação.", e);
		    	// A failed relogin restarts the whole station.
		    	this.callRestart();
			}
		} else {
		try {
			boolean exceptionControl = false;
			// Lock-status path. When offline the try does nothing, so returnUnblock stays false;
			// the contingency branch below runs only when an unlock attempt throws after the
			// backend went offline.
			if (WorkstationLockEvent.getStatusBloq()) {
				try {
					// workstation lock
					if (on) {
						if (ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism() != null)
							returnUnblock = ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism().unlockSession(false);
					}
				} catch (Exception e) {
				
					//workstation servidor online
					if (ContingencyServiceBranchBridge.getInstance().isBackendOnline()) {
						logger.write(getClass(), ILogManager.ERROR, "Erro ao destravar o terminal.", e);
						// Certain session or login error codes mean a relogin should be tried.
						exceptionControl = verifyException(e);
						if (e instanceof LoginException) {
							String fwCode = ((LoginException) e).getFwCode();
							logger.write(getClass(), ILogManager.INFO, "Exception cause: " + ((LoginException) e).getCause());
							logger.write(getClass(), ILogManager.INFO, "Exception details: " + ((LoginException) e).getDetails());
							logger.write(getClass(), ILogManager.INFO, "Exception initial cause: " + ((LoginException) e).getInitialCause());
							logger.write(getClass(), ILogManager.INFO, "Exception localized message: " + ((LoginException) e).getLocalizedMessage());
							logger.write(getClass(), ILogManager.INFO, "Exception message: " + ((LoginException) e).getMessage());
							logger.write(getClass(), ILogManager.INFO, "Exception short message: " + ((LoginException) e).getShortMessage());
							logger.write(getClass(), ILogManager.ERROR, "Código do erro: " + fwCode, e);
							// This framework code always asks for a relogin unless its message
							// contains the given text; in that case the unlock is refused and that
							// text is shown.
							if ("FRWK0100".equals(fwCode)) {
						        // empurra a idéia do relogin.
								exceptionControl = true;
								if (e.getMessage() != null
										&& e.getMessage().contains(
												"Para desbloquear esta sessão você deve fechar")) {
	                                exceptionControl = false;
									returnUnblock = false;
									control = true;
									mensagem = e.getMessage();
								}
							}
						}
						// A pending functional error overrides any relogin: the flag is cleared
						// and the exception's own text is shown.
						if (isFunctionalError) {
							setFunctionalError(false);
							exceptionControl = false;
							returnUnblock = false;
							mensagem = e.getMessage();
						}
							
						if (exceptionControl) {
							try {
								logger.write(this.getClass(), ILogManager.DEBUG, "Executando login.");
								((br.com.elnoza.core.security.SecurityManager)ServiceProvider.getInstance().getSecurityManager()).executeRelogin();
								returnUnblock = true; //aqui forço true para realizar o login
							} catch (LoginException e1) {
								logger.write(this.getClass(), ILogManager.ERROR,
										"Reiniciando a estação.", e1);
								this.callRestart();
							}
						}
						
						
					} else {			
						
						//workstation servidor offline
						if(ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism().getContingencyMechanism() != null){
							returnUnblock = ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism().getContingencyMechanism().unlockSession(false);
							logger.write(getClass(), ILogManager.DEBUG, "Utilizou a contingencia. returnUnblock = "+returnUnblock);
							// Records, for all instances, that the contingency mechanism was used.
							wasUnlock = true;
						}
					}
				}
			} else {
				//workstation desbloqueio
				if (on) {
					//workstation on
					try {
						if (ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism() != null) {
							logger.write(getClass(), ILogManager.INFO, "Tentando realizar o desbloqueio.");
							returnUnblock = ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism().unlockSession(false);
						}
					} catch (Exception e) {
						//utilizando contingencia online
						try {
							// The contingency unlock is tried first, but a relogin below can still
							// overwrite its result.
							if (ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism().getContingencyMechanism() != null) {
								returnUnblock = ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism().
										getContingencyMechanism().unlockSession(false);
								logger.write(getClass(), ILogManager.DEBUG, "Utilizou a contingencia. returnUnblock = "+returnUnblock);
							}
						} catch (Exception e3) {
							logger.write(getClass(), ILogManager.ERROR, "Erro ao destravar terminal.", e3);
						}
					
						//erro dando o desbloqueio com servidor online, faz o relogin
						exceptionControl = verifyException(e);
						if (e instanceof LoginException) {
							String fwCode = ((LoginException) e).getFwCode();
							logger.write(getClass(), ILogManager.ERROR, "Código do erro = " + fwCode, e);
							if ("FRWK0100".equals(fwCode)) {
								// empurra a idéia do relogin.
								exceptionControl = true;
								if (e.getMessage() != null
										&& e.getMessage().contains(
										"Para desbloquear esta sessão você deve fechar")) {
									exceptionControl = false;
									returnUnblock = false;
									control = true;
									mensagem = e.getMessage();
								}
							}
						}
						if (exceptionControl) {
							try {
								logger.write(this.getClass(), ILogManager.DEBUG, "Executando login.");
								((br.com.elnoza.core.security.SecurityManager)ServiceProvider.getInstance().getSecurityManager()).executeRelogin();
								returnUnblock = true; //aqui forço true para realizar o login
							} catch (LoginException e2) {
								logger.write(this.getClass(), ILogManager.ERROR,
										"Reiniciando a estação.", e2);
								this.callRestart();
							}
						}
				
					}
				} else {
					//contingencia offline
					if (ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism().getContingencyMechanism() != null) {
						returnUnblock = ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism().
											   getContingencyMechanism().unlockSession(false);
						logger.write(getClass(), ILogManager.DEBUG, "Utilizou a contingencia. returnUnblock = "+returnUnblock);
					}
				}
			
			}
		} catch (Exception e) {

			ServiceProvider.getInstance().getLogManager().write(getClass(),
			ILogManager.ERROR, "Erro ao destravar terminal.", e);

			// Without a contingency mechanism the failure is rethrown, wrapped with the original
			// as cause.
			if (ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism().getContingencyMechanism() == null) {
				throw new BradescoException(e.getMessage(), e);
			} else {
				try {
					returnUnblock = ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism().
							getContingencyMechanism().unlockSession(false);
					ServiceProvider.getInstance().getLogManager().write(getClass(), ILogManager.DEBUG, "Utilizou a contingencia. returnUnblock = "+returnUnblock);
				} catch (LoginException e1) {
					// Contingency also failed: the original error text is wrapped every 50
					// characters and prefixed as an error code.
					String erro = e.getMessage() != null ? quebrarMensagem(e.getMessage(), 50) : String.valueOf(e);
					mensagem = "Codigo do Erro:" + erro;
				} catch (RuntimeException ex) { 
					ServiceProvider.getInstance().getLogManager().write(getClass(),
						ILogManager.ERROR, "Erro ao destravar terminal.", ex);
					// Runtime failures of the contingency call are logged and propagate to the
					// caller.
					throw ex;
				}
			}
		}
		}
		
		logger.write(getClass(), ILogManager.INFO, "Estado do atributo controller: "+controller);
		logger.write(getClass(), ILogManager.INFO, "Estado do atributo isContingencia: "+isContingencia);
		logger.write(getClass(), ILogManager.INFO, "Estado do atributo returnUnblock: "+returnUnblock);
		logger.write(getClass(), ILogManager.INFO, "Estado do atributo control: "+control);
		// The error is shown when a normal-mode unlock failed or control is set. Example:
		// isContingencia true, returnUnblock false, control false reaches doUnlock if controller
		// is false.
		if ((!isContingencia && !returnUnblock) || control) { 
			String property = srvProvider.getConfigurationManager().getLiteBranchTextsResourceBundleName();
			// Setting control here also stops processAuthentication from calling doUnlock after
			// this returns.
			control = true;
			
			showMessage(mensagem);
		} else {
			// From processAuthentication controller is still true, so the window is closed there,
			// after the authorization is recorded.
			if (!controller) {
        			doUnlock();
			} 
        }

    }
    
	/**
	 * Returns true for a session exception with code NO_SESSION or a login exception with either
	 * listed framework code. Both checks run, and any other exception yields false.
	 */
	private boolean verifyException(Exception e) {
		boolean ec = false;
		if (e instanceof BradescoBranchException) {
		    String errorCode = ((BradescoBranchException) e).getErrorCode();
		    logger.write(getClass(), ILogManager.ERROR,
			    "Código do erro = " + errorCode, e);
		    if ("NO_SESSION".equals(errorCode)) {
			ec = true;
		    }
		}
		if (e instanceof LoginException) {
		    String fwCode = ((LoginException) e).getFwCode();
		    logger.write(getClass(), ILogManager.ERROR, "Código do erro = "
			    + fwCode, e);
		    if ("GSEG0073".equals(fwCode)) {
			ec = true;
		    }
		    if ("FRWK0003".equals(fwCode)) {
			ec = true;
		    }
        }
        
		return ec;
    }
    
	/**
	 * Runs on the event thread: dispose this window once, show a modal error, then restart.
	 * Failures of the restart are only logged.
	 */
	private void callRestart() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (workstationUnlockWindow != null) {
					workstationUnlockWindow.dispose();
					workstationUnlockWindow = null;
        		}
				ModalMessageDialog modal = new ModalMessageDialog(Message.ERROR,
						"Erro ao destravar o terminal.",
						"A estação será reiniciada.");
        		modal.openDialog();
        		try {
					restart();
				} catch (Exception e) {
					// Inside the Runnable, this refers to the anonymous Runnable, not the window.
					logger.write(this, ILogManager.ERROR, e);
				}
        	}
        });
		
}
	/**
	 * Helper processes are stopped first. The shutdown flag is cleared before exiting so closing
	 * the application does not power off the machine, and the client script is launched for the
	 * same environment code.
	 */
	private void restart() throws Exception {
		readProcess();
		IServiceProvider srvProvider = ServiceProvider.getInstance();
		srvProvider.getConfigurationManager().setShutDownComputerWhenClose(false);
        Runtime.getRuntime().exec("../../client.bat -a " + srvProvider.getEnvironmentManager().getCodAmbiente()
        + " -p TerminalFinanceiro");
		srvProvider.getSystemStartup().exitApplication();
	}
	/**
	 * Runs three Windows taskkill commands and reads one line of each output, so the method waits
	 * until each command has written something. Readers are closed in finally, ignoring any
	 * failure, including readers never opened.
	 */
	private void readProcess() throws IOException {
		BufferedReader tkNtvdm = null, tkAB2Socks = null, tkGetHandle = null;
		try {
			tkNtvdm = new BufferedReader(new InputStreamReader(
					Runtime.getRuntime()
							.exec("taskkill /IM ntvdm.exe /F")
							.getInputStream()));
			tkAB2Socks = new BufferedReader(new InputStreamReader(
					Runtime.getRuntime()
							.exec("taskkill /IM AB2SOCKS.EXE /F")
							.getInputStream()));
			tkGetHandle = new BufferedReader(new InputStreamReader(
					Runtime.getRuntime()
							.exec("taskkill /IM GETHANDLE.EXE /F")
							.getInputStream()));
			tkNtvdm.readLine();
			tkAB2Socks.readLine();
			tkGetHandle.readLine();
		} finally {
			try {tkNtvdm.close();} catch (Exception e) {}
			try {tkAB2Socks.close();} catch (Exception e) {}  
			try {tkGetHandle.close();} catch (Exception e) {}
		}
	}
    /**
     * Método responsável por bloquear a sessão.
     */
private void doLockSession() {

		// unlockSession(true) locks the session again after an authorizer was refused or failed.
		// On error the text is wrapped at 50 characters and shown.
		try {
        		// lock machine
		ServiceProvider.getInstance().getSecurityManager().getLastLoginMechanism().unlockSession(true);
		userTextField.requestFocus();
        } catch (Exception e) {
	    
	    ServiceProvider.getInstance().getLogManager().write(getClass(),
		    ILogManager.ERROR, "Erro ao travar terminal.", e);

	    String erro = e.getMessage() != null ? quebrarMensagem(e.getMessage(), 50) : String.valueOf(e);
	    showMessage(erro);
	}    
    }
     
    /**
     * Wraps on spaces: a newline follows the word that reaches the limit, so a line can run past
     * posicao. posicao must be positive.
     */
    public static String quebrarMensagem(String mensagem, int posicao) {
	
	// Ceiling of length divided by posicao: 120 characters at 50 give 2 + 1 = 3 allowed breaks.
	int numeroVezesQueDeveAconteceroEnter = (mensagem.length() / posicao) + (mensagem.length() % posicao > 0 ? 1 : 0);
	
	String palavras[] = mensagem.split(" ");
	
	StringBuilder stringBuilder = new StringBuilder(mensagem.length() * 2);
	
	int contador = 0;
	int quantasVezesQuebrou = 1;
	int contaLinha = 0;
	
	// Stops once the output is as long as the input or the break count is used up. Example: "aaa
	// bbb ccc" at 5 gives "aaa bbb\nccc " (newline after bbb since 4 + 4 = 8 >= 5).
	while ((stringBuilder.length() < mensagem.length()) && 
			(quantasVezesQuebrou <= numeroVezesQueDeveAconteceroEnter)) {
	    
	    stringBuilder.append(palavras[contador]);
	    
	    contaLinha += palavras[contador].length() + 1;
	    
	    // contaLinha counts each word plus a separator; reaching posicao ends the line and resets
	    // the count.
	    if (contaLinha < posicao) {
		    stringBuilder.append(' ');
	    } else {
		    stringBuilder.append('\n');
		    contaLinha = 0;
		    quantasVezesQuebrou++;
		}
	    contador++;
	}
	return stringBuilder.toString();
    }

    /**
     * Método responsável por voltar para a tela de bloqueio.
     */
	private void doLock() {
		
		// Shows the lock frame directly on the event thread, or queues it from any other thread.
		if (SwingUtilities.isEventDispatchThread()) { 
        lockWindow.setVisible(true);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					lockWindow.setVisible(true);
        				}
        			});
        		}
	((WorkstationLockWindow)lockWindow).timer.start();
	// The lock frame's timer is restarted and this one stopped, so only the visible window fights
	// for focus.
	this.timer.stop();
        
		// Hides and disposes this window, on the event thread.
		if (SwingUtilities.isEventDispatchThread()) {        	
        setVisible(false);
        dispose();
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					setVisible(false);
			        dispose();
    					}
    				});
    			}
    		}

    /**
     * Método responsável por desbloquear a sessao e destravar a tela.
     */
private void doUnlock() {

	// Stops both timers, disposes both windows, reports the unlock to the event, then notifies
	// with true that modal panes and message dialogs may show again.
	Runnable doRun = new Runnable() {
			public void run() {
        	        
		WorkstationUnlockWindow.this.timer.stop();
        ((WorkstationLockWindow)lockWindow).timer.stop();
		WorkstationUnlockWindow.this.dispose();
		WorkstationUnlockWindow.this.lockWindow.dispose();
        event.workstationUnlock();
        ServiceProvider.getInstance().getObserverManager().throwNotification(new BradescoModalPaneNotification(true));
		ServiceProvider.getInstance().getObserverManager().throwNotification(new BradescoMessageDialogNotification(true));
    	}
    };

        if (SwingUtilities.isEventDispatchThread()) {
	doRun.run();
        } else {
	// Diagnostic printed when the close is requested from outside the event thread.
	System.err.println("A- Nao estava no EVENT_QUEUE");
	SwingUtilities.invokeLater(doRun);
    	}
    }
    
	/**
	 * Second-stage handler. The authorizer id, password and reason are required in that order, and
	 * each failure shows a message, focuses the field and returns.
	 */
	private void processAuthentication(int motivoBloqueio) {
		if (userTextField.getTextValue().trim().equals("")) {
		showMessage(getTextResource("campoAutorizadorObrigatorio"));
			userTextField.getField().requestFocus();
		return;
	}
		if (senhaTextField.getPassword().length == 0) {
		showMessage(getTextResource("campoSenhaObrigatorio"));
			senhaTextField.requestFocus();
			return;
    }
		
		if(motivoTextArea.getTextValue().trim().equals("")){
		showMessage(getTextResource("campoMotivoObrigatorio"));
		// A whitespace-only reason is cleared so the user starts from an empty area.
		motivoTextArea.setTextValue("");
		motivoTextArea.getFieldBean().requestFocus();
		return;
}
	

		// The session unlock is attempted before the authorizer is checked; controller is still
		// true, so doUnlockSession does not close the window but may set control.
		doUnlockSession();

		// Read after the unlock attempt and used only to choose the offline failure messages.
		boolean off = !ContingencyServiceBranchBridge.getInstance().isBackendOnline();
		int retornoServicePinpad;

		// Only valid authorizer credentials lead to recording the authorization.
		if(validaSenhaAutenticador()){
			switch (motivoBloqueio) {
		// Records who authorized the irregular clock-in, for which user and terminal, and why. Any
		// result other than the two rejection codes counts as success.
		case BLOQUEIO_PONTO:
					int responsePontoEletronicoService = PontoEletronicoImplService
								.gravaAutorizacaoPontoEletronico(
										srvProvider.getEnvironmentManager()
												.getCodTerminal(),
								event.getUsername().toUpperCase(),
								userTextField.getTextValue().toUpperCase(),
								motivoTextArea.getTextValue());
					if (PontoEletronicoImplService.AUTORIZANTE_SEM_ALCADA != responsePontoEletronicoService
							&& PontoEletronicoImplService.AUTORIZANTE_NAO_CADASTRADO != responsePontoEletronicoService) {

						controller = false;
						if (!control) {
					doUnlock();
						}
					}else{
						// A refused authorizer gets a message, the password is cleared and the
						// session is locked again; the focus calls end on the user field.
						if(PontoEletronicoImplService.AUTORIZANTE_SEM_ALCADA == responsePontoEletronicoService){
							showMessage(getTextResource("autorizanteSemAlcada"));
						}else{
							showMessage(getTextResource("autorizanteNaoCadastrado"));
				}
						userTextField.requestFocus();
						senhaTextField.setText("");		
						doLockSession();
						senhaTextField.requestFocus();
						userTextField.requestFocus();
						userTextField.requestDefaultFocus();							
			}
			break;
			
		// Same flow for the pinpad, but here the rejection codes are the no-authority code and the
		// unknown-user code.
		case BLOQUEIO_PINPAD:
				
					retornoServicePinpad = PinpadImplService
							.gravaAutorizacaoPinpad(
									srvProvider.getEnvironmentManager()
											.getCodTerminal(),
									event.getUsername().toUpperCase(),
									userTextField.getTextValue().toUpperCase(),
									motivoTextArea.getTextValue());
					if (PinpadImplService.AUTORIZANTE_SEM_ALCADA != retornoServicePinpad
							&& PinpadImplService.USUARIO_INEXISTENTE != retornoServicePinpad) {
			    controller = false;
			    if (!control) {
				doUnlock();
			    }
				} else {					
						if(PinpadImplService.USUARIO_INEXISTENTE == retornoServicePinpad){
							showMessage(getTextResource("autorizanteNaoCadastrado"));
						}else{
							showMessage(getTextResource("autorizanteSemAlcada"));
						}
						userTextField.requestFocus();
						senhaTextField.setText("");						
						doLockSession();
						senhaTextField.requestFocus();
						userTextField.requestFocus();
						userTextField.requestDefaultFocus();
			}
			break;
    }
		}else{
			// Invalid authorizer credentials: when offline the message depends on the lock type,
			// otherwise a generic one. Both fields are cleared and the session is locked again.
			if(off && (motivoBloqueio ==  BLOQUEIO_PINPAD)){
		    showMessage(getTextResource("trocaNaoRealizada"));
			}else if(off && motivoBloqueio == BLOQUEIO_PONTO){
		    showMessage(getTextResource("desbloqueioNaoRealizado"));
			}else{
				showMessage(getTextResource("dadosInvalidos"));
	}
			userTextField.setTextValue("");
		    senhaTextField.setText("");
		    userTextField.requestFocus();
			doLockSession();
			userTextField.requestDefaultFocus();
    }
    }
    
/**
	 * Verifica o perfil do autenticador no caso o inspetor.
	 * 
	 * @return
	 */
    private boolean checkPerfilAtenticadorSupervisor() {
    // Asks the event whether the authorizer has the fixed profile. Either login exception means
    // false, and runtime exceptions are logged and rethrown.
    boolean retorno = true;
    try {
    	logger.write(getClass(), ILogManager.DEBUG,"Verificará perfil do "+userTextField.getTextValue().toUpperCase());
			retorno = event.CheckPerfil(userTextField.getTextValue().toUpperCase(),
				senhaTextField.getPassword(), PERFIL_INSPETOR);
			logger.write(getClass(), ILogManager.DEBUG,"Perfil Inspetor = "+retorno);
    } catch (br.com.elnoza.core.aq.exceptions.InvalidLoginException e) {
    	retorno = false;
	    logger.write(getClass(), ILogManager.DEBUG,"Encapsulou oInvalidLoginException retorno  " + retorno);
    } catch (br.com.elnoza.core.aq.exceptions.LoginException e) {
    	retorno = false;
	    logger.write(getClass(), ILogManager.DEBUG,"Encapsulou o LoginException retorno  " + retorno);
    } catch (RuntimeException e) {
			logger.write(getClass(), ILogManager.ERROR,
	    	    "Situação inesperada. ", e);
		throw e;
}
	return retorno;
}

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
    	
	// OK follows the same two-stage flow as ENTER; any other source, that is Cancel, goes back to
	// the lock screen.
	if (e.getSource().equals(okButton)) {
		logger.write(this, ILogManager.INFO, "Iniciando processo de desbloqueio pelo clique no botão.");
    	
		if (controller) {
		processAuthentication(tipoBloqueio);
    } else {
	
		if (!validaSenha()) {
            return;
		}
		
			boolean pinpadBlock = false;
			
            // With no pinpad driver the pinpad is treated as not blocked.
            if ( ServiceProvider.getInstance().getDriverManager().getPinpadDriver() != null ){
            	pinpadBlock =  ServiceProvider.getInstance().getDriverManager().getPinpadDriver().isBlockedPinpad();
    }
			
			if (pinpadBlock) {
				logger.write(this, ILogManager.INFO, "Mostrando campos para autorização Pinpad");
				doAuthenticationLock(BLOQUEIO_PINPAD);
				
			controller = true;
			} else {
			
				int retorno = PontoEletronicoImplService
						.verificaAutorizacaoPontoEletronico(srvProvider
								.getEnvironmentManager().getCodTerminal(),
						event.getUsername(), ServiceProvider.getInstance()
								.getPontoEletronicoConfiguration().getValue(
										"tempoEntreMarcacoes"),
						ServiceProvider.getInstance()
								.getPontoEletronicoConfiguration().getValue(
										"horaInicioTrabalho"));

				if (retorno == PontoEletronicoImplService.PONTO_NAO_AUTORIZADO) {

		    doAuthenticationLock(BLOQUEIO_PONTO);
		    
		    showMessage(getTextResource("pontoIrregular"));
		    
				controller = true;
		
				} else if (retorno == PontoEletronicoImplService.USUARIO_NAO_CADASTRADO) {
	    showMessage(getTextResource("usuarioNaoCadastrado"));
        		
            		return;
				
				} else {
	    // Called with controller false, so a successful unlock closes the window inside
	    // doUnlockSession.
	    doUnlockSession();
		
				controller = false;
			}
    }
    } 
	} else {
			doLock();

    }

    }
	
    /*
	 * Método responsável por realizar bloqueio do autenticador.
     */
	private void doAuthenticationLock(int motivoBloqueio) {
		// Switches to the authorizer stage. The authorizer field takes the password field's old
		// row, and the password field moves one row down.
		tipoBloqueio = motivoBloqueio; 
		
		lbTerminalName.setBounds(472, 230, 247, 40);

		lbUserName.setBounds(472, 253, 200, 40);

		lbAutenticName.setBounds(358, 284, 120, 21);

		userTextField.setBounds(472, 285, 162, 21);


		lbSenha.setBounds(370, 307, 60, 21);

		senhaTextField.setBounds(472, 310, 162, 21);

		lbMotivo.setVisible(true);
		
		motivoTextArea.setVisible(true);
		
		userTextField.setVisible(true);
		
		lbAutenticName.setVisible(true);
		
		// The first user's password is cleared so the authorizer types their own.
		senhaTextField.setText("");

		logger.write(this, ILogManager.INFO, "Motivo:"+motivoBloqueio);
		
		// Only the two known types show a message; any other value shows none.
		switch (motivoBloqueio) {
		case BLOQUEIO_PONTO:
    		showMessage(getTextResource("pontoIrregular"));
			break;
		case BLOQUEIO_PINPAD:
    		showMessage(getTextResource("pinpadIrregular"));
			break;
		default:
			break;
    }
	
		userTextField.getField().requestFocusInWindow();
		// From now on ENTER and OK go to processAuthentication.
		controller = true;
    }


    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
    	
		// Losing focus while visible restarts the timer that pulls the window back to the front.
		inFocus = false;
	
		if (isVisible()) {
			timer.start();
		}
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent e) {
		inFocus = true;
	}
	
	/**
	 * Timer action, named like the AWT interface but unrelated to it. Each tick, unless a screen
	 * saver is running, brings the window to the foreground by its native handle and keeps ticking
	 * until the window is focused or hidden. Exceptions are silently ignored.
	 */
	private class FocusListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			try {
	    
			    if (SystemOS.os.isScreenSaverRunning()) {			
					timer.stop();
			    
			} else {			    	
			    	
					SystemOS.os.setForegroundWindow(WWindowPeer.getPeerForTarget(workstationUnlockWindow)
								.getHWnd());
		
					if ((!workstationUnlockWindow.inFocus) && workstationUnlockWindow.isVisible()) {
					    if (timer != null) {
							timer.restart();
				    }
				} else {
					timer.stop();
		
			    }
		
			}
	    } catch (Exception e1) {
	    }
	}
    }
    
    /**
     * Attached to this window by setVisible; it listens for focus, window and state changes.
     */
    private class WindowFocusHandler extends WindowAdapter {
		public WindowFocusHandler(JFrame frame) {
		frame.addWindowFocusListener(this);
		frame.addWindowListener(this);
		frame.addWindowStateListener(this);
		}
	
		public void windowGainedFocus(WindowEvent e) {
		}
	
		public void windowStateChanged(WindowEvent e) {
		// Minimizing is undone by maximizing, and a maximized state is set again explicitly.
		if (e.getNewState() == Frame.ICONIFIED) {
	    	WorkstationUnlockWindow.this.setExtendedState(Frame.MAXIMIZED_BOTH);
		} else if ((e.getNewState() & Frame.MAXIMIZED_BOTH) != 0) {
	    	WorkstationUnlockWindow.this.setExtendedState(Frame.MAXIMIZED_BOTH);
	    }
	}
    }
    
    /**
     * As an instance field initializer it runs right after super() and before the constructor
     * body, so every method can use it.
     */
    private ILogManager logger = ServiceProvider.getInstance().getLogManager();
    
	/**
	 * On first show, attaches the window-state handler under a lock so it is created only once;
	 * the window is then shown or hidden as usual.
	 */
	public void setVisible(boolean b) {
		if (b) {
			logger.write(getClass(), ILogManager.DEBUG, "Unlock visivel");
				synchronized (this) {
				if(focusHandler == null){
					focusHandler = new WindowFocusHandler(this);
				}
			}
		}
    
    	super.setVisible(b);
    }

    /**
     * Lets the Runnable in repaint reach JFrame's repaint instead of this class's override.
     */
    private void superRepaint() {
	super.repaint();
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.awt.Component#repaint()
     */
    public void repaint() {
	// Repaints run on the event thread: directly when already there, otherwise queued.
	Runnable doRun = new Runnable() {
	    public void run() {
		superRepaint();
	    }
	};

	if (SwingUtilities.isEventDispatchThread()) {
	    doRun.run();
	} else {
	    System.err.println("B- Nao estava no EVENT_QUEUE");
	    SwingUtilities.invokeLater(doRun);
	}
    }
    
	/**
	 * Looks up a text by id in the locale file whose name comes from configuration.
	 */
	private String getTextResource(String id) {
		String fileName = srvProvider.getConfigurationManager()
				.getLiteBranchTextsResourceBundleName();
		return srvProvider.getLocaleManager().getFile(fileName).getValue(id);
}

    /**
     * Document that caps total length: a maxLength of zero or less means no limit, and null
     * inserts are ignored.
     */
    public class FixedLengthDocument extends PlainDocument {

	private int maxLength;

	public FixedLengthDocument(int maxlen) {
	    maxLength = maxlen;
	}

	public void insertString(int offset, String str, AttributeSet attr)
		throws BadLocationException {
	    if (str == null) {
		return;
	    }
	    if (maxLength <= 0) {
		super.insertString(offset, str, attr);
		return;
	    }
	    // minimum of the max length field or current length + insert string
		int ilen = getLength() + str.length();
	    // Example: max 8, current length 6, inserting "abcd" gives 10 > 8, so only "ab" is
	    // inserted.
	    if (ilen <= maxLength) {
		super.insertString(offset, str, attr);
	    } else {
		// maximum string
		if (getLength() == maxLength) {
		    return;
		}
		// get substring to make max
		String newStr = str.substring(0, maxLength - getLength());
		super.insertString(offset, newStr, attr);
	    }
	}
    }


	/**
	 * @return the wasUnlock
	 */
	public static boolean isWasUnlock() {
		// Static flag shared by every instance; true after a contingency unlock in the
		// locked-status offline path.
		return wasUnlock;
	}

	/**
	 * @param wasUnlock the wasUnlock to set
	 */
	public static void setWasUnlock(boolean wasUnlock) {
		WorkstationUnlockWindow.wasUnlock = wasUnlock;
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.notifications.IObserver#processNotification(br.com.elnoza.core.aq.notifications.BradescoNotification)
	 */
	public void processNotification(BradescoNotification aNotification) {
		// Both checks are independent: a visibility notification shows or hides the window, and a
		// functional error sets the flag read by the next failed online unlock.
		if (aNotification instanceof BradescoVisibleLockWindowNotification) {
			setVisible(((BradescoVisibleLockWindowNotification)aNotification).isVisible());
		}
		if (aNotification instanceof BradescoFunctionalErrorNotification) {
			setFunctionalError(true);
		}
	}

	/**
	 * @return the isFunctionalError
	 */
	public boolean isFunctionalError() {
		return isFunctionalError;
	}

	/**
	 * @param isFunctionalError the isFunctionalError to set
	 */
	public void setFunctionalError(boolean isFunctionalError) {
		// Set by processNotification and cleared by doUnlockSession after use.
		this.isFunctionalError = isFunctionalError;
	}
}
