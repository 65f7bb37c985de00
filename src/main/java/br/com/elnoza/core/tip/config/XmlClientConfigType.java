/*
 * Binds a section holding one XmlTipsFile string element. Field access lets JAXB fill it without
 * calling the setter.
 */
package br.com.elnoza.core.tip.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XmlClientConfigType", propOrder = { "xmlTipsFile" })
public class XmlClientConfigType {

    // Marked required, but an absent element leaves the field null, so callers should check it
    // before use.
    @XmlElement(name = "XmlTipsFile", required = true)
    protected String xmlTipsFile;

    public XmlClientConfigType() {}

	public String getXmlTipsFile() {
		return xmlTipsFile;
	}

	public void setXmlTipsFile(String fileLocation) {
		this.xmlTipsFile = fileLocation;
	}

}
