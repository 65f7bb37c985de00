/*
 * JAXB bean that holds the repeated XMLConfig entries under the XMLConfigurations root.
 */
package br.com.elnoza.core.xmlmanager.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XMLConfigurationsType", propOrder = { "xmlConfig" })
public class XMLConfigurationsType {

    @XmlElement(name = "XMLConfig")
    protected List<XMLConfigType> xmlConfig;

    // Creates the list on first use, so it never returns null. With no setter, callers change
    // entries through this live list.
    public List<XMLConfigType> getXMLConfig() {
	if (xmlConfig == null) {
	    xmlConfig = new ArrayList<XMLConfigType>();
	}
	return this.xmlConfig;
    }

}
