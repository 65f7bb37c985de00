/*
 * Holds an event's named string parameters and turns text such as "CTRL+SHIFT+F5" into a Swing
 * KeyStroke. getKeyStroke splits the text on "+" and adds a modifier mask for each CTRL, ALT or
 * SHIFT token, ignoring case. It takes the key from a single character or from F1 to F12.
 */
package br.com.elnoza.core.event;

import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.KeyStroke;

public class EventParameters {
	
	public static final String KEY_SEPARATOR = "+";
	public static final String CTRL_KEY = "CTRL";
	public static final String ALT_KEY = "ALT";
	public static final String SHIFT_KEY = "SHIFT";
	
	/**
	 * A name that was never added yields null from getParameterValue.
	 */
	private Map<String,String> parameters = Collections.synchronizedMap(new HashMap<String,String>());
	
	public void addEventParameter(String name, String value)
	{
		parameters.put(name, value);		
	}
	
	public String getParameterValue(String name)
	{
		return parameters.get( name );
	}
	
	/**
	 * A missing parameter passes null to getKeyStroke, where building the StringTokenizer throws
	 * NullPointerException.
	 */
	public KeyStroke getParameterValueKeyStroke(String name)
	{
		String value = getParameterValue( name );
		return getKeyStroke( value );
	}
	
	public static KeyStroke getKeyStroke(String value)
	{
		char keyChar = 0;
		int modifiers = 0;
		
		// StringTokenizer skips empty tokens, so "CTRL++A" parses the same as "CTRL+A".
		StringTokenizer tokenizer = new StringTokenizer( value , KEY_SEPARATOR );

		while (tokenizer.hasMoreTokens())
		{				
			String key = tokenizer.nextToken();
			
			if (key.equalsIgnoreCase(CTRL_KEY)) {
				// Masks are summed, not ORed, so a repeated modifier changes the value. For
				// example "CTRL+CTRL" gives 2+2 = 4, the value of META_MASK.
				modifiers += KeyEvent.CTRL_MASK;
			} else if (key.equalsIgnoreCase(ALT_KEY)) {
				modifiers += KeyEvent.ALT_MASK;
			} else if (key.equalsIgnoreCase(SHIFT_KEY)) {
				modifiers += KeyEvent.SHIFT_MASK;
			} else if (key.length() == 1) {
				//Uma letra ?
				keyChar = Character.toUpperCase( key.charAt( 0 ) );
			} else if (key.equalsIgnoreCase("F1")){
				// Function keys store their VK_ code in keyChar. Unrecognised tokens such as "ESC"
				// are ignored, and the last recognised key token wins.
				keyChar = KeyEvent.VK_F1;
			} else if (key.equalsIgnoreCase("F2")){
				keyChar = KeyEvent.VK_F2;
			} else if (key.equalsIgnoreCase("F3")){
				keyChar = KeyEvent.VK_F3;
			} else if (key.equalsIgnoreCase("F4")){
				keyChar = KeyEvent.VK_F4;
			} else if (key.equalsIgnoreCase("F5")){
				keyChar = KeyEvent.VK_F5;
			} else if (key.equalsIgnoreCase("F6")){
				keyChar = KeyEvent.VK_F6;
			} else if (key.equalsIgnoreCase("F7")){
				keyChar = KeyEvent.VK_F7;
			} else if (key.equalsIgnoreCase("F8")){
				keyChar = KeyEvent.VK_F8;
			} else if (key.equalsIgnoreCase("F9")){
				keyChar = KeyEvent.VK_F9;
			} else if (key.equalsIgnoreCase("F10")){
				keyChar = KeyEvent.VK_F10;
			} else if (key.equalsIgnoreCase("F11")){
				keyChar = KeyEvent.VK_F11;
			} else if (key.equalsIgnoreCase("F12")){
				keyChar = KeyEvent.VK_F12;
			}
		}
		
		// The char widens to int, so this is the keyCode overload. "ctrl+a" gives modifiers 2 and
		// key code 'A' = 65 = VK_A, and false requests the key-pressed stroke. With no key token
		// the code stays 0.
		return KeyStroke.getKeyStroke(keyChar , modifiers , false);
	}
}
