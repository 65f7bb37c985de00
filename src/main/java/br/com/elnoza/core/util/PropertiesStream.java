/*
 * Fills an empty PropertiesChooser from a properties-format stream, keeping the chooser's brace
 * fallback for missing keys.
 */
package br.com.elnoza.core.util;

import java.io.IOException;
import java.io.InputStream;

public class PropertiesStream extends PropertiesChooser {
	
	private static final long	serialVersionUID	= 1L;

	public PropertiesStream(InputStream is) throws IOException {
		super();
		load(is);
	}
}
