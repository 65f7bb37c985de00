/*
 * Reads image viewer settings from a properties file, turns hotkey text such as "CTRL+NEXT" into
 * Swing KeyStrokes, and converts image bytes to and from Base64 or reads them from a file. Each
 * hotkey getter fetches the cached Properties from loadConfigImageViewer, reads its own key and
 * passes the text to getKeyStroke.
 */
package br.com.elnoza.core.util;

import br.com.elnoza.core.aq.browser.BradescoBrowserUtils;
import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.KeyStroke;

import org.apache.axis.encoding.Base64;

public class BradescoImageViewerUtils {

	private static final String PREVIOUS_PARAMETER = "previous_hotkey";
	private static final String NEXT_PARAMETER = "next_hotkey";
	private static final String ZOOM_IN_PARAMETER = "zoom_in_hotkey";
	private static final String ZOOM_OUT_PARAMETER = "zoom_out_hotkey";

	public static final String MULTIPLER_IMAGE = "multipler_image";
	public static final String MAX_ZOOM_IMAGE = "max_zoom_image";
	public static final String TITLE_VIEWER = "viewer_title";

	/**
	 * StringTokenizer treats each character of this string as a delimiter, so "CTRL+ALT+F5" splits
	 * into CTRL, ALT and F5.
	 */
	private static final String KEY_SEPARATOR = "+";

	private static final String CTRL_KEY = "CTRL";
	private static final String ALT_KEY = "ALT";
	private static final String SHIFT_KEY = "SHIFT";

	private static final String PREVIOUS_KEY = "PREVIOUS";
	private static final String NEXT_KEY = "NEXT";
	private static final String ZOOMOUT_KEY = "ZOOMOUT";
	private static final String ZOOMIN_KEY = "ZOOMIN";

	private static Properties properties;
	private static final String IMAGE_VIEWER_PROPERTIES = "ImageViewer.properties";
	
	private BradescoImageViewerUtils() {
	}

	/**
	 * Loads ImageViewer.properties from the system class path on the first call and caches it in a
	 * static field. Every later call returns that same object. If loading throws (as with the file
	 * missing), the error is logged and null is returned, so the next call tries again.
	 */
	public static Properties loadConfigImageViewer() {
		if (properties != null) {
			return properties;
		}

		InputStream systemResourceAsStream = ClassLoader.getSystemResourceAsStream(IMAGE_VIEWER_PROPERTIES);
		try {

			properties = new Properties();
			properties.load(systemResourceAsStream);
		} catch (Exception e) {
			final String strMsg = "Não foi possível ler as configurações do Visualizador de Imagem. Arquivo: '%s'.";
			ServiceProvider.getInstance().getLogManager()
					.write(BradescoBrowserUtils.class, ILogManager.ERROR,
							String.format(strMsg, IMAGE_VIEWER_PROPERTIES), e);
			// Without this reset the empty Properties created above would stay cached, and every
			// later call would get it back with no hotkeys.
			properties = null;
		} finally {
			// The stream is null when the resource is not found; then load throws and the catch
			// above runs.
			if (systemResourceAsStream != null) {
				try {
					systemResourceAsStream.close();
				} catch (IOException e) {
				}
			}
		}
		return properties;
	}

	/**
	 * Null when the settings could not be loaded or previous_hotkey is not set; the other three
	 * getters follow the same steps for their own property.
	 */
	public static KeyStroke getPreviousHotKey() {
		Properties cfgs = loadConfigImageViewer();
		if (cfgs == null) {
			return null;
		}

		String hotkey = cfgs.getProperty(PREVIOUS_PARAMETER);

		return getKeyStroke(hotkey);
	}

	public static KeyStroke getNextHotKey() {
		Properties cfgs = loadConfigImageViewer();
		if (cfgs == null) {
			return null;
		}

		String hotkey = cfgs.getProperty(NEXT_PARAMETER);

		return getKeyStroke(hotkey);
	}

	public static KeyStroke getZoomInHotKey() {
		Properties cfgs = loadConfigImageViewer();
		if (cfgs == null) {
			return null;
		}
		String hotkey = cfgs.getProperty(ZOOM_IN_PARAMETER);

		return getKeyStroke(hotkey);
	}

	public static KeyStroke getZoomOutHotKey() {
		Properties cfgs = loadConfigImageViewer();
		if (cfgs == null) {
			return null;
		}

		String hotkey = cfgs.getProperty(ZOOM_OUT_PARAMETER);

		return getKeyStroke(hotkey);
	}

	/**
	 * Parses a "+"-separated, case-insensitive hotkey: modifier words are added into a mask, any
	 * other word sets the key code, and a later key word replaces an earlier one. For
	 * "ctrl+shift+next" the mask is CTRL_DOWN_MASK plus SHIFT_DOWN_MASK and the key is VK_RIGHT.
	 */
	private static KeyStroke getKeyStroke(final String hotkey) {
		int keyCode = 0;
		int modifiers = 0;

		// A property that is absent arrives here as null and gives no key.
		if (hotkey == null) {
			return null;
		}
		final StringTokenizer tokenizer = new StringTokenizer(hotkey, KEY_SEPARATOR);
		while (tokenizer.hasMoreTokens()) {
			final String key = tokenizer.nextToken();
			if (key.equalsIgnoreCase(CTRL_KEY)) {
				modifiers += KeyEvent.CTRL_DOWN_MASK;
			} else if (key.equalsIgnoreCase(ALT_KEY)) {
				modifiers += KeyEvent.ALT_DOWN_MASK;
			} else if (key.equalsIgnoreCase(SHIFT_KEY)) {
				modifiers += KeyEvent.SHIFT_DOWN_MASK;
			} else if (key.equalsIgnoreCase(PREVIOUS_KEY)) {
				keyCode = KeyEvent.VK_LEFT;
			} else if (key.equalsIgnoreCase(NEXT_KEY)) {
				keyCode = KeyEvent.VK_RIGHT;
			} else if (key.equalsIgnoreCase(ZOOMOUT_KEY)) {
				keyCode = KeyEvent.VK_SUBTRACT;
			} else if (key.equalsIgnoreCase(ZOOMIN_KEY)) {
				keyCode = KeyEvent.VK_ADD;
			} else {
				// Other words are read as Swing key names after upper-casing, so "f5" becomes "F5"
				// and gives VK_F5.
				keyCode = KeyStroke.getKeyStroke(key.toUpperCase()).getKeyCode();
			}
		}
		// The true argument makes the stroke fire on key release; with no key word the key code
		// stays 0.
		return KeyStroke.getKeyStroke(keyCode, modifiers, true);
	}

	/**
	 * Null input gives null; otherwise the Axis Base64 decoder turns the text back into bytes.
	 */
	public static byte[] decodeStringImage(String stringImage) {
		if (stringImage != null) {
			return Base64.decode(stringImage);
		}
		return null;
	}

	public static String encodeStringImage(byte[] byteImage) {
		if (byteImage != null) {
			return Base64.encode(byteImage);
		}
		return null;
	}

	/**
	 * Any IOException, including a missing file, is swallowed and null is returned.
	 */
	public static byte[] getBytesImage(File f) {
		byte[] imageInByte = (byte[]) null;
		try {
			imageInByte = getBytesFromFile(f);
		} catch (IOException e) {
		}
		return imageInByte;
	}

	/**
	 * The array is sized from file.length() up front; read may return fewer bytes than asked, so
	 * the loop keeps reading at the new offset until the array is full or read returns -1.
	 */
	public static byte[] getBytesFromFile(File file) throws IOException {
		InputStream is = new FileInputStream(file);
		try {
			long length = file.length();
			byte[] bytes = new byte[(int) length];

			int offset = 0;
			int numRead = 0;

			while ((offset < bytes.length)
					&& ((numRead = is.read(bytes, offset, bytes.length - offset)) >= 0)) {
				offset += numRead;
			}

			// A stream that ended early, as when the file shrank after its length was taken,
			// leaves the array partly filled and is reported here.
			if (offset < bytes.length) {
				throw new IOException("Could not completely read file "
						+ file.getName());
			}

			return bytes;
		} finally {
			is.close();
		}
	}
}
