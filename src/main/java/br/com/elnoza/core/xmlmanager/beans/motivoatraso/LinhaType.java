package br.com.elnoza.core.xmlmanager.beans.motivoatraso;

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
 *         &lt;element ref="{}szCodMotivo"/&gt;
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
    "szCodMotivo",
    "szDescricao"
})
public class LinhaType {

    // Primitive byte, so szCodMotivo is never null. A missing element reads as 0, and 0 is always
    // written back. Values must fit -128 to 127, so (byte) 200 becomes -56.
    protected byte szCodMotivo;
    // Marked required, but without schema validation a missing szDescricao still unmarshals and is
    // left null.
    @XmlElement(required = true)
    protected String szDescricao;
    // Boxed so the attribute can be absent. Null leaves id out of the output, where a primitive
    // would always write it.
    @XmlAttribute
    protected Byte id;

    /**
     * gets the value of the szCodMotivo property.
     *
     */
    public byte getSzCodMotivo() {
        return szCodMotivo;
    }

    /**
     * sets the value of the szCodMotivo property.
     *
     */
    public void setSzCodMotivo(byte value) {
        this.szCodMotivo = value;
    }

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
