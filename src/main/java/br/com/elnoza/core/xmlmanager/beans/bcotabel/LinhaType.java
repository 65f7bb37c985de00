package br.com.elnoza.core.xmlmanager.beans.bcotabel;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de linhaType complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="linhaType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="szCodBanco" type="{http://www.w3.org/2001/XMLSchema}short"/>
 *         &lt;element name="szNomeBanco" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" type="{http://www.w3.org/2001/XMLSchema}short" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linhaType", propOrder = { "szCodBanco", "szNomeBanco" })
public class LinhaType {

	// This class has the same XML type name, linhaType, as the other linha classes, so they cannot
	// share one JAXBContext. A missing szCodBanco leaves 0, and values must fit xs:short.
	protected short szCodBanco;

	// required marks the element as mandatory in the mapping. The field is still null until it is
	// set or read from input.
	@XmlElement(required = true)
	protected String szNomeBanco;

	// A Short wrapper, so an absent attribute reads as null, and a null id is left out when
	// marshalling.
	@XmlAttribute
	protected Short id;

	/**
	 * Obtem o valor da propriedade szCodBanco.
	 * 
	 */
	public short getSzCodBanco() {
		return szCodBanco;
	}

	/**
	 * Define o valor da propriedade szCodBanco.
	 * 
	 */
	public void setSzCodBanco(short value) {
		this.szCodBanco = value;
	}

	/**
	 * Obtem o valor da propriedade szNomeBanco.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSzNomeBanco() {
		return szNomeBanco;
	}

	/**
	 * Define o valor da propriedade szNomeBanco.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSzNomeBanco(String value) {
		this.szNomeBanco = value;
	}

	/**
	 * Obtem o valor da propriedade id.
	 * 
	 * @return possible object is {@link Short }
	 * 
	 */
	public Short getId() {
		return id;
	}

	/**
	 * Define o valor da propriedade id.
	 * 
	 * @param value
	 *            allowed object is {@link Short }
	 * 
	 */
	public void setId(Short value) {
		this.id = value;
	}

}
