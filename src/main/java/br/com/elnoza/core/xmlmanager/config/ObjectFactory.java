/*
 * JAXB registry for the configuration beans that creates the three bean types and wraps the list
 * type as the XMLConfigurations root. The unmarshaller returns such a root as a JAXBElement.
 */
package br.com.elnoza.core.xmlmanager.config;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _XMLConfigurations_QNAME = new QName("", "XMLConfigurations");

    public ObjectFactory() {
    }

    public XMLConfigType createXMLConfigType() {
	return new XMLConfigType();
    }

    public XMLConfigurationsType createXMLConfigurationsType() {
	return new XMLConfigurationsType();
    }

    public ContextSourceType createContextSourceType() {
	return new ContextSourceType();
    }

    /**
     * Declared globally with no namespace and a null scope, so documents use a bare
     * XMLConfigurations tag as their root.
     */
    @XmlElementDecl(namespace = "", name = "XMLConfigurations")
    public JAXBElement<XMLConfigurationsType> createXMLConfigurations(XMLConfigurationsType value) {
	return new JAXBElement<XMLConfigurationsType>(_XMLConfigurations_QNAME, XMLConfigurationsType.class, null,
		value);
    }

}
