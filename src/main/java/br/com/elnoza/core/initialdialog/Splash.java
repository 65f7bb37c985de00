package br.com.elnoza.core.initialdialog;

import br.com.elnoza.core.aq.notifications.BradescoNotification;
import br.com.elnoza.core.aq.notifications.BradescoSplashMessageNotification;
import br.com.elnoza.core.aq.notifications.IObserver;
import br.com.elnoza.core.aq.service.IServiceProvider;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * Classe de interface para o splash inical do terminal.
 * */
public class Splash extends JWindow implements IObserver {

	/** Identificador da classe. */
	private static final long serialVersionUID = -7282291369446759003L;

	/** Distancia da mensagem de status */
    private static final int STATUS_BOTTOM_INSET = 30;

    /** Mensagem de status */
    private JLabel status = new JLabel(" ");

    /** Interface usada para acessar os servicos.*/
    private IServiceProvider serviceProvider = null;
    
    /**
     * Construtor da classe. 
     * @param srvProvider Interface de criacao dos servicos.
     */
    public Splash(final IServiceProvider srvProvider) {
    	super();
    	
    	serviceProvider = srvProvider;
    	
    	// Registered for splash messages from construction on. dispose() removes it, so a splash
    	// never disposed stays registered.
    	serviceProvider.getObserverManager().addAsObserver(this,
    			BradescoSplashMessageNotification.class, null);
    	
    	JLabel image = new JLabel(srvProvider.getImageManager().getSharedImage(
    			srvProvider.getConfigurationManager().getSplashBackgroundImageName()));
    	
    	status.setOpaque(false);
    	status.setForeground(new Color(165, 5, 66));
    	
    	final FontMetrics f = status.getFontMetrics(status.getFont());
    	
       final Container contentPane = getContentPane();
       // Null layout: every child gets explicit bounds below.
       contentPane.setLayout(null);

        // Prepare content pane with image and status
        contentPane.add(status);
        // Added after status, so the image sits below it in z-order and the text paints over it.
        contentPane.add(image);

        // Set splash size to size of background image
        final Dimension imageSize = image.getPreferredSize();
        // The window takes the image's preferred size. Later positions depend on this size.
        setSize(imageSize);

        image.setBounds(0, 0, imageSize.width, imageSize.height);

        // Place status message near bottom
        status.setLocation(0, getSize().height - f.getHeight()
                - STATUS_BOTTOM_INSET);

        // The label spans the full width, so CENTER alignment centers the text on the window. Its
        // y above is height minus font height minus 30: 400 - 16 - 30 = 354.
        final Dimension statusSize = new Dimension(getSize().width, f.getHeight());
        status.setSize(statusSize);
        status.setHorizontalAlignment(SwingConstants.CENTER);
    	// Must come after setSize, because the center is computed from the current size.
    	setLocation(findScreenCenter());
    	
    }
    
    /**
     *@see java.awt.Window#dispose()
     */
    public void dispose() {
    	serviceProvider.getObserverManager().removeAsObserver(this,
    			BradescoSplashMessageNotification.class);
    	super.dispose();
    }
    
    /**
     * Seta o status da label.
     * 
     * @param key Key da mensagem a ser colocada na label de status.
     */
    public void setStatus(final String key) {
        status.setText(key);
    }

    /**
     * Acha o centro da tela corrente.
     * 
     * @return Um ponto no centro da tela.
     */
    private Point findScreenCenter() {

    	final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    	final Dimension mySize = getSize();
    	final Point fin = new Point(0, 0);

    	// Screen 1024x768 and window 400x300 give (312, 234). A window larger than the screen
    	// gives negative coordinates.
    	fin.x = (screenSize.width - mySize.width) / 2;
    	fin.y = (screenSize.height - mySize.height) / 2;
    	return fin;
	}

	/**
	 * Recebe notificacoes do Observer manager.
	 * 
	 * @param aNotification Notificacao a ser lida.
	 */
	public void processNotification(final BradescoNotification aNotification) {
		if (aNotification instanceof BradescoSplashMessageNotification) {
			// Other notification types are ignored.
			status.setText(((BradescoSplashMessageNotification) aNotification).getMessage());
		}
	}
    
}
