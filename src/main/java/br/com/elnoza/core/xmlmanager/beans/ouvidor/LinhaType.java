package br.com.elnoza.core.xmlmanager.beans.ouvidor;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>java class for linhaType complex type</p>
 * <p>The following schema fragment specifies the expected content</p>
 * contained within this class.
 *
 * <pre>
 * &lt;complexType name="linhaType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="szDescricao" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}byte" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linhaType", propOrder = {
    "szDescricao"
})
public class LinhaType {

    // The schema requires szDescricao, but without validation a missing one unmarshals as null.
    // Fields are bound directly, so setters are bypassed.
    @XmlElement(required = true)
    protected String szDescricao;
    // Boxed so the attribute is optional, and null omits it on output. It is not listed in
    // propOrder because attributes have no order.
    @XmlAttribute
    protected Byte id;

    /**
     * gets the value of the szDescricao property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSzDescricao() {
        return szDescricao;
    }

    /**
     * sets the value of the szDescricao property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSzDescricao(String value) {
        this.szDescricao = value;
    }

    /**
     * gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link Byte }
     *
     */
    public Byte getId() {
        return id;
    }

    /**
     * sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link Byte }
     *
     */
    public void setId(Byte value) {
        this.id = value;
    }

}
