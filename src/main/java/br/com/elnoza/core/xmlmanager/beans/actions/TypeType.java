package br.com.elnoza.core.xmlmanager.beans.actions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Um tipo de a&ccedil;&atilde;o do arquivo de a&ccedil;&otilde;es: o apelido e a classe da f&aacute;brica.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "typeType")
public class TypeType {

    @XmlAttribute
    protected String alias;
    @XmlAttribute(name = "class")
    protected String clazz;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String value) {
        this.clazz = value;
    }

}
