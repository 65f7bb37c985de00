/*
 * Authorizes a user, either typed or read as card keystrokes, inside an internal frame and reports
 * the outcome in the output container passed in. For typed input, focus leaving the user field
 * runs verifyConditions, which applies the user restriction and then either finishes or opens
 * password entry; executeValidation then checks the password on a new thread through
 * validarEEnviarCics, enviarCics and sendToCics. For card input, keystrokes go to a transparent
 * reader panel whose keyReleased buffers the digits; a polling thread started by executaLeitor
 * waits for removeLeitor, then processUserCardMessage parses the read into output and readCard
 * runs verifyConditions. All paths share output, the reader buffers and the pending message code,
 * and two static flags are shared by every instance. Work done off the event thread reaches Swing
 * through invokeLater, and closeDialog and closeDialogFail queue dispose on the event thread.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.dialogs.BasicArchitecturalDialog;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.ActionNotResumableException;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.InvalidLoginException;
import br.com.elnoza.core.aq.exceptions.LoginException;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.service.IAuthorizationManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.basic.BradescoLabel;
import br.com.elnoza.core.ui.beans.buttons.BradescoButton;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;
import br.com.elnoza.core.windowengine.ModalWindowGlassPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class ContingencyAuthorizationDialog extends BasicArchitecturalDialog
		implements IBradescoArquitecturalDialog, ActionListener,
		IAuthorizationManager, KeyListener {

	private static final long serialVersionUID = -8897043054896136050L;
	/**
	 * Created lazily by getTfUser; with a card reader it is not editable and only displays the
	 * user identified from the card.
	 */
	private JFormattedTextField tfUser = null;
	private BradescoLabel lbUser = null;
	/**
	 * Password field; the shared document listener keeps the OK button's enabled state in step
	 * with whether this field holds any character.
	 */
	private JPasswordField tfSenha = null;
	private BradescoLabel lbSenha = null;
	private BradescoButton botaoOk = null;
	private BradescoButton botaoCancelar = null;	
	/**
	 * Caps for the password and user documents; an insert that would pass the cap is refused
	 * whole, not truncated.
	 */
	private static final int LENGTH_PASSWORD = 8;
	private static final int LENGTH_USER = 7;
	/**
	 * Passed to checkCredentials on every credential check in sendToCics; replaced by
	 * setDataFromDataService and setDataToDataService.
	 */
	private IDataServiceNode node = null;
	private IServiceProvider srvProvider = null;
	private static final Dimension DIM_DLG = new Dimension(250, 100);
	/**
	 * A single listener instance, so removeListeners detaches exactly the object that addListeners
	 * attached.
	 */
	private DocumentListenerImpl dl = new DocumentListenerImpl();
	private UserInfoBean userInfo = null;
	private String titleMessage = null;
	private boolean initialized = false;
	/**
	 * Set by ESC on the reader panel and by dispose; it makes the reader polling thread return
	 * without processing the read.
	 */
	private boolean stop = false;
	private int userToAuthenticateType = 0; // 0 - Usuario sem restricao
											// 1 - Usuario diferente do atual
											// 2 - Qualquer usuario
											// 3 - Usuario indicado pelo userId
	private String userId = null;
	private int authenticationType = 0; // 1 - autentica usuario e senha
										// demais valores - autentica somente o usuario
	private boolean useCard = Boolean.FALSE;
	/**
	 * Result container shared with the caller; each path writes its outcome here under keys such
	 * as RESULT, USER, CodFunc, cancel and Enter.
	 */
	private IContainerObject output = null;
	/**
	 * Lets Enter with nothing read, or a blank typed user, close the dialog with Enter set to true
	 * in output.
	 */
	private boolean enterPermitted = Boolean.FALSE;
	/**
	 * Digits of the current card read, appended in keyReleased; renewed by A or Backspace and by
	 * the poller before it parses.
	 */
	private StringBuffer stringReaded = new StringBuffer();
	/**
	 * Appended alongside stringReaded; its snapshot becomes the Trilha value written to output.
	 */
	private StringBuffer fullStringReaded = new StringBuffer();
	/**
	 * Digits counted since executaLeitor last reset it. At zero, Enter or a move to Cancel can
	 * close the dialog when enterPermitted; above zero, a move to Cancel releases the poller. A
	 * and Backspace do not reset it.
	 */
	private int digitos = 0;
	/**
	 * Static, so shared by every instance; only the two static accessors read or write it.
	 */
	private static boolean lastDigitCtrl = false;	
	/**
	 * Static and shared by every instance: true once the reader panel gains focus, false when
	 * focus goes to Cancel after digits were read.
	 */
	private static boolean authOpened = false;
	/**
	 * Snapshot taken on SHIFT, Enter or ESC; processUserCardMessage parses this snapshot, not the
	 * live buffer, and does nothing but log when it is null.
	 */
	private String lastCardReaded;
	private String lastFullCardReaded;
	/**
	 * Pending message code, with param holding its arguments; the empty string means none.
	 * executaLeitor and the finally block of readCard send it, then clear param.
	 */
	private String messageReturn = "";
	private JPanel painelLeitor = null;
	private List<String> param = new ArrayList<String>();
	/**
	 * Full read copied from lastFullCardReaded during parsing, later written as Trilha by
	 * populateOutNode.
	 */
	private String trilha = null; 
	/**
	 * Read by initialize for setLocation; assigned through setPontoDialogo, which keeps it inside
	 * the clamped range.
	 */
	private Point pontoDialogo = new Point(271, 350);
	private static final Point POSICAO_PADRAO = new Point(271, 350);	
	/**
	 * Fields parsed from a 36-digit card read; populateOutNode writes them even while they are
	 * still null, as after a typed login.
	 */
	private String banco = null;
	private String conta = null;
	private String agencia = null;
	private String dig = null;
	private String codFunc = null;
	private String nivel = null;
	private String ref = null;
	private String via = null;
	private String algoritmo = null;
	/**
	 * False skips the credential check in sendToCics, hides the password row and, in the card
	 * flow, closes the dialog right after the read.
	 */
	private boolean enviarCics = true;
	/**
	 * Written on the event thread by the reader panel's focusLost and read by the polling thread,
	 * hence volatile.
	 */
	volatile boolean removeLeitor;

	/***
	 * Construtor que define uma autorização sem validação no CICS.
	 * 
	 * @param argNode
	 *            IDataServiceNode node de entradas e saídas
	 * @param service
	 *           IServiceProvider disponibiliza serviços essenciais.
	 * @param newUserToAuthenticateType
	 *            int tipo de usuário a ser autenticado
	 *            0 = usuario default(sem restrição)
	 *            1 = usuario diferente de current user
	 *            2 = qualquer usuario
	 *            3 = usuario indicado pelo userId atributo
	 * @param newUserId
	 *            String Id de um usuário podendo ser nulo
	 * @param newAuthenticationType
	 *            int tipo de autenticação a ser feita
	 *            1 = autentica usuario e senha
	 *            demais valores = autentica somente o usuário
	 * @param newUseCard
	 *            boolean indica se a leitora de cartão é usada
	 * @param newOutput
	 *            IContainerObject com o resultado da autorização
	 * @throws BradescoBranchException
	 **/
	public ContingencyAuthorizationDialog(final IDataServiceNode argNode,
			final IServiceProvider service,
			final int newUserToAuthenticateType, final String newUserId,
			final int newAuthenticationType, final boolean newUseCard,
			final IContainerObject newOutput, final boolean enterPermitted, Point position)
			throws BradescoBranchException {
		// Passes false for validateForContingency, so this form never calls the security manager:
		// sendToCics fills the output directly and returns -1.
		this(argNode, service, newUserToAuthenticateType, newUserId,
				newAuthenticationType, newUseCard, newOutput, false,
				enterPermitted, position);
	}	
	
	
	/**
	 * Construtor que define uma autorização simples para usuários.
	 * 
	 * @param argNode
	 *            IDataServiceNode node de entradas e saídas
	 * @param service
	 *            IServiceProvider disponibiliza serviços essenciais.
	 * @param newUserToAuthenticateType
	 *            int tipo de usuário a ser autenticado
	 *            0 = usuario default(sem restrição)
	 *            1 = usuario diferente de current user
	 *            2 = qualquer usuario
	 *            3 = usuario indicado pelo userId atributo
	 * @param newUserId
	 *            String Id de um usuário podendo ser nulo
	 * @param newAuthenticationType
	 *            int tipo de autenticação a ser feita
	 *            1 = autentica usuario e senha
	 *            demais valores = autentica somente o usuário
	 * @param newUseCard
	 *            boolean indica se a leitora de cartão é usada
	 * @param newOutput
	 *            IContainerObject com o resultado da autorização
	 * @throws BradescoBranchException
	 */
	public ContingencyAuthorizationDialog(IDataServiceNode argNode, IServiceProvider service,
			int newUserToAuthenticateType, 
			String newUserId,
			int newAuthenticationType,
			boolean newUseCard, IContainerObject newOutput,
			boolean validateForContingency, boolean enterPermitted,
			Point position) {
		super();	
		try {
			// The service provider must be set before initialize, which logs through it.
			setServiceProvider(service);
			node = argNode;
			userToAuthenticateType = newUserToAuthenticateType;
			userId = newUserId;
			enviarCics = validateForContingency;
			authenticationType = newAuthenticationType;
			useCard = newUseCard;
			output = newOutput;
			this.enterPermitted = enterPermitted;
			// Set before initialize, which reads it for setLocation; a null position keeps the
			// default point.
			this.setPontoDialogo(position);
			// output must be non-null here; a failure on this line, like any other in this block,
			// leaves as the single construction exception below.
			output.addSimpleObject("enterPermitted").setBooleanValue(enterPermitted);
			// Marks an authorization as open; dispose clears the flag again.
			AuthorizationDialog.setAuthorizationOpened(true);
			initialize();
		} catch (Exception e) {
			// Every failure, checked or not, leaves the constructor as this one exception, with
			// the original cause attached.
			throw new BradescoBranchException("", "Erro na construção do diálogo", new Vector(), e);
		}
	}

	/**
	 * Construtor com validação no CICS e posição padrão do diálogo.
	 */
	public ContingencyAuthorizationDialog(IDataServiceNode argNode, IServiceProvider service,
			int newUserToAuthenticateType, String newUserId,
			int newAuthenticationType, boolean newUseCard,
			IContainerObject newOutput, boolean enterPermitted)
			throws BradescoBranchException {
		// Same as the main constructor with credential checking on and the default point, which
		// the clamp leaves unchanged because 271 is at most 542 and 350 is at most 377.
		this(argNode, service, newUserToAuthenticateType, newUserId,
				newAuthenticationType, newUseCard, newOutput, true,
				enterPermitted, POSICAO_PADRAO);
	}

	private void cleanOutputData() {
		if (output.getSimpleObject("Trilha") != null) {
			output.reset();
		}
	}

	/***
	 * This method initializes this.
	 * 
	 * @throws BradescoBranchException
	 ***/
	public void initialize() throws BradescoBranchException {
		this.getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG, "");
		this.addInternalFrameListener(new InternalFrameAdapter() {

			// Runs on every activation, so the user field's state is reapplied whenever the frame
			// comes to the front: disabled when the reader supplies input, enabled and focused
			// otherwise.
			public void internalFrameActivated(InternalFrameEvent e) {
				if (useCard) {
					getTfUser().setEnabled(false);
				} else {
					getTfUser().setEnabled(true);
					getTfUser().requestFocus();
				}
			}
		});
		lbSenha = new BradescoLabel();
		// The password label is configured and added only when credentials are checked; without it
		// the dialog asks for the user alone.
		if (enviarCics) {
			lbSenha.setBounds(new Rectangle(30, 36, 80, 21));
			lbSenha.setTextId("Senha:");
			lbSenha.setAlignment(0);
		}

		lbUser = new BradescoLabel();
		lbUser.setBounds(new Rectangle(30, 10, 80, 21));
		lbUser.setTextId("Usuário:");
		lbUser.setAlignment(0);
		BradescoPanel panel = new BradescoPanel();
		// Null layout: every child carries fixed bounds, laid out against the 250 by 100 dialog
		// size.
		panel.setLayout(null);
		panel.setSize(getDialogDimSize());
		panel.add(lbUser, null);
		panel.add(getTfUser(), null);		
		if (enviarCics) {
			panel.add(lbSenha, null);
			panel.add(getTfSenha(), null);
		}		
		panel.add(this.getBotaoCancelar(), null);
		// Closing the frame does nothing on its own; the dialog ends only through closeDialog,
		// closeDialogFail or dispose.
		setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);		
		setBorder(BorderFactory.createLineBorder(Color.darkGray, 3));
		setResizable(false);
		setSize(this.getDialogDimSize());
		setLocation(getPontoDialogo());
		// With a reader, the transparent panel is added before the main panel and takes focus, so
		// card keystrokes reach keyReleased.
		if (useCard) {
			executaLeitor();
		}
		this.add(panel);
		final ActionMap am = panel.getActionMap();
		// The ESC action has the same effect as acaoCancelar: it marks cancel, blanks CodFunc and
		// closes.
		am.put("escape", new
				AbstractAction() {

			private static final long serialVersionUID = 7920583750168079833L;
			public void actionPerformed(ActionEvent e) {
				getServiceProvider().getLogManager()
						.write(getClass(), ILogManager.DEBUG,
								"ActionPerformed Digitado o <ESC>.");
				// Elsewhere in this class getSimpleObject is checked for null on a missing key, so
				// the NullPointerException branch creates the entry instead of updating it.
				try {
					output.getSimpleObject("cancel")
							.setBooleanValue(true);
				} catch (NullPointerException e1) {
					output.addSimpleObject("cancel")
							.setBooleanValue(true);
				}
				try {
					output.getSimpleObject("CodFunc").setValue("");
				} catch (NullPointerException e2) {
					output.addSimpleObject("CodFunc").setValue("");
				}
				closeDialog();
			}
		});
		this.setActionMap(am);
		// WHEN_IN_FOCUSED_WINDOW lets ESC fire from any child of the window; the stroke is bound
		// on key release, the third argument being true.
		InputMap map = panel.getInputMap(WHEN_IN_FOCUSED_WINDOW);
		if (map != null) {
			map
					.put(KeyStroke
							.getKeyStroke(KeyEvent.VK_ESCAPE, 0,
											true), "escape");
			panel.setInputMap(WHEN_IN_FOCUSED_WINDOW, map);
		}
		// Listeners are attached last, once the password field and the buttons exist;
		// removeListeners later undoes the document and action listeners.
		addListeners();
	}

	private JFormattedTextField getTfUser() {
		if (tfUser == null) {
			tfUser = new JFormattedTextField();
			tfUser.setBounds(new Rectangle(100, 10, 120, 21));
			tfUser.setDocument(new UserDocument(LENGTH_USER));
			tfUser.setName("txtUser");
			// Uses the dialog's own focused-window input map for this field instead of a separate
			// one.
			tfUser.setInputMap(WHEN_IN_FOCUSED_WINDOW, this
					.getInputMap(WHEN_IN_FOCUSED_WINDOW));						
			// With a reader the field only displays the user; the focus listener that starts
			// verification is attached only for typed input.
			if (useCard) {
				tfUser.setEditable(false);
			} else {
				tfUser.addFocusListener(new AuthFocusListener());
			}
		}
		return tfUser;
	}

	private JPanel getPainelLeitor() {
		if (painelLeitor == null) {
			painelLeitor = new JPanel();
			painelLeitor.setVisible(true);
			painelLeitor.setOpaque(false);
			// The dialog itself is the key listener, so card keystrokes land in keyReleased.
			painelLeitor.addKeyListener(this);
			painelLeitor.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					ContingencyAuthorizationDialog.authOpened = true;
				}

				public void focusLost(FocusEvent e) {
					ILogManager logger = getServiceProvider().getLogManager();
					Component componentFocusHolder = e.getOppositeComponent();

					// A null opposite component means focus went outside this application's
					// windows; only a log line is written.
					if (componentFocusHolder != null) {
						// Focus taken by the modal glass pane is pulled back so the read can
						// continue.
						if (e.getOppositeComponent() instanceof ModalWindowGlassPane) {
							painelLeitor.requestFocusInWindow();
						}

						try {
							// Focus moving to Cancel after digits were read ends the read:
							// removeLeitor releases the polling thread started by executaLeitor.
							if ("btnCancelar"
									.equals(componentFocusHolder.getName())
									&& digitos > 0) {
								ContingencyAuthorizationDialog.authOpened = false;
								removeLeitor = true;
								return;
							} else if ("btnCancelar"
									.equals(componentFocusHolder.getName())
									&& enterPermitted
									&& digitos == 0) {
								// Focus moving to Cancel before any digit, with Enter allowed, is
								// treated as the Enter key.
								logger.write(getClass(),
										ILogManager.DEBUG,
										"Action Performed Digitado o <ENTER>.");
								output.addSimpleObject("Enter")
										.setBooleanValue(true);
								closeDialog();
								return;
							}
						} catch (NullPointerException exc) {
							logger
									.write(getClass(),
											ILogManager.INFO,
											"Erro ao executar a perda de foco");
							return;
						}
					} else {
						logger
								.write(getClass(),
										ILogManager.INFO,
										"Perdeu foco para fora do Terminal Financeiro");
						return;
					}
				}
			});
		}
		return painelLeitor;
	}

	/**
	 * Este método inicializa tfSenha
	 */
	private JPasswordField getTfSenha() {
		if (tfSenha == null) {
			tfSenha = new JPasswordField(LENGTH_PASSWORD) {
				// Runs validation for any focus event whose opposite component is named btnOK
				// while that button is enabled, before the normal focus handling.
				protected void processFocusEvent(FocusEvent e) {
					if (getBotaoOk().isEnabled() && e.getOppositeComponent() != null
							&& "btnOK".equals(e.getOppositeComponent().getName())) {
						executeValidation();
					}
					super.processFocusEvent(e);
				}
			};
			tfSenha.setName("txtSenha");
			tfSenha.setBounds(new Rectangle(100, 36, 120, 21));
			// Uses UserDocument with the eight-character password cap.
			tfSenha.setDocument(new UserDocument(LENGTH_PASSWORD));
			tfSenha.setEnabled(true);
		}
		return tfSenha;
	}

	/**
	 * Esse método inicializa o botaoOk
	 * 
	 */
	private JButton getBotaoOk() {
		if (botaoOk == null) {
			botaoOk = new BradescoButton();
			botaoOk.setBounds(new Rectangle(30, 65, 90, 21));
			botaoOk.setTextId("OK");
			botaoOk.setName("btnOK");
			// Starts disabled; setEnabledButtonOk enables it once the password holds a character.
			botaoOk.setEnabled(false);
		}
		return botaoOk;
	}

	/***
	 * button para cancelar a operação em andamento.
	 * 
	 * @return javax.swing.JButton
	 ***/
	private JButton getBotaoCancelar() {
		if (botaoCancelar == null) {
			botaoCancelar = new BradescoButton();
			botaoCancelar.setBounds(new Rectangle(130,260, 90,
					21));
			botaoCancelar.setTextId("Cancelar");
			// The focus listeners compare against this name, so renaming it changes the Cancel and
			// Enter paths.
			botaoCancelar.setName("btnCancelar");
		}
		return botaoCancelar;
	}

	/* Ação de cancelar. */
	private void acaoCancelar() {
		// cancel=true together with an empty CodFunc is the pair written for cancellation; the
		// dialog then closes.
		try {
			output.getSimpleObject("cancel")
					.setBooleanValue(true);
		} catch (NullPointerException e) {
			output.addSimpleObject("cancel")
					.setBooleanValue(true);
		}
		try {
			output.getSimpleObject("CodFunc").setValue("");
		} catch (NullPointerException e) {
			output.addSimpleObject("CodFunc").setValue("");
		}
		closeDialog();
	}

	
	/***
	 * Classe interna que define um documento customizado para um campo de texto,
	 * que impõe restrições para o usuário.
	 ***/
	public class UserDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;
		private int maxLength = 30;

		/***
		 * Constructor comment.
		 * 
		 * @param max
		 *            int - máximo de caracteres permitidos.
		 ***/
		public UserDocument(int max) {
			maxLength = max;
		}

		@Override
		public void insertString(int offset, String str, AttributeSet attr)
				throws BadLocationException {
			// Refuses the whole insert: with maxLength 7 and 5 characters present, pasting 3 gives
			// 8 > 7, so it beeps and nothing is inserted.
			if ((getLength() + str.length()) > maxLength) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			super.insertString(offset, str, attr);
		}
	}

	private class DocumentListenerImpl implements DocumentListener {
		/***
		 * Construtor padrão.
		 * 
		 ***/
		public DocumentListenerImpl() {

		}

		public void changedUpdate(DocumentEvent event) {
		}

		/**
		 * Insertions and removals both recompute the OK state; attribute changes are ignored.
		 */
		public void insertUpdate(DocumentEvent event) {
			setEnabledButtonOk();
		}

		public void removeUpdate(DocumentEvent event) {
			setEnabledButtonOk();
		}
	}

	private void setEnabledButtonOk() {
		// verifica se o campo de senha está vazio.

		if (this.getTfSenha().getPassword().length == 0) {
			// Only the length of the returned password array is used.
			getBotaoOk().setEnabled(false);
		} else {
			getBotaoOk().setEnabled(true);
		}
	}


	/***
	 * Retorna o srvProvider.
	 * 
	 * @return aq.service.IServiceProvider
	 ***/
	public IServiceProvider getServiceProvider() {
		return srvProvider;
	}

	/***
	 * Define o argSrvProvider.
	 * 
	 * @param argSrvProvider
	 *            aq.service.IServiceProvider
	 ***/
	public void setServiceProvider(IServiceProvider argSrvProvider) {
		this.srvProvider = argSrvProvider;
	}

	private void addListeners() {
		this.getTfSenha().getDocument()
				.addDocumentListener(this.dl);
		getBotaoOk().addActionListener(this);
		getBotaoCancelar().addActionListener(this);

		/* Envia o foco para o painel da leitora */
		this.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				super.focusGained(e);
				// Any focus the dialog gains is forwarded to the reader panel, creating the panel
				// first if needed.
				getPainelLeitor().requestFocus();
			}
		});
	}

	private void removeListeners() {
		this.getTfSenha().getDocument()
				.removeDocumentListener(this.dl);
		getBotaoOk().removeActionListener(this);
		getBotaoCancelar().removeActionListener(this);
	}

	/***
	 * Este método fecha o componente.
	 ***/

	@Override
	public void closeDialog() {
		// An empty message notification is sent first; listeners are then dropped so late events
		// cannot validate or cancel again, and dispose is queued on the event thread because
		// background threads also call this.
		BradescoMessageNotification message = new BradescoMessageNotification(
				"");
		this.getServiceProvider().getObserverManager()
				.throwNotification(message);
		this.removeListeners();

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dispose();
			}
		});
	}

	@Override
	public void activateDialog() {
		this.setVisible(true);
	}

	/***
	 * Este método retorna o node do componente.
	 ***/
	public IDataServiceNode getNode() {
		return this.node;
	}

	/***
	 * Este método sera usado para receber as notificacoes.
	 * 
	 * @param listener
	 *            IBradescoDialogWindowListener
	 ***/
	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
		// Wraps the listener so removeBradescoDialogListener can find it again by comparing the
		// wrapped object.
		this.addInternalFrameListener(new BradescoDialogInternalFrameListener(
				listener));
	}

	/***
	 * Retorna o dialogAlias.
	 * 
	 * @return String
	 ***/
	public String getDialogAlias() {
		return "AuthorizationDlg";
	}

	/***
	 * Retorna o diaglogDimSize.
	 * 
	 * @return Dimension
	 ***/
	public Dimension getDialogDimSize() {
		return DIM_DLG;
	}

	/***
	 * Retorna o dialogTitle.
	 * 
	 * @return String
	 ***/
	public String getDialogTitle() {
		return "Authorization Dialog";
	}

	/***
	 * Abre o diálogo.
	 ***/

	public void openDialog() {
		this.setVisible(true);
	}

	/***
	 * Este método irá remover a classe do ouvinte.
	 * 
	 * @param listener
	 *            IBradescoDialogWindowListener
	 ***/
	public void removeBradescoDialogListener(
			IBradescoDialogWindowListener listener) {
		// Null is ignored; only the first wrapper whose wrapped listener equals the argument is
		// removed, so a listener registered twice needs two calls.
		if (listener != null) {
			/* Gero a lista dos listeners de internal frame */
			InternalFrameListener[] list = this
					.getInternalFrameListeners();
			for (int i = 0; i < list.length; i++) {
				/* Verifico se o listener é do tipo BradescoDialogInternalFrame */
				if (list[i] instanceof BradescoDialogInternalFrameListener) {
					/* Verifico se os listeners são iguais */
					if (listener
							.equals(((BradescoDialogInternalFrameListener) list[i])
									.getBradescoDialogListener())) {
						/* Removo o lister */
						this.removeInternalFrameListener(list[i]);
						break;
					}
				}
			}
		}
	}

	/***
	 * Este método da um set no node do componente.
	 * 
	 * @param argNode
	 *            IDataServiceNode
	 ***/
	public void setDataFromDataService(IDataServiceNode argNode) {
		// Both data setters only replace node, which sendToCics passes to checkCredentials.
		this.node = argNode;
	}

	/***
	 * Este método da um set no node do componente.
	 * 
	 * @param argNode
	 *            IDataServiceNode
	 ***/
	public void setDataToDataService(IDataServiceNode argNode) {
		this.node = argNode;
	}

	public void actionPerformed(final ActionEvent event) {
		// Compares by source; only the OK and Cancel buttons are registered with this listener.
		if (event.getSource().equals(this.botaoOk)) {
			getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG,
					"Authorization Dialog: Executada ação de validação");
			executeValidation();				
		} else if (event.getSource().equals(this.botaoCancelar)) {
			getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG,
					"Authorization Dialog: Executada ação de cancelamento");
			acaoCancelar();
		}
	}

	private void executeValidation() {
		if (output != null) {
			final String senha = new String(getTfSenha().getPassword());
			final String user = new String(getTfUser().getText());

			final ISimpleObject codFunc = output.getSimpleObject("CodFunc");
			// && binds tighter than ||: it proceeds when CodFunc holds a non-blank value, or when
			// input is typed and the user field is non-empty. Example: typed user "ABC" with no
			// CodFunc entry passes on the second clause.
			if ((codFunc != null) && (!"".equals(codFunc.getValue().trim()))
					|| (!useCard && !"".equals(user))) {
				// An empty password does nothing; a non-empty one is checked on a new thread, so
				// the credential call does not block the event thread.
				if (senha != null && !"".equals(senha)) {
					final Thread thread = new Thread(new Runnable() {
						public void run() {
							validarEEnviarCics(senha);
						}
					});
					thread.start();
				}
			} else {
				// Otherwise CodFunc is blanked, leaving no user identified.
				try {
					output.getSimpleObject("CodFunc").setValue("");
				} catch (NullPointerException e) {
					output.addSimpleObject(
							"CodFunc").setValue("");
				}
			}
		}
	}

	@Override
	public String getUIClassID() {
		return "FixedInternalFrameUI";
	}

	/***
	 * Fecha a dialog.
	 * 
	 ***/
	private void closeDialogFail() {
		// Like closeDialog but without the empty notification, so the message sent just before it
		// is not followed by a blank one.
		this.removeListeners();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dispose();
			}
		});
	}

	public UserInfoBean getUserInfo() {
		return userInfo;
	}

	/***
	 * Retorna o titleMessage.
	 * 
	 * @return String
	 ***/
	public String getTitleMessage() {
		return titleMessage;
	}

	/***
	 * Seta o titleMessage.
	 * 
	 * @param titleMessage
	 *            String
	 ***/
	public void setTitleMessage(String titleMessage) {
		this.titleMessage = titleMessage;
	}

	/**
	 * Envia Senha para CICS.
	 */
	public void calculateSend() {
		// Reads the password on a new thread and checks it only for authentication type 1 with a
		// non-empty password; otherwise the thread ends with no effect.
		final Thread thread = new Thread(new Runnable() {
			public void run() {
				final String senha = new String(getTfSenha().getPassword());
				if (1 == authenticationType && senha != null
						&& !"".equals(senha)) {
					validarEEnviarCics(senha);
				}
			}
		});
		thread.start();
		return;
	}

	/**
	 * Valida senha para acesso ao FWDriver Segurança
	 * 
	 * @param senha
	 */
	public void enviarCics(final String senha) {
		// Password input is disabled on the event thread while the check runs on the calling
		// thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {				
				getTfSenha().setEnabled(false);
			}
		});
		try {
			// The user is upper-cased before the check; success closes the dialog.
			final String user = getTfUser().getText().toUpperCase();
			sendToCics(user, senha);
			closeDialog();
		} catch (InvalidLoginException invalidLogin) {
			final String code = invalidLogin.getFwCode();
			// For each code handled here the fields are cleared and the exception text is shown;
			// with a reader the reader is re-armed, otherwise the user field is reopened for
			// typing.
			if ("GSEG0055".equals(code) || "GSEG0056".equals(code)) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getServiceProvider()
								.getLogManager()
								.write(getClass(),
										ILogManager.DEBUG,
										"Usuário não encontrado");
						getTfSenha().setText("");
						getTfUser().setText("");							
						getTfSenha().setEnabled(false);
					}
				});
				if (useCard) {
					writeMessageNotification(invalidLogin);
					executaLeitor();
				} else {
					// Both runnables run on the event thread in the order queued, so the one that
					// clears the fields runs before the one that reopens them.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getTfUser().setText("");
							getTfUser().setEnabled(true);
							getTfUser().requestFocus();
							getTfSenha().setEnabled(true);
						}
					});
					writeMessageNotification(invalidLogin);
				}
			} else if ("GSEG0045".equals(code)) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getServiceProvider().getLogManager()
								.write(getClass(), ILogManager.DEBUG,
										"Senha de usuário expirada.");
						getTfSenha().setText("");
						getTfUser().setText("");
						getTfSenha().setEnabled(false);
						
					}
				});
				if (useCard) {
					writeMessageNotification(invalidLogin);
					getBotaoOk().setEnabled(Boolean.FALSE);
					executaLeitor();
				} else {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getTfUser().setText("");
							getTfUser().setEnabled(true);
							getTfUser().requestFocus();
							getTfSenha().setEnabled(true);
						}
					});
					writeMessageNotification(invalidLogin);
				}
			} else if ("GSEG0046".equals(code)) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getServiceProvider()
								.getLogManager()
								.write(getClass(),
										ILogManager.DEBUG,
										"Chave de usuário bloqueada.");
						getTfSenha().setText("");
						getTfUser().setText("");
						getTfSenha().setEnabled(false);
					}
				});
				writeMessageNotification(invalidLogin);
				if (useCard) {
					executaLeitor();
				} else {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getTfUser().setText("");
							getTfUser().setEnabled(true);
							getTfUser().requestFocus();
							getTfSenha().setEnabled(true);
						}
					});
				}
			} else if ("GSEG0044".equals(code)) {
				// Only the password is cleared and refocused; the user stays as entered.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						getServiceProvider().getLogManager()
								.write(getClass(), ILogManager.DEBUG,
										"Senha de usuário incorreta.");
						getTfSenha().setText("");
						getTfSenha().setEnabled(true);
						getTfSenha().requestFocus();
					}
				});
				writeMessageNotification(invalidLogin);
			} else if ("GSEG0073".equals(code)) {				
				if (output != null) {
					getServiceProvider().getLogManager().write(getClass(),
							ILogManager.DEBUG,
							"Ticket de Segurança inválido.");
					try {
						output.getSimpleObject("cancel").setBooleanValue(true);
					} catch (NullPointerException e) {
						output.addSimpleObject("cancel").setBooleanValue(true);
					}
					try {
						output.getSimpleObject("CodFunc").setValue("");
					} catch (NullPointerException e) {
						output.addSimpleObject("CodFunc").setValue("");
					}
				}
				writeCardMessageNotification("147");
				closeDialogFail();
			} else {
				// For unlisted codes the message is sent before output is changed, with otherwise
				// the same outcome as the branch above.
				writeCardMessageNotification("147");
				if (output != null) {
					try {
						output.getSimpleObject("cancel").setBooleanValue(true);
					} catch (NullPointerException e) {
						output.addSimpleObject("cancel").setBooleanValue(true);
					}
					try {
						output.getSimpleObject("CodFunc").setValue("");
					} catch (NullPointerException e) {
						output.addSimpleObject("CodFunc").setValue("");
					}
				}
				closeDialogFail();
			}
		}
	}

	/**
	 * Preenche o usuário e prepara o campo de senha para digitação.
	 */
	public void invokeLaterTfSenha(final String user) {
		// Runs on the event thread because verifyConditions calls it from the reader thread; the
		// user field is locked to the identified user before the password is asked for.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getTfUser().setText(user);
				getTfUser().setEnabled(false);
				getTfSenha().setText("");
				getTfSenha().setEnabled(true);
				getTfSenha().requestFocus();
			}
		});
	}

	public void readCard() {
		// Started by the reader poller after the read has been parsed into output.
		final Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					// Calls verifyConditions once; a false result re-arms the reader instead of
					// repeating the check. The finally block always sends one notification: the
					// pending messageReturn with its parameters, or an empty one.
					if (!verifyConditions()) {
						executaLeitor();
						// Message 140 is queued after re-arming, so the finally block below sends
						// it, not the flush inside executaLeitor.
						messageReturn = "140";
					}
				} catch (ActionIllegalArgumentNotResumableException e) {
					getServiceProvider().getLogManager().write(getClass(),
							ILogManager.ERROR,
							"Erro ao executar a ação readUserCard.",
							e);
				} finally {
					if (!messageReturn.equals("")) {
						writeCardMessageNotification(messageReturn,
								param);
						messageReturn = "";
						param.clear();
					} else {
						writeCardMessageNotification("");
					}
				}
			}
		});
		thread.start();
	}

	private void executaLeitor() {
			
		srvProvider.getLogManager().write(this.getClass(), ILogManager.INFO, "INICIO - executaLeitor().");
		// The panel covers the whole dialog and takes focus, so card keystrokes reach keyReleased
		// and not the fields.
		getPainelLeitor().setBounds(0, 0, getWidth(), getHeight());
		this.add(getPainelLeitor());
		getPainelLeitor().setFocusable(true);
		getPainelLeitor().requestFocus();
		
		// A message queued before this call is sent now; one queued after it waits for the finally
		// block in readCard.
		if (!messageReturn.equals("")) {
			writeCardMessageNotification(messageReturn, param);
		}
		param.clear();

		// Resetting stop and digitos starts a fresh read; removeLeitor has already been cleared by
		// the poller before readCard ran.
		stop = false;
		digitos = 0;
		final KeyListener thisKeyListener = this;

		// A new polling thread is started on each call while initialized is false.
		if(!initialized){
		new Thread(new Runnable() {
			public void run() {
				// Polls every 100 ms until removeLeitor or stop turns true. The reader panel's focusLost
				// sets it when focus moves to btnCancelar after at least one digit was read. Only
				// after that is the buffered read processed and readCard started.
				while (!removeLeitor && !stop) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
				}

				// stop is set by ESC in keyReleased or by dispose, so a cancelled read ends this thread without
				// touching the output.
				if (stop) {
					return;
				}

				// The buffers are renewed before parsing; the parse reads the snapshot held in
				// lastCardReaded.
				stringReaded = new StringBuffer();
				fullStringReaded = new StringBuffer();
				// Parses the read into output before readCard runs, so verifyConditions sees the
				// new CodFunc.
				processUserCardMessage(output);
				initialized = false;
				removeLeitor = false;
				readCard();
				//Verifica se deve ou nao validar no CICS
				if(!enviarCics){
					// Without a credential check the dialog closes right after readCard is
					// started, without waiting for it.
					setLastCardReaded(stringReaded.toString());
					setLastFullCardReaded(fullStringReaded.toString());
					removeKeyListener(thisKeyListener);	
					closeDialog();
				}
			}			
		}).start();
		}
		srvProvider.getLogManager().write(this.getClass(), ILogManager.INFO, "FIM - executaLeitor().");
	}

	public void keyReleased(KeyEvent event) {
		// Each digit goes to both buffers and raises the count.
		if (Character.isDigit(event.getKeyChar())) {
			stringReaded.append(event.getKeyChar());
			fullStringReaded.append(event.getKeyChar());
			digitos++;
			
			srvProvider.getLogManager().write(this.getClass(), ILogManager.DEBUG, "Método KeyReleased - digitados " + digitos + " caracteres!");
			
		} else if (event.getKeyCode() == KeyEvent.VK_ENTER && enterPermitted
				&& digitos == 0) {
				
			// Enter with nothing read, when allowed, stores the empty buffers, stops listening and
			// closes without parsing.
			srvProvider.getLogManager().write(this.getClass(), ILogManager.DEBUG, "Released o <ENTER>. Count digitos = " + digitos);
			
			// Guarda a string lida pela leitora
			setLastCardReaded(stringReaded.toString());
			setLastFullCardReaded(fullStringReaded.toString());
			
			removeKeyListener(this);
			closeDialog();
		} else if (event.getKeyCode() == KeyEvent.VK_SHIFT) {
			// SHIFT snapshots the buffers: a non-empty read becomes lastCardReaded and
			// lastFullCardReaded, an empty one sets both to null, which processUserCardMessage
			// treats as nothing to parse.
			String tmp = stringReaded.toString(); 
			int size = tmp.length();
			if (size != 0) {	
				// Guarda a string lida pela leitora
				setLastCardReaded(stringReaded.toString());
				setLastFullCardReaded(fullStringReaded.toString());
			}
			else {
				setLastCardReaded(null);
				setLastFullCardReaded(null);
			}
		} else if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
			srvProvider.getLogManager().write(this.getClass(), ILogManager.DEBUG, "Digitado o <ESC>.");
			// ESC marks cancel, drops any snapshot and sets stop, so the poller exits without
			// parsing.
			try {
				output.getSimpleObject("cancel").setBooleanValue(
						true);
			} catch (NullPointerException e) {
				output.addSimpleObject("cancel").setBooleanValue(
					true);
			}
			setLastCardReaded(null);
			setLastFullCardReaded(null);
			removeLeitor = false;
			stop = true;
			closeDialog();
		} else if (event.getKeyCode() == KeyEvent.VK_A || event.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
			// A or Backspace discards the buffered digits without resetting digitos.
			stringReaded = new StringBuffer();
			fullStringReaded = new StringBuffer();
		}
	}

	protected void setLastCardReaded(String value) {
		lastCardReaded = value;
	}

	protected void setLastFullCardReaded(String value) {
		lastFullCardReaded = value;
	}
	
	/**
	 * Verifica as condições de autorização a partir do output.
	 * 
	 * @return true quando a verificação deve ser encerrada
	 */
	public boolean verifyConditions() {
		this.getServiceProvider().getLogManager().write(getClass(),ILogManager.INFO, "INICIO - Método verifyConditions()");
		// A blank notification first clears any earlier message.
		writeCardMessageNotification("");
		// exit is true when this call fully handled the user (closed, moved to password entry or
		// re-armed the reader); false leaves the caller to reset the input.
		boolean exit = false;
		final String userIdSession = srvProvider.getSecurityManager()
				.getUserInfo().getUserName();

		ISimpleObject cancel = output.getSimpleObject("cancel");
		ISimpleObject enter = output.getSimpleObject("Enter");
		ISimpleObject codFunc = output
				.getSimpleObject("CodFunc");
		
		if (cancel != null) {
			this
					.getServiceProvider()
					.getLogManager()
					.write(
							getClass(),
							ILogManager.DEBUG,
							"Authorization Dialog: cancel = " + cancel.getBooleanValue());
		}
		
		if (enter != null) {
			this
					.getServiceProvider()
					.getLogManager()
					.write(
							getClass(),
							ILogManager.DEBUG,
							"Authorization Dialog: enter = " + enter.getBooleanValue());
		}
		
		if (codFunc != null) {
			this
					.getServiceProvider()
					.getLogManager()
					.write(
							getClass(),
							ILogManager.DEBUG,
							"Authorization Dialog: codFunc = " +codFunc.getValue().trim());
		} else {
			this
			.getServiceProvider()
			.getLogManager()
			.write(
					getClass(),
					ILogManager.DEBUG,
					"Authorization Dialog: codFunc NULO ");
		}		
		
		// cancel is checked first, then Enter, then CodFunc. Returning true ends the readCard
		// call; returning false is not retried by readCard.
		if ((cancel != null) && (cancel.getBooleanValue())) {
			closeDialog();
			return true;			
		}else if ((enter != null) && (enter.getBooleanValue())) {
			closeDialog();
			return true;
		} else if ((codFunc != null)) {
			final String user = codFunc.getValue().trim();
			// sameUser compares trimmed values exactly, without folding case; typed users are
			// upper-cased before they reach CodFunc.
			boolean sameUser = userIdSession.trim().equals(user);
			this
			.getServiceProvider()
			.getLogManager()
			.write(
					getClass(),
					ILogManager.DEBUG,
					"Authorization Dialog: user = " + user + " userIdSession = "+userIdSession.trim());			
			if (userToAuthenticateType == 0) { 										// 0 = usuario default(sem restrição) 
				if (sameUser) {
					if (1 == authenticationType) {
						invokeLaterTfSenha(user);
						exit = true;
					} else {
						output.addSimpleObject("RESULT").setBooleanValue(true);
						closeDialog();
						exit = true;			
					}

				} else if (useCard) {
					// With a reader, the refusal re-arms it first and then queues message 136 with
					// the user, so readCard's finally block sends it; typed input gets the message
					// at once.
					exit = true;
					executaLeitor();
					param.add(user);
					messageReturn = "136";
				} else {
					param.add(user);
					writeCardMessageNotification("136",
							param);
					param.clear();
				}
			} else if (userToAuthenticateType == 1) {				// 1 = usuario diferente de current user
				if (!sameUser) {					
					if (1 == authenticationType) {
						invokeLaterTfSenha(user);						
						exit = true;
					} else {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								getTfUser().setText(user);
							}
						});
						try {
							// sendToCics returns -1 (no check) or 0 (accepted) on success and -5,
							// -7 or -9 on other failures, so >= -1 maps those to true and false.
							final boolean autorizado = sendToCics(user, "") >= -1;
							output.addSimpleObject(
											"RESULT").setBooleanValue(autorizado);
							closeDialog();
							exit = true;
						} catch (final InvalidLoginException invalidLogin) {
							final String code = invalidLogin.getFwCode();

							if ("GSEG0055".equals(code)) {
								writeMessageNotification(invalidLogin.getMessage());
							} else if ("GSEG0073".equals(code)) {								
								output.addSimpleObject("RESULT").setBooleanValue(false);
								writeCardMessageNotification("147",
										param);
							}
						}
					}
				} else if (useCard) {
					exit = true;
					executaLeitor();
					param.add(user);
					messageReturn = "139";
				} else {
					param.add(user);
					writeCardMessageNotification(
							"139", param);
					param.clear();
				}
			} else if (userToAuthenticateType == 2) {					// 2 = qualquer usuario
				if (1 == authenticationType) {
					invokeLaterTfSenha(user);
					exit = true;
				} else {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							getTfUser().setText(user);
						}
					});
					try {
						final boolean autorizado = sendToCics(user, "") >= -1;
						output.addSimpleObject(
								"RESULT").setBooleanValue(autorizado);
						closeDialog();
						exit = true;
					} catch (final InvalidLoginException invalidLogin) {

						final String code = invalidLogin.getFwCode();
						if ("GSEG0055".equals(code)) {
							writeMessageNotification(invalidLogin
									.getMessage());
						}
					}
				}
			} else if (userToAuthenticateType == 3) {						// 3 = usuario indicado pelo userId atributo
				// Type 3 compares with userId upper-cased, so a configured "a1234" matches the
				// user "A1234".
				if (user.equals(userId.toUpperCase())) {
					if (1 == authenticationType) {
						invokeLaterTfSenha(user);
						exit = true;
					} else {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								getTfUser().setText(user);
							}
						});
						try {
							final boolean autorizado = sendToCics(user, "") >= -1;
							output.addSimpleObject(
									"RESULT").setBooleanValue(autorizado);
							closeDialog();
							exit = true;
						} catch (final InvalidLoginException invalidLogin) {

							final String code = invalidLogin.getFwCode();
							if ("GSEG0055".equals(code)) {
								writeMessageNotification(invalidLogin
										.getMessage());
							}
						}
					}
				} else {
					// A user that does not match gets the two localized messages joined by a
					// space, and exit stays false.
					writeMessageNotification("145",
							"140");
				}
			} else {
				// Unknown types end verification without writing a result.
				exit = true;
			}
		} else if (useCard) {
			// Set before executaLeitor, unlike the refusals above, so the re-armed reader sends
			// this message at once.
			messageReturn = "311";
			exit = true;
			executaLeitor();
		}
		this.getServiceProvider().getLogManager().write(getClass(),ILogManager.INFO, "FIM - Método verifyConditions()");
		return exit;
	}

	/**
	 * Processa a mensagem do módulo USER CARD.
	 * 
	 * @param IContainerObject
	 *            output - output do usecase.
	 * @return IContainerObject output - com o resultado da ação.
	 * @throws ActionNotResumableException
	 */
	private IContainerObject processUserCardMessage(IContainerObject output)
			throws ActionNotResumableException {
		
		srvProvider.getLogManager().write(this.getClass(), ILogManager.INFO, "INICIO - processUserCardMessage().");
		
		// Runs only with a snapshot from SHIFT, Enter or the no-check close; a null snapshot logs
		// an error and leaves output as it is.
		if (output != null && getLastCardReaded() != null) {
			// enterPermitted survives the reset, which clears every other earlier result before
			// this read is written.
			ISimpleObject enterPermittedObj = output.getSimpleObject("enterPermitted");
			boolean enterPermitted = false;
			if(enterPermittedObj != null) enterPermitted = enterPermittedObj.getBooleanValue();
			output.reset();
			output.addSimpleObject("enterPermitted").setBooleanValue(enterPermitted);
			ISimpleObject cancel = output.getSimpleObject("cancel");
			ISimpleObject enter = output.getSimpleObject("Enter");
			ISimpleObject codFunc = output.getSimpleObject("CodFunc");
			
			if(cancel!=null){
				getServiceProvider().getLogManager().write(getClass(), ILogManager.INFO, "processUserCardMessage: cancel=" + cancel.getBooleanValue());
			}
			if(enter!=null){
				getServiceProvider().getLogManager().write(getClass(), ILogManager.INFO, "processUserCardMessage: enter=" + enter.getBooleanValue());
			}
			if(codFunc!=null){
				getServiceProvider().getLogManager().write(getClass(), ILogManager.INFO, "processUserCardMessage: codFunc=" + codFunc.getValue().trim());
			}
			// string lida pela leitora

			String lastCard = "";
			lastCard = getLastCardReaded();
			getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG, "processUserCardMessage: lastCard length=" + lastCard.length());
			
			// Only a 36-digit read is parsed; an empty one counts as Enter and any other length is
			// reported with message 99.
			if (lastCard.length() == 36) {
				String stringReaded = getLastCardReaded();
		
			// String em branco: marca o cancelamento e interrompe a leitura
				
			if ("".equals(stringReaded)) { 
				try {
					output.getSimpleObject("cancel")
							.setBooleanValue(true);
				} catch (NullPointerException e) {
					output.addSimpleObject("cancel")
							.setBooleanValue(true);
				}
				throw new ActionNotResumableException("Error en la lectura");
			}
			
				
		/*
		 * Mapeamento da string lida pela leitora:
		 * banco     - posicoes 0 a 3
		 * agencia   - posicoes 4 a 7
		 * conta     - posicoes 8 a 14
		 * dig       - posicao 15
		 * usuario   - posicoes 16 a 19 e 32 a 34, com o primeiro digito
		 *             convertido em letra
		 * nivel     - posicoes 20 a 21
		 * ref       - posicoes 22 a 29
		 * via       - posicoes 30 a 31
		 * algoritmo - posicoes 32 a 35
		 */
		
		try {
			trilha = getLastFullCardReaded();
			banco = stringReaded.substring(0,4);
			agencia = stringReaded.substring(4, 8);
			conta = stringReaded.substring(8, 15);
			dig = stringReaded.substring(15, 16);

			// The user number joins digits 16-19 and 32-34; parsing through Integer drops leading
			// zeros, then the first digit d becomes character 64 + d. Example: "0012" and "345"
			// give "0012345", then "12345", and 1 maps to 65 ('A'), so CodFunc becomes "A2345".
			String user = stringReaded.substring(16, 20)
					+ stringReaded.substring(32, 35);

			user = new Integer(user).toString();

			int asciiChar = 65 + Integer.parseInt(user.charAt(0) + "") - 1;
			Character charUser = new Character((char) asciiChar);
			user = charUser.toString() + user.substring(1);

			// CodFunc is written here so verifyConditions can read the card user.
			this.codFunc = user;
			output.addSimpleObject("CodFunc").setValue(user);
			
			nivel = stringReaded.substring(20, 22);
			ref = stringReaded.substring(22, 30);
			via = stringReaded.substring(30, 32);
			algoritmo = stringReaded.substring(32, 36);
			populateOutNode(user);					
		} catch (Exception e) {
			// A parse failure is only logged at FATAL; output keeps the entries written before it.
			getServiceProvider().getLogManager().write(getClass(), ILogManager.FATAL,"", e);
		}	
		} else if(lastCard.isEmpty()){
			try {
				// An empty read sets Enter, which verifyConditions then handles like the Enter
				// key.
				output.getSimpleObject("Enter")
						.setBooleanValue(true);
			} catch (NullPointerException e) {
				output.addSimpleObject("Enter")
						.setBooleanValue(true);
			}
		} else {
			this
					.getServiceProvider()
					.getLogManager()
					.write(
							getClass(),
							ILogManager.ERROR,
							"Erro na leitura do cartão");
						writeCardMessageNotification("99");
		}		
		} else {
		getServiceProvider().getLogManager().write(getClass(),ILogManager.ERROR, "processUserCardMessage(): output nulo ou getLastCardReaded() nulo");
		}		
		
		srvProvider.getLogManager().write(this.getClass(), ILogManager.DEBUG, "FIM - processUserCardMessage().");
		
		return output;
	}

	public void validarEEnviarCics(final String senha) {
		// A whitespace-only password is not sent; the field is cleared and refocused on the event
		// thread.
		if (!"".equals(senha.trim())) {
			enviarCics(senha);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					getTfSenha().setText("");
					getTfSenha().setEnabled(true);
					getTfSenha().requestFocus();
				}
			});
		}
	}

	/**
	 * Retorna o último cartão lido pela leitora
	 * 
	 * @return a última string lida pelo teclado
	 */
	protected String getLastCardReaded() {
		return lastCardReaded;
	}

	/**
	 * Retorna a última trilha lida pelo teclado
	 * 
	 * @return a última string lida pelo teclado
	 */
	protected String getLastFullCardReaded() {
		return lastFullCardReaded;
	}

	public int sendToCics(final String user, final String userPassword)
	throws InvalidLoginException{
		// Without a credential check the user is accepted as given: output is filled and -1
		// returned.
		if(!enviarCics){
			populateOutNode(user);
			return -1;
		}
		final UserInfoBean infoBean = new UserInfoBean();
		infoBean.setUserName(user);
		infoBean.setPassword(new String(userPassword));
		try {
			// A successful check fills output and returns 0.
			getServiceProvider().getSecurityManager().checkCredentials(node,
					infoBean);
			populateOutNode(user);			
			getServiceProvider().getLogManager().write(
					getClass(),
					ILogManager.INFO,
					"Usuário " + user + " validado com sucesso.");
			return 0;
		} catch (InvalidLoginException invalidLogin) {
			// Invalid logins are rethrown so enviarCics and verifyConditions can branch on their
			// code.
			throw invalidLogin;
		} catch (final LoginException loginEx) {
			final String code = loginEx.getFwCode();
			// Other login errors become return codes: -9 for this code, and -7 otherwise, which
			// also writes RESULT=false; any other exception returns -5.
			if ("TFCACHE001".equals(code)) {
				getServiceProvider().getLogManager().write(getClass(),
							ILogManager.DEBUG,
							"FWDriver retornou um erro do tipo Estrutural.");
				return -9;
			} else {
				getServiceProvider().getLogManager().write(getClass(),
						ILogManager.DEBUG,
						"FWDriver retornou um erro do tipo Estrutural.");				
				output.addSimpleObject("RESULT").setBooleanValue(false);				
				return -7;
			}
		} catch (Exception e) {
			getServiceProvider().getLogManager().write(getClass(),
					ILogManager.ERROR,
					"Erro ao carregar o serviço GSEGIAAF",
					e);	
			return -5;
		}
	}
	
	private void populateOutNode(String user){
		// Writes the full result set; the card fields come from the last parse and may be null for
		// typed input. CodFunc is updated in place when present and added otherwise.
		output.addSimpleObject("RESULT").setBooleanValue(true);
		output.addSimpleObject("USER").setValue(user);
		output.addSimpleObject("Trilha").setValue(trilha);							
		output.addSimpleObject("Banco").setValue(banco);
		output.addSimpleObject("Agencia").setValue(agencia);
		output.addSimpleObject("Conta").setValue(conta);
		output.addSimpleObject("DIG").setValue(dig);
		output.addSimpleObject("Nivel").setValue(nivel);
		output.addSimpleObject("Ref").setValue(ref);
		output.addSimpleObject("Via").setValue(via);
		output.addSimpleObject("Algoritmo").setValue(algoritmo);
		try {
			output.getSimpleObject("CodFunc").setValue(user);
		} catch (Exception e) {
			output.addSimpleObject("CodFunc").setValue(user);
		}				
	}
	
	/**
	 * Escreve uma mensagem utilizando o LocaleManager.
	 * 
	 * @param msg1
	 *            String código da mensagem.
	 */
	public void writeCardMessageNotification(String msg1) {
		// Sends the localized text for a message code; verifyConditions and readCard pass an empty
		// code to send a blank notification.
		BradescoMessageNotification message = new BradescoMessageNotification(
				srvProvider.getLocaleManager().getArchText(msg1));
		this.getServiceProvider().getObserverManager().throwNotification(
				message);
	}

	/**
	 * Escreve uma mensagem utilizando o LocaleManager.
	 * 
	 * @param msg1
	 *            String código da mensagem.
	 */
	private void writeCardMessageNotification(String msg1, List<String> param) {
		// Same as above, with param filling the message's arguments; callers clear param
		// afterwards.
		String currentMessage = srvProvider.getLocaleManager().getArchText(
				msg1, param);
		BradescoMessageNotification message = new BradescoMessageNotification(
				currentMessage);
		this.getServiceProvider().getObserverManager().throwNotification(
				message);
	}

	/**
	 * Escreve uma mensagem pura.
	 * 
	 * @param msg1
	 *            String mensagem já formatada e traduzida
	 */
	public void writeMessageNotification(String msg1) {
		BradescoMessageNotification message = new BradescoMessageNotification(
				msg1);
		this.getServiceProvider().getObserverManager().throwNotification(
				message);
	}

	/**
	 * Escreve a mensagem msg1 e a mensagem msg2 traduzidas utilizando o
	 * LocaleManager
	 * 
	 * @param msg1
	 *            String código da mensagem 1.
	 * @param msg2
	 *            String código da mensagem 2.
	 */
	public void writeMessageNotification(String msg1, String msg2) {
		// Example: codes "145" and "140" send their two localized texts joined by one space.
		BradescoMessageNotification message = new BradescoMessageNotification(
				srvProvider.getLocaleManager().getArchText(msg1) + " "
						+ srvProvider.getLocaleManager().getArchText(msg2));
		this.getServiceProvider().getObserverManager().throwNotification(
				message);
	}

	/**
	 * Escreve a mensagem da exceção no primeiro parâmetro e a mensagem
	 * msg1 traduzida utilizando o LocaleManager
	 * 
	 * @param exc1
	 *            InvalidLoginException exceção.
	 * @param msg1
	 *            String código da mensagem 1.
	 */
	public void writeMessageNotification(final InvalidLoginException exc1,
			final String msg1) {

		// Pega mensagem da exceção que deve estar formatada ou null
		String text = exc1.getShortMessage();

		// Senão existir usa a mensagem normal
		if (text == null || text.trim().length() == 0) {
			text = exc1.getMessage();

			// Se ainda assim estiver em branco inicializa com uma String vazia
			if (text == null) {
				text = "";
			}
		}

		BradescoMessageNotification message = new BradescoMessageNotification(
				text + " " + srvProvider.getLocaleManager().getArchText(msg1));
		this.getServiceProvider().getObserverManager().throwNotification(
				message);
	}
	
	/**
	 * Escreve somente a mensagem da exceção.
	 * 
	 * @param iLEx
	 *            InvalidLoginException exceção.
	 */
	public void writeMessageNotification(final InvalidLoginException iLEx) {

		// Pega mensagem da exceção que deve estar formatada ou null
		String text = iLEx.getShortMessage();

		// Senão existir usa a mensagem normal
		if (text == null || text.trim().length() == 0) {
			text = iLEx.getMessage();

			// Se ainda assim estiver em branco inicializa com a mensagem padrão
			if (text == null || text.trim().length() == 0) {
				text = srvProvider.getLocaleManager().getArchText(
						"147");
			}
		}

		final BradescoMessageNotification message = new BradescoMessageNotification(
				text);
		this.getServiceProvider().getObserverManager().throwNotification(
				message);
	}	
	/**
	 * Classe interna que define um documento customizado para um campo de texto,
	 * que impõe restrições para o password.
	 ***/
	public class PasswordDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;
		private int maxLenght = 8;

		/***
		 * Constructor padrao.
		 * 
		 * @param max
		 *            int
		 ***/
		public PasswordDocument(int max) {
			maxLenght = max;
		}

		@Override
		public void insertString(int offset, String str, AttributeSet attr)
				throws BadLocationException {
			// Same whole-insert refusal as UserDocument; the default cap of 8 is replaced by the
			// constructor argument.
			if ((getLength() + str.length()) > maxLenght) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			super.insertString(offset, str, attr);
		}
	}

	/***
	 * Classe de inner listener. Trata somente eventos de FocusLost.
	 ***/
	public class AuthFocusListener extends FocusAdapter {

		public void focusLost(FocusEvent e) {

			// Acts only when focus leaves the user field for Cancel or the password field; any
			// other target leaves the typed user unchecked.
			Component opposite = e.getOppositeComponent();
			String nextFocusComponent = opposite != null ? opposite.getName() : null;
			if (nextFocusComponent != null
					&& (nextFocusComponent.equals("btnCancelar") || nextFocusComponent
							.equals("txtSenha"))) {
				if (getTfUser().getText().trim().equals("")) {
					// A blank user counts as Enter when allowed; otherwise CodFunc is blanked and
					// verification is not run.
					if (enterPermitted) {
						getServiceProvider().getLogManager().write(getClass(),
								ILogManager.DEBUG,
								"Action Performed Digitado o <ENTER>.");
						output.addSimpleObject("Enter")
								.setBooleanValue(true);
						closeDialog();
						return;
					}

					try {
						output.getSimpleObject("CodFunc")
								.setValue("");
					} catch (NullPointerException ex) {
						output.addSimpleObject("CodFunc")
								.setValue("");
					}
				} else {
					// This listener is attached only without a reader, so useCard is false here
					// and the upper-cased text becomes CodFunc.
					if (!useCard) {
						try {
							output.getSimpleObject(
									"CodFunc").setValue(
									getTfUser().getText().toUpperCase());
						} catch (NullPointerException ex) {
							output.addSimpleObject(
									"CodFunc").setValue(
									getTfUser().getText().toUpperCase());
						}
					}

					boolean exit = false;
					// A false result means the user was refused: both fields are cleared and the
					// user field is refocused for another try.
					exit = verifyConditions();
					if (!exit) {
						getTfUser().setText("");
						getTfSenha().setText("");
						getTfUser().requestFocus();
					}
				}
			}
		}
	}

	public int getLocationType() {
		return 1;
	}


	public void keyPressed(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}
	
	public static Boolean getLastDigitsCtrl(){
		return lastDigitCtrl;
	}
	
	public static void setLastDigitCtrl(boolean digits){
		lastDigitCtrl = digits;
	}
	
	/**
	 * Reports the static flag driven by the reader panel's focus, shared by every instance.
	 */
	public static boolean isAuthorizationOpened(){
		return authOpened;
	}
	
	private Point getPontoDialogo() {
		return pontoDialogo;
	}

	private void setPontoDialogo(Point pontoDialog) {
		if (pontoDialog == null) {
			return;
		}

		// Limita a posição do diálogo à área permitida
		int x = pontoDialog.x;
		int y = pontoDialog.y;
		// Example: (600, -10) becomes (542, 0), while (271, 350) lies inside the range and is
		// kept.
		if (x > 542) {
			x = 542;
		} else if (x < 0) {
			x = 0;
		}

		if (y > 377) {
			y = 377;
		} else if (y < 0) {
			y = 0;
		}

		// A new Point is stored, so later changes to the argument do not move the dialog.
		pontoDialogo = new Point(x, y);
	}
	
	public void dispose(){
		// Clears the opened flag set in the constructor; closeDialog and closeDialogFail reach
		// this on the event thread.
		AuthorizationDialog.setAuthorizationOpened(false);
		// Also ends a reader thread still waiting in executaLeitor.
		stop = true;
		super.dispose();
	}
}
