package br.com.elnoza.core.xmlmanager.beans.bins;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de BinsType complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="BinsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}linha" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BinsType", propOrder = { "linha" })
public class BinsType {

	// JAXB fills this field directly because access is FIELD. It stays null when the input has no
	// linha elements, so read it only through getLinha.
	protected List<LinhaType> linha;

	/**
	 * Gets the value of the linha property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the linha property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getLinha().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link br.com.elnoza.core.xmlmanager.beans.bins.LinhaType }
	 * 
	 * 
	 */
	public List<LinhaType> getLinha() {
		// Creating the list on first access means getLinha never returns null. An empty or missing
		// sequence gives an empty list that callers can add to.
		if (linha == null) {
			linha = new ArrayList<LinhaType>();
		}
		return this.linha;
	}

}
