package br.com.elnoza.core.xmlmanager.beans.msginss;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>java class for MSGINSSType complex type</p>
 * <p>The following schema fragment specifies the expected content</p>
 * contained within this class.
 *
 * <pre>
 * &lt;complexType name="MSGINSSType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="linha" type="{}linhaType" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MSGINSSType", propOrder = {
    "linha"
})
public class MsginssType {

    // The field name must stay linha, because propOrder and field access both tie it to the linha
    // element. It stays null until getLinha is first called.
    protected List<LinhaType> linha;

    /**
     * Gets the value of the linha property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the linha property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLinha().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LinhaType }
     *
     *
     */
    public List<LinhaType> getLinha() {
        // Created on first access so callers never see null. Null and empty both marshal as no
        // linha elements.
        if (linha == null) {
            linha = new ArrayList<LinhaType>();
        }
        return this.linha;
    }

}
