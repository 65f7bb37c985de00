package br.com.elnoza.core.aq.util;

import br.com.elnoza.core.actionsengine.ActionsEngine;
import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.event.InternalFrameListener;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Janela de excecao, com opcao dos detalhes online
 */
public class DetailMessageFrame extends JInternalFrame implements IBradescoArquitecturalDialog, ActionListener, KeyListener 
{	
	private static final long serialVersionUID = 1L;
	
	private static final int LARGE_FONT_SIZE = 12;
	
	private JTextPane lbMsg; 
	
	private JButton exitButton;			
	private JButton detailsButton;
	
	/**
	 * Loaded once per class, so ServiceProvider must be initialised before this class loads.
	 */
	private static Icon iconUp = ServiceProvider.getInstance().getImageManager().getSharedImage("ButtonUp.gif");
	private static Icon iconDown = ServiceProvider.getInstance().getImageManager().getSharedImage("ButtonDown.gif");
	private static Icon iconUpOver = ServiceProvider.getInstance().getImageManager().getSharedImage("ButtonUp_over.gif");
	private static Icon iconDownOver = ServiceProvider.getInstance().getImageManager().getSharedImage("ButtonDown_over.gif");
	
	
	private boolean bDetailsVisible = false;
	
	public final int frameWidth;
	public final int frameHeight;
	public final int detailsHeight;
	
	public final String title;
	
	private final ScrollableDetailsPanel detailsPanel;
	
	public DetailMessageFrame(String title, int width, int height, int totalHeight) {
		super();
		this.title = title;
		this.frameHeight = height;
		this.frameWidth = width;
		// Extra height shown when details open, e.g. height 150 and totalHeight 300 give 150.
		this.detailsHeight = totalHeight - this.frameHeight;		
		
		JPanel mainPanel = new JPanel();
	    mainPanel.setLayout(new BorderLayout());	    
	    
	    lbMsg = new JTextPane();       
	    // Width 297 matches the buttons panel's preferred width.
	    lbMsg.setPreferredSize(new Dimension(297, 86));
	    lbMsg.setFocusable(false);
	    lbMsg.setAutoscrolls(false);
	    lbMsg.setBackground(mainPanel.getBackground());
	    lbMsg.setMargin(new Insets(10, 10, 10, 10));
	    lbMsg.setAlignmentY(0.5f);
	    lbMsg.setAlignmentX(0.5f);
	    
	    // Starts from a JLabel's default font so the message follows the look and feel.
	    Font f = new JLabel().getFont();	    
	    f = f.deriveFont((float) LARGE_FONT_SIZE); // tamanho da fonte
	    f = f.deriveFont(Font.BOLD); // negrito
	    lbMsg.setFont(f);
	    
	    MutableAttributeSet attrs = lbMsg.getInputAttributes();
	    StyleConstants.setAlignment(attrs, StyleConstants.ALIGN_CENTER);
	    StyledDocument doc = lbMsg.getStyledDocument();
	    // Length plus one also covers the document's implicit final newline, so an empty pane's
	    // paragraph is centred too.
	    doc.setParagraphAttributes(0, doc.getLength() + 1, attrs, false);
	    
	    this.detailsPanel = new ScrollableDetailsPanel(width, height, detailsHeight);
	    
	    //O botao de ok
	    exitButton = new JButton("OK");
	    exitButton.setSize(81,21);
	    // Copies the size into the preferred size because BoxLayout reads preferred sizes, not
	    // setSize.
	    exitButton.setPreferredSize(exitButton.getSize());
	    exitButton.addActionListener(this);
	    // Only OK gets the key listener, so Enter pressed on it is turned into its action in
	    // keyPressed.
	    exitButton.addKeyListener(this);

	    detailsButton = new JButton();
	    detailsButton.setSize(20,21);
	    detailsButton.setPreferredSize(detailsButton.getSize());
	    // Details start hidden, so the construction-time icon is always iconDown.
	    detailsButton.setIcon(bDetailsVisible ? iconUp : iconDown);
	    detailsButton.setEnabled(true);
	    detailsButton.setToolTipText("Detalhes");	    
	    detailsButton.addActionListener(this);

	    // The hover icons follow the current details state, so the arrow stays correct while the
	    // mouse is over the button.
	    detailsButton.addMouseListener(new MouseAdapter() {	    	
	    	public void mouseEntered(MouseEvent e) {
				super.mouseEntered(e);
				((JButton) e.getSource()).setIcon(bDetailsVisible ? iconUpOver : iconDownOver);
			};
			
			public void mouseExited(MouseEvent e) {
				super.mouseExited(e);
				((JButton) e.getSource()).setIcon(bDetailsVisible ? iconUp : iconDown);
			};
		});
	    
	    //Panel dos botoes
	    JPanel buttonsPanel = new JPanel();
	    buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));
	    buttonsPanel.setSize(buttonsPanel.getSize().width, 30);
	    buttonsPanel.setAlignmentY(Component.TOP_ALIGNMENT);
	    buttonsPanel.add(Box.createHorizontalGlue());
	    // The 171 px gap pushes the buttons right: 171 + 81 + 5 + 20 = 277 of the 297 px.
	    buttonsPanel.add(Box.createRigidArea(new Dimension(171, 0)));
	    buttonsPanel.add(exitButton);
	    buttonsPanel.add(Box.createRigidArea(new Dimension(5, 0)));
	    buttonsPanel.add(this.detailsButton);
	    buttonsPanel.add(Box.createHorizontalGlue());
	    buttonsPanel.setPreferredSize(new Dimension(297, 37)); 
	    
	    mainPanel.add(lbMsg, BorderLayout.NORTH);
	    mainPanel.add(detailsPanel, BorderLayout.CENTER);
	    mainPanel.add(buttonsPanel, BorderLayout.SOUTH);

	    setContentPane(mainPanel);
	    setResizable(false);
	    pack();
	    // The frame's close button does nothing; only OK and ESC close the dialog.
	    setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
	    configurarKeyEscape();
	}

	 /**
	   * Configura a action correspondente a acao de tecla ESC
	   */
	  private void configurarKeyEscape()
	  {
	    String ESCAPE = "escape";
	    
	    // get the action map and then add a value to it
	    ActionMap am = getActionMap();
	    // Unlike OK, ESC also sets the actions engine state to "OPNC" before closing.
	    am.put( ESCAPE, new AbstractAction() {
		private static final long serialVersionUID = 7920583750168079833L;

		public void actionPerformed( ActionEvent e ) {    
	        ((ActionsEngine)ServiceProvider.getInstance().getActionsEngine()).setState( "OPNC" );
	        closeDialog();
	      }
	    }  );
	    
	    //Verificar se precisa fazer nas subclasses
	    setActionMap( am );
	    // associate KeyStroke to ESCAPE key with it in input map
	    InputMap map = getInputMap( WHEN_IN_FOCUSED_WINDOW );
	    if( map != null )
	    {
	      // Fires on key release and WHEN_IN_FOCUSED_WINDOW, so ESC works whichever child has
	      // focus.
	      map.put( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, true ), ESCAPE );
	      setInputMap( WHEN_IN_FOCUSED_WINDOW, map );
	    }
	  }
	
	
	/**
	 * Verifica o tipo de mensagem e adiciona os detalhes
	 */
	public void setMessage(String strMessage, String details)
	{
		// Null message or details throws here; each new message also collapses the details.
		lbMsg.setText(strMessage.trim());
		detailsPanel.setMessage(details.trim());
		this.bDetailsVisible = false;
		detailsButton.setIcon(iconDown);
		setDetailsVisible(false);
	}
	
	/**
	 * Trata os eventos
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object objSrc = event.getSource();		
		
		if (objSrc == detailsButton)
		{
			// Flips the flag first so the resize and icon both use the new state.
			this.bDetailsVisible = !bDetailsVisible;
			setDetailsVisible(bDetailsVisible);
			
			if (bDetailsVisible){
				detailsButton.setIcon(iconUp);
			}else{	
				detailsButton.setIcon(iconDown);
			}			
			
			// Focus returns to OK so Enter keeps triggering it.
			exitButton.requestFocus();
		}
		else if (objSrc == exitButton)
		{
			closeDialog();
		}
	}


	/**
	 * Codigo para o PED de "ENTER"
	 */
	public void keyPressed(KeyEvent event)
	{
		if (event.getKeyCode() == KeyEvent.VK_ENTER)
		{
			try
			{
				
				// Only OK registers this listener, so the source is OK in practice; a failed cast
				// is caught and the event consumed.
				JButton jbEvt = (JButton) event.getSource();
				ActionEvent ac = new ActionEvent((Object) jbEvt, ActionEvent.ACTION_PERFORMED, jbEvt.getActionCommand());
				// Works on an array copy, so closeDialog removing listeners mid-loop does not
				// disturb the iteration.
				ActionListener[] al = jbEvt.getListeners(ActionListener.class);
				for (int i = 0 ; i < al.length ; i++)
					al[i].actionPerformed(ac);
			}
			catch (Exception e)
			{
				event.consume();
			}
		}
	}
	
	
	public void keyReleased(KeyEvent event) {}

	public void keyTyped(KeyEvent event) {}	


	/**
	 * Controla a visualizacao dos detalhes, alterando o tamanho do frame.
	 * @param bVisible <B>true</B> Para ativar a atualizacao da exibicao
	 * dos detalhes; <B>false</B> Para desativa-la.
	 * 
	 */	
	public void setDetailsVisible(boolean bVisible)
	{
		// Uses setSize, not pack, so the heights are exactly the ones given to the constructor.
		if (bVisible)
			setSize(frameWidth, frameHeight + detailsHeight);
		else
			setSize(frameWidth, frameHeight);

		detailsPanel.setVisible(bVisible);		
		refreshFrame();
	}
	
	/**
	 * Causa um repaint/validate dando um refresh no frame (contempla o conteudo do internal frame e o proprio frame)
	 */
	public void refreshFrame(){
		this.repaint();
		this.validate();		
	}
	
	
	
	/** INICIO DA IMPLEMENTACAO DAS INTERFACES RELACIONADAS AS TELAS INTERNAS DO AQ **/
	
	/**
	 * Ativa a janela interna, fazendo a mesma aparecer na tela
	 */	
	public void activateDialog()
	{
		setVisible( true );

		try
		{
			// A vetoed selection is ignored, so the frame still shows even if it does not become
			// selected.
			super.setSelected( true );
		}
		catch( Exception e ) 
		{
		}
	}

	/**
	 * Metodo que adiciona um IBradescoDialogWindowListener.
	 * 
	 * @param listener a instancia do IBradescoDialogWindowListener
	 */
	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) 
	{
		addInternalFrameListener(new BradescoDialogInternalFrameListener(listener));
	}

	/**
	 * Fecha o dialog, removendo os listeners e liberando a janela
	 */
	public void closeDialog()
	{
		// Only the action listeners are removed; the key and mouse listeners stay attached.
		removeListeners();
		setVisible( false );
		dispose();
	}

	/**
	 * Este metodo geralmente eh utilizado na destruicao da instancia do dialog, para remover todos os referenciadores.
	 */
	private void removeListeners() 
	{
		detailsButton.removeActionListener(this);
		exitButton.removeActionListener(this);
	}

	/**
	 * 
	 * Retorna o label de identificacao do dialog
	 * 
	 * @return String do label
	 * 
	 */
	public String getDialogAlias()
	{
		return "DetailMessage";
	}

	/**
	 * Retorna o tamanho do dialog
	 * @return Dimension
	 */
	public Dimension getDialogDimSize()
	{
		// Reports the collapsed size even while details are open.
		return new Dimension(frameWidth, frameHeight);
	}

	/**
	 * Retorna o tipo de localization usado pelo dialog no IDesktop
	 * @return int tipo de localizacao
	 *
	 */
	public int getLocationType()
	{
		return 0;

	}

	public String getDialogTitle()
	{
		return title;
	}

	public void openDialog()
	{
		setVisible(true);
		this.repaint();
	}

	/**
	 * Injecao do provedor de servicos
	 * @param argSrvProvider ServiceProvider inicializado
	 */
	public void setServiceProvider( IServiceProvider argSrvProvider ) 
	{
		
	};

	/**
	 * Adquire os dados do DataService para exibicao no JInternalFrame
	 * @param argNode Referencia da IDataServiceNode que cada instancia do JInternalFrame esta configurada para trabalhar
	 */
	public void setDataFromDataService(IDataServiceNode argNode) {
		
	}

	/**
	 * Remove o listener adicionado pelo metodo addBradescoDialogListener(IBradescoDialogListener listener).
	 * 
	 * @param listener o listener desejado
	 */
	public void removeBradescoDialogListener(IBradescoDialogWindowListener listener)
	{
		if( listener != null )
		{
			InternalFrameListener [] list = getInternalFrameListeners();
			for( int i = 0; i < list.length; i++ )
			{
				// Removes only the first wrapper whose listener is equal; duplicates need repeated
				// calls, and null is ignored.
				if(	(list[i] 		instanceof BradescoDialogInternalFrameListener ) && 
						( listener.equals( ((BradescoDialogInternalFrameListener)list[i]).getBradescoDialogListener() )) )
				{
					removeInternalFrameListener( list[i] );
					break;
				}
			}
		}
	}

	/**
	  * Metodo que envia os dados para um DataService associado ao JInternalFrame
	  * @param argNode Referencia da IDataServiceNode que cada instancia do JInternalFrame esta configurada para trabalhar
	  */
	 public void setDataToDataService( IDataServiceNode argNode ) 
	 {
	}
	 

	 public String getUIClassID() {        
	    // UIManager looks up this key to create the UI delegate, so it must be registered in
	    // UIDefaults.
	    return "FixedInternalFrameUI";
	 }
	 
	 
	 ///////////// FIM DA IMPLEMENTACAO DOS METODOS DAS INTERFACES
}
