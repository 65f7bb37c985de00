/*
 * Shows a small internal frame that identifies an operator from digits typed by a card reader or
 * from a user code typed by hand, and can then check a password through the security manager.
 * Reader keystrokes land on a transparent panel. When focus leaves that panel for the cancel
 * button, a waiting thread parses the 36-digit read into card fields and a CodFunc code. readCard
 * then calls verifyConditions repeatedly; it compares that code with the session user according to
 * userToAuthenticateType. Typed codes reach verifyConditions through the user field's focus
 * listener instead. Results and flags are written into the caller's output container, slow work
 * runs on background threads, and UI changes are posted to the event thread.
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
import br.com.elnoza.core.event.notificator.GlobalHotKeyManager;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.basic.BradescoLabel;
import br.com.elnoza.core.ui.beans.buttons.BradescoButton;
import br.com.elnoza.core.ui.beans.containers.BradescoPanel;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;
import br.com.elnoza.core.util.LogUtils;
import br.com.elnoza.core.windowengine.ModalWindowGlassPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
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
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Acts as its own action listener for both buttons and as the key listener of the reader panel, so
 * actionPerformed and keyReleased receive events from components built below.
 */
public class AuthorizationDialog extends BasicArchitecturalDialog implements
		IBradescoArquitecturalDialog, ActionListener, IAuthorizationManager,
		KeyListener {

	private static final long serialVersionUID = -8897043054896136050L;
	/**
	 * User code field, capped at LENGTH_USER characters; in card mode it is read-only and
	 * verifyConditions fills it from the card.
	 */
	private JFormattedTextField tfUser = null;
	private BradescoLabel lbUser = null;
	private JPasswordField tfSenha = null;
	private BradescoLabel lbSenha = null;
	private BradescoButton botaoOk = null;
	private BradescoButton botaoCancelar = null;
	/**
	 * Limits enforced by the length-capping documents: 8 password characters, 7 user-code
	 * characters, the same count of digits the card parser joins into a user code.
	 */
	private final static int LENGTH_PASSWORD = 8;
	private final static int LENGTH_USER = 7;

	private IDataServiceNode node = null;
	private IServiceProvider srvProvider = null;
	/**
	 * Fixed size applied to both the frame and its inner panel.
	 */
	private final static Dimension DIM_DLG = new Dimension(250, 73);
	/**
	 * Kept in a field so removeListeners can detach the same instance that addListeners attached.
	 */
	private DocumentListenerImpl dl = new DocumentListenerImpl();
	private UserInfoBean userInfo = null;
	private String titleMessage = null;
	private boolean initialized = false;
	/**
	 * Set by cancel, ESC and closeDialog; once removeLeitor turns true, the reader's waiting
	 * thread checks this and returns without parsing the read.
	 */
	private boolean stop = false;

	/**
	 * Selects the identity rule in verifyConditions: 0 requires the session user, 1 requires
	 * someone else, 2 accepts anyone, 3 requires userId; any other value ends the check with no
	 * result written.
	 */
	private int userToAuthenticateType = 0;
	private String userId = null;
	/**
	 * 1 means a password step follows the user code and is checked by sendToCics; any other value
	 * accepts the code alone and writes RESULT directly.
	 */
	private int authenticationType = 0;
	/**
	 * True when the user code comes from the reader panel rather than from typing.
	 */
	private boolean useCard = Boolean.FALSE;
	/**
	 * Caller's container; it carries enterPermitted in and RESULT, USER, CodFunc, cancel, Enter,
	 * TAB, the level keys and the card fields out.
	 */
	private IContainerObject output = null;
	/**
	 * When true, an Enter or a move to cancel with nothing read or typed closes the frame and
	 * reports Enter (or TAB) instead of demanding a user.
	 */
	private boolean enterPermitted = Boolean.FALSE;
	/**
	 * Both buffers receive the same digits; the first is snapshot for parsing, the second is kept
	 * whole as the Trilha value.
	 */
	private StringBuffer stringReaded = new StringBuffer();
	private StringBuffer fullStringReaded = new StringBuffer();
	/**
	 * Digits seen since executaLeitor last armed the reader; 36 or more marks a complete read and
	 * lets the reader panel give up focus.
	 */
	private int digitos = 0;
	private static boolean lastDigitCtrl = false;
	/**
	 * Static and shared by every instance: true while a reader panel holds focus, cleared when a
	 * read ends or any frame is disposed.
	 */
	private static boolean authOpened = false;
	/**
	 * Snapshot of the buffer taken at 36 or more digits, or on Shift or Enter;
	 * processUserCardMessage parses this, not the live buffer.
	 */
	private String lastCardReaded;
	private String lastFullCardReaded;
	/**
	 * Message key deferred to readCard's finally block, with param as its arguments; an empty
	 * string means nothing is pending.
	 */
	private String messageReturn = "";
	private JPanel painelLeitor = null;
	private List<String> param = new ArrayList<String>();
	/**
	 * Full digit string of the last read, copied into output as Trilha when a user is accepted.
	 */
	private String trilha = null;
	/**
	 * Top-left corner of the frame; replaced only by a clamped, non-null position from
	 * setPontoDialogo.
	 */
	private Point pontoDialogo = new Point(271, 377);
	private static final Point POSICAO_PADRAO = new Point(271, 377);
	/**
	 * Card fields set by processUserCardMessage and copied into output on acceptance; they keep
	 * the previous read's values until a new 36-digit read replaces them.
	 */
	private String banco = null;
	private String conta = null;
	private String agencia = null;
	private String dig = null;
	private String nivel = null;
	private String ref = null;
	private String via = null;
	private String algoritmo = null;
	/**
	 * Hand-off signal written on the event thread and polled by the reader's waiting thread;
	 * volatile so the polling loop sees the change.
	 */
	volatile boolean removeLeitor;
	/**
	 * Set when a card is processed with enterPermitted; the reader panel's next empty move to
	 * cancel consumes it instead of reporting Enter.
	 */
	private boolean cardPassed;

	public AuthorizationDialog(IDataServiceNode argNode,
			IServiceProvider service, int newUserToAuthenticateType,
			String newUserId, int newAuthenticationType, boolean newUseCard,
			IContainerObject newOutput, boolean enterPermitted, Point position)
			throws BradescoBranchException {
		// Any failure here, including a null output, is rethrown as the framework exception with
		// the original as its cause.
		try {
			setServiceProvider(service);
			node = argNode;
			userToAuthenticateType = newUserToAuthenticateType;
			userId = newUserId;
			authenticationType = newAuthenticationType;
			useCard = newUseCard;
			output = newOutput;
			this.enterPermitted = enterPermitted;
			// Clamps the requested position; the shorter constructor passes the default point.
			this.setPontoDialogo(position);
			// Written before initialize, which removes only the per-attempt keys, so the flag is
			// still there when processUserCardMessage reads it back.
			output.addSimpleObject("enterPermitted").setBooleanValue(
					enterPermitted);
			initialize();
		} catch (Exception e) {
			throw new BradescoBranchException("",
					"Erro na construção do diálogo", new Vector(), e);
		}
	}

	public AuthorizationDialog(IDataServiceNode argNode,
			IServiceProvider service, int newUserToAuthenticateType,
			String newUserId, int newAuthenticationType, boolean newUseCard,
			IContainerObject newOutput, boolean enterPermitted)
			throws BradescoBranchException {
		this(argNode, service, newUserToAuthenticateType, newUserId,
				newAuthenticationType, newUseCard, newOutput, enterPermitted,
				POSICAO_PADRAO);
	}

	/**
	 * Builds the frame. It first clears per-attempt results so a reused output container does not
	 * carry a previous cancel, Enter, CodFunc, RESULT or Trilha into this run.
	 */
	public void initialize() throws BradescoBranchException {
		setLastCardReaded(null);
		this.stringReaded = new StringBuffer();
		this.fullStringReaded = new StringBuffer();

		// getSimpleObject returns null for an absent key, so each key is checked before removal.
		if (this.output.getSimpleObject("cancel") != null)
			this.output.removeDataObject("cancel");
		if (this.output.getSimpleObject("Enter") != null)
			this.output.removeDataObject("Enter");
		if (this.output.getSimpleObject("CodFunc") != null)
			this.output.removeDataObject("CodFunc");
		if (this.output.getSimpleObject("RESULT") != null)
			this.output.removeDataObject("RESULT");
		if (this.output.getSimpleObject("Trilha") != null)
			this.output.removeDataObject("Trilha");

		// Each activation keeps the user field disabled in card mode; otherwise the field is
		// enabled and focused so typing can start at once.
		addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameActivated(InternalFrameEvent e) {
				if (useCard) {
					getTfUser().setEnabled(false);
				} else {
					getTfUser().setEnabled(true);
					getTfUser().requestFocus();
				}
			}
		});



		BradescoPanel panel;

		lbSenha = new BradescoLabel();
		lbSenha.setBounds(new Rectangle(30, 36, 80, 21));
		lbSenha.setTextId("Senha:");
		lbSenha.setAlignment(SwingConstants.CENTER);

		lbUser = new BradescoLabel();
		lbUser.setBounds(new Rectangle(30, 10, 80, 21));
		lbUser.setTextId("Usuário:");
		lbUser.setAlignment(SwingConstants.CENTER);

		panel = new BradescoPanel();
		// Null layout: every child is placed by its own setBounds rectangle, so moving a field
		// means editing its Rectangle.
		panel.setLayout(null);
		panel.setSize(getDialogDimSize());
		
		panel.add(lbUser, null);

	    // The password label and field are added only when authenticationType is 1; in other modes
	    // the user code alone decides the outcome.
	    if (this.authenticationType == 1) {
	      panel.add(this.lbSenha, null);
	    }
	      panel.add(getTfUser(), null);
	    if (this.authenticationType == 1) {
	      panel.add(getTfSenha(), null);
	    }
	    
		panel.add(getBotaoCancelar(), null);

		// The frame's own close control does nothing; the frame ends only through cancel, Enter
		// handling or a finished check.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		this.setBorder(BorderFactory.createLineBorder(Color.darkGray, 3));
		this.setResizable(false);
		this.setSize(getDialogDimSize());
		this.setLocation(this.getPontoDialogo());

		// In card mode the reader panel is added and armed before the main panel.
		if (this.useCard)
			this.executaLeitor();

		this.add(panel);

		
        // ESC is bound on key release in WHEN_IN_FOCUSED_WINDOW scope and calls cancel(), so it
        // works whichever child has focus; the frame reuses the panel's action map.
        ActionMap am = panel.getActionMap();
		am.put("escape", new AbstractAction() {
			private static final long serialVersionUID = 7920583750168079833L;
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});
		this.setActionMap(am);
		
		InputMap map = panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		if (map != null) {
			map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "escape");
			panel.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, map);
		}
		
		// Listeners are attached last, once every component they reference exists.
		addListeners();
	}

	/**
	 * Records a cancel with an empty CodFunc and closes; setting stop and removeLeitor first
	 * releases the reader's waiting thread so it exits without parsing.
	 */
	public void cancel() {
		getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG,"ActionPerformed Digitado o <ESC>.");
		stop = true;
		removeLeitor = true;
		
		// An absent key makes getSimpleObject return null, and the resulting NullPointerException
		// is caught to add the key instead; the same idiom recurs throughout the class.
		try {
			output.getSimpleObject("cancel").setBooleanValue(true); 
		} catch (NullPointerException e1) {
			output.addSimpleObject("cancel").setBooleanValue(true);
		}
		try {
			output.getSimpleObject("CodFunc").setValue("");
		} catch (NullPointerException e2) {
			output.addSimpleObject("CodFunc").setValue("");
		}
		this.closeDialog();
	}
	
	private JFormattedTextField getTfUser() {
		if (tfUser == null) {

			this.tfUser = new JFormattedTextField();
			this.tfUser.setBounds(new Rectangle(100, 10, 120, 21));
			this.tfUser.setDocument(new UserDocument(LENGTH_USER));
			this.tfUser.setName("txtUser");
			this.tfUser.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW,
					getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW));

			// In card mode the text is set in code by verifyConditions, so the field is read-only
			// and gets no focus listener; otherwise leaving it runs the user check in
			// AuthFocusListener.
			if (this.useCard) {
				tfUser.setEditable(false);
			} else {
				tfUser.addFocusListener(new AuthFocusListener());
			}
		}
		return this.tfUser;
	}

	/**
	 * Lazily builds the invisible panel that receives reader keystrokes through keyReleased; its
	 * focus handling decides when a read has ended.
	 */
	private JPanel getPainelLeitor() {
		if (painelLeitor == null) {
			painelLeitor = new JPanel();
			painelLeitor.setVisible(true);
			painelLeitor.setOpaque(false);

			painelLeitor.addKeyListener(this);
			painelLeitor.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					LogUtils.debug(AuthorizationDialog.class,
							"Painel Leitor - Auth. Dialog ganhou foco");
					authOpened = true;
				}

				public void focusLost(FocusEvent e) {
					LogUtils.debug(AuthorizationDialog.class,
							"Painel Leitor - Auth. Dialog vai perder foco");
					ILogManager logger = getServiceProvider().getLogManager();
					// Until 36 digits have arrived the panel asks for focus back, so a stray focus
					// change cannot cut a read short.
					if (digitos < 36) {
						e.getComponent().requestFocusInWindow();
						LogUtils.debug(AuthorizationDialog.class,
								"Force request focus to "
										+ e.getComponent() + "");
					}
					Component componentFocusHolder = e.getOppositeComponent();
					if (componentFocusHolder != null) {

						// Focus taken by the modal glass pane is reclaimed at once.
						if (e.getOppositeComponent() instanceof ModalWindowGlassPane) {
							painelLeitor.requestFocusInWindow();
						}
						try {
							// Focus reaching the cancel button after at least one digit ends the
							// read: removeLeitor releases the waiting thread, which parses the
							// snapshot.
							if ("btnCancelar".equals(componentFocusHolder
									.getName()) && digitos > 0) {
								authOpened = false;
								removeLeitor = true;
							} else if ("btnCancelar".equals(componentFocusHolder
									.getName()) && enterPermitted && digitos == 0) {

								// Reached on a move to cancel with enterPermitted and no digits.
								// Right after a processed card (cardPassed) the move is consumed
								// once; otherwise it is reported as Enter, or as TAB when the
								// global hot-key manager last saw Tab, and the frame closes.
								if(cardPassed) {
									cardPassed = false;
								} else {
								
									logger.write(getClass(), ILogManager.DEBUG,
										"Action Performed Digitado o <ENTER>.");

									int lastKeyCode = GlobalHotKeyManager.getInstance().getLastKeyCodeTyped();
								
									if (lastKeyCode == KeyEvent.VK_TAB) {
									  output.addSimpleObject("TAB").setBooleanValue(true);
									} else {
									  output.addSimpleObject("Enter").setBooleanValue(true);
									}
									closeDialog();
								}
							}
						} catch (NullPointerException exc) {
							// A NullPointerException during this handling is only logged, so focus
							// loss never propagates an error.
							logger.write(getClass(), ILogManager.INFO,
									"Erro ao executar a perda de foco");
						}
					} else {
						logger.write(getClass(), ILogManager.INFO,
								"Perdeu foco para fora do Terminal Financeiro");
					}
				}
			});

		}
		return painelLeitor;
	}

	/**
	 * Lazily builds the password field, disabled until a user has been accepted;
	 * invokeLaterTfSenha enables it.
	 */
	private JPasswordField getTfSenha() {
		if (tfSenha == null) {

			this.tfSenha = new JPasswordField(LENGTH_PASSWORD) {
				@Override
				protected void processFocusEvent(FocusEvent e) {
					if (e.getOppositeComponent() instanceof ModalWindowGlassPane) {
						super.processFocusEvent(e);
						return;
					}

					if (!e.isTemporary()) {
						if (AuthorizationDialog.this.getBotaoOk().isEnabled()) {
							if (e.getOppositeComponent() != null
									&& "btnCancelar".equals(e.getOppositeComponent().getName())) {
								executeValidation();
							}
						}
						super.processFocusEvent(e);
					}
				}
			};

			this.tfSenha.setName("txtSenha");

			this.tfSenha.setBounds(new Rectangle(100, 36, 120, 21));
			// Capped at LENGTH_PASSWORD by the same length-limiting document the user field uses.
			this.tfSenha.setDocument(new UserDocument(LENGTH_PASSWORD));
			this.tfSenha.setEnabled(false);
			// If focus escapes to the glass pane, the field takes it back.
			this.tfSenha.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					if (e.getOppositeComponent() instanceof ModalWindowGlassPane) {
						e.getComponent().requestFocusInWindow();
					}
				}
			});

		}
		return this.tfSenha;
	}

	/**
	 * Stays disabled until setEnabledButtonOk sees a non-empty password; tfSenha's focus handler
	 * checks this state before submitting.
	 */
	private JButton getBotaoOk() {
		if (botaoOk == null) {

			this.botaoOk = new BradescoButton();
			this.botaoOk.setBounds(new Rectangle(30, 65, 90, 21));
			this.botaoOk.setTextId("OK");
			this.botaoOk.setName("btnOK");
			this.botaoOk.setEnabled(false);
		}
		return this.botaoOk;
	}

	private JButton getBotaoCancelar() {
		if (botaoCancelar == null) {

			botaoCancelar = new BradescoButton();
			botaoCancelar.setBounds(new Rectangle(130, 260, 90, 21));
			botaoCancelar.setTextId("Cancelar");
			botaoCancelar.setName("btnCancelar");
			// Whenever the cancel button gains focus it hands focus straight back to the reader
			// panel, if one exists; the reader panel's focusLost uses that move to detect the end
			// of a read.
			botaoCancelar.addFocusListener(new FocusListener() {
				public void focusGained(FocusEvent e) {
					if (painelLeitor != null) {
						painelLeitor.requestFocus();
					}
				}

				public void focusLost(FocusEvent e) {
				}
			});

		}
		return botaoCancelar;
	}

	/**
	 * Caps the text length by refusing any insert that would go past maxLength.
	 */
	public class UserDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;
		private int maxLength = 30;

		public UserDocument(int max) {
			this.maxLength = max;
		}

		public void insertString(int offset, String str, AttributeSet attr)
				throws BadLocationException {
			// The whole insert is refused with a beep, not truncated. Example: with max 7 and 6
			// characters present, pasting two gives 8 > 7, so nothing is inserted.
			if ((getLength() + str.length()) > maxLength) {
				Toolkit.getDefaultToolkit().beep();
			} else {
				super.insertString(offset, str, attr);
			}
		}
	}

	/**
	 * Keeps the OK button in step with the password after every insert or removal; attribute
	 * changes are ignored.
	 */
	private class DocumentListenerImpl implements DocumentListener {
		public DocumentListenerImpl() {

		}

		public void changedUpdate(DocumentEvent event) {
		}

		public void insertUpdate(DocumentEvent event) {
			setEnabledButtonOk();
		}

		public void removeUpdate(DocumentEvent event) {
			setEnabledButtonOk();
		}
	}

	private void setEnabledButtonOk() {
		if (getTfSenha().getPassword().length == 0) {
			getBotaoOk().setEnabled(false);
		} else {
			getBotaoOk().setEnabled(true);
		}


	}

	public IServiceProvider getServiceProvider() {
		return srvProvider;
	}

	public void setServiceProvider(IServiceProvider argSrvProvider) {
		srvProvider = argSrvProvider;
	}

	/**
	 * Wires both buttons to actionPerformed and the password document to the OK toggle;
	 * removeListeners undoes these so a closing frame stops reacting.
	 */
	private void addListeners() {
		getTfSenha().getDocument().addDocumentListener(dl);
		getBotaoOk().addActionListener(this);
		getBotaoCancelar().addActionListener(this);

		// Focus given to the frame itself is forwarded to the reader panel, which is created here
		// if it does not exist yet.
		this.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				super.focusGained(e);
				getPainelLeitor().requestFocus();
			}
		});

		this.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				LogUtils.debug(AuthorizationDialog.class, "Dialog visivel");
				setVisible(true);
				if (painelLeitor != null) {
					painelLeitor.setVisible(true);
				}
			}

			@Override
			public void componentHidden(ComponentEvent e) {
				LogUtils.debug(AuthorizationDialog.class,
						"Dialog não visivel");
			}
		});
	}

	/**
	 * Also strips every focus listener from the cancel button, including its redirect to the
	 * reader panel, so a focus move while closing no longer bounces back.
	 */
	private void removeListeners() {
		getTfSenha().getDocument().removeDocumentListener(dl);
		getBotaoOk().removeActionListener(this);
		getBotaoCancelar().removeActionListener(this);

		FocusListener[] focusListeners = getBotaoCancelar()
				.getFocusListeners();
		for (FocusListener focusListener : focusListeners) {
			getBotaoCancelar().removeFocusListener(focusListener);
		}

	}

	/**
	 * Callable from worker threads. It flags stop and removeLeitor so the reader's waiting thread
	 * returns, then publishes an empty message notification and detaches listeners. Finally it
	 * posts dispose to the event thread through invokeLater.
	 */
	public void closeDialog() {
		LogUtils.info(this, "Chamado closeDialog");
		stop = true;
		removeLeitor = true;
		BradescoMessageNotification message = new BradescoMessageNotification(
				"");
		getServiceProvider().getObserverManager().throwNotification(message);
		removeListeners();

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dispose();
			}
		});
	}

	public void activateDialog() {
		setVisible(true);
	}

	public IDataServiceNode getNode() {
		return this.node;
	}

	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
		this
				.addInternalFrameListener(new BradescoDialogInternalFrameListener(
						listener));
	}

	public String getDialogAlias() {
		return "AuthorizationDlg";
	}

	public Dimension getDialogDimSize() {
		return DIM_DLG;
	}

	public String getDialogTitle() {
		return "Authorization Dialog";
	}

	public void openDialog() {
		setVisible(true);
	}

    /**
     * Removes only the first wrapper whose wrapped listener equals the argument; a null argument
     * does nothing.
     */
    public void removeBradescoDialogListener(IBradescoDialogWindowListener listener) {
        if (listener != null) {
            InternalFrameListener[] list = this.getInternalFrameListeners();

            for (int i = 0; i < list.length; i++) {
                if (list[i] instanceof BradescoDialogInternalFrameListener) {
                    BradescoDialogInternalFrameListener temp = (BradescoDialogInternalFrameListener) list[i];

                    if (listener.equals(temp.getBradescoDialogListener())) {
                        this.removeInternalFrameListener(list[i]);
                        break;
                    }
                }
            }
        }
    }

	public void setDataFromDataService(IDataServiceNode argNode) {
		this.node = argNode;
	}

	public void setDataToDataService(IDataServiceNode argNode) {
		this.node = argNode;
	}

	/**
	 * OK submits the password; the cancel button only logs here.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource().equals(botaoOk)) {
			getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG, "Authorization Dialog: Executada ação de validação");
			executeValidation();
		} else if (event.getSource().equals(botaoCancelar)) {
			getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG, "Authorization Dialog: Executada ação de cancelamento");
		}
	}

	/**
	 * Shared entry for OK and for tabbing out of the password field. Without a non-blank CodFunc,
	 * a card run or an empty user field resets CodFunc to empty and stops. Otherwise a non-empty
	 * password is checked on a new thread, off the event thread.
	 */
	private void executeValidation () {
	  
	  if (output != null) {
	    final String senha = new String(getTfSenha().getPassword());
	               String user  = new String(getTfUser().getText());
	    
	    ISimpleObject codFunc = output.getSimpleObject("CodFunc");
	    
	    if (codFunc == null || "".equals(codFunc.getValue().trim())) {
	      if (useCard || "".equals(user)) {
	        try {
	          output.getSimpleObject("CodFunc").setValue("");
	        } catch (NullPointerException e) {
	          output.addSimpleObject("CodFunc").setValue("");
	        }
	        return;
	      }
	    }
	    
	    if (senha != null && !"".equals(senha)) {
	      Thread thread = new Thread(new Runnable() {
	        public void run() {
	          validarEEnviarCics(senha);
	        }
	      }, "Validar e Enviar CICS - executeValidation");
	      thread.start();
	    }
	  }
	}

	/**
	 * UIManager looks up the look-and-feel delegate under this key instead of the default internal
	 * frame key.
	 */
	public String getUIClassID() {
		return "FixedInternalFrameUI";
	}

    /**
     * Unlike closeDialog, this leaves stop, removeLeitor and the message area untouched; it only
     * detaches listeners and disposes on the event thread.
     */
    private void closeDialogFail() {
        removeListeners();

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                dispose();
            }
        });
    }

    public UserInfoBean getUserInfo() {
        return this.userInfo;
    }

    public String getTitleMessage() {
        return this.titleMessage;
    }

    public void setTitleMessage(String titleMessage) {
        this.titleMessage = titleMessage;
    }

    /**
     * Submits the current password on a new thread, but only when authenticationType is 1 and the
     * password is non-empty.
     */
    public void calculateSend() {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                String senha = new String(getTfSenha().getPassword());
                if (1 == authenticationType && senha != null
                        && !"".equals(senha)) {
                    validarEEnviarCics(senha);
                }
            }
        }, "Validar e Enviar CICS - calculateSend");
        thread.start();
    }

    /**
     * Runs on a worker thread: disables the password field, checks the credentials and closes on
     * success. A nonzero return, such as -5 from an unexpected error, reopens the password field
     * and shows message 147. Login exceptions are handled by their framework code below.
     */
    public void enviarCics(final String senha) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                getTfSenha().setEnabled(false);
            }
        });
        try {
            // The typed code is upper-cased before the check, in the same way AuthFocusListener
            // upper-cases CodFunc.
            String user = getTfUser().getText().toUpperCase();
            int retorno = sendToCics(user, senha);
            if (retorno == 0) {
                closeDialog();
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getTfSenha().setText("");
                        getTfSenha().setEnabled(true);
                        getTfSenha().requestFocus();
                    }
                });
                writeCardMessageNotification("147");
            }
        } catch (InvalidLoginException invalidLogin) {

            String code = invalidLogin.getFwCode();

            // These two codes clear both fields and lastCardReaded; card mode re-arms the reader,
            // typed mode re-enables the user field. sendToCics maps TFCACHE001 onto GSEG0055, so
            // that case also lands here.
            if ("GSEG0055".equals(code) || "GSEG0056".equals(code)) {

                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG, "Usuário não encontrado");
                        getTfSenha().setText("");
                        getTfUser().setText("");
                        lastCardReaded = "";
                        getTfSenha().setEnabled(false);
                    }
                });

                if (useCard) {
                    writeMessageNotification(invalidLogin);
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

            } else if ("GSEG0045".equals(code)) {

                // Handled like the branch above, except that card mode also disables OK before
                // re-arming the reader.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG, "Senha de usuário expirada.");
                        getTfSenha().setText("");
                        getTfUser().setText("");
                        getTfSenha().setEnabled(false);
                    }
                });
                if (useCard) {
                    writeMessageNotification(invalidLogin);

                    getBotaoOk().setEnabled(false);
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

                // Same reset, plus CodFunc is emptied on the event thread; the message is shown
                // before the reader or the user field is re-armed.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG, "Chave de usuário bloqueada.");
                        getTfSenha().setText("");
                        getTfUser().setText("");
                        getTfSenha().setEnabled(false);
                        output.getSimpleObject("CodFunc").setValue("");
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

                // Only the password is cleared and refocused, so the accepted user stays and can
                // retry; sendToCics raises this code for every LoginException other than
                // TFCACHE001.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG, "Senha de usuário incorreta.");
                        getTfSenha().setText("");
                        getTfSenha().setEnabled(true);
                        getTfSenha().requestFocus();
                    }
                });

                writeMessageNotification("Senha de usuário incorreta.");

            } else if ("GSEG0073".equals(code)) {
                // Ends the attempt as a cancel with empty CodFunc and closes through
                // closeDialogFail.
                if (output != null) {
                    getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG, "Ticket de Segurança inválido.");
                    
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
                this.closeDialogFail();

            } else {
                // Every other code is treated like the branch above, with the message shown first.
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
                this.closeDialogFail();
            }
        }
    }

    /**
     * Moves from identification to password entry on the event thread: shows the accepted code
     * read-only, then enables and focuses an empty password field.
     */
    public void invokeLaterTfSenha(final String user) {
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

    /**
     * Calls verifyConditions on a new thread until it returns true, running the next pass at once
     * after each false. The finally block shows a deferred messageReturn with its param list and
     * then clears both, or else publishes an empty message, replacing any message shown during the
     * checks.
     */
    public void readCard() {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    boolean exit = false;
                    while (exit == false) {
                        exit = verifyConditions();
                    }
                } catch (ActionIllegalArgumentNotResumableException e) {
                    getServiceProvider().getLogManager().write(getClass(),
                            ILogManager.ERROR,
                            "Erro ao executar a ação readUserCard.", e);

                } finally {

                    if (!messageReturn.equals("")) {
                        writeCardMessageNotification(messageReturn, param);
                        messageReturn = "";
                        param.clear();
                    } else {
                        writeCardMessageNotification("");
                    }
                }
            }
        }, "ReadCard");
        thread.start();
    }

    /**
     * Arms the reader: stretches the reader panel over the whole frame, adds it and focuses it,
     * then shows any pending messageReturn. It also resets param, digitos and the last snapshot so
     * a new read starts clean. Clearing stop lets the next release of removeLeitor be processed.
     */
    private void executaLeitor() {
        srvProvider.getLogManager().write(getClass(), ILogManager.INFO, "INICIO - executaLeitor().");
        
        getPainelLeitor().setBounds(0, 0, this.getWidth(),
                this.getHeight());
        this.add(getPainelLeitor());
        getPainelLeitor().setFocusable(true);
        getPainelLeitor().requestFocus();

        if (!messageReturn.equals("")) {
            writeCardMessageNotification(messageReturn, param);
        }
        // param is cleared here, so a caller that defers a message must add to param after calling
        // this method, as verifyConditions does.
        param.clear();

        stop = false;

        digitos = 0;
        this.setLastCardReaded(null);


        if (initialized == false) {
            // Each call starts a thread that polls every 100 ms until removeLeitor becomes true.
            // If stop is set by then (cancel, ESC, closeDialog), the thread returns without
            // touching output. Otherwise it parses the buffered read and starts readCard. It
            // clears removeLeitor before starting readCard, so the next arming waits again.
            new Thread(new Runnable() {
                public void run() {
                    while (!removeLeitor) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException exc) {
                        }
                    }

                    if (stop)
                        return;

                    // The buffers are reset only after keyReleased took its snapshot into
                    // lastCardReaded, which is what processUserCardMessage parses.
                    stringReaded = new StringBuffer();
                    fullStringReaded = new StringBuffer();

                    processUserCardMessage(output);

                    initialized = false;
                    removeLeitor = false;

                    readCard();
                }
            }, "RemoveLeitor").start();
        }
        srvProvider.getLogManager().write(getClass(), ILogManager.INFO, "FIM - executaLeitor().");
    }

    /**
     * Only digit keys are counted. Each digit goes into both buffers, and from the 36th digit on
     * every digit release refreshes the snapshot. Example: a 43-digit read is snapshot at 36 and
     * again at each later digit through 43.
     */
    public void keyReleased(KeyEvent event) {
        if (Character.isDigit(event.getKeyChar())) {
            this.stringReaded.append(event.getKeyChar());
            this.fullStringReaded.append(event.getKeyChar());
            this.digitos++;
            srvProvider.getLogManager().write(getClass(), ILogManager.DEBUG,"Método KeyReleased - digitados " + this.digitos 	+ " caracteres!");
            if (this.digitos >= 36) {
                this.setLastCardReaded(stringReaded.toString());
                this.setLastFullCardReaded(fullStringReaded.toString());
            }

        } else if (event.getKeyCode() == KeyEvent.VK_ENTER
                && this.enterPermitted && this.digitos == 0) {
            // Enter with enterPermitted and no digits closes the frame without writing Enter or a
            // result.
            srvProvider.getLogManager().write(getClass(), ILogManager.DEBUG,"Released o <ENTER>. Count digitos = " + this.digitos);

            this.setLastCardReaded(stringReaded.toString());
            this.setLastFullCardReaded(fullStringReaded.toString());

            this.removeKeyListener(this);
            this.closeDialog();

        } else if (event.getKeyCode() == KeyEvent.VK_SHIFT) {
            // Shift snapshots whatever has been buffered, or clears the snapshot when nothing has.
            String tmp = stringReaded.toString();
            int size = tmp.length();
            if (size != 0) {
                this.setLastCardReaded(stringReaded.toString());
                this.setLastFullCardReaded(fullStringReaded.toString());
            } else {
                this.setLastCardReaded(null);
                this.setLastFullCardReaded(null);
            }
        } else if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
            // ESC marks cancel and clears the snapshot; stop is set so the waiting thread,
            // released by closeDialog's removeLeitor, returns without parsing.
            srvProvider.getLogManager().write(getClass(), ILogManager.DEBUG,"Digitado o <ESC>.");
            
            try {
                output.getSimpleObject("cancel").setBooleanValue(true);
            } catch (NullPointerException e) {
                output.addSimpleObject("cancel").setBooleanValue(true);
            }
            this.setLastCardReaded(null);
            this.setLastFullCardReaded(null);

            removeLeitor = false;
            stop = true;

            this.closeDialog();

        } else if (event.getKeyCode() == KeyEvent.VK_A) {
            // A or Backspace discards the buffered digits but leaves the digit count as it is.
            this.stringReaded = new StringBuffer();
            this.fullStringReaded = new StringBuffer();
        } else if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            this.stringReaded = new StringBuffer();
            this.fullStringReaded = new StringBuffer();
        }
    }


    protected void setLastCardReaded(String value) {
        this.lastCardReaded = value;
    }

    protected void setLastFullCardReaded(String value) {
        this.lastFullCardReaded = value;
    }

    /**
     * Decides the outcome from the CodFunc in output, the session user and userToAuthenticateType.
     * It returns true when this pass is finished (accepted, re-armed or closed) and false when the
     * caller should retry. A set cancel or Enter flag closes the frame at once.
     */
    public boolean verifyConditions() {
        getServiceProvider().getLogManager().write(getClass(), ILogManager.INFO,"INICIO - Método verifyConditions()");
        writeCardMessageNotification("");
        boolean exit = false;
        
        String userIdSession = srvProvider.getSecurityManager().getUserInfo()
                .getUserName();

        ISimpleObject cancel = output.getSimpleObject("cancel");
        ISimpleObject enter = output.getSimpleObject("Enter");
        ISimpleObject codFunc = output.getSimpleObject("CodFunc");

        
        if (cancel != null)
            getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG, "Authorization Dialog: cancel = " + cancel.getBooleanValue());
        if (enter != null)
            getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG,"Authorization Dialog: enter = " + enter.getBooleanValue());
        if (codFunc != null)
            getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG,
                                         "Authorization Dialog: codFunc = " + codFunc.getValue().trim());
        else 
            getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG,
            "Authorization Dialog: codFunc NULO ");

        if (cancel != null && cancel.getBooleanValue()) {
            this.closeDialog();
            return true;
        } else if (enter != null && enter.getBooleanValue()) {
            this.closeDialog();
            return true;
        } else if (codFunc != null) {

            String user = codFunc.getValue().trim();


            // Both sides are trimmed, but the comparison is case-sensitive.
            boolean sameUser = userIdSession.trim().equals(user);
            getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG,"Authorization Dialog: user = " + user
                    + " userIdSession = " + userIdSession.trim());
            // Type 0: only the logged-in user passes. With a password step the field opens through
            // invokeLaterTfSenha; otherwise RESULT is written and the frame closes without the
            // card fields.
            if (userToAuthenticateType == 0) {
                if (sameUser) {
                    if (authenticationType == 1) {
                        invokeLaterTfSenha(user);
                        exit = true;
                    } else {
                        output.addSimpleObject("RESULT").setBooleanValue(true);
                        this.closeDialog();
                        exit = true;
                    }
                } else if (useCard) {
                    // A different user in card mode re-arms the reader and defers message 136 with
                    // that user as argument. Typed mode shows it now and returns false, so
                    // AuthFocusListener clears the fields.
                    exit = true;
                    executaLeitor();
                    // Added after executaLeitor because that method clears param; reversing the
                    // order would lose the argument.
                    param.add(user);
                    messageReturn = "136";
                } else {
                    param.add(user);
                    writeCardMessageNotification("136", param);
                    param.clear();
                }
            } else if (userToAuthenticateType == 1) {
                // Type 1 is the reverse: the logged-in user is refused with message 139 and anyone
                // else proceeds.
                if (sameUser) {
                    if (useCard) {
                        exit = true;
                        executaLeitor();
                        param.add(user);
                        messageReturn = "139";
                    } else {
                        param.add(user);
                        writeCardMessageNotification("139", param);
                        param.clear();
                    }
                } else {
                    if (authenticationType == 1) {
                        invokeLaterTfSenha(user);
                        exit = true;
                    } else {
                        // With no password step, the code is shown in the field, and RESULT, USER,
                        // the card fields and CodFunc are all written before closing. In typed
                        // mode the card fields hold whatever the last card read left, possibly
                        // null.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                getTfUser().setText(user);
                            }
                        });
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
                        this.closeDialog();
                        exit = true;
                    }
                }
            } else if (userToAuthenticateType == 2) {
                // Type 2 accepts any user code.
                if (authenticationType == 1) {
                    invokeLaterTfSenha(user);
                    exit = true;
                } else {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            getTfUser().setText(user);
                        }
                    });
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
                    this.closeDialog();
                    exit = true;
                }
            } else if (userToAuthenticateType == 3) {
                // Type 3 accepts only the code equal to userId upper-cased; userId must be
                // non-null on this path.
                if (user.equals(userId.toUpperCase())) {
                    if (authenticationType == 1) {
                        invokeLaterTfSenha(user);
                        exit = true;
                    } else {
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                getTfUser().setText(user);
                            }
                        });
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
                        this.closeDialog();
                        exit = true;
                    }
                } else if (useCard) {
                    // Deferred like 136: readCard's finally block would wipe a message shown here.
                    exit = true;
                    executaLeitor();
                    messageReturn = "145";
                } else {
                    // Typed mode shows messages 145 and 140 joined by a space and returns false.
                    writeMessageNotification("145", "140");
                }
            } else {
                // Unknown types finish the check without writing a result.
                exit = true;
            }
        } else {
            // No CodFunc at all: card mode re-arms the reader with 311 pending. Because it is set
            // before executaLeitor, it is shown there and again by readCard's finally block. Typed
            // mode returns false.
            if (useCard) {
                messageReturn = "311";
                exit = true;
                executaLeitor();
            }
        }
        getServiceProvider().getLogManager().write(getClass(), ILogManager.INFO,"FIM - Método verifyConditions()");
        return exit;
    }

    /**
     * Parses the snapshot from keyReleased into the card fields and a CodFunc entry. It calls
     * output.reset() and re-adds enterPermitted with the value read before the reset.
     */
    private IContainerObject processUserCardMessage(IContainerObject output)
            throws ActionNotResumableException {

        // Marks that a card went through, so the reader panel's next empty move to cancel is not
        // taken as Enter.
        if (this.enterPermitted) {
            cardPassed = true;
        }
        srvProvider.getLogManager().write(getClass(), ILogManager.INFO,"INICIO - processUserCardMessage().");
        if (output != null && this.getLastCardReaded() != null
                && !this.getLastCardReaded().equals("")) {
            ISimpleObject enterPermittedObj = output
                    .getSimpleObject("enterPermitted");
            boolean enterPermitted = false;
            if (enterPermittedObj != null) {
                enterPermitted = enterPermittedObj.getBooleanValue();

            }
            output.reset();
            output.addSimpleObject("enterPermitted")
                    .setBooleanValue(enterPermitted);

            ISimpleObject cancel = output.getSimpleObject("cancel");
            ISimpleObject enter = output.getSimpleObject("Enter");
            ISimpleObject codFunc = output.getSimpleObject("CodFunc");
            if (cancel != null)
                getServiceProvider().getLogManager().write(getClass(), ILogManager.INFO, "processUserCardMessage: cancel=" + cancel.getBooleanValue());
            if (enter != null)
                getServiceProvider().getLogManager().write(getClass(), ILogManager.INFO, "processUserCardMessage: enter=" + enter.getBooleanValue());
            if (codFunc != null)
                getServiceProvider().getLogManager().write(getClass(), ILogManager.INFO, "processUserCardMessage: codFunc="
                                            + codFunc.getValue().trim());

            String lastCard = "";
            lastCard = this.getLastCardReaded();

            getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG,"processUserCardMessage: lastCard length=" + lastCard.length());

            // Reads of 43 or more digits drop the first seven and keep the next 36. Example: 45
            // digits become characters 7 to 42, exactly 36.
            if (lastCard.length() >= 43) {
                lastCard = lastCard.substring(7);
                lastCard = lastCard.substring(0, 36);

                getServiceProvider().getLogManager().write(getClass(), ILogManager.INFO,
                        "processUserCardMessage: Removido os sete dígitos inicias da trilha");
                getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG,
                        "processUserCardMessage: lastCardBcn length=" + lastCard.length());
            }

            // Only exactly 36 digits are parsed; lengths 1 to 35 or 37 to 42 reach the error
            // branch and show message 99.
            if (lastCard.length() == 36) {
                String stringReaded = lastCard;

                if ("".equals(stringReaded)) {
                    try {
                        output.getSimpleObject("cancel").setBooleanValue(true);
                    } catch (NullPointerException e) {
                        output.addSimpleObject("cancel").setBooleanValue(true);
                    }
                    throw new ActionNotResumableException(
                            "Error en la lectura");
                } else {
                    try {
                    	
                        // Digit layout: 0-3 Banco, 4-7 Agencia, 8-14 Conta, 15 DIG, 20-21 Nivel,
                        // 22-29 Ref, 30-31 Via, 32-35 Algoritmo; the user code joins 16-19 with
                        // 32-34.
                        this.trilha = this.getLastFullCardReaded();
                        this.banco = stringReaded.substring(0, 4);
                        this.agencia = stringReaded.substring(4, 8);
                        this.conta = stringReaded.substring(8, 15);
                        this.dig = stringReaded.substring(15, 16);


                        // Example: digits 16-19 "0012" and 32-34 "345" give "0012345", and the
                        // Integer round trip turns that into "12345", dropping the leading zeros.
                        String user = stringReaded.substring(16, 20)+stringReaded.substring(32, 35);
                        user = new Integer(user).toString();

                        // the first digit of the user code stands for a letter (1 = 'A')
                        int asciiChar = 65 + Integer.parseInt(user.charAt(0) + "") - 1;
                        // Continuing the example, "12345" becomes "A2345".
                        Character charUser = new Character((char) (asciiChar));
                        user = charUser.toString() + user.substring(1);

                        output.addSimpleObject("CodFunc").setValue(user);
                        this.nivel = stringReaded.substring(20, 22);
                        this.ref = stringReaded.substring(22, 30);
                        this.via = stringReaded.substring(30, 32); 
                        this.algoritmo = stringReaded.substring(32, 36);
                    } catch (Exception e) {
                        // Exceptions are logged at FATAL and swallowed; fields assigned before the
                        // failure keep their new values.
                        getServiceProvider().getLogManager().write(getClass(), ILogManager.FATAL, "", e);
                    }
                }
            } else if (lastCard.isEmpty()) {

                try {
                    if (enterPermitted)
                        output.getSimpleObject("Enter").setBooleanValue(true);
                } catch (NullPointerException e) {
                    output.addSimpleObject("Enter").setBooleanValue(true);

                }
            } else {
                getServiceProvider().getLogManager().write(getClass(), ILogManager.ERROR,
                                             "Erro na leitura do cartão");
                this.writeCardMessageNotification("99");
            }
        } else {
            // With no output or no snapshot, nothing is parsed and output is left untouched.
            getServiceProvider().getLogManager().write(getClass(),
                    ILogManager.ERROR,
                    "processUserCardMessage(): output nulo ou getLastCardReaded() nulo");
            getServiceProvider().getLogManager().write(getClass(),
                    ILogManager.ERROR,
                    "processUserCardMessage(): output : " + output);
            getServiceProvider().getLogManager().write(getClass(),
                    ILogManager.ERROR,
                    "processUserCardMessage(): getLastCardReaded: "
                            + getLastCardReaded());
        }
        srvProvider.getLogManager().write(getClass(), ILogManager.DEBUG,"FIM - processUserCardMessage().");

        return output;
    }

    /**
     * A password of only spaces is not sent; the field is cleared, re-enabled and focused for
     * another try.
     */
    public void validarEEnviarCics(final String senha) {
        if (!"".equals(senha.trim())) {
            this.enviarCics(senha);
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

    protected String getLastCardReaded() {
        return lastCardReaded;
    }

    protected String getLastFullCardReaded() {
        return lastFullCardReaded;
    }

    /**
     * Returns 0 once the security manager accepts the credentials, after writing RESULT, USER, the
     * three level keys, the card fields and CodFunc into output. Returns -5 on any unexpected
     * exception. Login failures come back as InvalidLoginException for enviarCics to act on.
     */
    public int sendToCics(String user, String userPassword)
            throws InvalidLoginException {

        UserInfoBean infoBean = new UserInfoBean();
        infoBean.setUserName(user);
        infoBean.setPassword(new String(userPassword));

        try {
            this.getServiceProvider().getSecurityManager().checkCredentials(
                    this.node, infoBean);

            output.addSimpleObject("RESULT").setBooleanValue(true);
            output.addSimpleObject("USER").setValue(user);
            ISimpleObject nivelReal = output.addSimpleObject("nivelReal");
            ISimpleObject nivelCred = output
                    .addSimpleObject("nivelCredenciado");
            ISimpleObject nivelAtual = output.addSimpleObject("nivelAtual");
            // Level keys default to "00" and are overwritten only by non-null values in the bean
            // passed to checkCredentials.
            nivelReal.setValue("00");
            nivelCred.setValue("00");
            nivelAtual.setValue("00");
            if (infoBean.getNivelReal() != null)
                nivelReal.setValue(infoBean.getNivelReal());
            if (infoBean.getNivelCredenciado() != null)
                nivelCred.setValue(infoBean.getNivelCredenciado());
            if (infoBean.getNivelAtual() != null)
                nivelAtual.setValue(infoBean.getNivelAtual());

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

            getServiceProvider().getLogManager().write(getClass(), ILogManager.INFO, "Usuário " + user + " validado com sucesso.");

            return 0;

        } catch (InvalidLoginException invalidLogin) {
            // Passed on unchanged so enviarCics sees the original code.
            throw invalidLogin;
        } catch (LoginException loginEx) {

            String code = loginEx.getFwCode();
            // TFCACHE001 is re-raised as GSEG0055 without writing RESULT. Every other login
            // failure writes RESULT false and becomes GSEG0044, the retry-password path.
            if ("TFCACHE001".equals(code)) {

                getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG, "FWDriver retornou um erro do tipo Estrutural. Falha na autenticação em modo-seguro.");

                throw new InvalidLoginException(loginEx.getShortMessage(),
                        "Usuário não encontrado", loginEx.getDetails(),
                        "GSEG0055", false, false);

            }
            getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG, "FWDriver retornou um erro do tipo Estrutural.");

            output.addSimpleObject("RESULT").setBooleanValue(false);
            throw new InvalidLoginException(loginEx.getShortMessage(),
                    "Senha inválida, digite novamente.", loginEx.getDetails(),
                    "GSEG0044", false, false);

        } catch (Exception e) {
            getServiceProvider().getLogManager().write(getClass(), ILogManager.ERROR, "Erro ao carregar o serviço GSEGIAAF", e);

            return -5;
        }
    }

    /**
     * Each writer except the last first publishes an empty high-priority notification and then the
     * text; msg1 here is a key looked up through the locale manager.
     */
    public void writeCardMessageNotification(String msg1) {
        getServiceProvider().getObserverManager().throwNotification(
                new BradescoMessageNotification("", 0, BradescoMessageNotification.MESSAGE_HIGH_PRIORITY));

        BradescoMessageNotification message = new BradescoMessageNotification(
                srvProvider.getLocaleManager().getArchText(msg1));
        getServiceProvider().getObserverManager().throwNotification(message);
    }

    /**
     * Same, with param passed as arguments to the localized text.
     */
    private void writeCardMessageNotification(String msg1, List<String> param) {
        getServiceProvider().getObserverManager().throwNotification(
                new BradescoMessageNotification("", 0, BradescoMessageNotification.MESSAGE_HIGH_PRIORITY));

        String currentMessage = srvProvider.getLocaleManager().getArchText(msg1,param);

        BradescoMessageNotification message = new BradescoMessageNotification(
                currentMessage);
        getServiceProvider().getObserverManager().throwNotification(message);
    }

    /**
     * msg1 is shown as given, not looked up.
     */
    public void writeMessageNotification(String msg1) {
        getServiceProvider().getObserverManager().throwNotification(
                new BradescoMessageNotification("", 0, BradescoMessageNotification.MESSAGE_HIGH_PRIORITY));

        BradescoMessageNotification message = new BradescoMessageNotification(
                msg1);
        getServiceProvider().getObserverManager().throwNotification(message);
    }

    /**
     * Both keys are looked up and joined with a space.
     */
    public void writeMessageNotification(String msg1, String msg2) {
        getServiceProvider().getObserverManager().throwNotification(
                new BradescoMessageNotification("", 0, BradescoMessageNotification.MESSAGE_HIGH_PRIORITY));

        BradescoMessageNotification message = new BradescoMessageNotification(srvProvider.getLocaleManager().getArchText(msg1) + " " +srvProvider.getLocaleManager().getArchText(msg2));
        getServiceProvider().getObserverManager().throwNotification(message);
    }

    /**
     * The text falls back from the short message to the exception message and then to empty,
     * followed by the localized msg1.
     */
    public void writeMessageNotification(InvalidLoginException exc1, String msg1) {
        getServiceProvider().getObserverManager().throwNotification(
                new BradescoMessageNotification("", 0, BradescoMessageNotification.MESSAGE_HIGH_PRIORITY));

        String text = exc1.getShortMessage();
        if (text == null || text.trim().length() == 0) {
            text = exc1.getMessage();
            if (text == null)
                text = "";
        }
        BradescoMessageNotification message = new BradescoMessageNotification(
                text + " " + srvProvider.getLocaleManager().getArchText(msg1));
        getServiceProvider().getObserverManager().throwNotification(message);
    }

    /**
     * Publishes no preceding empty notification. The text falls back from the short message to the
     * message, then to localized key 147 when both are blank.
     */
    public void writeMessageNotification(InvalidLoginException iLEx) {
        String text = iLEx.getShortMessage();
        if (text == null || text.trim().length() == 0) {
            text = iLEx.getMessage();
            if (text == null || text.trim().length() == 0) {
                text = srvProvider.getLocaleManager().getArchText("147");
            }
        }
        BradescoMessageNotification message = new BradescoMessageNotification(
                text);
        getServiceProvider().getObserverManager().throwNotification(message);
    }

	/**
	 * Same refusal rule as UserDocument, defaulting to LENGTH_PASSWORD.
	 */
	public class PasswordDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;

		private int maxLenght = LENGTH_PASSWORD;

		public PasswordDocument(int max) {
			this.maxLenght = max;

		}

		public void insertString(int offset, String str, AttributeSet attr)
				throws BadLocationException {
			if ((getLength() + str.length()) > maxLenght) {
				Toolkit.getDefaultToolkit().beep();
			} else {
				super.insertString(offset, str, attr);
			}
		}

	}

	/**
	 * Runs the typed-user check when the user field loses focus permanently to a named component.
	 */
	public class AuthFocusListener extends FocusAdapter {

		public void focusLost(FocusEvent e) {
			if (e.getOppositeComponent() instanceof ModalWindowGlassPane) {
				e.getComponent().requestFocusInWindow();
				return;
			}

			if (!e.isTemporary() && e.getOppositeComponent() != null) {
				String nextFocusComponent = e.getOppositeComponent().getName();

				if (nextFocusComponent != null) {

					int size = getTfUser().getText().length();
					// An empty field cannot be left for cancel unless enterPermitted is set; focus
					// is pulled back.
					if (nextFocusComponent.equals("btnCancelar") && size == 0 && !enterPermitted) {
						getTfUser().requestFocus();
					} else if (nextFocusComponent.equals("btnCancelar")
							|| nextFocusComponent.equals("txtSenha")) {

						// Blank text with enterPermitted reports Enter, or TAB when the hot-key
						// manager last saw Tab, and closes; without enterPermitted, CodFunc is set
						// to empty.
						if (getTfUser().getText().trim().equals("")) {

							if (enterPermitted) {
								getServiceProvider().getLogManager().write(
										getClass(),
										ILogManager.DEBUG,
										"Action Performed Digitado o <ENTER>.");

								int lastKeyCode = GlobalHotKeyManager.getInstance().getLastKeyCodeTyped();
									if (lastKeyCode == KeyEvent.VK_TAB) {
										output.addSimpleObject("TAB").setBooleanValue(true);
									} else {
										output.addSimpleObject("Enter").setBooleanValue(true);
									}

								closeDialog();
								return;
							}
							try {
								output.getSimpleObject("CodFunc").setValue("");
							} catch (NullPointerException ex) {
								output.addSimpleObject("CodFunc").setValue("");
							}
						} else {
							// The typed code is stored upper-cased as CodFunc for
							// verifyConditions; when that returns false, both fields are cleared
							// for a new attempt.
							if (!useCard) {
								try {
									output.getSimpleObject("CodFunc").setValue(getTfUser().getText().toUpperCase());
								} catch (NullPointerException ex) {
									output.addSimpleObject("CodFunc").setValue(getTfUser().getText().toUpperCase());
								}
							}
							boolean exit = false;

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
		}
	}

	@Override
	public int getLocationType() {
		return 1;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		LogUtils.debug(AuthorizationDialog.class, "keyPressed: " + e.getKeyChar()+"keyMask: "+KeyEvent.getKeyModifiersText(e.getModifiers()));
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	public static Boolean getLastDigitsCtrl() {
		return lastDigitCtrl;
	}

	public static void setLastDigitCtrl(boolean digits) {
		lastDigitCtrl = digits;
	}

	/**
	 * Reads the static authOpened flag, shared by every instance.
	 */
	public static boolean isAuthorizationOpened() {
		return authOpened;
	}

	public static void setAuthorizationOpened(boolean open) {
		authOpened = open;
	}

	private Point getPontoDialogo() {
		return pontoDialogo;
	}

	/**
	 * Clamps x to 0..542 and y to 0..377; null keeps the current point. Example: (600, -5) becomes
	 * (542, 0).
	 */
	private void setPontoDialogo(Point pontoDialog) {

		if (pontoDialog == null)
			return;

		int x = pontoDialog.x;
		int y = pontoDialog.y;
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

		pontoDialogo = new Point(x, y);
	}
	
    /**
     * Clears the static authOpened flag before the normal dispose, so isAuthorizationOpened
     * reports false once any frame is disposed.
     */
    public void dispose() {
        authOpened = false;
        LogUtils.debug(AuthorizationDialog.class, "dispose AuthenticationDialog.");
        super.dispose();
    }

}
