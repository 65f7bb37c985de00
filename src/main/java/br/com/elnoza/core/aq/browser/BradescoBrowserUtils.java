package br.com.elnoza.core.aq.browser;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.aq.service.IServiceProvider;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.concurrent.CountDownLatch;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Device;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/** 
 * <p><b>Title:</b> BradescoBrowserUtils.java
 *
 * <br><b>Description:</b> Classe utilitária para o funcionamento do browser, que será utilizado de forma embarcada
 *
 */

public class BradescoBrowserUtils {

	/** O Display dos navegadores da sessão. */
	private static Display display;

	/**
	 * O Display único dos navegadores da sessão (o SWT no GTK admite um por processo), criado na
	 * primeira chamada numa thread sua que trata os eventos; cada navegador roda nela.
	 */
	public static synchronized Display getDisplay() {
		if (display == null) {
			final CountDownLatch created = new CountDownLatch(1);
			Thread thread = new Thread(new Runnable() {
				public void run() {
					display = new Display();
					created.countDown();
					while (!display.isDisposed()) {
						if (!display.readAndDispatch()) {
							display.sleep();
						}
					}
				}
			}, "Browser Display");
			thread.setDaemon(true);
			thread.start();
			try {
				created.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return display;
	}

  
	private static final String BROWSER_HOTKEY_PARAMETER = "browser_hotkey";
	private static final String HELP_CORPORATIVO_PROPERTIES = "HelpCorporativo.properties";
	private static final String RESOURCE_PROPERTIES = "/resource/WebBrowser";
	private static Properties currentConf = null;
	private static IServiceProvider srvProvider;
	private static final String KEY_SEPARATOR = "+";
	private static final String CTRL_KEY = "CTRL";
	private static final String ALT_KEY = "ALT";
	private static final String SHIFT_KEY = "SHIFT";
	private static Properties properties;

	/**
	 * Construtor padrão
	 */
	private BradescoBrowserUtils() {
		// The bundle base name is built from this class's package, e.g.
		// "br.com.elnoza.core.aq.browser" gives
		// "br/com/elnoza/core/aq/browser/resource/WebBrowser". This matches the static
		// initializer below.
		String className = BradescoBrowserUtils.class.getName();
		String propPackage = className.substring(0, className.lastIndexOf('.'));

		RESOURCES = ResourceBundle.getBundle( 
				propPackage.replace('.', '/') + RESOURCE_PROPERTIES);

	}
	
	//resources
	/**
	 * Resources do Browser
	 */
	private static ResourceBundle RESOURCES = 
			ResourceBundle.getBundle( 
					BradescoBrowserUtils.class.getName().substring(0,
							BradescoBrowserUtils.class.getName().lastIndexOf('.')).replace('.', '/') + 
					RESOURCE_PROPERTIES);
	
	/**
	 * <p><b>Title:</b> createIcon
	 *
	 * <br><b>Description:</b> Cria um Icone para a aplicação do browser
	 * 
	 * @param key
	 * @return
	 */
	public static Icon createIcon(String key) {
		// The key must exist in the bundle, or getString throws MissingResourceException. An empty
		// value yields a null icon.
		String iconName = RESOURCES.getString(key);
		URL url = BradescoBrowserUtils.class.getResource(iconName);

		return iconName.length() == 0 ? null : new ImageIcon(url);
	}
	
	/**
	 * <p><b>Title:</b> createImage
	 *
	 * <br><b>Description:</b> Cria uma imagem para a aplicação do browser
	 * 
	 * @param key - chave do resource properties
	 * @param device - Device atual
	 * @return
	 */
	public static Image createImage(String key,final Device device) {
		String iconName = RESOURCES.getString(key);
		return iconName.length() == 0 ? null : readImage(iconName, device);
	}

	/**
	 * Reads an image from a classpath resource beside this class; the stream is closed here. The
	 * caller owns the returned Image and must dispose it.
	 */
	public static Image readImage(String resource, final Device device) {
		InputStream in = BradescoBrowserUtils.class.getResourceAsStream(resource);
		try {
			return new Image(device, in);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// ignored
				}
			}
		}
	}
	
	/**
	 * <p><b>Title:</b> loadConfigsHelp
	 *
	 * <br><b>Description:</b> Método que irá carregar as configurações de browser que estão
	 * no HelpCorporativo.properties
	 *
	 */
	public static Properties loadConfigsHelp(){
		// The result is cached after the first call. A failed load still leaves an empty
		// Properties cached, so later calls do not retry.
		if (properties != null){
			return properties;
		}
		// The file is looked up at the classpath root through the system class loader. If it is
		// absent, the stream is null, the load fails and the error is logged.
		InputStream is= ClassLoader.getSystemResourceAsStream(HELP_CORPORATIVO_PROPERTIES);
		
		try{
			properties = new Properties();
			try{
				properties.load(is);
			}finally{
				if (is != null){
					is.close();
				}
			}
		}catch(Exception ex){
			String strMsg = "Não foi possível ler as configurações do HelpCorporativo. Arquivo: '%s'.";
			ServiceProvider.getInstance().getLogManager().write(BradescoBrowserUtils.class,
																ILogManager.ERROR,
																String.format(strMsg, HELP_CORPORATIVO_PROPERTIES),
																ex);
			
		}
		
		return properties;
	}
	
	/**
	 * <p><b>Title:</b> translateSWTKeyCode
	 *
	 * <br><b>Description:</b> Traduz o keycode do SWT para um keycode correspondente ao SWING
	 * 
	 * @param swtKeyCode
	 * @return
	 */
	public static int translateSWTKeyCode(final int swtKeyCode){
		// Any code not listed, such as plain letters or digits, maps to 0. Both '\n' and SWT.CR
		// map to Enter, and 127 is the DEL character.
		switch(swtKeyCode){
			case '\b': return KeyEvent.VK_BACK_SPACE;
			case '\t': return KeyEvent.VK_TAB;
			case '\n': return KeyEvent.VK_ENTER;
			case SWT.DEL : return KeyEvent.VK_DELETE;
			case SWT.ESC: return KeyEvent.VK_ESCAPE;
			case SWT.CR: return KeyEvent.VK_ENTER;
			case SWT.F1: return KeyEvent.VK_F1;
			case SWT.F2: return KeyEvent.VK_F2;
			case SWT.F3: return KeyEvent.VK_F3;
			case SWT.F4: return KeyEvent.VK_F4;
			case SWT.F5: return KeyEvent.VK_F5;
			case SWT.F6: return KeyEvent.VK_F6;
			case SWT.F7: return KeyEvent.VK_F7;
			case SWT.F8: return KeyEvent.VK_F8;
			case SWT.F9: return KeyEvent.VK_F9;
			case SWT.F10: return KeyEvent.VK_F10;
			case SWT.F11: return KeyEvent.VK_F11;
			case SWT.F12: return KeyEvent.VK_F12;
			case SWT.F13: return KeyEvent.VK_F13;
			case SWT.F14: return KeyEvent.VK_F14;
			case SWT.F15: return KeyEvent.VK_F15;
		   case SWT.KEYPAD_MULTIPLY:  return KeyEvent.VK_MULTIPLY;
		   case SWT.KEYPAD_ADD:  return KeyEvent.VK_ADD;
		   case SWT.KEYPAD_SUBTRACT:  return KeyEvent.VK_SUBTRACT;
		   case SWT.KEYPAD_DECIMAL:  return KeyEvent.VK_DECIMAL;
		   case SWT.KEYPAD_DIVIDE:  return KeyEvent.VK_DIVIDE;
		   case SWT.KEYPAD_0:  return KeyEvent.VK_NUMPAD0;
		   // Swing's numpad codes are consecutive, so KEYPAD_5 becomes VK_NUMPAD0 + 5, which is
		   // VK_NUMPAD5.
		   case SWT.KEYPAD_1:  return KeyEvent.VK_NUMPAD0 +  1;
		   case SWT.KEYPAD_2:  return KeyEvent.VK_NUMPAD0 +  2;
		   case SWT.KEYPAD_3:  return KeyEvent.VK_NUMPAD0 +  3;
		   case SWT.KEYPAD_4:  return KeyEvent.VK_NUMPAD0 +  4;
		   case SWT.KEYPAD_5:  return KeyEvent.VK_NUMPAD0 +  5;
		   case SWT.KEYPAD_6:  return KeyEvent.VK_NUMPAD0 +  6;
		   case SWT.KEYPAD_7:  return KeyEvent.VK_NUMPAD0 +  7;
		   case SWT.KEYPAD_8:  return KeyEvent.VK_NUMPAD0 +  8;
		   case SWT.KEYPAD_9:  return KeyEvent.VK_NUMPAD0 +  9;
		   case SWT.KEYPAD_CR:  return KeyEvent.VK_ENTER;
		   case SWT.ALT:  return KeyEvent.VK_ALT;
		   case SWT.SHIFT:  return KeyEvent.VK_SHIFT;
		   case SWT.CONTROL:  return KeyEvent.VK_CONTROL;
		   case SWT.COMMAND:  return KeyEvent.VK_WINDOWS;
		   case SWT.ARROW_UP:  return KeyEvent.VK_UP;
		   case SWT.ARROW_DOWN:  return KeyEvent.VK_DOWN;
		   case SWT.ARROW_LEFT:  return KeyEvent.VK_LEFT;
		   case SWT.ARROW_RIGHT:  return KeyEvent.VK_RIGHT;
		   case SWT.PAGE_UP:  return KeyEvent.VK_PAGE_UP;
		   case SWT.PAGE_DOWN:  return KeyEvent.VK_PAGE_DOWN;
		   case SWT.HOME:  return KeyEvent.VK_HOME;
		   case SWT.END:  return KeyEvent.VK_END;
		   case SWT.INSERT:  return KeyEvent.VK_INSERT;
		   case SWT.PAUSE:  return KeyEvent.VK_PAUSE;
		   case SWT.SCROLL_LOCK:  return KeyEvent.VK_SCROLL_LOCK;
		   case SWT.CAPS_LOCK:  return KeyEvent.VK_CAPS_LOCK;
		   case SWT.NUM_LOCK:  return KeyEvent.VK_NUM_LOCK;
		   case SWT.PRINT_SCREEN:  return KeyEvent.VK_PRINTSCREEN;
		   case SWT.BREAK   : return KeyEvent.VK_CANCEL;
		   case SWT.HELP    : return KeyEvent.VK_HELP;
		}
		return 0;
	}
	
	/**
	 * <p><b>Title:</b> translateSWTModifiers
	 *
	 * <br><b>Description:</b> Traduz os modificadores do SWT
	 * 
	 * @param stateMask
	 * @return
	 * @see KeyEvent
	 */
	public static int translateSWTModifiers(final int stateMask){
		// Only SHIFT, ALT and CONTROL carry over, as the older InputEvent masks. Other SWT state
		// bits are dropped.
		int modifiers = 0;
		if ((stateMask & SWT.SHIFT) != 0) 
			modifiers |= InputEvent.SHIFT_MASK;
		if ((stateMask & SWT.ALT) != 0) 
			modifiers |= InputEvent.ALT_MASK;
		if ((stateMask & SWT.CONTROL) != 0) 
			modifiers |= InputEvent.CTRL_MASK;
		
		return modifiers;
	}
	
	/**
	 * <p><b>Title:</b> getHelpHotKey
	 *
	 * <br><b>Description:</b> 
	 * o KeyStroke que representa a hot key para a utilização do painel de help.<br>
	 * A chave está representado no HelpCorporativo.properties na chave browser_hotkey<br>
	 * o valor dela será formado pelo join de + com modificadores e a letra do lado<br>
	 * ex: ALT + P<br>
	 * Usaremos sempre os modificadores ALT, CTRL e SHIFT na ordem em que aparecem.<br>
	 * O KeyStroke é construído a partir da chave.<br>
	 * 
	 * @return KeyStroke String
	 */
	public static KeyStroke getHelpHotKey(){
		
		Properties cfgs = loadConfigsHelp();
		
		if (cfgs == null){
			return null;
		}
		
		// A missing property yields null, because StringTokenizer does not accept a null string.
		String hotkey = cfgs.getProperty(BROWSER_HOTKEY_PARAMETER);
		if (hotkey == null){
			return null;
		}
		
		int keyCode = 0;
		int modifiers = 0;
		
		// Tokens split on '+' and are trimmed before being compared. For example,
		// "CTRL+SHIFT+H" yields CTRL_DOWN_MASK plus SHIFT_DOWN_MASK and the key H.
		for (StringTokenizer tokenizer = new StringTokenizer(hotkey,KEY_SEPARATOR);
				tokenizer.hasMoreTokens();
				){
			String key = tokenizer.nextToken().trim();
			
			if (key.equalsIgnoreCase(CTRL_KEY)){
				// Each modifier adds its own distinct bit to the mask.
				modifiers += InputEvent.CTRL_DOWN_MASK;
			}else if(key.equalsIgnoreCase(ALT_KEY)){
				modifiers += InputEvent.ALT_DOWN_MASK;
			}else if (key.equalsIgnoreCase(SHIFT_KEY)){
				modifiers += InputEvent.SHIFT_DOWN_MASK;
			}else{
				//Será usado o keystroke o uppercase do getKeycode
				keyCode= KeyStroke.getKeyStroke(key.toUpperCase()).getKeyCode();
			}
		}
		// false makes the stroke fire on key press. With no key token, the key code stays 0.
		return KeyStroke.getKeyStroke(keyCode, modifiers, false);
	}
	
	
	/**
	 * <p><b>Title:</b> getBrowserURLValue
	 *
	 * <br><b>Description:</b> retorna uma Url de uma propriedade
	 * 
	 * @param key
	 * @return String
	 */
	public static String getBrowserURLValue(String key) {
		try {
			
			// The service provider and the URL file are each resolved once, then reused.
			if (srvProvider == null) {
				srvProvider = ServiceProvider.getInstance();
			}
			
			if (currentConf == null) {
				currentConf = new Properties();
				// The file path is the configuration directory, then a separator, then the file
				// name given by the configuration manager.
				File file = new File(srvProvider.getConfigurationManager().getConfigPath()
						+ File.separatorChar
						+ srvProvider.getConfigurationManager().getBrowserURLConfiguration());

				// currentConf is already non-null here, so if opening or reading fails it stays
				// empty. Every key then returns null, and the file is not read again.
				InputStream is = new FileInputStream(file);
				try {
					currentConf.load(is);
				} finally {
					is.close();
				}
			}
		} catch (FileNotFoundException fnf) {
			String msg = "Arquivo de propriedades não encontrado.";
			srvProvider.getLogManager().write("BradescoBrowserUtils - ", ILogManager.WARNING, msg, fnf); 
			
		} catch (IOException ioe) {
			String msg = "Erro ao abrir o arquivo de propriedades";
			srvProvider.getLogManager().write("BradescoBrowserUtils - ", ILogManager.WARNING, msg, ioe);
		}
		
		// Returns null when the key is not in the file.
		return currentConf.getProperty(key);
	}

	
}
