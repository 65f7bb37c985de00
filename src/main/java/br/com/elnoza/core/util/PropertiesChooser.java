/*
 * Merges Properties sources into one map in which the earliest source to supply a key wins. It
 * reads values back as text or integers, and a missing key comes back as the key wrapped in braces
 * instead of null.
 */
package br.com.elnoza.core.util;

import java.util.Properties;
import java.util.Set;

public class PropertiesChooser extends Properties {

	private static final long serialVersionUID = 1L;

	public PropertiesChooser(Properties... props) {
		addProperties(props);
	}

	public void addProperties(Properties... props) {
		for (Properties p : props) {
			Set<Object> keySet = null;
			if (!ObjectUtils.isNull(p)) {
				keySet = p.keySet();

				for (Object key : keySet) {
					// Keys already present are skipped, so when two sources both hold a key, the
					// earlier source's value stays; every key must be a String.
					if (!containsKey(key) && ObjectUtils.isNotNull(p.getProperty((String) key))) {
						setProperty((String) key, p.getProperty((String) key));
					}
				}
			}
		}
	}

	public Integer getInteger(String key) {
		String value = getProperty(key);
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			// A missing key reaches parseInt as "{key}", so it also ends here and gives null;
			// getInt then turns that null into 0.
			return null;
		}
	}

	public int getInt(String key) {
		int retorno = 0;
		Integer i = getInteger(key);
		if (ObjectUtils.isNotNull(i)) {
			retorno = i;
		}
		return retorno;
	}

	@Override
	public String getProperty(String key) {
		if (containsKey(key)) {
			return super.getProperty(key);
		}
		return String.format("{%s}", key);
	}

	@Override
	public String getProperty(String key, String defaultValue) {
		return containsKey(key) ? super.getProperty(key) : defaultValue;
	}
}
