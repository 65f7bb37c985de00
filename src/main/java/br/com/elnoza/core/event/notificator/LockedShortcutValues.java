/*
 * Holds one shortcut entry. The modifier flags are strings that LockedShortcut.check compares with
 * "true" or "false", so for locked entries only the exact text "true" marks a modifier, and value
 * holds the key text used as the map key.
 */
package br.com.elnoza.core.event.notificator;

/**
 * Atalhos bloqueados - Estrutura
 *
 */
public class LockedShortcutValues
{
	private String alt;
	
	private String ctrl;
	
	private String shift;
	
	private String value;

	
	public String getAlt()
	{
		return alt;
	}

	
	public void setAlt(String alt)
	{
		this.alt = alt;
	}

	
	public String getCtrl()
	{
		return ctrl;
	}

	
	public void setCtrl(String ctrl)
	{
		this.ctrl = ctrl;
	}

	
	public String getShift()
	{
		return shift;
	}

	
	public void setShift(String shift)
	{
		this.shift = shift;
	}

	
	public String getValue()
	{
		return value;
	}

	
	public void setValue(String value)
	{
		this.value = value;
	}
	
}
