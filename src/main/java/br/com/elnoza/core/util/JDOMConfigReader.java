/*
 * Reads configuration values from JDOM elements, returning null instead of throwing when a value
 * cannot be read and reporting the problem to the log manager together with the file name. Paths
 * in messages come from getFullPath, built from the element's qualified name and the requested
 * name; a missing child or section is logged as a warning, while an exception is logged as an
 * error with its throwable.
 */
package br.com.elnoza.core.util;

import br.com.elnoza.core.aq.service.ILogManager;
import br.com.elnoza.core.serviceImpl.ServiceProvider;

import org.jdom.Attribute;
import org.jdom.Element;

public final class JDOMConfigReader {
	private static ILogManager LOG = ServiceProvider.getInstance().getLogManager();

	public static String getAttribute(final String fileName, final Element element, final String attributeName) {
		try {
			// A missing attribute gives null here, so getValue throws and the case is logged as an
			// error, not as a warning like a missing child in getChild.
			final Attribute attribute = element.getAttribute(attributeName);
			return attribute.getValue();
		} catch (final Exception e) {
			error(fileName, element, attributeName, e);
			return null;
		}
	}

	public static boolean getBooleanAttribute(final String fileName, final Element element, final String attributeName) {
		// Null, or any text other than "true" in any case, yields false.
		return Boolean.valueOf(getAttribute(fileName, element, attributeName));
	}

	public static String getChild(final String fileName, final Element element, final String attributeName) {
		try {
			// The name is looked up as a child element, not an attribute; the result is the text
			// content of that child.
			final Element child = element.getChild(attributeName);
			if (child == null) {
				warn(fileName, element, attributeName);
				return null;
			}

			return child.getValue();
		} catch (final Exception e) {
			error(fileName, element, attributeName, e);
			return null;
		}
	}
   
	public static String getChildRoot(final String fileName, final Element root, final String section, final String attributeName) {
		Element sectionElement = null;
		try {
			sectionElement = root.getChild(section);
			if (sectionElement == null) {
				warn(fileName, root, section);
				return null;
			}
			return getChild(fileName, sectionElement, attributeName);
		} catch (final Exception e) {
			error(fileName, sectionElement, attributeName, e);
			return null;
		}
	}
					
	public static String getFullPath(final Element element, final String attributeName) {
		// Element "database" and name "host" give "database.host".
		return element.getQualifiedName() + '.' + attributeName;
	}

	private static void warn(final String fileName, final Element element, final String attributeName) {
		final StringBuilder message = new StringBuilder();
		message.append("O atributo ");
		message.append(getFullPath(element, attributeName));
		message.append(" n\u00E3o existe no arquivo de configura\u00E7\u00E3o ");
		message.append(fileName);
		message.append('.');

		LOG.write(JDOMConfigReader.class, ILogManager.WARNING, message.toString());
	}

	private static void error(final String fileName, final Element element, final String attributeName, final Throwable t) {
		final StringBuilder message = new StringBuilder();
		message.append("Ocorreu uma falha na leitura do valor do atributo ");
		message.append(getFullPath(element, attributeName));
		message.append(" no arquivo de configura\u00E7\u00E3o ");
		message.append(fileName);
		message.append('.');

		LOG.write(JDOMConfigReader.class, ILogManager.ERROR, message.toString(), t);
	}
}
