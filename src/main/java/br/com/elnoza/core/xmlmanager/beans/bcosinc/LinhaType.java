package br.com.elnoza.core.xmlmanager.beans.bcosinc;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The four fields bind as child elements named after them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linhaType", propOrder = { "szCodBco", "szCodMeio", "szCodSist", "szTipoBco" })
public class LinhaType {

	// Primitive fields default to 0, so a missing element reads as 0 and cannot be told apart from
	// an explicit 0. They are always written on marshal. szCodBco spans -32768 to 32767, and the
	// byte fields span -128 to 127.
	protected short szCodBco;
	protected byte szCodMeio;
	protected byte szCodSist;
	protected byte szTipoBco;
	// A null value means the attribute is absent, and it is then omitted on marshal. Values span
	// -128 to 127.
	@XmlAttribute
	protected Byte id;

	/**
	 * Gets the value of the szCodBco property.
	 * 
	 */
	public short getSzCodBco() {
		return szCodBco;
	}

	/**
	 * Sets the value of the szCodBco property.
	 * 
	 */
	public void setSzCodBco(short value) {
		this.szCodBco = value;
	}

	/**
	 * Gets the value of the szCodMeio property.
	 * 
	 */
	public byte getSzCodMeio() {
		return szCodMeio;
	}

	/**
	 * Sets the value of the szCodMeio property.
	 * 
	 */
	public void setSzCodMeio(byte value) {
		this.szCodMeio = value;
	}

	/**
	 * Gets the value of the szCodSist property.
	 * 
	 */
	public byte getSzCodSist() {
		return szCodSist;
	}

	/**
	 * Sets the value of the szCodSist property.
	 * 
	 */
	public void setSzCodSist(byte value) {
		this.szCodSist = value;
	}

	/**
	 * Gets the value of the szTipoBco property.
	 * 
	 */
	public byte getSzTipoBco() {
		return szTipoBco;
	}

	/**
	 * Sets the value of the szTipoBco property.
	 * 
	 */
	public void setSzTipoBco(byte value) {
		this.szTipoBco = value;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link Byte }
	 * 
	 */
	public Byte getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value allowed object is {@link Byte }
	 * 
	 */
	public void setId(Byte value) {
		this.id = value;
	}

}
