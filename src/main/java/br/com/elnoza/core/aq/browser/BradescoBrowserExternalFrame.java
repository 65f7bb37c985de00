package br.com.elnoza.core.aq.browser;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.laf.BradescoBasicLookAndFeel;

import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Classe responsï¿½vel por abrir uma tela externa a AWB para a exibiï¿½ï¿½o de pï¿½ginas web.
 */
public class BradescoBrowserExternalFrame extends JFrame {

	/**
	 * SerialVersionUID
	 */
	private static final long serialVersionUID = 354119150243859129L;

	/**
	 * Instï¿½ncia ï¿½nica desta classe
	 */
	private static BradescoBrowserExternalFrame instance;

	/**
	 * Posiï¿½ï¿½o em relaï¿½ï¿½o ï¿½ tela.
	 */
	private static Point locationOnScreen;

	/**
	 * Tamanho da janela
	 */
	private static Rectangle area;

	/**
	 * Janela interna
	 */
	private BradescoBrowserInternalDialog internalBrowser;
	
	/**
	 * Tamanho da barra de status inferior
	 */
	private static final int STATUS_LINE_SIZE = 25;

	/**
	 * Cria ou retorna a instï¿½ncia jï¿½ existente desta classe.
	 * 
	 * @param locationOnScreen
	 *            localizaï¿½ï¿½o em relaï¿½ï¿½o ï¿½ tela
	 * @param area
	 *            tamanho da janela
	 * @param url
	 *             utilizado para montar o endereï¿½o da pï¿½gina exibida
	 */
	public static BradescoBrowserExternalFrame getInstance(Point locationOnScreen, Rectangle area, String url) {
		return getInstance(locationOnScreen, area, url, false, false, null);
	}
	
	/**
	 * Cria ou retorna a instï¿½ncia jï¿½ existente desta classe.
	 * 
	 * @param locationOnScreen
	 *            localizaï¿½ï¿½o em relaï¿½ï¿½o ï¿½ tela
	 * @param area
	 *            tamanho da janela
	 * @param url
	 *             utilizado para montar o endereï¿½o da pï¿½gina exibida
	 * @param basicAuthentication
	 *             indica se deve necessitar de autenticaï¿½ï¿½o.
	 * @param hideAWBMenu
	 *             indica se deve esconder o menu da AWB                                                                                                                                   
	 * @param postParams
	 *             recebe uma lista de propriedadas para sobrescrever os parametros que serao enviados no POST              
	 */
	public static BradescoBrowserExternalFrame getInstance(Point locationOnScreen, Rectangle area, String url, boolean basicAuthentication, boolean hideAWBMenu, final Map<String, String> postParams) {
		// Only the first call builds the frame, and only that call uses locationOnScreen, area,
		// basicAuthentication, hideAWBMenu and postParams. Later calls just navigate the existing
		// frame to url and show it again.
		if (instance == null) {
			// Stored before the constructor runs, because it reads both for setBounds.
			BradescoBrowserExternalFrame.locationOnScreen = locationOnScreen;
			BradescoBrowserExternalFrame.area = area;
			instance = new BradescoBrowserExternalFrame(url, basicAuthentication, hideAWBMenu, postParams);
		} else {
			instance.getInternalBrowser().navigate(url);
		}
		instance.setVisible(true);

		return instance;
	}

	/**
	 * Construtor
	 * 
	 * @param url
	 *             utilizado para montar o endereï¿½o da pï¿½gina exibida
	 * @param basicAuthentication
	 *             indica se deve necessitar de autenticaï¿½ï¿½o.
	 * @param hideAWBMenu
	 *             indica se deve esconder o menu da AWB                                                                                                                                          
	 * @param postParams
	 *             recebe uma lista de propriedadas para sobrescrever os parametros que serao enviados no POST             
	 */
	private BradescoBrowserExternalFrame(String url, boolean basicAuthentication, boolean hideAWBMenu, final Map<String, String> postParams) {
		// seta o borderColor
		setLookAndFeel();
		setUndecorated(true);
		// Placed at locationOnScreen with the height reduced by STATUS_LINE_SIZE: an area of
		// 1280x800 gives a 1280x775 frame.
		setBounds(locationOnScreen.x, locationOnScreen.y, area.width, area.height - STATUS_LINE_SIZE);

		Container contentPane = getContentPane();
		
		// Passing this frame makes the internal dialog close through closeDialog below instead of
		// disposing itself.
		setInternalBrowser(BradescoBrowserInternalDialog.getInstance(contentPane, url, this, basicAuthentication, hideAWBMenu, postParams));
	}
	

	/**
	 * 
	 * Obtï¿½m o look and feel deste aplicativo
	 * 
	 * @return look and feel
	 * @throws Exception
	 *             erro ao recuperar instï¿½ncia do look and feel
	 */
	private LookAndFeel getLookAndFeel() throws Exception {
		// cria instï¿½ncia do look and feel deste cliente

		return new BradescoBasicLookAndFeel(ServiceProvider.getInstance());
	}// fim getLookAndFeel

	/**
	 * Instala e defini o look and feel
	 */
	private void setLookAndFeel() {
		// Installs the look and feel through UIManager, which is global to the application. A
		// failure is only logged at level 3, and the frame is built with the current look and
		// feel.
		try {
			// obtem look and feel da aplicaï¿½ï¿½o
			LookAndFeel defLAF = this.getLookAndFeel();

			// cria registro de look and feel do tipo da classe
			UIManager.LookAndFeelInfo infoBranch = new UIManager.LookAndFeelInfo(defLAF.getName(), defLAF.getClass().getName());

			// instala look and feel
			UIManager.installLookAndFeel(infoBranch);

			// define look and feel current para a instï¿½ncia recuperada
			UIManager.setLookAndFeel(defLAF);

		} catch (Exception ex) {

			// dispara erro
			this.trace(ex, ILogManager.INFO);
		}// fim try/catch
	}// fim setLookAndFeel

	/**
	 * Envia a exceï¿½ï¿½o para tela de log de erros.
	 */
	private void trace(Exception exc, int traceLevel) {
		ServiceProvider.getInstance().getLogManager()
				.write(BradescoBrowserExternalFrame.class, traceLevel, exc);
	}

	/**
	 * Seta janela interna
	 * 
	 * @param internalBrowser
	 *            janela interna
	 */
	public void setInternalBrowser(
			BradescoBrowserInternalDialog internalBrowser) {
		this.internalBrowser = internalBrowser;
	}

	/**
	 * Retorna janela interna
	 * 
	 * @return janela interna
	 */
	public BradescoBrowserInternalDialog getInternalBrowser() {
		return internalBrowser;
	}

	/**
	 * Define a instï¿½ncia nula desta classe. Consequentemente, a tela serï¿½ fechada no momento correto.
	 */
	public void closeDialog() {
		// Hiding, disposing and clearing the instance are queued on the Swing event thread. The next
		// getInstance call made after that has run creates a new frame.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				instance.setVisible(Boolean.FALSE);
				instance.dispose();
				instance = null;
			}
		});
	}

	@Override
	public void requestFocus() {
		super.requestFocus();

		// Also raises the window above other windows.
		toFront();
	}

}
