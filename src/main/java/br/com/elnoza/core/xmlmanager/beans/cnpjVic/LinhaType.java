package br.com.elnoza.core.xmlmanager.beans.cnpjVic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "linhaType", propOrder = { "CNPJ_CPF" })
public class LinhaType {

	// Text, so the eleven or fourteen digits of a CPF or CNPJ are kept whole, leading zeros too.
	@XmlElement(required = true)
	protected String CNPJ_CPF;

	// Boxed, so an absent id attribute stays null.
	@XmlAttribute
	protected Byte id;

	public String getCNPJ_CPF() {
		return CNPJ_CPF;
	}

	public void setCNPJ_CPF(String value) {
		this.CNPJ_CPF = value;
	}

	public Byte getId() {
		return id;
	}

	public void setId(Byte value) {
		this.id = value;
	}

}
