/*
 * Wraps a ResourceBundle under a name. Text is turned into a bundle key by trimming it and
 * replacing spaces with underscores, and the text itself is returned when lookup fails. getKey
 * does the reverse by scanning all keys for one whose value matches.
 */
package br.com.elnoza.core.serviceImpl;

import br.com.elnoza.core.aq.service.INLSFile;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class NLSFile implements INLSFile
{
	private String szName     =null;
	
	private ResourceBundle resource = null;

	public NLSFile(ResourceBundle argResource, String argName)
	{
        szName=argName;
        resource=argResource;  
	}
	
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.service.INLSFile#getName()
	 */
	@Override
	public String getName()
	{
		return szName;
	}
	 /* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.service.INLSFile#getValue(java.lang.String)
	 */
	@Override
	public String getValue(String szVariable)
	{
        String ret=null;
        
		try
		{
			// For example, " Nome do cliente " becomes the key "Nome_do_cliente".
			String szBackVariable = szVariable.trim().replace(' ', '_');
			ret = resource.getString(szBackVariable);
		}
		catch (MissingResourceException mre)
		{
			// chave não encontrada no resource bundle: retorna o próprio texto
			ret = szVariable;
		}
		catch (Exception e)
		{
			// Any other failure also falls back to the input text, so a null input returns null.
			ret = szVariable;
		}
        return ret;
	}
	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.service.INLSFile#getKeys()
	 */
	@Override
	public  Enumeration getKeys()
	{
	   return resource.getKeys();
	}

	/* (non-Javadoc)
	 * @see br.com.elnoza.core.aq.service.INLSFile#getKey(java.lang.String)
	 */
	@Override
	public String getKey(String szText) {
		String szKey = szText;

		// Linear scan in enumeration order; the first key whose translated value equals the text
		// wins. If none matches, the text itself is returned.
		for (Enumeration keys = getKeys(); keys.hasMoreElements();) {
			String curKey = keys.nextElement().toString();

			if (szText.equals(getValue(curKey))) {
				szKey = curKey;
				break;
			}
		}

		return szKey;
	}
}
