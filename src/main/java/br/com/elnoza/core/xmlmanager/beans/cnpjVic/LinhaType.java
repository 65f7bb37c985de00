package br.com.elnoza.core.xmlmanager.beans.cnpjVic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linhaType", propOrder = { "CNPJ_CPF" })
public class LinhaType {

	// A primitive short, so a missing element reads as 0 and values above 32767 cannot be held.
	@XmlElement(required = true)
	protected short CNPJ_CPF;

	// Boxed, so an absent id attribute stays null.
	@XmlAttribute
	protected Byte id;

	public short getCNPJ_CPF() {
		return CNPJ_CPF;
	}

	public void setCNPJ_CPF(short value) {
		this.CNPJ_CPF = value;
	}

	public Byte getId() {
		return id;
	}

	public void setId(Byte value) {
		this.id = value;
	}

}
