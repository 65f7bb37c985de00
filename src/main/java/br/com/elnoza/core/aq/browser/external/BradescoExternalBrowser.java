package br.com.elnoza.core.aq.browser.external;

import br.com.elnoza.core.aq.browser.BradescoBrowserUtils;
import br.com.elnoza.core.aq.exceptions.BradescoBranchException;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.AuthenticationEvent;
import org.eclipse.swt.browser.AuthenticationListener;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.CloseWindowListener;
import org.eclipse.swt.browser.LocationAdapter;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.browser.OpenWindowListener;
import org.eclipse.swt.browser.VisibilityWindowAdapter;
import org.eclipse.swt.browser.VisibilityWindowListener;
import org.eclipse.swt.browser.WindowEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows a page in its own SWT window, which runs on the thread of the Display the session's
 * browsers share. Only one instance exists at a time. Its widgets belong to that thread, so other threads must reach
 * the browser through syncExec.
 */
public class BradescoExternalBrowser {

	private static BradescoExternalBrowser instance;
	private volatile Browser browser;
	private ButtonsBar buttonsBar;
	private AddressBar addressBar;
	private Thread thread;
	private String url;
	private Runnable browserRunnable;
	private boolean basicAuthentication;
	private boolean hideAWBMenu;
	private Rectangle bounds;
	private String postData;
	private String loadingUrl;

	final ILogManager logger = ServiceProvider.getInstance().getLogManager();
	private volatile Shell shell;

	/**
	 * CONSTRUTOR
	 * 
	 * @param basicAuthentication
	 * 
	 * @param url
	 */
	private BradescoExternalBrowser(String url, java.awt.Rectangle bounds, boolean basicAuthentication, boolean hideAWBMenu, Map<String, String> postParams) {

		String errorMsg;
		setBounds(bounds);
		this.basicAuthentication = basicAuthentication;
		this.hideAWBMenu = hideAWBMenu;

		// A valid url only prepares the thread and does not start it, so no window appears until
		// navigate is called. An invalid url is logged and the constructor throws.
		if (isValidUrl(url)) {
			this.url = url;
			parsePostParams(postParams);
			createBrowser();
		} else {
			errorMsg = String.format("Erro ao criar tela do BradescoBrowser. URL: [%s] Inv\u00e1lida.", url);
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, errorMsg);
			throw new BradescoBranchException(new String(), errorMsg);
		}
	}

	/**
	 * Transforma uma collection de parâmetros POST em uma concatenação semelhante a URL
	 * 
	 * @param postParams
	 */
	private void parsePostParams(Map<String, String> postParams) {

		String paramSeparator = "&";

		// A null or empty map leaves postData null, so setUrl sends no POST body.
		if (postParams != null && !postParams.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			Set<Map.Entry<String, String>> entrySet = postParams.entrySet();

			for (Map.Entry<String, String> e : entrySet) {

				// The separator goes only between entries, so no leading "&" is written.
				if (sb.length() != 0) {
					sb.append(paramSeparator);
				}

				// Each entry is written as key=value with the value URL-encoded, so {a=1, b=2}
				// gives "a=1&b=2", in the map's iteration order.
				sb.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8));
			}

			this.postData = sb.toString();
		} else {
			this.postData = null;
		}
	}

	/**
	 * Re-direciona para uma url específica
	 *
	 * @param url
	 *            para pesquisar
	 */
	public void navigate(final String url) {

		String errorMsg;
		logger.write(getClass(), ILogManager.INFO, new StringBuilder("Abrindo ExternalBrowser com a seguinte URL: ").append(url).toString());
		logger.write(getClass(), ILogManager.INFO, new StringBuilder("ExternalBrowser com basicAuthentication: ").append(basicAuthentication).toString());
		logger.write(getClass(), ILogManager.INFO, new StringBuilder("ExternalBrowser com hideAWBMenu: ").append(hideAWBMenu).toString());

		// When the thread is not running, the new window loads the stored url set through
		// getInstance, not this argument. Nothing happens while no thread exists.
		if (isValidUrl(url)) {

			// A live thread already owns a window, so only the page changes. setUrl must run on
			// that window's UI thread.
			if (thread != null) {
				if (thread.isAlive()) {
					if (browser != null) {
						browser.getDisplay().syncExec(new Runnable() {
							public void run() {
								browser.setUrl(url);
							}
						});
					} else {
						logger.write(getClass(), ILogManager.INFO, new StringBuilder("Browser: ").append(browser).toString());
					}
				} else {						
					// A terminated Thread cannot be started again, so a fresh Thread is built
					// around the same runnable.
					if (thread.getState().equals(Thread.State.TERMINATED)) {
						createBrowser();
					}

					thread.start();
				}
			}
		} else {
			errorMsg = String.format("Erro ao criar tela do BradescoBrowser. URL: [%s] Inv\u00e1lida.", url);
			logger.write(this, ILogManager.ERROR, errorMsg);
			throw new BradescoBranchException(new String(), errorMsg);
		}
	}

	/**
	 * Cria um novo Runnable e novo Browser
	 */
	private void createBrowser() {

		// The runnable is created once and reused by every new thread.
		if (browserRunnable == null) {
			createRunnable();
		}

		// The thread is created unstarted. Only navigate starts it. It runs the window on the
		// thread of the session's one Display and lasts while the window is open.
		this.thread = new Thread(new Runnable() {
			public void run() {
				BradescoBrowserUtils.getDisplay().syncExec(browserRunnable);
			}
		});
	}

	/**
	 * Cria um novo Runnable para o Browser
	 */
	private void createRunnable() {

		// The runnable reads url, postData, hideAWBMenu and basicAuthentication when it runs, so
		// values set through getInstance apply to the next window started. The page is requested
		// with an extra "hideAWBMenu: true|false" request header.
		browserRunnable = new Runnable() {
			public void run() {
				// Runs on the thread of the session's Display, the UI thread for every widget
				// below.
				Display display = Display.getCurrent();
				shell = new Shell(display, SWT.BORDER);
				shell.setBounds(getBounds());

				GridLayout gridLayout = getGridLayout();
				shell.setLayout(gridLayout);

				//Adicina as barras
				createBarsPanel();
				
				Composite composite = new Composite(shell, SWT.NONE);
				
				// A área do navegador ocupa todo o espaço restante abaixo das barras
				GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, true);
				// The four-column layout from getGridLayout makes the browser area span the full
				// width below the bars.
				gridData.horizontalSpan = 4;
				composite.setLayoutData(gridData);

				// Coloca o GridLayout em composite e composite dentro de shell
				composite.setLayout(gridLayout);
				
				browser = new Browser(composite, SWT.NONE);
				GridData browserGridData = new GridData(GridData.FILL, GridData.FILL, true, true);
				browserGridData.horizontalSpan = 4;
				browser.setLayoutData(browserGridData);

				/** setting internal body text **/
				String strBodyText = "<HTML><BODY> </BODY></HTML>";
				
				//Carrega um corpo HTML vazio antes da navegação
				browser.setText(strBodyText);

				/** go to url **/				
				browser.setUrl(url, postData, new String[] { "hideAWBMenu: " + String.valueOf(hideAWBMenu)});
								
				//Cria o menu
				changeContextMenu();
				
				createListeners();

				shell.open();
				// The event loop keeps this thread alive until the shell is disposed. close() ends
				// it by disposing the shell.
				while (!shell.isDisposed()) {
					if (!display.readAndDispatch()) {
						display.sleep();
					}
				}
			}

			
		};
	}

	/**
	 * Retorna o GridLayout usado na janela e nas barras
	 * 
	 * @return GridLayout
	 */
	private GridLayout getGridLayout() {
		GridLayout gridLayout = new GridLayout(4, false);
		gridLayout.marginWidth = 0;
		gridLayout.marginHeight = 0;
		gridLayout.verticalSpacing = 2;
		gridLayout.horizontalSpacing = 0;
		
		return gridLayout;
	}

	/**
	 * Registra todas as listeners
	 */
	private void createListeners() {

		// Captura o evento de abertura de um novo Browser.
		addOpenWindowListener();

		//Listener da barra de endereços
		if (addressBar != null) {
			addLocationListener();
		}

		//Listener para quando muda a visibilidade da tela
		addVisibilityWindowListener();

		//Listener de pressionamento de botoes
		addKeyListener();

		//Listener de autenticação Http
		if (basicAuthentication) {
			addAuthenticationListener();
		}
		
		//Listener que captura quando o Browser sofre um close
		addCloseWindowListener();
		
		//Adiciona a lister de eventos nos botôes
		if (buttonsBar != null) {
			addButtonsListener();
		}
	}

	/**
	 * Cria a listener para os botões
	 */
	private void addButtonsListener() {
		Listener listener = new Listener() {
			public void handleEvent(Event event) {
				Button button = (Button)event.widget;
					
				if (button == buttonsBar.getBackButton()) {
					//Retorna uma página na linha de tempo
					browser.back();
				} else if (button == buttonsBar.getForwardButton()) {
					//Avança uma página na linha de tempo
					browser.forward();
				} else if (button == buttonsBar.getRefreshButton()) {
					//Refresh na página
					browser.refresh();
				}
			}
		};

		buttonsBar.getBackButton().addListener(SWT.Selection, listener);	
		buttonsBar.getForwardButton().addListener(SWT.Selection, listener);
		buttonsBar.getRefreshButton().addListener(SWT.Selection, listener);
	}
	
	/**
	 * Adicina a listener que é chamada quando um browser sofre um close()
	 */
	private void addCloseWindowListener() {
		browser.addCloseWindowListener(new CloseWindowListener() {
			public void close(WindowEvent event) {
				BradescoExternalBrowser.this.close();
			}
		});
	}
		
	/**
	 * Adiciona a Listener para Autenticação HTTP
	 */
	private void addAuthenticationListener() {
		AuthenticationListener authenticationListener = new AuthenticationListener() {

			public void authenticate(final AuthenticationEvent event) {
				
				// Credentials are filled in only while the page being loaded is on the protocol, host
				// and port of the configured url. For any other site the event is left as it came.
				// The event's location is the page shown before it.
				if (!isConfiguredSite(url, loadingUrl)) {
					logger.write(getClass(), ILogManager.INFO, new StringBuilder("Autentica\u00e7\u00e3o HTTP n\u00e3o preenchida para: ").append(loadingUrl).toString());
					return;
				}
				
				// The user name and password come from the security manager at the moment the
				// server asks.
				UserInfoBean userInfo = ServiceProvider.getInstance().getSecurityManager().getUserInfo();
				event.user = userInfo.getUserName() ;
				event.password = userInfo.getPassword();
			}
		};
		
		browser.addAuthenticationListener(authenticationListener);
		browser.addLocationListener(new LocationAdapter() {
			public void changing(LocationEvent event) {
				loadingUrl = event.location;
			}
		});
	}

	/**
	 * Verifica se o endereço pertence ao mesmo site (protocolo, host e porta) da url configurada
	 *
	 * @param url
	 * @param location
	 * @return boolean
	 */
	public static boolean isConfiguredSite(final String url, final String location) {
		// A null location or url never matches.
		if (location == null || url == null) {
			return false;
		}
		try {
			URL requested = new URL(location);
			URL configured;
			try {
				configured = new URL(url);
			} catch (MalformedURLException e) {
				// isValidUrl accepts a url without a scheme, so it borrows the requested page's
				// protocol before the comparison.
				configured = new URL(requested.getProtocol() + "://" + url);
			}
			// -1 means no explicit port, so the protocol's default is used. An http address with
			// no port therefore matches one with ":80".
			int requestedPort = requested.getPort() == -1 ? requested.getDefaultPort() : requested.getPort();
			int configuredPort = configured.getPort() == -1 ? configured.getDefaultPort() : configured.getPort();
			return configured.getProtocol().equalsIgnoreCase(requested.getProtocol())
					&& configured.getHost().equalsIgnoreCase(requested.getHost())
					&& configuredPort == requestedPort;
		} catch (MalformedURLException e) {
			return false;
		}
	}

	/**
	 * Adiciona listener de navegação para ajustar dinamicamente o texto na barra de endereços
	 */
	private void addLocationListener() {
		LocationListener locationListener = new LocationListener() {
			
			public void changed(LocationEvent event) {
				updateNavigationButtons(); // Atualiza botoes de navegação (back e forward).
				
				// Verifica se o url existe para atualizar o componente de url
				if (browser != null && addressBar != null) {
					addressBar.updateAddress(browser.getUrl());
				}
			}
			
			public void changing(LocationEvent event) {
				
			}
		};

		browser.addLocationListener(locationListener);
	}
	
	/**
	 * Cria a Listener para interpretar o pressionamento de teclas
	 */
	private void addKeyListener() {
		
		KeyListener keyListener = new KeyListener() {
			
			public void keyReleased(KeyEvent e) {}
			
			public void keyPressed(KeyEvent e) {
				//Fecha o navegador quando ESC(27) é pressionado sem modificadores
				if(e.keyCode == SWT.ESC && e.stateMask == SWT.NONE) {
					close();
				}
			}
		};
		browser.addKeyListener(keyListener);
		
	}
	
	/**
	 * Cria a barra de tarefas, que contem: barra de endereços, botões
	 */
	private void createBarsPanel() {
		Properties configs = BradescoBrowserUtils.loadConfigsHelp();

		//Caso esteja ok as configurações
		if (configs != null) {
			// A missing property gives false, so a bar is shown only when its key is "true", in
			// any letter case.
			boolean showAddressBar = Boolean.valueOf(configs.getProperty("show_address_bar"));
			boolean showButtonsBar = Boolean.valueOf(configs.getProperty("show_buttons_bar"));

			//Caso alguma das barras possa ser mostrada
			if (showAddressBar || showButtonsBar) {
				// Bars are created before the browser area, which places them above it in the
				// shell's grid.
				Composite composite = new Composite(shell, SWT.NONE);
				composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));
				composite.setLayout(getGridLayout());
				
				if (showButtonsBar) {
					buttonsBar = new ButtonsBar(composite);
				}

				if (showAddressBar) {
					addressBar = new AddressBar(composite);
				}
			} 
		}
	}
	
	/**
	 * Atualiza o estado dos botões de navegação (back e forward)
	 */
	private void updateNavigationButtons() {
		// This runs on every page change, keeping back and forward enabled only when there is
		// history in that direction.
		if (browser != null && buttonsBar != null) {
			boolean isBackEnabled = browser.isBackEnabled();

			if (buttonsBar != null) {
				buttonsBar.getBackButton().setEnabled(isBackEnabled);
			}

			boolean isForwardEnabled = browser.isForwardEnabled();

			if (buttonsBar != null) {
				buttonsBar.getForwardButton().setEnabled(isForwardEnabled);
			}
		}
	}

	/**
	 * Retorna o componente Browser
	 */
	public Browser getBrowser() {
		return browser;
	}

	/**
	 * Muda o componente Browser
	 */
	public void setBrowser(Browser browser) {
		this.browser = browser;
	}

	/**
	 * Valida Url
	 *
	 * @param url
	 * @return boolean
	 */
	private boolean isValidUrl(final String url) {

		boolean isValidUrl = false;

		if (url == null) {
			logger.write(this, ILogManager.INFO, new StringBuilder("URL informada \u00e9 NULA : ").append(url).toString());
			isValidUrl = false;
		} else {
			try {
				new URL(url);
				isValidUrl = true;
			} catch (MalformedURLException e) {
				// A "no protocol" error, such as a bare host and path, is still accepted. Any
				// other parse error, such as an unknown protocol, is rejected.
				if (e.getMessage().startsWith("no protocol")){
					isValidUrl = true;
				} else {
					isValidUrl = false;
				}
			}
		}

		return isValidUrl;
	}

	/**
	 * Captura o click com o botão direito e nele coloca uma funcionalidade de "Imprimir"
	 */
	private void changeContextMenu() {
		
		String printMenuText = " Imprimir";
		String printMenuIcon = "resource/imprimir.png";
		String printCommand = "javascript:window.print()";
		
		// The page's own context menu is replaced by one holding only the print item.
		Menu oldMenu = browser.getMenu();
		
		if(oldMenu != null) {
			oldMenu.dispose();
		}
		
		Menu menu = new Menu(browser.getShell(), SWT.POP_UP);
		MenuItem item = new MenuItem(menu, SWT.NONE);
		item.setText(printMenuText);
		// The icon is read from the classpath, beside the other browser icons.
		final Image icon = BradescoBrowserUtils.readImage(printMenuIcon, browser.getDisplay());
		item.setImage(icon);
		item.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				icon.dispose();
			}
		});
		
		item.addListener (SWT.Selection, new Listener () {
			public void handleEvent (Event event) {
				browser.setUrl(printCommand); //Realiza um JavaScript da função de imprimir				
			}
		});
		
		menu.setVisible(false);
		browser.setMenu(menu);

	}

	/**
	 * Seta o listener para ao abrir um novo browser, o mesmo não seja aberto
	 */
	private void addOpenWindowListener() {
		// don't allow new window to be opened
		browser.addOpenWindowListener(new OpenWindowListener() {
			public void open(WindowEvent e) {
				// Every new-window request gets a hidden throwaway browser instead, so pop-ups
				// never show.
				e.required = true; // O novo Browser é fornecido aqui e fechado ao ser exibido

				final Shell shell = new Shell();
				final Browser newWebBrowser = new Browser(shell, SWT.NONE);
				e.browser = newWebBrowser;

				newWebBrowser.addVisibilityWindowListener(new VisibilityWindowAdapter() {
					public void show(WindowEvent e) {
						Browser browser = (Browser)e.widget;
						final Shell shell = browser.getShell();
						// The close is queued with asyncExec so it runs after the show event has
						// finished.
						e.display.asyncExec(new Runnable() {
							public void run() {
								shell.close();
							}
						});
					}
				});
			}
		});
	}

	/**
	 * Seta o listener para ajustar a visibilidade da janela
	 */
	private void addVisibilityWindowListener() {
		browser.addVisibilityWindowListener(new VisibilityWindowListener() {

			public void hide(WindowEvent event) {
				// esconde a janela do browser
				Browser browser = (Browser)event.widget;
				Shell shell = browser.getShell();
				shell.setVisible(false);
			}

			public void show(WindowEvent event) {
				// define location and visibility of this browser
				// before it becomes visible.

				Browser browser = (Browser)event.widget;
				final Shell shell = browser.getShell();
				// A request with any browser decoration opens the shell at the requested place and
				// size. Without decorations the shell is closed.
				if (event.addressBar || event.statusBar || event.toolBar || event.menuBar) {

					if (event.location != null) {
						shell.setLocation(event.location);
					}

					if (event.size != null) {
						Point size = event.size;
						shell.setSize(shell.computeSize(size.x, size.y));
					}
					shell.open();
				} else {
					// Sem decorações de browser: a janela é fechada de forma assíncrona
					event.display.asyncExec(new Runnable() {
						public void run() {
							shell.close();
						}

					});
				}
			}
		});
	}

    /**
     * Setta o posicionamento da janela.
     *
     * @param bounds - tamanho e posição da janela.
     */
	public void setBounds(java.awt.Rectangle bounds) {

		if (bounds == null) {
			
			// With no bounds given, the configured resolution sets the size and the window is
			// centred on the screen. A 1920x1080 screen with 1024x768 configured gives x=448 and
			// y=156.
			Dimension resolution = ServiceProvider.getInstance().getConfigurationManager().getScreenResolution();
			int dialogWidth  = (int) resolution.getWidth();
			int dialogHeight = (int) resolution.getHeight();

			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			Double dbWidth = d.getWidth() - dialogWidth;
			int posX = dbWidth.intValue() / 2;

			Double dbHeight = d.getHeight() - dialogHeight;
			int posY = dbHeight.intValue() / 2;

			this.bounds = new Rectangle(posX, posY, dialogWidth, dialogHeight);
			
		} else {
			java.awt.Rectangle rectagleAWT = bounds;

			Rectangle rectangleSwt = new Rectangle(rectagleAWT.x, rectagleAWT.y, rectagleAWT.width, rectagleAWT.height);
			this.bounds = rectangleSwt;
		}
	}

	/**
	 * Pega o posicionamento da janela.
	 *
	 * @return bounds - tamanho e posição da janela.
	 */
	public Rectangle getBounds() {
		return bounds;
	}

    /**
     * Retorna a instância atual.
     *
     * @return instance
     */
	public static BradescoExternalBrowser getInstance() {
		return instance;
	}
	
    /**
     * Responsável por instanciar um novo objeto.
     *
     * @param url - url do objeto ExternalBrowser.
     * 
     * @return instance
     */
	public static synchronized BradescoExternalBrowser getInstance(String url) {
	    return getInstance(url, null, Boolean.FALSE, Boolean.FALSE);
	}

    /**
     * Responsável por instanciar um novo objeto.
     *
     * @param url - url do objeto ExternalBrowser.
     * @param bounds - tamanho e posição da janela.
     * 
     * @return instance
     */
	public static synchronized BradescoExternalBrowser getInstance(String url, java.awt.Rectangle bounds) {
	    return getInstance(url, bounds, Boolean.FALSE, Boolean.FALSE);
	}
	
	 /**
     * Responsável por instanciar um novo objeto.
     *
     * @param url - url do objeto ExternalBrowser.
     * @param bounds - tamanho e posição da janela.
     * @param basicAuthentication - indica se a autenticacao deve ser basica.
     * 
     * @return instance
     */
	public static synchronized BradescoExternalBrowser getInstance(String url, java.awt.Rectangle bounds, boolean basicAuthentication, boolean hideAWBMenu) {
		return getInstance(url, bounds, basicAuthentication, hideAWBMenu, null);
	}

    /**
     * Responsável por instanciar um novo objeto.
     *
     * @param url - url do objeto ExternalBrowser.
     * @param bounds - tamanho e posição da janela.
     * @param basicAuthentication - indica se a autenticacao deve ser basica.
     * @param postParams - parâmetros do post
     *    
     * @return instance
     */
    public static synchronized BradescoExternalBrowser getInstance(String url, java.awt.Rectangle bounds, boolean basicAuthentication, boolean hideAWBMenu, Map<String, String> postParams) {
		
		// Later calls keep the same object and only update its settings. They do not navigate. An
		// invalid url there is ignored and the previous one is kept, with no exception.
		if (instance == null) {
            instance = new BradescoExternalBrowser(url, bounds, basicAuthentication, hideAWBMenu, postParams);
        }
		else {
		    instance.setBounds(bounds);
		    instance.basicAuthentication = basicAuthentication;
		    instance.hideAWBMenu = hideAWBMenu;
		    instance.parsePostParams(postParams);
		    
		    if (instance.isValidUrl(url)) {
		        instance.url = url;   
            }
		}
		
		return instance;
	}
	
	public void close(){
		
		try {			
			// Clears the session cookies held by the SWT browsers.
			Browser.clearSessions();
			// Disposing the shell has to happen on the Display's thread. When close is called from
			// that thread, such as from the ESC key, syncExec runs the code directly. The Display
			// stays for the session's other browsers.
			browser.getDisplay().syncExec(new Runnable() {
				public void run() {
					shell.dispose();
				}
			});
			// Clearing the singleton lets the next getInstance build a new browser. If the browser
			// was never created, the call fails before this line and the error is only logged.
			instance = null;
		} catch (Exception e) {
			ServiceProvider.getInstance().getLogManager().write(this, ILogManager.ERROR, "Erro ao fechar o Browser Externo", e);
		}
	}
	
}
// end Class BradescoExternalBrowser
