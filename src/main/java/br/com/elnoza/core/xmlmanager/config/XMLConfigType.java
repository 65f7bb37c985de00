/*
 * JAXB bean for one configuration entry: a ContextSource, a root bean class name and an XML file
 * path. All three are required and must appear in that order.
 */
package br.com.elnoza.core.xmlmanager.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType( name = "XMLConfigType", propOrder = { "contextSource", "rootBeanClass", "xmlFile" })
public class XMLConfigType {

    @XmlElement(name = "ContextSource", required = true)
    protected ContextSourceType contextSource;
    // Kept as a class name string; nothing here turns it into a Class.
    @XmlElement(name = "RootBeanClass", required = true)
    protected String rootBeanClass;
    // Bound to the XMLFile element, and the getter and setter use the same XMLFile spelling.
    @XmlElement(name = "XMLFile", required = true)
    protected String xmlFile;

    public ContextSourceType getContextSource() {
	return contextSource;
    }

    public void setContextSource(ContextSourceType value) {
	this.contextSource = value;
    }

    public String getRootBeanClass() {
	return rootBeanClass;
    }

    public void setRootBeanClass(String value) {
	this.rootBeanClass = value;
    }

    public String getXMLFile() {
	return xmlFile;
    }

    public void setXMLFile(String value) {
	this.xmlFile = value;
    }

}
