/*
 * JAXB registry that creates empty configuraip beans and wraps a ConfiguraIpType as the global
 * element ConfiguraIp, with no namespace, for use as a marshalling root.
 */
package br.com.elnoza.core.xmlmanager.beans.configuraip;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _ConfiguraIp_QNAME = new QName("", "ConfiguraIp");

	public ObjectFactory() {

	}

	public LinhaType createLinhaType() {
		return new LinhaType();
	}

	public ConfiguraIpType createConfiguraIpType() {
		return new ConfiguraIpType();
	}

	/**
	 * The null scope makes ConfiguraIp a global element, so it can appear at the document's top
	 * level.
	 */
	@XmlElementDecl(namespace = "", name = "ConfiguraIp")
	public JAXBElement<ConfiguraIpType> createConfiguraIp(ConfiguraIpType value) {
		return new JAXBElement<ConfiguraIpType>(_ConfiguraIp_QNAME, ConfiguraIpType.class, null, value);
	}

}
