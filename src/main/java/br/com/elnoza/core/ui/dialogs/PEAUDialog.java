/*
 * Shows a borderless authorization dialog that collects a user code, typed or read from a card,
 * and optionally a password, then checks them through the security manager. The caller gets the
 * outcome only through entries of the shared output container: "RESULT", "USER", "cancel" and
 * "CodFunc". When the window opens with card use on, a background thread repeatedly launches the
 * "readUserCard" action and uses userToAuthenticateType to decide whether to ask for a password or
 * check credentials at once. Enter on the password field submits from a worker thread through
 * validarEEnviarCics and enviarCics, which turn each failure code into field resets,
 * notifications, a new card read or closing. Worker threads post every UI change with
 * SwingUtilities.invokeLater.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.actions.IActionsExecutor;
import br.com.elnoza.core.aq.dataservice.IContainerObject;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.dataservice.ISimpleObject;
import br.com.elnoza.core.aq.exceptions.ActionIllegalArgumentNotResumableException;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.InvalidLoginException;
import br.com.elnoza.core.aq.exceptions.LoginException;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.service.IAuthorizationManager;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.dataserviceImpl.IDataFactory;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogWindowListener;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.MaskFormatter;
import javax.swing.text.PlainDocument;

/**
 * <p>
 * <b>Título:</b> Descrição: Tela de Autenticação.
 * </p>
 */

public class PEAUDialog extends JDialog implements IBradescoArquitecturalDialog, IAuthorizationManager {

	/**
	 * Authentication type 0 hides the password label and field and sizes the dialog to 0x0. Type 1
	 * is the only value for which calculateSend and readCard ask for or submit a password.
	 */
	private static final int NONE_AUTHENTICATION = 0;
	private static final long serialVersionUID = -1570726867321554956L;
	/**
	 * Maximum characters accepted by the password field's UserDocument.
	 */
	private static final int LENGTH_PASSWORD = 8;
	/**
	 * Maximum characters accepted by the user field's UserDocument. It matches the seven positions
	 * of the "?******" mask.
	 */
	private static final int LENGTH_USER = 7;
	private JLabel lbDialog = new JLabel("");

	private JLabel lbUser = new JLabel();
	private JFormattedTextField tfUser = null;

	private JLabel lbSenha = new JLabel();
	private JPasswordField tfSenha = null;
	private Dimension dimension = null;
	private IDataServiceNode node = null;
	private IServiceProvider srvProvider;
	private DocumentListenerPasswordImpl dlSenha = new DocumentListenerPasswordImpl();
	/**
	 * Password mode. 0 hides the password; 1 means a password is required once a user is known.
	 * With any other value, readCard skips the password and either accepts the user directly or
	 * checks credentials with an empty password.
	 */
	private int authenticationType = 1;
	/**
	 * When true, the user field is read-only, its value comes from card reading started on window
	 * open, and some login failures start a new card read.
	 */
	private boolean useCard = true;
	/**
	 * Guards the open handlers, so only one card-reading thread is started even if an open event
	 * arrives more than once.
	 */
	private boolean dialogOpened = false;
	/**
	 * Chooses which card user readCard accepts: 0 only the session user, 1 anyone except the
	 * session user, 2 any user, 3 only userIdSpecified. Any other value logs an error and stops
	 * reading.
	 */
	private int userToAuthenticateType = 2;
	private String userIdSpecified;
	/**
	 * Container shared with the caller and with the "readUserCard" action. It must be non-null at
	 * construction, because the constructor writes to it straight away.
	 */
	private IContainerObject output = null;
	private IDataFactory dataFactory;
	private boolean enterPermitted = false;
	/**
	 * Set through setParameters. readCard's runnable copies it when the thread object is created.
	 */
	private List<String> parameters;

	/**
	 * The order of assignments matters: initialize reads useCard and authenticationType, so both
	 * must be set before it runs. The output must exist before the "enterPermitted" entry is
	 * written.
	 */
	public PEAUDialog(IDataServiceNode argNode, IServiceProvider service, int newUserToAuthenticateType,
			String newUserId, String[] newAccessProfiles, int newAuthenticationType, boolean newUseCard,
			IContainerObject newOutput, IDataFactory newDataFactory, boolean enterPermitted)
			throws BradescoBranchException {
		super();
		setTitle(getDialogAlias());
		this.useCard = newUseCard;
		this.userIdSpecified = newUserId;
		this.output = newOutput;
		this.dataFactory = newDataFactory;
		this.authenticationType = newAuthenticationType;
		this.userToAuthenticateType = newUserToAuthenticateType;
		// Publishes the flag to anyone reading the shared output container, as well as keeping it
		// in the field below.
		this.output.addSimpleObject("enterPermitted").setBooleanValue(enterPermitted);
		this.enterPermitted = enterPermitted;
		setServiceProvider(service);
		initialize();
	}

	public String getDialogAlias() {
		return "Diálogo de Alçadas";
	}

	/**
	 * The alias is a constant, so this setter has no effect.
	 */
	public void setDialogAlias(String argAlias) {

	}

	public IServiceProvider getServiceProvider() {
		return this.srvProvider;
	}

	/**
	 * Builds the fields, the absolute layout and the ESC binding, then attaches the listeners. The
	 * only checked failure is a ParseException from the mask, which is rethrown as the declared
	 * exception.
	 */
	private void initialize() throws BradescoBranchException {
		try {
			// In MaskFormatter, '?' accepts a letter and '*' accepts any character, so the mask
			// describes seven positions. The UserDocument set below also caps the text at seven
			// characters.
			MaskFormatter userMask = new MaskFormatter("?******");
			this.tfUser = new JFormattedTextField(userMask);
			this.tfUser.setBounds(100, 10, 100, 21);
			this.tfUser.setDocument(new UserDocument(LENGTH_USER));

			this.tfSenha = new JPasswordField(LENGTH_PASSWORD);
			this.tfSenha.setDocument(new UserDocument(LENGTH_PASSWORD));
			// With a card, readCard fills the user code, so typing into the field is blocked.
			if (useCard) {
				this.tfUser.setEditable(false);
			}
			// For type 0 the password is hidden. Otherwise it stays disabled until a user is
			// identified and invokeLaterTfSenha or a failure path enables it.
			if (authenticationType == NONE_AUTHENTICATION) {
				this.lbSenha.setVisible(false);
				this.tfSenha.setVisible(false);
			} else {
				this.lbSenha.setVisible(true);
				this.tfSenha.setEnabled(false);
			}
			this.lbUser.setText("Usuário:");
			this.lbSenha.setText("Senha:");
			// The window manager cannot close the dialog. It is left only through the ESC handling
			// or the login outcomes, which dispose it.
			setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			JPanel main = new JPanel(new BorderLayout());
			main.setOpaque(true);
			JPanel centerPanel = new JPanel();
			// No layout manager is used, so every component below depends on its explicit
			// setBounds.
			centerPanel.setLayout(null);

			this.lbDialog.setBounds(10, 20, 200, 21);

			this.lbUser.setBounds(21, 11, 100, 21);
			this.tfUser.setBounds(100, 10, 110, 21);
			this.tfUser.setText("");

			this.lbSenha.setBounds(21, 40, 100, 21);
			this.tfSenha.setBounds(100, 36, 110, 21);
			this.tfSenha.setText("");
			// This listener on the password field handles Enter submission and ESC cancellation
			// while the field has focus.
			this.tfSenha.addKeyListener(new PEAUKeyListener());

			centerPanel.add(lbDialog);
			centerPanel.add(lbSenha);
			centerPanel.add(lbUser);
			centerPanel.add(tfSenha);
			centerPanel.add(tfUser);
			centerPanel.setBorder(new LineBorder(new Color(87, 89, 74), 3));

			main.add(centerPanel, BorderLayout.CENTER);
			main.setSize(230, 73);
			setSize(230, 73);
			setLocation(271, 470);
			setContentPane(main);

			// Without authentication the dialog shrinks to 0x0, so it takes no screen space while
			// card reading runs.
			if (authenticationType == NONE_AUTHENTICATION) {
				dimension = new Dimension(0, 0);
				setSize(dimension);
			}
			// This must happen before the dialog becomes displayable; setUndecorated fails on a
			// displayable window, which is why it sits in the constructor path before openDialog.
			setUndecorated(true);
			ActionMap am = main.getActionMap();
			// ESC marks the output as cancelled and clears CodFunc before closing. If output is
			// null, only the log line runs and the dialog stays open.
			am.put("escape", new AbstractAction() {
				private static final long serialVersionUID = 7920583750168079833L;

				public void actionPerformed(ActionEvent e) {
					getServiceProvider().getLogManager().write(this.getClass(), ILogManager.DEBUG,
							"ActionPerformed escape.");
					if (output != null) {
						getServiceProvider().getLogManager().write(this.getClass(), ILogManager.DEBUG,
								"ActionPerformed Digitado o <ESC>.");
						output.addSimpleObject("cancel").setBooleanValue(true);
						output.addSimpleObject("CodFunc").setValue("");
						closeDialog();
					}
				}
			});
			main.setActionMap(am);

			InputMap map = main.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW);

			if (map != null) {
				// The binding fires on ESC release while the window has focus. PEAUKeyListener
				// reacts to the key press instead.
				map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "escape");
				main.setInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW, map);
			}

			addListeners();

		} catch (ParseException ex) {
			throw new BradescoBranchException("", "Erro na definição da máscara do campo usuário do PEAUDialog",
					(Throwable) ex);
		}

	}

	/**
	 * Single instances are kept so that removeListeners detaches exactly the objects addListeners
	 * attached.
	 */
	private final PEAUKeyListener peauKeyListener = new PEAUKeyListener();
	private final PEAUWindowListener peauWindowListener = new PEAUWindowListener();

	private void addListeners() {
		addKeyListener(peauKeyListener);
		addWindowListener(peauWindowListener);
	}

	private void removeListeners() {
		removeKeyListener(peauKeyListener);
		removeWindowListener(peauWindowListener);
	}

	public void activateDialog() {
		toFront();
		requestFocus();
	}

	/**
	 * Posts an empty message notification and detaches the key and window listeners so that no
	 * more open or activate handling runs. Disposal is queued on the event thread because this is
	 * often called from worker threads.
	 */
	public void closeDialog() {
		BradescoMessageNotification message = new BradescoMessageNotification("");
		getServiceProvider().getObserverManager().throwNotification(message);
		removeListeners();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dispose();
			}
		});
	}

	/**
	 * Same as closeDialog but without the empty notification, so a failure message posted just
	 * before is not followed by an empty one.
	 */
	public void closeDialogFail() {
		removeListeners();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dispose();
			}
		});
	}

	/**
	 * Defaults to 230x130 unless initialize already set 0x0 for authentication type 0.
	 */
	public Dimension getDialogDimSize() {
		if (dimension == null) {
			dimension = new Dimension(230, 130);
		}
		return dimension;
	}

	public int getLocationType() {
		return 1;
	}

	public String getDialogTitle() {
		return "PEAU Dialog";
	}

	public void openDialog() {
		setVisible(true);
	}

	public void setServiceProvider(IServiceProvider argSrvProvider) {
		this.srvProvider = argSrvProvider;
	}

	public void setParameters(List<String> vParams) {
		this.parameters = vParams;
	}

	public void setDataFromDataService(IDataServiceNode argNode) {
		this.node = argNode;
	}

	public void setDataToDataService(IDataServiceNode argNode) {

	}

	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
		addWindowListener(new BradescoDialogWindowListener(listener));
	}

	/**
	 * Removes only the first wrapper window listener whose wrapped listener equals the argument.
	 * Null and unmatched listeners leave the window unchanged.
	 */
	public void removeBradescoDialogListener(IBradescoDialogWindowListener listener) {

		if (listener != null) {
			WindowListener[] list = getWindowListeners();
			for (int i = 0; i < list.length; i++) {
				if (list[i] instanceof BradescoDialogWindowListener) {
					if (listener.equals(((BradescoDialogWindowListener) list[i]).getBradescoDialogListener())) {
						removeWindowListener(list[i]);
						return;
					}
				}
			}
		} else {
			return;
		}
	}

	/**
	 * Reacts to every kind of document change by calling calculateSend.
	 */
	private class DocumentListenerPasswordImpl implements DocumentListener {

		public DocumentListenerPasswordImpl() {
			super();
		}

		public void changedUpdate(DocumentEvent event) {
			calculateSend();
		}

		public void insertUpdate(DocumentEvent event) {
			calculateSend();
		}

		public void removeUpdate(DocumentEvent event) {
			calculateSend();

		}
	}

	/**
	 * Starts a new thread on each call. The password is submitted only in authentication type 1
	 * and only when it is non-empty.
	 */
	public void calculateSend() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				String senha = new String(tfSenha.getPassword());
				if (1 == authenticationType && senha != null && !"".equals(senha)) {
					validarEEnviarCics(senha);
				}
			}
		});
		thread.start();
	}

	/**
	 * Disables the password field, then checks credentials. On success it sets RESULT to true and
	 * closes. Example: a LoginException with code TFCACHE001 arrives here as GSEG0055, which
	 * clears both fields and either reads the card again or re-enables typing the user. Codes
	 * other than 0055, 0056, 0045, 0046 and 0044 cancel and close.
	 */
	public void enviarCics(final String senha) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tfSenha.setEnabled(false);
			}
		});
		try {
			// Runs on the caller's thread rather than the event thread, which is why the field
			// changes above and below are posted.
			sendToCics((tfUser.getText()), senha);
			output.addSimpleObject("RESULT").setBooleanValue(true);
			closeDialog();
		} catch (InvalidLoginException invalidLogin) {
			String code = invalidLogin.getFwCode();
			if ("GSEG0055".equals(code) || "GSEG0056".equals(code)) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						tfSenha.setText("");
						tfUser.setText("");
					}
				});

				if (useCard) {
					writeMessageNotification(invalidLogin);
					readCard();
				} else {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							tfUser.setText("");
							tfUser.setEnabled(true);
							tfUser.requestFocus();
						}
					});
					writeMessageNotification(invalidLogin);
				}

			} else if ("GSEG0045".equals(code)) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						tfSenha.setText("");
					}
				});

				if (useCard) {
					writeMessageNotification(invalidLogin);
					readCard();
				} else {
					writeMessageNotification(invalidLogin);
				}
			} else if ("GSEG0046".equals(code)) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						tfSenha.setText("");
						tfUser.setText("");
					}
				});
				writeMessageNotification(invalidLogin);

				if (useCard) {
					readCard();
				}
			} else if ("GSEG0044".equals(code)) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						tfSenha.setText("");
						tfSenha.setEnabled(true);
						tfSenha.requestFocus();
					}
				});
				writeMessageNotification(invalidLogin);
			} else if ("GSEG0073".equals(code)) {
				// GSEG0073 ends the dialog as cancelled and shows locale text "147" instead of the
				// exception message.
				if (output != null) {
					output.addSimpleObject("cancel").setBooleanValue(true);
					output.addSimpleObject("CodFunc").setValue("");
				}
				writeCardMessageNotification("147");
				closeDialogFail();

			} else {
				writeCardMessageNotification("147");
				if (output != null) {
					output.addSimpleObject("cancel").setBooleanValue(true);
					output.addSimpleObject("CodFunc").setValue("");
				}
				closeDialogFail();

			}
		}
	}

	/**
	 * A password of only whitespace is not sent. For example, "   " trims to empty, so the field
	 * is cleared, re-enabled and focused again.
	 */
	public void validarEEnviarCics(final String senha) {
		if (!"".equals(senha.trim())) {
			enviarCics(senha);
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					tfSenha.setText("");
					tfSenha.setEnabled(true);
					tfSenha.requestFocus();
				}
			});
		}
	}

	/**
	 * Loops on a new thread. Each pass launches "readUserCard", then inspects the output entries.
	 * Cancel or Enter closes the dialog. A card code is checked against userToAuthenticateType
	 * until a user is accepted, the type is unknown, or an exception ends the loop.
	 */
	public void readCard() {

		Thread thread = new Thread(new Runnable() {

			// Captured when readCard is called, not when the thread runs.
			private List<String> param = getParameters();

			public void run() {
				try {
					boolean exit = false;
					HashMap<String, String> params = new HashMap<String, String>();

					// The session user is read once per thread and compared trimmed with each card
					// code.
					String userIdSession = srvProvider.getSecurityManager().getUserInfo().getUserName();

					// Reads the card again until a user is accepted or the reading is cancelled
					while (!exit) {
						// Passes the output container's key so that the action writes its entries
						// into the same container inspected below.
						params.put("output", output.getKey());
						getServiceProvider().getLogManager().write(this.getClass(), ILogManager.DEBUG,
								"PEAUDialog: chamando readUserCard.");
						((IActionsExecutor) srvProvider.getActionsEngine()).launchAction("readUserCard", "readUserCard",
								params, node);

						ISimpleObject cancel = output.getSimpleObject("cancel");
						ISimpleObject enter = output.getSimpleObject("Enter");
						ISimpleObject codFunc = output.getSimpleObject("CodFunc");

						if (cancel != null) {
							getServiceProvider().getLogManager().write(this.getClass(), ILogManager.DEBUG,
									new StringBuilder().append("PEAUDialog: cancel = ").append(cancel.getBooleanValue())
											.toString());
						}
						if (enter != null) {
							getServiceProvider().getLogManager().write(this.getClass(), ILogManager.DEBUG,
									new StringBuilder().append("PEAUDialog (readCard): enter = ")
											.append(enter.getBooleanValue()).toString());
						}
						if (codFunc != null) {
							getServiceProvider().getLogManager().write(this.getClass(), ILogManager.FATAL,
									new StringBuilder().append("PEAUDialog: codFunc = ")
											.append(codFunc.getValue().trim()).toString());
						}

						// Precedence is cancel, then Enter, then a card code. A true cancel or
						// Enter closes without checking any user.
						if (cancel != null && cancel.getBooleanValue()) {
							closeDialog();
							return;

						} else if (enter != null && enter.getBooleanValue()) {
							closeDialog();
							return;

						} else if (codFunc != null) {

							final String user = codFunc.getValue().trim();
							boolean sameUser = userIdSession.trim().equals(user);

							getServiceProvider().getLogManager().write(this.getClass(), ILogManager.DEBUG,
									new StringBuilder().append("PEAUDialog: user = ").append(user)
											.append(" userIdSession = ").append(userIdSession.trim())
											.append(" sameUser ").append(sameUser).toString());
							getServiceProvider().getLogManager().write(this.getClass(), ILogManager.DEBUG,
									new StringBuilder().append("userToAuthenticateType:  ")
											.append(userToAuthenticateType).append(" authenticationType ")
											.append(authenticationType).toString());

							// Type 0 accepts only the session user. Another user triggers message
							// "136" with that user's code and the card is read again.
							if (userToAuthenticateType == 0) {
								if (sameUser) {
									if (authenticationType == 1) {
										invokeLaterTfSenha(user);
										exit = true;

									} else {
										// Without a password step, the session user is accepted
										// without calling the security manager.
										output.addSimpleObject("RESULT").setBooleanValue(true);
										closeDialog();
										exit = true;
									}

								} else {
									List<String> l = new ArrayList<String>();
									l.add(user);
									writeCardMessageNotification("136", l);
									l.clear();
								}

							} else if (userToAuthenticateType == 1) {
								if (!sameUser) {
									if (authenticationType == 1) {
										invokeLaterTfSenha(user);
										exit = true;
									} else {
										SwingUtilities.invokeLater(new Runnable() {
											public void run() {
												tfUser.setText(user);
											}
										});

										try {
											sendToCics(user, "");
											output.addSimpleObject("RESULT").setBooleanValue(true);
											closeDialog();
											exit = true;

										} catch (InvalidLoginException invalidLogin) {
											String code = invalidLogin.getFwCode();
											if ("GSEG0055".equals(code)) {
												writeMessageNotification(invalidLogin.getMessage());

											} else if ("GSEG0073".equals(code)) {
												output.addSimpleObject("RESULT").setBooleanValue(false);
												writeCardMessageNotification("147");
											}
										}
									}
								} else {
									List<String> l = new ArrayList<String>();
									l.add(user);
									writeCardMessageNotification("139", l);
									l.clear();
								}
							} else if (userToAuthenticateType == 2) {
								if (authenticationType == 1) {
									invokeLaterTfSenha(user);
									exit = true;
								} else {
									SwingUtilities.invokeLater(new Runnable() {
										public void run() {
											tfUser.setText(user);
										}
									});

									try {
										sendToCics(user, "");
										output.addSimpleObject("RESULT").setBooleanValue(true);
										closeDialog();
										exit = true;

									} catch (InvalidLoginException invalidLogin) {
										String code = invalidLogin.getFwCode();
										if ("GSEG0055".equals(code)) {
											writeMessageNotification(invalidLogin.getMessage());
										}
									}
								}
							} else if (userToAuthenticateType == 3) {
								if (user.equals(userIdSpecified)) {
									if (authenticationType == 1) {
										invokeLaterTfSenha(user);
										exit = true;

									} else {
										SwingUtilities.invokeLater(new Runnable() {
											public void run() {
												tfUser.setText(user);
											}
										});

										try {
											sendToCics(user, "");
											output.addSimpleObject("RESULT").setBooleanValue(true);
											closeDialog();
											exit = true;

										} catch (InvalidLoginException invalidLogin) {
											String code = invalidLogin.getFwCode();
											if ("GSEG0055".equals(code)) {
												writeMessageNotification(invalidLogin.getMessage());
											}
										}
									}
								} else {
									// Joins locale texts "145" and "140" into one message, then
									// reads the card again.
									writeMessageNotification("145", "140");
								}
							} else {
								getServiceProvider().getLogManager().write(this.getClass(), ILogManager.ERROR,
										"Erro ao executar a ação readUserCard. Tipo de autenticação desconhecido.");
								exit = true;
							}
						} else {
							getServiceProvider().getLogManager().write(this.getClass(), ILogManager.ERROR,
									"CodFunc nulo, le novamente o cartão.");
						}
					}
				} catch (ActionIllegalArgumentNotResumableException e) {
					getServiceProvider().getLogManager().write(this.getClass(), ILogManager.ERROR,
							"Erro ao executar a ação readUserCard.", e);
				} catch (Exception e) {
					getServiceProvider().getLogManager().write(this.getClass(), ILogManager.ERROR,
							"Exceção na execução da thread. ", e);
				} finally {
					BradescoMessageNotification message = new BradescoMessageNotification("");
					getServiceProvider().getObserverManager().throwNotification(message);
				}
			}
		});
		thread.start();
	}

	private List<String> getParameters() {
		return this.parameters;
	}

	/**
	 * Locks the user field with the card code, then clears, enables and focuses the password, so
	 * the next Enter submits through PEAUKeyListener.
	 */
	public void invokeLaterTfSenha(final String user) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tfUser.setText(user);
				tfUser.setEnabled(false);
				tfSenha.setText("");
				tfSenha.setEnabled(true);
				tfSenha.requestFocus();
			}
		});
	}

	public void writeMessageNotification(String msg1) {
		BradescoMessageNotification message = new BradescoMessageNotification(msg1);
		getServiceProvider().getObserverManager().throwNotification(message);

	}

	/**
	 * Each argument is a locale key. The message is both texts separated by a space.
	 */
	public void writeMessageNotification(String msg1, String msg2) {
		BradescoMessageNotification message = new BradescoMessageNotification(
				srvProvider.getLocaleManager().getArchText(msg1) + " "
						+ srvProvider.getLocaleManager().getArchText(msg2));
		getServiceProvider().getObserverManager().throwNotification(message);
	}

	/**
	 * Uses the short message, falls back to the full message and then to an empty string, and
	 * appends the locale text for msg.
	 */
	public void writeMessageNotification(InvalidLoginException e, String msg) {
		String text = e.getShortMessage();
		if (text == null || text.trim().length() == 0) {
			text = e.getMessage();
			if (text == null) {
				text = "";
			}
		}

		BradescoMessageNotification message = new BradescoMessageNotification(
				text + " " + srvProvider.getLocaleManager().getArchText(msg));
		getServiceProvider().getObserverManager().throwNotification(message);
	}

	/**
	 * Uses the short message, then the full message, and finally locale text "147" when both are
	 * blank.
	 */
	public void writeMessageNotification(InvalidLoginException iLEx) {
		String text = iLEx.getShortMessage();
		if (text == null || text.trim().length() == 0) {
			text = iLEx.getMessage();
			if (text == null || text.trim().length() == 0) {
				text = srvProvider.getLocaleManager().getArchText("147");
			}
		}
		BradescoMessageNotification message = new BradescoMessageNotification(text);
		getServiceProvider().getObserverManager().throwNotification(message);
	}

	public void writeCardMessageNotification(String msg1) {
		BradescoMessageNotification message = new BradescoMessageNotification(
				srvProvider.getLocaleManager().getArchText(msg1));
		getServiceProvider().getObserverManager().throwNotification(message);
	}

	/**
	 * Fills the locale text for msg1 with the given parameters, for example the rejected user
	 * code.
	 */
	private void writeCardMessageNotification(String msg1, List<String> param) {
		String currentMessage = srvProvider.getLocaleManager().getArchText(msg1, param);
		BradescoMessageNotification message = new BradescoMessageNotification(currentMessage);
		getServiceProvider().getObserverManager().throwNotification(message);
	}

	/**
	 * On success, writes RESULT true and USER and returns 0. Failures always leave as
	 * InvalidLoginException: one thrown by checkCredentials passes through with its own code.
	 * Another LoginException sets RESULT false and becomes GSEG0055 for TFCACHE001 or GSEG0044
	 * otherwise. Any other throwable is logged and becomes GSEG0055.
	 */
	public int sendToCics(String user, String userPassword) throws InvalidLoginException {
		final UserInfoBean infoBean = new UserInfoBean();
		infoBean.setUserName(user);
		infoBean.setPassword(new String(userPassword));
		try {
			getServiceProvider().getLogManager().write(this.getClass(), ILogManager.DEBUG, "Vai chamar o CheckCredentials.");
			getServiceProvider().getSecurityManager().checkCredentials(node, infoBean);
			output.addSimpleObject("RESULT").setBooleanValue(true);
			output.addSimpleObject("USER").setValue(user);
			return 0;
		} catch (InvalidLoginException invalidLogin) {
			throw invalidLogin;
		} catch (LoginException loginEx) {
			String code = loginEx.getFwCode();
			output.addSimpleObject("RESULT").setBooleanValue(false);
			if ("TFCACHE001".equals(code)) {
				getServiceProvider().getLogManager().write(this.getClass(), ILogManager.DEBUG,
						"FWDriver retornou um erro do tipo Estrutural.", loginEx);
				throw new InvalidLoginException(loginEx.getShortMessage(), "Usuário não encontrado", loginEx.getDetails(),
						"GSEG0055", false, false);
			} else {
				getServiceProvider().getLogManager().write(this.getClass(), ILogManager.DEBUG,
						"FWDriver retornou um erro do tipo Estrutural.", loginEx);
				output.addSimpleObject("RESULT").setBooleanValue(false);
				throw new InvalidLoginException(loginEx.getShortMessage(),
						"Senha inválida, digite novamente.", loginEx.getDetails(), "GSEG0044", false, false);
			}
		} catch (Throwable e) {
			getServiceProvider().getLogManager().write(this.getClass(), ILogManager.ERROR,
					"Erro ao carregar o serviço GSEGIAAF", e);
			throw new InvalidLoginException(e.getMessage(), "Usuário não encontrado", e.getMessage(), "GSEG0055", false, false);
		}
	}

	/**
	 * Rejects an insertion as a whole, with a beep, if it would pass the maximum. Example: with
	 * max 7 and 5 characters present, inserting "abc" gives 8 > 7, so nothing is inserted.
	 */
	public class UserDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;
		private int maxLenght = 8;

		public UserDocument(int max) {
			maxLenght = max;
		}

		public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
			if (getLength() + str.length() > maxLenght) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			super.insertString(offset, str, attr);
		}
	}

	/**
	 * Applies the same whole-insertion length limit as UserDocument.
	 */
	public class PasswordDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;
		private int maxLenght = 8;

		public PasswordDocument(int max) {
			maxLenght = max;
		}

		public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
			if (getLength() + str.length() > maxLenght) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			super.insertString(offset, str, attr);
		}
	}

	public String getUIClassID() {
		return "FixedInternalFrameUI";
	}

	/**
	 * On activation, focus moves to the password only if it is enabled. On first open with card
	 * use, card reading starts.
	 */
	public class PEAUWindowListener extends WindowAdapter {

		public void windowActivated(WindowEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (tfSenha.isEnabled()) {
						tfSenha.requestFocus();
					}
				}

			});
		}

		public void windowOpened(WindowEvent e) {
			if (useCard && !dialogOpened) {
				dialogOpened = true;
				readCard();
			}
		}
	}

	/**
	 * Handles internal-frame opening like windowOpened, but posts locale message "140" before
	 * reading starts. It shares the dialogOpened guard.
	 */
	class PEAUInternalListener extends InternalFrameAdapter {
		public void internalFrameOpened(InternalFrameEvent e) {
			if (useCard && !dialogOpened) {
				dialogOpened = true;
				writeCardMessageNotification("140");
				readCard();
			}
		}
	}

	/**
	 * ESC sets cancel, either updating the existing entry or adding one, clears CodFunc and
	 * closes. Enter submits only when CodFunc holds a non-blank value and the password is
	 * non-empty; a missing or blank CodFunc is reset to empty.
	 */
	class PEAUKeyListener extends KeyAdapter {
		public void keyPressed(KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				if (output != null) {
					ISimpleObject cancel = output.getSimpleObject("cancel");
					if (cancel == null) {
						output.addSimpleObject("cancel").setBooleanValue(true);
					} else {
						cancel.setBooleanValue(true);
					}
				}
				output.addSimpleObject("CodFunc").setValue("");
				closeDialog();
			} else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				if (output != null) {
					final String senha = new String(tfSenha.getPassword());
					ISimpleObject codFunc = output.getSimpleObject("CodFunc");
					if (codFunc == null || "".equals(codFunc.getValue().trim())) {
						output.addSimpleObject("CodFunc").setValue("");
					} else {
						if (senha != null && !"".equals(senha)) {
							// Submission runs off the event thread because the credential check
							// blocks until the security manager answers.
							Thread thread = new Thread(new Runnable() {
								public void run() {
									validarEEnviarCics(senha);
								}
							});
							thread.start();
						}

					}
				}
			}
		}
	}

}
