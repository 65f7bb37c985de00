/*
 * JAXB bean for the VERSAO content: one required child named linha, which takes its name from the
 * field and holds a LinhaType.
 */
package br.com.elnoza.core.xmlmanager.beans.versao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "versaoType", propOrder = { "linha" })
public class VersaoType {

	@XmlElement(required = true)
	protected LinhaType linha;

	public LinhaType getLinha() {
		return linha;
	}

	public void setLinha(LinhaType value) {
		this.linha = value;
	}

}
