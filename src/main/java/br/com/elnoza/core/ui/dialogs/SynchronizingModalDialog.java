/*
 * Shows a singleton, undecorated window that sits over the desktop frame while messages are
 * synchronized, with two fixed notices and a progress bar under a "synced/total" label.
 * Construction disables the desktop frame, keeps the window on top, makes the hot-key manager
 * ignore key and mouse events, builds and centers the layout and subscribes to message-dialog
 * notifications. openDialog suspends event notifications and shows the window unless the
 * workstation lock window is visible, and later notifications toggle its visibility. closeDialog
 * re-enables the frame and disposes, which undoes the other settings and clears the singleton so
 * the next getInstance builds a new window.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.notifications.BradescoMessageDialogNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.event.impl.WorkstationLockWindow;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.event.notificator.GlobalHotKeyManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.laf.BradescoBackgroundPainter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;

public class SynchronizingModalDialog extends Window implements IObserver {
	
	/**
	 * Prefix of the progress label, followed by synced and total counts, for example "Mensagens
	 * sincronizadas: 3/10".
	 */
	private static final String SINC_MENS = "Mensagens sincronizadas: ";
	private static final long serialVersionUID = 2838843860795241415L;
	/** Dimensão da Dialog */
	private Dimension dimension = null;
	/** Título do Dialog */
	private static final String title = "Sincronização de Mensagens";
	/** Índice de Foco do Dialog */
	private int focusIndex = 1;
	/** ProgressBar para exibição do processamento dos dados.*/
	private JProgressBar progressBar = null;
	/** JLabel para exibição das mensagens sincronizadas em cima da ProgressBar.*/
	private JLabel progressLbl = null;
	/** Painel contento a ProgressBar e o JLabel */
	private JPanel progressPnl = null;
	/** Quantidade total de mensagens que serão sincronizadas. */
	private int totalMessages;
	/** Quantidade de mensagens sincronizadas. */
	private int syncMessages = 0;

	/**
	 * The single live instance, read and written only under the class lock (getInstance is static
	 * synchronized, dispose locks the class) and reset to null on dispose.
	 */
	private static SynchronizingModalDialog synchronizingModalDialog = null;

	/**
	 * Construtor
	 */
	private SynchronizingModalDialog(int numMessages) throws BradescoBranchException{
		// The desktop frame becomes the owner; getFrame casts the architectural desktop to JFrame,
		// so a desktop of another type fails here with ClassCastException.
		super(getFrame());
		// The frame stays disabled until closeDialog enables it again.
		getFrame().setEnabled(false);
		this.setAlwaysOnTop(true);
		this.setTotalMessages(numMessages);
		// Input is ignored from construction on, before openDialog shows anything.
		GlobalHotKeyManager.getInstance().ignoreKeyAndMouseEvents(true);
		try {
			initialize();
		}
		catch (Exception e) {
			// Wraps failures from initialize; createGenericDialog logs its own exceptions, so this
			// mainly covers centering and observer registration.
			throw new BradescoBranchException("", "Erro na construção da caixa de diálogo", new Vector(), e);
		}
	}
	/**
	 * Centraliza o dialogo na janela.
	 */
	private void centralize(){
		int width = this.getFrame().getWidth();
		int height = this.getFrame().getHeight();
		int parentX = this.getFrame().getX();
		int parentY = this.getFrame().getY();
		// Centers within the frame and then offsets by its position; a 1024x768 frame with this
		// 500x300 window gives x=262 and y=234.
		int x = (width - this.getWidth()) / 2;
		int y = (height - this.getHeight()) / 2;
		this.setLocation(parentX + x, parentY + y);
	}

	/**
	 * Reuses the existing dialog until it is disposed; otherwise a new one is built.
	 * When the dialog is reused, numMessages is ignored.
	 */
	public synchronized static SynchronizingModalDialog getInstance(int numMessages) {
		// The constructor's BradescoBranchException reaches the caller unchecked, and the field
		// stays null, so the next call tries again.
		if (synchronizingModalDialog == null)
			synchronizingModalDialog = new SynchronizingModalDialog(numMessages);
		return synchronizingModalDialog;
	}

	/**
	 * Retornna o frame do ServiceProvider
	 * @return Frame
	 */
	private static JFrame getFrame() {
		return (JFrame)ServiceProvider.getInstance().getArchitecturalDesktop();
	}

	/** Mensagem de início do processamento dos dados */
	private static final String SYNC_MESSAGE_1 = "Iniciando o Processamento das Transações realizadas em Contingência.";
	/** Mensagem pedindo para aguardar o término do processamento */
	private static final String SYNC_MESSAGE_2 = "Favor aguardar o término e não reinicializar a Estação.";;

	/**
	 * Inicializando o Dialog
	 *
	 */
	private void initialize() throws Exception {
		// The size must be set before centralize, which reads getWidth and getHeight.
		this.setSize(500, 300);
		createGenericDialog();
		centralize();
		// The subscription lets processNotification show or hide the window; dispose removes it.
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this, BradescoMessageDialogNotification.class, null);
	}

	private Component buildHeader() {
		JPanel header = this.new TitlePanel();
		header.setPreferredSize(new Dimension(500, 24));
		// Null layout, so the label is placed only by its setBounds.
		header.setLayout( null );
		header.setOpaque(true);
		JLabel lbMessage = new JLabel();
		{
			lbMessage.setText( title );
			lbMessage.setFont( UIManager.getFont( "ErrorInternalFrame.titleFont") );
			lbMessage.setForeground(new Color(255, 255, 255));
			lbMessage.setBounds(6, 0, 368, 24);
			header.add(lbMessage);
		}
		return header;
	}

	/**
	 * Cria o dialogo genérico
	 */
	private void createGenericDialog() {
		try {
			JPanel main = new JPanel();
			main.setLayout( new BorderLayout() );
			main.setBorder( BorderFactory.createLineBorder( new Color( 51, 51, 51), 3 ) );

			// Monta o cabeçalho
			Component header = buildHeader();
			if( header != null ) {
				main.add(header, BorderLayout.NORTH);
			}
			// Cria o painel com a mensagem
			builderPanel(main);

			setLayout(new BorderLayout());
			add(main);
			setBackground(main.getBackground());
		} catch (Exception ex) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Erro na criação do Diálogo Genérico", ex);
		}
	}

	private void builderPanel(JPanel main) {
		// Cria o painel com a mensagem
		JPanel centerPanel = new JPanel();
		centerPanel.setPreferredSize(new Dimension(500, 200));
		// Absolute layout: notice lines at y 0 and 20, and the progress panel at y 70.
		centerPanel.setLayout(null);

		JLabel text1 = new JLabel(SYNC_MESSAGE_1);
		text1.setBounds(30, 0, 500, 40);
		centerPanel.add(text1);

		JLabel text2 = new JLabel(SYNC_MESSAGE_2);
		text2.setBounds(30, 20, 500, 40);
		centerPanel.add(text2);
		// This creates the bar and label lazily, and totalMessages is already set by the
		// constructor, so the bar's maximum is numMessages.
		centerPanel.add(this.getProgressPnl());
		main.add( centerPanel );
	}

	public JProgressBar getProgressBar() {
		if (progressBar == null) {
			// The maximum is fixed here; a later setTotalMessages changes only the label text.
			progressBar = new JProgressBar(0, totalMessages);
			progressBar.setValue(0);
			progressBar.setBounds(20, 25, 460, 25);
		}
		return progressBar;
	}

	private JPanel getProgressPnl() {
		if (progressPnl == null) {
			progressPnl = new JPanel();
			progressPnl.setBounds(0, 70, 500, 90);
			progressPnl.setLayout(null);
			progressPnl.add(getProgressBar());
			progressPnl.add(getProgressLbl());
		}
		return progressPnl;
	}

	public JLabel getProgressLbl() {
		if (progressLbl == null) {
			// Built from the counts at creation time, for example "Mensagens sincronizadas: 0/10".
			progressLbl = new JLabel(SINC_MENS + getSyncMessages() + "/" + getTotalMessages());
			progressLbl.setBounds(50, 0, 400, 25);
		}
		return progressLbl;
	}

	public void closeDialog() {
		ServiceProvider.getInstance().getLogManager().write(this, ILogManager.INFO, "Disposing SynchronizationDialog.");

		// closeDialog is the only place that re-enables the frame disabled in the constructor.
		getFrame().setEnabled(true);
		setVisible(false);
		dispose();
	}

	public Dimension getDialogDimSize() {
		// Cached on the first call, so later size changes are not reflected.
		if (dimension == null)
			this.dimension = new Dimension(getWidth(), getHeight());
		return dimension;
	}

	public String getDialogTitle() {
		return title;
	}

	public void openDialog() {
		EventNotificator.suspendAll();
		// Stays hidden while the workstation lock window is visible; through the override below,
		// input is ignored only when the window is shown.
		setVisible(!WorkstationLockWindow.isVisivel());
		// Focus is requested only when focusIndex is 0.
		if (focusIndex == 0) {
			this.requestFocusInWindow();
		}
	}

	public String getTitle() {
		return title;
	}

	public void setVisible(boolean b) {
		// Ties input blocking to visibility: showing ignores key and mouse events, and hiding
		// allows them again.
		GlobalHotKeyManager.getInstance().ignoreKeyAndMouseEvents(b);
		super.setVisible(b);
	}

	public void dispose() {
		super.dispose();
		// Resumes the notifications that openDialog suspended, after the native window is
		// released.
		EventNotificator.resumeAll();
		GlobalHotKeyManager.getInstance().ignoreKeyAndMouseEvents(false);
		ServiceProvider.getInstance().getObserverManager().removeAsObserver(this);
		synchronized (SynchronizingModalDialog.class) {
			// The field is cleared only if it still refers to this window, so disposing an older
			// instance leaves a newer one registered.
			if (synchronizingModalDialog == this)
				synchronizingModalDialog = null;
		}
	}

	/**
	 * Classe interna que contem o titulo do dialog
	 */
	private class TitlePanel extends JPanel {

		private static final long serialVersionUID = 3390676188922564384L;

		/**
		 * The colors are read from UIManager once, when the panel is constructed.
		 */
		private Color firstActiveBackground = UIManager.getColor("FloatingInternalFrame.first.active.background");
		private Color secondActiveBackground = UIManager.getColor("FloatingInternalFrame.second.active.background");
		private Color selectedTextColor = UIManager.getColor("InternalFrame.activeTitleForeground");

		public void paint(Graphics g) {
			int w = getWidth();
			int h = getHeight();
			Graphics2D g2d = (Graphics2D) g;
			// Paints a gradient that uses the first color, the second color and then the first
			// color again, and then draws the title over it.
			BradescoBackgroundPainter.paintBackground(g2d, new Rectangle(w, h), 
					1, 
					firstActiveBackground,
					secondActiveBackground, 
					firstActiveBackground);
			Font f = g.getFont();
			g.setFont(this.getFont());
			g.setColor(selectedTextColor);
			FontMetrics fm = g.getFontMetrics();
			// Centers the text vertically; for height 24, ascent 12, leading 0 and descent 3, the
			// baseline is (24+12-0-3)/2=16.
			int baseline = (this.getHeight() + fm.getAscent() - fm.getLeading() - fm.getDescent()) / 2;
			g.drawString(title, 5, baseline);
			// Restores the original font so later painting with g is unaffected.
			g.setFont(f);
		}
	}

	/**
	 * Trata a Abertura e Fechamento do BlockOff.
	 */
	public void processNotification(BradescoNotification aNotification) {
		if ((aNotification instanceof BradescoMessageDialogNotification)){
			// blockOff true shows the window and false hides it, and setVisible also switches
			// input blocking to match.
			this.setVisible(((BradescoMessageDialogNotification)aNotification).isBlockOff()); 
		}
	}
	/**
	 * @return the totalMessages
	 */
	public int getTotalMessages() {
		return totalMessages;
	}
	/**
	 * @param totalMessages the totalMessages to set
	 */
	public void setTotalMessages(int totalMessages) {
		this.totalMessages = totalMessages;
	}
	/**
	 * @return the syncMessages
	 */
	public int getSyncMessages() {
		return syncMessages;
	}
	/**
	 * @param syncMessages the syncMessages to set
	 */
	public void setSyncMessages(int syncMessages) {
		this.syncMessages = syncMessages;
		// Refreshes the label at once; setSyncMessages(4) with a total of 10 shows "Mensagens
		// sincronizadas: 4/10". The bar value is not changed here.
		this.getProgressLbl().setText(SINC_MENS + this.syncMessages + "/" + this.totalMessages);
	}
	/**
	 * Determina se a barra irá mostrar seu status indeterminado.
	 * @param value valor que será setado para o Indeterminate.
	 */
	public void setIndeterminate(boolean value) {
		// Uses the field directly, which the constructor set through getProgressPnl unless
		// createGenericDialog caught and logged an error first.
		this.progressBar.setIndeterminate(value);

	}

}
