/*
 * JAXB bean with field access for one linha entry. szRazao maps to a child element and id maps to
 * an XML attribute.
 */
package br.com.elnoza.core.xmlmanager.beans.raztbg;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linhaType", propOrder = {
    "szRazao"
})
public class LinhaType {

    protected short szRazao;
    // id is a boxed Byte, so it stays null when the attribute is absent. szRazao is a primitive
    // short and reads 0 on a fresh instance.
    @XmlAttribute
    protected Byte id;

    public short getSzRazao() {
        return szRazao;
    }

    public void setSzRazao(short value) {
        this.szRazao = value;
    }

    public Byte getId() {
        return id;
    }

    public void setId(Byte value) {
        this.id = value;
    }

}
