package br.com.elnoza.core.aq.browser;

import br.com.elnoza.core.aq.browser.external.BradescoExternalBrowser;
import br.com.elnoza.core.beans.UserInfoBean;
import br.com.elnoza.core.serviceImpl.ServiceProvider;
import br.com.elnoza.core.ui.beans.interfaces.IBradescoArquitecturalDialog;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Container;
import java.awt.Dimension;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.browser.AuthenticationEvent;
import org.eclipse.swt.browser.AuthenticationListener;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.CloseWindowListener;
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
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

/**
 * <img style="padding-top:8px;" src="doc-files/bradesco-logo.png"/>.
 * <p>
 * Bean para permitir a utilização do Browser do SWT no JSAC.
 * <p>
 * Exemplo:
 * <code>
 * BradescoBrowserBean bean = new BradescoBrowserBean(frame["este frame deve conter o JPanel do browser"], 
 *                                        url);
 * </code>
 */
public class BradescoBrowserBean extends JPanel {

	/**
	 * Serial UID.
	 */
	private static final long serialVersionUID = 535950313378506186L;

	/**
	 * Propriedade do AWT no X11 que faz do canvas um servidor de XEmbed.
	 */
	private static final String XEMBED_SERVER = "sun.awt.xembedserver";

	/**
	 * Browser.
	 */
	private Browser browser;

	/**
	 * Barras de navegação, endereçamento e botão.
	 */
	private JPanel barsPanel;

	/**
	 * Barra de botões.
	 */
	private BradescoBrowserButtonBar buttonBar;

	/**
	 * Barra de endereços.
	 */
	private BradescoBrowserAddressBar addressBar;

	/**
	 * Container pai.
	 */
	private Container parentContainer;

	/**
	 * Thread para lidar com a criação da do BrowserCanvas.
	 */
	private Thread thread;

	/**
	 * URL.
	 */
	private String url;

	/**
	 * Canvas do Browser.
	 */
	private Canvas canvas;

	private Runnable browserRunnable;

	private boolean basicAuthentication;

	private boolean hideAWBMenu;

	private String postData;

	/**
	 * Endereço que o Browser passou a carregar por último.
	 */
	private String loadingUrl;
	
	/**
	 * Construtor que recebe o container e o UR
	 * @param parentContainer
	 * @param url
	 * @throws MalformedURLException
	 */
	public BradescoBrowserBean(Container parentContainer, String url) throws MalformedURLException {
		this(parentContainer, url, Boolean.FALSE, Boolean.FALSE);
	}

	/**
	 * Construtor que recebe o container, o URL e um indicativo de basic autentication
	 * @param parentContainer
	 * @param url
	 * @param basicAuthentication
	 * @throws MalformedURLException
	 */
	public BradescoBrowserBean(Container parentContainer, String url, boolean basicAuthentication, boolean hideAWBMenu)
			throws MalformedURLException {
		this(parentContainer, url, basicAuthentication, hideAWBMenu, null);
	}

	public BradescoBrowserBean(Container parentContainer, String url, boolean basicAuthentication, boolean hideAWBMenu,
			Map<String, String> postParams) throws MalformedURLException {
		this.parentContainer = parentContainer;
		this.basicAuthentication = basicAuthentication;
		this.hideAWBMenu = hideAWBMenu;
		if (isValidUrl(url)) {
			this.url = url;
			parsePostParams(postParams);
			this.setVisible(Boolean.FALSE);
			createBrowser();

		} else {
			throw new MalformedURLException("URL Inválida.");
		}
	}

	private void parsePostParams(Map<String, String> postParams) {
		String paramSeparator = "&";
		if (postParams == null || postParams.isEmpty()) {
			postData = null;
		} else {
			StringBuilder sb = new StringBuilder();
			Set<Map.Entry<String, String>> entrySet = postParams.entrySet();
			for (Map.Entry<String, String> e : entrySet) {
				if (!sb.toString().endsWith(paramSeparator) && sb.length() != 0) {
					sb.append(paramSeparator);
				}
				try {
					sb.append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
				} catch (UnsupportedEncodingException ex) {
					throw new IllegalStateException(ex);
				}
			}
			postData = sb.toString();
		}
	}

	/**
	 * Navega para um URL
	 * 
	 * @param url
	 *            destino
	 * @throws MalformedURLException
	 *             caso o URL seja inválido
	 */
	public void navigate(final String url) throws MalformedURLException {
		if (isValidUrl(url)) {
			this.url = url;
			if (thread != null) {
				if (thread.isAlive()) {
					BradescoBrowserUtils.getDisplay().syncExec(new Runnable() {
						public void run() {
							if (browser != null) {
								browser.setUrl(url);
							}
						}
					});
				} else {
					if (thread.getState().equals(Thread.State.TERMINATED)) {
						createBrowser();
					}
					thread.start();
				}
			}
		} else {
			throw new MalformedURLException("URL Inválida.");
		}
	}

	/**
	 * Cria o Browser.
	 */
	private void createBrowser() {
		if (browserRunnable == null) {
			createRunnable();
		}
		// Os navegadores da sessão rodam na thread do Display único (BradescoBrowserUtils).
		thread = new Thread(new Runnable() {
			public void run() {
				BradescoBrowserUtils.getDisplay().syncExec(browserRunnable);
			}
		});
	}

	/**
	 * Cria o runnable para criar o browser
	 */
	private void createRunnable() {
		browserRunnable = new Runnable() {
			public void run() {
				parentContainer.setLayout(new BorderLayout());

				// No X11 o shell do SWT so se embute (e desenha) num canvas servidor de XEmbed.
				System.setProperty(XEMBED_SERVER, "true");
				canvas = new Canvas();
				canvas.setVisible(true);
				parentContainer.add(canvas, BorderLayout.CENTER);
				parentContainer.setVisible(true);
				canvas.addNotify();
				System.clearProperty(XEMBED_SERVER);

				// construct the SWT widgets under the created AWT canvas,
				// on the thread of the session's display
				Display display = Display.getCurrent();
				Shell shell = SWT_AWT.new_Shell(display, canvas);
				shell.setLayout(new FillLayout());

				browser = new Browser(shell, SWT.NONE);

				GridData gridData = new GridData(GridData.FILL_BOTH);
				browser.setLayoutData(gridData);

				browser.setLayout(new FillLayout());

				String html = "<HTML><BODY> </BODY></HTML>";
				browser.setText("<HTML><BODY> </BODY></HTML>");

				browser.setUrl(url, postData, new String[] { "hideAWBMenu: " + hideAWBMenu });

				changeContextMenu();

				createListeners();

				createBarsPanel();

				parentContainer.repaint();

				shell.open();
				shell.layout();
				while (!shell.isDisposed()) {
					if (!display.readAndDispatch()) {
						display.sleep();
					}
				}
			}
		};
	}

	/**
	 * Cria todos os observadores para o Browser.
	 */
	private void createListeners() {
		addOpenWindowListener();
		addLocationListener();
		addVisibilityWindowListener();
		addKeyListener();

		if (basicAuthentication) {
			addAuthenticationListener();
		}

		addCloseWindowListener();
	}

	private void addCloseWindowListener() {
		browser.addCloseWindowListener(new CloseWindowListener() {

			@Override
			public void close(WindowEvent event) {

				Browser.clearSessions();

				if (parentContainer instanceof IBradescoArquitecturalDialog) {
					IBradescoArquitecturalDialog dialog = ((IBradescoArquitecturalDialog) parentContainer);
					dialog.closeDialog();
					repaint();
				}
			}
		});
	}

	/**
	 * Adiciona o observador de autenticação.
	 */
	private void addAuthenticationListener() {
		AuthenticationListener authenticationListener = new AuthenticationListener() {
			public void authenticate(AuthenticationEvent event) {
				// Credentials are filled in only while the page being loaded is on the protocol, host
				// and port of the url. The event's location is the page shown before it.
				if (!BradescoExternalBrowser.isConfiguredSite(url, loadingUrl)) {
					return;
				}
				UserInfoBean userInfo = ServiceProvider.getInstance().getSecurityManager().getUserInfo();
				event.user = userInfo.getUserName();
				event.password = userInfo.getPassword();
			}
		};

		browser.addAuthenticationListener(authenticationListener);
	}

	/**
	 * Adiciona o observador para as mudanças de URL.
	 */
	private void addLocationListener() {
		LocationListener locationListener = new LocationListener() {
			public void changed(LocationEvent event) {
				updateNavigationButtons();
				if (addressBar != null) {
					addressBar.updateAddress();
				}
			}

			public void changing(LocationEvent event) {
				loadingUrl = event.location;
			}
		};
		browser.addLocationListener(locationListener);
	}

	/**
	 * Adiciona o observador para o teclado.
	 */
	private void addKeyListener() {

		/* Repassa a tecla Esc (27) aos observadores de teclado do container pai. */
		browser.addKeyListener(new KeyListener() {

			public void keyReleased(KeyEvent e) {
			}

			@Override
			public void keyPressed(KeyEvent e) {

				/* Apenas tecla Esc sem nenhum modificador (alt, shift, etc..) */
				if (e.keyCode == SWT.ESC && e.stateMask == 0) {
					int keyCode = BradescoBrowserUtils.translateSWTKeyCode(e.keyCode);
					if (java.awt.event.KeyEvent.VK_ESCAPE == keyCode) { // Once again "fast-check" on awt
						// keycode.
						java.awt.event.KeyEvent ke = new java.awt.event.KeyEvent(canvas,
								java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
								0 /* modifiers */, keyCode, e.character);
						java.awt.event.KeyListener[] voiceListeners = parentContainer.getKeyListeners();
						for (java.awt.event.KeyListener voiceListener : voiceListeners) {
							voiceListener.keyPressed(ke);
						}
					}
				}
			}
		});

		/* Converte eventos de teclado do SWT em eventos do AWT. */
		KeyListener eventDispatchingListener = new KeyListener() {

			public void keyPressed(KeyEvent e) {

				/* Bloqueia CTRL+TAB. */
				if ((e.stateMask & SWT.CTRL) != 0 && e.keyCode == SWT.TAB) {
					e.doit = false;
				}

				dispatchKeyEvent(getKeyEventArgs(e, java.awt.event.KeyEvent.KEY_PRESSED));
			}

			public void keyReleased(KeyEvent e) {
			}

			private void dispatchKeyEvent(Object args[]) {
				int type = ((Integer) args[0]);
				int e_stateMask = ((Integer) args[1]);
				char e_character = ((Character) args[2]);
				int e_keyCode = ((Integer) args[3]);

				char character = e_character;
				int keyCode;

				if (type == java.awt.event.KeyEvent.KEY_TYPED) {
					if (character == '\0') {
						return;
					} else {
						keyCode = java.awt.event.KeyEvent.VK_UNDEFINED;
					}
				} else {
					keyCode = BradescoBrowserUtils.translateSWTKeyCode(e_keyCode);
				}

				java.awt.event.KeyEvent ke = new java.awt.event.KeyEvent(canvas, type, System.currentTimeMillis(),
						BradescoBrowserUtils.translateSWTModifiers(e_stateMask), keyCode, character);

				KeyStroke ks = KeyStroke.getKeyStrokeForEvent(ke);

			}

			private Object[] getKeyEventArgs(KeyEvent keyEvent, int keyEventType) {
				Object[] args = { keyEventType, keyEvent.stateMask, keyEvent.character, keyEvent.keyCode };

				return args;
			}
		};
		browser.addKeyListener(eventDispatchingListener);

	}

	/**
	 * Cria a barra de botões.
	 */
	private void createBarsPanel() {

		Properties configs = BradescoBrowserUtils.loadConfigsHelp();

		if (configs != null) {
			boolean showAddressBar = Boolean.valueOf(configs.getProperty("show_address_bar"));
			boolean showButtonsBar = Boolean.valueOf(configs.getProperty("show_buttons_bar"));

			if (showAddressBar || showButtonsBar) {
				barsPanel = new JPanel(new BorderLayout());
				if (showButtonsBar) {
					buttonBar = new BradescoBrowserButtonBar(browser);
					barsPanel.add(buttonBar, BorderLayout.WEST);
				}

				if (showAddressBar) {
					addressBar = new BradescoBrowserAddressBar(browser);
					barsPanel.add(addressBar, BorderLayout.CENTER);
				}
			} else {
				barsPanel = new JPanel(new BorderLayout());
				// O separador '.' só serve para dar tamanho, a label deve
				// ser invísivel.
				JLabel workAround = new JLabel(".");
				workAround.setPreferredSize(new Dimension(1, 1));
				barsPanel.add(workAround);
			}

			parentContainer.add(barsPanel, BorderLayout.NORTH);
			barsPanel.revalidate();
			barsPanel.repaint();
		}
	}

	/**
	 * Atualiza os botoes de navegação.
	 */
	private void updateNavigationButtons() {
		if (browser != null && buttonBar != null && buttonBar.isVisible()) {
			boolean isBackEnabled = browser.isBackEnabled();
			if (buttonBar != null) {
				buttonBar.getBackButton().setEnabled(isBackEnabled);
			}
			boolean isForwardEnabled = browser.isForwardEnabled();
			if (buttonBar != null) {
				buttonBar.getForwardButton().setEnabled(isForwardEnabled);
			}
		}
	}

	/**
	 * @return the browser
	 */
	public Browser getBrowser() {
		return browser;
	}

	/**
	 * @param browser
	 *            the browser to set
	 */
	public void setBrowser(Browser browser) {
		this.browser = browser;
	}

	/**
	 * @return the barsPanel
	 */
	public JPanel getBarsPanel() {
		return barsPanel;
	}

	/**
	 * @param barsPanel
	 *            the barsPanel to set
	 */
	public void setBarsPanel(JPanel barsPanel) {
		this.barsPanel = barsPanel;
	}

	/**
	 * @return the buttonBar
	 */
	public BradescoBrowserButtonBar getButtonBar() {
		return buttonBar;
	}

	/**
	 * @param buttonBar
	 *            the buttonBar to set
	 */
	public void setButtonBar(BradescoBrowserButtonBar buttonBar) {
		this.buttonBar = buttonBar;
	}

	/**
	 * @return the addressBar
	 */
	public BradescoBrowserAddressBar getAddressBar() {
		return addressBar;
	}

	/**
	 * @param addressBar
	 *            the addressBar to set
	 */
	public void setAddressBar(BradescoBrowserAddressBar addressBar) {
		this.addressBar = addressBar;
	}

	/**
	 * @return the parentContainer
	 */
	public Container getParentContainer() {
		return parentContainer;
	}

	/**
	 * @param parentContainer
	 *            the parentContainer to set
	 */
	public void setParentContainer(Container parentContainer) {
		this.parentContainer = parentContainer;
	}

	/**
	 * Faz a validação da URL.
	 * 
	 * @param url
	 *            a ser validada.
	 * @return <code>boolean</code> se a url é válida.
	 */
	private boolean isValidUrl(String url) {
		try {
			URL url2 = new URL(url);
			return true;
		} catch (MalformedURLException e) {
			if (e.getMessage().startsWith("no protocol")) {
				return true;
			}
		}
		return false;
	}

	private void changeContextMenu() {
		String printMenuText = " Imprimir";
		String printMenuIcon = "resource/imprimir.png";
		String printCommand = "javascript:window.print()";

		Menu oldMenu = browser.getMenu();
		if (oldMenu != null) {
			oldMenu.dispose();
		}

		Menu menu = new Menu(browser.getShell(), SWT.POP_UP);
		MenuItem item = new MenuItem(menu, SWT.NONE);
		item.setText(printMenuText);
		final Image icon = BradescoBrowserUtils.readImage(printMenuIcon, browser.getDisplay());
		item.setImage(icon);
		item.addListener(SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				icon.dispose();
			}
		});
		item.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				browser.setUrl(printCommand);
			}
		});

		menu.setVisible(false);
		browser.setMenu(menu);

	}

	private void addOpenWindowListener() {
		this.browser.addOpenWindowListener(new OpenWindowListener() {
			public void open(WindowEvent e) {
				e.required = true;
				final Shell newShell = new Shell();
				final Browser newWebBrowser = new Browser(newShell, SWT.NONE);
				e.browser = newWebBrowser;
				newWebBrowser.addVisibilityWindowListener(new VisibilityWindowAdapter() {
					public void show(WindowEvent e) {
						Browser browser = (Browser) e.widget;
						final Shell shell = browser.getShell();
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

	private void addVisibilityWindowListener() {
		browser.addVisibilityWindowListener(new VisibilityWindowListener() {
			public void hide(WindowEvent event) {
				Browser browser = (Browser) event.widget;
				Shell shell = browser.getShell();
				shell.setVisible(false);
			}

			public void show(WindowEvent event) {
				Browser browser = (Browser) event.widget;
				final Shell shell = browser.getShell();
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
					event.display.asyncExec(new Runnable() {
						public void run() {
							shell.close();
						}
					});
				}
			}
		});
	}

}
