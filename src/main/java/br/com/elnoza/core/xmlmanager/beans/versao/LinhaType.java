/*
 * JAXB-bound bean for one version line: required Versao and Minima elements, an optional Codigo
 * element between them, and an id attribute, all bound directly through the fields.
 */
package br.com.elnoza.core.xmlmanager.beans.versao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linhaType", propOrder = { "versao", "codigoStr", "minima" })
public class LinhaType {

    @XmlElement(name = "Versao", required = true)
    protected String versao;
    @XmlElement(name = "Codigo")
    protected String codigoStr;
    @XmlElement(name = "Minima", required = true)
    protected String minima;
    @XmlAttribute
    protected Byte id;

    public String getVersao() {
	return versao;
    }

    public void setVersao(String value) {
	this.versao = value;
    }

    // Parses the stored text, so a missing Codigo element fails here and non-numeric text throws
    // NumberFormatException.
    public float getCodigo() {
	return Float.valueOf(getCodigoStr());
    }

    // Stores the float's text form; for example, 2f is stored as "2.0".
    public void setCodigo(float value) {
	this.codigoStr = String.valueOf(value);
    }

    public String getMinima() {
	return minima;
    }

    public void setMinima(String value) {
	this.minima = value;
    }

    public Byte getId() {
	return id;
    }

    public void setId(Byte value) {
	this.id = value;
    }

	public String getCodigoStr() {
		return codigoStr;
	}

	public void setCodigoStr(String codigoStr) {
		this.codigoStr = codigoStr;
	}
    
}
