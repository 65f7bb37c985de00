/*
 * Builds and runs a Swing internal-frame login form that collects a user name, a password and,
 * optionally, a new password typed twice, then hands the data to a LoginExecutor. The setters for
 * relogon, senhaNova, canChangePassword and the service provider must be called before initialize,
 * which reads them to lay out the panels, bind Escape, attach listeners and schedule the first
 * enable-state pass. Every document change funnels into calculateEnabledComponents, which decides
 * which fields and buttons are usable. An OK press builds a UserInfoBean on a background thread
 * and calls executeLogin; retryLogin and closeDialog are the entry points for resetting or tearing
 * down the form afterwards.
 */
package br.com.elnoza.core.aq.dialogs;

import br.com.elnoza.core.aq.browser.BradescoBrowserInternalDialog;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.exceptions.LoginException;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.security.ILoginDialog;
import br.com.elnoza.core.security.LoginExecutor;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.interfaces.IBeansBradescoDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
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

/**
 * The dialog is its own ActionListener, so all five buttons share actionPerformed, which tells
 * them apart by comparing the event source.
 */
public class LoginDialog extends BasicArchitecturalDialog implements ActionListener, ILoginDialog,
		IBradescoArquitecturalDialog, IBeansBradescoDialog {
	
	/**
	 * Key handed to the locale manager's getArchText to fetch the text shown when the new password
	 * and its confirmation differ.
	 */
	private static final  String          MESSAGE_ARCH_TEXT     			 = "150";			
	private static final  String          MESSAGE_INSERTS_DATA             = "Por favor, insira seus dados"; 
	private static final  String          FIXED_INTERNAL_FRAME             = "FixedInternalFrameUI";
	private static final  String          TITLE_LOGIN_DIALOG               = "Login Dialog";
	private static final  String          CHANGE_PASSWORD                  = "Troca de senha";
	private static final  String          ERRO_INITIALIZE_LOGIN            = "ERRO AO INICIALIZAR DIÁLOGO DE LOGIN";
	/**
	 * The integer constants below are pixel positions and sizes for null-layout panels: labels
	 * start at x=10 and are 100 wide, fields start at x=117 and are 170 wide, and every row is 21
	 * high.
	 */
	private static 		  final  int     ALIGMENT_Y_BUTTONSPANEL       = 0;
	private static 		  final  int     DIM_HEIGHT_BUTTONSPANEL       = 37;
	private static 		  final  int     DIM_WIDTH_BUTTONSPANEL        = 297;
	private static 		  final  int     DIM_HEIGHT_BOXPANEL           = 0;
	private static 		  final  int     DIM_WIDTH_BOXPANEL            = 5;
	private static final  int     DIM_HEIGHT_NEWPANEL           = 52;
	private static final  int     DIM_WIDTH_NEWPANEL            = 297;
	private static final  int     DIM_HEIGHT_CENTERPANEL        = 57;
	private static final  int     DIM_WIDTH_CENTERPANEL         = 297;
	private static final  int     BUTTON_NEWPASSWORD_HEIGHT     = 21;
	private static final  int     BUTTON_NEWPASSWORD_WIDTH      = 20;
	private static 		  final  int     BUTTON_ACCEPT_HEIGHT          = 21;
	private static 		  final  int     BUTTON_ACCEPT_WIDTH           = 81;
	private static 		  final  int     BUTTON_NOVELL_HEIGHT          = 21;
	private static 		  final  int     BUTTON_NOVELL_WIDTH           = 23;
	private static 		  final  int     BUTTON_CLEAN_HEIGHT           = 21;
	private static 		  final  int     BUTTON_CLEAN_WIDTH            = 81;
	private static 		  final  int     BUTTON_CANCEL_HEIGHT          = 21;
	private static 		  final  int     BUTTON_CANCEL_WIDTH           = 80;
	private static final  int     DIM_HEIGHT_TFNEWPASSWORD2     = 21;
	private static final  int     DIM_WIDTH_TFNEWPASSWORD2      = 170;
	private static final  int     POS_Y_TFNEWPASSWORD2          = 31;
	private static final  int     POS_X_TFNEWPASSWORD2          = 117;
	private static final  int     LBNEWPASSWORD2_HEIGHT         = 21;
	private static final  int     LBNEWPASSWORD2_WIDTH          = 100;
	private static final  int     POS_Y_LBNEWPASSWORD2          = 31;
	private static final  int     POS_X_LBNEWPASSWORD2          = 10;
	private static final  int     DIM_HEIGHT_TFNEWPASSWORD1     = 21;
	private static final  int     DIM_WIDTH_TFNEWPASSWORD1      = 170;
	private static final  int     POS_Y_TFNEWPASSWORD1          = 5;
	private static final  int     POS_X_TFNEWPASSWORD1          = 117;

	private static final  int     LBNEWPASSWORD1_HEIGHT         = 21;

	private static final  int     LBNEWPASSWORD1_WIDTH          = 100;
	
	private static final  int     POS_Y_LBNEWPASSWORD1          = 5;

	private static final  int     POS_X_LBNEWPASSWORD1          = 10;
	
	private static 		  final  int     DIM_HEIGHT_TFPASSWORD         = 21;

	private static 		  final  int     DIM_WIDTH_TFPASSWORD          = 170;
		
	/**
	 * The password row sits at y=36 in the centre panel, while the two new-password rows use y=5
	 * and y=31 because they are placed inside panelNova, whose origin is its own top-left corner.
	 */
	private static 		  final  int     POS_Y_TFPASSWORD              = 36;
	
	private static 		  final  int     POS_X_TFPASSWORD              = 117;
	
	private static 		  final  int     LBPASSWORD_HEIGHT             = 21;
		
	private static 		  final  int     LBPASSWORD_WIDTH              = 100;
	
	private static 		  final  int     POS_Y_LBPASSWORD              = 36;
	
	private static 		  final  int     POS_X_LBPASSWORD              = 10;
	
	private static 		  final  int     TFUSER_HEIGHT                 = 21;

	private static 		  final  int     TFUSER_WIDTH                  = 170;
	
	private static 		  final  int     POS_Y_TFUSER                  = 10;
	
	private static 		  final  int     POS_X_TFUSER                  = 117;
	
	private static 		  final  int     LBUSER_HEIGHT                 = 21;

	private static 		  final  int     LBUSER_WIDTH                  = 100;
	
	private static 		  final  int     POS_Y_LBUSER                  = 10;

	private static 		  final  int     POS_X_LBUSER                  = 10;
	
	/**
	 * Used both as the "no modifiers" argument of the Escape KeyStroke and as the default close
	 * operation, where 0 means DO_NOTHING_ON_CLOSE.
	 */
	private static 		  final  int     VALUE_0                       = 0;
	
	private static 		  final  String  LOGON                         = "logon";

	private static 		  final  String  RELOGON                       = "relogon";
	
	private static final String KEY_ESCAPE = "escape";
	private static final String ERROR_BUILD_DIALOG = "Erro na construção do diálogo";
	private static final String ALIAS_LOGON_DLG = "LogonDlg";
	private static final String BUTTON_CANCEL = "Cancelar";
	private static final String BUTTON_CLEAN = "Limpar";
	private static final String BUTTON_OK = "OK";
	private static final String BUTTON_NOVELL = "N";
	private static final String LABEL_CONFIRM_PASSWORD = "Confirmar senha: ";
	private static final String LABEL_NEW_PASSWORD = "Nova senha: ";
	private static final String LABEL_PASSWORD = "Senha: ";
	private static final String LABEL_USER = "Usuário: ";
	public static final String TEXT_EMPTY = "";
	/**
	 * The extra 40 pixels of height in DIM_DLG_NOVA make room for the two new-password rows;
	 * getDialogDimSize picks one of these.
	 */
	private static final Dimension DIM_DLG = new Dimension(303, 100);
	private static final Dimension DIM_DLG_NOVA = new Dimension(303, 140);

	/**
	 * Character limits enforced by UserDocument: inserts that would push the user field past 30 or
	 * a password field past 8 characters are refused.
	 */
	private static final int LENGHT_USER = 30;

	private static final int LENGHT_PASSWORD = 8;
	
	private static final long   serialVersionUID = 1L;

	private static final String INFO_LOGIN_MESSAGE = "Inicializando dialog no modo: ";

	// Components

	private JLabel lbUser = new JLabel(LABEL_USER);
	private JTextField tfUser = null;
	private JLabel lbSenha = new JLabel(LABEL_PASSWORD);

	private JLabel lbSenhaNova1 = new JLabel(LABEL_NEW_PASSWORD);

	private JLabel lbSenhaNova2 = new JLabel(LABEL_CONFIRM_PASSWORD);

	private JPasswordField tfSenha = null;

	private JPasswordField tfSenhaNova1 = null;

	private JPasswordField tfSenhaNova2 = null;

	private JButton buttonAccept = new JButton(BUTTON_OK);

	private JButton buttonAcceptNovell = new JButton(BUTTON_NOVELL);

	private JButton buttonClean = new JButton(BUTTON_CLEAN);

	private JButton buttonCancel = new JButton(BUTTON_CANCEL);
	
	/**
	 * Icons are loaded once, when the class is initialised, from the shared image manager;
	 * buttonNova shows the Down pair while the new-password panel is hidden and the Up pair while
	 * it is shown, with the _over variant on mouse hover.
	 */
	private static Icon iconUp = ServiceProvider.getInstance().getImageManager().getSharedImage("ButtonUp.gif");
	private static Icon iconDown = ServiceProvider.getInstance().getImageManager().getSharedImage("ButtonDown.gif");
	private static Icon iconUpOver = ServiceProvider.getInstance().getImageManager().getSharedImage("ButtonUp_over.gif");
	private static Icon iconDownOver = ServiceProvider.getInstance().getImageManager().getSharedImage("ButtonDown_over.gif");

	private JButton buttonNova = new JButton(iconDown);

	private JPanel panelNova = new JPanel();

	/**
	 * True while the new-password panel is shown; toggled by openNewPasswordDialog and read by the
	 * layout, the enable logic and the OK handler.
	 */
	private boolean senhaNova = Boolean.FALSE;
	
	private Dimension dimensionDialog = null;

	// Services
	private IServiceProvider srvProvider = null;

	private IDataServiceNode node = null;

	private UserInfoBean userInfo = null;
	
	/**
	 * One listener instance is attached to all four password and user documents so removeListeners
	 * can detach the same object.
	 */
	private DocumentListenerImpl dl = new DocumentListenerImpl();
	
	/**
	 * Kept so removeListeners can detach the exact anonymous adapter created in addListeners.
	 */
	private MouseAdapter novaMouseListener = null;
	
	/**
	 * Guard that stops a second OK press from starting another login while one is in progress; set
	 * to FALSE when a login starts and back to TRUE when it finishes, fails validation or
	 * retryLogin is called.
	 */
	private Boolean runOnce = Boolean.TRUE;
	
	private LoginExecutor loginExecutor = null;
	
	/**
	 * Only affects whether buttonNova is visible, and only if set before initialize runs.
	 */
	private boolean canChangePassword = Boolean.FALSE;
	
	/**
	 * In relogon mode the user name is prefilled and locked, cleanFields keeps it, and the flag is
	 * passed to executeLogin and cancelLogin.
	 */
	private boolean relogon = Boolean.FALSE;
	
	/**
	 * Filled by getValue from the login properties file; each call loads the file again into this
	 * same object, so keys from earlier loads stay present.
	 */
	private Properties currentConf;
	
	private final static String PROPERTY_FOLDER_PASSWORD = "ConfigFolder";

	/**
	 * Uses the process-wide ServiceProvider singleton and no data node.
	 */
	public LoginDialog() {
		this(null, ServiceProvider.getInstance());
		this.currentConf = new Properties();
	}

	/**
	 * Any exception while storing the service provider is wrapped in a BradescoBranchException
	 * carrying the build-error message and the original cause.
	 */
	public LoginDialog(IDataServiceNode argNode, IServiceProvider service) throws BradescoBranchException {
		super();
		try {
			this.setServiceProvider(service);
			this.node = argNode;
			this.currentConf = new Properties();
		} catch (Exception e) {
			throw new BradescoBranchException(TEXT_EMPTY, ERROR_BUILD_DIALOG,
					new Vector(), e);
		}
	}

	public String getDialogAlias() {
		return ALIAS_LOGON_DLG;
	}

	public void setDialogAlias(String alias) {
	}

	public IServiceProvider getServiceProvider() {
		return srvProvider;
	}

	/**
	 * Builds the whole form from the flags set so far; calling it before setServiceProvider would
	 * fail at the first log write.
	 */
	public void initialize() {
		String info = null;
		if (this.relogon) {
			info = RELOGON;
		} else {
			info = LOGON;
		}
		info = INFO_LOGIN_MESSAGE + (info);
		this.getServiceProvider().getLogManager().write(getClass(), ILogManager.DEBUG, info);
		// Each time the frame becomes active, focus goes to the user field, including in relogon
		// mode where that field is read-only.
		this.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameActivated(InternalFrameEvent e) {
				tfUser.requestFocus();
			}
		});

		try {
			ActionMap am = getActionMap();
			// Escape cancels through the executor, so setLoginListener must have been called
			// before the user can press it.
			am.put(KEY_ESCAPE, new AbstractAction() {
				private static final long serialVersionUID = 7920583750168079833L;
				public void actionPerformed(ActionEvent e) {
					loginExecutor.cancelLogin(relogon);
				}
			});

			setActionMap(am);

			InputMap map = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
			if (map != null) {
				// The final TRUE makes the binding fire on key release, and
				// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes it work from whichever child field has
				// focus.
				map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, VALUE_0,
						Boolean.TRUE), KEY_ESCAPE);
				setInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, map);
			}

			// With closing disabled, leaving the dialog goes through Escape or the Cancel button,
			// both of which call cancelLogin.
			this.setDefaultCloseOperation(VALUE_0);

			// Main Panel
			JPanel main = new JPanel();
			main.setLayout(new BorderLayout());
			JPanel centerPanel = new JPanel();
			centerPanel.setLayout(null);
			lbUser.setBounds(POS_X_LBUSER, POS_Y_LBUSER, LBUSER_WIDTH, LBUSER_HEIGHT);
			tfUser = new JTextField();
			tfUser.setBounds(POS_X_TFUSER, POS_Y_TFUSER, TFUSER_WIDTH, TFUSER_HEIGHT);
			tfUser.setEditable(Boolean.TRUE);
			// On relogon with a known current user, the name is shown read-only and the field
			// keeps its default document, so the 30-character limit does not apply to it.
			if (this.relogon && this.getServiceProvider().getSecurityManager().getUserInfo()!=null){
				tfUser.setText(this.getServiceProvider().getSecurityManager().getUserInfo().getUserName());
				tfUser.setEditable(Boolean.FALSE);
			} 
			else{
				tfUser.setDocument(new UserDocument(LENGHT_USER));
			}
			lbSenha.setBounds(POS_X_LBPASSWORD, POS_Y_LBPASSWORD, LBPASSWORD_WIDTH, LBPASSWORD_HEIGHT);
			tfSenha = new JPasswordField(LENGHT_PASSWORD);
			// JPasswordField(8) only sets the column count; the 8-character input limit comes from
			// this UserDocument.
			tfSenha.setDocument(new UserDocument(LENGHT_PASSWORD));
			tfSenha.setLocation(new Point(POS_X_TFPASSWORD, POS_Y_TFPASSWORD));
			tfSenha.setSize(new Dimension(DIM_WIDTH_TFPASSWORD, DIM_HEIGHT_TFPASSWORD));
			panelNova.setLayout(null);
			lbSenhaNova1.setBounds(POS_X_LBNEWPASSWORD1, POS_Y_LBNEWPASSWORD1, LBNEWPASSWORD1_WIDTH, LBNEWPASSWORD1_HEIGHT);
			tfSenhaNova1 = new JPasswordField(LENGHT_PASSWORD);
			tfSenhaNova1.setDocument(new UserDocument(LENGHT_PASSWORD));
			tfSenhaNova1.setLocation(new Point(POS_X_TFNEWPASSWORD1, POS_Y_TFNEWPASSWORD1));
			tfSenhaNova1.setSize(new Dimension(DIM_WIDTH_TFNEWPASSWORD1, DIM_HEIGHT_TFNEWPASSWORD1));
			lbSenhaNova2.setBounds(POS_X_LBNEWPASSWORD2, POS_Y_LBNEWPASSWORD2, LBNEWPASSWORD2_WIDTH, LBNEWPASSWORD2_HEIGHT);
			tfSenhaNova2 = new JPasswordField(LENGHT_PASSWORD);
			tfSenhaNova2.setDocument(new UserDocument(LENGHT_PASSWORD));
			tfSenhaNova2.setLocation(new Point(POS_X_TFNEWPASSWORD2, POS_Y_TFNEWPASSWORD2));
			tfSenhaNova2.setSize(new Dimension(DIM_WIDTH_TFNEWPASSWORD2, DIM_HEIGHT_TFNEWPASSWORD2));
			
			// Panel of buttons
			buttonCancel.setSize(BUTTON_CANCEL_WIDTH, BUTTON_CANCEL_HEIGHT);
			buttonCancel.setAlignmentX(JComponent.CENTER_ALIGNMENT);
			buttonCancel.setPreferredSize(buttonCancel.getSize());

			buttonClean.setSize(BUTTON_CLEAN_WIDTH, BUTTON_CLEAN_HEIGHT);
			buttonClean.setAlignmentX(JComponent.CENTER_ALIGNMENT);
			buttonClean.setPreferredSize(buttonClean.getSize());
			buttonClean.setEnabled(Boolean.FALSE);

			buttonAccept.setSize(BUTTON_ACCEPT_WIDTH, BUTTON_ACCEPT_HEIGHT);
			buttonAccept.setAlignmentX(JComponent.CENTER_ALIGNMENT);
			buttonAccept.setPreferredSize(buttonAccept.getSize());
			// OK and Clean start disabled; the deferred calculateEnabledComponents call at the end
			// of initialize turns them on once the fields hold text.
			buttonAccept.setEnabled(Boolean.FALSE);

			buttonAcceptNovell.setSize(BUTTON_NOVELL_WIDTH, BUTTON_NOVELL_HEIGHT);
			buttonAcceptNovell.setAlignmentX(JComponent.CENTER_ALIGNMENT);
			buttonAcceptNovell.setPreferredSize(buttonAcceptNovell.getSize());
			buttonAcceptNovell.setEnabled(Boolean.TRUE);
			buttonAcceptNovell.setToolTipText(CHANGE_PASSWORD);

			buttonNova.setSize(BUTTON_NEWPASSWORD_WIDTH, BUTTON_NEWPASSWORD_HEIGHT);
			buttonNova.setAlignmentX(JComponent.RIGHT_ALIGNMENT);
			buttonNova.setPreferredSize(buttonNova.getSize());
			
			// When the form opens already in new-password mode, the toggle shows the Up arrow to
			// match the visible panel.
			if (this.senhaNova) {
				buttonNova.setIcon(iconUp);				
			}			
			buttonNova.setEnabled(Boolean.TRUE);
			buttonNova.setToolTipText(CHANGE_PASSWORD);
			
			// Focus traversal order
			tfUser.setNextFocusableComponent(tfSenha);
			tfSenha.setNextFocusableComponent(tfSenhaNova1);
			tfSenhaNova1.setNextFocusableComponent(tfSenhaNova2);
			tfSenhaNova2.setNextFocusableComponent(buttonAccept);
			buttonAccept.setNextFocusableComponent(buttonCancel);
			buttonCancel.setNextFocusableComponent(buttonClean);
			buttonClean.setNextFocusableComponent(buttonNova);
			buttonNova.setNextFocusableComponent(tfUser);
			buttonClean.setNextFocusableComponent(buttonAcceptNovell);
			buttonAcceptNovell.setNextFocusableComponent(tfUser);

			// The centre panel uses a null layout, so each child needs the explicit bounds set
			// above or it would not be drawn.
			centerPanel.add(tfUser);
			centerPanel.add(tfSenha);
			centerPanel.add(lbSenha);
			centerPanel.add(lbUser);
			centerPanel.setPreferredSize(new Dimension(DIM_WIDTH_CENTERPANEL, DIM_HEIGHT_CENTERPANEL));			
			main.add(centerPanel, BorderLayout.NORTH);

			panelNova.setLayout(null);

			panelNova.add(lbSenhaNova1);
			panelNova.add(tfSenhaNova1);
			panelNova.add(lbSenhaNova2);
			panelNova.add(tfSenhaNova2);
			panelNova.setPreferredSize(new Dimension(DIM_WIDTH_NEWPANEL, DIM_HEIGHT_NEWPANEL));
			// panelNova stays in the layout but hidden until openNewPasswordDialog toggles it, and
			// pack then resizes the frame.
			panelNova.setVisible(this.senhaNova);
			
			buttonNova.setVisible(this.canChangePassword);
			
			main.add(panelNova, BorderLayout.CENTER);
			
			JPanel buttonsPanel = new JPanel();
			// Horizontal glue on both sides centres the buttons, with 5-pixel rigid gaps between
			// them.
			buttonsPanel.setLayout(new BoxLayout(buttonsPanel,BoxLayout.X_AXIS));			
			buttonsPanel.setAlignmentY(ALIGMENT_Y_BUTTONSPANEL);			
			buttonsPanel.add(Box.createHorizontalGlue());
			buttonsPanel.add(buttonCancel); 
			buttonsPanel.add(Box.createRigidArea(new Dimension(DIM_WIDTH_BOXPANEL, DIM_HEIGHT_BOXPANEL)));
			buttonsPanel.add(buttonClean); 
			buttonsPanel.add(Box.createRigidArea(new Dimension(DIM_WIDTH_BOXPANEL, DIM_HEIGHT_BOXPANEL)));
			buttonsPanel.add(buttonAccept);			
			buttonsPanel.add(Box.createRigidArea(new Dimension(DIM_WIDTH_BOXPANEL, DIM_HEIGHT_BOXPANEL)));
			buttonsPanel.add(buttonNova);
			buttonsPanel.add(Box.createHorizontalGlue());			
			buttonsPanel.setPreferredSize(new Dimension(DIM_WIDTH_BUTTONSPANEL, DIM_HEIGHT_BUTTONSPANEL));			
			main.add(buttonsPanel, BorderLayout.SOUTH);
		
			this.setResizable(Boolean.FALSE);

			this.setContentPane(main);
			// pack must follow setContentPane so the frame takes the preferred sizes of the three
			// stacked panels.
			pack();

			// Listeners are attached after the documents are installed, because setDocument above
			// replaced the documents a listener would otherwise be bound to.
			addListeners();

			// Deferred to the event queue so the enable states are computed after the frame is
			// built and, in relogon mode, after the prefilled user name is in place.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					calculateEnabledComponents();
				}
			});
		} catch (Exception ex) {
			this.getServiceProvider().getLogManager().write("securityLogger",
					ILogManager.ERROR, ERRO_INITIALIZE_LOGIN, ex);
		}
	}

	/**
	 * Length-limited document used for the user field and all three password fields; after each
	 * accepted insert it schedules an enable-state recalculation.
	 */
	public class UserDocument extends PlainDocument {
		
		private static final long serialVersionUID = 1L;

		private static final int MAX_LENGHT = 30;

		private int maxLenght = MAX_LENGHT;

		public UserDocument(int max) {
			maxLenght = max;
		}

		public void insertString(int offset, String str, AttributeSet attr)
				throws BadLocationException {
			// The whole insert is rejected rather than truncated: with a limit of 8 and 6
			// characters present, pasting 3 more gives 9 > 8, so nothing is inserted and the
			// toolkit beeps.
			int i = getLength() + str.length();
			if (i > maxLenght) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			super.insertString(offset, str, attr);
			// Runs after the insert completes so calculateEnabledComponents reads the updated
			// text.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					calculateEnabledComponents();
				}
			});
		}
	}

	/**
	 * Central enable-state rule: password fields and OK depend on a non-blank user name, and OK
	 * also needs a non-blank password and, in new-password mode, both new-password fields
	 * non-blank.
	 */
	private void calculateEnabledComponents() {

		String user = tfUser.getText();
		// A name of only spaces, e.g. "   ", fails this test after trim, so the else branch runs
		// and the password fields stay disabled.
		if (user != null && !user.trim().equals(TEXT_EMPTY)) {
			buttonClean.setEnabled(Boolean.TRUE);
			tfSenha.setEnabled(Boolean.TRUE);
			if (senhaNova) {
				tfSenhaNova1.setEnabled(Boolean.TRUE);
				tfSenhaNova2.setEnabled(Boolean.TRUE);
			} else {
				tfSenhaNova1.setEnabled(Boolean.FALSE);
				tfSenhaNova2.setEnabled(Boolean.FALSE);
			}
			String senha = new String(tfSenha.getPassword());
			if (senha != null && !TEXT_EMPTY.equals(senha.trim())) {
				if (senhaNova) {
					String senha1 = new String(tfSenhaNova1.getPassword());
					String senha2 = new String(tfSenhaNova2.getPassword());
					if (senha1 != null && !TEXT_EMPTY.equals(senha1.trim()) && senha2 != null
							&& !TEXT_EMPTY.equals(senha2.trim())) {
						buttonAccept.setEnabled(Boolean.TRUE);
					} else {
						buttonAccept.setEnabled(Boolean.FALSE);
					}
				} else {
					buttonAccept.setEnabled(Boolean.TRUE);
				}
			} else {
				buttonAccept.setEnabled(Boolean.FALSE);
			}
		} else {
			// In the else branch Clean is still enabled when the field holds only whitespace, so
			// the user can clear it, but OK and all password fields are disabled.
			tfUser.requestFocus();
			if (user != null && !user.equals(TEXT_EMPTY)) {
				buttonClean.setEnabled(Boolean.TRUE);
			}
			else{
				buttonClean.setEnabled(Boolean.FALSE);
			}
			buttonAccept.setEnabled(Boolean.FALSE);
			tfSenha.setEnabled(Boolean.FALSE);
			tfSenhaNova1.setEnabled(Boolean.FALSE);
			tfSenhaNova2.setEnabled(Boolean.FALSE);
		}

	}

	public class PasswordDocument extends PlainDocument {
		
		private static final long serialVersionUID = 1L;

		private static final int MAX_LENGHT = 7;

		private int maxLenght = MAX_LENGHT;

		public PasswordDocument(int max) {
			maxLenght = max;
		}

		public void insertString(int offset, String str, AttributeSet attr)
				throws BadLocationException {

			int i = getLength() + str.length();

			if (i > maxLenght) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}

			super.insertString(offset, str, attr);

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					calculateEnabledComponents();
				}
			});
		}
	}

	/**
	 * Must run after initialize has created the fields and installed their documents; closeDialog
	 * undoes it through removeListeners.
	 */
	private void addListeners() {
		this.tfUser.getDocument().addDocumentListener(this.dl);
		this.tfSenha.getDocument().addDocumentListener(this.dl);
		this.tfSenhaNova1.getDocument().addDocumentListener(this.dl);
		this.tfSenhaNova2.getDocument().addDocumentListener(this.dl);
		
		this.buttonAccept.addActionListener(this);
		this.buttonAcceptNovell.addActionListener(this);
		this.buttonClean.addActionListener(this);
		this.buttonCancel.addActionListener(this);
		this.buttonNova.addActionListener(this);
		this.buttonNova.addMouseListener(this.novaMouseListener = new MouseAdapter() {

			public void mouseEntered(MouseEvent e) {
				super.mouseEntered(e);
				if (senhaNova) {
					((JButton) e.getSource()).setIcon(iconUpOver);
				} else {
					((JButton) e.getSource()).setIcon(iconDownOver);					
				}
			}

			public void mouseExited(MouseEvent e) {
				super.mouseExited(e);
				if (senhaNova) {
					((JButton) e.getSource()).setIcon(iconUp);
				} else {
					((JButton) e.getSource()).setIcon(iconDown);					
				}
			}
			
		});
	}
	
	private void removeListeners() {
		this.tfUser.getDocument().removeDocumentListener(this.dl);
		this.tfSenha.getDocument().removeDocumentListener(this.dl);
		this.tfSenhaNova1.getDocument().removeDocumentListener(this.dl);
		this.tfSenhaNova2.getDocument().removeDocumentListener(this.dl);
		
		this.buttonAccept.removeActionListener(this);
		this.buttonAcceptNovell.removeActionListener(this);
		this.buttonClean.removeActionListener(this);
		this.buttonCancel.removeActionListener(this);
		this.buttonNova.removeActionListener(this);
		this.buttonNova.removeMouseListener(this.novaMouseListener);
	}

	/**
	 * An OK press is handled on a new thread rather than the event thread, so a slow
	 * executeLogin does not freeze the dialog; its Swing updates are posted to the event thread.
	 * Other presses run directly on the event thread.
	 */
	public void actionPerformed(final ActionEvent event) {
		
		// Every button's work is wrapped in this Runnable; the choice between start and run at the
		// end decides which thread executes it.
		Thread thread = new Thread() {
			
			public void run() {
				if (event.getSource().equals(buttonAccept)) {
					// Checks and clears runOnce in one step so a second OK press made before the
					// first finishes returns here without doing anything.
					synchronized (runOnce)
					{
						if (!runOnce)
						{
							return;
						} 
						else
						{
							runOnce = new Boolean(Boolean.FALSE.booleanValue());
						}
					}
					
					// Clean and the toggle are disabled on the event thread while the login runs,
					// so the fields cannot be cleared or the panel toggled mid-login.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							buttonClean.setEnabled(Boolean.FALSE);
					buttonNova.setEnabled(Boolean.FALSE);					
						}
					});
					String user = tfUser.getText();
					
					if (user!=null){
						// The user name is sent upper-cased, so "joao" and "JOAO" reach the
						// executor identically.
						user = user.toUpperCase();
					}
					
					String userPassword = new String(tfSenha.getPassword());
					String userPassword1 = new String(tfSenhaNova1.getPassword());
					String userPassword2 = new String(tfSenhaNova2.getPassword());

					// Outside new-password mode both new-password values are forced to empty, so
					// the equality check below always passes and stale hidden text is never sent.
					if (!senhaNova) {
						userPassword1 = TEXT_EMPTY;
						userPassword2 = TEXT_EMPTY;
					}
					
					// Example: new "abc12" and confirmation "abc13" differ, so the guard is reset,
					// the buttons are re-enabled, a notification with the looked-up text is raised
					// and no login is attempted.
					if (userPassword1 != null && !userPassword1.equals(userPassword2)) {
						runOnce = new Boolean(Boolean.TRUE.booleanValue());
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								buttonAccept.setEnabled(Boolean.TRUE);
								buttonClean.setEnabled(Boolean.TRUE);
								buttonNova.setEnabled(Boolean.TRUE);
							}
						});
						BradescoMessageNotification message = new BradescoMessageNotification(srvProvider.getLocaleManager().getArchText(MESSAGE_ARCH_TEXT));
						LoginDialog.this.getServiceProvider().getObserverManager().throwNotification(message);
						Toolkit.getDefaultToolkit().beep();
						return;
					} 
					else {
						// The bean is exposed through getUserInfo, and it is filled before
						// executeLogin is called.
						userInfo = new UserInfoBean();
						userInfo.setUserName(user);
						userInfo.setPassword(userPassword);
						userInfo.setNewPassword(userPassword1);
						userInfo.setConfirmPassword(userPassword2);
						userInfo.setChangePassword(senhaNova);
						// Runs on this background thread, so the dialog keeps repainting while the
						// executor works.
						loginExecutor.executeLogin(relogon);
										
						
						// If the bean still asks for a password change after executeLogin, the
						// user name and password are put back and the new-password panel is
						// toggled on the event thread.
						if (userInfo.isChangePassword()){
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									tfUser.setText(userInfo.getUserName());
									tfSenha.setText(userInfo.getPassword());
									openNewPasswordDialog();
								}
							});
						} 

						// Reopens the OK guard after a completed attempt, whatever the executor
						// did.
						runOnce = new Boolean(Boolean.TRUE.booleanValue());
					}
				} else if (event.getSource().equals(buttonClean)) {
					cleanFields();
				} else if (event.getSource().equals(buttonNova)) {					
					openNewPasswordDialog();		
					if (senhaNova) {
						buttonNova.setIcon(iconUp);			
					} else {
						buttonNova.setIcon(iconDown );		
					}					
					buttonNova.repaint();
					pack();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							tfSenhaNova1.setCaretPosition(0);
							tfSenhaNova2.setCaretPosition(0);
							calculateEnabledComponents();
							try
							{
								if (tfUser.getText().trim().equals(TEXT_EMPTY))
								{
									tfUser.requestFocus();
								}
								else if (new String(tfSenha.getPassword()).trim().equals(TEXT_EMPTY))
								{
									tfSenha.requestFocus();
								}								
								else if (senhaNova)
								{
									tfSenhaNova1.requestFocus();	
								}
								else if (new String(tfSenha.getPassword()).trim().equals(TEXT_EMPTY))
								{
									tfSenha.requestFocus();
								}								
								else
								{
									buttonAccept.requestFocus();
								}
							}
							catch (Exception ignore) {}
						}
					});
				} else if (event.getSource().equals(buttonAcceptNovell)) {
					openNewPasswordNovell();
				} else if (event.getSource().equals(buttonCancel)) {
					loginExecutor.cancelLogin(relogon);
				}
			}
		};
		// Only OK runs on a new thread; the other buttons execute the same Runnable synchronously
		// on the thread that delivered the event.
		if (event.getSource().equals(buttonAccept)) {
			thread.start();
		} else {
			thread.run();
		}
	}

	/**
	 * Toggles the new-password panel; all three password fields are cleared first, so toggling
	 * never keeps typed passwords, including the one restored by the OK handler just before
	 * calling this.
	 */
	public void openNewPasswordDialog() {
		this.tfSenha.setText(TEXT_EMPTY);
		this.tfSenhaNova1.setText(TEXT_EMPTY);
		this.tfSenhaNova2.setText(TEXT_EMPTY);
		
		synchronized (panelNova){
			// The toggle is done under a lock on panelNova because this method is reached both
			// from the event thread and from the OK background thread.
			senhaNova = !senhaNova;
		} 
		panelNova.setVisible(senhaNova);		
		if (senhaNova) {
			buttonNova.setIcon(iconUp);			
		} else {
			buttonNova.setIcon(iconDown);					
		}					
		buttonNova.repaint();
		pack();
		// Focus goes to the first thing still needed, in order: the user field if blank, then the
		// password field if blank, then the first new-password field when the panel is shown,
		// otherwise OK.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tfSenhaNova1.setCaretPosition(0);
				tfSenhaNova2.setCaretPosition(0);
				calculateEnabledComponents();
				try
				{
					if (tfUser.getText().trim().equals(TEXT_EMPTY))
					{
						tfUser.requestFocus();
					}
					else if (new String(tfSenha.getPassword()).trim().equals(TEXT_EMPTY))
					{
						tfSenha.requestFocus();
					}								
					else if (senhaNova)
					{
						tfSenhaNova1.requestFocus();	
					}
					else if (new String(tfSenha.getPassword()).trim().equals(TEXT_EMPTY))
					{
						tfSenha.requestFocus();
					}								
					else
					{
						buttonAccept.requestFocus();
					}
				}
				catch (Exception ignore) {}
			}
		});
	}

	/**
	 * Reads one key from the login properties file, found at the configured path plus the file
	 * name from getConfLogin; the file is read again on every call.
	 */
	public String getValue(String key) {
		File file;
		InputStream is;
		try {
			file = new File(srvProvider.getConfigurationManager().getConfigPath()
					+ File.separatorChar
					+ srvProvider.getConfigurationManager().getConfLogin());
			is = new FileInputStream(file);
			try {
				// The stream is closed in the finally block even when load fails, and the outer
				// catches then log the failure as a warning.
				currentConf.load(is);
			} finally {
				is.close();
			}
		} catch (FileNotFoundException e) {
			String msg = "Arquivo de propriedades não encontrado.";
			srvProvider.getLogManager().write(getClass(),ILogManager.WARNING,msg,e);
		} catch (IOException e) {
			String msg = "Erro ao abrir o arquivo de propriedades";
			srvProvider.getLogManager().write(getClass(),ILogManager.WARNING,msg,e);
		}
		// When the file is missing or unreadable the result comes from whatever an earlier load
		// left in currentConf, or null if the key was never loaded.
		return currentConf.getProperty(key);
	}


	/**
	 * Opens the browser dialog at the "url" login property and, once it closes, clears the
	 * password field and focuses it.
	 */
	public void openNewPasswordNovell(){
		String url = getValue("url");
		final BradescoBrowserInternalDialog browser = BradescoBrowserInternalDialog
				.getInstance(this.getParent(),url);
		// Polls until the browser is closed, then returns focus to the password field
		new Thread(new Runnable() {
			public void run() {
				// Checked once per second on the "VerifyCloseBrowser" thread; an interrupt is only
				// logged and polling continues until the browser is hidden.
				while (browser.isVisible()) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						ServiceProvider.getInstance().getLogManager().write(
								LoginDialog.class, ILogManager.ERROR,
								"Erro no fechamento do browser", e);
					}
				}
				requestFocus();
			}
		}, "VerifyCloseBrowser").start();
	}

	/**
	 * Overrides the component method so any focus request on the dialog also empties the password
	 * field before focusing it.
	 */
	public void requestFocus() {
		this.tfSenha.setText(TEXT_EMPTY);
		this.tfSenha.requestFocus();
	}

	/**
	 * In relogon mode the locked user name is kept and focus goes to the password field; otherwise
	 * all fields are emptied and focus returns to the user field.
	 */
	private void cleanFields() {
		if (!relogon){
			tfUser.setText(TEXT_EMPTY);
		}
		tfSenha.setText(TEXT_EMPTY);
		tfSenhaNova1.setText(TEXT_EMPTY);
		tfSenhaNova2.setText(TEXT_EMPTY);
		// Caret and focus changes are queued after the text changes so they apply to the emptied
		// documents.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				tfSenha.setCaretPosition(0);
				tfSenhaNova1.setCaretPosition(0);
				tfSenhaNova2.setCaretPosition(0);
				if (!relogon){
					tfUser.requestFocus();
					tfUser.setCaretPosition(0);
				}
				else{
					tfSenha.requestFocus();
				}
			}
		});
	}

	/**
	 * setSelected may veto activation; the exception is swallowed, so the frame is still shown but
	 * may stay unselected.
	 */
	public void activateDialog() {
		this.setVisible(Boolean.TRUE);
		try {
			super.setSelected(Boolean.TRUE);
		} catch (Exception exception) {}
	}

	/**
	 * Listeners are removed before dispose so no pending document event can call
	 * calculateEnabledComponents on a disposed frame.
	 */
	public void closeDialog() {
		this.removeListeners();
		this.dispose();
	}

	/**
	 * The size is decided on the first call from senhaNova and cached, so toggling the panel later
	 * does not change the returned value.
	 */
	public Dimension getDialogDimSize() {
		if (dimensionDialog == null) {
			if (senhaNova) {
				dimensionDialog = new Dimension(DIM_DLG_NOVA);
			} else {
				dimensionDialog = new Dimension(DIM_DLG);
			} 
		}		
		return dimensionDialog;
	}

	public int getLocationType() {
		return 0;
	}

	public String getDialogTitle() {
		return TITLE_LOGIN_DIALOG;
	}
	
	/**
	 * Raises the "enter your data" notification before showing the frame.
	 */
	public void openDialog() {
		BradescoMessageNotification message = new BradescoMessageNotification(MESSAGE_INSERTS_DATA);
		this.getServiceProvider().getObserverManager().throwNotification(message);
		
		this.setVisible(Boolean.TRUE);
	}

	/**
	 * Keeps its own reference as well as the superclass's, since the inner classes and getValue
	 * use srvProvider directly.
	 */
	public void setServiceProvider(IServiceProvider argSrvProvider) {
		super.setServiceProvider(argSrvProvider);
		this.srvProvider = argSrvProvider;
	}

	public void setDataFromDataService(IDataServiceNode argNode) {
		this.node = argNode; 
	}
	
	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
		// Each add wraps the listener in a new adapter, so adding the same listener twice
		// registers two frame listeners.
		addInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
	}

	/**
	 * Removes only the first adapter whose wrapped listener equals the argument; a null argument
	 * is ignored.
	 */
	public void removeBradescoDialogListener(IBradescoDialogWindowListener listener) {
		if (listener != null) {
			InternalFrameListener[] lists = getInternalFrameListeners();
			for (int i = 0; i < lists.length; i++) {
				if (lists[i] instanceof BradescoDialogInternalFrameListener) {
					if (listener.equals(((BradescoDialogInternalFrameListener) lists[i]).
								getBradescoDialogListener())) {
						removeInternalFrameListener(lists[i]);
						return;
					}
				}
			}
		}
	}

	/**
	 * After the dialog been shown to the user, the dialog can pass data to the parts of the
	 * application by implementing this method 
	 */
	public void setDataToDataService(IDataServiceNode argNode) {
		this.node = argNode;			
	}
		
	/**
	 * Complements UserDocument for removals and attribute changes, so deleting text also
	 * recalculates enable states; each event is deferred until the document change finishes.
	 */
	private class DocumentListenerImpl implements DocumentListener {
		public DocumentListenerImpl() {}

		public void changedUpdate(DocumentEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					calculateEnabledComponents();
				}
			});
		}

		public void insertUpdate(DocumentEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					calculateEnabledComponents();
				}
			});
		}

		public void removeUpdate(DocumentEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					calculateEnabledComponents();
				}
			});
		}
	}
	
	/**
	 * Returning this ID makes the look-and-feel look up the frame's UI delegate under the
	 * FixedInternalFrameUI key.
	 */
	public String getUIClassID() {
		return FIXED_INTERNAL_FRAME;
	}

	public UserInfoBean getUserInfo() {
		return this.userInfo;
	}

	public void setLoginListener(LoginExecutor loginListener) {
		this.loginExecutor = loginListener;		
	}
	
	/**
	 * Only takes full effect before initialize; later changes should go through
	 * openNewPasswordDialog so the panel and icon follow.
	 */
	public void setSenhaNova(boolean newPassword) {
		this.senhaNova = newPassword;	
	}

	public void setCanChangePassword(boolean canChangePassword) {
		this.canChangePassword = canChangePassword;	
	}

	/**
	 * Reopens the form after a failed login: resets the OK guard, re-enables the buttons, and
	 * clears the fields when asked or when the new-password panel is open.
	 */
	public void retryLogin(boolean cleanFields) {
		this.runOnce = new Boolean(Boolean.TRUE.booleanValue());
		this.buttonAccept.setEnabled(Boolean.TRUE);
		this.buttonClean.setEnabled(Boolean.TRUE);
		this.buttonNova.setEnabled(Boolean.TRUE);
		
		if (cleanFields || this.senhaNova) {
			this.cleanFields();			
		}
	}
	
	/**
	 * Never asks retryLogin to clear; the password alone is emptied and focused when the exception
	 * requests it, except in relogon mode.
	 */
	public void retryLogin(LoginException ex) {
		retryLogin(Boolean.FALSE.booleanValue());
		if (ex.isCleanPasswordField() && !relogon){
			tfSenha.setText(TEXT_EMPTY);
			tfSenha.requestFocus();
		}
	}
	
	public void setRelogon(boolean isRelogon) {
		this.relogon = isRelogon;	
	}
	
	public IDataServiceNode getNode() {
		return this.node;
	}

}
