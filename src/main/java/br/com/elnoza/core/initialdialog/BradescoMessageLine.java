package br.com.elnoza.core.initialdialog;

import br.com.elnoza.core.aq.notifications.BradescoMessageNotification;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Message band panel with a hide/show bar on top and the text label in the centre; new text is
 * accepted or ignored by comparing priorities, and priority 1 text clears itself after mediumTime
 * seconds.
 */
public class BradescoMessageLine extends JPanel implements ActionListener
{

	/*----------------------------------------
	 *				Variaveis
	 *----------------------------------------*/
	
	/**
	 * Inicio da tag HTML
	 */
	private static final String INIT_TAG = "<html>";
	
	/**
	 * Largura do botao de ocultar a barra
	 */
	private static final int BOTAO_OCULTAR_BARRA_WIDTH = 35;
	
	/**
	 * Altura da barra
	 */
	private static final int BARRA_HEIGHT = 5;
	
	/**
	 * Largura da barra
	 */
	private static final int BARRA_WIDTH = 792;
	
	/**
	 * Altura base da mensagem, sem linhas adicionais
	 */
	private static final int INITIAL_MESSAGE_HEIGHT = 32;
	
	/**
	 * Altura de cada linha adicional da mensagem
	 */
	private static final int LINE_MESSAGE = 15;
	
	/**
	 * Quantidade de caracteres por linha
	 */
	private static final int MAX_BYTES_LINHAS = 130;
	
	/**
	 * Altura da mensagem quando minimizada
	 */
	public static final int MINIMIZED_MESSAGE_HEIGHT = 7;
	
	/**
	 * Codigo HTML da tag de quebra de linha
	 */
	private static final String TAG_HTML_BR = "<br>";
	
	/**
	 * Constante de serializacao do objeto
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Valor default da altura do painel de mensagem
	 */
	public static final int MESSAGE_HEIGHT = 632; 
	
	/**
	 * Contem a distancia inicial dentro da mesma linha dos caracteres
	 */
	private static final int INITIAL_SEPARATION = 10; 
	/**
	 * Mensagem a ser exibida na barra de mensagem.
	 */
	private JLabel messageStatusLine = new JLabel(""); //$NON-NLS-1$
	
	/**
	 * Tipo de mensagem na barra de mensagem
	 */
	private int typeMessageLine = 0;
	
	/**
	 * Prioridade da mensagem na barra de mensagem
	 */
	private int priorityMessage = 0;
	
	/**
	 * Indica o tipo de mesnsagem atual exbida da banda de mensagem
	 * utilizada no evento de reconfigurar a banda
	 */
	public static int messageType = 0;
	
	/**
	 * Botao para ocultar ou revelar a banda de mensagem
	 */
	private JButton btnAcao;
	
	/**
	 * Barra para ocultar a banda de mensagem
	 */
	private JPanel barraOcultar;
	
	/**
	 * Icone de ocultar a mensagem
	 */
	private ImageIcon oculta = new ImageIcon(this.getClass().getResource("oculta.png")); //$NON-NLS-1$

	/**
	 * Icone de revelar a mensagem
	 */
	private ImageIcon revela = new ImageIcon(this.getClass().getResource("revela.png")); //$NON-NLS-1$
	
	/**
	 * True while collapsed to MINIMIZED_MESSAGE_HEIGHT; setBounds reads it to choose between the
	 * collapsed and the full geometry.
	 */
	private boolean minimized;	//guarda o estado

	/**
	 * Numero de linhas do texto atual
	 */
	private int lines = 0;
	
	/**
	* Texto da mensagem
	*/
	private String message;
	
	/**
	 * Flag de visibilidade
	 */
	private static final int flag = ( MESSAGE_HEIGHT - MINIMIZED_MESSAGE_HEIGHT );
	
	/**
	 * Armazena o horario da ultima mensagem de prioridae media
	 */
	private long lastMediumMsg = 0;
	
	/**
	 * Tempo de duracao de uma mensagem de media prioridade (segundos)
	 */
	private static int mediumTime = 15;
	
	/**
	 * Thread para apagar automaticamente a mensagem de media prioridade
	 */
	private Thread mediumThread;
	
	/**
	 * Ultima notificacao de mensagem obtida
	 */
    private BradescoMessageNotification bradescoMessageNotification;
	
	/*----------------------------------------
	 *				Metodos
	 *----------------------------------------*/
  
	/**
	 * Construtor default
	 */
	public BradescoMessageLine()
	{
		/**
		 * Componentes default
		 */
		super();
		setOpaque( true );
		// Hidden until the first accepted message makes the panel visible.
		setPreferredSize( new Dimension( 0, MESSAGE_HEIGHT ) );
		setVisible( false );
		
		/**
		 * Painel da barra de ocultar a messageline
		 */
		setLayout( new BorderLayout() );
		barraOcultar = new JPanel();
		barraOcultar.setLayout( null );
		barraOcultar.setPreferredSize( new Dimension( 0, 6 ));
		ImageIcon barra = new ImageIcon( this.getClass().getResource( "barra_horizontal_bg.png" )); //$NON-NLS-1$		
		// Scales the bar image to exactly 792 x 5 so it fills the label that holds it.
		Image iBarra = barra.getImage().getScaledInstance( BARRA_WIDTH, BARRA_HEIGHT, Image.SCALE_DEFAULT );
		barra = new ImageIcon( iBarra );
		
		/**
		 * Painel de fundo
		 */
		JLabel lblBarra = new JLabel();
		lblBarra.setIcon( barra );
		lblBarra.setFocusable( false );
		lblBarra.setSize( new Dimension( BARRA_WIDTH, BARRA_HEIGHT ));
		lblBarra.setLocation( 1, 0 );
		
		/**
		 * Botao para ocultar a banda de mensagem
		 */
		btnAcao = new JButton();
		btnAcao.setIcon( oculta );
		btnAcao.setToolTipText( "Oculta a barra de mensagem" ); //$NON-NLS-1$
        btnAcao.setSize( BOTAO_OCULTAR_BARRA_WIDTH, BARRA_HEIGHT );
        btnAcao.setFocusable(false);
        btnAcao.setBorder(UIManager.getBorder("Messageline.btn.border"));
        btnAcao.setBorderPainted( true );
        // With null layout the button keeps this fixed spot, spanning x 372 to 407 of the 792 wide
        // bar.
        btnAcao.setLocation( 372, 0 );
        btnAcao.addActionListener( this );
        setMinimized( false );
        
        /**
         * Adiciona o botao e a barra ao painel de ocultar
         */
        barraOcultar.add( btnAcao );
        // The button is added first, so it has the lower index and Swing paints it over the bar
        // image.
        barraOcultar.add( lblBarra );
        barraOcultar.setVisible( true );
        
        /**
         * messageStatusLine
         */
        messageStatusLine.setFont(UIManager.getFont("Messageline.font") ); //$NON-NLS-1$

        /**
         * Adiciona os componentes
         */
        add( barraOcultar, BorderLayout.NORTH );
        add( messageStatusLine, BorderLayout.CENTER );
        // The west strut keeps the text 10 px away from the left edge.
        add(Box.createHorizontalStrut(INITIAL_SEPARATION), BorderLayout.WEST);
	}
	
	/**
	 * Retorna uma flag sinalizando se existe ou nao uma mensagem setada
	 * @return boolean
	 */
	public boolean haveMessage()
	{
		String message = messageStatusLine.getText();
        
        // Checks the label text, not the message field, so it reflects what was last put on
        // screen.
        if ( ( message == null ) || "".equals( message ) ) //$NON-NLS-1$
        	return false;
        else
        	return true;
	}
	
	/**
	 * Atualiza o texto da banda de mensagem 
	 * @param newMessage
	 */
	@Deprecated
	public void updateMessage( String newMessage )
	{
        // Legacy path: it only changes the border and the text, with no priority, timer,
        // notification or HTML prefix.
        if ( ( newMessage != null ) && ( !"".equals( newMessage ) ) ) //$NON-NLS-1$
        	this.setBorder( UIManager.getBorder("Messageline.border") ); //$NON-NLS-1$
        else
        	this.setBorder( UIManager.getBorder("Messageline.withoutMessageBorder") ); //$NON-NLS-1$
        
        this.invalidate();
        this.repaint();
       messageStatusLine.setText( newMessage );
	    
	}
	
	/**
	 * Atualiza o texto e muda a cor de acordo com parametro a banda de mensagem
	 * @param newMessage
	 * @param typeMessageLine
	 * @param priorityMessage
	 */
	public void updateMessage(String newMessage, int typeMessageLine, int priorityMessage )
	{
	    BradescoMessageNotification previousMessage = getBradescoMessageNotification();
	    BradescoMessageNotification notif = null;
	    
	    // Accepts the call when nothing is shown, when the new priority is at least the current
	    // one, or to let a low (0) message replace a medium (1) one. Otherwise the whole call is
	    // ignored, repaint included.
	    if ( ( previousMessage == null ) || ( previousMessage.getMessagePriority() <= priorityMessage) || 
	       ( ( previousMessage.getMessagePriority() == BradescoMessageNotification.MESSAGE_MEDIUM_PRIORITY ) && (priorityMessage == BradescoMessageNotification.MESSAGE_LOW_PRIORITY) ) ) {
	       
	        if ( newMessage != null) {
	            
	            if ( previousMessage != null ) {
	                // The secure mode notice never replaces a message that has non-blank text.
	                if (newMessage.equalsIgnoreCase("Terminal Financeiro em modo Seguro") && !previousMessage.getMessage().trim().equals("")) //$NON-NLS-1$ //$NON-NLS-2$
	                    return;
	                // A low priority clear is dropped within mediumTime seconds of a medium
	                // message, i.e. 15 * 1000 = 15000 ms, so a medium message stays up for its
	                // full time.
	                if ( previousMessage.getMessagePriority() == BradescoMessageNotification.MESSAGE_MEDIUM_PRIORITY && newMessage.equals("") &&  //$NON-NLS-1$
	                     priorityMessage == BradescoMessageNotification.MESSAGE_LOW_PRIORITY && (System.currentTimeMillis() - lastMediumMsg) < 1000*mediumTime )
	                    return;
	            }
                
				// Interrupting wakes the pending sleep with an exception that is swallowed, so an
				// older timer never clears the newer message.
				if ( mediumThread != null ) {
					mediumThread.interrupt();
					mediumThread = null;
				}
			   
				if(priorityMessage==BradescoMessageNotification.MESSAGE_MEDIUM_PRIORITY) {
				    lastMediumMsg = System.currentTimeMillis();
					mediumThread = new Thread( new Runnable() {
						@Override
						public void run() {
							try {
								// Sleeps 15000 + 100 = 15100 ms, just past the 15000 ms guard
								// above, so this clear is not dropped by it.
								Thread.sleep(1000*mediumTime + 100);	//tempo determinado em segundos
								final Thread self = Thread.currentThread();
								SwingUtilities.invokeLater( new Runnable() {
									@Override
									public void run() {
										if ( mediumThread == self )
											updateMessage("",0,0); //$NON-NLS-1$
									}
								});
							} catch (Exception ex) {}
						}
					});
					mediumThread.start();
				}
				else {
				    // Zero closes the guard window, so any later clear goes through.
				    lastMediumMsg = 0;
				}			

				ServiceProvider.getInstance().getLogManager().write( getClass(), ILogManager.DEBUG, "Printing message: " + newMessage + " - Priority: " + priorityMessage ); //$NON-NLS-1$ //$NON-NLS-2$
				this.message = newMessage;
    		    // The desktop receives the raw text, without the HTML prefix.
    		    ServiceProvider.getInstance().getArchitecturalDesktop().setMessage(this.message);

				this.setVisible( true );
				this.setPreferredSize( new Dimension( this.getSize().width, MESSAGE_HEIGHT ));
				setMinimized(false);
				// setLocation goes through the setBounds override below, which recomputes y and
				// height.
				this.setLocation( ServiceProvider.getInstance().getArchitecturalDesktop().getPointMessage() );
				
				// Seta o tipo de mensagem da barra
				this.setTypeMessageLine( typeMessageLine );
				this.setPriorityMessage( priorityMessage );
                btnAcao.setIcon( oculta );
				messageType = this.getTypeMessageLine();
				
				//params
				switch (typeMessageLine)
				{
				case BradescoMessageNotification.MESSAGE_INFO_TYPE:
				    setBorder(UIManager.getBorder("Messageline.Infoborder") ); //$NON-NLS-1$
				    messageStatusLine.setForeground(UIManager.getColor("Messageline.foregroundInfo") ); //$NON-NLS-1$
				    barraOcultar.setBorder(UIManager.getBorder("Messageline.ocultar.Infoborder") ); //$NON-NLS-1$
				    setTypeMessageLine( BradescoMessageNotification.MESSAGE_INFO_TYPE );
					break;
				case BradescoMessageNotification.MESSAGE_ERROR_TYPE:
				    setBorder(UIManager.getBorder("Messageline.Errorborder") ); //$NON-NLS-1$
				    messageStatusLine.setForeground(UIManager.getColor("Messageline.foregroundError") ); //$NON-NLS-1$
				    barraOcultar.setBorder(UIManager.getBorder("Messageline.ocultar.Errorborder") ); //$NON-NLS-1$
				    setTypeMessageLine( BradescoMessageNotification.MESSAGE_ERROR_TYPE );
					break;
				// Any type other than 98 or 99 is stored as 97.
				default: //when 97						
				    setBorder(UIManager.getBorder("Messageline.border") ); //$NON-NLS-1$
				    messageStatusLine.setForeground(UIManager.getColor("Messageline.foreground") ); //$NON-NLS-1$
				    barraOcultar.setBorder(UIManager.getBorder("Messageline.ocultar.border") ); //$NON-NLS-1$
				    setTypeMessageLine( BradescoMessageNotification.MESSAGE_NORMAL_TYPE );
				}
				// Values outside -1..2 keep the priority already stored above.
				try{
				    switch (priorityMessage)
					{
					case BradescoMessageNotification.MESSAGE_TIP_PRIORITY:
					    // default
					    setPriorityMessage(BradescoMessageNotification.MESSAGE_TIP_PRIORITY);
						break;	
					case BradescoMessageNotification.MESSAGE_LOW_PRIORITY:
					    // baixa
					    setPriorityMessage(BradescoMessageNotification.MESSAGE_LOW_PRIORITY);
						break;
					case BradescoMessageNotification.MESSAGE_MEDIUM_PRIORITY:
					    // Media
					    setPriorityMessage(BradescoMessageNotification.MESSAGE_MEDIUM_PRIORITY);
						break;
					case BradescoMessageNotification.MESSAGE_HIGH_PRIORITY:
					    // Alta
					    setPriorityMessage(BradescoMessageNotification.MESSAGE_HIGH_PRIORITY);
						break;
					}
				}
				catch (Exception e) {
				    setPriorityMessage(BradescoMessageNotification.MESSAGE_LOW_PRIORITY);
				}
				// Empty text hides and collapses the panel and clears the label, which the prefix
				// step below skips for empty text.
				if(newMessage.equals("")) //$NON-NLS-1$
				{
					messageStatusLine.setText(newMessage);
					setBorder(UIManager.getBorder("Messageline.border") ); //$NON-NLS-1$
				    messageStatusLine.setForeground(UIManager.getColor("Messageline.foreground") ); //$NON-NLS-1$
				    barraOcultar.setBorder(UIManager.getBorder("Messageline.ocultar.border") ); //$NON-NLS-1$
				    btnAcao.setIcon( revela );
					setVisible(false);
					setPreferredSize(new Dimension( 0, 0) );
					setBorder(UIManager.getBorder("Messageline.withoutMessageBorder") ); //$NON-NLS-1$
				}	
			}
	        else {
	            btnAcao.setIcon( revela );
	            setVisible(false);
	            setPreferredSize(new Dimension( 0, 0) );
	            setBorder(UIManager.getBorder("Messageline.withoutMessageBorder") ); //$NON-NLS-1$
	            return;
	        }
	        
			this.invalidate();
			this.repaint();
			
			//Calculando linhas default (TAG HTML <br>)
			String[] lineSplit = newMessage.split(TAG_HTML_BR, -1);
			
			// Line count used by setBounds: no <br> or a single trailing <br> counts as 0 extra
			// lines, and "a<br>b" counts as 2.
			lines = lineSplit.length;
			
			/**
			 * Se o split de <br> gerou um elemento em branco, este nao eh contado como uma linha nas linhas HTML
			 * Verifica o elemento ultimo no split e compara com o valor vazio, se verdade ele nao eh contado como uma linha HTML
			 * Ex: aaa<br>sss<br> o valor de linhas eh 2, o ultimo vetor eh vazio e eh removido
			 * 	   aaa<br>sss<br>ttt a quantidade de linhas eh 3
			 */
			if (lines != 0 && lineSplit[lineSplit.length-1].equals(""))
			{
				lines -= 1;
				if (lines==1)
				{
					lines = 0;
				}
			}
			else if (lines == 1)
			{
				lines = 0;
			}
			
			/**
			 * Completa com a tag HTML INIT_TAG para dar inicio aos controles HTML de layout
			 */
			if ( !"".equals(newMessage) ){ //$NON-NLS-1$
			    // The "<html>" prefix makes the JLabel render the text as HTML, so <br> breaks
			    // lines.
			    messageStatusLine.setText(INIT_TAG + newMessage);
			    
			}
			add( messageStatusLine, BorderLayout.CENTER );
			repaint();
        // An empty message stores a null notification, so the next call finds no previous message
        // and accepts any priority.
        notif = new BradescoMessageNotification(message, this.getTypeMessageLine(), this.getPriorityMessage() );
        if (!message.equals("")) //$NON-NLS-1$
            this.setBradescoMessageNotification(notif);
        else
            this.setBradescoMessageNotification(null);
        }
	}
	
	/**
	 * Retorno default da classe
	 * @return String
	 */
	@Override
	public String getUIClassID()
	{
		// UIManager uses this key to find the UI delegate, so it must be registered in the
		// look-and-feel defaults.
		return ("MessagePanelUI"); //$NON-NLS-1$
		 
	}
	
	/**
	 * Retorna o tipo de mensagem para barra de mensagem
	 * @return int
	 */
	public int getTypeMessageLine()
	{
		return (this.typeMessageLine);
	}
	
	/**
	 * Seta o tipo de mensagem para barra de mensagem
	 * @param typeMessageLine
	 */
	public void setTypeMessageLine( int typeMessageLine )
	{
		this.typeMessageLine = typeMessageLine;
	}

	/**
	 * Para o correto funcionamento dos resizes basta usar a constante MAX_BYTES_LINHAS para quando preparar a string
	 * adicionar todas as quebras de linha HTML <br> na mesma, este metodo devera calcular corretamente as dimensoes
	 * para mostrar na tela a mensagem sem cortar as linhas
	 */
	@Override
	public void setBounds(int x, int requestedY, int width, int requestedHeight) 
	{
		// The y and height arguments are always replaced. Example: 300 chars and 2 lines give
		// 300/130 = 2, so height = 32 + (2 + 2) * 15 = 92 and y = point.y + 632 - 92, which keeps
		// the bottom edge at point.y + 632.
		int qtdLinhas = message.length()/MAX_BYTES_LINHAS;
		int height = INITIAL_MESSAGE_HEIGHT + (qtdLinhas + lines) * LINE_MESSAGE;
		int message_position = ServiceProvider.getInstance().getArchitecturalDesktop().getPointMessage().y + ( MESSAGE_HEIGHT - height );
		if (isMinimized())
		{
			// Collapsed: y = point.y + 625 with height 7, so the bottom edge stays at point.y +
			// 632.
			super.setBounds( x, ServiceProvider.getInstance().getArchitecturalDesktop().getPointMessage().y + flag, width, MINIMIZED_MESSAGE_HEIGHT );
		}
		else 
		{
			super.setBounds( x, message_position , width, height );
		}
	}
	
	/**
	 * Ocultar a mensagem 
	 *
	 */
	public void ocultarMensagem()
	{
		int yPos = ServiceProvider.getInstance().getArchitecturalDesktop().getPointMessage().y + flag;
		
		// Must be set before setBounds, because the override picks its branch from this flag and
		// ignores the y and height passed in.
		setMinimized( true );
		setBounds( getLocation().x, yPos, getSize().width, MINIMIZED_MESSAGE_HEIGHT );
		btnAcao.setIcon( revela );
		btnAcao.setToolTipText( "Mostra a barra de mensagem" );
		validate();
	}
	
	/**
	 * Revela a mensagem
	 *
	 */
	private void revelarMensagem()
	{
		int yPos = getLocation().y - flag;
		// Cleared before setBounds so the override lays out the full height; yPos is passed but
		// recomputed there.
		setMinimized(false);
		setBounds( getLocation().x, yPos, getSize().width, MESSAGE_HEIGHT );
		btnAcao.setIcon( oculta );
		btnAcao.setToolTipText( "Oculta a barra de mensagem" );
		validate();
	} 
	
	/**
	 *  Ao pressionar o botao de ocultar
	 * @param e
	 */
	@Override
	public void actionPerformed( ActionEvent e )
	{
		if ( e.getSource() == btnAcao )
		{

			// The icon decides in practice, since setBounds rarely yields exactly MESSAGE_HEIGHT.
			if ( btnAcao.getIcon() == oculta || getSize().height == MESSAGE_HEIGHT)
			{	
				ocultarMensagem();
			}
			else
			{
				revelarMensagem();
			}
		}
	} 
	
	/**
	 * Verifica se o barra de mensagem esta minimizada ou nao 
	 * @return boolean 
	 */
	public boolean isMinimized() 
	{
		return minimized;
	}
	
	/**
	 * Chavea o estado de ocultar a barra de mensagem
	 * @param minimized
	 */
	public void setMinimized(boolean minimized) 
	{
		this.minimized = minimized;
	}

	/**
	 * Retorna o grau de prioridade da mensage atualmente exibida
	 * @return int
	 */
	public int getPriorityMessage()
	{
		return this.priorityMessage;
	}

	/**
	 * Seta o grau de prioridade da mensagem a ser exibida
	 * @param priorityMessage
	 */
	public void setPriorityMessage( int priorityMessage )
	{
		this.priorityMessage = priorityMessage;
	}
	
	/**
	 * Retorna a ultima notificacao de mensagem enviada
	 * 
	 * @return BradescoMessageNotification BradescoMessageNotification
	 */
    public BradescoMessageNotification getBradescoMessageNotification() {
        return bradescoMessageNotification;
    }

    /**
     * Seta a ultima mensagem setada
     * 
     * @param bradescoMessageNotification
     *            bradescoMessageNotification
     */
    public void setBradescoMessageNotification(
            BradescoMessageNotification bradescoMessageNotification) {
        this.bradescoMessageNotification = bradescoMessageNotification;
    }
}
