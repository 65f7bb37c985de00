package br.com.elnoza.core.aq.browser;

import br.com.elnoza.core.aq.dataservice.IDataServiceNode;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.initialdialog.IArquitecturalDesktop;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDesktopPane;
import br.com.elnoza.core.ui.beans.basedialog.BradescoDialogInternalFrameListener;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoDialogWindowListener;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.Beans;
import java.net.MalformedURLException;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.eclipse.swt.browser.Browser;

/**
 * Bean para exibir paginas WEB. <br/>
 * <p>
 * A classe utilizada para montar a URL da pagina eh a BradescoBrowserUtils
 */
public class BradescoBrowserDialog extends JInternalFrame implements
		ActionListener, IBradescoArquitecturalDialog {

	private static final String DIALOG_ALIAS = "BradescoBrowser";

	/**
	 * Numero de serie
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Dimensao do Dialogo
	 */
	private Dimension dimension;

	/**
	 * No de dados de comunicacao com este dialogo major index
	 */
	private IDataServiceNode node;

	/**
	 * Provedor de servicos
	 */
	private IServiceProvider srvProvider;

	/**
	 * Bean que mostra o Browser
	 */
	private BradescoBrowserBean browserBean;

	/**
	 * Identificador de IP para que o bean encontre a URL de destino
	 */
	private String ipId;

	/**
	 * URL de destino
	 */
	private String url;

	/**
	 * Nome da Aplicaï¿½ï¿½o que serï¿½ passado para a URL
	 */
	private String applicationName;

	/**
	 * Indica se deve necessitar de autenticaï¿½ï¿½o.
	 */
	private boolean basicAuthentication;

	/**
	 * Indica se deve ou nï¿½o esconder o menu da AWB
	 */
	private boolean hideAWBMenu;
	
	/**
	 * Passed unchanged to the browser bean. It is null when the help constructor built the dialog.
	 */
	private Map<String, String> postParams;
	
	/**
	 * Pixels kept free below the dialog for the status line.
	 */
	private static final int STATUS_LINE_SIZE = 25;

	/**
	 * Construtor
	 * 
	 * @param serviceProvider
	 *            provedor de servicos
	 * @param ipId - Identificaï¿½ï¿½o do IP a ser obtido nas propriedades
	 * @param applicationName - Nome da Aplicaï¿½ï¿½o que serï¿½ passado na URL
	 * @param basicAuthentication - Indica se deve necessitar de autenticaï¿½ï¿½o.
	 * @param hideAWBMenu - Indica se deve ou nï¿½o esconder o menu da AWB
	 */
	public BradescoBrowserDialog(final IServiceProvider serviceProvider,
			String ipId, String applicationName, boolean basicAuthentication, boolean hideAWBMenu,final Map<String, String> postParams) {

		super(DIALOG_ALIAS);
		// guarda provedor de servicos
		this.setServiceProvider(serviceProvider);

		this.ipId = ipId;

		this.applicationName = applicationName;
		
		this.basicAuthentication = basicAuthentication;
		
		this.hideAWBMenu = hideAWBMenu;
		
		this.postParams = postParams;
		

		// Metodo que monta a URL
		buildURL();

		// inicializa componentes
		try {
			initialize();
		} catch (final Exception e) {
			// Any failure while building the screen is logged at level 1 and rethrown as
			// BradescoBranchException with the cause attached, so no half-built dialog is
			// returned.
			final String errorMsg = "Erro ao criar tela do BradescoBrowser";

			serviceProvider.getLogManager().write(this, ILogManager.ERROR, "Erro ao criar tela do BradescoBrowser", e);

			// dispara exceï¿½ï¿½o
			throw new BradescoBranchException(new String(), errorMsg, e);
		}// fim try/catch
	}

	/**
	 * Construtor
	 * 
	 * @param serviceProvider
	 *            provedor de servicos
	 * @param url
	 *            somente a URL para ajuda
	 */
	public BradescoBrowserDialog(final IServiceProvider serviceProvider,
			String url) {

		super(DIALOG_ALIAS);
		// guarda provedor de servicos
		this.setServiceProvider(serviceProvider);

		this.url = url;

		// inicializa componentes
		try {
			// This constructor skips buildURL and uses url as given. basicAuthentication and
			// hideAWBMenu stay false and postParams stays null.
			initializeHelp();
		} catch (final Exception e) {
			final String errorMsg = "Erro ao criar tela do BradescoBrowser";

			serviceProvider.getLogManager().write(this, ILogManager.ERROR, "Erro ao criar tela do BradescoBrowser", e);

			// dispara exceï¿½ï¿½o
			throw new BradescoBranchException(new String(), errorMsg, e);
		}// fim try/catch
	}

	/**
	 * Constrï¿½i a URL atravï¿½s da propriedade obtida conforme o IP id.
	 */
	private void buildURL() {
		// The property key is ipId, an underscore and the environment code, so ipId "help" in
		// environment "1" looks up "help_1". The value found becomes the host part of the URL.
		final String id = ipId + "_" + ServiceProvider.getInstance().getEnvironmentManager().getDataCodAmbiente();
		
		final String ip = BradescoBrowserUtils.getBrowserURLValue(id);
		
		if (applicationName != null && !applicationName.equals("")) {
			url = "http://" + ip + "/" + applicationName;
		} else {
			url = "http://" + ip;
		}
	}

	/**
	 * Retorna apelido do dialogo
	 * 
	 * @return apelido
	 */
	public String getDialogAlias() {
		return DIALOG_ALIAS;
	}

	/**
	 * Retorna provedor de servicos
	 * 
	 * @return provedor de servicos
	 */
	public IServiceProvider getServiceProvider() {
		return this.srvProvider;
	}
	
	/**
	 * Retorna desktop que contem este dialogo
	 * 
	 * @return desktop arquitetural
	 */
	private IArquitecturalDesktop getDesktop() {
		// Walks up the parents looking for the architectural desktop. If the frame itself has no
		// such ancestor, as when Swing has swapped it for its desktop icon, the search restarts
		// from the icon. Returns null when neither chain reaches one.
		Container p = this.getParent();
		while (p != null) {
			if (p instanceof IArquitecturalDesktop) {
				break;
			}// fim if
			p = p.getParent();
		}// fim while

		if (p == null) {
			p = this.getDesktopIcon().getParent();

			while (p != null) {
				if (p instanceof IArquitecturalDesktop) {
					break;
				}// fim if
				p = p.getParent();
			}// fim while

		}// fim if
		return (IArquitecturalDesktop) p;
	}// fim getDesktop

	/**
	 * Inicializa componentes deste dialogo
	 * 
	 * @throws MalformedURLException
	 *             erro se houver
	 */
	private void initialize() throws MalformedURLException {

		this.setLayout(new BorderLayout());
		this.addKeyListener(this.getInternalKeyListener());
		
		addActionMaps();

		srvProvider.getLogManager().write(this.getClass(), ILogManager.INFO, "Abrindo BradescoBrowser com a seguinte URL: " + url);
		srvProvider.getLogManager().write(this.getClass(), ILogManager.INFO, "BradescoBrowser com basicAuthentication: " + basicAuthentication);
		srvProvider.getLogManager().write(this.getClass(), ILogManager.INFO, "BradescoBrowser com hideAWBMenu: " + hideAWBMenu);
		
		browserBean = new BradescoBrowserBean(this, url, basicAuthentication, hideAWBMenu, postParams);
	}

	/**
	 * Inicializa componentes deste dialogo
	 * 
	 * @throws MalformedURLException
	 *             erro se houver
	 */
	private void initializeHelp() throws MalformedURLException {

		this.setLayout(new BorderLayout());
		this.addKeyListener(this.getInternalKeyListener());
		
		addActionMaps();

		browserBean = new BradescoBrowserBean(this, url);
	}
	
	private void addActionMaps() {

		// Key bindings are not installed while a GUI builder runs the bean at design time.
		if (!Beans.isDesignTime()) {
			final ActionMap am = this.getActionMap();
			am.put("escape", new AbstractAction() {

				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e) {
					closeDialog();
				}
			});
			am.put("focusToDesktop", new AbstractAction() {

				private static final long serialVersionUID = 1L;

				public void actionPerformed(ActionEvent e) {
					getDesktop().requestFocus();
				}
			});
			this.setActionMap(am);

			// WHEN_FOCUSED bindings fire only while this frame itself holds focus, and both
			// strokes act on key release. Escape closes the dialog and Ctrl+F hands focus to the
			// desktop.
			final InputMap map = this.getInputMap(JComponent.WHEN_FOCUSED);
			if (map != null) {
				map.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
						"escape");
				map
						.put(
								KeyStroke.getKeyStroke(KeyEvent.VK_F,
										KeyEvent.CTRL_MASK, true),
								"focusToDesktop");
				this.setInputMap(JComponent.WHEN_FOCUSED, map);
			}// fim if
		}// fim if
	}

	/**
	 * Fecha o dialogo de forma assincrona na thread de eventos
	 * 
	 * @param event
	 *            evento qualquer
	 */
	public void actionPerformed(ActionEvent event) {
		// Queues the close on the event thread, so the event returns without waiting for the close.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				closeDialog();
			}
		});
	}// fim actionPerformed

	public void activateDialog() {
		this.setVisible(true);
	}// fim activateDialog

	public void closeDialog() {
		this.setFocusable(false);
		this.setVisible(false);
		// Browser.clearSessions clears session cookies for every SWT browser in the process, not
		// only this dialog's. It is skipped when no bean was created.
		if (browserBean != null) {
			Browser.clearSessions();
		}
		this.dispose();
		this.repaint();
	}// fim closeDialog

	public Dimension getDialogDimSize() {
		// Computed once and cached, so later resizes of the desktop are not picked up. The height
		// leaves STATUS_LINE_SIZE pixels free: an inner area of 1024x768 gives 1024x743.
		if (this.dimension == null) {
			final BradescoDesktopPane internalDesktop = this.srvProvider
				.getArchitecturalDesktop().getInternalDesktop();
			final Rectangle area = SwingUtilities.calculateInnerArea(
					internalDesktop,
					internalDesktop.getBounds());
			this.dimension = new Dimension(area.width, area.height - STATUS_LINE_SIZE);
		}// fim if

		return this.dimension;
	}// fim getDialogDimSize

	public int getLocationType() {
		return 2;
	}// fim getLocationType

	public String getDialogTitle() {
		return DIALOG_ALIAS;
	}// fim getDialogTitle

	/*
	 * Metodo responsavel por passar a url para a
	 * BradescoBrowserBean criar a pagina 
	 */
	public void openDialog() {

		// coloca o dialogo na primeira camada em relacao aos demais dialogos
		this.toFront();

		// torna o dialogo visivel
		this.setVisible(true);

		// obtem e deifne tamanho do dialogo
		this.setPreferredSize(this.getDialogDimSize());

		// atualiza este dialogo na tela
		this.pack();
		
		
		// Loads url only after the dialog is visible and sized.
		navigate(url);

	}// fim openDialog

	public void setServiceProvider(IServiceProvider argSrvProvider) {
		this.srvProvider = argSrvProvider;
	}// fim setServiceProvider

	public void setDataFromDataService(IDataServiceNode argNode) {
		this.node = argNode;
	}// fim setDataFromDataService

	public void setDataToDataService(IDataServiceNode argNode) {
		// nao tem saida de dados para servicos
	}// fim setDataToDataService

	public String getUIClassID() {
		// This key is looked up in the UIManager defaults to pick the frame's UI delegate, so the
		// installed look and feel must define it.
		return "FixedInternalFrameUI";
	}// fim getUIClassID

	public void addBradescoDialogListener(IBradescoDialogWindowListener listener) {
		this.addInternalFrameListener(new BradescoDialogInternalFrameListener(
				listener));
	}// fim addBradescoDialogListener

	public void removeBradescoDialogListener(
			IBradescoDialogWindowListener listener) {

		// verifica no income
		if (listener != null) {
			this.removeInternalFrameListener(new BradescoDialogInternalFrameListener(
					listener));
		}// fim if
	}// fim removeBradescoDialogListener

	/**
	 * Seta bean do Browser
	 * 
	 * @param browserBean
	 *            bean do Browser
	 */
	public void setBrowserBean(BradescoBrowserBean browserBean) {
		this.browserBean = browserBean;
	}// fim setBrowserBean

	/**
	 * Retorna bean de Browser
	 * 
	 * @return bean de Browser
	 */
	public BradescoBrowserBean getBrowserBean() {
		return this.browserBean;
	}// fim getBrowserBean
	
	/**
	 * Does nothing when no browser bean exists. A MalformedURLException is logged at level 1 and
	 * rethrown as BradescoBranchException.
	 */
	public void navigate(final String url) {
		// Verifica se browserBean é null
		try {
			if (this.getBrowserBean() != null) {
				this.getBrowserBean().navigate(url);
			}
		} catch (MalformedURLException e) {
			final String errorMsg = "Erro ao criar tela do BradescoBrowser";
			this.srvProvider.getLogManager().write(this,
					ILogManager.ERROR,
					"Erro ao criar tela do BradescoBrowser", e);

			// dispara exceï¿½ï¿½o
			throw new BradescoBranchException(new String(), errorMsg, e);
		}
	}
	
	/** Método privado responsável pelo "fechamento" da janela interna.
	 *  Cria uma KeyListener que, quando a tecla "ESC" for pressionada, limpa o conteudo
	 *  do browser e fecha essa janela interna.
	 */
	private KeyListener getInternalKeyListener() {
		// On Escape the page is first replaced by a blank document, and syncExec blocks until the
		// SWT display thread has done so. The close then runs on the Swing event thread once a
		// 500 ms timer has elapsed.
		KeyListener keyListener = new KeyListener() {

			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					Browser internalBrowser = getBrowserBean().getBrowser();

					if (internalBrowser != null) {
						final String html = "<HTML><BODY> </BODY></HTML>";
						internalBrowser.getDisplay().syncExec(new Runnable() {
							public void run() {
								internalBrowser.setText(html);
							}
						});
					}

					Thread.yield();

					Timer timer = new Timer(500, new ActionListener() {

						public void actionPerformed(ActionEvent ev) {
							closeDialog();
						}
					});
					timer.setRepeats(false);
					timer.start();
				}
			}

			public void keyReleased(KeyEvent e) {

			}

			public void keyTyped(KeyEvent e) {

			}

		};

		return keyListener;
	}
	
}// fim BradescoBrowser
