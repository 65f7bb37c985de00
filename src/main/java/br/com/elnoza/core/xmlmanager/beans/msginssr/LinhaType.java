package br.com.elnoza.core.xmlmanager.beans.msginssr;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element name="secao" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="msg" type="{}msgType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}int" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linhaType", propOrder = {
    "secao",
    "msg"
})
public class LinhaType {

    // Fields are bound directly, so setter logic is skipped on unmarshal. The schema requires
    // secao, but without validation a missing one is left null.
    @XmlElement(required = true)
    protected String secao;
    // Filled only through getMsg. Null and an empty list both write no msg elements.
    protected List<MsgType> msg;
    // Primitive int for a required attribute. A missing id reads as 0 and id is always written, so
    // 0 and absent look the same.
    @XmlAttribute(required = true)
    protected int id;

    /**
     * gets the value of the secao property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSecao() {
        return secao;
    }

    /**
     * sets the value of the secao property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSecao(String value) {
        this.secao = value;
    }

    /**
     * Gets the value of the msg property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the msg property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMsg().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MsgType }
     *
     *
     */
    public List<MsgType> getMsg() {
        // Lazy creation means getMsg never returns null. Add to the returned list, since no setter
        // exists.
        if (msg == null) {
            msg = new ArrayList<MsgType>();
        }
        return this.msg;
    }

    /**
     * gets the value of the id property.
     *
     */
    public int getId() {
        return id;
    }

    /**
     * sets the value of the id property.
     *
     */
    public void setId(int value) {
        this.id = value;
    }

}
