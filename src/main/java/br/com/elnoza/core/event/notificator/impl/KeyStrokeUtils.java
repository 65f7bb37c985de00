package br.com.elnoza.core.event.notificator.impl;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.KeyStroke;

/**
 * Classe auxiliar responsavel por interpretar o xml
 * 
 * <br><br>
 *
 */
public class KeyStrokeUtils {


	/**
	 * Filled lazily on the first accelerator that needs a virtual key.
	 */
	private static Map<String, Integer> htVKKeys = null;

	/**
	 * Recebe um valor esperado e cria a partir desse valor um accelerator.
	 * Formato: "CAS,tecla[,chaveVirtual]", onde C, A e S valem '1' para Ctrl, Alt e Shift.
	 * Ex para o comando Ctrl + 9:
	 * <event eventType="HotKeyEvent" hotkey="100,9">Hot Key C</event>
	 * Ex de uso com virtuais keys (Ctrl + Delete):
	 * <event eventType="HotKeyEvent" hotkey="100,,DELETE">Hot Key C</event>
	 * chaves virtuais disponiveis [ F1, ... , F24,
	 * 					  DELETE, HOME, SPACE, END, INSERT, DOWN, UP, LEFT, RIGHT, ENTER 
	 * 					  PAGE_DOWN, PAGE_UP, PAUSE, CAPS_LOCK, ESCAPE]
	 *
	 * <br><br>
	 * <b>Retorno:</b> KeyStroke.<br><br>
	 * <b>Tipo:</b> KeyStroke
	 * 
	 * @param accel <br><br><b>Tipo:</b> String
	 * <br>Tipo de dados que deve chegar.
	 */
	static public KeyStroke getAcclerator(String accel) {
		KeyStroke accelerator = null;

		if (accel == null) {
			return accelerator;
		}

		try {
			String combination = null;
			int modifiers = 0;
			String key = null;
			String virtual = null;

			// split drops trailing empty tokens. Example: "100," yields only ["100"] and returns
			// null.
			String[] token = accel.split("[,]");
			if (token.length < 2) {
				return accelerator;
			}

			// The first token needs at least three characters. Otherwise charAt throws, the error
			// is logged and null is returned. Example: "110,S" sets Ctrl and Alt.
			combination = token[0];
			// CTRL
			if (combination.charAt(0) == '1') {
				modifiers += InputEvent.CTRL_MASK;
			}
			// ALT
			if (combination.charAt(1) == '1') {
				modifiers += InputEvent.ALT_MASK;
			}
			// SHIFT
			if (combination.charAt(2) == '1') {
				modifiers += InputEvent.SHIFT_MASK;
			}

			key = token[1];
			if (key != null && !"".equals(key.trim())) {
				// The uppercased character is passed as an int key code. This matches the KeyEvent
				// codes for letters and digits; for example, '9' gives VK_9.
				accelerator = KeyStroke.getKeyStroke(Character.toUpperCase(key.charAt(0)), modifiers);
			}

			// The virtual key is used only when the key token is empty. Example: "100,,DELETE"
			// gives Ctrl+Delete.
			if (token.length > 2) {
				virtual = token[2];
				if (accelerator == null && virtual != null && !"".equals(virtual.trim())) {
					Integer virt = null;
					if (htVKKeys == null) {
						fillVirtualKey();
					}
					// Lookup is case-insensitive. An unknown name is logged and null is returned.
					if (htVKKeys.containsKey(virtual.toUpperCase())) {
						virt = htVKKeys.get(virtual.toUpperCase());
						accelerator = KeyStroke.getKeyStroke(virt.intValue(), modifiers);
					} else {
						ServiceProvider.getInstance().getLogManager().write(KeyStrokeUtils.class, ILogManager.INFO, "Chave Virtual "+virtual+" não reconhecida");
					}
				}
			}

		} catch (Exception e) {
			// Any parsing failure is logged at level 3, and whatever accelerator was built so far
			// is returned, often null.
			ServiceProvider.getInstance().getLogManager().write(KeyStrokeUtils.class, ILogManager.INFO, "Erro ajustando chave aceleradora "+accel+"("+e.getMessage()+")");
		}
		return accelerator;
	}

	static private void fillVirtualKey() {

		// Names are upper case because lookups uppercase the configured value.
		htVKKeys = Collections.synchronizedMap(new HashMap<String, Integer>());
		htVKKeys.put("F1", new Integer(KeyEvent.VK_F1));
		htVKKeys.put("F2", new Integer(KeyEvent.VK_F2));
		htVKKeys.put("F3", new Integer(KeyEvent.VK_F3));
		htVKKeys.put("F4", new Integer(KeyEvent.VK_F4));
		htVKKeys.put("F5", new Integer(KeyEvent.VK_F5));
		htVKKeys.put("F6", new Integer(KeyEvent.VK_F6));
		htVKKeys.put("F7", new Integer(KeyEvent.VK_F7));
		htVKKeys.put("F8", new Integer(KeyEvent.VK_F8));
		htVKKeys.put("F9", new Integer(KeyEvent.VK_F9));
		htVKKeys.put("F10", new Integer(KeyEvent.VK_F10));
		htVKKeys.put("F11", new Integer(KeyEvent.VK_F11));
		htVKKeys.put("F12", new Integer(KeyEvent.VK_F12));
		htVKKeys.put("F13", new Integer(KeyEvent.VK_F13));
		htVKKeys.put("F14", new Integer(KeyEvent.VK_F14));
		htVKKeys.put("F15", new Integer(KeyEvent.VK_F15));
		htVKKeys.put("F16", new Integer(KeyEvent.VK_F16));
		htVKKeys.put("F17", new Integer(KeyEvent.VK_F17));
		htVKKeys.put("F18", new Integer(KeyEvent.VK_F18));
		htVKKeys.put("F19", new Integer(KeyEvent.VK_F19));
		htVKKeys.put("F20", new Integer(KeyEvent.VK_F20));
		htVKKeys.put("F21", new Integer(KeyEvent.VK_F21));
		htVKKeys.put("F22", new Integer(KeyEvent.VK_F22));
		htVKKeys.put("F23", new Integer(KeyEvent.VK_F23));
		htVKKeys.put("F24", new Integer(KeyEvent.VK_F24));

		htVKKeys.put("DELETE", new Integer(KeyEvent.VK_DELETE));
		htVKKeys.put("HOME", new Integer(KeyEvent.VK_HOME));
		htVKKeys.put("SPACE", new Integer(KeyEvent.VK_SPACE));
		htVKKeys.put("END", new Integer(KeyEvent.VK_END));
		htVKKeys.put("INSERT", new Integer(KeyEvent.VK_INSERT));
		htVKKeys.put("DOWN", new Integer(KeyEvent.VK_DOWN));
		htVKKeys.put("UP", new Integer(KeyEvent.VK_UP));
		htVKKeys.put("LEFT", new Integer(KeyEvent.VK_LEFT));
		htVKKeys.put("RIGHT", new Integer(KeyEvent.VK_RIGHT));
		htVKKeys.put("ENTER", new Integer(KeyEvent.VK_ENTER));
		htVKKeys.put("PAGE_DOWN", new Integer(KeyEvent.VK_PAGE_DOWN));
		htVKKeys.put("PAGE_UP", new Integer(KeyEvent.VK_PAGE_UP));
		htVKKeys.put("PAUSE", new Integer(KeyEvent.VK_PAUSE));
		htVKKeys.put("CAPS_LOCK", new Integer(KeyEvent.VK_CAPS_LOCK));
		htVKKeys.put("ESCAPE", new Integer(KeyEvent.VK_ESCAPE));
	}

}
