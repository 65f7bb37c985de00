/*
 * Builds a single-row status bar and keeps it current from notifications. The row shows the user,
 * posto, branch and terminal codes, the cash lock state, a communication menu with contingency,
 * host and LU submenus, a fast notice button, an authentication text, a versions button and a
 * connecting indicator. The constructor starts the event manager and builds the row once in
 * createStatusLine, which ends by registering this panel as observer; processNotification then
 * checks each notification's runtime type and hands it to a private update method. Connection
 * state is held in two name-to-flag maps plus a list of menu items, and the summary icon on the
 * communication menu is recomputed from them after every change. Message notifications reach this
 * panel only after createMessageLineInstance has been called with it, which creates the message
 * line that updateMessage writes to.
 */
package br.com.elnoza.core.initialdialog;

import br.com.elnoza.core.aq.notifications.BradescoAboutNotification;
import br.com.elnoza.core.aq.notifications.BradescoCashInformationNotification;
import br.com.elnoza.core.aq.notifications.BradescoCashStatusNotification;
import br.com.elnoza.core.aq.notifications.BradescoConnectingStatusNotification;
import br.com.elnoza.core.aq.notifications.BradescoContingencyStatusNotification;
import br.com.elnoza.core.aq.notifications.BradescoCreateUserSessionNotification;
import br.com.elnoza.core.aq.notifications.BradescoDeleteUserSessionNotification;
import br.com.elnoza.core.aq.notifications.BradescoFastNoticeNotification;
import br.com.elnoza.core.aq.notifications.BradescoHostLineNotification;
import br.com.elnoza.core.aq.notifications.BradescoLUStatusNotification;
import br.com.elnoza.core.aq.notifications.BradescoLegacyHostLineNotification;
import br.com.elnoza.core.aq.notifications.BradescoLogonUserNotification;
import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.notifications.BradescoModifyUserSessionNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.BradescoStatusLineNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.aq.service.IUserSession;
import br.com.elnoza.core.aq.service.contingencia.enums.MessageStatus;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.beans.UserProfile;
import br.com.elnoza.core.serviceImpl.ContingencyServiceBranchBridge;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicMenuBarUI;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicMenuUI;
import br.com.elnoza.core.ui.dialogs.StatisticMessageDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.MenuBarUI;

/**
 * Implementa a barra de status que tem aplicacao da versao utilizada, o estado da linha, status de logon, mensagens, etc.
 */
public class BradescoStatusLine extends JPanel implements IObserver, ActionListener{
	private static final long serialVersionUID = 1L;
	/**
	 * Height in pixels of the status row, and of the fixed-width panels that hold the cash and
	 * communication menu bars.
	 */
	private static final int STATUS_HEIGHT = 25;
	private static final int SEPARATOR_HEIGHT = 15;
	/**
	 * Thickness of the line border around the row, the width of each vertical separator, and the
	 * height of the filler panel above the row.
	 */
	private static final int SEPARATION_ON_LINES = 1;
	/**
	 * Pixel gaps: a short one between a label and its value, a wider one between fields.
	 */
	private static final int SEPARATION_ON_VALUE = 3;
	private static final int SEPARATION_ON_FIELDS = 4;
	private static final int INTERNAL_INDENT = 4;
	
	/**
	 * Icons shared by every instance; each getter loads its icon from a class resource on first
	 * call and reuses it afterwards.
	 */
	private static ImageIcon profileIcon = null;	
	private static ImageIcon onLineIcon = null;
	/**
	 * Loaded per instance, then replaced in createStatusLine by a copy scaled to 14x14.
	 */
	private ImageIcon aboutIcon = new ImageIcon(getClass().getResource("versions.png"));
	
	private static ImageIcon offLineIcon = null;
	private static ImageIcon connetingIcon = null;
	
	private static ImageIcon offLineCashIcon = null;
	
	private static ImageIcon onLineCashIcon = null;
	
	private static ImageIcon anyOffLineIcon = null;
	
	/**
	 * Menu inside menuBarCaixa whose icon shows the cash lock state and whose items, set by
	 * updateCashInformation, list the cash user and account.
	 */
	private JMenu statusCaixa = new JMenu("");
	private JMenuBar menuBarCaixa = new JMenuBar();
	private JLabel userName = new JLabel("");
	private JLabel userInfo = new JLabel("");
	private JButton about = new JButton();
	/**
	 * Receives the same cash icon as statusCaixa on every updateCashStatus call.
	 */
	private JLabel caixaStatusIcon = new JLabel();
	/**
	 * Shows the connecting icon while a connection attempt is reported and no icon otherwise; the
	 * glue before it keeps it at the right end.
	 */
	private JLabel connectionIcon = new JLabel();
	/**
	 * Text comes from status line notifications; a fixed 315x15 size keeps the fields after it
	 * from moving as the text changes.
	 */
	private JLabel autenticadoraValue = new JLabel();
	/**
	 * Top communication menu whose icon summarises every tracked connection; it holds the
	 * contingency and framework submenus, and the LU submenu once the first LU status arrives.
	 */
	private JMenu statusComunicationLine = new JMenu("");
	private JMenu statusContingency = new JMenu("Contingência");
	private JMenu statusFramework = new JMenu("Framework");
	/**
	 * Stays null until the first LU status notification creates it in updateLUStatus.
	 */
	private JMenu statusLUS;
	private JMenuBar menuBarComunicationLine = new JMenuBar();
	private JMenu statusProfile = new JMenu("");
	/**
	 * Statistics item; starts disabled and follows the logged flag of contingency notifications.
	 */
	private JMenuItem jMenuEst;
	/**
	 * Export item; starts disabled and follows the logged flag of contingency notifications.
	 */
	private JMenuItem jMenuExpDev;
	private JMenuBar menuBarProfileUser = new JMenuBar();
	/**
	 * Assigned only by createMessageLineInstance; updateMessage writes to it.
	 */
	private BradescoMessageLine messageLine;
	/**
	 * Latest online flag per connection name, for host lines and LUs alike; whether the key is
	 * present decides if an update creates a new menu item or changes an existing one.
	 */
	private Map<String, Boolean> stateConections = new HashMap<String, Boolean>();
	/**
	 * Latest online flag per LU name only; used just to choose the LU submenu icon.
	 */
	private Map<String, Boolean> stateLUsConections = new HashMap<String, Boolean>();
	
	/**
	 * One menu item per connection in order of first appearance, host lines and LUs together; each
	 * item's name is its key in stateConections.
	 */
	private List<JMenuItem> conectionsComponents = new ArrayList<JMenuItem>();
	private IServiceProvider srvProvider;
	private ImageIcon messageIcon = new ImageIcon(getClass().getResource("messageIcon.png"));
	private ImageIcon messageIconDisable = new ImageIcon(getClass().getResource("messageIconDisable.png"));
	/**
	 * Opens the fast notice dialog; it is enabled only while fast notice notifications report that
	 * a notice exists.
	 */
	private JButton messageButton = new JButton();
	/**
	 * Shows the posto code read once while the row is built; exposed through getPostoName.
	 */
	private JLabel postoName;
	private ILogManager log = ServiceProvider.getInstance().getLogManager();
	
	/**
	 * Construtor simples.
	 * @param backgroundColor
	 */
	public BradescoStatusLine(Color backgroundColor){
		// The panel's own background shows through the one-pixel filler above the row.
		setBackground(backgroundColor);
		setLayout(new BorderLayout());
		
		// The filler goes to CENTER and the row to SOUTH, so the row keeps its preferred height of
		// STATUS_HEIGHT.
		JPanel sep = new JPanel();
		sep.setPreferredSize(new Dimension(0, SEPARATION_ON_LINES));
		sep.setBackground(backgroundColor);
		
		Font fontHeader = UIManager.getFont("Statusline.header.font");
		Font fontValues = UIManager.getFont("Statusline.value.font");
		
		// The configuration and data service results are not kept; the event manager is started
		// here, before createStatusLine registers this panel as observer.
		srvProvider = ServiceProvider.getInstance();
		srvProvider.getConfigurationManager();
		srvProvider.getDataService();
		srvProvider.getEventManager().start();
		
		
		add(sep, BorderLayout.CENTER);
		add(createStatusLine(fontHeader, fontValues), BorderLayout.SOUTH);
	}
	
	/**
	 * Creates the message line, stores it in the given observer and subscribes that observer to
	 * message notifications. The observer must be a status line because it is cast without a
	 * check, and each call replaces the stored line and registers again.
	 */
	public static JComponent createMessageLineInstance(IObserver observer){
		BradescoMessageLine messageLine = new BradescoMessageLine();		
		((BradescoStatusLine)observer).messageLine = messageLine;

		ServiceProvider.getInstance().getObserverManager().addAsObserver(observer, BradescoMessageNotification.class, null);		
		
		return messageLine;
	}
	
	 /**
	  * Enables or disables the cash menu bar as a whole.
	  */
	 public void setmenuBarCaixa(boolean status){
		 menuBarCaixa.setEnabled(status);
	 }
	/**
	 * Cria o painel correspondente a linha de status.
	 * @param fontHeader
	 * @param fontValues
	 * @return
	 */
	private JComponent createStatusLine(Font fontHeader, Font fontValues){
		// Fields are laid out left to right in a BoxLayout on the X axis, with a vertical
		// separator between struts after each one. Observer registration comes last, so no
		// notification can reach a field before it exists.
		JPanel statusLine = new JPanel();
		statusLine.setPreferredSize(new Dimension(0, STATUS_HEIGHT));		
		// Obtem as cores
		Color back = UIManager.getColor("Statusline.background");
		// UI defaults may lack these keys, so white background and dark gray lines are the
		// fallbacks.
		if(back == null){
			back = Color.WHITE;
		}
		Color line = UIManager.getColor("Statusline.lineColor");
		if(line == null){
			line = Color.DARK_GRAY;
		}
		
		// The outer line border is SEPARATION_ON_LINES thick; the inner empty border adds
		// INTERNAL_INDENT pixels on the left and right.
		statusLine.setBorder(new CompoundBorder(new LineBorder(line, SEPARATION_ON_LINES), new EmptyBorder(0,INTERNAL_INDENT,0,INTERNAL_INDENT)));
		statusLine.setBackground(back);
		statusLine.setLayout(new BoxLayout(statusLine, BoxLayout.X_AXIS));
		
		// Usuário
		Font fontUsuario = UIManager.getFont("StatusLine.usuario.font");
		// Replaces the label created by the field initializer before it is ever added.
		userInfo = new JLabel("Usuário:");
		userInfo.setFont(fontUsuario);
		statusLine.add(userInfo);
		statusLine.add(Box.createHorizontalStrut(SEPARATION_ON_VALUE));
		Font fontUsuarioValue = UIManager.getFont("StatusLine.usuarioValue.font");
		userName.setFont(fontUsuarioValue);
		// Fixed at 46x15 so the row does not move when the name changes or is blanked with spaces.
		userName.setMinimumSize(new Dimension(46,15));
		userName.setPreferredSize(new Dimension(46,15));

		statusLine.add(userName);
		statusLine.add(Box.createHorizontalStrut(SEPARATION_ON_FIELDS));
		
		JSeparator sep = new JSeparator(JSeparator.VERTICAL);
		sep.setBorder(null);
		sep.setOpaque(false);
		// Capping the separator at 1x15 keeps BoxLayout from stretching it to the full row height.
		sep.setMaximumSize(new Dimension(SEPARATION_ON_LINES,15));
		statusLine.add(sep);
		sep.setForeground(line);
		
		statusLine.add(Box.createHorizontalStrut(SEPARATION_ON_VALUE));
		JLabel posto = new JLabel("Posto:");
		posto.setFont(fontHeader);		
		statusLine.add(posto);
		
		statusLine.add(Box.createHorizontalStrut(SEPARATION_ON_VALUE));		
		// Posto, branch and terminal codes are read once from the environment manager and never
		// refreshed afterwards.
		postoName = new JLabel(ServiceProvider.getInstance().getEnvironmentManager().getPostoCode());		
		postoName.setFont(fontValues);
		statusLine.add(postoName);
		statusLine.add(Box.createHorizontalStrut(4));

		JSeparator sep1 = new JSeparator(JSeparator.VERTICAL);
		statusLine.add(sep1);		
		sep1.setOpaque(false);
		sep1.setMaximumSize(new Dimension(SEPARATION_ON_LINES,SEPARATOR_HEIGHT));
		sep1.setForeground(line);
		statusLine.add(Box.createHorizontalStrut(4));
		JLabel branch = new JLabel("Ag.:");
		branch.setFont(fontHeader);		
		statusLine.add(branch);

		statusLine.add(Box.createHorizontalStrut(SEPARATION_ON_VALUE));		
		JLabel branchCode = new JLabel(ServiceProvider.getInstance().getEnvironmentManager().getBranchCode());		
		branchCode.setFont(fontValues);
		statusLine.add(branchCode);

		statusLine.add(Box.createHorizontalStrut(SEPARATION_ON_VALUE));
		JSeparator sep2 = new JSeparator(JSeparator.VERTICAL);
		statusLine.add(sep2);		
		sep2.setOpaque(false);
		sep2.setMaximumSize(new Dimension(SEPARATION_ON_LINES,SEPARATOR_HEIGHT));
		sep2.setForeground(line);
		statusLine.add(Box.createHorizontalStrut(4));
		JLabel terminal = new JLabel("Term:");
		terminal.setFont(fontHeader);
		statusLine.add(terminal);

		statusLine.add(Box.createHorizontalStrut(SEPARATION_ON_VALUE));
		JLabel terminalCode = new JLabel(ServiceProvider.getInstance().getEnvironmentManager().getCodTerminal());		
		terminalCode.setFont(fontValues);
		statusLine.add(terminalCode);
		statusLine.add(Box.createHorizontalStrut(5));

		JSeparator sep3 = new JSeparator(JSeparator.VERTICAL);
		statusLine.add(sep3);		
		sep3.setOpaque(false);
		sep3.setMaximumSize(new Dimension(SEPARATION_ON_LINES,SEPARATOR_HEIGHT));
		sep3.setForeground(line);
		statusLine.add(Box.createHorizontalStrut(SEPARATION_ON_VALUE));
		JLabel caixaStatus = new JLabel("Caixa:");
		caixaStatus.setFont(fontHeader);
		statusLine.add(caixaStatus);
		
	  
		  // Null layout with a width fixed at 21 pixels; the menu bar inside is placed by
		  // setBounds, because a null layout ignores preferred sizes.
		  JPanel caixaPainel = new JPanel();
		  caixaPainel.setLayout(null);
		  caixaPainel.setMinimumSize(new Dimension(21, STATUS_HEIGHT));
		  caixaPainel.setMaximumSize(new Dimension(21, STATUS_HEIGHT));
		  caixaPainel.setPreferredSize(new Dimension(21, STATUS_HEIGHT));
		  menuBarCaixa.setBounds(0,0, 21, STATUS_HEIGHT);
	      MenuBarUI uiMenuBarClass2 = menuBarCaixa.getUI();	
		  // The background settings are applied only when the look and feel has installed the
		  // custom menu bar UI; otherwise the default UI is left unchanged.
		  if (uiMenuBarClass2 instanceof BradescoBasicMenuBarUI) {
				((BradescoBasicMenuBarUI)uiMenuBarClass2).setBackgroundType(0);
				((BradescoBasicMenuBarUI)uiMenuBarClass2).setFirstBackground(back);
		  }
		  caixaPainel.setOpaque(false);
		  caixaPainel.setBackground(Color.black);
		  caixaPainel.add(menuBarCaixa);
		  menuBarCaixa.setPreferredSize(new Dimension(12, STATUS_HEIGHT));
		  menuBarCaixa.setMinimumSize(new Dimension(12, STATUS_HEIGHT));
		  menuBarCaixa.setMaximumSize(new Dimension(12, STATUS_HEIGHT));
		  menuBarCaixa.setBorder(new EmptyBorder(0, 0, 0, 0));
		  menuBarCaixa.setOpaque(true);
		  statusCaixa.setBorder(new EmptyBorder(0, 0, 0, 0));
		  statusCaixa.setOpaque(false);
		  statusLine.add(caixaPainel);
		  
		  ButtonUI uiMenuClass2 = statusCaixa.getUI();
		  if(uiMenuClass2 instanceof BradescoBasicMenuUI){
			  ((BradescoBasicMenuUI)uiMenuClass2).setBackgroundType(0);
			  ((BradescoBasicMenuUI)uiMenuClass2).setFirstBackground(back);
		  }
		  menuBarCaixa.add(statusCaixa);
		  
		 
		  
		  // Starts with the closed-lock icon until a cash status notification reports the real
		  // state.
		  updateCashStatus(false);
		  caixaStatusIcon.setFont(fontValues);
		  caixaStatusIcon.setHorizontalTextPosition(SwingConstants.RIGHT);
		  statusCaixa.setHorizontalAlignment(SwingConstants.LEFT);
		  
		
		JSeparator sep4 = new JSeparator(JSeparator.VERTICAL);
		statusLine.add(sep4);		
		sep4.setOpaque(false);
		sep4.setMaximumSize(new Dimension(SEPARATION_ON_LINES,SEPARATOR_HEIGHT));
		sep4.setForeground(line);
		statusLine.add(Box.createHorizontalStrut(SEPARATION_ON_VALUE));
		// Empty header label with no text; it only takes a place in the row.
		JLabel status = new JLabel("");
		status.setFont(fontHeader);
		statusLine.add(status);
		

		// A gap of SEPARATION_ON_FIELDS minus 2, that is 2 pixels.
		statusLine.add(Box.createHorizontalStrut(SEPARATION_ON_FIELDS-2));
		JPanel panel = new JPanel();
		panel.setLayout(null);
		// Positioned at 21x25 inside the null-layout panel, matching the panel's fixed size.
		menuBarComunicationLine.setBounds(0,0,21,25);
		panel.setMinimumSize(new Dimension(21, STATUS_HEIGHT));
		panel.setMaximumSize(new Dimension(21, STATUS_HEIGHT));
		panel.setPreferredSize(new Dimension(21, STATUS_HEIGHT));
		MenuBarUI uiMenuBarClass = menuBarComunicationLine.getUI();	
		if (uiMenuBarClass instanceof BradescoBasicMenuBarUI) {
			((BradescoBasicMenuBarUI)uiMenuBarClass).setBackgroundType(0);
			((BradescoBasicMenuBarUI)uiMenuBarClass).setFirstBackground(back);
		}
		panel.setOpaque(false);
		panel.setBackground(Color.black);
		
		menuBarComunicationLine.setPreferredSize(new Dimension(14, STATUS_HEIGHT));
		menuBarComunicationLine.setMinimumSize(new Dimension(14, STATUS_HEIGHT));
		menuBarComunicationLine.setMaximumSize(new Dimension(14, STATUS_HEIGHT));
		menuBarComunicationLine.setBorder(new EmptyBorder(0, 0, 0, 0));
		menuBarComunicationLine.setOpaque(true);
		statusComunicationLine.setBorder(new EmptyBorder(0, 0, 0, 0));
		statusComunicationLine.setOpaque(false);
		
		ButtonUI uiMenuClass = statusComunicationLine.getUI();
		if(uiMenuClass instanceof BradescoBasicMenuUI){
			((BradescoBasicMenuUI)uiMenuClass).setBackgroundType(0);
			((BradescoBasicMenuUI)uiMenuClass).setFirstBackground(back);
		}		
		// The menu tree is built here: statusComunicationLine holds statusContingency, which holds
		// the statistics and export items, and then statusFramework, which gains one item per host
		// connection.
		menuBarComunicationLine.add(statusComunicationLine);
		statusContingency.setBorder(new EmptyBorder(0, 0, 0, 0));
		statusContingency.setOpaque(false);
		
		ButtonUI uiMenuContingencyClass = statusContingency.getUI();
		if(uiMenuContingencyClass instanceof BradescoBasicMenuUI){
			((BradescoBasicMenuUI)uiMenuContingencyClass).setBackgroundType(0);
			((BradescoBasicMenuUI)uiMenuContingencyClass).setFirstBackground(back);
		}	
		statusComunicationLine.add(statusContingency);
		
			jMenuEst = new JMenuItem("Estatística");
			jMenuEst.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The four counters are read from the contingency bridge at click time, and
					// each click opens a new dialog showing them.
					int messageReceived = ContingencyServiceBranchBridge.getInstance().getNumberReceivedMessages();
					int messageExport = ContingencyServiceBranchBridge.getInstance().getNumberExportedMessages();
					int messageErroSynch = ContingencyServiceBranchBridge.getInstance().getNumberErrorSyncMessages();
					int messageSynch = ContingencyServiceBranchBridge.getInstance().getNumberSynchronizedMessages();
					StatisticMessageDialog sm = new StatisticMessageDialog("Estatísticas", "Número de mensagens", messageReceived, messageExport, messageErroSynch, messageSynch);
					sm.openDialog();
				}

			});			
			jMenuEst.setIcon(new ImageIcon(getClass().getResource("Estatisticas.png")));
			// Stays disabled until updateContingencyStatus receives a logged state.
			jMenuEst.setEnabled(false);
			statusContingency.add(jMenuEst);
		
		
		statusFramework.setBorder(new EmptyBorder(0, 0, 0, 0));
		statusFramework.setOpaque(false);
		// Shows the offline icon until the first host line notification arrives.
		statusFramework.setIcon(getOfflineIcon());
		
		ButtonUI uiMenuConnectionClass = statusFramework.getUI();
		if(uiMenuConnectionClass instanceof BradescoBasicMenuUI){
			((BradescoBasicMenuUI)uiMenuConnectionClass).setBackgroundType(0);
			((BradescoBasicMenuUI)uiMenuConnectionClass).setFirstBackground(back);
		}
		
		
			jMenuExpDev = new JMenuItem("Exportar mensagens para dispositivo móvel");
			jMenuExpDev.setEnabled(true);
			jMenuExpDev.setIcon(new ImageIcon(getClass().getResource("save.png")));
			jMenuExpDev.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {

					// The export runs on a new thread, so the click handler returns at once and
					// the Swing event thread is not held while messages are exported.
					new Thread(new Runnable() {
						@Override
						public void run() {
							// Inside the Runnable, this refers to the Runnable, so the log entry
							// names it as the source.
							log.write(this, ILogManager.INFO, "Processo de exportacao para dispositivo movel iniciado.");
							ContingencyServiceBranchBridge.getInstance().exportMessagesToPortableDevice(MessageStatus.EXPORTED);					
						}					
					}).start();
					
				}	
			});
			// This overrides the setEnabled(true) above, so the item starts disabled like the
			// statistics item.
			jMenuExpDev.setEnabled(false);
			statusContingency.add(jMenuExpDev);
	
		statusComunicationLine.add(statusFramework);
		
		panel.add(menuBarComunicationLine);
		
		statusLine.add(panel);
		statusLine.add(Box.createHorizontalStrut(5));
		JSeparator sep5 = new JSeparator(JSeparator.VERTICAL);
		statusLine.add(sep5);		
		sep5.setOpaque(false);
		sep5.setMaximumSize(new Dimension(SEPARATION_ON_LINES,SEPARATOR_HEIGHT));
		sep5.setForeground(line);
		statusLine.add(Box.createHorizontalStrut(SEPARATION_ON_VALUE));
		messageButton.setIcon(messageIcon);
		// The disabled icon is what shows until a fast notice notification enables the button.
		messageButton.setDisabledIcon(messageIconDisable);
		messageButton.setBorder(null);
		messageButton.setSize(new Dimension(14, 14));
		messageButton.setOpaque(false);
		// This panel handles the clicks; actionPerformed tells this button and the versions button
		// apart by event source.
		messageButton.addActionListener(this);
		messageButton.setToolTipText("Mensagens");
		messageButton.setFocusable(false);
		messageButton.setVisible(true);
		messageButton.setEnabled(false);
		statusLine.add(messageButton);
		statusLine.add(Box.createHorizontalStrut(4));
		JSeparator sep9 = new JSeparator(JSeparator.VERTICAL);
		statusLine.add(sep9);		
		sep9.setOpaque(false);
		sep9.setMaximumSize(new Dimension(SEPARATION_ON_LINES,SEPARATOR_HEIGHT));
		sep9.setForeground(line);
		statusLine.add(Box.createHorizontalStrut(4));
		
		statusLine.add(Box.createHorizontalStrut(SEPARATION_ON_VALUE));
		
		Font fontAutenticadoraValues = UIManager.getFont("StatusLine.valueAutentication.font");
		autenticadoraValue.setFont(fontAutenticadoraValues);
		autenticadoraValue.setHorizontalTextPosition(SwingConstants.RIGHT);
		autenticadoraValue.setMinimumSize(new Dimension(315,15));
		autenticadoraValue.setPreferredSize(new Dimension(315,15));
		statusLine.add(autenticadoraValue);
		
		// The profile menu is built only when the configuration value viewUserProfiles is the text
		// true; updateSessionInfo fills statusProfile either way.
		if( ServiceProvider.getInstance().getConfigurationManager().getKey("viewUserProfiles").equals("true") ){

			JSeparator sep6 = new JSeparator(JSeparator.VERTICAL);
			statusLine.add(sep6);		
			sep6.setOpaque(false);
			sep6.setMaximumSize(new Dimension(SEPARATION_ON_LINES,SEPARATOR_HEIGHT));
			sep6.setForeground(line);
			statusLine.add(Box.createHorizontalStrut(SEPARATION_ON_FIELDS));
			JLabel profile = new JLabel("");
			status.setFont(fontHeader);
			statusLine.add(profile);
			statusLine.add(Box.createHorizontalStrut(SEPARATION_ON_VALUE));

			
			// Null layout again, so menuBarProfileUser is placed by the setBounds call that
			// follows.
			JPanel profilePainel = new JPanel();
			profilePainel.setLayout(null);
			profilePainel.setPreferredSize(new Dimension(25, 25));
			menuBarProfileUser.setBounds(0,0,25,25);
			
			MenuBarUI uiMenuBarClass1 = menuBarProfileUser.getUI();	
			if (uiMenuBarClass1 instanceof BradescoBasicMenuBarUI) {
				((BradescoBasicMenuBarUI)uiMenuBarClass1).setBackgroundType(0);
				((BradescoBasicMenuBarUI)uiMenuBarClass1).setFirstBackground(back);
			}
			profilePainel.add(menuBarProfileUser);

			menuBarProfileUser.setPreferredSize(new Dimension(25, 25));
			
			statusLine.add(profilePainel);
				
			ButtonUI uiMenuClass1 = statusProfile.getUI();
			if(uiMenuClass1 instanceof BradescoBasicMenuUI){
				((BradescoBasicMenuUI)uiMenuClass1).setBackgroundType(0);
				((BradescoBasicMenuUI)uiMenuClass1).setFirstBackground(back);
			}
			statusProfile.setIcon(getProfileIcon());
			menuBarProfileUser.add(statusProfile);
		}

		statusLine.add(Box.createHorizontalStrut(4));
		JSeparator sep7 = new JSeparator(JSeparator.VERTICAL);
		statusLine.add(sep7);		
		sep7.setOpaque(false);
		sep7.setMaximumSize(new Dimension(SEPARATION_ON_LINES,SEPARATOR_HEIGHT));
		sep7.setForeground(line);
		statusLine.add(Box.createHorizontalStrut(4));
		// Scales the versions image to 14x14 and keeps the scaled icon in aboutIcon.
		Image iAbout = aboutIcon.getImage().getScaledInstance(14 , 14, Image.SCALE_DEFAULT);
		aboutIcon = new ImageIcon(iAbout);
		about.setIcon(aboutIcon);
		about.setBorder(null);
		about.setSize(14,14);
		about.setOpaque(false);
		about.addActionListener(this);
		about.setToolTipText("Versões");
		about.setFocusable(false);
		statusLine.add(about);
		
		// The glue takes all spare width, which pushes the connecting indicator to the right edge.
		statusLine.add(Box.createHorizontalGlue());
		statusLine.add(Box.createHorizontalStrut(4));

		connectionIcon.setFont(fontValues);
		connectionIcon.setHorizontalTextPosition(SwingConstants.RIGHT);	
		statusLine.add(connectionIcon);
		
		// Add listeners (observer)
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoCreateUserSessionNotification.class, null);
		// Registers for thirteen notification types. processNotification picks the action by
		// runtime type, so a registered type that has no branch there has no effect.
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoDeleteUserSessionNotification.class, null);
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoModifyUserSessionNotification.class, null);
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoCashStatusNotification.class, null);
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoCashInformationNotification.class, null);
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoHostLineNotification.class, null);
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoLegacyHostLineNotification.class, null);
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoStatusLineNotification.class, null);
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoConnectingStatusNotification.class, null);
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoContingencyStatusNotification.class, null);
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoLUStatusNotification.class, null);
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoFastNoticeNotification.class, null);
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoLogonUserNotification.class, null);
		return statusLine;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// On the versions button: gets the dialog from getInstance, adds its listeners and
		// announces it with a notification, then focuses and selects it. A vetoed selection is
		// logged as an error and not rethrown.
		if(e.getSource() == about){
			BradescoAboutDialog about = BradescoAboutDialog.getInstance(srvProvider);
			about.addListeners();
			BradescoAboutNotification notif = new BradescoAboutNotification(about);
			srvProvider.getObserverManager().throwNotification(notif);
			about.requestFocus();

			try {
				about.setSelected(true);
			} catch (PropertyVetoException e1) {
				srvProvider.getLogManager().write("",ILogManager.ERROR, this, e1);
			}
		}
		// A separate if is used, but the two sources are different components, so at most one
		// branch runs for any click.
		if (e.getSource() == messageButton) {
			ServiceProvider.getInstance().getFastNoticeMananger().openFastNoticeDialog();
		}
		
	}
	
	/**
	 * Retorna o icone de perfil.
	 * @return ImageIcon
	 */
	private ImageIcon getProfileIcon(){
			
		// Loaded on the first call and kept in a static field, so every status line shares one
		// icon.
		if (profileIcon == null){    	
			profileIcon = new ImageIcon(getClass().getResource("userrole.gif"));
		}	
		return profileIcon;
	}

	/**
	 * Retorna o icone de on-line.
	 * @return ImageIcon
	 */
	private ImageIcon getOnlineIcon(){
		// Cached like the profile icon; the same online icon marks menu items, submenus and the
		// communication menu.
		if (onLineIcon == null){    	
			onLineIcon = new ImageIcon(getClass().getResource("online.gif"));
		}	
		return onLineIcon;
	}
	
	/**
	 * Retorna o icone de caixa aberto.
	 * @return ImageIcon
	 */
	private ImageIcon getOnlineCashIcon(){
		// Open-lock icon used when the cash state is open.
		if (onLineCashIcon == null){    	
			onLineCashIcon = new ImageIcon(getClass().getResource("CadeadoAberto.png"));
		}	
		return onLineCashIcon;
	}

	
	/**
	 * Retorna o icone de estar tendo um "connect".
	 * @return ImageIcon
	 */
	private ImageIcon getConnectingIcon(){
		// Connecting icon, shown only by updateConnection.
		if (connetingIcon == null){    	
			connetingIcon = new ImageIcon(getClass().getResource("Connecting.gif"));
		}	
		return connetingIcon;
	}

	/**
	 * Retorna o icone de off-line.
	 * @return ImageIcon
	 */
	private ImageIcon getOfflineIcon(){
		// Offline icon, also the framework submenu's starting icon.
		if (offLineIcon == null){    	
			offLineIcon = new ImageIcon(getClass().getResource("offline.gif"));
		}	
		return offLineIcon;
	}
	
	/**
	 * Retorna o icone de caixa fechado.
	 * @return ImageIcon
	 */
	private ImageIcon getOfflineCashIcon(){
		// Closed-lock icon, also used when the row is first built.
		if (offLineCashIcon == null){    	
			offLineCashIcon = new ImageIcon(getClass().getResource("CadeadoFechado.png"));
		}	
		return offLineCashIcon;
	}
	
	/**
	 * Usado no caso de ALGUM item estar OFFLINE.
	 * @return ImageIcon
	 */
	private ImageIcon getAnyOfflineIcon(){
		// Mixed icon: used when some tracked connections are online and some offline, and also for
		// an active contingency.
		if (anyOffLineIcon == null){    	
			anyOffLineIcon = new ImageIcon(getClass().getResource("anyOffLine.gif"));
		}	
		return anyOffLineIcon;
	}

	/**
	 * Atualiza a mensagem existente no painel.
	 * @param newMessage
	 * @param messageType
	 * @param priorityMessage
	 */
	private void updateMessage(String newMessage, int messageType, int priorityMessage) {
		// Passes the text, type and priority straight to the message line created by
		// createMessageLineInstance.
		messageLine.updateMessage(newMessage, messageType, priorityMessage);
	}
		
	/**
	 * Atualiza as informacoes da sessao processada.
	 * @param session
	 */
	private void updateSessionInfo(IUserSession session){
		// The user name comes from the security manager's current user, not from the session; the
		// session supplies only the profile names. Any exception is caught and ignored, so fields
		// keep whatever values they had when it occurred.
		try{
			
			// Nome do usuario
			if(session != null){
				String userCode = srvProvider.getSecurityManager().getUserInfo().getUserName();
				if (userCode != null){
					// Trimmed so padded codes fit the fixed 46-pixel label.
					userName.setText(userCode.trim());

					// Perfis
					List<String> profiles = session.getProfiles();
					if(profiles != null){
						// The profile items are rebuilt from scratch on each update, so repeated
						// notifications do not duplicate them; a null list leaves the previous
						// items in place.
						statusProfile.removeAll();
						for (Iterator<String> it = profiles.iterator(); it.hasNext();){
							String profile = it.next();
							JMenuItem item = new JMenuItem();
							item.setText(profile);
							item.setName(profile);
							item.setToolTipText(profile);
							statusProfile.add(item);
						}
					}
				}else{
					srvProvider.getLogManager().write(this.getClass(), ILogManager.ERROR, "updateSessionInfo(IUserSession): userCode = NULO");
				}
		
			}else{
				srvProvider.getLogManager().write(this.getClass(),ILogManager.ERROR, "updateSessionInfo(IUserSession): userSession = NULO. ");
				// A null session, which is also how a delete-session notification arrives, blanks
				// the name with spaces and clears the profiles.
				userName.setText("         ");
				statusProfile.removeAll();
			}
		}catch(Exception e){
			// NAO FAZ NADA, caso o objeto 'userSession' esteja corrompido(NULLO).
		}
	}

	/**
	 * Atualiza as informacoes da sessao processada.
	 * @param user
	 */
	private void updateSessionInfo(UserInfoBean user){
		// Same flow as the session variant, but the name comes from the bean and the profiles from
		// the security manager's profile set. Each item's text, name and tooltip are the profile
		// name, and exceptions are swallowed in the same way.
		try{	
			// Nome do usuario
			if(user != null){
				String userCode = user.getUserName();
				if (userCode != null){
					userName.setText(userCode.trim());

					// Perfis
					Set<UserProfile> profiles = ServiceProvider.getInstance().getSecurityManager().getUserProfiles();
					if(profiles != null){
						statusProfile.removeAll();
						for (Iterator<UserProfile> it = profiles.iterator(); it.hasNext();){
							UserProfile profile = it.next();
							JMenuItem item = new JMenuItem();							
							item.setText(profile.getName());
							item.setName(profile.getName());
							item.setToolTipText(profile.getName());							
							statusProfile.add(item);
						}
					}
				}else{
					srvProvider.getLogManager().write(this.getClass(),ILogManager.ERROR, "updateSessionInfo(UserInfoBean ): userCode = NULO.");
				}
				
			}else{
				srvProvider.getLogManager().write(this.getClass(),ILogManager.ERROR, "updateSessionInfo(UserInfoBean ): user = NULO");
				// A null user blanks the name and clears the profiles, as in the session variant.
				userName.setText("          ");
				statusProfile.removeAll();
			}
		}catch(Exception e){
			// NAO FAZ NADA, caso o objeto 'userSession' esteja corrompido(NULLO).
		}
	}


	/**
	 * Atualiza status do caixa.
	 * @param open
	 */
	public void updateCashStatus(boolean open){
		// The label and the menu both get the same cached icon: the open lock for true and the
		// closed lock for false.
		if(open){
			caixaStatusIcon.setIcon(getOnlineCashIcon());
			statusCaixa.setIcon(getOnlineCashIcon());
		}else{
			caixaStatusIcon.setIcon(getOfflineCashIcon());
			statusCaixa.setIcon(getOfflineCashIcon());
		}
	}

	
	/**
	 * Atualiza a barra para caixa.
	 * @param usuario
	 * @param contaCaixa
	 */
	private void updateCashInformation(String usuario, String contaCaixa){
		// Items are cleared first. A null or empty account leaves the menu empty; otherwise a user
		// item and an account item are added, for example "Usuário: ABC" and "Conta: 123" for user
		// ABC and account 123.
		statusCaixa.removeAll();
		if(contaCaixa != null && !contaCaixa.isEmpty()){
			statusCaixa.add(new JMenuItem("Usuário: "+usuario));
			statusCaixa.add(new JMenuItem("Conta: "+contaCaixa));
		}
	}

	
	/** 
	 * Atualiza o status de conexao.
	 * @param connecting
	 */
	private void updateConnection(boolean connecting){
		// Shows the connecting icon while connecting is true and clears it otherwise, leaving that
		// spot blank.
		if(connecting){
			connectionIcon.setIcon(getConnectingIcon());
		}else{
			connectionIcon.setIcon(null);
		}
	}
	

	/**
	 * Atualiza o icone da linha de comunicacao conforme o estado de todas as conexoes.
	 *
	 */
	private void updateHostLineStatus(){
		// Both flags start true; any online entry clears allOffLine and any offline entry clears
		// allOnLine. With states true and false neither flag survives, so the mixed icon is used.
		// With no items both stay true, and online wins because it is tested first.
		boolean allOnLine = true;
		boolean allOffLine = true;				
		// The loop walks conectionsComponents, so LU items count toward this summary as well as
		// host line items.
		for (int i=0; i<conectionsComponents.size(); i++){
			JMenuItem it = conectionsComponents.get(i);
			Boolean b = stateConections.get(it.getName());
			if (b){
				allOffLine = false;
			}else{
				allOnLine = false;
			}
		}
		if (allOnLine){
			statusComunicationLine.setIcon(getOnlineIcon());			
		}else if (allOffLine){
			statusComunicationLine.setIcon(getOfflineIcon());			
		}else{
			statusComunicationLine.setIcon(getAnyOfflineIcon());			
		}
	}
	
	/**
	 * Same folding as updateHostLineStatus, but over LU states only, and the result goes on the LU
	 * submenu. It is called only from updateLUStatus, after statusLUS has been created.
	 */
	private void updateLUs(){
		boolean allOnLine = true;
		boolean allOffLine = true;	
		for (Map.Entry<String, Boolean> entry : stateLUsConections.entrySet()) {
			Boolean b = entry.getValue();
			if (b){
				allOffLine = false;
			}else{
				allOnLine = false;
			}
		}
		if (allOnLine){
			statusLUS.setIcon(getOnlineIcon());			
		}else if (allOffLine){
			statusLUS.setIcon(getOfflineIcon());			
		}else{
			statusLUS.setIcon(getAnyOfflineIcon());			
		}
	}

/**
 * Enables or disables the whole communication menu bar.
 */
public void MenuBarComunicationLine(boolean status){
	menuBarComunicationLine.setEnabled(status);
}

	/**
	 * Atualiza os ícones dependendo do status da contingência.
	 *
	 */
	private void updateContingencyStatus(boolean contingencyIsOn, boolean hasLogged){
		// The statistics and export items follow hasLogged whatever the contingency state.
		if(hasLogged){
			jMenuEst.setEnabled(true);
			jMenuExpDev.setEnabled(true);	
		}else{
			jMenuEst.setEnabled(false);
			jMenuExpDev.setEnabled(false);			
		}

		// Contingency on: sets the mixed icon and posts the contingency message, then a background
		// thread posts an empty message 10000 ms later. That clears whatever message is showing at
		// that moment, and an interrupt only ends the wait early.
		if(contingencyIsOn){
			statusContingency.setIcon(getAnyOfflineIcon());
			BradescoMessageNotification messageNotif = new BradescoMessageNotification("Terminal Financeiro em modo de contingência");

			ServiceProvider.getInstance().getObserverManager().throwNotification(messageNotif);
			new Thread(new Runnable(){
				@Override
				public void run() {
					try {
						Thread.sleep(10000);
					} catch (InterruptedException e) {
						// no issue what so ever
					}
					BradescoMessageNotification messageNotification = new BradescoMessageNotification("");
					ServiceProvider.getInstance().getObserverManager().throwNotification(messageNotification);					
				}			
			}).start();					
		}else{
			// Contingency off: removes the icon and clears the message at once.
			statusContingency.setIcon(null);
			BradescoMessageNotification messageNotif = new BradescoMessageNotification("");
			ServiceProvider.getInstance().getObserverManager().throwNotification(messageNotif);
		}
		revalidate();
		repaint();
	}
	
	/**
	 * True when the most recent framework update came in under the CacheLogin id; a direct
	 * Framework Online update resets it.
	 */
	boolean markCache = false;
	
	/**
	 * Atualisa o status das conexoes na Barra de Status.
	 * @param online
	 * @param luNumber
	 * @param id
	 */
	private void updateLegacyHostLineStatus(boolean online, int luNumber, String id){			
	
		// Adiciona estado da conexao.
		
		if (id.equalsIgnoreCase("CacheLogin")){
			// CacheLogin, in any letter case, is stored under Framework Online, so both ids share
			// one map key and one menu item.
			markCache = true;
			id = "Framework Online";
		}else if (id.equals("Framework Online")){
			markCache = false;
		}
		
		
		// Known id: only the matching item's icon changes. For the framework entry, the submenu
		// icon also changes and the safe mode message is handled.
		if(stateConections.containsKey(id)){
			
			for (int i=0; i<conectionsComponents.size(); i++){
				JMenuItem it = conectionsComponents.get(i);
				if (it.getName().equals(id)){
					if (id.equals("Framework Online")){
						if (!online){
							statusFramework.setIcon(getOfflineIcon());	
							// Going offline posts the safe mode message and marks the item with
							// the Modo Seguro tooltip.
							BradescoMessageNotification msg = new BradescoMessageNotification("Terminal Financeiro em modo Seguro");
							ServiceProvider.getInstance().getObserverManager().throwNotification(msg);
							it.setToolTipText("Modo Seguro");
						}else{
							statusFramework.setIcon(getOnlineIcon());
							// The tooltip acts as a marker, so the clearing message is sent only
							// on the first online update after a safe mode entry. Later online
							// updates skip it because the tooltip has been reset to the id.
							if (it.getToolTipText().equals("Modo Seguro")){
								BradescoMessageNotification msg = new BradescoMessageNotification("");
								ServiceProvider.getInstance().getObserverManager().throwNotification(msg);
								it.setToolTipText(id);
							}
						}						
					}
					if (online){
						it.setIcon(getOnlineIcon());					
					}
					else{
						it.setIcon(getOfflineIcon());
					}
				}
			}
			
		}else{
			
			// New id: creates an item whose name is the map key and adds it to both the submenu
			// and conectionsComponents. Example: a first CacheLogin update that is offline creates
			// a Framework Online item with the Modo Seguro tooltip and the offline icon.
			JMenuItem item = new JMenuItem();
			item.setText(id);
			item.setName(id);
			if ("Framework Online".equals(id)) {
				if(!online){
					item.setToolTipText("Modo Seguro");
				}else{
					item.setToolTipText(id);
				}
			}else{
				item.setToolTipText(id);
			}

			if (online){
				item.setIcon(getOnlineIcon());					
			}
			else{
				item.setIcon(getOfflineIcon());
			}
			statusFramework.add(item);
			conectionsComponents.add(item);

			// The framework submenu icon reflects only this newest connection's state; the summary
			// icon is set separately by updateHostLineStatus.
			if (online){
				statusFramework.setIcon(getOnlineIcon());
			}else{
				statusFramework.setIcon(getOfflineIcon());
			}
			
		}
		
		// Recorded after the item work, so the containsKey check above saw only earlier updates;
		// the summary icon is then recomputed from all entries.
		stateConections.put(id, new Boolean(online));
		
		updateHostLineStatus();
		revalidate();
		repaint();
	}
	
	private void updateLUStatus(boolean online, int luNumber, String id){
		
		// The LU submenu is created on the first call, styled like the other submenus, and added
		// under the communication menu after the framework submenu.
		if (statusLUS==null){
			statusLUS = new JMenu("LUs");
			Color back = UIManager.getColor("Statusline.background");
			
			statusLUS.setBorder(new EmptyBorder(0, 0, 0, 0));
			statusLUS.setOpaque(false);
			
			ButtonUI uiMenuLUsClass = statusLUS.getUI();
			if(uiMenuLUsClass instanceof BradescoBasicMenuUI){
				((BradescoBasicMenuUI)uiMenuLUsClass).setBackgroundType(0);
				((BradescoBasicMenuUI)uiMenuLUsClass).setFirstBackground(back);
			}			
			statusComunicationLine.add(statusLUS);
		}
		
		// LUs share stateConections and conectionsComponents with host lines, so an LU id equal to
		// an existing host id updates that item instead of adding one to the LU submenu.
		if(stateConections.containsKey(id)){
			
			for (int i=0; i<conectionsComponents.size(); i++){
				JMenuItem it = conectionsComponents.get(i);
				if (it.getName().equals(id)){
					if (online){
						it.setIcon(getOnlineIcon());					
					}
					else{
						it.setIcon(getOfflineIcon());
					}
				}
			}
			
		}else{
			
			JMenuItem item = new JMenuItem();
			item.setText(id);
			item.setName(id);
			item.setToolTipText(id);

			if (online){
				item.setIcon(getOnlineIcon());					
			}
			else{
				item.setIcon(getOfflineIcon());
			}
			statusLUS.add(item);
			conectionsComponents.add(item);
			
		}
		
		// Written to both maps: the shared one drives the communication menu icon, and the LU-only
		// one drives the LU submenu icon.
		stateConections.put(id, new Boolean(online));
		stateLUsConections.put(id, new Boolean(online));
		updateHostLineStatus();
		updateLUs();
		revalidate();
		repaint();
	}

	@Override
	public void processNotification(BradescoNotification aNotification) {
		// A chain of instanceof checks in which the first match wins. A delete-session
		// notification is handled as a null session, which blanks the user name and clears the
		// profiles.
		if (aNotification instanceof BradescoMessageNotification){
			updateMessage( ((BradescoMessageNotification)aNotification).getMessage(), ((BradescoMessageNotification)aNotification).getMessageType(), ((BradescoMessageNotification)aNotification).getMessagePriority());
		}else if (aNotification instanceof BradescoModifyUserSessionNotification){
			IUserSession session = ((BradescoModifyUserSessionNotification)aNotification).getUserSession();		
			updateSessionInfo(session);
		}else if (aNotification instanceof BradescoDeleteUserSessionNotification){			
			updateSessionInfo((IUserSession)null);
		}else if (aNotification instanceof BradescoCashStatusNotification){			
			updateCashStatus(((BradescoCashStatusNotification)aNotification).isCashOpen());
		}else if (aNotification instanceof BradescoCashInformationNotification){			
			updateCashInformation(((BradescoCashInformationNotification)aNotification).getUsuario(),((BradescoCashInformationNotification)aNotification).getContaCaixa());
		}else if (aNotification instanceof BradescoLegacyHostLineNotification){
			BradescoLegacyHostLineNotification notif =  (BradescoLegacyHostLineNotification)aNotification;
			updateLegacyHostLineStatus(notif.isOnLine(),notif.getLUNumber(),notif.getID());
		}else if (aNotification instanceof BradescoStatusLineNotification){
			BradescoStatusLineNotification notif = (BradescoStatusLineNotification)aNotification;
			// The authentication field shows the notification's message text as it is.
			autenticadoraValue.setText(notif.getMessage());
		}else if (aNotification instanceof BradescoConnectingStatusNotification){
			updateConnection(((BradescoConnectingStatusNotification)aNotification).isConnecting());
		}else if (aNotification instanceof BradescoLogonUserNotification){
			updateSessionInfo(((BradescoLogonUserNotification)aNotification).getUserInfo());
		}else if (aNotification instanceof BradescoContingencyStatusNotification){
			BradescoContingencyStatusNotification contingencyNotif = (BradescoContingencyStatusNotification) aNotification;
			updateContingencyStatus(contingencyNotif.isOnContingency(), contingencyNotif.isLogged());
		}else if (aNotification instanceof BradescoLUStatusNotification){
			BradescoLUStatusNotification nLUNotif = (BradescoLUStatusNotification)aNotification;
			updateLUStatus(nLUNotif.isOnLine(),nLUNotif.getLUNumber(),nLUNotif.getID());
		}else if (aNotification instanceof BradescoFastNoticeNotification) {
			updateFastNoticeIcone(((BradescoFastNoticeNotification)aNotification).isHasFastNotice());
		}
		
	}
	
	/**
	 * The button is enabled only while a fast notice exists; when it is disabled it shows the
	 * disabled icon set in createStatusLine.
	 */
	private void updateFastNoticeIcone(boolean b) {
		messageButton.setEnabled(b);
	}

	/**
	 * Enables or disables the top communication menu only, not its menu bar.
	 */
	public void setStatusComunicationLine(boolean status){
		statusComunicationLine.setEnabled(status);
	}
	
	 /**
	  * Enables or disables the cash menu, separately from its menu bar.
	  */
	 public void setStatusCaixa(boolean status){
		 statusCaixa.setEnabled(status);
	 }
	 /**
	  * Enables or disables the versions button; actionPerformed is reached only while it is
	  * enabled.
	  */
	 public void setAbout(boolean status){
		 about.setEnabled(status);
	 }

	/**
	 * @return the postoName
	 */
	public JLabel getPostoName() {
		// Returns the label built in createStatusLine, or null before the row is built.
		return postoName;
	}

	/**
	 * Returns the cash menu bar held in the field.
	 */
	public JMenuBar getMenuBarCaixa() {
		return menuBarCaixa;
	}

	public void setMenuBarCaixa(JMenuBar menuBarCaixa) {
		// Only the field is reassigned; the component tree built in createStatusLine is left as it
		// was.
		this.menuBarCaixa = menuBarCaixa;
	}

	public JMenu getStatusCaixa() {
		return statusCaixa;
	}

	public void setStatusCaixa(JMenu statusCaixa) {
		// Only the field is reassigned; updateCashStatus and updateCashInformation work on
		// whichever menu the field holds.
		this.statusCaixa = statusCaixa;
	}

}
