/*
 * Builds and shows an undecorated modal message box whose icon and buttons depend on the message
 * type: Sim/Não for questions, OK for warnings and the default case, Fechar for errors. The
 * constructor lays out the whole dialog, and openDialog suspends event notification before showing
 * it. A button press stores a result code and disposes the dialog; Escape disposes it without
 * storing one. dispose undoes the setup: it removes the button listeners, resumes event
 * notification and unregisters the dialog as an observer. While the dialog is registered,
 * modal-pane notifications switch its modality on or off.
 */
package br.com.elnoza.core.ui.dialogs;

import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.notifications.BradescoModalPaneNotification;
import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.enums.Message;
import br.com.elnoza.core.event.notificator.EventNotificator;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.laf.BradescoBackgroundPainter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class ModalMessageDialog extends JDialog implements ActionListener, KeyListener, IObserver{
    
	private static final long serialVersionUID = 2838843860795241415L;
	
    /**
     * Created lazily; format() picks one of these two per dialog, so only one of them is ever
     * built and added.
     */
    private JTextArea taDialog = null;
    private JLabel jlDialog = null;	
	/**
	 * Filled on the first getDialogDimSize call and never refreshed afterwards.
	 */
	private Dimension dimension=null;	
	
	//Constantes
	private static final int YES_OPTION = 0;
	/**
	 * Result codes stored in newReturn. YES and OK share 0, and each dialog type shows at most one
	 * of those two buttons.
	 */
	private static final int NO_OPTION = 1;
	private static final int OK_OPTION = 0;
	private static final int CLOSED_OPTION = -1;
	/**
	 * Sentinel for "no button pressed yet"; getNewReturn reports it as CLOSED_OPTION.
	 */
	private static final int NO_RETURN = -2;
	
	//Variaveis
	private Message type;
	private String title = "";
	private String text;
	private JButton btOk = null;
	private JButton btNo = null;
	private JButton btYes = null;	
	private JButton btClose = null;
	/**
	 * Filled by buttonMessageBuilder in display order; focusIndex and removeListeners both read
	 * this list.
	 */
	private List<JButton> btList = null;
	
	/**
	 * Overwritten by actionPerformed. Escape closes the dialog without touching it, so the caller
	 * then reads CLOSED_OPTION (-1).
	 */
	private int newReturn = NO_RETURN;
	/**
	 * 1-based position in btList of the button to focus, or 0 to focus the dialog itself; the
	 * default 1 picks the first button (Sim for a question).
	 */
	private int focusIndex = 1;
	
	private static final int MAX_HEIGHT = 476;
	private static final int MAX_WIDTH = 788;	
	
	/**
	 * All building happens here, so the dialog is fully laid out and packed before the caller
	 * calls openDialog.
	 */
	public ModalMessageDialog(Message newType, String newTitle, String newText)
			throws BradescoBranchException
	{
		// The application's desktop becomes the owner frame, and true makes the dialog modal from
		// the start.
		super((JFrame) ServiceProvider.getInstance()
				.getArchitecturalDesktop(), true);
		try
		{
			this.title = newTitle;
			this.type = newType;
			this.text = newText;
			initialize();
		}
		catch (Exception e)
		{
			// Only failures that escape initialize reach this point; layout errors inside
			// createGenericDialog are logged there and never get this far.
			throw new BradescoBranchException("",
					"Erro na construção da caixa de diálogo", new Vector(), e);
		}
	}
	
	
	
	
	
	private void initialize() throws Exception {
		// With no native decoration, the painted header panel is the only title bar shown.
		setUndecorated(true);
		btList = new ArrayList<JButton>();
		createGenericDialog();
		
		// Registration is undone in dispose; without that step, the observer manager would keep
		// calling a disposed dialog.
		ServiceProvider.getInstance().getObserverManager().addAsObserver(this,BradescoModalPaneNotification.class,null);
	}
	
	//Método desenha cabeçalho da caixa de diálogo
	private Component buildHeader() {
		// The title comes from TitlePanel.paint drawing the title field on each repaint, so later
		// setTitle calls show up on the next repaint.
		JPanel header = new ModalMessageDialog.TitlePanel();
		header.setPreferredSize(new Dimension(290, 24));
		header.setLayout(null);
		header.setOpaque(true);

		JLabel lbMessage = new JLabel();
		lbMessage.setText(this.title);
		lbMessage.setFont(UIManager.getFont("ErrorInternalFrame.titleFont"));
		lbMessage.setForeground(new Color(255, 255, 255));
		lbMessage.setBounds(6, 0, 358, 24);

		header.add(lbMessage);
		return header;
	}
	
	//Método cria uma caixa de diálogo genérica para exibir mensagens ao usuário
	private void createGenericDialog()
	{
		try
		{
			JPanel main = new JPanel();
			main.setLayout(new BorderLayout());
			main.setBorder(BorderFactory.createLineBorder(new java.awt.Color(
					51, 51, 51), 3));

			Component header = buildHeader();
			if (header != null)
				main.add(header, BorderLayout.NORTH);
			
			final JPanel textPanel = new JPanel();
            textPanel.setBorder(null);
			// HTML-wrapped text goes to a JLabel, which renders it; anything else goes to a
			// JTextArea that shows the raw text, including line breaks.
			if (format()) {
            	textPanel.add(getJLabel());
            } else {
            	textPanel.add(getTextArea()); 
            }  
            
            // Side effect: builderPanel also adds the icon-and-text row to main at WEST. Only the
            // empty button row is returned, and it is placed at SOUTH below.
            final JPanel buttonsPanel = this.builderPanel(main, textPanel);

			setResizable(false);
			setLayout(new BorderLayout());
			main.add(buttonsPanel, BorderLayout.SOUTH);
			
			this.add(main);

            this.setBackground(main.getBackground());
            // pack sizes the window from the preferred sizes, so getDialogDimSize later returns
            // this packed size.
            this.pack();
            // A null reference centres the dialog on the screen rather than over the owner.
            this.setLocationRelativeTo(null); // centraliza
            
            // The window-close action does nothing, so the buttons and Escape are the only ways
            // this class closes the dialog.
            this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		}
		catch (Exception ex)
		{
			// The error is logged and not rethrown, so the constructor still finishes and returns
			// a dialog that may be incomplete.
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR,
					"Erro na criação do Diálogo Genérico", ex);
		}
	}
	
	private JPanel builderPanel(final JPanel main, final JPanel textPanel)
	{
		
		final JLabel icon = new JLabel();

		final FlowLayout layoutPanelIcon = new FlowLayout();
		layoutPanelIcon.setVgap(10);
		layoutPanelIcon.setHgap(10);

        JPanel panelIcon = new JPanel();
        panelIcon.setLayout(layoutPanelIcon);
        panelIcon.add(icon);
        icon.setOpaque(false);
        
        final FlowLayout centerPanelLayout = new FlowLayout();        
        centerPanelLayout.setHgap(0);
        centerPanelLayout.setVgap(12);

        final JPanel centerPanel = new JPanel();
        centerPanel.setLayout(centerPanelLayout);
        
        // Rodape
        final JPanel buttonsPanel = new JPanel();
        final FlowLayout buttonsLayout = new FlowLayout();
        
        buttonsLayout.setVgap(0);
        
        buttonsPanel.setLayout(buttonsLayout);
        buttonsPanel.setPreferredSize(new Dimension (250, 35));
            
		// Fills the still-empty icon label and the button row according to the type; both were
		// already placed in their panels above.
		buttonMessageBuilder(icon, buttonsPanel);

		centerPanel.add(panelIcon);
		centerPanel.add(textPanel);

		main.add(centerPanel, BorderLayout.WEST);
		return buttonsPanel;
	}
	
	//Método cria JButtons de acordo com o tipo de dialog para ser exibido ao usuário
	private void buttonMessageBuilder(JLabel icon, JPanel buttonsPanel) {
        // Each branch registers this dialog as action and key listener on its buttons, which lets
        // actionPerformed and Escape handling work. It also appends the buttons to btList so that
        // focus and listener removal can find them.
        switch (this.type) {
	        case QUESTION:
	            this.btYes = new JButton("Sim");
	            this.btYes.addActionListener(this);
	            this.btYes.addKeyListener(this);
	            
	            icon.setIcon(UIManager.getIcon("OptionPane.questionIcon"));
	            
	            this.btNo = new JButton("Não");
	            this.btNo.addActionListener(this);
	            this.btNo.addKeyListener(this);
	            
	            buttonsPanel.add(this.btYes);
	            buttonsPanel.add(this.btNo);
	            
	            // The order matters: Sim is index 1 and Não is index 2 for focusIndex.
	            this.btList.add(this.btYes);
	            this.btList.add(this.btNo);

	            break;
	        
	        case WARNING:
	            this.btOk = new JButton("OK");
	            this.btOk.addActionListener(this);
	            this.btOk.addKeyListener(this);

	            icon.setIcon(UIManager.getIcon("OptionPane.warningIcon"));
	            
	            buttonsPanel.add(this.btOk);
	            
	            this.btList.add(this.btOk);
	            
	            break;
	            
	        case ERROR:
	        	this.btClose = new JButton("Fechar");
	        	this.btClose.addActionListener(this);
	        	this.btClose.addKeyListener(this);

	            icon.setIcon(UIManager.getIcon("OptionPane.errorIcon"));
	            
	            buttonsPanel.add(this.btClose);
	            
	            this.btList.add(this.btClose);
	            
	            break;
	            
	        default:
	            // The image is loaded from a resource next to this class and is used for every
	            // type not named above.
	            final ImageIcon iconOk = new ImageIcon(getClass().getResource("ICONE_OK_GRANDE.png"));
	                    
	        	this.btOk = new JButton("OK");
	            this.btOk.addActionListener(this);
	            this.btOk.addKeyListener(this);
	            
	            icon.setIcon(iconOk);
	            
	            buttonsPanel.add(btOk);
	            
	            this.btList.add(this.btOk);
	            break;
        }
    }
	
	//Mensagem é exibida ao usuário através de um JTextArea se o texto não estiver no formato HTML
	private JTextArea getTextArea() {
        if (this.taDialog == null) {
            taDialog = new JTextArea("");
            taDialog.setBorder(null);
            taDialog.setEditable(false);
            taDialog.setOpaque(false);
            taDialog.setFocusable(false);
        }
        // The text is set on every call, including when the component already exists.
        taDialog.setText(this.text);
        return taDialog;
    }
	
	//Mensagem é exibida ao usuário através de um JLabel se o texto estiver no formato HTML
	private JLabel getJLabel() {
        if (this.jlDialog == null) {
            jlDialog = new JLabel("");
            jlDialog.setBorder(null);
            jlDialog.setOpaque(false);
            jlDialog.setFocusable(false);
        }
        jlDialog.setText(this.text);
        return jlDialog;
    }
	
	//Método remove listeners de todos os JButtons existentes no diálogo
	private void removeListeners() {
    	// Null entries are skipped. The list holds exactly the buttons built for the current type.
    	for(JButton btn : this.btList) {
    		if (btn != null) {
    			btn.removeActionListener(this);
	            btn.removeKeyListener(this);	
    		}
    	}
    }
	
	//Método chamado para fechar o dialog
	public void closeDialog() {
		// The overridden dispose below does the cleanup.
		this.dispose();
	}
	
	//Retorna as dimensões do dialog, calculadas na primeira chamada
	public Dimension getDialogDimSize(){
		// Example: a packed size of 300x140 is cached, and later resizes still report 300x140.
		if (dimension == null){
			dimension = new Dimension(this.getWidth(), this.getHeight());
		}
		return dimension;
	}
	
	//Retorna o título do dialog
	public String getDialogTitle() {
		return this.title;
	}
	
	//Método chamado para mostrar o dialog
	public void openDialog()
	{
		// Notification is suspended before a modal setVisible, which blocks until the dialog is
		// disposed; dispose resumes it.
		EventNotificator.suspendAll();
		setVisible(true);
		// Example: with focusIndex 1 and [Sim, Não], Sim gets focus. Any index larger than the
		// list size falls back to the first button.
		if (focusIndex == 0)requestFocusInWindow(); 
		else if (focusIndex > 0){
			if(this.btList!=null && this.btList.size()>0 && focusIndex <= this.btList.size())
				btList.get(focusIndex-1).requestFocusInWindow();
			else
				btList.get(0).requestFocusInWindow();	
		} 
	}
	
	//Método chamado quando alguma ação ocorreu em algum JButton no qual este método é um ActionListener
	public void actionPerformed(ActionEvent e)
	{
		// Buttons that were not built for this type stay null, and equals(null) is false, so only
		// the built buttons can match.
		if (e.getSource().equals(btOk))
		{
			this.newReturn = ModalMessageDialog.OK_OPTION;
			this.closeDialog();
		}
		else if (e.getSource().equals(btNo))
		{
			this.newReturn = ModalMessageDialog.NO_OPTION;
			this.closeDialog();
		}
		else if (e.getSource().equals(this.btClose))
		{
			this.newReturn = ModalMessageDialog.CLOSED_OPTION;
			this.closeDialog();
		}
		else if (e.getSource().equals(this.btYes))
		{
			this.newReturn = ModalMessageDialog.YES_OPTION;
			this.closeDialog();
		}
	}
	
	//Retorna o título ou "Mensagem" quando não houver título
	public String getTitle() {
		// Null and empty both fall back to "Mensagem". setTitle below only stores the field; it
		// does not pass the title to the superclass.
		if (title != null && !title.equals(""))
			return title;
		return "Mensagem";
	}
	
	//Método define o título
	public void setTitle(String title) {
		this.title = title;
	}
	
	//Método retorna a opção escolhida pelo usuário
	public int getNewReturn()
	{
		// Maps the NO_RETURN sentinel (-2) to CLOSED_OPTION, so callers only ever see -1, 0 or 1.
		if (this.newReturn == -2)
		{
			return this.CLOSED_OPTION;
		}
		else
		{
			return this.newReturn;
		}
	}
	
	//Método indica se o texto está no formato HTML ou não
	private boolean format() {
        // The length check guarantees that both substrings exist. Example: "<html>Oi</html>" (15
        // chars) starts with "<html>" and ends with "</html>" ignoring case, so it is HTML. The
        // bare "<HTML></HTML>" (13 chars) also passes, and any text of 12 chars or fewer fails.
        if( this.text != null && this.text.length() > 12 && 
        	"<HTML>".equalsIgnoreCase(this.text.substring(0, 6)) && 
        	"</HTML>".equalsIgnoreCase(this.text.substring(this.text.length() - 7, this.text.length()))) {                                           
            return true;
        }
        return false;
    }
	
	//Método dispose do Dialog
	public void dispose() {
		// Listeners are removed first so that no button event reaches a disposed dialog.
		// super.dispose then ends the blocking modal setVisible, and only after that are events
		// resumed and the observer dropped.
		this.removeListeners();
	    super.dispose();
	    EventNotificator.resumeAll(); 
	    ServiceProvider.getInstance().getObserverManager().removeAsObserver(this);
	}
		
	///////////////////////
	/////// TITULO ///////
	/////////////////////
	//Atributos da classe TitlePanel
	private class TitlePanel extends JPanel
	{
		private static final long serialVersionUID = 3390676188922564384L;
		/**
		 * The colours are read from UIManager once, when the panel is created; a later
		 * look-and-feel change does not affect them.
		 */
		private Color firstActiveBackground = UIManager
				.getColor("FloatingInternalFrame.first.active.background");
		private Color secondActiveBackground = UIManager
				.getColor("FloatingInternalFrame.second.active.background");
		private Color selectedTextColor = UIManager
				.getColor("InternalFrame.activeTitleForeground");
		
		//Método pinta o titulo do dialog
		public void paint(Graphics g)
		{
			int w = getWidth();
			int h = getHeight();
			BradescoBackgroundPainter.paintBackground((Graphics2D) g,
					new Rectangle(w, h),
					1,
					this.firstActiveBackground, this.secondActiveBackground,
					this.firstActiveBackground);
			Font f = g.getFont();
			g.setFont(getFont());
			g.setColor(this.selectedTextColor);
			FontMetrics fm = g.getFontMetrics();
			// This centres the text vertically. Example: height 24, ascent 12, leading 0 and
			// descent 3 give (24+12-0-3)/2 = 16.
			int baseline = (getHeight() + fm.getAscent() - fm.getLeading() - fm
					.getDescent()) / 2;
			g.drawString(ModalMessageDialog.this.title, 5, baseline);
			g.setFont(f);
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// Escape on any registered button closes the dialog without setting a result; consume
		// stops other listeners from acting on the same key.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE){		
			e.consume();
			this.closeDialog();
		}	
	}

	@Override
	public void processNotification(BradescoNotification aNotification) {
        if (aNotification instanceof BradescoModalPaneNotification) {  
        	// Follows the notification's flag, turning the modality of this dialog on or off while
        	// it stays registered.
        	this.setModal(((BradescoModalPaneNotification)aNotification).isModalActive());
        }			
	}
}
