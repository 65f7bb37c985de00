package br.com.elnoza.core.xmlmanager.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Origem do contexto JAXB de um XMLConfig: o texto é o pacote dos beans (type="package") ou o
 * nome da ObjectFactory (type="factory").
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContextSourceType", propOrder = { "value" })
public class ContextSourceType {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "type", required = true)
    protected String type;

    public String getValue() {
	return value;
    }

    public void setValue(String value) {
	this.value = value;
    }

    public String getType() {
	return type;
    }

    public void setType(String value) {
	this.type = value;
    }

}
