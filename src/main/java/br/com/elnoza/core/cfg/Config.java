/*
 * Reads settings from an XML document loaded once at construction through the configuration
 * manager, addressing elements by dotted paths. Every typed getter joins tag and property with a
 * dot and goes through getText and getElement, returning null, 0 or false when the element is
 * absent.
 */
package br.com.elnoza.core.cfg;

import br.com.elnoza.core.aq.exceptions.BradescoException;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import org.jdom.Element;

public class Config
{
	private Element root = null;

	public Config(String fileName)
	{
		root = ServiceProvider.getInstance().getConfigurationManager().loadDOMFile(fileName);
	}

	public String getText(String item)
	{
		Element elm = getElement(item);
		if (elm != null)
			return elm.getText();
		else	
			return null;
	}

	public String getSettings(String setting)
	{

		return getText("Settings." + setting);
	}

	public int getIntSettings(String setting)
	{

		// A missing setting returns 0, as getIntConfigProperty does.
		return getIntConfigProperty("Settings", setting);
	}

	public String getTextConfigProperty(String tag, String property)
	{
		return getText(tag + "." + property);
	}

	public int getIntConfigProperty(String tag, String property)
	{
		String text = getText(tag + "." + property);
		// Text that isn't a decimal integer makes parseInt throw NumberFormatException.
		if (text != null)
			return Integer.parseInt(text);
		return 0;
	}

	public boolean getBooleanConfigProperty(String tag, String property)
	{
		String text = getText(tag + "." + property);
		if (text != null)
		{
			// Only "true", in any case, yields true; "false", any other text and a missing element
			// all give false.
			if(text.equalsIgnoreCase("true")) return Boolean.TRUE;
			else if(text.equalsIgnoreCase("false")) return Boolean.FALSE;
		}
		return Boolean.FALSE;
	}

	/**
	 * Walks the path from the root: a segment equal to the current element's name stays there, and
	 * any other descends to the child of that name. With a root named Config, "Settings.Timeout"
	 * goes Config, Settings, Timeout, and "Config.Settings" also works because its first segment
	 * matches the root. A missing child gives null; an unloaded root throws.
	 */
	public Element getElement(String path)
	{
		if(this.root == null) throw new BradescoException("Arquivo de configuração não carregado.");
		
		String[] array = path.split("\\.");
		Element elm = root;
		for (String item : array)
		{
			if (elm == null)
				return null;
			if (!elm.getName().equals(item))
			{
				elm = elm.getChild(item);
			}
		}
		
		return elm != null ? elm : null;

	}
}
